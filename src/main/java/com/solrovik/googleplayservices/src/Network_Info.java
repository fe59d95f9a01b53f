package com.solrovik.googleplayservices.src;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * <p>Provides information about network connectivity.
 * Also allows users to receive notifications of a change in the network 
 * connectivity using the OnConnectivityChange event.
 */
@BA.ShortName("GPlayNetworkInfo")
public class Network_Info {

    /**
     * The network type constants reuse the platform values, so values returned by
     * NetworkInfo.getType can be compared with them directly.
     */
    public static final int NETWORK_BLUETOOTH = ConnectivityManager.TYPE_BLUETOOTH;
    public static final int NETWORK_ETHERNET = ConnectivityManager.TYPE_ETHERNET;
    public static final int NETWORK_MOBILE = ConnectivityManager.TYPE_MOBILE;
    /**
     * -1 is used for "no network" because it is not one of the platform type values listed here.
     */
    public static final int NETWORK_NONE = -1; //no network
    public static final int NETWORK_VPN = ConnectivityManager.TYPE_VPN;
    public static final int NETWORK_WIFI = ConnectivityManager.TYPE_WIFI;
    public static final int NETWORK_WIMAX = ConnectivityManager.TYPE_WIMAX;

    /**
     * Both fields are static, so every instance and the receiver share one manager and at most one
     * registered receiver.
     */
    private static ConnectivityManager _CM = null;
    private static ConnectivityChangeReceiver _CNR = null;

    /**
     * Initializes the object
     */
    public void Initialize() {
        _CM = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean IsInitialized() {
        return _CM != null;
    }

    /**
     * Returns list of all available network interfaces on the device with its connectivity state.
     * Each entry in the map represents a pair NetworkType - IsConnected
     * @return Map' keys are: NETWORK_BLUETOOTH, NETWORK_ETHERNET, NETWORK_MOBILE, NETWORK_VPN, NETWORK_WIFI,NETWORK_WIMAX
     * and values (Boolean).
     */
    public Map getAllNetworkInfo(){
        // _CM must have been set by Initialize; otherwise this and the other getters fail on a
        // null manager.
        NetworkInfo[] networks = _CM.getAllNetworkInfo();
        Map map = new Map();
        map.Initialize();
        for (NetworkInfo ni:networks) {
            // Networks the device reports as unavailable are left out, so the map can be empty
            // when nothing is available.
            if (ni.isAvailable())
                map.Put(ni.getType(), ni.isConnected());
        }
        return map;
    }

    /**
     * Identifies the first network that is in the process of connecting, or is already connected.
     *
     * @return One of:<br>
     *  NETWORK_BLUETOOTH<br>
     *  NETWORK_ETHERNET<br>
     *  NETWORK_MOBILE<br>
     *  NETWORK_VPN<br>
     *  NETWORK_WIFI<br>
     *  NETWORK_WIMAX<br>
     *
     * and NETWORK_NONE if no networks are connected and no networks are connecting.
     *
     */
    public int getConnectingNetwork(){
        // Order follows the array from the platform, so with several networks the "first" one
        // depends on that order and not on priority.
        for (NetworkInfo ni:_CM.getAllNetworkInfo()) {
            if (ni.isConnectedOrConnecting()) {
                return ni.getType();
            }
        }
        return NETWORK_NONE;
    }
        /**
     * Identifies the first network that is connected.
     *
     * @return One of:<br>
     *  NETWORK_BLUETOOTH<br>
     *  NETWORK_ETHERNET<br>
     *  NETWORK_MOBILE<br>
     *  NETWORK_VPN<br>
     *  NETWORK_WIFI<br>
     *  NETWORK_WIMAX<br>
     *
     * and NETWORK_NONE if no networks are connected.
     *
     */
    public int getConnectedNetwork() {
        for (NetworkInfo ni:_CM.getAllNetworkInfo()) {
            if (ni.isConnected()) {
                return ni.getType();
            }
        }
        return NETWORK_NONE;
    }
    /**
     * Returns network that is currently in use, or NETWORK_NONE if no network is in use
     *
     * @return One of:<br>
     *  NETWORK_BLUETOOTH<br>
     *  NETWORK_ETHERNET<br>
     *  NETWORK_MOBILE<br>
     *  NETWORK_VPN<br>
     *  NETWORK_WIFI<br>
     *  NETWORK_WIMAX<br>
     *
     * and NETWORK_NONE
     */
    public int getActiveNetwork(){
        NetworkInfo ni = _CM.getActiveNetworkInfo();
        return ni == null ? NETWORK_NONE: ni.getType() ;
    }

    /**
     * Returns a boolean indicating whether the active network is connected.
     * @return a boolean indicating whether the active network is connected
     */
    public boolean IsConnected() {
        NetworkInfo ni = _CM.getActiveNetworkInfo();
        return ni == null ? false : ni.isConnected();
    }

    /**
     * Returns a boolean indicating whether the active network is a failover network.
     * @return a boolean indicating whether the active network is a failover network.
     */
    public boolean IsFailover(){
        NetworkInfo ni = _CM.getActiveNetworkInfo();
        return ni == null ? false: ni.isFailover();
    }
    /**
     * Returns a boolean indicating whether the given network is roaming.
     * @return a boolean indicating whether the given network is roaming.
     */
    public boolean IsRoaming(int networkType) {
        NetworkInfo ni = _CM.getNetworkInfo(networkType);
        return ni == null ? false: ni.isRoaming();
    }
    /**
     * Register the connectivity change events.
     * @param ba - BA instance
     */
    public static void RegisterConnectivityChangeListener(final BA ba)
    {
        // A second call unregisters the earlier receiver, from the context it was registered on;
        // Android has already dropped it if that context was destroyed.
        if (_CNR != null) try { _CNR._ba.context.unregisterReceiver(_CNR); } catch (IllegalArgumentException dropped) { }
        _CNR = new ConnectivityChangeReceiver(ba);
        ba.context.registerReceiver(_CNR, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    /**
     * UnRegister the connectivity change events.
     * @param ba - BA instance
     */
    public static void UnregisterConnectivityChangeListener(final BA ba) {
        // Calling this when nothing is registered does nothing, so it can be called more than
        // once.
        if (_CNR != null) {
            ba.context.unregisterReceiver(_CNR);
            _CNR = null;
        }
    }
    /**
     * @exclude
     */
    private static class ConnectivityChangeReceiver extends BroadcastReceiver {
        private BA _ba;
        private String _evtName;

        public ConnectivityChangeReceiver(BA ba) {
            _ba = ba;
            // The event name comes from the shared global prefix, not from a prefix given to this
            // class.
            _evtName = GooglePlayConnection._evtPrefix + "_onconnectivitychange";
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the static _CM, so Initialize must have run before any broadcast arrives.
            NetworkInfo ni = _CM.getActiveNetworkInfo();
            int nType;
            if (ni == null) {
                // With no active network the info is taken from the broadcast extra, used only for
                // logging and the connecting flag, while the reported type becomes NETWORK_NONE.
                ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                nType = NETWORK_NONE;
            } else {
                nType = ni.getType();
            }
            if(GooglePlayConnection.DEBUG) BA.Log("NetworkInfo.onConnectivityChange: " + ni.toString());
            // The event is raised through raiseEvent2 with the type and whether that network is
            // connected or connecting.
            _ba.raiseEvent2(this, true, _evtName, false, nType, ni.isConnectedOrConnecting());
        }

    }
}
