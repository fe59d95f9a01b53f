package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AppIdentifier;
import com.google.android.gms.nearby.connection.AppMetadata;
import com.google.android.gms.nearby.connection.Connections;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby Connections for peer-to-peer connections between nearby Android devices.
 * <br><br>Package Name - To use the API on Android, the application must be associated with 
 * a unique package name that is found in the AndroidManifest.xml file, 
 * located at the top level of the project directory.
 * <br><br>Requires: <b>Google Play Services Library.</b>
*/
@BA.ShortName("GPlayNearbyConnections")
public class NearbyConnections implements Connections.ConnectionRequestListener, Connections.EndpointDiscoveryListener,
        Connections.MessageListener {
    
    /**
     * Duration for StartAdvertising and StartDiscovery.
     * Advertise for as long as possible (until StopAdvertising is called).
     */
    public static final long DURATION_INDEFINITE = 0L;
    /* Maximum lengths for reliable & unreliable messages sent over connections. */
    public static final int MAX_RELIABLE_MESSAGE_LEN = 4096;
    /**
     * Upper bound in bytes for a payload passed to SendUnreliableMessage or
     * SendUnreliableMessage2; the methods here do not check it themselves.
     */
    public static final int MAX_UNRELIABLE_MESSAGE_LEN = 1168;
   
    /* Status codes, as reported by the Nearby Connections API. */
    /**< The operation completed successfully. */
    public static final int  STATUS_OK = 0;
    /**< The operation completed with an error. */
    public static final int  STATUS_ERROR = 13;

    /**
     * Nearby-specific status codes start at 8000, so any value in 8000..8005 points to connection
     * state rather than a general failure.
     */
    public static final int  STATUS_NETWORK_NOT_CONNECTED = 8000;
    public static final int  STATUS_ALREADY_ADVERTISING = 8001;
    public static final int  STATUS_ALREADY_DISCOVERING = 8002;
    public static final int  STATUS_ALREADY_CONNECTED_TO_ENDPOINT = 8003;    
    public static final int  STATUS_CONNECTION_REJECTED = 8004;
    public static final int  STATUS_NOT_CONNECTED_TO_ENDPOINT = 8005;
    
    //Event names 
    /**
     * @exclude
     */
    private String _evtStartAdvertising;
    /**
     * @exclude
     */
    private String _evtStartDiscovery;
    /**
     * @exclude
     */
    private String _evtEndpointFound;
    /**
     * @exclude
     */
    private String _evtEndpointLost;
    /**
     * @exclude
     */
    private String _evtSendConnectionRequest;
    /**
     * @exclude
     */
    private String _evtConnectionResponse;
    /**
     * @exclude
     */
    private String _evtConnectionRequest;
    /**
     * @exclude
     */
    private String _evtAcceptConnectionRequest;
    /**
     * @exclude
     */
    private String _evtRejectConnectionRequest;
    /**
     * @exclude
     */
    private String _evtDisconnected;
    /**
     * @exclude
     */
    private String _evtMessageReceived;
    
    /**
     * A reference to the BA instance.
     */
    private BA _ba = null;

    /**
     * Initializes the subObject. 
     * @param ba - A reference to the BA instance.
     * @param evtName -  A prefix for the event names.
     */
    public void Initialize(final BA ba, String evtName){
        // The shared client must already be connected with the Nearby Connections API before this
        // object can be set up; otherwise Initialize throws and _ba stays null.
        GoogleApiClient client = GooglePlayConnection.getAPIclient();
        if (!client.hasConnectedApi(Nearby.CONNECTIONS_API))
          throw new RuntimeException("GPlayNearbyConnections.Initialize: nearby connections are not allowed or the client is not connected yet.");

        // Event names are lower-cased with the platform culture, so a prefix of "Nearby" yields
        // "nearby_onstartadvertising" whatever case the caller used.
        evtName = evtName.toLowerCase(BA.cul);
        _evtStartAdvertising = evtName + "_onstartadvertising";
        _evtStartDiscovery = evtName + "_onstartdiscovery";
        _evtEndpointFound = evtName + "_onendpointfound";
        _evtEndpointLost = evtName + "_onendpointlost";
        _evtSendConnectionRequest = evtName + "_onsendconnectionrequest";        
        _evtConnectionResponse = evtName + "_onconnectionresponse";
        _evtConnectionRequest = evtName + "_onconnectionrequest";
        _evtAcceptConnectionRequest = evtName + "_onacceptconnectionrequest";        
        _evtRejectConnectionRequest = evtName + "_onrejectconnectionrequest";
        _evtDisconnected = evtName + "_ondisconnected";        
        _evtMessageReceived = evtName + "_onmessagereceived";
        
        // _ba is assigned last, so IsInitialized reports true only after the client check passed
        // and every event name is set.
        _ba = ba;
    }
    /**
     * Returns True if this subObject have been initialized, otherwise False.
     */
    public boolean IsInitialized() {
        return (_ba != null);
    }
    /**
     *
     * Returns the string representation of the status code.
    */
    public static String GetStatusCodeString(int statusCode) {
       return ConnectionsStatusCodes.getStatusCodeString(statusCode);
    }
    private static String DescribeStatusCode(int statusCode) {
        return  "StatusCode=" + statusCode + " (" + GetStatusCodeString(statusCode) + ")";
    }
    /**
     * Starts advertising, announcing the application's package name.
    */
    public void StartAdvertising(long duration){
       // Duration is logged as given; DURATION_INDEFINITE (0) means advertising continues until
       // StopAdvertising is called.
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.StartAdvertising: Duration=" + duration );
       
       if (!IsInitialized())
           throw new RuntimeException("StartAdvertising: GPlayNearbyConnections not initialized");
       
       // The only advertised identifier is this app's package name, matching the service id that
       // StartDiscovery searches for, so only copies of the same app find each other.
       List<AppIdentifier> appIdentifiers = new ArrayList<AppIdentifier>();
       appIdentifiers.add(new AppIdentifier(BA.packageName));
       AppMetadata appMetadata = new AppMetadata(appIdentifiers);     
              
       // A null name is passed, so the local endpoint name is whatever the service reports back in
       // the result.
       PendingResult<Connections.StartAdvertisingResult> result = Nearby.Connections.startAdvertising(GooglePlayConnection.getAPIclient(),
               null, appMetadata, duration, this);
       
        result.setResultCallback(new ResultCallback<Connections.StartAdvertisingResult>() {
            @Override
            public void onResult(Connections.StartAdvertisingResult result) {
                int statusCode = result.getStatus().getStatusCode();
                if ( result.getStatus().isSuccess()) {
                    // The local endpoint name is read only when the call succeeds; on failure the
                    // event receives null in its place.
                    if(GooglePlayConnection.DEBUG) BA.Log("StartAdvertising: OK LocalEndpointName=" + result.getLocalEndpointName());

                    _ba.raiseEvent(this, _evtStartAdvertising,
                            statusCode, result.getLocalEndpointName());
                } else {
                    if(GooglePlayConnection.DEBUG) BA.Log("StartAdvertising: " + DescribeStatusCode(statusCode));
                    
                    _ba.raiseEvent(this, _evtStartAdvertising, 
                            statusCode, null);
                }
            }
        });
       
    }
    /**
     * This method stops any ongoing advertising.
    */
    public void StopAdvertising(){
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.StopAdvertising");

       // No initialization check is made here, unlike StartAdvertising.
       Nearby.Connections.stopAdvertising(GooglePlayConnection.getAPIclient());
    }
    /**
     * This method starts discovery on the application's package name.
    */
    public void StartDiscovery(long duration) {        
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.StartDiscovery: Duration=" + duration);
       
       if (!IsInitialized())
           throw new RuntimeException("StartDiscovery: GPlayNearbyConnections not initialized");
       
       // Discovery uses the package name as service id, which pairs it with the identifier
       // announced by StartAdvertising.
       String serviceId = BA.packageName;      
       
        PendingResult<Status> result = Nearby.Connections.startDiscovery(GooglePlayConnection.getAPIclient(),
                serviceId, duration, this);
        
        result.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                int statusCode = status.getStatusCode();
                if (status.isSuccess()) {
                   if(GooglePlayConnection.DEBUG) BA.Log("StartDiscovery: OK");
                } else {
                   if(GooglePlayConnection.DEBUG) BA.Log("StartDiscovery: " + DescribeStatusCode(statusCode));
                }
                    // The event is raised for both success and failure; handlers must test the
                    // status code, where STATUS_OK (0) means success.
                    _ba.raiseEvent(this, _evtStartDiscovery, statusCode);
            }
        });
    }
    /**
     * This method stops any ongoing discovery.
    */
    public void StopDiscovery() {
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.StopDiscovery");
       
       // The same package-name service id as StartDiscovery must be used, or the discovery that
       // was started would not be the one stopped.
       String serviceId = BA.packageName;       
       
       Nearby.Connections.stopDiscovery(GooglePlayConnection.getAPIclient(),serviceId);  
    }
    /**
     * This method stops all connections. 
    */
    public void StopAllEndPoints() { 
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.StopAllEndPoints");
       
       Nearby.Connections.stopAllEndpoints(GooglePlayConnection.getAPIclient());
    }
    /**
     * Returns the device id of the local device.
    */
    public String getLocalDeviceId() {  
       return  Nearby.Connections.getLocalDeviceId(GooglePlayConnection.getAPIclient());
    }
    /**
     * Returns the endpoint id assigned to the local device.
    */
    public String getLocalEndpointId() {  
       return  Nearby.Connections.getLocalEndpointId(GooglePlayConnection.getAPIclient());
    } 
    /**
     * This method can be called to request a connection with an endpoint.
     * @param remoteEndpointId An endpoint to connect to.
     * @param payload An optional payload that will be sent as part of the
     * connection request.
    */
    public void SendConnectionRequest(String remoteEndpointId,final byte[] payload) {  
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.SendConnectionRequest: " + remoteEndpointId);
      
       // This callback fires when the remote side answers the request, which is separate from the
       // PendingResult below that only reports whether the request was sent.
       Connections.ConnectionResponseCallback responseCallback = new Connections.ConnectionResponseCallback() {
           @Override
           public void onConnectionResponse(String _remoteEndpointId, Status status,
                   byte[] bytes) {
                int statusCode = status.getStatusCode();
               if (status.isSuccess()) {
                   if(GooglePlayConnection.DEBUG) BA.Log("onConnectionResponse: OK " + _remoteEndpointId);
               
                   // Response bytes from the remote endpoint are passed on only when it accepted;
                   // a rejection or error yields null bytes.
                   _ba.raiseEvent(this, _evtConnectionResponse, 
                           statusCode, _remoteEndpointId, bytes);
               } else {
                   if(GooglePlayConnection.DEBUG) BA.Log("onConnectionResponse: " + DescribeStatusCode(statusCode) + " " + _remoteEndpointId);
                   
                   _ba.raiseEvent(this, _evtConnectionResponse, 
                           statusCode, _remoteEndpointId, null);
               }
           }
       };
       
       // A null local name is sent, and this object is registered as the message listener for the
       // connection once it is established.
       PendingResult<Status> result = Nearby.Connections.sendConnectionRequest(GooglePlayConnection.getAPIclient(),
               null, remoteEndpointId, payload, responseCallback, this);
       
        result.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                int statusCode = status.getStatusCode();
                if (status.isSuccess()) {
                   if(GooglePlayConnection.DEBUG) BA.Log("SendConnectionRequest: OK" );
                } else {
                   if(GooglePlayConnection.DEBUG) BA.Log("SendConnectionRequest: " + DescribeStatusCode(statusCode));
                }
                 // The event is raised whatever the outcome, so a failed send is seen here, and
                 // the remote answer arrives later through the connection response event.
                 _ba.raiseEvent(this, _evtSendConnectionRequest, statusCode);
            }
        });
    } 
    /**
     * This method can be called to accept a connection requested by a remote endpoint.
     * @param endpointId An endpoint id to accept a connection requested by.
     * @param payload An optional payload that will be sent as part of the
     * connection.
    */
    public void AcceptConnectionRequest(String endpointId,byte[] payload){
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.AcceptConnectionRequest: " + endpointId); 

       // Accepting registers this object as the message listener, so later messages arrive through
       // onMessageReceived.
       PendingResult<Status> result = Nearby.Connections.acceptConnectionRequest(GooglePlayConnection.getAPIclient(),
               endpointId, payload, this);
       
        result.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                int statusCode = status.getStatusCode();
                if (status.isSuccess()) {
                   if(GooglePlayConnection.DEBUG) BA.Log("AcceptConnectionRequest: OK" );
                } else {
                   if(GooglePlayConnection.DEBUG) BA.Log("AcceptConnectionRequest: " + DescribeStatusCode(statusCode));
                }
                 _ba.raiseEvent(this, _evtAcceptConnectionRequest, statusCode);
            }
        });
    }
    
    /**
     * This method can be called to reject a connection requested by a remote endpoint.
     * @param endpointId An endpoint id to reject a connection requested by.
     */

    public void RejectConnectionRequest(String endpointId) {
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.RejectConnectionRequest: " + endpointId);

       PendingResult<Status> result = Nearby.Connections.rejectConnectionRequest(GooglePlayConnection.getAPIclient(),
               endpointId);
       
        result.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                int statusCode = status.getStatusCode();
                if (status.isSuccess()) {
                   if(GooglePlayConnection.DEBUG) BA.Log("RejectConnectionRequest: OK" );
                } else {
                   if(GooglePlayConnection.DEBUG) BA.Log("RejectConnectionRequest: " + DescribeStatusCode(statusCode));
                } 
                 _ba.raiseEvent(this, _evtRejectConnectionRequest, statusCode);
            }
        });
    }         
    /**
     * @exclude
     */
    @BA.Hide
    @Override
    public void onConnectionRequest(String remoteEndpointId, String remoteDeviceId,
            String remoteEndpointName, byte[] payload) {
        if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.onConnectionRequest = " + remoteEndpointId + " " + remoteDeviceId + " " + remoteEndpointName );
        
        // The payload is forwarded unchanged; the handler decides whether to call
        // AcceptConnectionRequest or RejectConnectionRequest with remoteEndpointId.
        _ba.raiseEvent(this, _evtConnectionRequest, 
                remoteEndpointId,remoteDeviceId,remoteEndpointName,payload);
    }

     /**
     * @exclude
     */
    @BA.Hide
    @Override
    public void onEndpointFound(String endpointId, String deviceId,
            String serviceId, String endpointName) {
    if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.onEndpointFound: " + endpointId + " " + deviceId + " " + serviceId+ " " +endpointName);

    _ba.raiseEvent(this, _evtEndpointFound, 
            endpointId,deviceId,serviceId,endpointName);
    }
     /**
     * @exclude
     */
    @BA.Hide
    @Override
    public void onEndpointLost(String endpointId) {
        if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.onEndpointLost: EndpointId=" + endpointId);

         _ba.raiseEvent(this, _evtEndpointLost, 
            endpointId);
    } 
    /**
     * This method can be called to send a reliable message to a remote endpoint.
     * This message will be delivered in the same order that this method is called in.
     * @param remoteEndpointId An endpoint id to send a message to.
     * @param payload The message payload to send.
     * <br><br>Reliable message length is limited to MAX_RELIABLE_MESSAGE_LEN bytes.
     * <br><br>Reliable messages are able to be delivered in a reliable manner but at the
     * cost of latency.
     */
    public void SendReliableMessage(String remoteEndpointId, byte[] payload) {
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.SendReliableMessage");

       Nearby.Connections.sendReliableMessage(GooglePlayConnection.getAPIclient(), 
               remoteEndpointId, payload);
    }
    /**
     * This method can be called to send a reliable message to a list of remote endpoints.
     * To optimize resource usage, pass in all the endpoints to send the reliable message at the
     * same time. This message will be delivered in the same order that this method is called in.
     * @param remoteEndpointIds A list of endpoint ids to send a message to.
     * @param payload The message payload to send.
     * <br><br>Reliable message length is limited to MAX_RELIABLE_MESSAGE_LEN bytes.
     * <br><br>Reliable messages are able to be delivered in a reliable manner but at the
     * cost of latency.
     */
    public void SendReliableMessage2(anywheresoftware.b4a.objects.collections.List remoteEndpointIds,
            byte[] payload) {
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.SendReliableMessage2");

       // The framework list is converted to a Java list of strings, as the multi-endpoint overload
       // requires.
       ArrayList<String> arrayList = Utils.FromB4AListToArrayList_String(remoteEndpointIds);
         
       Nearby.Connections.sendReliableMessage(GooglePlayConnection.getAPIclient(), 
               arrayList,payload);
    } 
    /**
     * This method can be called to send an unreliable message to a remote endpoint.
     * Unreliable messages have no guarantee about delivery ordering,
     * but are able to be delivered faster and tend to have less latency.
     * @param remoteEndpointId An endpoint id to send a message to.
     * @param payload The message payload to send.
     * <br><br>Unreliable message length is limited to MAX_UNRELIABLE_MESSAGE_LEN bytes.
     */
    public void SendUnreliableMessage(String remoteEndpointId, byte[] payload) {
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.SendUnreliableMessage");
       
       Nearby.Connections.sendUnreliableMessage(GooglePlayConnection.getAPIclient(),
               remoteEndpointId,payload);
    }
    /**
     * This method can be called to send an unreliable message to a list of remote endpoints.
     * Unreliable messages have no guarantee about delivery ordering,
     * but are able to be delivered faster and tend to have less latency.
     * @param remoteEndpointIds A list of endpoint ids to send a message to.
     * @param payload The message payload to send.
     * <br><br>Unreliable message length is limited to MAX_UNRELIABLE_MESSAGE_LEN bytes.
     */
    public void SendUnreliableMessage2(anywheresoftware.b4a.objects.collections.List remoteEndpointIds,
            byte[] payload) {
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.SendUnreliableMessage2");

       ArrayList<String> arrayList = Utils.FromB4AListToArrayList_String(remoteEndpointIds);
         
       Nearby.Connections.sendUnreliableMessage(GooglePlayConnection.getAPIclient(), 
               arrayList,payload);
    }    
    /**
     * @exclude
     */
    @BA.Hide
    @Override
    public void onMessageReceived(String remoteEndpointId, byte[] payload,
            boolean isReliable) {
        if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.onMessageReceived: EndpointId="+ remoteEndpointId + " IsReliable=" + isReliable);

        // isReliable tells the handler which send method the remote side used, since both kinds
        // arrive through this one event.
        _ba.raiseEvent(this, _evtMessageReceived, 
                remoteEndpointId,payload,isReliable);
    }
    /**
     * This method can be called to disconnect from a remote endpoint.
     * @param remoteEndpointId An endpoint id to disconnect from.
     */
    public void  DisconnectFromEndpoint(String remoteEndpointId) {
       if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.DisconnectFromEndpoint: " + remoteEndpointId);

       Nearby.Connections.disconnectFromEndpoint(GooglePlayConnection.getAPIclient(),remoteEndpointId);
    } 
    /**
     * @exclude
     */
    @BA.Hide
    @Override
    public void onDisconnected(String remoteEndpointId) {
        if(GooglePlayConnection.DEBUG) BA.Log("GPlayNearbyConnections.onDisconnected: EndpointId="+ remoteEndpointId);
        _ba.raiseEvent(this, _evtDisconnected, 
                remoteEndpointId);
    }                           
}
