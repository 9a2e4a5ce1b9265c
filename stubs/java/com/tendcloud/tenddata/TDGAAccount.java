// Stand-in for TalkingData's account class (com.tendcloud.tenddata), which no registry serves:
// it only logs the account it got.
package com.tendcloud.tenddata;

import android.util.Log;

public final class TDGAAccount
{
	public static void setAccount(String accountId)
	{
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
	}
}
