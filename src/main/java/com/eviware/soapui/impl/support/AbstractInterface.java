/*
 * Keeps what every service shares: its project, its name, its endpoints and a DefinitionContext
 * for its definition URL. Subclasses supply only the interface type and a factory method for an
 * unloaded definition.
 */
package com.eviware.soapui.impl.support;

import com.eviware.soapui.impl.support.definition.InterfaceDefinition;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Interface;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The parts that every service shares: its project, name, endpoints and definition.
 */
public abstract class AbstractInterface implements Interface {
    private final WsdlProject project;
    private final String name;
    /**
     * Insertion-ordered set: an endpoint added twice is kept once, at its first place.
     */
    private final Set<String> endpoints = new LinkedHashSet<>();
    private final DefinitionContext definitionContext;

    protected AbstractInterface(WsdlProject project, String name, String definitionUrl) {
        this.project = project;
        this.name = name;
        // Passing a method reference rather than its result keeps subclass code from running
        // during this constructor; createInterfaceDefinition is first called when the definition
        // is asked for.
        this.definitionContext = new DefinitionContext(definitionUrl, this::createInterfaceDefinition);
    }

    /**
     * @return a new, not yet loaded definition of this service
     */
    protected abstract InterfaceDefinition createInterfaceDefinition();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public WsdlProject getProject() {
        return project;
    }

    @Override
    public DefinitionContext getDefinitionContext() {
        return definitionContext;
    }

    @Override
    public void addEndpoint(String endpoint) {
        endpoints.add(endpoint);
    }

    @Override
    public String[] getEndpoints() {
        return endpoints.toArray(new String[0]);
    }
}
