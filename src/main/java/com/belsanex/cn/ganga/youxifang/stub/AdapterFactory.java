package com.belsanex.cn.ganga.youxifang.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {
	private ChargerImpl chargerImpl;
	private ActivityStubImpl activityStubImpl;
	private NoExiterImpl exiterImpl;
	private YYUserManager userManagerImpl;
	private ExtendImpl extend;

	@Override
	public ICharger charger() {
		if (chargerImpl == null) {
			chargerImpl = new ChargerImpl();
		}
		return chargerImpl;
	}

	@Override
	public IActivityStub activityStub() {
		if (activityStubImpl == null) {
			activityStubImpl = new ActivityStubImpl();
		}
		return activityStubImpl;
	}

	@Override
	public IExiter exiter() {
		if (exiterImpl == null) {
			exiterImpl = new NoExiterImpl();
		}
		return exiterImpl;
	}

	@Override
	public IUserManager userManager() {
		if (userManagerImpl == null) {
			userManagerImpl = new YYUserManager();
		}
		return userManagerImpl;
	}

	@Override
	public IExtend extend() {
		if (extend==null) {
			extend = new ExtendImpl();
		}
		return extend;
	}

    
}
