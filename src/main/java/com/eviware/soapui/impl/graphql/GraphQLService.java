/*
 * Models a service whose definition is a GraphQL schema at a URL. The inherited definition context
 * creates a GraphQLInterfaceDefinition and loads it on first use. getOperationList then turns the
 * fields of the query and mutation root types into operations, with queries first.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.support.GraphQLInterfaceDefinition;
import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.InterfaceDefinition;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.ready.core.Logging;

import graphql.language.FieldDefinition;
import graphql.language.TypeDefinition;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A service described by a GraphQL schema.
 */
public class GraphQLService extends AbstractInterface {

    public GraphQLService(WsdlProject project, String name, String definitionUrl) {
        super(project, name, definitionUrl);
    }

    @Override
    public String getInterfaceType() {
        return "graphql";
    }

    @Override
    protected InterfaceDefinition createInterfaceDefinition() {
        return new GraphQLInterfaceDefinition();
    }

    /**
     * @return the fields of the schema's query and mutation types, as operations
     */
    public List<GraphQLOperation> getOperationList() {
        List<GraphQLOperation> operations = new ArrayList<>();
        try {
            // The first call loads and parses the schema; a failure here, or a definition of
            // another class, ends up in the catch below.
            TypeDefinitionRegistry registry = ((GraphQLInterfaceDefinition) getDefinitionContext().getInterfaceDefinition()).getGraphQLDefinition();
            addOperations(registry, GraphQLOperationGroupEnumConfig.QUERY.toString(), operations);
            addOperations(registry, GraphQLOperationGroupEnumConfig.MUTATION.toString(), operations);
        } catch (Exception e) {
            // Errors are logged, not thrown: the caller gets whatever operations were collected
            // before the failure, possibly none.
            Logging.logError(e);
        }
        return operations;
    }

    private void addOperations(TypeDefinitionRegistry registry, String type, List<GraphQLOperation> operations) {
        TypeDefinition<?> typeDefinition = GraphQLUtils.getOperationsDefinition(registry, type);
        // A schema without this root type adds nothing.
        if (typeDefinition == null) {
            return;
        }
        for (Object child : typeDefinition.getChildren()) {
            // Only field definitions become operations; other children of the type definition are
            // skipped.
            if (child instanceof FieldDefinition) {
                operations.add(new GraphQLOperation(this, ((FieldDefinition) child).getName(), type));
            }
        }
    }
}
