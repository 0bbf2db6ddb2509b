package com.belsanex.cn.ganga.youxifang.stub;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.dralato.release.model.GameInfo;

import java.math.BigDecimal;

public final class ChargerImpl extends Charger implements DoAfter {
	public static PayInfo payInfo; 
        public GameInfo gameInfo;
	private static int payRequestId = 492;
	private static int payRequestType = 493;
	Context context;

	@Override
	public void pay(Context context, PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = false;
		ChargerImpl.payInfo = payInfo;
		createOrder(context, payInfo, this, null);
	}

	@Override
	public void charge(Context context, PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = true;
		ChargerImpl.payInfo = payInfo;
		createOrder(context, payInfo, this, null);
	}

	@Override
	public void afterFailed(String message, Exception e) {
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onFailed(message);
		}
	}

	@Override
	public void afterSuccess(SFOrder order) {
		if (payInfo.isCharge) {
			// 充值
			int defaultCount = payInfo.defaultCount;

		}
		requestPayment(order);
	}

	private void requestPayment(final SFOrder order) {
		BigDecimal price = new BigDecimal(payInfo.unitPrice);
		BigDecimal count = new BigDecimal(payInfo.defaultCount);
		SFMoney money = SFMoney.createFromRMBFen(price).multiply(count);
		String payAmount = money.valueOfRMBFen().toString();

		if (gameInfo == null) {
			gameInfo = new GameInfo();
		}
		gameInfo.setRoleId(GameRoleInfo.getInstance().roleId);
		gameInfo.setRoleLevel(GameRoleInfo.getInstance().roleLevel);
		gameInfo.setRoleName(GameRoleInfo.getInstance().roleName);
		gameInfo.setServerId(GameRoleInfo.getInstance().zoneId);
		gameInfo.setZoneId(GameRoleInfo.getInstance().zoneId);
		gameInfo.setZoneName(GameRoleInfo.getInstance().zoneName);

		final ComReq req = new ComReq();
		IPW body = new IPW();
		
		String user = ISFOnlineUserHoloder.getOnlineUser().getChannelUserId();
		Log.e("sfwarning", "getuid= "+user);
		body.writeUTF8WithLength(user, 2);
		body.writeUTF8WithLength(gameInfo.getRoleId(), 2);
		body.writeUTF8WithLength(payAmount, 2);
		body.writeUTF8WithLength(gameInfo.getZoneId(), 2);
		body.writeUTF8WithLength(order.orderId, 2);
		req.request(context, body, payRequestId, payRequestType, 
				new PayResponseListener(this, order, payAmount));
	}

}
