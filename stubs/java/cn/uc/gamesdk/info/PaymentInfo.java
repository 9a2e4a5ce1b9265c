// Stand-in, with UCGameSDK, for the UC channel's game SDK: one payment that the game asks for.
package cn.uc.gamesdk.info;

public class PaymentInfo
{
	private String m_customInfo = null;
	private int m_serverId = 0;
	private String m_roleId = null;
	private String m_roleName = null;
	private String m_grade = null;
	private float m_amount = 0;

	public void setCustomInfo(String customInfo)
	{
		m_customInfo = customInfo;
	}

	public void setServerId(int serverId)
	{
		m_serverId = serverId;
	}

	public void setRoleId(String roleId)
	{
		m_roleId = roleId;
	}

	public void setRoleName(String roleName)
	{
		m_roleName = roleName;
	}

	public void setGrade(String grade)
	{
		m_grade = grade;
	}

	public void setAmount(float amount)
	{
		m_amount = amount;
	}

	public float getAmount()
	{
		return m_amount;
	}

	@Override
	public String toString()
	{
		return "customInfo " + m_customInfo + ", serverId " + m_serverId + ", roleId " + m_roleId + ", roleName " + m_roleName + ", grade " + m_grade + ", amount " + m_amount;
	}
}
