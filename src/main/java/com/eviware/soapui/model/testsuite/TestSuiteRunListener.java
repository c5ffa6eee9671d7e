/*
 * Callbacks a test suite runner makes around the whole run and around each test case.
 */
package com.eviware.soapui.model.testsuite;

/**
 * Told of the stages of a test suite run.
 */
public interface TestSuiteRunListener {
    void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext);

    void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext);

    void beforeTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCase testCase);

    /**
     * Gets the case's runner, not the case; its getTestCase gives the case back.
     */
    void afterTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCaseRunner testCaseRunner);
}
