/*
 * A marker type for the context of a test suite run, with no members.
 */
package com.eviware.soapui.model.testsuite;

public interface TestSuiteRunContext {
}
