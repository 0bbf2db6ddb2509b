package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsanex.cn.ganga.helper.SFOnlineLaunchActivity;
import com.calvinex.hy.GameActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Stubs;

/**
 * The start command (not part of the test suite): mvn -B -q test -Dtest=StartApp
 * Starts the app in Robolectric with the stand-in servers, follows its intents from the launcher to GameActivity,
 * prints each screen and what the engine received, then calls loginInit as the game's script does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Stubs.start();
		Activity activity = Robolectric.buildActivity(SFOnlineLaunchActivity.class).setup().get();
		while (!(activity instanceof GameActivity)) {
			show(activity);
			activity = next();
		}
		Stubs.until(() -> EgretGameEngine.current != null);
		show(activity);
		EgretGameEngine engine = EgretGameEngine.current;
		System.out.println("engine options: " + engine.options);
		System.out.println("engine interfaces: " + engine.interfaces.keySet());
		show(next()); // the SDK's start asks for the runtime permissions over the game
		System.out.println("the game calls loginInit");
		engine.callNative("loginInit", "");
		show(next());
		System.out.println("engine received: " + engine.received);
	}

	/** lets time pass (the splashes, the network) until the app starts one of its activities, and starts it */
	private static Activity next() throws Exception {
		Intent intent;
		// an intent with no component is the system's permission dialog, which show() has printed
		for (int i = 0; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
				|| intent.getComponent() == null; i++) {
			if (i > 100) throw new AssertionError("no activity started");
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		print(activity.findViewById(android.R.id.content), "  ");
		if (shadowOf(activity).getLastRequestedPermission() != null) {
			System.out.println("  asks for permissions " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) line += " #" + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
