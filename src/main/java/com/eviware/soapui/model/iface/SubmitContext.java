/*
 * Gives property values by name; PropertyExpander reads them to fill placeholders.
 */
package com.eviware.soapui.model.iface;

public interface SubmitContext {
    Object getProperty(String name);
}
