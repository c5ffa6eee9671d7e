/*
 * Holds one definition document as its URL and its text, already read;
 * AbstractDefinitionContentPanel shows this text instead of reading the URL.
 */
package com.eviware.soapui.impl.support.definition;

/**
 * One document of a definition.
 */
public class InterfaceDefinitionPart {
    private final String url;
    private final String content;

    public InterfaceDefinitionPart(String url, String content) {
        this.url = url;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
