package com.dratatec.ownconnectsdk;

/**
 * One message of a support-chat thread. type 1 is a message the player sent. date is shown in the
 * list; time is the server's timestamp of the message, which the sync sends back as its last update.
 */
public class ReportMessage {
    public String id;
    public int type;
    public String message;
    public String date;
    public String time;

    public ReportMessage(String id, int type, String message, String date) {
        this.id = id;
        this.type = type;
        this.message = message;
        this.date = date;
        this.time = date;
    }
}
