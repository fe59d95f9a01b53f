/*
 * Stand-in for Google Play services (not the original), which no registry serves: an achievement.
 */
package com.google.android.gms.games.achievement;

public interface Achievement {
}
