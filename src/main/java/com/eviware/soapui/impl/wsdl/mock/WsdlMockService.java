/*
 * Holds a virtual service's name, path and port, and its mock operations, each a thin wrapper that
 * takes its name from the service operation it was created for; the local endpoint is built from
 * the port and path.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.mock.MockOperation;
import com.eviware.soapui.model.mock.MockService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WsdlMockService implements MockService {
    public static final int DEFAULT_PORT = 8080;

    private final String name;
    private final List<MockOperation> mockOperations = new ArrayList<>();
    private String path = "/";
    private int port = DEFAULT_PORT;

    public WsdlMockService(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String getLocalEndpoint() {
        return "http://localhost:" + port + path;
    }

    @Override
    public MockOperation addNewPopulatedMockOperation(Operation operation) {
        // Each call adds a new mock operation, even for an operation that was already added.
        MockOperation mockOperation = new WsdlMockOperation(operation);
        mockOperations.add(mockOperation);
        return mockOperation;
    }

    @Override
    public List<MockOperation> getMockOperationList() {
        // A read-only view of the live list.
        return Collections.unmodifiableList(mockOperations);
    }

    private static class WsdlMockOperation implements MockOperation {
        private final Operation operation;

        WsdlMockOperation(Operation operation) {
            this.operation = operation;
        }

        @Override
        public String getName() {
            return operation.getName();
        }

        @Override
        public Operation getOperation() {
            return operation;
        }
    }
}
