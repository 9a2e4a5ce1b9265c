package com.evdetix.shared;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message between the engine and Java: a JSON object of string and number values.
 */
public class JniBridgeParameter
{
	private JSONObject m_json = null;

	public JniBridgeParameter()
	{
		m_json = new JSONObject();
	}

	/**
	 * Text that is not a JSON object gives an empty message.
	 */
	public JniBridgeParameter(final String messageJson)
	{
		try
		{
			m_json = new JSONObject(messageJson);
		}
		catch (JSONException ex)
		{
			Log.w("JniBridgeParameter", "Not a JSON object: " + messageJson);
			m_json = new JSONObject();
		}
	}

	public void setValueForKey(final String key, final String value)
	{
		try
		{
			m_json.put(key, value);
		}
		catch (JSONException ex)
		{
			Log.w("JniBridgeParameter", ex.getMessage());
		}
	}

	/**
	 * Empty for a missing key.
	 */
	public String getStringForKey(final String key)
	{
		return m_json.optString(key);
	}

	/**
	 * 0 for a missing key; a number given as text is read as that number.
	 */
	public int getIntForKey(final String key)
	{
		return m_json.optInt(key);
	}

	public String getJsonString()
	{
		return m_json.toString();
	}
}
