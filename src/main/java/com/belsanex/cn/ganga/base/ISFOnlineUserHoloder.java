package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.utils.Utils;

/** 当前登录的渠道用户 */
public final class ISFOnlineUserHoloder {
	private static SFOnlineUser onlineUser;

	/** channelId 为应用渠道(meta-data YXF_AGENT)，productCode 为包名 */
	public static SFOnlineUser createUser(Context context, String channelUserId, String userName, String token) {
		onlineUser = new SFOnlineUser(channelUserId, userName, Utils.getAppChannel(context),
				context.getPackageName(), token);
		return onlineUser;
	}

	public static SFOnlineUser getOnlineUser() {
		return onlineUser;
	}
}
