// Stand-in, with UCGameSDK, for the UC channel's game SDK: one of the exceptions it throws.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception
{
	public UCFloatButtonCreateException()
	{
		super();
	}

	public UCFloatButtonCreateException(String message)
	{
		super(message);
	}
}
