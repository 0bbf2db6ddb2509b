package com.game.sdk.util;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把本进程的 logcat 输出保存到 外部files目录/log/sdk_log.txt
 */
public class LogcatHelper {
	private static LogcatHelper instance;
	private final File logFile;
	private java.lang.Process process;

	private LogcatHelper(Context context) {
		File dir = context.getExternalFilesDir("log");
		logFile = new File(dir != null ? dir : context.getFilesDir(), "sdk_log.txt");
	}

	public static synchronized LogcatHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LogcatHelper(context);
		}
		return instance;
	}

	public synchronized void start() {
		if (process != null) {
			return;
		}
		try {
			logFile.getParentFile().mkdirs();
			process = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time", "--pid=" + Process.myPid() });
		} catch (Exception e) {
			LogUtil.getInstance("LogcatHelper").d("logcat 不可用 : " + e);
			return;
		}
		final InputStream in = process.getInputStream();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (OutputStream out = new FileOutputStream(logFile, true)) {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public synchronized void stop() {
		if (process != null) {
			process.destroy();
			process = null;
		}
	}
}
