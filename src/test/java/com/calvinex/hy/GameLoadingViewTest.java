package com.calvinex.hy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovia.rcdz.bt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameLoadingViewTest {

	@Test
	public void progressShowsPercentAndHidesSplash() {
		LinearLayout splash = new LinearLayout(RuntimeEnvironment.getApplication());
		RelativeLayout init = new RelativeLayout(RuntimeEnvironment.getApplication());
		GameLoadingView view = new GameLoadingView(RuntimeEnvironment.getApplication(), splash, init);
		assertEquals(View.GONE, splash.getVisibility());
		view.onGameZipUpdateProgress(50f);
		TextView text = (TextView) view.findViewById(R.id.loading_text);
		assertEquals("正在更新..50%", text.getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.frameLayout1).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.check_img).getVisibility());
	}
}
