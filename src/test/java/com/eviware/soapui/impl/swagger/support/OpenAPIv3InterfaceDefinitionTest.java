/*
 * Checks that an OpenAPI 3 definition loaded for a REST service keeps its operation and has its
 * $ref schemas replaced by their targets. A YAML template with one GET /pets operation is written
 * to a per-test directory, with a chosen response $ref and top-level block. The definition is then
 * loaded in three ways: through the service, through load with an extra definition part that
 * supplies a remote reference, and from a missing file.
 */
package com.eviware.soapui.impl.swagger.support;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.impl.wsdl.WsdlProject;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.media.Schema;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class OpenAPIv3InterfaceDefinitionTest {
    /**
     * The first %s is the $ref of the 200 response schema; the second is appended at top level,
     * such as a components block or nothing.
     */
    private static final String DEFINITION = """
            openapi: 3.0.3
            info: {title: Pets, version: '1'}
            paths:
              /pets:
                get:
                  operationId: listPets
                  responses:
                    '200':
                      description: ok
                      content:
                        application/json:
                          schema: {$ref: '%s'}
            %s""";

    @TempDir
    Path dir;

    /**
     * Each call overwrites api.yaml in the test's temporary directory and returns its file URI.
     */
    private String write(String ref, String components) throws Exception {
        return Files.writeString(dir.resolve("api.yaml"), DEFINITION.formatted(ref, components)).toUri().toString();
    }

    private static Schema<?> responseSchema(OpenAPI openAPI) {
        return openAPI.getPaths().get("/pets").getGet().getResponses().get("200").getContent().get("application/json").getSchema();
    }

    @Test
    void loadsTheServiceDefinition() throws Exception {
        String url = write("#/components/schemas/Pet", """
                components:
                  schemas:
                    Pet: {properties: {name: {type: string}}}
                """);
        RestServiceEx service = new RestServiceEx(new WsdlProject("p"), "svc", url);

        OpenAPI openAPI = ((OpenAPIv3InterfaceDefinition) service.getDefinitionContext().getInterfaceDefinition()).getOpenAPIDefinition();

        assertEquals("listPets", openAPI.getPaths().get("/pets").getGet().getOperationId());
        Schema<?> pet = openAPI.getComponents().getSchemas().get("Pet");
        assertEquals("string", pet.getProperties().get("name").getType());
        // The response schema exposes Pet's properties directly, so the $ref was resolved rather
        // than left in place.
        assertEquals("string", responseSchema(openAPI).getProperties().get("name").getType());
    }

    @Test
    void resolvesReferencesFromTheDefinitionParts() throws Exception {
        // The reference names a remote URL whose content is supplied as a definition part below,
        // so its resolution relies on that part.
        String url = write("http://localhost:1/schemas.yaml#/Pet", "");
        OpenAPIv3InterfaceDefinition definition = new OpenAPIv3InterfaceDefinition(new RestServiceEx(new WsdlProject("p"), "svc", url));
        definition.getDefinitionParts().add(new InterfaceDefinitionPart("http://localhost:1/schemas.yaml", """
                Pet: {properties: {name: {type: string}}}
                """));

        // The part is added before load, which is when the reference gets resolved.
        definition.load(new DefinitionLoader(url));

        assertEquals("string", responseSchema(definition.getOpenAPIDefinition()).getProperties().get("name").getType());
    }

    @Test
    void abortsWhenTheDefinitionCannotBeRead() {
        String url = dir.resolve("missing.yaml").toUri().toString();
        OpenAPIv3InterfaceDefinition definition = new OpenAPIv3InterfaceDefinition(new RestServiceEx(new WsdlProject("p"), "svc", url));

        // A read failure is wrapped: the message names the URL, and the cause is the
        // FileNotFoundException.
        Exception e = assertThrows(Exception.class, () -> definition.load(new DefinitionLoader(url)));

        assertEquals("Loading of OpenAPIv3 from [" + url + "] was aborted", e.getMessage());
        assertInstanceOf(FileNotFoundException.class, e.getCause());
    }
}
