/*
 * Game activity that sends the first Back press to UiMessageHandler.ucSdkExit instead of the
 * default handling. Key releases, repeats and all other keys pass to GameActivity.
 */
package com.evdetix.targeted;

import android.util.Log;
import android.view.KeyEvent;

import com.evdetix.shared.GameActivity;

public class TargetGameActivity extends GameActivity{
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getRepeatCount() == 0) {
				Log.i(toString(), String.format("dispatchKeyEvent: %s", event.getKeyCode()));

				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					// result stays true, so the press counts as consumed and GameActivity never
					// receives it.
					UiMessageHandler.ucSdkExit();
					break;
				default:
					result = super.dispatchKeyEvent(event);
				}
			} else
				result = super.dispatchKeyEvent(event);
		} else
			result = super.dispatchKeyEvent(event);

		return result;
	}
}
