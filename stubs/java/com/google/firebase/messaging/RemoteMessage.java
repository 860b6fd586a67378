/* Stand-in for Firebase's RemoteMessage: a push message's data map, as a host hands it to the messaging service. */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The sender; a host's message has none. */
    public String getFrom() {
        return null;
    }
}
