/*
 * Stand-in for Google Play services (not the original), which no registry serves: a player's statistics.
 */
package com.google.android.gms.games.stats;

public interface PlayerStats {
}
