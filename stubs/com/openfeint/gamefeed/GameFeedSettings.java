// Stand-in for OpenFeint's game feed settings (a sign-in service, not rebuilt).
package com.openfeint.gamefeed;

public class GameFeedSettings
{
	public enum AlignmentType
	{
		BOTTOM
	}
}
