// Stand-in, with UCGameSDK, for the UC channel's game SDK: one of the exceptions it throws.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception
{
	public UCCallbackListenerNullException()
	{
		super();
	}

	public UCCallbackListenerNullException(String message)
	{
		super(message);
	}
}
