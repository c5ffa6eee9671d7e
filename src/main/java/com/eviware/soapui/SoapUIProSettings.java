package com.eviware.soapui;

/**
 * Names of settings.
 */
public class SoapUIProSettings {
    /**
     * Whether test step results keep their complete messages.
     */
    public static final String COMPLETE_MESSAGE_LOGS = "Complete Message Logs";
}
