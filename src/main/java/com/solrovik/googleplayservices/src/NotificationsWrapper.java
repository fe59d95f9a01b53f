package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Notifications;

/**
 * Provides a way for an application to manage game notifications.
 * <br><br>The client must be connected before the Notifications methods are used.
 */
@BA.ShortName("GPlayNotifications")
public class NotificationsWrapper {

    /** The type of notification for invitations */
    public static final int NOTIFICATION_TYPE_INVITATION = 0x1;

    /** The type of notification for match updates */
    public static final int NOTIFICATION_TYPE_MATCH_UPDATE = 0x2;

    /** The multiplayer notification types: invitations and match updates */
    public static final int NOTIFICATION_TYPES_MULTIPLAYER =
            NOTIFICATION_TYPE_INVITATION | NOTIFICATION_TYPE_MATCH_UPDATE;

    /** The type of notification for requests */
    public static final int NOTIFICATION_TYPE_REQUEST = 0x4;

    /** The type of notification for quests */
    public static final int NOTIFICATION_TYPE_QUEST = 0x8;

    /** The type of notification for level ups */
    public static final int NOTIFICATION_TYPE_LEVEL_UP= 0x10;

    /** The special value to indicate that all notification types should be removed */
    public static final int NOTIFICATION_TYPES_ALL = 0x3F;

    /**
     * Holds the static Games.Notifications entry point; calls also need the shared client to be
     * connected.
     */
    protected Notifications _Notif = null;

    /**
     * Initializes the object.
     */
    public void Initialize() {
        _Notif = Games.Notifications;
    }

    public boolean IsInitialized() {
        return _Notif != null;
    }

    /**
     * Clears all the game notifications.
    */
    public void ClearAll() {
        if(GooglePlayConnection.DEBUG) BA.Log("Notifications.ClearAll");
        _Notif.clearAll(GooglePlayConnection.getAPIclient());
    }

    /**
     * Clear notifications of a particular type.
     */
    public void Clear(int Type) {
        if(GooglePlayConnection.DEBUG) BA.Log("Notifications.Clear: " + Type);
        // Type is a bit mask, so flags can be combined, e.g. NOTIFICATION_TYPES_MULTIPLAYER = 0x1
        // | 0x2 = 0x3.
        _Notif.clear(GooglePlayConnection.getAPIclient(), Type);
    }
}
