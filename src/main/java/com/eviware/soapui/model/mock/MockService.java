package com.eviware.soapui.model.mock;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Operation;

import java.util.List;

/**
 * A virtual service: it answers the operations it mocks at its local endpoint.
 */
public interface MockService extends ModelItem {
    String getPath();

    void setPath(String path);

    int getPort();

    void setPort(int port);

    String getLocalEndpoint();

    MockOperation addNewPopulatedMockOperation(Operation operation);

    List<MockOperation> getMockOperationList();
}
