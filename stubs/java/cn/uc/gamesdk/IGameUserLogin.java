// Stand-in, with UCGameSDK, for the UC channel's game SDK: the hook for the game's own accounts.
package cn.uc.gamesdk;

public interface IGameUserLogin
{
	GameUserLoginResult process(String username, String password);
}
