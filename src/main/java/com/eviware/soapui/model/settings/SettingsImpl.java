/*
 * Keeps boolean settings in a map in memory, so unset names fall back to a default.
 */
package com.eviware.soapui.model.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings kept in memory.
 */
public class SettingsImpl implements Settings {
    private final Map<String, Boolean> values = new HashMap<>();

    @Override
    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    @Override
    public boolean getBoolean(String name, boolean defaultValue) {
        // A stored false wins over a true default; only names never set take the default.
        return values.getOrDefault(name, defaultValue);
    }

    @Override
    public void setBoolean(String name, boolean value) {
        values.put(name, value);
    }
}
