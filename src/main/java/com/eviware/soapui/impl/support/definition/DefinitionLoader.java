/*
 * Reads the definition document at a URL as one UTF-8 string; the base URI is only carried for
 * callers, and loadDefinition reads whatever URI it is given.
 */
package com.eviware.soapui.impl.support.definition;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Reads the documents of a definition from file: or http(s): URLs.
 */
public class DefinitionLoader {
    private final String baseURI;

    public DefinitionLoader(String baseURI) {
        this.baseURI = baseURI;
    }

    public String getBaseURI() {
        return baseURI;
    }

    public String loadDefinition(String uri) throws IOException {
        // A URI without a protocol fails with MalformedURLException, which is an IOException.
        return IOUtils.toString(new URL(uri), StandardCharsets.UTF_8);
    }
}
