// Stand-in for the MicroAd SDK's ad layout (an ad service, not rebuilt): an empty layout.
package jp.co.microad.smartphone.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

public class MicroAdLayout extends LinearLayout
{
	public MicroAdLayout(Context _context)
	{
		super(_context);
	}

	public void init(Activity _activity)
	{
	}
}
