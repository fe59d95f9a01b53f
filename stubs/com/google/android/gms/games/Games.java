/*
 * Stand-in for Google Play services (not the original), which no registry serves: the Games API. signOut always
 * succeeds (status 0, on the main looper); the app id is the manifest's games meta-data; requests
 * come from a connection hint; notifications are the app's Android notifications whose id is
 * their type.
 */
package com.google.android.gms.games;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

/**
 * Each call works from the client's context or fields alone and never checks whether it is
 * connected, unlike Play services, whose Games calls need a connected client.
 */
public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final String APP_ID_META_DATA = "com.google.android.gms.games.APP_ID";
	/** The connection hint's key for the game requests. */
	public static final String EXTRA_REQUESTS = "requests";

	public static final Notifications Notifications = new Notifications() {
		@Override
		public void clearAll(GoogleApiClient client) {
			clear(client, 0x3F);
		}

		@Override
		public void clear(GoogleApiClient client, int type) {
			NotificationManager nm = (NotificationManager) client.context.getSystemService(Context.NOTIFICATION_SERVICE);
			for (int bit = 1; bit <= type; bit <<= 1) {
				if ((type & bit) != 0)
					nm.cancel(bit);
			}
		}
	};

	public static final class Requests {
		public static ArrayList<GameRequest> getGameRequestsFromBundle(Bundle bundle) {
			ArrayList<GameRequest> requests = bundle.getParcelableArrayList(EXTRA_REQUESTS);
			return requests != null ? requests : new ArrayList<GameRequest>();
		}
	}

	/**
	 * The client is left as it was, still connected and with its account kept, unlike Play
	 * services, whose signOut signs the player out.
	 */
	public static PendingResult<Status> signOut(GoogleApiClient client) {
		return new PendingResult<Status>(new Status(0));
	}

	public static String getAppId(GoogleApiClient client) {
		try {
			Bundle md = client.context.getPackageManager().getApplicationInfo(client.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return md == null || md.get(APP_ID_META_DATA) == null ? null : String.valueOf(md.get(APP_ID_META_DATA));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getCurrentAccountName(GoogleApiClient client) {
		return client.accountName;
	}

	public static Intent getSettingsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_SETTINGS");
	}

	public static final class GamesOptions {
		public final boolean showConnectingPopup;

		private GamesOptions(boolean showConnectingPopup) {
			this.showConnectingPopup = showConnectingPopup;
		}

		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			private boolean showConnectingPopup = true;

			public Builder setShowConnectingPopup(boolean show) {
				showConnectingPopup = show;
				return this;
			}

			public GamesOptions build() {
				return new GamesOptions(showConnectingPopup);
			}
		}
	}
}
