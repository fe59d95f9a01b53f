/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of entities.
 */
package com.google.android.gms.common.data;

public interface DataBuffer<T> {
	int getCount();

	T get(int position);
}
