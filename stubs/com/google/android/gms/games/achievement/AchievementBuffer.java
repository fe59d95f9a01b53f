/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of achievements.
 */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataBuffer;

public interface AchievementBuffer extends DataBuffer<Achievement> {
}
