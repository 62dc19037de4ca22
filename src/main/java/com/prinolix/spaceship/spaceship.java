/*
 * Hosts the Cocos2d-x game in an Android activity and connects its static calls to billing, Play
 * Games, ads, analytics and sharing. onCreate derives a device UUID and hands it to native code,
 * checks for root, builds the banner and interstitial ads, and creates one Handler per feature on
 * the main thread. Most public static entry points fill a Message, sometimes after setting a
 * static field the handler reads later, and post it so the work runs on the main thread. Purchases
 * pass through Buy, onActivityResult and the purchase listener into native credit methods. Billing
 * is then set up again so owned items get consumed. The static entry points need onCreate to have
 * run first.
 */
package com.prinolix.spaceship;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.prinolix.billing.IabHelper;
import com.prinolix.billing.IabResult;
import com.prinolix.billing.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;
import com.igaworks.liveops.IgawLiveOps;
import com.tnkfactory.ad.cocos2dx.TnkAdCocos2dxPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * Extends BaseGameActivity so the Play Games helpers isSignedIn, getApiClient and
 * beginUserInitiatedSignIn are available to the leaderboard and achievement code.
 */
public class spaceship extends BaseGameActivity
{
	// 루팅 체크
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "";
	public static final String ROOTING_PATH_1 = "/system/bin/su";
	public static final String ROOTING_PATH_2 = "/system/xbin/su";
	public static final String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
	public static final String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";
	/**
	 * Paths probed by checkRootingFiles when starting su fails; a hit needs an existing regular
	 * file at one of them.
	 */
	public String[] RootFilesPath = {
			ROOTING_PATH_1, ROOTING_PATH_2,
			ROOTING_PATH_3, ROOTING_PATH_4 };
	
	// 구글플레이
	static final String ITEM_1000 = "item_1000";
	static final String ITEM_2000 = "item_2000";
	static final String ITEM_3000 = "item_3000";
	static final String ITEM_4000 = "item_4000";
	/**
	 * Recreated by every GooglePlayInAppBillingInit call; Buy and onActivityResult use whichever
	 * instance was made last.
	 */
	IabHelper mHelper;
	/**
	 * Filled asynchronously by mServiceConn once the bind completes and cleared on disconnect; it
	 * is null until then.
	 */
	IInAppBillingService mService;
	private static final int HANDLER_SHOW_DIALOG = 1;
	static Handler initHandler;
	static Handler buyHandler;

	// 구글 플레이 리더 보드 처리
	static Handler leaderboardHandler;
	static Handler topScoreHandler;
	/**
	 * Shares the value 1 with G_LB_TOPSCORE1 without conflict because each is sent to a different
	 * Handler.
	 */
	private static final int G_PLAY_LEADERBOARDS = 1;
	private static final int G_LB_TOPSCORE1 = 1; // 리더보드 스테이지 기록 ranking1
	private static final int G_LB_TOPSCORE2 = 2; // 리더보드 클리어 횟수 ranking2
	private static final int G_LB_TOPSCORE3 = 3; // 리더보드 스테이지 기록 ranking3
	private static final int G_LB_TOPSCORE4 = 4; // 리더보드 클리어 횟수 ranking4
	
	// 애드몹 처리
	static Handler adHandler;
	private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT; // 구글 애드몹 광고
	private final int MP = LinearLayout.LayoutParams.MATCH_PARENT; // 구글 애드몹 광고
	private AdView adView;
	private static InterstitialAd interstitial;
	/**
	 * Lets static methods reach this activity's views; it is assigned in onCreate, so showAd,
	 * hideAd and the popup methods need onCreate to have run.
	 */
	private static spaceship _spaceship;

