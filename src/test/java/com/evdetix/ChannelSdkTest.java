/*
 * Sends engine messages to UiMessageHandler on the UI thread. It checks the UCGameSDK calls they
 * cause, through the SDK's state and log, and the replies sent to the engine, through
 * Device.engineMessages. The rule resets the SDK and creates a game screen before each test, so
 * GL-thread replies have a view to queue on.
 */
package com.evdetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evdetix.targeted.UiMessageHandler;

import cn.uc.gamesdk.UCGameSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest
{
	private static final String INIT = "{\"event\":\"INIT\"}";
	private static final String LOGIN = "{\"event\":\"LOGIN\"}";
	/**
	 * Payment fields use underscore keys; _price is a number and the others are text.
	 */
	private static final String PAY = "{\"event\":\"PAY\",\"_price\":600,\"_orderId\":\"order-1\",\"_roleId\":\"role-9\",\"_rolename\":\"Ann\",\"_roleLv\":\"7\"}";

	@Rule
	public final Device.GameScreen gameScreen = new Device.GameScreen();

	private static String last(List<String> messages)
	{
		return messages.get(messages.size() - 1);
	}

	private static boolean logged(String tag, String message)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void loginInitsFirstThenGivesEngineTheSession()
	{
		// The first LOGIN on an uninitialised SDK only initialises it: the engine gets INIT, and
		// the float button stays hidden.
		Device.engineSends(LOGIN);
		assertEquals(Arrays.asList(INIT), Device.engineMessages());
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
		// The second LOGIN logs in, and the engine gets an empty uid with the SDK's session id.
		Device.engineSends(LOGIN);
		final String sid = UCGameSDK.defaultSDK().getSid();
		assertEquals("{\"event\":\"LOGIN_SUCCESS\",\"uid\":\"\",\"sessionId\":\"" + sid + "\"}", last(Device.engineMessages()));
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void logoutNoticeLogsInAgain()
	{
		Device.engineSends(LOGIN);
		Device.engineSends(LOGIN);
		final String firstSid = UCGameSDK.defaultSDK().getSid();
		// A logout notice makes the handler log in again, and the new session id reaches the
		// engine.
		UiMessageHandler.ucSdkLogout();
		final String secondSid = UCGameSDK.defaultSDK().getSid();
		assertNotEquals(firstSid, secondSid);
		assertEquals("{\"event\":\"LOGIN_SUCCESS\",\"uid\":\"\",\"sessionId\":\"" + secondSid + "\"}", last(Device.engineMessages()));
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void loginRefusedWithoutSessionAsksForDelayedRelogin()
	{
		Device.engineSends(LOGIN);
		// With -600 the login ends without a session, so the engine gets DELAY_RELOGIN instead of
		// LOGIN_SUCCESS.
		UCGameSDK.defaultSDK().setLoginAnswer(-600);
		Device.engineSends(LOGIN);
		assertEquals(Arrays.asList(INIT, "{\"event\":\"DELAY_RELOGIN\"}"), Device.engineMessages());
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void payCarriesTheOrderAndAnswersByCode()
	{
		// Before init the SDK answers -10, and the game initialises it.
		Device.engineSends(PAY);
		// The log shows the mapping: _orderId as customInfo, server 0, _roleLv as grade and _price
		// 600 as amount 600.0.
		assertTrue(logged("UCGameSDK", "pay customInfo order-1, serverId 0, roleId role-9, roleName Ann, grade 7, amount 600.0"));
		assertEquals(Arrays.asList(INIT), Device.engineMessages());
		// Once initialised, the default answer is logged as failure -2, and the engine gets
		// nothing.
		Device.engineSends(PAY);
		assertTrue(logged("check", "NO_INIT  FAIL = -2"));
		UCGameSDK.defaultSDK().setPayAnswer(0);
		Device.engineSends(PAY);
		assertTrue(logged("check", "NO_INIT  SUCCESS = 0"));
		assertEquals(Arrays.asList(INIT), Device.engineMessages());
		// Of the answers tried, only -500 sends PAY_SUCCESS to the engine; 0 is logged as success
		// but sends nothing.
		UCGameSDK.defaultSDK().setPayAnswer(-500);
		Device.engineSends(PAY);
		assertEquals(Arrays.asList(INIT, "{\"event\":\"PAY_SUCCESS\"}"), Device.engineMessages());
	}

	@Test
	public void playerDataSubmitsRoleWithNumericZone()
	{
		// _serverId "3" arrives as text but is submitted as the number zoneId 3.
		Device.engineSends("{\"event\":\"PASS_PLAYER_DATA\",\"_roleId\":\"role-9\",\"_rolename\":\"Ann\",\"_roleLv\":\"7\",\"_serverId\":\"3\",\"_serverName\":\"North\"}");
		assertTrue(logged("UCGameSDK", "submitExtendData loginGameRole {\"roleId\":\"role-9\",\"roleName\":\"Ann\",\"roleLevel\":\"7\",\"zoneId\":3,\"zoneName\":\"North\"}"));
		ShadowLog.reset();
		// A _serverId that is not a number leads to no submission at all.
		Device.engineSends("{\"event\":\"PASS_PLAYER_DATA\",\"_roleId\":\"role-9\",\"_serverId\":\"north\"}");
		assertTrue(ShadowLog.getLogsForTag("UCGameSDK").isEmpty());
	}

	@Test
	public void messageWithoutEventDoesNothing()
	{
		final int vitality = UiMessageHandler.getVitality();
		// A _value without an event changes neither vitality nor anything sent to the engine or
		// the SDK.
		Device.engineSends("{\"_value\":" + (vitality + 1) + "}");
		assertEquals(vitality, UiMessageHandler.getVitality());
		assertEquals(Collections.emptyList(), Device.engineMessages());
		assertTrue(ShadowLog.getLogsForTag("UCGameSDK").isEmpty());
	}
}
