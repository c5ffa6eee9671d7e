/*
 * Builds the outline tree for a GraphQL schema definition view: initInspectionTree parses the SDL
 * text into a type registry, then appends one group node per category under the inherited
 * rootNode, each with a child node per named item. Categories are appended in a fixed order: the
 * schema block, the query, mutation and subscription root types with their fields, then object
 * types, custom scalars, interfaces, unions, enums, input types and directives. Item nodes carry
 * the zero-based source line from getLineNumber, while the Types, Scalars, Interfaces, Union,
 * Enumeration, Input and Directives group nodes get -1.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import graphql.language.DirectiveDefinition;
import graphql.language.EnumTypeDefinition;
import graphql.language.FieldDefinition;
import graphql.language.InputObjectTypeDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.Node;
import graphql.language.ObjectTypeDefinition;
import graphql.language.OperationTypeDefinition;
import graphql.language.ScalarTypeDefinition;
import graphql.language.SchemaDefinition;
import graphql.language.TypeDefinition;
import graphql.language.UnionTypeDefinition;
import graphql.schema.idl.ScalarInfo;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.errors.SchemaProblem;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

public class GraphQLSchemaContentPanel extends AbstractDefinitionContentPanel<GraphQLService> {

    private static final MessageSupport messages = MessageSupport.getMessages(GraphQLSchemaContentPanel.class);

    public GraphQLSchemaContentPanel( GraphQLService definition ) {
        super( definition, null );
    }

    @Override
    protected JLabel getHelpLinkLabel() {
        return UISupport.createLabelLink("/apis/organize/graphql.html", messages.get("GraphQLDefinitionContentPanel.LearnAbout"));
    }

    @Override
    public String getViewName() {
        return "";
    }

    @Override
    protected boolean isResetCaretPosition() {
        return false;
    }

    /**
     * Parse failures stop here before any node is added. An InvalidDefinitionException, which
     * includes SDL without a schema block as rejected by GraphQLUtils.getGraphQLDefinition, is
     * shown through its own show method. A SchemaProblem is shown as an error dialog with its
     * message.
     */
    @Override
    protected void initInspectionTree(String url, String content) {
        TypeDefinitionRegistry definitionRegistry;

            try {
                definitionRegistry = GraphQLUtils.getGraphQLDefinition( content );
            } catch (InvalidDefinitionException e) {
                e.show();
                return;
            } catch (SchemaProblem e) {
                UISupport.showErrorMessage(e.getMessage());
                return;
            }

            // The schema block is looked up once and shared: mapSchema lists its entries, and the
            // three operation lookups below resolve the types it names. Both accept null by adding
            // nothing.
            SchemaDefinition schemaDefinition = definitionRegistry.schemaDefinition().orElse( null );
            mapSchema(schemaDefinition);

            // Root types are resolved through the schema block, not by conventional type names, so
            // schema { query: RootQuery } puts RootQuery's fields under Queries. An operation kind
            // that is absent from the block produces no group.
            ObjectTypeDefinition queryTypeDefinition = getOperationTypeDefinitionByName(definitionRegistry, schemaDefinition, "query" );
            ObjectTypeDefinition mutationTypeDefinition = getOperationTypeDefinitionByName(definitionRegistry, schemaDefinition, "mutation" );
            ObjectTypeDefinition subscriptionTypeDefinition = getOperationTypeDefinitionByName(definitionRegistry, schemaDefinition, "subscription" );

            mapOperationsType(queryTypeDefinition , "Queries");
            mapOperationsType(mutationTypeDefinition , "Mutations");
            mapOperationsType(subscriptionTypeDefinition , "Subscriptions");

            // All object types are listed here, so root operation types such as RootQuery appear
            // again under Types, besides their Queries, Mutations or Subscriptions group.
            mapTypes( definitionRegistry.getTypes( ObjectTypeDefinition.class ), "Types" );
            mapScalars( definitionRegistry );
            mapTypes( definitionRegistry.getTypes( InterfaceTypeDefinition.class ), "Interfaces" );
            mapTypes( definitionRegistry.getTypes( UnionTypeDefinition.class ), "Union" );
            mapTypes( definitionRegistry.getTypes( EnumTypeDefinition.class ), "Enumeration" );
            mapTypes( definitionRegistry.getTypes( InputObjectTypeDefinition.class ), "Input" );
            mapDirectives( definitionRegistry );
    }

    /**
     * Matches the operation keyword exactly against the schema block's entries and returns the
     * registry type bound to it. Returns null when there is no schema block, no such entry, or no
     * declared type with the bound name.
     */
    private ObjectTypeDefinition getOperationTypeDefinitionByName( final TypeDefinitionRegistry definitionRegistry, final SchemaDefinition schemaDefinition, final String name ) {
        if( schemaDefinition == null) {
            return null;
        }
        OperationTypeDefinition operationTypeDefinition = schemaDefinition.getOperationTypeDefinitions().stream().filter( definition -> definition.getName().equals( name ) ).findFirst().orElse( null );
        if (operationTypeDefinition != null) {
            return (ObjectTypeDefinition) definitionRegistry.types().get( operationTypeDefinition.getTypeName().getName() );
        }

        return null;
    }

    /**
     * Adds a Schema node whose children are the block's operation entries in declaration order,
     * each labelled with its keyword, e.g. query and mutation for schema { query: Q mutation: M }.
     */
    private void mapSchema(final SchemaDefinition schemaDefinition ) {
        if( schemaDefinition == null ) {
            return;
        }
        DefaultMutableTreeNode schemaNode = new DefaultMutableTreeNode( new BaseInspectItem( "Schema",
                "",
                    0,
                getLineNumber( schemaDefinition ) ) );

        rootNode.add( schemaNode );

        for( OperationTypeDefinition typeDefinition : schemaDefinition.getOperationTypeDefinitions() ) {
            DefaultMutableTreeNode operationNode = new DefaultMutableTreeNode( new BaseInspectItem(typeDefinition.getName(),
                    "",
                    0,
                    getLineNumber( typeDefinition ) ) );

            schemaNode.add( operationNode );
        }
    }

    /**
     * The group node takes the caller's label and the root type's own line, with one child per
     * field of that type; a null type adds nothing.
     */
    private void mapOperationsType(final ObjectTypeDefinition objectType, String name ) {
        if( objectType == null ) {
            return;
        }
        DefaultMutableTreeNode operationsNode = new DefaultMutableTreeNode( new BaseInspectItem(name,
                "",
                0,
                getLineNumber( objectType ) ) );

        rootNode.add( operationsNode );
        for( FieldDefinition fieldDefinition : objectType.getFieldDefinitions() ) {
            DefaultMutableTreeNode operationNode = new DefaultMutableTreeNode( new BaseInspectItem(fieldDefinition.getName(),
                    "",
                    0,
                    getLineNumber( fieldDefinition ) ) );

            operationsNode.add( operationNode );
        }
    }

    /**
     * Shared by five categories; a null or empty list adds no group node, so categories missing
     * from the schema leave no empty headings.
     */
    private void mapTypes( final List<? extends TypeDefinition> typeDefinitions, String name) {
        if( typeDefinitions == null || typeDefinitions.isEmpty() ) {
            return;
        }
        DefaultMutableTreeNode typesNode = new DefaultMutableTreeNode( new BaseInspectItem(name,
                "",
                0,
                -1 ) );

        rootNode.add( typesNode );
        for( TypeDefinition typeDefinition : typeDefinitions ) {
            DefaultMutableTreeNode typeNode = new DefaultMutableTreeNode( new BaseInspectItem(typeDefinition.getName(),
                    "",
                    0,
                    getLineNumber( typeDefinition ) ) );

            typesNode.add( typeNode );
        }
    }

    private void mapScalars( TypeDefinitionRegistry definitionRegistry ) {
        Collection<ScalarTypeDefinition> scalars = definitionRegistry.scalars().values();
        // Built-in standard scalars are removed so that only scalars declared in the SDL are
        // listed. For example, SDL declaring scalar Date yields a Scalars group with the single
        // child Date, and SDL with no scalar declarations adds no group.
        scalars.removeAll( ScalarInfo.STANDARD_SCALAR_DEFINITIONS.values() );
        if( scalars.isEmpty() ) {
            return;
        }
        DefaultMutableTreeNode scalarsNode = new DefaultMutableTreeNode( new BaseInspectItem("Scalars",
                "",
                0,
                -1 ) );

        rootNode.add( scalarsNode );
        for( ScalarTypeDefinition scalarDefinition : scalars ) {
            DefaultMutableTreeNode scalarNode = new DefaultMutableTreeNode( new BaseInspectItem(scalarDefinition.getName(),
                    "",
                    0,
                    getLineNumber( scalarDefinition ) ) );

            scalarsNode.add( scalarNode );
        }
    }

    /**
     * Lists the registry's directive definitions in the map's iteration order under a Directives
     * group, or adds nothing when the map is null or empty.
     */
    private void mapDirectives( TypeDefinitionRegistry definitionRegistry ) {
        Map<String, DirectiveDefinition> directiveDefinitions = definitionRegistry.getDirectiveDefinitions();
        if( directiveDefinitions == null || directiveDefinitions.isEmpty() ) {
            return;
        }

        DefaultMutableTreeNode directivesNode = new DefaultMutableTreeNode( new BaseInspectItem("Directives",
                "",
                0,
                -1 ) );

        rootNode.add( directivesNode );
        for( DirectiveDefinition directive : directiveDefinitions.values() ) {
            DefaultMutableTreeNode directiveNode = new DefaultMutableTreeNode( new BaseInspectItem(directive.getName(),
                    "",
                    0,
                    getLineNumber( directive ) ) );

            directivesNode.add( directiveNode );
        }
    }

    /**
     * Converts the parser's one-based line to the zero-based value stored in the tree items, so a
     * definition on the first line of the text maps to 0.
     */
    private int getLineNumber( Node namedNode ) {
        return namedNode.getSourceLocation().getLine() - 1;
    }
}
