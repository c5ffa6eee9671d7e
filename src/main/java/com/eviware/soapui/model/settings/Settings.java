package com.eviware.soapui.model.settings;

/**
 * Named settings.
 */
public interface Settings {
    /**
     * @return the setting's value, false when it was never set.
     */
    boolean getBoolean(String name);

    boolean getBoolean(String name, boolean defaultValue);

    void setBoolean(String name, boolean value);
}
