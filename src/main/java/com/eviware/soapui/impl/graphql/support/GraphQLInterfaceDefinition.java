/*
 * Holds the parsed schema of a GraphQL service: load reads the whole document at the loader's base
 * URI, parses it with GraphQLUtils and keeps the registry, which stays null until a load succeeds.
 */
package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinition;

import graphql.schema.idl.TypeDefinitionRegistry;

/**
 * The schema of a GraphQL service, read from its definition URL.
 */
public class GraphQLInterfaceDefinition implements InterfaceDefinition {
    private TypeDefinitionRegistry graphQLDefinition;

    @Override
    public GraphQLInterfaceDefinition load(DefinitionLoader loader) throws Exception {
        // A read or parse failure propagates and leaves any earlier registry in place.
        graphQLDefinition = GraphQLUtils.getGraphQLDefinition(loader.loadDefinition(loader.getBaseURI()));
        return this;
    }

    public TypeDefinitionRegistry getGraphQLDefinition() {
        return graphQLDefinition;
    }
}
