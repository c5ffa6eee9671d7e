/*
 * Exercises the GraphQL helpers against a small inline schema and a library schema resource loaded
 * through a GraphQLService. The tests cover parsing, including the error for a definition without
 * a schema block, the schema-looking check, and formatting of schema and query text. They also
 * check telling queries from mutations across requests, operations, groups and plain strings,
 * reaching a service's type registry and operation list, and walking from a root operations type
 * to a field and its named type.
 */
package com.eviware.soapui.impl.graphql.utils;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.InterfaceDefinition;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.wsdl.WsdlProject;

import graphql.language.FieldDefinition;
import graphql.language.TypeDefinition;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GraphQLUtilsTest {
    /**
     * Holds both a schema block and the Query type it names, which is the minimum the parser
     * accepts here.
     */
    private static final String SMALL = "schema { query: Query } type Query { a: Int }";
    private final WsdlProject project = new WsdlProject("p");
    private final GraphQLService service = new GraphQLService(project, "library",
            getClass().getResource("/graphql/library.graphqls").toString());

    @Test
    void parsesChecksAndFormats() throws Exception {
        // The schema block is required: the same type without one throws
        // InvalidDefinitionException just below.
        assertTrue(GraphQLUtils.getGraphQLDefinition(SMALL).getType("Query").isPresent());
        InvalidDefinitionException e = assertThrows(InvalidDefinitionException.class,
                () -> GraphQLUtils.getGraphQLDefinition("type Query { a: Int }"));
        assertEquals("The GraphQL definition holds no schema definition", e.getMessage());

        assertTrue(GraphQLUtils.seemsToBeGraphQLSchema(SMALL));
        // An unclosed type body and an empty string are both rejected, so the check is more than a
        // non-empty test.
        assertFalse(GraphQLUtils.seemsToBeGraphQLSchema("type Query {"));
        assertFalse(GraphQLUtils.seemsToBeGraphQLSchema(""));

        assertEquals("schema {\n  query: Query\n}\n\ntype Query {\n  a: Int\n}\n", GraphQLUtils.formatGraphQLSchema(SMALL));
        // The shorthand "{...}" query gains an explicit "query" keyword, two-space indentation and
        // a space after the argument colon.
        assertEquals("query {\n  a(x: 1) {\n    b\n  }\n}\n", GraphQLUtils.formatGraphQLQueryString("{a(x:1){b}}"));
    }

    @Test
    void tellsQueriesFromMutations() {
        GraphQLOperation query = new GraphQLOperation(service, "books", "query");
        GraphQLOperation mutation = new GraphQLOperation(service, "addBook", "mutation");
        // isQuery accepts a request and judges it by its operation's type; isMutation on the same
        // request is false.
        assertTrue(GraphQLUtils.isQuery(new GraphQLRequest(query, "r")));
        assertFalse(GraphQLUtils.isMutation(new GraphQLRequest(query, "r")));
        assertTrue(GraphQLUtils.isMutation(mutation));
        assertFalse(GraphQLUtils.isQuery(mutation));
        // A group is judged by its type string alone; an empty operation list is enough.
        assertTrue(GraphQLUtils.isQuery(new GraphQLOperationGroup("query", Collections.emptyList())));
        assertFalse(GraphQLUtils.isMutation(new GraphQLOperationGroup("query", Collections.emptyList())));
        // "subscription" is not counted as a query.
        assertFalse(GraphQLUtils.isQuery("subscription"));
    }

    @Test
    void reachesTheServiceSchemaAndItsOperations() {
        GraphQLOperation books = service.getOperationList().get(0);
        // Query fields come first in schema order, then mutation fields; bookAdded, the library
        // schema's subscription field, is not listed.
        assertEquals("books:query item:query addBook:mutation", service.getOperationList().stream()
                .map(o -> o.getName() + ":" + o.getType()).collect(Collectors.joining(" ")));
        TypeDefinitionRegistry registry = GraphQLUtils.getTypeDefinitionRegistry(new GraphQLRequest(books, "r"));
        assertTrue(registry.getType("Book").isPresent());
        // An unreadable definition URL yields an empty list rather than an exception.
        assertTrue(new GraphQLService(project, "missing", "file:/no/such.graphqls").getOperationList().isEmpty());

        // The definition factory fails the test if called, so the null result below proves
        // getTypeDefinitionRegistry answers for a non-GraphQL interface without loading its
        // definition.
        AbstractInterface rest = new AbstractInterface(project, "rest", "file:/x") {
            public String getInterfaceType() {
                return "rest";
            }

            protected InterfaceDefinition createInterfaceDefinition() {
                throw new AssertionError("not a GraphQL service");
            }
        };
        assertNull(GraphQLUtils.getTypeDefinitionRegistry(rest));
    }

    @Test
    void navigatesTheSchema() throws Exception {
        TypeDefinitionRegistry registry = GraphQLUtils.getTypeDefinitionRegistry(service);
        TypeDefinition<?> queryType = GraphQLUtils.getOperationsDefinition(registry, "query");
        assertEquals("Query", queryType.getName());
        // SMALL declares no mutation root, so the lookup gives null.
        assertNull(GraphQLUtils.getOperationsDefinition(GraphQLUtils.getGraphQLDefinition(SMALL), "mutation"));

        FieldDefinition books = GraphQLUtils.getOperationDefinition(queryType, "books");
        assertNull(GraphQLUtils.getOperationDefinition(queryType, "nope"));
        // A null type definition gives null rather than throwing.
        assertNull(GraphQLUtils.getOperationDefinition(null, "books"));
        // Both helpers reach the named type Book from the field's declared type.
        assertEquals("Book", GraphQLUtils.getTypeDefinition(registry, books.getType()).get().getName());
        assertEquals("Book", GraphQLUtils.getTypeName(books.getType()));

        assertTrue(GraphQLUtils.isObjectType(registry, "Book"));
        // Only object types qualify: the enum Genre, the scalar Date and an unknown name all give
        // false.
        assertFalse(GraphQLUtils.isObjectType(registry, "Genre"));
        assertFalse(GraphQLUtils.isObjectType(registry, "Date"));
        assertFalse(GraphQLUtils.isObjectType(registry, "Missing"));
    }
}
