/*
 * Holds one operation of a GraphQL service as the name of a root-type field, together with the
 * type it came from; GraphQLService creates one per field, and GraphQLRequest reads the type
 * through it.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.model.iface.Operation;

/**
 * A query or mutation of a GraphQL service.
 */
public class GraphQLOperation implements Operation {
    private final GraphQLService service;
    private final String name;
    private final String type;

    public GraphQLOperation(GraphQLService service, String name, String type) {
        this.service = service;
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GraphQLService getInterface() {
        return service;
    }

    public String getType() {
        return type;
    }
}
