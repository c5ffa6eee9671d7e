package com.eviware.soapui.report;

import com.eviware.soapui.model.testsuite.ProjectRunListener;
import com.eviware.soapui.model.testsuite.TestRunListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;

/**
 * Collects the results of a test run as the runner goes through it.
 */
public interface ReportCollector extends ProjectRunListener, TestSuiteRunListener, TestRunListener {
    /**
     * Clears what was collected, ready for a new run.
     */
    void reset();
}
