// Stand-in, with UCGameSDK, for the UC channel's game SDK: what IGameUserLogin answers.
package cn.uc.gamesdk;

public class GameUserLoginResult
{
	private int m_loginResult = 0;
	private String m_sid = null;

	public void setLoginResult(int loginResult)
	{
		m_loginResult = loginResult;
	}

	public void setSid(String sid)
	{
		m_sid = sid;
	}
}
