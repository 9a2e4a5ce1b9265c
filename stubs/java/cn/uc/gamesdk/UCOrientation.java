// Stand-in, with UCGameSDK, for the UC channel's game SDK: its screen orientations.
package cn.uc.gamesdk;

public enum UCOrientation
{
	PORTRAIT
}
