/*
 * Holds a project's name, its active environment, which starts as Default, and its virtual
 * services in a name-keyed map that keeps insertion order; callers see the services only through
 * an unmodifiable view.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.mock.WsdlMockService;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.environment.Environment;
import com.eviware.soapui.model.mock.MockService;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A project: its environments and its virtual services.
 */
public class WsdlProject implements ModelItem {
    private static final String DEFAULT_ENVIRONMENT = "Default";

    private final String name;
    private Environment activeEnvironment = () -> DEFAULT_ENVIRONMENT;
    /**
     * Adding a service under a name already present replaces the earlier one but keeps that name's
     * original place in iteration order.
     */
    private final Map<String, MockService> mockServices = new LinkedHashMap<>();

    public WsdlProject(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public Environment getActiveEnvironment() {
        return activeEnvironment;
    }

    public void setActiveEnvironment(Environment activeEnvironment) {
        this.activeEnvironment = activeEnvironment;
    }

    /**
     * @return the virtual services by name
     */
    public Map<String, MockService> getAllMockServices() {
        // A view, not a copy, so it shows services added later.
        return Collections.unmodifiableMap(mockServices);
    }

    /**
     * @return the HTTP virtual services by name; every virtual service here is one
     */
    public Map<String, MockService> getAllHttpMockServices() {
        return getAllMockServices();
    }

    public WsdlMockService addNewMockService(String name) {
        WsdlMockService mockService = new WsdlMockService(name);
        mockServices.put(name, mockService);
        return mockService;
    }
}
