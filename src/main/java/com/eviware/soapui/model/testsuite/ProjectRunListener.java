/*
 * Callbacks a project runner makes around the whole run and around each test suite in it.
 */
package com.eviware.soapui.model.testsuite;

/**
 * Told of the stages of a project run.
 */
public interface ProjectRunListener {
    void beforeRun(ProjectRunner projectRunner, ProjectRunContext runContext);

    void afterRun(ProjectRunner projectRunner, ProjectRunContext runContext);

    void beforeTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuite testSuite);

    /**
     * Unlike beforeTestSuite, this gets the suite's runner, whose getTestSuite gives the suite.
     */
    void afterTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuiteRunner testRunner);
}
