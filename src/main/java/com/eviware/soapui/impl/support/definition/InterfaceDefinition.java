package com.eviware.soapui.impl.support.definition;

/**
 * The definition of a service, read through a loader.
 */
public interface InterfaceDefinition {
    InterfaceDefinition load(DefinitionLoader loader) throws Exception;
}
