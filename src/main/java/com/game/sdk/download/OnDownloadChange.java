/*
 * Callback that receives the whole tracked download list after each update.
 */
package com.game.sdk.download;

import java.util.List;

public interface OnDownloadChange {
	void update(List<DownloadBean> downloadLists);
}
