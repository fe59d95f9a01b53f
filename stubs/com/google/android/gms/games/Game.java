/*
 * Stand-in for Google Play services (not the original), which no registry serves: a game.
 */
package com.google.android.gms.games;

public interface Game {
}
