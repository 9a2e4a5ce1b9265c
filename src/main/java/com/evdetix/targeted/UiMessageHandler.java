/*
 * Connects the native game to the UC game SDK in both directions. The game sends
 * JniBridgeParameter messages to handle, which starts login, payment, vitality updates or
 * role-data submission. SDK callbacks answer through JniBridgeThread.postGlMessage with the events
 * INIT, LOGIN_SUCCESS, DELAY_RELOGIN and PAY_SUCCESS. State is shared through static fields:
 * payStruct, vitality, TargetConfig.sid and GlobalVariables.currentActivity. ucSdkInit must report
 * success before login works, and several callbacks re-run init when the SDK answers -10.
 */
package com.evdetix.targeted;

import android.util.Log;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.evdetix.shared.GlobalVariables;
import com.evdetix.shared.JniBridgeParameter;
import com.evdetix.shared.JniBridgeThread;

import org.json.JSONObject;

public class UiMessageHandler
{
	
	public RoleExtendData roleData = new RoleExtendData(); // 角色延伸数据
	/**
	 * Per-instance holder for role and server fields; the static methods below take these values
	 * as parameters and do not read it.
	 */
	public class RoleExtendData
	{
		//角色信息
		public String roleId;
		public String roleName;
		public String roleLv;
		//区服信息
		public String serverId;
		public String serverName;
	}
	
	/* 以下UC相关功能*/
	//UC付款结构
	public static PayStruct payStruct = new PayStruct();
	/**
	 * Holds only the latest payment request; ucPay overwrites every field before ucSdkPay reads
	 * them, so each call replaces the previous request's values.
	 */
	public static class PayStruct
	{
		public int price;
		public String orderId;
		public String roleId;
		public String roleName;
		public String roleLv;
	}	
	
	// 充值完成后的回调
	private static UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {

		@Override
		public void callback(int statuscode, OrderInfo orderInfo)
		{
			// The status codes are tested with separate ifs, not a switch. Code -10 re-runs SDK
			// initialization, but nothing retries the payment afterwards.
			if(statuscode == -10)
			{
				Log.i("check", "NO_INIT  statuscode = " + statuscode);
				ucSdkInit();
			}

			// 充值交易完成，输出订单信息
			if (statuscode == 0) {
				// On success the order details are only logged, and only when debuggable; nothing
				// is posted back to the game here.
				Log.i("check", "NO_INIT  SUCCESS = " + statuscode);
				if(orderInfo != null){
					String orderId = orderInfo.getOrderId();
					float  orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();

					if(GlobalVariables.debuggable)
						Log.i("check", orderId + "," +  orderAmount + "," + payWay + "," + payWayName);
				}
			}

			// 用户退出充值界面
			if (statuscode == -500) {
				// When the user leaves the payment screen (-500), the game receives the
				// PAY_SUCCESS event; a -2 failure below is only logged.
				Log.i("check", "NO_INIT  PAY_USER_EXIT = " + statuscode);
				JniBridgeParameter messageParameter = new JniBridgeParameter();
				messageParameter.setValueForKey("event", "PAY_SUCCESS");
				JniBridgeThread.postGlMessage(messageParameter);
			}

			// 充值交易失败
			if (statuscode == -2) {
				Log.i("check", "NO_INIT  FAIL = " + statuscode);
			}
		}
	};
	
