/*
 * Checked exception for a definition that cannot be used; show reports its message through
 * UISupport as an error.
 */
package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.support.UISupport;

public class InvalidDefinitionException extends Exception {

    public InvalidDefinitionException(String message) {
        super(message);
    }

    public void show() {
        UISupport.showErrorMessage(getMessage());
    }
}
