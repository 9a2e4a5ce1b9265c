// Stand-in for the UC channel's game SDK (cn.uc.gamesdk), the channel's sign-in and payment
// service, which no registry serves and which is not rebuilt here. It keeps whether initSDK ran,
// the session id and the float button's state, and answers each listener at once with the codes
// that the game handles. Payment stays unpaid (-2): only a test's own call sets another answer.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public final class UCGameSDK
{
	private static final String TAG = "UCGameSDK";
	private static UCGameSDK s_defaultSDK = new UCGameSDK();

	private boolean m_initialized = false;
	private String m_sid = null;
	private UCCallbackListener<String> m_logoutListener = null;
	private UCCallbackListener<String> m_floatButtonListener = null;
	private boolean m_floatButtonShown = false;
	private int m_loginAnswer = 0;
	private int m_payAnswer = -2;

	public static UCGameSDK defaultSDK()
	{
		return s_defaultSDK;
	}

	/** For tests: a new SDK, as at process start. */
	public static void reset()
	{
		s_defaultSDK = new UCGameSDK();
	}

	/** For tests: the code that login answers once initSDK ran (0, success, unless set). */
	public void setLoginAnswer(int code)
	{
		m_loginAnswer = code;
	}

	/** For tests: the code that pay answers once initSDK ran (-2, unpaid, unless set). */
	public void setPayAnswer(int code)
	{
		m_payAnswer = code;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		m_logoutListener = checked(listener);
	}

	public void setOrientation(UCOrientation orientation)
	{
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType)
	{
		Log.i(TAG, "setLoginUISwitch " + loginFaceType);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParamInfo, UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		checked(listener);
		Log.i(TAG, "initSDK " + gameParamInfo + ", log level " + logLevel + ", debug " + debugMode);
		m_initialized = true;
		listener.callback(0, "init succeeded");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		checked(listener);
		if (!m_initialized)
		{
			listener.callback(-10, "not initialized");
			return;
		}
		if (m_loginAnswer == 0)
		{
			m_sid = UUID.randomUUID().toString();
		}
		listener.callback(m_loginAnswer, "login");
	}

	/** The game's own account login is not offered: the same as login(activity, listener). */
	public void login(Activity activity, UCCallbackListener<String> listener, IGameUserLogin gameUserLogin, String gameAccountTitle) throws UCCallbackListenerNullException
	{
		login(activity, listener);
	}

	public String getSid()
	{
		return m_sid;
	}

	public void logout() throws UCCallbackListenerNullException
	{
		checked(m_logoutListener);
		if (m_sid == null)
		{
			m_logoutListener.callback(-11, "not logged in");
			return;
		}
		m_sid = null;
		m_logoutListener.callback(0, "logged out");
	}

	/** The player always confirms the exit. */
	public void exitSDK(Activity activity, UCCallbackListener<String> listener)
	{
		listener.callback(-702, "exit");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCFloatButtonCreateException
	{
		checked(listener);
		if (activity == null)
		{
			throw new UCFloatButtonCreateException("no activity");
		}
		m_floatButtonListener = listener;
	}

	/** The float button must have been created first. */
	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException
	{
		checked(m_floatButtonListener);
		m_floatButtonShown = visible;
	}

	public void destoryFloatButton(Activity activity)
	{
		m_floatButtonListener = null;
		m_floatButtonShown = false;
	}

	public boolean isFloatButtonShown()
	{
		return m_floatButtonShown;
	}

	public void pay(Context context, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException
	{
		checked(listener);
		Log.i(TAG, "pay " + paymentInfo);
		if (!m_initialized)
		{
			listener.callback(-10, null);
			return;
		}
		listener.callback(m_payAnswer, m_payAnswer == 0 ? new OrderInfo(UUID.randomUUID().toString(), paymentInfo.getAmount(), 0, "stand-in") : null);
	}

	public void notifyZone(String zoneName, String roleId, String roleName)
	{
		Log.i(TAG, "notifyZone " + zoneName + " " + roleId + " " + roleName);
	}

	public void submitExtendData(String type, JSONObject data)
	{
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	private static <T> T checked(T listener) throws UCCallbackListenerNullException
	{
		if (listener == null)
		{
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}
}
