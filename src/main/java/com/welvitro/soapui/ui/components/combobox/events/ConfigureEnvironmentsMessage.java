package com.welvitro.soapui.ui.components.combobox.events;

import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * Asks for the environments of the project to be configured.
 */
public class ConfigureEnvironmentsMessage {
    private final WsdlProject project;

    public ConfigureEnvironmentsMessage(WsdlProject project) {
        this.project = project;
    }

    public WsdlProject getProject() {
        return project;
    }
}
