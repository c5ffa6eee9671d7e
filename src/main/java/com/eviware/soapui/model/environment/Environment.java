/*
 * A named environment, reached by callers only through its name.
 */
package com.eviware.soapui.model.environment;

public interface Environment {
    String getName();
}
