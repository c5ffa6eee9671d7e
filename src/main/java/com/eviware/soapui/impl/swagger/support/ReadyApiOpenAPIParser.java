/*
 * Parses OpenAPI 3 text and, when the options ask for it, resolves its references in the order
 * paths, components, then operations. Resolution uses a cache that serves refs into supplied
 * external documents from their given text and passes all other refs to the normal lookup.
 * Messages from deserialization, parsing and resolving are gathered in one result.
 */
package com.eviware.soapui.impl.swagger.support;

import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.parser.OpenAPIResolver;
import io.swagger.v3.parser.OpenAPIV3Parser;
import io.swagger.v3.parser.ResolverCache;
import io.swagger.v3.parser.core.models.AuthorizationValue;
import io.swagger.v3.parser.core.models.ParseOptions;
import io.swagger.v3.parser.core.models.SwaggerParseResult;
import io.swagger.v3.parser.models.RefFormat;
import io.swagger.v3.parser.processors.ComponentsProcessor;
import io.swagger.v3.parser.processors.OperationProcessor;
import io.swagger.v3.parser.processors.PathsProcessor;
import io.swagger.v3.parser.util.DeserializationUtils;
import io.swagger.v3.parser.util.ResolverFully;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses an OpenAPI 3 definition given as text. A $ref into one of the given external documents (URL to content)
 * is resolved from that content, without reading the URL.
 */
public class ReadyApiOpenAPIParser extends OpenAPIV3Parser {

    public SwaggerParseResult readContents(String definition, Map<String, String> externals,
                                           List<AuthorizationValue> auth, ParseOptions options) {
        ReadyApiSwaggerParseResult result = new ReadyApiSwaggerParseResult();
        // The text has no location of its own, so null is passed as its location; deserialization
        // problems go straight into result.
        SwaggerParseResult parsed = parseJsonNode(null,
                DeserializationUtils.deserializeIntoTree(definition, null, options, result), options);
        OpenAPI openAPI = parsed.getOpenAPI();
        result.addMessages(parsed.getMessages());
        result.setOpenAPI(openAPI);
        // Without a parsed model, or with resolving turned off, the result carries only the parse
        // messages.
        if (openAPI != null && options.isResolve()) {
            // what OpenAPIResolver.resolve() does, with a cache that knows the external documents
            Set<String> messages = new HashSet<>();
            ResolverCache cache = new ExternalsResolverCache(openAPI, auth, messages, options, externals);
            new PathsProcessor(cache, openAPI, new OpenAPIResolver.Settings()).processPaths();
            new ComponentsProcessor(openAPI, cache).processComponents();
            OperationProcessor operationProcessor = new OperationProcessor(cache, openAPI);
            // A definition with no paths section skips operation processing.
            if (openAPI.getPaths() != null) {
                openAPI.getPaths().values().forEach(path -> path.readOperations().forEach(operationProcessor::processOperation));
            }
            // Resolver messages are collected in a set, so each appears once, in no set order.
            result.addMessages(List.copyOf(messages));
            if (options.isResolveFully()) {
                new ResolverFully(options).resolveFully(openAPI);
            }
        }
        return result;
    }

    private static class ExternalsResolverCache extends ResolverCache {
        private final Map<String, String> externals;

        ExternalsResolverCache(OpenAPI openAPI, List<AuthorizationValue> auth, Set<String> messages,
                               ParseOptions options, Map<String, String> externals) {
            super(openAPI, auth, null, messages, options);
            this.externals = externals;
        }

        @Override
        public <T> T loadRef(String ref, RefFormat refFormat, Class<T> expectedType) {
            // Splits at the first "#/": "common.yaml#/components/schemas/Pet" gives the document
            // key "common.yaml" and the pointer "components/schemas/Pet"; a ref with no "#/" gives
            // the document key alone.
            String[] parts = ref.split("#/", 2);
            // The key must match the ref's document part exactly as written for the supplied text
            // to be used.
            String content = externals.get(parts[0]);
            if (content == null) {
                return super.loadRef(ref, refFormat, expectedType);
            }
            JsonNode node = DeserializationUtils.deserializeIntoTree(content, parts[0], getParseOptions(), new SwaggerParseResult());
            if (parts.length > 1) {
                // Makes the rest a JSON Pointer, here "/components/schemas/Pet", and selects that
                // node; without a pointer, the whole document is deserialized.
                node = node.at("/" + parts[1]);
            }
            T result = DeserializationUtils.deserialize(node, parts[0], expectedType, openapi31);
            updateLocalRefs(parts[0], result);
            return result;
        }
    }
}
