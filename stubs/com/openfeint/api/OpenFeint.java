// Stand-in for OpenFeint's session (a sign-in service, not rebuilt): starting it does nothing.
package com.openfeint.api;

import android.content.Context;

public class OpenFeint
{
	public static void initialize(Context _context)
	{
	}
}
