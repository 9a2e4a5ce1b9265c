// Stand-in, with UCGameSDK, for the UC channel's game SDK: the listener that its calls answer.
package cn.uc.gamesdk;

public interface UCCallbackListener<T>
{
	void callback(int code, T data);
}
