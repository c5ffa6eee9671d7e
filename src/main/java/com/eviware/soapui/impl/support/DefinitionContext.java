/*
 * Loads a service's definition lazily: the first getInterfaceDefinition call creates a definition
 * from the factory and loads it from the URL, and later calls return that same object.
 */
package com.eviware.soapui.impl.support;

import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinition;

import java.util.function.Supplier;

/**
 * The definition of a service at its URL, loaded once on first use.
 */
public class DefinitionContext {
    private final String url;
    private final Supplier<? extends InterfaceDefinition> definitionFactory;
    private InterfaceDefinition interfaceDefinition;

    public DefinitionContext(String url, Supplier<? extends InterfaceDefinition> definitionFactory) {
        this.url = url;
        this.definitionFactory = definitionFactory;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Synchronized so that concurrent first calls load only once; if load throws, nothing is
     * stored, and the next call retries with a fresh definition.
     */
    public synchronized InterfaceDefinition getInterfaceDefinition() throws Exception {
        if (interfaceDefinition == null) {
            interfaceDefinition = definitionFactory.get().load(new DefinitionLoader(url));
        }
        return interfaceDefinition;
    }
}
