// Stand-in, with UCGameSDK, for the UC channel's game SDK: the order that a payment made.
package cn.uc.gamesdk.info;

public class OrderInfo
{
	private final String m_orderId;
	private final float m_orderAmount;
	private final int m_payWay;
	private final String m_payWayName;

	public OrderInfo(String orderId, float orderAmount, int payWay, String payWayName)
	{
		m_orderId = orderId;
		m_orderAmount = orderAmount;
		m_payWay = payWay;
		m_payWayName = payWayName;
	}

	public String getOrderId()
	{
		return m_orderId;
	}

	public float getOrderAmount()
	{
		return m_orderAmount;
	}

	public int getPayWay()
	{
		return m_payWay;
	}

	public String getPayWayName()
	{
		return m_payWayName;
	}
}