	// 애드 확률형 처리
	static Handler igaworksHandler; // 확률형 팝콘 open용
	static Handler achievementHandler;
	static Handler pushHandler;
	static Handler screenHandler;
	static Handler shareHandler;
	/**
	 * Set to the activity at the start of onCreate; static methods cast it back to spaceship.
	 */
	static Context mContext;
	/**
	 * GOOGLEACHIEVE, DISCRIPT and SCORE1 to SCORE4 carry arguments from static entry points to
	 * handlers. Each is read when the message is handled, not when it is sent, so two calls made
	 * before the handler runs both use the later value.
	 */
	private static String GOOGLEACHIEVE = "";
	private static String DISCRIPT = "";
	private static String UUID = "";
	private static String RSA_FREE = "YOUR_BASE64_PUBLIC_KEY";
    private static String RSA_PAID = "YOUR_BASE64_PUBLIC_KEY";
	private static long SCORE1 = 0;
	private static long SCORE2 = 0;
	private static long SCORE3 = 0;
	private static long SCORE4 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
        
        IgawCommon.startApplication(mContext);
        TnkAdCocos2dxPlugin.setCurrentActivity(this);
        
        // The device id, SIM serial and Android id are appended to an empty string, so a null
        // return becomes the text "null" and hashCode never runs on null.
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The Android id hash gives the high 64 bits. In the low 64 bits the device id hash is
        // shifted up by 32 and ORed with the SIM serial hash, so the same three inputs give the
        // same UUID on every launch.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();
        UUID = deviceId;
        
        Log.e("IMEI" , tmDevice);
        Log.e("UniqueDeviceIDActivity", "UUID: " + deviceId);
        
        // Native call; the cocos2dcpp library is already loaded by the static initializer at the
        // end of the class.
        setUUID(deviceId);
        
        IgawCommon.setUserId(deviceId);
        
        IgawLiveOps.initialize(mContext);

        IgawAdpopcornExtension.getClientPendingRewardItems(mContext);
        
        
        IgawAdpopcorn.setEventListener(mContext, new IAdPOPcornEventListener() {
            @Override
            public void OnClosedOfferWallPage(){
            	
            }
        });
        
        // For each reward item the native balance is credited first, then didGiveRewardItem
        // reports delivery back to the library.
        IgawCommon.setClientRewardEventListener(new IgawRewardItemEventListener() {
            @Override
            public void onGetRewardInfo(boolean isSuccese, String resultMessage, IgawRewardItem[] rewardItems) {
                if (isSuccese) {
                	// An empty list only shows a toast; the loop below then runs zero times.
                	if(rewardItems.length == 0 ){
                		Toast.makeText(mContext, "there is no Item", Toast.LENGTH_LONG).show();
                	}
                	
                	IgawRewardItem rewardItem;
                	for ( int i = 0; i < rewardItems.length; i++ ) {
                		rewardItem = rewardItems[i];
                		Toast.makeText(mContext, rewardItem.getItemName() + "보상완료!"+" (반물질 : "+rewardItem.getRewardQuantity()+"kg)", Toast.LENGTH_LONG).show();
                		addItemIgaworks(rewardItem.getRewardQuantity());
                		rewardItem.didGiveRewardItem();
                	}
                }
                else {
                    Log.d("adpopcorn", "fail to receive adpopcorn reward info");
                    
                }
            }

            @Override
            public void onDidGiveRewardItemResult(boolean isSuccess, String resultMessage, int resultCode, String completedRewardKey) {

                if (isSuccess) {
                    Log.d("adpopcorn", completedRewardKey + " 아이템을 유저에게 지급처리완료 성공");
                } else {
                    Log.d("adpopcorn", completedRewardKey + " 아이템을 유저에게 지급처리완료 실패");
                    Log.d("adpopcorn", "이유 : " + resultMessage);
                }

            }
        });
        
        // 루팅 체크
		boolean isRootingFlag = false;
		try {
			Runtime.getRuntime().exec("su").destroy();
			isRootingFlag = true;
		} catch (Exception e) {

		}
        
		if (!isRootingFlag) {
			isRootingFlag = checkRootingFiles(createFiles(RootFilesPath));
		}

		Log.d("test", "isRootingFlag = " + isRootingFlag);
		
