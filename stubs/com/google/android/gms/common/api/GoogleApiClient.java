/*
 * Stand-in for Google Play services (not the original), which no registry serves: a client that always
 * connects: connect() reports onConnected(null) on the main looper with every API added to the
 * builder connected, unless a disconnect came first.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public final Context context;
	/** The account to sign in with; null for the default account. */
	public final String accountName;
	private final ConnectionCallbacks callbacks;
	private final ArrayList<Api> apis;
	private boolean connecting;
	private boolean connected;
	/** Counts connects and disconnects, so that a disconnect cancels a connect still on its way. */
	private int attempt;

	private GoogleApiClient(Builder b) {
		context = b.context;
		accountName = b.accountName;
		callbacks = b.callbacks;
		apis = b.apis;
	}

	public void connect() {
		if (connecting || connected)
			return;
		connecting = true;
		final int thisAttempt = ++attempt;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (thisAttempt != attempt)
					return;
				connecting = false;
				connected = true;
				callbacks.onConnected(null);
			}
		});
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public void disconnect() {
		attempt++;
		connecting = false;
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public boolean hasConnectedApi(Api api) {
		return connected && apis.contains(api);
	}

	public static class Builder {
		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final ArrayList<Api> apis = new ArrayList<Api>();
		private String accountName;

		/**
		 * The failure listener is ignored and never called in this stub, unlike Play services,
		 * where a failed connect reports to it.
		 */
		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
		}

		public Builder setAccountName(String accountName) {
			this.accountName = accountName;
			return this;
		}

		public Builder useDefaultAccount() {
			accountName = null;
			return this;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		public Builder addApi(Api api, Object options) {
			return addApi(api);
		}

		/**
		 * The scope is dropped in this stub, unlike Play services, which request it when signing
		 * in.
		 */
		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder setGravityForPopups(int gravity) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
