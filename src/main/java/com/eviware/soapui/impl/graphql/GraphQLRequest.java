/*
 * Names one request made against a GraphQL operation; its type is not stored but read from the
 * operation on each call, so request and operation always agree on it.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.model.iface.Request;

/**
 * A request of a GraphQL operation.
 */
public class GraphQLRequest implements Request {
    private final GraphQLOperation operation;
    private final String name;

    public GraphQLRequest(GraphQLOperation operation, String name) {
        this.operation = operation;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GraphQLOperation getOperation() {
        return operation;
    }

    public String getType() {
        return operation.getType();
    }
}
