/*
 * Runs a real-time multiplayer session on behalf of an OwnActivity: it opens the player-selection,
 * invitation-inbox and waiting-room screens with startActivityForResult, and their results must be
 * passed back into handleActivityResult, which builds and submits a room config. Every config
 * comes from newRoomConfigBuilder, which registers this object for the interface callbacks it
 * implements. The room callbacks store roomId and open the waiting room, and the connect callback
 * fills opponents. sendMessage and leaveRoom depend on that state. Outcomes leave through
 * RTMCallback: UTF-8 decoded messages, the opponent list, invitation acceptance, and onCancelled
 * on failure or on leaving.
 */
package com.dratatec.tahubulat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.c;
import com.google.android.gms.games.b_2;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.a;
import com.google.android.gms.games.multiplayer.realtime.b;
import com.google.android.gms.games.multiplayer.realtime.d;
import com.google.android.gms.games.multiplayer.realtime.g;
import com.google.android.gms.games.multiplayer.realtime.h;
import com.dratatec.engine.OwnActivity;

import java.util.ArrayList;
import java.util.List;

public class GPGSRealTimeMultiplayer implements a, b.a, g, h {

    /**
     * Static handle that each screen launch or room callback overwrites with this, so it points at
     * the most recent wrapper that started something.
     */
    public static GPGSRealTimeMultiplayer activeInstance;
    /**
     * handleActivityResult tells the three screens apart only by these codes, so they must stay
     * distinct from each other.
     */
    public static int requestSelectPlayers = 10000;
    public static int requestWaitingRoom = 10002;
    public static int requestInvitations = 10001;

    private OwnActivity activity;
    private int minPlayers;
    private int maxPlayers;
    private boolean started;

    public String getPlayerName() {
        // Asks apiClient on every call, rather than returning the playerName captured in the
        // constructor.
        String name = b_2.o.b(apiClient).c();
        return name;
    }

    private RTMCallback callback;

    private String roomId;
    private String localPlayerId;
    private String playerName;

    /**
     * Null until the connect callback c(int, Room) builds it, and sendMessage iterates it.
     */
    private EnemyIds[] opponents;

    private c apiClient;

    /**
     * localPlayerId is read here once, and the connect callback uses it to exclude the local
     * player from opponents.
     */
    public GPGSRealTimeMultiplayer(OwnActivity activity, c api, int min, int max, RTMCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.apiClient = api;
        minPlayers = min;
        maxPlayers = max;

        localPlayerId = b_2.o.a(apiClient);
        playerName = b_2.o.b(apiClient).c();

    }

    /**
     * leaveRoom also fires onCancelled, so a cancel can come from a user back-out, an error status
     * or a room event that leaves.
     */
    interface RTMCallback {
        void onMessageReceived(String message, String senderId);

        void onOpponentsJoined(EnemyIds[] opponents);

        void onInvitationAccepted();

        void onCancelled();
    }

    /**
     * participantId is the address sendMessage uses, and displayName is only logged.
     */
    class EnemyIds {
        String displayName;
        String participantId;

        public EnemyIds(String dName, String pId) {
            displayName = dName;
            participantId = pId;
        }
    }

    /**
     * Passes this to d.a and then, through the casts, to the a(a) and a(g) overloads, so this one
     * object serves as the listener for each interface.
     */
    private d.a newRoomConfigBuilder() {
        return d.a(this).a((a) this).a((g) this);
    }

