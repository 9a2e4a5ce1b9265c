// Stand-in, with UCGameSDK, for the UC channel's game SDK: its login screen styles.
package cn.uc.gamesdk;

public enum UCLoginFaceType
{
	USE_WIDGET
}
