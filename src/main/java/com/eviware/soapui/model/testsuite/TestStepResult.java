package com.eviware.soapui.model.testsuite;

import java.io.PrintWriter;

/**
 * The outcome of running one test step.
 */
public interface TestStepResult {
    enum TestStepStatus {
        OK, FAILED, CANCELED, UNKNOWN
    }

    TestStep getTestStep();

    TestStepStatus getStatus();

    /**
     * Writes the full details of the step's run.
     */
    void writeTo(PrintWriter writer);
}
