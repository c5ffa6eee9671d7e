/*
 * A mocked operation that links back to the service Operation it answers for.
 */
package com.eviware.soapui.model.mock;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Operation;

public interface MockOperation extends ModelItem {
    Operation getOperation();
}
