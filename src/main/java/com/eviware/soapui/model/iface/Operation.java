/*
 * An operation of a service, which leads back to its Interface.
 */
package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

public interface Operation extends ModelItem {
    Interface getInterface();
}
