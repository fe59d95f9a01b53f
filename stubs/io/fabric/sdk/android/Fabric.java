/*
 * Replacement of Fabric (not the original), which no registry serves: builds a Fabric over a
 * context and its kits; with() starts them.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
	private final Context context;
	private final Kit[] kits;

	private Fabric(Context context, Kit[] kits) {
		this.context = context;
		this.kits = kits;
	}

	/**
	 * Starts the kits on every call; Fabric keeps one instance.
	 */
	public static Fabric with(Fabric fabric) {
		for (Kit kit : fabric.kits)
			kit.start(fabric.context);
		return fabric;
	}

	public static class Builder {
		private final Context context;
		private Kit[] kits = new Kit[0];

		public Builder(Context context) {
			this.context = context;
		}

		public Builder kits(Kit... kits) {
			this.kits = kits;
			return this;
		}

		public Fabric build() {
			return new Fabric(context, kits);
		}
	}
}
