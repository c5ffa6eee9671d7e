/*
 * Run-time state of a test case: the case being run and its current step.
 */
package com.eviware.soapui.model.testsuite;

public interface TestCaseRunContext {
    TestCase getTestCase();

    TestStep getCurrentStep();
}
