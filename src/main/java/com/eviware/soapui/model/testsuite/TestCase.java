package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.settings.Settings;

/**
 * A test case: a list of test steps run in order.
 */
public interface TestCase extends ModelItem {
    String getId();

    TestSuite getTestSuite();

    Settings getSettings();

    void addTestRunListener(TestRunListener listener);

    void removeTestRunListener(TestRunListener listener);
}
