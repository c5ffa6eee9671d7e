/*
 * Loads an OpenAPI 3 document: it reads the definition text from the loader's base URI, maps each
 * stored definition part's URL to its content, and parses both with ReadyApiOpenAPIParser so
 * references resolve against those parts. The parsed model is kept in a field and returned by
 * getOpenAPIDefinition. Any exception during loading is rethrown wrapped with a message naming the
 * base URI.
 */
package com.eviware.soapui.impl.swagger.support;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.parser.core.models.ParseOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenAPIv3InterfaceDefinition extends JsonSchemaBasedInterfaceDefinition<RestServiceEx> {
    private OpenAPI openAPI;

    public OpenAPIv3InterfaceDefinition(RestServiceEx restServiceEx) {
        super(restServiceEx);
    }

    @Override
    public OpenAPIv3InterfaceDefinition load(DefinitionLoader loader) throws Exception {
        try {
            String baseDefinitionURI = loader.getBaseURI();
            String definition = loader.loadDefinition(baseDefinitionURI);

            List<InterfaceDefinitionPart> interfaceDefinitionParts = getDefinitionParts();
            // With no definition parts nothing is parsed, and openAPI keeps its earlier value
            // (null if never loaded).
            if (interfaceDefinitionParts != null) {
                Map<String, String> externals = new HashMap<>();
                // Keyed by part URL, so two parts with the same URL leave only the later part's
                // content.
                interfaceDefinitionParts.forEach(part -> externals.put(part.getUrl(), part.getContent()));

                ReadyApiOpenAPIParser parser = new ReadyApiOpenAPIParser();
                ParseOptions options = new ParseOptions();
                // Unset defaults to full resolution; any value other than a case-insensitive
                // "true" turns it off.
                boolean resolveFully = Boolean.parseBoolean(System.getProperty("soapui.swagger.resolvefully", "true"));
                options.setResolveFully(resolveFully);
                options.setResolve(true);
                // If the parser returns another result type, the cast fails and the catch block
                // wraps the exception.
                ReadyApiSwaggerParseResult parseResult = (ReadyApiSwaggerParseResult) parser.readContents(definition,
                        externals, null, options);

                if (parseResult != null) {
                    openAPI = parseResult.getOpenAPI();
                }
            }
            return this;
        } catch (Exception e) {
            throw new Exception("Loading of OpenAPIv3 from [" + loader.getBaseURI() + "] was aborted", e);
        }
    }

    /**
     * Null until a load has parsed successfully.
     */
    public OpenAPI getOpenAPIDefinition() {
        return openAPI;
    }
}
