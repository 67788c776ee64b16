// Stand-in for the Metaps SDK's listener (an ad service, not rebuilt): the callbacks of a
// full-screen ad.
package com.metaps;

import android.app.Activity;

public interface ExchangerListener
{
	void onStartWaiting(Activity activity);

	void onDismiss(Activity activity, int cause);

	void onShow(Activity activity);

	void onShowNotPossible(Activity activity, int errorCode);
}
