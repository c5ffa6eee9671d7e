/*
 * Models a REST service whose definition is an OpenAPI 3 document at a URL; the inherited
 * definition context creates an OpenAPIv3InterfaceDefinition bound to this service and loads it on
 * first use.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.InterfaceDefinition;
import com.eviware.soapui.impl.swagger.support.OpenAPIv3InterfaceDefinition;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * A REST service described by an OpenAPI 3 definition.
 */
public class RestServiceEx extends AbstractInterface {

    public RestServiceEx(WsdlProject project, String name, String definitionUrl) {
        super(project, name, definitionUrl);
    }

    @Override
    public String getInterfaceType() {
        return "rest";
    }

    @Override
    protected InterfaceDefinition createInterfaceDefinition() {
        return new OpenAPIv3InterfaceDefinition(this);
    }
}
