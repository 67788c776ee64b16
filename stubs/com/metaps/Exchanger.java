// Stand-in for the Metaps SDK's Exchanger (an ad service, not rebuilt). No ad can be shown: the
// finish screen just finishes the activity, and a full-screen ad reports that it is not possible.
package com.metaps;

import android.app.Activity;

public class Exchanger
{
	public static void start(Activity _activity, String _applicationCode, boolean _test)
	{
	}

	public static void showFinishScreen(Activity _activity, ExchangerListener _listener)
	{
		_activity.finish();
	}

	public static void showFullScreen(Activity _activity, ExchangerListener _listener)
	{
		if(_listener != null)
		{
			_listener.onStartWaiting(_activity);
			_listener.onShowNotPossible(_activity, 0);
		}
	}
}