		// Handlers built without a Looper argument bind to the thread running onCreate, the main
		// thread, so messages posted from any thread are handled there.
		initHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					GooglePlayInAppBillingInit();
					break;

				default:
					break;
				}
			}

		};

		// what values 0 to 3 choose the four SKUs in ascending order, and anything else is
		// ignored; for example GooglePlayBuyItem(2) buys item_3000.
		buyHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					Buy(ITEM_1000);
					break;
				case 1:
					Buy(ITEM_2000);
					break;
				case 2:
					Buy(ITEM_3000);
					break;
				case 3:
					Buy(ITEM_4000);
					break;
				default:
					break;
				}
			}

		};

		leaderboardHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case G_PLAY_LEADERBOARDS:
					showLeaderboards();
					break;
				default:
					break;

				}
			}
		};

		// Each case reads its SCORE field at handling time and submits it under that case's
		// leaderboard key.
		topScoreHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case G_LB_TOPSCORE1:
					// 스테이지
					updateTopScoreLeaderboard(SCORE1,
							"YOUR_LEADERBOARD_ID_1");
					break;
				case G_LB_TOPSCORE2:
					// 클리어 횟수
					updateTopScoreLeaderboard(SCORE2,
							"YOUR_LEADERBOARD_ID_2");
					break;
				case G_LB_TOPSCORE3:
					updateTopScoreLeaderboard(SCORE3, "");
					break;
				case G_LB_TOPSCORE4:
					updateTopScoreLeaderboard(SCORE4, "");
					break;
				default:
					break;

				}
			}
		};

        /** 윈도우 최상위 레이아웃  (FrameLayout)  */
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(WC, WC);
        // Anchors the banner at the bottom centre, over the game view.
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
  
        adView = new AdView(this);  // AdView 생성  
        adView.setAdSize(AdSize.BANNER);  //Banner 광고 사이즈 설정
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");  // 퍼블리셔 ID /단위광고
        
        AdRequest adRequest = new AdRequest.Builder().build();  // Request 생성
        adView.loadAd(adRequest);  // AdMob AdRequest 요청 및 가져오기 
        
        adView.setBackgroundColor(Color.BLACK);  // 광고 배경색
        // Only this second call takes effect, leaving the banner background transparent.
        adView.setBackgroundColor(Color.TRANSPARENT); // 광고 배경색
  
        /** 광고를 선언한 View 추가 */
        addContentView(adView, adParams);  // 최상위 레이아웃 추가
        // The banner is already loading but stays disabled and invisible until showAd runs.
        adView.setEnabled(false); // 시작은 off
        
        if(adView.getVisibility() != View.INVISIBLE)
			adView.setVisibility(View.INVISIBLE);
        
		
		AdRequest adRequest1 = new AdRequest.Builder().build();
		
		// The first interstitial is requested here; PopupAdsLoad requests the later ones.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    interstitial.loadAd(adRequest1);
        
        _spaceship = this;
		
		// 0 shows the banner, 1 hides it; other values do nothing.
		adHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					showAd();
				} else if (msg.what == 1) {
					hideAd();
				}
			}
		};
		
		// Case 0 opens the offer wall. Cases 1 to 3 pass msg.obj, the String set by igawAdbrixFTE,
		// igawAdbrixRT or igawAdbrixBuy, to the matching event call.
		igaworksHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 광고팝콘 오퍼월
				case 0:
					IgawAdpopcorn.openOfferWall(mContext);
					break;
				// 첫만남 이벤트
				case 1:
					IgawAdbrix.firstTimeExperience((String) msg.obj);
					break;
				// 친밀도(로열티) 이벤트
				case 2:
					IgawAdbrix.retention((String) msg.obj);
					break;
				// 아이템 구매
				case 3:
					IgawAdbrix.buy((String) msg.obj);
					break;
				default:
					break;
				}
			}

		};

		achievementHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					updateCompleteAchievement(GOOGLEACHIEVE);
					break;
				default:
					break;
				}
			}
		};

		// 0 disables and 1 enables the live-ops service, matching setPush's argument.
		pushHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					IgawLiveOps.enableService(mContext, false);
					break;
				case 1:
					IgawLiveOps.enableService(mContext, true);
					break;
				default:
					break;
				}
			}
		};

		// 0 keeps the screen on and 1 releases it.
		screenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				case 1:
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				default:
					break;
				}
			}
		};

		shareHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					sharing(DISCRIPT);
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Native methods in the library loaded by the static initializer. addItemFunc01 to 04 are
	 * called by the purchase listener, and addItemIgaworks by the reward listener with each item's
	 * quantity.
	 */
	private native void setUUID(String uuid);
	
	private native void rootingCheckFunc(); // 루팅 기기 체크
	
	private native void addItemFunc01(); // 1000 충전
	
	private native void addItemFunc02(); // 2000 충전
	
	private native void addItemFunc03(); // 3000 충전
	
	private native void addItemFunc04(); // 4000 충전
	
	private native void addItemIgaworks(int count); // 광고팝콘 충전(반물질)

	/**
	 * Builds one File per path, in the same order; an empty array gives an empty result.
	 */
	private File[] createFiles(String[] files) {
		File[] rootingFiles = new File[files.length];

		for (int i = 0; i < files.length; i++) {
			rootingFiles[i] = new File(files[i]);
		}

		return rootingFiles;
	}

	/**
	 * Returns true at the first entry that exists as a regular file and stops scanning; no match,
	 * or no entries at all, gives false.
	 */
	private boolean checkRootingFiles(File... file) {
		boolean result = false;
		for (File f : file) {
			if (f != null && f.exists() && f.isFile()) {
				result = true;
				break;
			} else {
				result = false;
			}
		}

		return result;
	}

	/**
	 * 광고팝콘 액티비티 호출용
	 */
	public static void igaworksPop() {
		// Posts what 0 so the offer wall opens on the main thread.
		Message msg = new Message();
		msg.what = 0;
		igaworksHandler.sendMessage(msg);
	}

	/**
	 * 애드브릭스 첫만남 이벤트
	 */
	public static void igawAdbrixFTE(String text) {
		Message msg = new Message();
		msg.obj = text;
		msg.what = 1;
		igaworksHandler.sendMessage(msg);
	}

	/**
	 * 애드브릭스 친밀도(리텐션) 이벤트
	 */
	public static void igawAdbrixRT(String text) {
		Message msg = new Message();
		msg.obj = text;
		msg.what = 2;
		igaworksHandler.sendMessage(msg);
	}

	public static void igawAdbrixBuy(String text) {
		Message msg = new Message();
		msg.obj = text;
		msg.what = 3;
		igaworksHandler.sendMessage(msg);
	}

	// 라이브 옵스 푸시 1-enable 0-disable
	public static void setPush(int nType) {
		Message msg = new Message();
		msg.what = nType;
		pushHandler.sendMessage(msg);
	}
	// 라이브 옵스 클라이언트 푸시 예약
	public static void setClientPush() {
		// Registers a client push event with the live-ops library. Its argument 2 is the same
		// value onResume passes to cancelClientPushEvent, so resuming the app cancels it.
		IgawLiveOps.setBigTextClientPushEvent(mContext, 3600, "<font color = '#00FCFF'>" + "Captain! Now it's time to fly." + "</font>", "", "", "", 2, false);
	}
	
	// 세션 End
	public static void igawEndSession() {
		IgawCommon.endSession();
	}

	// 세션 Start
	public static void igawStartSession() {
		IgawCommon.startSession(mContext);
	}

	// 구글 플레이 게임 연동
	public static void googleAchievement(String text) {
		// The key is stored before posting because the handler reads GOOGLEACHIEVE only when it
		// runs.
		GOOGLEACHIEVE = text;
		Message msg = new Message();
		msg.what = 0;
		achievementHandler.sendMessage(msg);
	}

	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {

	}

	/**
	 * Binds the billing service, picks the public key by package name, and starts IabHelper setup;
	 * on success every owned item is consumed so each SKU can be bought again. This runs again
	 * after each purchase, failed buy intent and cancel, which rebinds and recreates mHelper every
	 * time.
	 */
	public void GooglePlayInAppBillingInit() 
	{
		bindService(new Intent(
				"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				mServiceConn, Context.BIND_AUTO_CREATE);
		String base64EncodedPublicKey = "";
		// The paid package uses RSA_PAID and the free one uses RSA_FREE; any other package name
		// matches neither branch.
		if ("com.prinolix.spaceshippaid".equals(getPackageName())) {
			base64EncodedPublicKey = RSA_PAID;
		} else if ("com.prinolix.spaceship".equals(getPackageName())) {
			base64EncodedPublicKey = RSA_FREE;
		}
		
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					AlreadyPurchaseItems();
				}
			}
		});

	}
	
	/**
	 * mHelper calls this once onActivityResult forwards a result. A known SKU credits the matching
	 * native pack, then billing is set up again so that purchase gets consumed; an unknown SKU is
	 * only logged.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			// 실패한 구매는 purchase 가 없음
			if (purchase == null) {
				return;
			}

			Log.d(purchase.getSku(), purchase.getSku());
			
			if (purchase.getSku().equals(ITEM_1000)) {
				addItemFunc01();
				GooglePlayInAppBillingInit();
			} else if (purchase.getSku().equals(ITEM_2000)) {
				addItemFunc02();
				GooglePlayInAppBillingInit();
			} else if (purchase.getSku().equals(ITEM_3000)) {
				addItemFunc03();
				GooglePlayInAppBillingInit();
			} else if (purchase.getSku().equals(ITEM_4000)) {
				addItemFunc04();
				GooglePlayInAppBillingInit();
			}

		}
	};

	/**
	 * Only tracks the bound service object that Buy and AlreadyPurchaseItems call.
	 */
	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
		}
	};

	// 보유 중인 구매 내역을 모두 소비 처리
	public void AlreadyPurchaseItems() {
		try {
			// Billing API version 3 with type "inapp"; the null continuation token asks for the
			// first page of owned items.
			Bundle ownedItems = mService.getPurchases(3, getPackageName(),
					"inapp", null);
			int response = ownedItems.getInt("RESPONSE_CODE");

			// 0 is the billing OK code; any other code skips consumption without a message.
			if (response == 0) {
				ArrayList<String> purchaseDataList = ownedItems
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				String[] tokens = new String[purchaseDataList.size()];
				for (int i = 0; i < purchaseDataList.size(); i++) {
					String purchaseData = purchaseDataList.get(i);
					JSONObject jo = new JSONObject(purchaseData);
					tokens[i] = jo.getString("purchaseToken");

					// Consuming a token frees its SKU for another purchase; a JSON or remote error
					// ends the loop at that item and lands in the catch.
					mService.consumePurchase(3, getPackageName(), tokens[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Buy(String id_item) {
		try {
			// The buy intent is fetched only to check that one is returned. The purchase itself
			// goes through mHelper with request code 1001, the code onActivityResult looks for.
			Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), id_item, "inapp", "spaceship");
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

			if (pendingIntent != null) {
				mHelper.launchPurchaseFlow(this, id_item,
						1001, mPurchaseFinishedListener,
						"spaceship");
			} else {
				// With no intent the user sees an alert, and billing setup runs again, which also
				// consumes any owned items.
				showAlert("구매실패");
				GooglePlayInAppBillingInit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		System.out.println("requestCode : " + requestCode);
		System.out.println("resultCode : " + resultCode);

		// Only request 1001 is handled. RESULT_OK goes to mHelper and reaches the base class only
		// if mHelper does not handle it; any other result code is treated as a cancel.
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {

				if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			} else {
				// 구매 취소
				showAlert("Purchase canceled");
				GooglePlayInAppBillingInit();
			}
		}
	}

	/**
	 * The text goes into DISCRIPT before posting because sharing reads it later on the main
	 * thread.
	 */
	public static void share(String text) {
		Message msg = new Message();
		msg.what = 0;
		DISCRIPT = text;
		shareHandler.sendMessage(msg);
	}

	/**
	 * Opens the system chooser for a plain-text send carrying the given text, with a fixed subject
	 * and title.
	 */
	public void sharing(String text) {
		Intent msg = new Intent(Intent.ACTION_SEND);

		msg.addCategory(Intent.CATEGORY_DEFAULT);
		msg.putExtra(Intent.EXTRA_SUBJECT, "Space Clicker");
		msg.putExtra(Intent.EXTRA_TEXT, text);
		msg.putExtra(Intent.EXTRA_TITLE, "Space Clicker");
		msg.setType("text/plain");

		startActivity(Intent.createChooser(msg, "Space Clicker"));
	}
    
    /**
     * Runs on the UI thread; both checks make repeated calls harmless.
     */
    public static void hideAd()
	{
    	Log.d("Cocos2d-x", "bbbbb");
		 _spaceship.runOnUiThread(new Runnable() { 
	            @Override
	            public void run() {
	            	if (_spaceship.adView.isEnabled())
	            		_spaceship.adView.setEnabled(false);
	            	
	            	if (_spaceship.adView.getVisibility() != View.INVISIBLE)
	        			_spaceship.adView.setVisibility(View.INVISIBLE); // 안 보여주기
	            }
	     });
	}
    
    /**
     * Reverses hideAd: enables and shows the banner on the UI thread; repeated calls change
     * nothing.
     */
    public static void showAd() {
    	Log.d("Cocos2d-x", "aaaaa");
    	 _spaceship.runOnUiThread(new Runnable() { 
   	            @Override
   	            public void run() {
   	            	if (!_spaceship.adView.isEnabled())
   	            		_spaceship.adView.setEnabled(true);
   	            	
   	            	if (_spaceship.adView.getVisibility() == View.INVISIBLE)
   	        			_spaceship.adView.setVisibility(View.VISIBLE); // 보여주기
   	            }
   	     });	
	}
    
    @Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The EGL config asks for 5-6-5 RGB colour with no alpha channel and a 16-bit depth
		// buffer, plus the stencil.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// 8비트 스텐실 버퍼 포함
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
	}

	/**
	 * Starts billing setup on the main thread; Buy needs the mHelper and mService that this step
	 * provides.
	 */
	public static void GooglePlayInit() {
		Message msg = new Message();
		msg.what = 0;
		initHandler.sendMessage(msg);
	}

	public static void GooglePlayBuyItem(int nType) {
		Message msg = new Message();
		msg.what = nType;
		buyHandler.sendMessage(msg);
	}
	
	/**
	 * On the UI thread, starts user sign-in and also connects the API client if not yet signed in.
	 */
	public static void gameServicesSignIn() {
		((spaceship) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((spaceship) mContext).beginUserInitiatedSignIn();
                
                if(!((spaceship) mContext).isSignedIn()) {
                	((spaceship) mContext).getApiClient().connect();
                }
			}
		});
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        IgawCommon.startSession(mContext);
        IgawLiveOps.resume(mContext);
        // Cancels the client push event that setClientPush registered with the value 2.
        IgawLiveOps.cancelClientPushEvent(mContext,  2);
        if(adView != null) adView.resume();
    }
	
    /**
     * The banner pauses before super.onPause and the analytics session ends after it; onResume
     * restarts both.
     */
    @Override
    protected void onPause() {
        if(adView != null) adView.pause();
        super.onPause();
        IgawCommon.endSession();
    }
    
    @Override
    protected void onDestroy() {
    	adView.destroy();
    	super.onDestroy();
    	
        if (mServiceConn != null) {
            unbindService(mServiceConn);
        }
    }

	/**
	 * When signed in, connects the client and submits the score; otherwise it alerts and starts
	 * sign-in, and this score is not submitted again.
	 */
	public void updateTopScoreLeaderboard(long score, String leaderboard_key) {
		if (isSignedIn() == true) {
			getApiClient().connect();
			Games.Leaderboards.submitScore(getApiClient(), leaderboard_key,
					score);
		} else {
			showAlert("Do'nt sign in google play game service.\nPlease check your network.");
			gameServicesSignIn();
		}
	}

	/**
	 * The cast truncates toward zero, so 1234.9 becomes 1234 and -0.5 becomes 0. The value is
	 * stored in SCORE1 before posting because the handler reads it later.
	 */
	public static void updateTopScore1(double score) {
		Message msg = new Message();
		msg.what = G_LB_TOPSCORE1;
		SCORE1 = (long) score;
		topScoreHandler.sendMessage(msg);
	}

	public static void updateTopScore2(double score) {
		Message msg = new Message();
		msg.what = G_LB_TOPSCORE2;
		SCORE2 = (long) score;
		topScoreHandler.sendMessage(msg);
	}

	public static void updateTopScore3(double score) {
		Message msg = new Message();
		msg.what = G_LB_TOPSCORE3;
		SCORE3 = (long) score;
		topScoreHandler.sendMessage(msg);
	}

	public static void updateTopScore4(double score) {
		Message msg = new Message();
		msg.what = G_LB_TOPSCORE4;
		SCORE4 = (long) score;
		topScoreHandler.sendMessage(msg);
	}

	/**
	 * Same sign-in gate as updateTopScoreLeaderboard; when it fails, the unlock is not retried
	 * after sign-in.
	 */
	public void updateCompleteAchievement(String key) {
		if (isSignedIn() == true) {
			Games.Achievements.unlock(getApiClient(), key);

		} else {
			showAlert("Do'nt sign in google play game service.\nPlease check your network.");
			gameServicesSignIn();
		}
	}

	public static void GooglePlayLeaderBoards() {
		Message msg = new Message();
		msg.what = G_PLAY_LEADERBOARDS;
		leaderboardHandler.sendMessage(msg);
	}

	/**
	 * Opens the all-leaderboards screen with request code 5001 when signed in; otherwise it only
	 * alerts and does not start sign-in.
	 */
	public void showLeaderboards() {
		((spaceship) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (isSignedIn() == true) {
					startActivityForResult(Games.Leaderboards
							.getAllLeaderboardsIntent(getApiClient()), 5001);
				} else {
					showAlert("Do'nt sign in google play game service.\nPlease check your network.");
				}
			}
		});
	}
	
	/**
	 * 0 sets keep-screen-on and 1 clears it; other values are ignored.
	 */
	public static void setScreenKeepOn(int nType) {
		Message msg = new Message();
		msg.what = nType;
		screenHandler.sendMessage(msg);
	}
	
	/**
	 * Shows the banner by sending what 0 to adHandler; HideAdPopup sends 1.
	 */
	public static void ShowAdPopup() {
    	adHandler.sendEmptyMessage(0);
    }

	public static void HideAdPopup() {
    	adHandler.sendEmptyMessage(1);
    }

	
	public static void PopupAdsShow()
	{
		_spaceship.runOnUiThread(new Runnable() { 
	         @Override
	         public void run() {
	        	 // If no interstitial has finished loading, nothing is shown and no new load
	        	 // starts.
	        	 if (interstitial.isLoaded())
				 {
						interstitial.show();
				 }
	         }
		});
	}
	
	public static void PopupAdsLoad()
	{
		_spaceship.runOnUiThread(new Runnable() { 
	         @Override
	         public void run() {
	        	 // Requests a fresh interstitial so a later PopupAdsShow has one to show.
	        	 AdRequest adRequest1 = new AdRequest.Builder().build();  // Request 생성
	     		interstitial.loadAd(adRequest1);  // AdMob AdRequest 요청 및 가져오기 
	         }
		});
	}
	
	static {
        // Loads the native game library when the class is initialised, before onCreate calls
        // setUUID.
        System.loadLibrary("cocos2dcpp");
    }
}
