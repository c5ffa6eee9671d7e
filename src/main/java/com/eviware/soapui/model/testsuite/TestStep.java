package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;

/**
 * A step of a test case.
 */
public interface TestStep extends ModelItem {
    String getId();

    TestCase getTestCase();
}
