package com.eviware.soapui.model.testsuite;

/**
 * A test suite: a group of test cases.
 */
public interface TestSuite {
    String getLabel();

    void addTestSuiteRunListener(TestSuiteRunListener listener);

    void removeTestSuiteRunListener(TestSuiteRunListener listener);
}
