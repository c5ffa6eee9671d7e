package com.eviware.soapui.impl.graphql;

import java.util.List;

/**
 * The operations of one type (query or mutation) of a GraphQL service.
 */
public class GraphQLOperationGroup {
    private final String type;
    private final List<GraphQLOperation> operations;

    public GraphQLOperationGroup(String type, List<GraphQLOperation> operations) {
        this.type = type;
        this.operations = operations;
    }

    public String getType() {
        return type;
    }

    public List<GraphQLOperation> getOperations() {
        return operations;
    }
}
