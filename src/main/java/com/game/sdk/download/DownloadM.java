/*
 * Wraps the system DownloadManager in one shared instance that enqueues APK downloads into the
 * public Downloads folder, keeps each enqueued id in a list and reports progress to static
 * listeners. The constructor registers a completion receiver and starts a handler loop that
 * re-posts itself every pollInterval ms, queries each tracked id and passes the list to every
 * registered OnDownloadChange through update. The receiver marks the matching entry done and
 * passes the same list on. release stops both the receiver and the loop, and goDown restarts them
 * when downing is false. installAPK finds the finished file and opens it with the package
 * installer, using GameFileProvider content URIs on Android N and above.
 */
package com.game.sdk.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.game.sdk.provider.GameFileProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadM {

	/**
	 * Holds the application context, so the shared instance keeps no Activity alive.
	 */
	private Context mContext;
	private DownloadManager manager;
	@SuppressLint("StaticFieldLeak")
	private static DownloadM sDownloadM;
	/**
	 * Static and separate from the instance, so callbacks added before getInstance are kept and
	 * are notified once polling starts.
	 */
	private static List<OnDownloadChange> mOnDownloadChanges = new ArrayList<>();
	private DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
	/**
	 * True while the receiver is registered and polling is scheduled; release uses it to avoid
	 * unregistering twice, and goDown uses it to restart after release.
	 */
	private boolean downing = false;
	/**
	 * Delay in milliseconds between progress polls.
	 */
	private long pollInterval = 500;

	/**
	 * goDown appends to this list; the poll loop and the receiver only rebuild it in place,
	 * dropping null entries.
	 */
	private List<DownloadBean> mDownloadLists = new ArrayList<>();

	/**
	 * 获取当前列表下载进度及状态
	 * @return
	 */
	public List<DownloadBean> getDownloadLists() {
		// Returns the live list, not a copy, so callers see every later progress change.
		return mDownloadLists;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The next tick is queued first, so the loop keeps running every pollInterval ms until
			// release removes the queued messages.
			sendEmptyMessageDelayed(0, pollInterval);//每隔500毫秒给handler发送消息
			if (mDownloadLists != null && mDownloadLists.size() > 0) {
				List<DownloadBean> temple = new ArrayList<>();
				for (DownloadBean m : mDownloadLists) {
					if (m != null) {
						long downloadId = m.getDownloadId();
						// Gives "" when the total size is not yet known, so listeners can get an
						// empty progress string early in a download.
						String progress = query(downloadId); //通过下载的id查找
						m.setProgress(progress);
						temple.add(m);
					}
				}
				mDownloadLists.clear();
				mDownloadLists.addAll(temple);
				// Listeners are notified on every tick, whether or not any progress changed.
				update(mDownloadLists);
			}
		}
	};

	private DownloadM(Context application) {
		mContext = application.getApplicationContext();
		manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		//注册广播监听系统的下载完成事件
		mContext.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		//开始查询进度
		mHandler.sendEmptyMessage(0);
		// Marks polling as running so a later release unregisters the receiver.
		downing = true;
	}

	/**
	 * 静态方法创建DownloadM对象
	 * @return
	 */
	public static DownloadM getInstance(Context context) {
		// Not synchronized; the first caller's context is the one kept, and contexts passed later
		// are ignored.
		if (sDownloadM == null) {
			sDownloadM = new DownloadM(context);
		}
		return sDownloadM;
	}


	private synchronized static void update(List<DownloadBean> downloadBeans) {
		if (mOnDownloadChanges != null && mOnDownloadChanges.size() > 0) {
			for (OnDownloadChange m : mOnDownloadChanges) {
				if (m != null) {
					m.update(downloadBeans);
				}
			}
		}
	}

	/**
	 * 设置下载监听回调
	 *
	 * (为了防止某处没有释放造成内操),
	 * 建议在注册时，先移除上次的注册，然后刷新注册，例如游戏配置的监听可以
	 * 在onPause和onResume之间进行注册
	 * @param downloadCallBack
	 */
	public static void setDownloadCallBack(OnDownloadChange downloadCallBack) {
		// There is no duplicate check, so a callback added twice is called twice on each tick.
		mOnDownloadChanges.add(downloadCallBack);
	}

	/**
	 * 移除下载监听回调
	 * @param downloadCallBack
	 */
	public static void removeDownloadCallBack(OnDownloadChange downloadCallBack) {
		mOnDownloadChanges.remove(downloadCallBack);
	}


	/**
	 * 下载任务
	 *
	 * @param url      下载地址
	 * @param fileName 文件名
	 */
	public long goDown(String url, String fileName) {
		//创建请求
		DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
		//设置允许使用的网络类型，这里是移动网络和wifi都可以
		down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		//设置是否这个下载任务应该在下载管理器UI中可见。默认值为true。
		down.setVisibleInDownloadsUi(true);
		//设置下载的路径
		down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
		// Makes sure the public Downloads folder exists before the request is enqueued.
		File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if(!publicDirectory.exists()){
			publicDirectory.mkdirs();
		}

		//设置驱动器空闲下载
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			down.setRequiresDeviceIdle(false);
			down.setRequiresCharging(false);
		}
		down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);//完毕、中间、以前都隐藏
		//下载时如果使用的为漫游网络,是否同意下载
		down.setAllowedOverRoaming(false);
		//设置下载文件的mimeType类型，应该设置apk的
		down.setMimeType("application/vnd.android.package-archive");
		//设置允许媒体文件扫描器扫描这个下载除一般外
		down.allowScanningByMediaScanner();
		// After release, the receiver and polling loop are stopped; they are started again here
		// before the new download is enqueued.
		if (!downing) {
			//release 之后重新注册广播并查询进度
			mContext.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			mHandler.sendEmptyMessage(0);
		}
		downing = true;
		// The returned id is the key used by query, the completion receiver and installAPK.
		long downloadId = manager.enqueue(down);
		DownloadBean downloadBean = new DownloadBean(downloadId, url);
		mDownloadLists.add(downloadBean);
		return downloadId;
	}

	/**
	 * 下载结束后，要进行广播的注销，否则会内存泄漏
	 */
	public void release() {
		if (receiver != null) {
			// Returns early when already released, so unregisterReceiver is not called on a
			// receiver that is no longer registered, which would throw.
			if (!downing) {
				return;
			}
			downing = false;
			mContext.getApplicationContext().unregisterReceiver(receiver);
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 下载完成，进行安装
	 *
	 * @param downloadId
	 */
	public void installAPK(long downloadId) {
		// Null when the download has not finished successfully; in that case nothing is launched.
		Uri fileUri = manager.getUriForDownloadedFile(downloadId);
		if (null != fileUri) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			File apkFile = queryDownloadedApk(downloadId, manager);
			if (apkFile.exists()) {
				if (intent.resolveActivity(mContext.getPackageManager()) != null) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
						Uri apkUri = GameFileProvider.getUriForFile(mContext, apkFile);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
						mContext.startActivity(intent);
					} else {
						intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * 通过downLoadId查询下载的apk
	 *
	 * @param downloadId
	 * @return
	 */
	public File queryDownloadedApk(long downloadId, DownloadManager manager) {
		// Stays null when the id is -1, when no successful row matches, or when the local URI is
		// empty.
		File targetApkFile = null;
		if (downloadId != -1) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
			Cursor cur = manager.query(query);
			if (cur != null) {
				if (cur.moveToFirst()) {
					String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					if (!TextUtils.isEmpty(uriString)) {
						targetApkFile = new File(Uri.parse(uriString).getPath());
					}
				}
				cur.close();
			}
		}
		return targetApkFile;
	}

	/**
	 * 查询下载进度
	 *
	 * @param Id
	 */
	private String query(long Id) {
		String prosess = "";
		// Slots hold bytes so far, total bytes and status; the -1 defaults mean no matching row
		// was found.
		int[] bytesAndStatus = new int[]{-1, -1, 0};
		DownloadManager.Query downloadQuery = new DownloadManager.Query();
		downloadQuery.setFilterById(Id);
		Cursor cursor = manager.query(downloadQuery);
		if (cursor != null && cursor.moveToFirst()) {
			//-1代表没有下载
			bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			// Progress is only computed when the total is known; for example, 512 of 2048 bytes
			// gives 0.25, formatted "0.25", and a finished file gives "1.00".
			if (bytesAndStatus[0] >= 0 && bytesAndStatus[1] > 0) {
				float jindu = (float) bytesAndStatus[0] / bytesAndStatus[1];
				DecimalFormat df = new DecimalFormat("0.00");
				prosess = df.format(jindu);
			}
			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		return prosess;
	}

	/**
	 * 监听下载完成，并且把下载完毕的放到列表中
	 *
	 */
	class DownloadCompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {//系统返回的下载完成
				// A missing extra defaults to -1, which matches only an entry whose id is -1.
				long DowmloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				List<DownloadBean> temple = new ArrayList<>();
				for (DownloadBean m : mDownloadLists) {
					if (m != null) {
						long downloadId = m.getDownloadId();
						if (downloadId == DowmloadId) {//成功的下载完成
							m.setDone();
						}
						temple.add(m);
					}
				}
				mDownloadLists.clear();
				mDownloadLists.addAll(temple);
				update(mDownloadLists);
			}
		}
	}

}