	/**
	 * UCSDK初始化
	 * */
	public static void ucSdkInit()
	{
		//监听用户退出通知。
		try
		{
			// The logout listener is registered on every init call, before initSDK. Its status
			// codes map as follows: -10 re-initializes, -11 logs in again, 0 destroys the float
			// button and then logs in, -2 logs out. A null-listener exception is swallowed so that
			// initialization still goes ahead.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg)
				{
					String s = "游戏接收到用户退出通知。" + msg + statuscode;
					Log.e("UCGameSDK", s);

					if( statuscode == -10){
						ucSdkInit();
					}
					if(statuscode == -11){
						ucSdkLogin();
					}

					if(statuscode == 0){
						ucSdkDestoryFloatButton();
						ucSdkLogin();
					}

					if(statuscode == -2){
						ucSdkLogout();
					}
				}
			});
		}
		catch (UCCallbackListenerNullException e1) {
		}

		try{

			// The cp, game and server ids come from TargetConfig; the orientation and login UI
			// mode below are set before initSDK is called.
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(TargetConfig.cpId);
			gpi.setGameId(TargetConfig.gameId);
			gpi.setServerId(TargetConfig.serverId);

			// 设置为竖屏
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);

			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

			// Initialization is asynchronous and uses the DEBUG log level. Only code 0 posts INIT
			// to the game; any other code is just logged when debuggable, with no retry.
			UCGameSDK.defaultSDK().initSDK(GlobalVariables.currentActivity, UCLogLevel.DEBUG, TargetConfig.debugMode, gpi, new UCCallbackListener<String>() {

				@Override
				public void callback(int code, String msg) {
					if (GlobalVariables.debuggable) {
						Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code+",debug:"+(TargetConfig.debugMode?"true":"false")+"\n");
					}
					switch (code) {
						//初始化成功
						case 0:
							JniBridgeParameter messageParameter = new JniBridgeParameter();
							messageParameter.setValueForKey("event", "INIT");
							JniBridgeThread.postGlMessage(messageParameter);

							break;
						default:

							break;

					}
				}
			});

		} catch (UCCallbackListenerNullException e1){
			e1.printStackTrace();
		} catch (Exception e1){
			e1.printStackTrace();
		}


	}
	
	/**
	 * UCSDK登录入口
	 * */
	public static void ucSdkLogin()
	{
		// Login is run through runOnUiThread, because handle can call it from a non-UI thread and
		// the SDK shows its own UI.
		GlobalVariables.currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				//开启游戏账号功能时使用带游戏账号登入回调的登入接口
				boolean gameAccountEnable = false;
				try{
					String gameAccountTitle = "盟军守卫战";

					//登入回调
					UCCallbackListener<String> loginCallbackListener	= new UCCallbackListener<String>()
					{

						@Override
						public void callback(int code, String msg)
						{
							if(GlobalVariables.debuggable)
								Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code="+code+",msg="+msg);
							switch (code)
							{
								case 0:
									// The session id is cached in TargetConfig.sid, where the
									// game-account hook reads it, and it is sent to the game as
									// sessionId with an empty uid. Creating and then showing the
									// float button each queue a UI-thread task, in that order.
									TargetConfig.sid = UCGameSDK.defaultSDK().getSid();
									Log.e("UCGameSDK", "登陆成功");

									JniBridgeParameter messageParameter = new JniBridgeParameter();
									messageParameter.setValueForKey("event", "LOGIN_SUCCESS");
									messageParameter.setValueForKey("uid", "");
									messageParameter.setValueForKey("sessionId", TargetConfig.sid);
									JniBridgeThread.postGlMessage(messageParameter);
									//创建悬浮球
									ucSdkCreateFloatButton();
									//显示悬浮球
									ucSdkShowFloatButton(true);

									break;

								case -10:
									//初始化失败，重新初始化
									ucSdkInit();
									break;
								case -600:
									// For -600, the game is told DELAY_RELOGIN only when the SDK
									// has no session id (null or empty); if a sid exists, nothing
									// happens.
									String sid1 = UCGameSDK.defaultSDK().getSid(); //当返回此错误码时，要判断是否有SID
									if(sid1 == null || "".equals(sid1))
									{
										JniBridgeParameter messageParameter1 = new JniBridgeParameter();
										messageParameter1.setValueForKey("event", "DELAY_RELOGIN");
										JniBridgeThread.postGlMessage(messageParameter1);
									}
									break;
							}

						}

					};

					if (gameAccountEnable)
					{


						//自定义游戏账号登入回调
						IGameUserLogin gameUserLoginHook	= new IGameUserLogin(){
							@Override
							public GameUserLoginResult process(String username, String password)
							{
								GameUserLoginResult galr = new GameUserLoginResult();

								// The hook reports success (0) with the cached sid when one
								// exists; otherwise it reports -201 with an empty sid.
								if( TargetConfig.sid != null && TargetConfig.sid != "" && TargetConfig.sid.length() > 0){
									galr.setLoginResult(0);
									galr.setSid(TargetConfig.sid);
								}else{
									galr.setLoginResult(-201);
									galr.setSid("");
								}
								return galr;
							}
						};

						//UC Login带有游戏账号登入功能
						UCGameSDK.defaultSDK().login(GlobalVariables.currentActivity, loginCallbackListener, gameUserLoginHook, gameAccountTitle);
					}
					else
					{
						//UC Login不带游戏账号登入功能
						UCGameSDK.defaultSDK().login(GlobalVariables.currentActivity, loginCallbackListener);
					}
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
			}
		});

	}
	
	/**
	 * UCSDK退出入口
	 * */
	public static void ucSdkExit()
	{
		// 调用SDK退出接口
		UCGameSDK.defaultSDK().exitSDK(GlobalVariables.currentActivity, new UCCallbackListener<String>()
		{
			@Override
			public void callback(int code, String msg)
			{
				Log.e("UCGameSDK", "退出callback code" + code + ", msg:" + msg + "\n");
				
				// Only -702 counts as a confirmed exit. The float button is destroyed and the
				// activity finished; any other code is only logged.
				if (-702 == code)
				{
					// 成功退出，销毁悬浮球并关闭游戏界面
					ucSdkDestoryFloatButton();
					GlobalVariables.currentActivity.finish();
					// The launch screen has no GL view.
					if (GlobalVariables.glSurfaceView != null)
					{
						GlobalVariables.glSurfaceView.queueEvent(new Runnable() 
						{
							public void run()
							{
							}
						});
					}
				}
			}
		});
	}
	
	/**
	 * UCSDK登出
	 * */
	public static void ucSdkLogout()
	{
		try
		{
			// Logout result notifications arrive through the listener registered in ucSdkInit; a
			// null-listener exception is ignored.
			UCGameSDK.defaultSDK().logout();
		}
		catch (UCCallbackListenerNullException e)
		{
		}
	}
	
	//创建悬浮球
	public static void ucSdkCreateFloatButton()
	{
		// The float button is created on the UI thread; its callback only logs the status.
		GlobalVariables.currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){	
				
				try {
					UCGameSDK.defaultSDK().createFloatButton(GlobalVariables.currentActivity,
							new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {	
							Log.d("SelectServerActivity`floatButton Callback", "statusCode == "+statuscode+
									"  data == "+data);
						}
					});
				} catch (UCCallbackListenerNullException e) {					
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {					
					e.printStackTrace();
				}
			}});
	}
	
	//显示悬浮球
	public static void ucSdkShowFloatButton(final boolean isShowFloatButton)
	{
		//在UI线程中执行
		GlobalVariables.currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				try {
					// The button is placed at relative position 100, 50; the flag chooses whether
					// it is shown or hidden.
					UCGameSDK.defaultSDK().showFloatButton(GlobalVariables.currentActivity, 100, 50, //新建浮动按钮时的相对位置
							isShowFloatButton);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}				
			}});		
	}
	
	//销毁悬浮球
	public static void ucSdkDestoryFloatButton()
	{
		//在UI线程中执行
		GlobalVariables.currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// Destroying the button is also queued on the UI thread, so it runs after any
				// earlier queued create or show task.
				UCGameSDK.defaultSDK().destoryFloatButton(GlobalVariables.currentActivity);
			}});
	}
	
	/**
	 * UCSDK付款入口
	 * */
	
	public static void ucPay(int price, String orderId, String roleId, String roleName, String roleLv)
	{
		// The shared fields are filled first because ucSdkPay takes no parameters and reads only
		// payStruct.
		payStruct.price = price;
		payStruct.orderId = orderId;
		payStruct.roleId = roleId;
		payStruct.roleName = roleName;
		payStruct.roleLv = roleLv;
		
		ucSdkPay();
	}
	
	private static void ucSdkPay()
	{
		PaymentInfo pInfo = new PaymentInfo();
		// The game's order id travels as the custom info. The server id is fixed at 0 here rather
		// than taken from TargetConfig.serverId.
		pInfo.setCustomInfo(payStruct.orderId);
		pInfo.setServerId(0);
		pInfo.setRoleId(payStruct.roleId);
		pInfo.setRoleName(payStruct.roleName);
		pInfo.setGrade(payStruct.roleLv);
		pInfo.setAmount(payStruct.price);
		
		if(GlobalVariables.debuggable)
		{
			Log.i("UCGameSDK","appOrderId = " + payStruct.orderId+", roleId = "+payStruct.roleId+", roleName = "+payStruct.roleName+", roleLv = "+payStruct.roleLv+", price = "+payStruct.price);
		}
		
		try {
			// The application context is passed to the SDK; the result arrives asynchronously in
			// payResultListener.
			UCGameSDK.defaultSDK().pay(GlobalVariables.currentActivity.getApplicationContext(), pInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 通知SDK用户进入游戏分区
	 * */
	private void ucSdkNotifyZone()
	{
		// Sends fixed literal zone and role values rather than anything from roleData.
		UCGameSDK.defaultSDK().notifyZone("龙吟虎啸", "111", "傲红尘");
		Log.e("UCGameSDK", "通知SDK用户进入游戏分区功能调用成功");
	}
	
	
	private static void ucSdkSubmitExtendData(String roleId, String roleName, String roleLv, String serverId, String serverName)
	{
		try {
			   JSONObject jsonExData = new JSONObject();
			   
			   jsonExData.put("roleId", roleId);
			   jsonExData.put("roleName", roleName);
			   jsonExData.put("roleLevel", roleLv);
			   // zoneId must be numeric text. A value such as "s1" makes parseInt throw, the
			   // catch-all below swallows it, and then neither the submit call nor the logs run.
			   jsonExData.put("zoneId", Integer.parseInt(serverId));
			   jsonExData.put("zoneName", serverName);

			   UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);

			   Log.i("UCGameSDK","roleId = " + roleId + ", roleName = " + roleName + ", roleLv = " + roleLv + ", zoneId = " + serverId + ", zoneName = " + serverName);
			   Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
			} catch (Exception e) {
				
			}
	}
	
	/**
	 * Last value received through the VITALITY event; it starts at 0 until the game sends one.
	 */
	public static int vitality = 0; 
	public static void setVitality(int value)
	{
		vitality = value;
	}
	
	public static int getVitality()
	{
		return vitality;
	}
	
	/**
	 * Dispatches on the "event" string through independent ifs, so at most one branch matches and
	 * unknown events are ignored.
	 */
	public static void handle(JniBridgeParameter messageParameter)
	{
		if(GlobalVariables.debuggable)
		{
			Log.e("UiMessageHandler", messageParameter.getJsonString());
			Log.e("UiMessageHandler", "Event: " + messageParameter.getStringForKey("event"));
		}
		if(messageParameter.getStringForKey("event").equals("LOGIN"))
		{
			ucSdkLogin();
		}
		
		if(messageParameter.getStringForKey("event").equals("PAY"))
		{
			// Price and level are read as ints here; the level is turned into text for the SDK, so
			// 12 becomes "12". The role name key is spelled "_rolename".
			int price = messageParameter.getIntForKey("_price");
			String orderId = messageParameter.getStringForKey("_orderId");
			String roleId = messageParameter.getStringForKey("_roleId");
			String roleName = messageParameter.getStringForKey("_rolename");
			int roleLv = messageParameter.getIntForKey("_roleLv");						
			ucPay(price, orderId, roleId, roleName, String.valueOf(roleLv));
		}
		
		if(messageParameter.getStringForKey("event").equals("VITALITY"))
		{
			int value = messageParameter.getIntForKey("_value");
			setVitality(value);
		}
		
		if(messageParameter.getStringForKey("event").equals("PASS_PLAYER_DATA"))
		{
			String roleId = messageParameter.getStringForKey("_roleId");
			String roleName = messageParameter.getStringForKey("_rolename");
			// Unlike PAY, this branch reads the level as a string, and serverId must hold digits
			// for the submission to succeed.
			String roleLv = messageParameter.getStringForKey("_roleLv");
			String serverId = messageParameter.getStringForKey("_serverId");
			String serverName = messageParameter.getStringForKey("_serverName");
			ucSdkSubmitExtendData(roleId, roleName, roleLv, serverId, serverName);
		}
	}
}
