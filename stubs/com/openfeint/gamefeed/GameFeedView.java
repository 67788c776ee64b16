// Stand-in for OpenFeint's game feed (a sign-in service, not rebuilt): an empty layout with no feed.
package com.openfeint.gamefeed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Map;

public class GameFeedView extends LinearLayout
{
	public GameFeedView(Context _context, Map<String, Object> _settings)
	{
		super(_context);
	}

	/**
	 * The caller adds the feed to a layout of its own, so nothing is attached here.
	 */
	public void addToLayout(View _view)
	{
	}

	public void show()
	{
		setVisibility(VISIBLE);
	}
}
