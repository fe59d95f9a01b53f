/*
 * Exposes one custom permission name, scoped under the app's package, as a constant.
 */
package com.solrovik.ballbuster;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.solrovik.ballbuster.permission.C2D_MESSAGE";
	}
}
