package com.belsanex.cn.ganga.youxifang.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

public class InitListenerFactory implements IInitListener{
    
    private static SFOnlineInitListener mInitListener = null;

    @Override
    public void setInitListener(Context context, SFOnlineInitListener initListener) {
        mInitListener = initListener;
        
    }

    public static SFOnlineInitListener getInitListener() {
        return mInitListener;
    }

}
