package com.belsanex.cn.ganga.youxifang.config;

import android.util.Log;

import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.ResourceDir;
import com.belsanex.cn.ganga.utils.ByteCipher;

import java.io.InputStream;

/**
 * 读取加密的配置文件，其中保存了通知CP后台计费结果的url (callbackUrl)
 */
public class ConfigLoader {
	private static ConfigLoader instance;

	/// 返回后台服务器回调的url地址
	public String callbackUrl = null;

	public static ConfigLoader getInstance() {
		if (instance == null) {
			try {
				instance = new ConfigLoader();

				byte[] data = readConfigFile().toByteArray();
				data = ByteCipher.decrypt(data, 7);
				IPR stream = new IPR(data);
				int m_configVersion = -1995896575;
				if (stream.readI32() != m_configVersion) {
					throw new Exception();
				}
				instance.callbackUrl = stream.readUTF8AsStringWithLength(2);
				Log.e("sfwarning", "callbackurl:  " + instance.callbackUrl);
			} catch (Throwable e) {
				new Exception("don't find the necessary configuration file")
						.printStackTrace();
			}
		}
		return instance;
	}

	private static IPW readConfigFile() {
		InputStream inputStream = null;
		try {
			String fullName = ResourceDir.Base() + new String(LookupKeys.resourceFileName);
			inputStream = ConfigLoader.class.getResourceAsStream(fullName);
			IPW byteBuffer = new IPW();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer, 0, buffer.length)) >= 0) {
				byteBuffer.write(buffer, 0, len);
			}
			return byteBuffer;
		} catch (Throwable e) {
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable e) {
				}
			}
		}
	}
}
