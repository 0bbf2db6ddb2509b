package com.game.sdk.download;

/**
 * 一个下载任务：id、地址、进度（"0.00" 形式的比例）、是否完成
 */
public class DownloadBean {
	private long downloadId;
	private String url;
	private String progress = "";
	private boolean done;

	public DownloadBean(long downloadId, String url) {
		this.downloadId = downloadId;
		this.url = url;
	}

	public long getDownloadId() {
		return downloadId;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public void setDone() {
		done = true;
	}
}
