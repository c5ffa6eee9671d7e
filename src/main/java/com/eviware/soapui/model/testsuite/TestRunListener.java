/*
 * Callbacks a test case runner makes around the whole run and around each step.
 */
package com.eviware.soapui.model.testsuite;

/**
 * Told of the stages of a test case run.
 */
public interface TestRunListener {
    void beforeRun(TestCaseRunner testRunner, TestCaseRunContext runContext);

    void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext);

    /**
     * This overload carries no TestStep; an implementer has to provide both beforeStep forms.
     */
    void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext);

    void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStep testStep);

    void afterStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStepResult result);
}
