/*
 * A named property with a text value, read through two getters.
 */
package com.eviware.soapui.model.testsuite;

public interface TestProperty {
    String getName();

    String getValue();
}
