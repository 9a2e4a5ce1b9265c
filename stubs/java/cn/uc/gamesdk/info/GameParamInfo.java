// Stand-in, with UCGameSDK, for the UC channel's game SDK: the game's ids given to initSDK.
package cn.uc.gamesdk.info;

public class GameParamInfo
{
	private int m_cpId = 0;
	private int m_gameId = 0;
	private int m_serverId = 0;

	public void setCpId(int cpId)
	{
		m_cpId = cpId;
	}

	public void setGameId(int gameId)
	{
		m_gameId = gameId;
	}

	public void setServerId(int serverId)
	{
		m_serverId = serverId;
	}

	@Override
	public String toString()
	{
		return "cpId " + m_cpId + ", gameId " + m_gameId + ", serverId " + m_serverId;
	}
}
