package com.eviware.soapui.model.testsuite;

/**
 * Runs a test item and reports where the run stands.
 */
public interface TestRunner {
    enum Status {
        INITIALIZED, RUNNING, CANCELED, FAILED, FINISHED
    }

    Status getStatus();
}
