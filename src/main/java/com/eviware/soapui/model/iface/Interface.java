package com.eviware.soapui.model.iface;

import com.eviware.soapui.impl.support.DefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;

/**
 * A service of a project, described by its definition.
 */
public interface Interface extends ModelItem {
    WsdlProject getProject();

    String getInterfaceType();

    DefinitionContext getDefinitionContext();

    void addEndpoint(String endpoint);

    String[] getEndpoints();
}