    /**
     * Result comes back under requestSelectPlayers, where the chosen invitees and auto-match
     * bounds are read.
     */
    public void showSelectPlayers() {
        activeInstance = this;
        Intent intent = b_2.m.a(apiClient, minPlayers, maxPlayers);
        activity.startActivityForResult(intent, requestSelectPlayers);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Continues only when apiClient exists and its i() is true, otherwise it reports onCancelled
     * at once. The criteria use minPlayers and maxPlayers with 0 as the third argument, and
     * started is cleared for the new attempt.
     */
    public void createRoom() {
        if (apiClient != null && apiClient.i()) {
            started = false;
            Bundle autoMatchCriteria = d.a(minPlayers, maxPlayers, 0);
            d.a roomConfigBuilder = newRoomConfigBuilder();
            roomConfigBuilder.a(autoMatchCriteria);
            d roomConfig = roomConfigBuilder.a();
            b_2.m.a(apiClient, roomConfig);
        } else {
            callback.onCancelled();
        }
    }

    public void showInvitationInbox() {
        activeInstance = this;

        Intent intent = b_2.k.a(apiClient);
        activity.startActivityForResult(intent, requestInvitations);
    }

    /**
     * Sends each opponent its own copy, passing the roomId stored by the room callbacks and that
     * opponent's participantId.
     */
    public void sendMessage(String msg) {

        for( EnemyIds e : opponents ){
            byte[] msgBytes = msg.getBytes();

            Log.d("SEND MESSAGE TO "+e.participantId+" "+e.displayName,""+msg);//FOR MANUALLY CHECKING PER USER

            b_2.m.a(apiClient, this, msgBytes, roomId, e.participantId);
        }

    }

    /**
     * A nonzero status returns silently with no callback, unlike the connect callback.
     * Integer.MAX_VALUE is passed as the waiting room's third argument.
     */
    @Override // ON ROOM CREATED
    public void a(int statusCode, Room room) {//implements a (ROOM INTERFACE)
        if (statusCode != 0) {
            return;
        }
        roomId=room.b();

        activeInstance = this;
        Intent intent = b_2.m.a(apiClient, room, Integer.MAX_VALUE);
        activity.startActivityForResult(intent, requestWaitingRoom);
    }

    /**
     * Identical to a(int, Room), so both paths end in the waiting room with roomId set.
     */
    @Override // ON ROOM JOINED
    public void b(int statusCode, Room room) {//implements a (ROOM INTERFACE)
        if (statusCode != 0) {
            return;
        }

        roomId=room.b();

        activeInstance = this;
        Intent intent = b_2.m.a(apiClient, room, Integer.MAX_VALUE);
        activity.startActivityForResult(intent, requestWaitingRoom);
    }

    /**
     * Sizes opponents as participants minus one, then copies every participant whose j() is null
     * or whose j().b() differs from localPlayerId. Example: three participants with the local one
     * at index 1 gives opponents[0] from index 0 and opponents[1] from index 2.
     */
    @Override // ON ROOM CONNECTED
    public void c(int statusCode, Room room) {
        if (statusCode != 0) {
            //handle error
            callback.onCancelled();
            return;
        }

        ArrayList<Participant> participants = room.l();

        //PUT IN LIST OF ENEMIES
        opponents = new EnemyIds[participants.size() - 1];

        int index = 0;

        for (int i = 0; i < participants.size(); i++) {
            Participant p = participants.get(i);

            if (p.j() == null || p.j().b().compareTo(localPlayerId) != 0) { // if not me


                Log.d("ADD TO ENEMY",""+p.f());
                //ADD AS OPP
                opponents[index] = new EnemyIds(p.f(), p.i());
                index++;
            }
        }

        callback.onOpponentsJoined(opponents);
    }

    /**
     * Interface callbacks with empty bodies need no handling here.
     */
    @Override
    public void a(String str) {

    }

    @Override
    public void a(int statusCode, String s) {

    }

    @Override
    public void a(Room room) {

    }

    @Override
    public void a(Room room, List<String> strings) {

    }

    @Override
    public void b(Room room) {

    }

    @Override
    public void b(Room room, List<String> strings) {

    }

    /**
     * Like d(Room, List) and f(Room, List), this leaves the room, which also fires onCancelled.
     */
    @Override
    public void b(String str) {
        leaveRoom();
    }

    @Override
    public void c(Room room) {

    }

    @Override
    public void c(Room room, List<String> strings) {

    }

    @Override
    public void d(Room room, List<String> strings) {
        leaveRoom();
    }

    @Override
    public void d(Room room) {
        // started is set before leaving, and leaveRoom does not reset it, so isStarted stays true
        // afterwards.
        started = true;
        leaveRoom();
    }

    @Override
    public void e(Room room, List<String> strings) {

    }

    @Override
    public void f(Room room, List<String> strings) {
        leaveRoom();
    }

    public void handleActivityResult(int request,int response,Intent intent) {
        // From the waiting room, RESULT_OK needs no action here. RESULT_CANCELED and 10005 both
        // leave the room, and any other code is ignored.
        if(request==requestWaitingRoom){
            if(response!=Activity.RESULT_OK){
                if(response==Activity.RESULT_CANCELED){//CANCELLED FROM WAITING ROOM
                    leaveRoom();
                }else if(response==10005){
                    leaveRoom();
                }
            }
        }else if (request==requestSelectPlayers){
            if(response!=Activity.RESULT_OK){//CANCEL OR BACK
                callback.onCancelled();
                return;
            }

            intent.getExtras();
            // Invitees come from the "players" extra. Auto-match criteria are added only when
            // min_automatch_players is above 0, and missing extras default to 0. Example: min 1
            // and max 2 adds d.a(1, 2, 0), while min 0 sends invitees only.
            ArrayList<String> invitees = intent.getStringArrayListExtra("players");
            Bundle autoMatchCriteria = null;
            int minought = intent.getIntExtra("min_automatch_players", 0);
            int maxight = intent.getIntExtra("max_automatch_players", 0);
            if (minought > 0) {
                autoMatchCriteria = d.a(minought, maxight, 0);
            }
            d.a roomConfigBuilder = newRoomConfigBuilder();
            roomConfigBuilder.a(invitees);
            if (autoMatchCriteria != null) {
                roomConfigBuilder.a(autoMatchCriteria);
            }
            d roomConfig = roomConfigBuilder.a();
            b_2.m.a(apiClient, roomConfig);
        }else if (request==requestInvitations){
            if (response != Activity.RESULT_OK) {
                // canceled
                callback.onCancelled();
                return;
            }

            // The invitation's e() goes into the config, which is passed to b_2.m.b rather than
            // b_2.m.a. onInvitationAccepted fires right away, before any room callback.
            Invitation inv = intent.getExtras().getParcelable("invitation");
            d roomConfig =
                    newRoomConfigBuilder().a(inv.e()).a();
            b_2.m.b(apiClient, roomConfig);
            callback.onInvitationAccepted();
        }
    }

    @Override
    public void a(int statusCode, int tokenId, String recipientId) {
        Log.d("MESSGE SENT TO "+recipientId,"STATUS: "+statusCode );
    }

    @Override
    public void a(RealTimeMessage realTimeMessage) {
        // If decoding throws, the exception is printed and the message is dropped without reaching
        // the callback.
        String sender = realTimeMessage.a();
        String data;
        try {
            data = new String(realTimeMessage.b(), "UTF-8");
            callback.onMessageReceived(data, sender);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // leaves the room and notifies the callback
    public void leaveRoom(){
        // Uses whichever roomId the last create or join callback stored.
        b_2.m.a(apiClient, this, roomId);
        callback.onCancelled();
    }

    // leaves the room without notifying the callback
    public void leaveRoomQuietly(){
        b_2.m.a(apiClient,this,roomId);
    }
}
