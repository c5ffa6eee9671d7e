/*
 * A TestRunner bound to a single test case, whose status it reports.
 */
package com.eviware.soapui.model.testsuite;

public interface TestCaseRunner extends TestRunner {
    TestCase getTestCase();
}
