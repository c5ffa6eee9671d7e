/*
 * Holds one process-wide settings object, created when the class loads and returned by every call
 * to getSettings.
 */
package com.welvitro.ready.core;

import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.settings.SettingsImpl;

public class ApplicationEnvironment {
    private static final Settings settings = new SettingsImpl();

    /**
     * @return the program's settings.
     */
    public static Settings getSettings() {
        return settings;
    }
}
