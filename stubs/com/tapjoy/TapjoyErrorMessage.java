// Stand-in for the Tapjoy SDK's error message, the host that loads this plug-in: only what the placements call.
package com.tapjoy;

public class TapjoyErrorMessage {

    public enum ErrorType {
        SDK_ERROR
    }

    private final ErrorType type;
    private final String message;

    public TapjoyErrorMessage(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
