package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.definition.InterfaceDefinition;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.model.iface.Interface;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON or YAML definition of a service: its main document, read by load, and the other documents it refers to.
 */
public abstract class JsonSchemaBasedInterfaceDefinition<T extends Interface> implements InterfaceDefinition {
    private final T iface;
    private final List<InterfaceDefinitionPart> definitionParts = new ArrayList<>();

    protected JsonSchemaBasedInterfaceDefinition(T iface) {
        this.iface = iface;
    }

    /**
     * @return the definition's other documents, to be filled before load
     */
    public List<InterfaceDefinitionPart> getDefinitionParts() {
        return definitionParts;
    }
}
