package com.evdetix.shared.thirdparty;

import java.util.Locale;

public class TextFormater
{
	/**
	 * A size in KB as text in KB, MB or GB, e.g. "512KB" or "1.50MB".
	 */
	public static String getSizeFromKB(long sizeInKB)
	{
		if (sizeInKB < 1024)
		{
			return sizeInKB + "KB";
		}
		if (sizeInKB < 1024 * 1024)
		{
			return String.format(Locale.US, "%.2fMB", sizeInKB / 1024.0);
		}
		return String.format(Locale.US, "%.2fGB", sizeInKB / (1024.0 * 1024.0));
	}
}
