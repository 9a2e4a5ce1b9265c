// Stand-in, with UCGameSDK, for the UC channel's game SDK: its log levels.
package cn.uc.gamesdk;

public enum UCLogLevel
{
	DEBUG
}
