/*
 * Runs the Egret native game engine in a full-screen portrait activity and links it to the
 * SFOnlineHelper channel SDK. onCreate registers the SDK login listener and then starts SDK init.
 * A "success" init response calls enterGame, and so can checkNewPackage's callback. enterGame
 * picks loader URLs from Constant.UPDATE_FLAG, registers the named runtime interfaces the game
 * script calls, and attaches the engine view. The script then drives login, role reporting and
 * payment through those interfaces, and SDK results go back to it through callEgretInterface.
 * Fields such as the login string, server id and role data are written by one callback and read by
 * later ones.
 */
package com.calvinex.hy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovia.rcdz.bt.R;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.yueyugam.utils.AppUtils;
import com.yueyugam.utils.HttpUtils;
import com.yueyugam.utils.T;
import com.yueyugam.utils.UiHelper;
import com.yueyugam.utils.UpdateManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.egret.egretframeworknative.engine.IGameZipUpdateListener;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Activity {
	private EgretGameEngine gameEngine;
	private RelativeLayout gameRl;
	private LinearLayout gameLl;
	private View gameEngineView;
	/**
	 * Copied once when the activity is constructed; checkNewPackage reads Constant.debugMode
	 * directly instead.
	 */
	private Boolean debugMode = Constant.debugMode;
	private String userName;
	/**
	 * Stays -1 until the "enterGame" interface sets it, so a payment before that sends sid -1.
	 */
	private int mServerID = -1;
	private String mServerName = null;
	private String mGameRoleID = "";
	private String mGameRoleName = "";
	private String mGameRoleLevel = "";
	/**
	 * Either the pipe-joined login string built on SDK login success or just the platform code;
	 * null until one of them is set.
	 */
	private String userLoginMsg;
	private String payCallBackURL = "";

	protected static final String TAG = "kdyglm";
	// 白鹭引擎根目录
	private static final String EGRET_ROOT = "egret";
	private String egretRoot;
	private String loaderUrl;
	private String updateUrl;

	// 最新版本下载地址
	private String download_url;
	private String str_apk_size;

	private Handler uiHanlder = new Handler();
	private final int RELOAD_GAME = 1;
	/**
	 * Created on the thread that builds the activity. The reload and logout paths call
	 * dispatchMessage directly, so handleMessage runs at once on their thread and not through the
	 * queue.
	 */
	private Handler reloadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case RELOAD_GAME:
				if (gameEngine != null) {
					// Delays the "egretReloadGame" call by 2000 ms on the current thread's Looper.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							gameEngine.callEgretInterface(
									"egretReloadGame", "reload");
						}
					}, 2000);

				}
				break;
			default:
				break;
			}
		}
	};

	private String gameId;
	/**
	 * Used as loaderUrl when UPDATE_FLAG is neither 1 nor 2.
	 */
	private static final String EGRET_PUBLISH_ZIP = Constant.GAME_ZIP_VERSION;

	/**
	 * 启动入口
	 */
	private void enterGame() {
		// Engine files live in an "egret" folder under the app's private files directory.
		egretRoot = new File(GameActivity.this.getFilesDir(),
				GameActivity.EGRET_ROOT).getAbsolutePath();
		gameId = "local";
		// Must come before getGameOptions, which reads the loaderUrl and updateUrl this sets.
		setLoaderUrl(Constant.UPDATE_FLAG);
		// 新建白鹭原生引擎对象
		gameEngine = new EgretGameEngine();
		// 设置白鹭引擎启动需要的所有参数属性
		HashMap<String, Object> gameOptions = getGameOptions();
		gameEngine.game_engine_set_options(gameOptions);

		// The bridge names are registered before game_engine_init, so they already exist when the
		// engine starts.
		setInterfaces();
		// 启动游戏
		gameEngine.game_engine_init(this);
		gameEngineView = gameEngine.game_engine_get_view();
		gameRl = (RelativeLayout) GameActivity.this
				.findViewById(R.id.game_rl);
		gameLl = (LinearLayout) GameActivity.this
				.findViewById(R.id.splash_ll);
		RelativeLayout init_Rl = (RelativeLayout) GameActivity.this
				.findViewById(R.id.init_rl);
		// This is shown here, but constructing GameLoadingView below sets both it and splash_ll to
		// GONE again.
		init_Rl.setVisibility(View.VISIBLE);
		
		
		gameRl.addView(gameEngineView);
		final GameLoadingView loadingView = new GameLoadingView(
				GameActivity.this, gameLl,init_Rl);
		gameEngine.game_engine_set_loading_view(loadingView);
		// Only progress is forwarded. The success and error callbacks are empty, so this listener
		// never calls loadingView.onGameZipUpdateSuccess.
		gameEngine
				.game_engine_set_game_zip_update_listener(new IGameZipUpdateListener() {

					@Override
					public void onGameZipUpdateSuccess() {
					}

					@Override
					public void onGameZipUpdateProgress(float progress) {
						loadingView.onGameZipUpdateProgress(progress);
					}

					@Override
					public void onGameZipUpdateError() {
					}
				});
	}

	/**
	 * Does nothing when the engine was never created, for example after a failed SDK init.
	 */
	private void exit() {
		 if(gameEngine!=null){
			 gameEngine.game_engine_onStop();
			 GameActivity.this.finish();
			 System.exit(0);
		 }
	}

	/**
	 * keyword comes from the "gamePay" value split on "&&": [0] item id, [1] product name, [2]
	 * amount in whole units. An amount of "6" is sent as 600. A non-numeric amount throws
	 * NumberFormatException, and fewer than three fields throws ArrayIndexOutOfBoundsException.
	 */
	private void gameSDKPay(String[] keyword) {
		String itemId = keyword[0];
		String paybody = keyword[1];
		String amount = keyword[2];

		String orderId = "yijie" + UUID.randomUUID();
		JSONObject json = new JSONObject();
		try {
			json.put("itemId", itemId);
			json.put("uid", this.userName);
			json.put("sid", this.mServerID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The pass-through data is the JSON {itemId, uid, sid} in Base64 with no line breaks.
		// getBytes uses the platform default charset.
		String contentBase64 = Base64.encodeToString(json.toString().getBytes(),
				Base64.NO_WRAP);

		SFOnlineHelper.pay(this,
				(Integer.valueOf(amount) * 100),
				paybody,// 游戏商品名称
				1, // 商品个数
				contentBase64, // 透传参数，你希望通过支付回调通知服务器的数据
				"", // 游戏订单号
				new SFOnlinePayResultListener() {
					@Override
					public void onOderNo(String orderNo) {
					}

					@Override
					public void onSuccess(String msg) {
						T.showShort(GameActivity.this, "支付成功");
					}

					@Override
					public void onFailed(String error) {
						T.showShort(GameActivity.this, "支付失败");
					}
				});
	}

	/*
	 * createRole 创建角色 <br/> levelUP 升级 <br/> createRoleAndLevelUP 创建角色并升级
	 * <br/> enterServer 登录服务器
	 */
	private void gameSubmitExtendData(String[] keyword) {
		// Expects at least ten "&&" fields and skips index 6. Index 4 is a time in milliseconds
		// cut down to seconds, so 12345678 becomes 12345.
		String roleId = keyword[0];

		String roleName = keyword[1];
		String serverid = keyword[2];
		String servername = keyword[3];
		long rolecTime = Long.valueOf(keyword[4]) / 1000;
		String gameroleLevel = keyword[5];
		String gameVipLevel = keyword[7];

		// The create flag wins over the upgrade flag. For example, [8]="0" and [9]="1" send
		// "levelup", and both "0" send "enterServer".
		boolean isCreateRole = (Integer.parseInt(keyword[8])) == 1;
		boolean isUpgrade = (Integer.parseInt(keyword[9])) == 1;

		long rolelevelMTime = System.currentTimeMillis() / 1000;
		JSONObject json = new JSONObject();
		try {
			json.put("roleId", roleId);
			json.put("roleName", roleName);
			json.put("roleLevel", gameroleLevel);
			json.put("zoneId", serverid);
			json.put("zoneName", servername);
			json.put("balance", 0);
			// Field 7 must be integer text or Integer.valueOf throws.
			json.put("vip", Integer.valueOf(gameVipLevel));
			json.put("partyName", "无帮派");
			json.put("roleCTime", rolecTime);
			json.put("roleLevelMTime", rolelevelMTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// "createrole"; "createRoleAndLevelup"; "levelup"; "enterServer".

		if (isCreateRole) {
			SFOnlineHelper.setData(this, "createrole", json.toString());
		} else if (isUpgrade) {

			SFOnlineHelper.setData(this, "levelup", json.toString());
		} else {
			SFOnlineHelper.setData(this, "enterServer", json.toString());
		}
	}

	/**
	 * The engine reads these option keys during game_engine_set_options.
	 */
	private HashMap<String, Object> getGameOptions() {
		HashMap<String, Object> gameOptions = new HashMap<String, Object>();

		gameOptions.put("egret.runtime.egretRoot", egretRoot);
		gameOptions.put("egret.runtime.gameId", gameId);
		gameOptions.put("egret.runtime.loaderUrl", loaderUrl);
		gameOptions.put("egret.runtime.updateUrl", updateUrl);
		return gameOptions;
	}

	private void hideSplashView() {

		// Runs on the main-thread handler 800 ms after the login result has been passed to the
		// game, then hides both the splash and init layouts.
		uiHanlder.postDelayed(new Runnable() {

			@Override
			public void run() {
				gameLl.setVisibility(View.GONE);
				RelativeLayout init_Rl = (RelativeLayout) GameActivity.this
						.findViewById(R.id.init_rl);
				init_Rl.setVisibility(View.GONE);
				
			}
		}, 800);
	}

	/**
	 * 设置游戏SDK登录监听
	 */
	private void initGameSDK() {
		// Set before SFOnlineHelper.onCreate, so a login result can never arrive without a
		// listener.
		SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {

			@Override
			public void onLoginSuccess(SFOnlineUser user, Object customParams) {

				GameActivity.this.userName = user.getChannelUserId();
				String productCode = user.getProductCode();
				String channerlID = user.getChannelId();
				String token = user.getToken();
				try {
					// Format: platform|user|channel|product|token, with each SDK value URL-encoded
					// as UTF-8. A '|' inside a value becomes %7C and cannot break the split on the
					// game side.
					GameActivity.this.userLoginMsg = Constant.PLATE_CODE + "|"
							+ URLEncoder.encode(GameActivity.this.userName, "UTF-8")
							+"|"
							+ URLEncoder.encode(channerlID, "UTF-8")
							+ "|"
							+ URLEncoder.encode(productCode, "UTF-8")
							+ "|"
							+ URLEncoder.encode(token, "UTF-8");
					
					// Runs inside the try, so any exception while building the string is swallowed
					// and the game is never told about the login. A null field, for example, makes
					// URLEncoder.encode throw.
					loginSuccess();
				} catch (Exception e) {
				}

			}

			@Override
			public void onLoginFailed(String error, Object customParams) {
				// A failed login retries at once with no limit.
				loginGameSDK();
			}

			@Override
			public void onLogout(Object object) {
				// An SDK logout reloads the game.
				reLoadGame();
			}
		});
	}

	private void loginGameSDK() {
		SFOnlineHelper.login(this, "Login");
	}

	private void loginSuccess() {
		
		// Falls back to the platform code alone, so the game always receives a non-null string.
		if(GameActivity.this.userLoginMsg==null){
			GameActivity.this.userLoginMsg = Constant.PLATE_CODE;
		}
		 gameEngine.callEgretInterface("loginInitCallBack",
				GameActivity.this.userLoginMsg);
		hideSplashView();
	}

	/**
	 * Yes starts the APK download; no finishes the activity and ends the process.
	 */
	private void openAskDownloadWindow() {

		UiHelper.showQuestionDialog(GameActivity.this, "发现新版本",
				" 是否下载最新版本口袋妖怪联盟? (包体:" + str_apk_size + ")",
				new UiHelper.OnClickYesListener() {

					@Override
					public void onClickYes() {
						showDownloadView();
					}
				}, new UiHelper.OnClickNoListener() {

					@Override
					public void onClickNo() {
						GameActivity.this.finish();
						System.exit(0);
					}
				});
	}

	private void reLoadGame() {
		// Posts to the UI handler, which then dispatches to reloadHandler synchronously; the
		// reload itself follows 2 s later.
		uiHanlder.post(new Runnable() {
			@Override
			public void run() {
				if (gameEngine != null) {
					Message msg = new Message();
					msg.what = RELOAD_GAME;
					reloadHandler.dispatchMessage(msg);
				}
			}
		});
	}

	/**
	 * Each name is a bridge the game script calls with one string. Values with several fields are
	 * joined with "&&" and split here.
	 */
	private void setInterfaces() {

		GameActivity.this.gameEngine.setRuntimeInterface("loginInit",
				new IRuntimeInterface() {

					@Override
					public void callback(String value) {
						// Sets a default login string, then starts SDK login; the result arrives
						// in the listener set up by initGameSDK.
						if (GameActivity.this.userLoginMsg == null) {
							GameActivity.this.userLoginMsg = Constant.PLATE_CODE;
						}
						 loginGameSDK();

					}
				});

		GameActivity.this.gameEngine.setRuntimeInterface("initGameInfo",
				new IRuntimeInterface() {

					@Override
					public void callback(String value) {
						payCallBackURL = value;
					}
				});

		GameActivity.this.gameEngine.setRuntimeInterface("submitPlayerInfos",
				new IRuntimeInterface() {

					@Override
					public void callback(String value) {
						// String.split drops trailing empty strings, so empty trailing fields
						// shorten the array and can make gameSubmitExtendData index past its end.
						String[] keyword = value.split("&&");
						gameSubmitExtendData(keyword);
					}
				});

		GameActivity.this.gameEngine.setRuntimeInterface("enterGame",
				new IRuntimeInterface() {

					@Override
					public void callback(String value) {
						if (debugMode) {
							Log.d("enterGame_message：", "" + value);
						}
						// This bridge is separate from the enterGame method. Its fields are server
						// id (must parse as int), server name, role id, role name and level. They
						// are stored for later payments and passed to the SDK.
						String[] keyword = value.split("&&");
						mServerID = Integer.parseInt(keyword[0]);
						mServerName = keyword[1];
						mGameRoleID = keyword[2];
						mGameRoleName = keyword[3];
						mGameRoleLevel = keyword[4];
						SFOnlineHelper.setRoleData(GameActivity.this,
								mGameRoleID, mGameRoleName, mGameRoleLevel, ""
										+ mServerID, mServerName);
					}
				});

		GameActivity.this.gameEngine.setRuntimeInterface("gamePay",
				new IRuntimeInterface() {

					@Override
					public void callback(String value) {
						// Logs every payment message even when debugMode is off.
						Log.d("gamePay_message：", "" + value);
						String[] keyword = value.split("&&");
						gameSDKPay(keyword);
					}
				});

		GameActivity.this.gameEngine.setRuntimeInterface("checkTokenFail",
				new IRuntimeInterface() {

					@Override
					public void callback(String arg0) {
					}
				});

		GameActivity.this.gameEngine.setRuntimeInterface("appReloadGame",
				new IRuntimeInterface() {

					@Override
					public void callback(String arg0) {
						// new Handler() needs a Looper on the thread running this callback.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								Message msg = new Message();
								msg.what = RELOAD_GAME;
								reloadHandler.dispatchMessage(msg);
							}
						});
					}
				});

		GameActivity.this.gameEngine.setRuntimeInterface("appLog",
				new IRuntimeInterface() {

					@Override
					public void callback(String value) {
						if (debugMode) {
							Log.e("appLog", value);
						}
					}
				});

	}

	/**
	 * Flag 1 uses the release update URL, or the debug one when debugMode is on. Flag 2 leaves
	 * loaderUrl empty. Any other value, such as the 0 set by checkNewPackage, uses the bundled zip
	 * name. updateUrl is always empty.
	 */
	private void setLoaderUrl(int updateFlag) {
		switch (updateFlag) {
		case 1:

			if (this.debugMode) {
				loaderUrl = Constant.DEBUG_UPDATE_URL;
			} else {
				loaderUrl = Constant.RELEASE_UPDATE_URL;
			}
			updateUrl = "";
			break;
		case 2:
			loaderUrl = "";
			updateUrl = "";
			break;
		default:
			loaderUrl = EGRET_PUBLISH_ZIP;
			updateUrl = "";
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameApplication.getInstance().addActivity(this);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		initGameSDK();
		SFOnlineHelper.onCreate(this,
				new SFOnlineInitListener() {
					@Override
					public void onResponse(String state, String msg) {
						// Only "success" starts the game. "fail" does nothing, which leaves the
						// layout with no engine.
						if (state.equalsIgnoreCase("success")) {
							enterGame();
						} else if (state.equalsIgnoreCase("fail")) {
							// TODO 处理初始化失败情况
						}
					}
				});
	}

	@Override
	public void onBackPressed() {
		// For this branch, the SDK exit flow runs: its own exit UI ends in onSDKExit, or
		// onNoExiterProvide shows the app's confirm dialog.
		if(Constant.PLATE_CODE!="yueyu"){
			SFOnlineHelper.exit(this, new SFOnlineExitListener() {
				@Override
				public void onSDKExit(boolean b) {
					exit();
				}
				@Override
				public void onNoExiterProvide() {
					UiHelper.showQuestionDialog(
							GameActivity.this,
							getResources()
									.getString(R.string.app_name), " 是否退出游戏?",
							new UiHelper.OnClickYesListener() {
	
								@Override
								public void onClickYes() {
									exit();
								}
	
							}, new UiHelper.OnClickNoListener() {
	
								@Override
								public void onClickNo() {
	
								}
							});
				}
			});
		}else{
			// Otherwise, a plain confirm dialog decides whether to exit.
			UiHelper.showQuestionDialog(GameActivity.this, getResources()
					.getString(R.string.app_name), " 是否退出游戏?",
					new UiHelper.OnClickYesListener() {
	
						@Override
						public void onClickYes() {
							exit();
	
						}
	
					}, new UiHelper.OnClickNoListener() {
	
						@Override
						public void onClickNo() {
	
						}
					});
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The engine may still be null here, because onResume can run before SDK init finishes.
		if (gameEngine != null) {
			gameEngine.game_engine_onResume();
		}
		SFOnlineHelper.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		if (gameEngine != null) {
			gameEngine.game_engine_onPause();
		}
		SFOnlineHelper.onPause(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Shows the download panel and hands its progress bar and text view to UpdateManager, which
	 * downloads from the download_url set by checkNewPackage.
	 */
	private void showDownloadView() {
		uiHanlder.post(new Runnable() {
			@Override
			public void run() {

				RelativeLayout downloadRl = (RelativeLayout) GameActivity.this
						.findViewById(R.id.download_rl);
				downloadRl.setVisibility(View.VISIBLE);

				ProgressBar pg = (ProgressBar) GameActivity.this
						.findViewById(R.id.download_pb);
				TextView tp = (TextView) GameActivity.this
						.findViewById(R.id.download_text);

				UpdateManager up = new UpdateManager(GameActivity.this,
						download_url, pg, tp);
				up.downloadApk();
			}
		});
	}

	/**
	 * Posts an empty body, with the version name, version code and platform code in the query
	 * string. In the reply, is_update other than 1 sets UPDATE_FLAG to 0, so setLoaderUrl then
	 * uses the bundled zip. type 1 asks the user to download a new APK, and any other type enters
	 * the game. For example, {"type":0,"is_update":0} loads the local package. Work that touches
	 * the UI is posted to uiHanlder.
	 */
	public void checkNewPackage() {

		String currentVersionName = AppUtils.getVersionName(this);
		int currentVersionCode = AppUtils.getVersionCode(this);
		String checkURL = Constant.CHECK_DOWNLOAD_URL;
		if(Constant.debugMode){
			checkURL = Constant.DEBUG_CHECK_DOWNLOAD_URL;
		}
		
		// The query values are added without URL encoding.
		String url = checkURL + "?versionName="
				+ currentVersionName + "&versionCode=" + currentVersionCode+"&plate="+Constant.PLATE_CODE;

		try {
			HttpUtils.doPostAsyn(url, "", new HttpUtils.CallBack() {
				@Override
				public void onRequestComplete(String result) {
					int type;
					int is_update;
					try {
						JSONObject json = new JSONObject(result);
						type = json.getInt("type");
						is_update = json.getInt("is_update");
						if(is_update!=1){
							Constant.UPDATE_FLAG = 0;
						}
						if (type == 1) {
							download_url = json.getString("package_url");
							str_apk_size = json.getString("package_size");
							uiHanlder.post(new Runnable() {
								@Override
								public void run() {
									openAskDownloadWindow();
								}
							});
						} else {
							uiHanlder.post(new Runnable() {
								@Override
								public void run() {
									enterGame();
								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The callback shape passed to setRuntimeInterface: one string from the game script.
	 */
	private interface IRuntimeInterface {
		void callback(String value);
	}
}
