/*
 * A request model item, which leads back to its Operation.
 */
package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

public interface Request extends ModelItem {
    Operation getOperation();
}
