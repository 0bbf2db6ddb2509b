package com.belsanex.cn.ganga.base;

public final class ResourceDir {
	/** 配置文件在 classpath 中的目录 */
	public static String Base() {
		return "/";
	}
}
