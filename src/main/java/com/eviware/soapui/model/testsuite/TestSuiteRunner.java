/*
 * Runs a test suite and gives back the suite it runs.
 */
package com.eviware.soapui.model.testsuite;

public interface TestSuiteRunner {
    TestSuite getTestSuite();
}
