/*
 * Static helpers built on graphql-java that parse and check SDL text, reformat schema and query
 * text, and classify requests, operations and operation groups as query or mutation by their type
 * string. The navigation helpers chain together: getTypeDefinitionRegistry supplies the registry,
 * getOperationsDefinition picks a root type from the schema block, getOperationDefinition picks a
 * field on it, and getTypeDefinition or getTypeName resolves that field's type. Most lookups
 * report a missing piece as null or an empty Optional.
 */
package com.eviware.soapui.impl.graphql.utils;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.graphql.support.GraphQLInterfaceDefinition;
import com.eviware.soapui.impl.support.DefinitionContext;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;

import graphql.language.AstPrinter;
import graphql.language.Document;
import graphql.language.EnumTypeDefinition;
import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.OperationTypeDefinition;
import graphql.language.ScalarTypeDefinition;
import graphql.language.SchemaDefinition;
import graphql.language.Type;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.parser.Parser;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphqlTypeComparatorRegistry;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.SchemaPrinter;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.UnExecutableSchemaGenerator;
import graphql.schema.idl.errors.SchemaProblem;

import java.util.Optional;

import javax.annotation.Nullable;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GraphQLUtils {

    private static final Logger logger = LogManager.getLogger(GraphQLUtils.class);

    private static final MessageSupport messages = MessageSupport.getMessages(GraphQLUtils.class);

    /**
     * Parse errors propagate as the unchecked SchemaProblem. Only syntactically valid SDL without
     * a schema block becomes InvalidDefinitionException, so type Query { a: Int } on its own is
     * rejected.
     */
    @Nullable
    public static TypeDefinitionRegistry getGraphQLDefinition( String graphQLDefinition ) throws InvalidDefinitionException {
        TypeDefinitionRegistry definition = new SchemaParser().parse( graphQLDefinition );
        if( definition != null && !definition.schemaDefinition().isPresent()) { // if no exception fired but there is no schema, it means that not correct definition passed
            throw new InvalidDefinitionException( messages.get("GraphQLUtils.Error.NoSchemaInDefinition") );
        }

        return definition;
    }

    /**
     * Looser than getGraphQLDefinition: any text the SDL parser accepts passes, even without a
     * schema block. Null or empty input gives false without parsing, and only SchemaProblem is
     * caught, so other runtime exceptions reach the caller.
     */
    public static boolean seemsToBeGraphQLSchema (String content) {
        if (StringUtils.isNullOrEmpty(content)) {
            return false;
        }
        try {
            new SchemaParser().parse( content );
        } catch (SchemaProblem problem) {
            return false;
        }
        return true;
    }

    /**
     * Parses the SDL, builds a schema without runtime wiring, and prints it with directives,
     * declared scalars and the schema block, but without extended scalar or introspection types.
     * Nothing is caught, so failures from parsing or schema building reach the caller.
     */
    public static String formatGraphQLSchema( final String content ) {
        final SchemaParser schemaParser = new SchemaParser();
        final TypeDefinitionRegistry definitionRegistry = schemaParser.parse( content );
        final GraphQLSchema graphQLSchema = UnExecutableSchemaGenerator.makeUnExecutableSchema( definitionRegistry );
        SchemaPrinter.Options options = SchemaPrinter.Options
                .defaultOptions()
                .includeDirectives(true)
                .includeExtendedScalarTypes(false)
                .includeIntrospectionTypes(false)
                .includeScalarTypes(true)
                .includeSchemaDefintion(true)
                .setComparators( GraphqlTypeComparatorRegistry.AS_IS_REGISTRY ); // means that no order will be used while printing and types will be printed as is from definition registry
        return new SchemaPrinter( options ).print( graphQLSchema );
    }

    /**
     * Each overload reads its owner's type string and defers to the String versions, so all three
     * kinds share one comparison.
     */
    public static boolean isQuery( final GraphQLRequest request ) {
        return isQuery( request.getType() );
    }

    public static boolean isMutation( final GraphQLRequest request ) {
        return isMutation( request.getType() );
    }

    public static boolean isQuery( final GraphQLOperation operation ) {
        return isQuery( operation.getType() );
    }

    public static boolean isMutation( final GraphQLOperation operation ) {
        return isMutation( operation.getType() );
    }

    public static boolean isQuery( final GraphQLOperationGroup operationGroup ) {
        return isQuery( operationGroup.getType() );
    }

    public static boolean isMutation( final GraphQLOperationGroup operationGroup ) {
        return isMutation( operationGroup.getType() );
    }

    /**
     * The string is compared with the text of the config enum's QUERY constant; any other value
     * gives false.
     */
    public static boolean isQuery( final String type ) {
        return StringUtils.sameString( type, GraphQLOperationGroupEnumConfig.QUERY.toString() );
    }

    public static boolean isMutation( final String type ) {
        return StringUtils.sameString( type, GraphQLOperationGroupEnumConfig.MUTATION.toString() );
    }

    /**
     * Parses the text as an executable GraphQL document and prints the AST in normalized form;
     * syntax errors are not caught here.
     */
    public static String formatGraphQLQueryString(final String queryString ) {
        final Parser parser = new Parser();
        final Document document = parser.parseDocument( queryString );
        return AstPrinter.printAst( document );
    }

    public static TypeDefinitionRegistry getTypeDefinitionRegistry( final Request request ) {
        final Operation operation = request.getOperation();
        if( operation == null ) {
            return null;
        }

        return GraphQLUtils.getTypeDefinitionRegistry( operation.getInterface() );
    }

    /**
     * Only interfaces whose type string is graphql are handled; others give null. Any exception
     * while obtaining or casting the definition, or while reading its registry, is logged and
     * returned as null.
     */
    public static TypeDefinitionRegistry getTypeDefinitionRegistry( final Interface iface ) {
        if( !StringUtils.sameString( iface.getInterfaceType(), "graphql" ) ) {
            return null;
        }

        DefinitionContext definitionContext = iface.getDefinitionContext();
        try {
            GraphQLInterfaceDefinition gqlInterfaceDefinition = (GraphQLInterfaceDefinition) definitionContext.getInterfaceDefinition();
            return gqlInterfaceDefinition.getGraphQLDefinition();
        } catch( Exception e ) {
            logger.error( e.getMessage(), e );
            return null;
        }
    }

    /**
     * With schema { mutation: M }, the argument mutation returns the definition of M. Returns null
     * when there is no schema block, no entry with that keyword, or no type with the bound name.
     */
    public static TypeDefinition getOperationsDefinition( final TypeDefinitionRegistry definitionRegistry, final String operationsType ) {
        Optional<SchemaDefinition> schemaDefinition = definitionRegistry.schemaDefinition();
        if( !schemaDefinition.isPresent() ) {
            return null;
        }

        Optional<OperationTypeDefinition> operationTypeDefinition = schemaDefinition.get().getOperationTypeDefinitions()
                .stream()
                .filter( currentTypeDefinition -> currentTypeDefinition.getName().equals( operationsType ) )
                .findFirst();
        if( !operationTypeDefinition.isPresent() ) {
            return null;
        }

        Optional<TypeDefinition> typeDefinition = definitionRegistry.getType( operationTypeDefinition.get().getTypeName() );
        return typeDefinition.orElse( null );
    }

    /**
     * Returns the first child that is a field with the given name, skipping non-field children. A
     * null type, which getOperationsDefinition returns on a miss, gives null, so the two calls
     * chain safely.
     */
    public static FieldDefinition getOperationDefinition( final TypeDefinition typeDefinition, final String operationName ) {
        if( typeDefinition == null ) {
            return null;
        }

        for( Object o : typeDefinition.getChildren() ) {
            if( o instanceof FieldDefinition && ((FieldDefinition)o).getName().equals( operationName )  ) {
                return (FieldDefinition)o;
            }
        }
        return null;
    }

    /**
     * Unwraps NonNull and List recursively, so [User!]! goes NonNull, List, NonNull, then looks up
     * User. An unknown name or an unrecognized Type subclass gives an empty Optional.
     */
    public static Optional<TypeDefinition> getTypeDefinition( final TypeDefinitionRegistry definitionRegistry, final Type type ) {
        if( type instanceof TypeName ) {
            String typeName = ((TypeName)type).getName();
            return definitionRegistry.getType( typeName );
        } else if( type instanceof NonNullType ) {
            return getTypeDefinition( definitionRegistry, ((NonNullType)type).getType() );
        } else if( type instanceof ListType ) {
            return getTypeDefinition( definitionRegistry, ((ListType)type).getType() );
        } else {
            return Optional.empty();
        }
    }

    /**
     * Any known type other than a scalar or an enum counts, so interfaces, unions and input
     * objects also return true; an unknown name gives false.
     */
    public static boolean isObjectType( final TypeDefinitionRegistry definitionRegistry, final String typeName) {
        Optional<TypeDefinition> typeDefinition = definitionRegistry.getType( typeName );
        if( typeDefinition.isPresent() ) {
            if( typeDefinition.get() instanceof ScalarTypeDefinition || typeDefinition.get() instanceof EnumTypeDefinition  ) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get string representation of a GraphQL type
     *
     * @param type this type will be converted to string representation
     * @return string representation of type
     */
    public static String getTypeName(final Type type) {
        // Uses the same unwrapping as getTypeDefinition, so [Int!]! and Int both give Int, and an
        // unrecognized Type gives an empty string.
        if (type instanceof TypeName) {
            return ((TypeName)type).getName();
        } else if (type instanceof NonNullType) {
            return getTypeName(((NonNullType) type).getType());
        } else if (type instanceof ListType) {
            return getTypeName(((ListType) type).getType());
        } else {
            return "";
        }
    }
}
