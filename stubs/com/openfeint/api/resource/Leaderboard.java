// Stand-in for OpenFeint's Leaderboard (a sign-in service, not rebuilt): only a list's element type.
package com.openfeint.api.resource;

public class Leaderboard
{
}
