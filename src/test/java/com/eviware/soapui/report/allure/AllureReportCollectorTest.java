/*
 * Feeds the Allure collector the listener callbacks of a suite run made of proxy objects, then
 * reads the files it writes. run() sends suite, case, run and step events in nested runner order
 * for two cases, FINISHED and FAILED, each with an OK and a FAILED step. One test expects
 * environment.properties plus one JSON result per case, with step parameters only where complete
 * message logs are on. The other switches reports off through global settings, expects an empty
 * directory, and checks that release deletes it.
 */
package com.eviware.soapui.report.allure;

import com.eviware.soapui.SoapUIProSettings;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.settings.SettingsImpl;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus.FAILED;
import static com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus.OK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AllureReportCollectorTest {

    /** A stand-in answering each named method with the value that follows it (writeTo prints it). */
    private static <T> T fake(Class<T> type, Object... answers) {
        // Answers pair up as method name and value; for example, ("getId", "c1", "getName",
        // "Case") maps two methods, and an odd trailing entry would overrun the array.
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < answers.length; i += 2) {
            map.put(answers[i], answers[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Any method not listed returns null, and a proxy method with a primitive return type
            // would then throw a NullPointerException.
            Object value = map.get(method.getName());
            // Only the first argument is checked for a PrintWriter, which is how writeTo receives
            // its output.
            if (args != null && args[0] instanceof PrintWriter writer) {
                writer.print(value);
            }
            return value;
        }));
    }

    /** Runs a suite with a finishing test case (complete logs on) and a failing one, each with an OK and a FAILED step. */
    private static File run(AllureReportCollector collector) {
        TestSuite suite = fake(TestSuite.class, "getLabel", "Suite A");
        TestSuiteRunner suiteRunner = fake(TestSuiteRunner.class, "getTestSuite", suite);
        // Each run starts with reset, then sends the suite, case and step callbacks nested as a
        // runner would.
        collector.reset();
        collector.beforeTestSuite(null, null, suite);
        for (TestRunner.Status status : new TestRunner.Status[]{TestRunner.Status.FINISHED, TestRunner.Status.FAILED}) {
            Settings settings = new SettingsImpl();
            // Complete message logs are on only for the FINISHED case; the test later expects step
            // parameters only in that case's result.
            settings.setBoolean(SoapUIProSettings.COMPLETE_MESSAGE_LOGS, status == TestRunner.Status.FINISHED);
            // The ids "case-FINISHED" and "case-FAILED" name the result files, such as
            // case-FINISHED-result.json.
            TestCase testCase = fake(TestCase.class, "getId", "case-" + status, "getName", "Case " + status,
                    "getTestSuite", suite, "getSettings", settings);
            TestCaseRunner runner = fake(TestCaseRunner.class, "getTestCase", testCase, "getStatus", status);
            TestCaseRunContext caseContext = fake(TestCaseRunContext.class, "getTestCase", testCase);
            collector.beforeTestCase(suiteRunner, null, testCase);
            collector.beforeRun(runner, caseContext);
            for (TestStepResult.TestStepStatus stepStatus : new TestStepResult.TestStepStatus[]{OK, FAILED}) {
                // Step ids join the case id and step status, for example "case-FINISHEDOK", so all
                // four are distinct.
                TestStep step = fake(TestStep.class, "getId", testCase.getId() + stepStatus, "getName", "Step",
                        "getTestCase", testCase);
                TestCaseRunContext context = fake(TestCaseRunContext.class, "getTestCase", testCase, "getCurrentStep", step);
                collector.beforeStep(runner, context);
                // writeTo prints "sent OK" or "sent FAILED" through the PrintWriter branch of
                // fake.
                collector.afterStep(runner, context, fake(TestStepResult.class, "getTestStep", step,
                        "getStatus", stepStatus, "writeTo", "sent " + stepStatus));
            }
            collector.afterRun(runner, caseContext);
            collector.afterTestCase(suiteRunner, null, runner);
        }
        collector.afterTestSuite(null, null, suiteRunner);
        return new File(collector.getAllureDataDirectory());
    }

    @Test
    void writesAResultPerTestCaseWithItsSteps() throws Exception {
        File dir = run(new AllureReportCollector());

        assertTrue(new File(dir, "environment.properties").isFile());
        ObjectMapper mapper = new ObjectMapper();
        JsonNode passed = mapper.readTree(new File(dir, "case-FINISHED-result.json"));
        JsonNode failed = mapper.readTree(new File(dir, "case-FAILED-result.json"));
        // Three entries: environment.properties and the two result files.
        assertEquals(3, dir.list().length);
        assertEquals("Case FINISHED", passed.path("name").asText());
        assertEquals("suite=Suite A", passed.at("/labels/0/name").asText() + "=" + passed.at("/labels/0/value").asText());
        assertEquals("passed failed", passed.at("/status").asText() + " " + failed.at("/status").asText());
        // The passed case still holds a failed step, so the case status follows the runner status,
        // not the steps.
        assertEquals("passed failed", passed.at("/steps/0/status").asText() + " " + passed.at("/steps/1/status").asText());
        assertEquals("sent FAILED", passed.at("/steps/1/parameters/0/value").asText());
        assertEquals("failed", failed.at("/steps/1/status").asText());
        // With complete logs off, the failed case's step carries no parameter.
        assertTrue(failed.at("/steps/1/parameters/0").isMissingNode());
    }

    @Test
    void collectsNothingWhenDisabledAndReleaseRemovesTheFolder() {
        // This setting is global, so the finally block restores it for other tests.
        ApplicationEnvironment.getSettings().setBoolean("Enable Allure Reports", false);
        try {
            AllureReportCollector collector = new AllureReportCollector();
            File dir = run(collector);
            // The directory still exists but holds nothing; release then removes it.
            assertEquals(0, dir.list().length);
            collector.release();
            assertFalse(dir.exists());
        } finally {
            ApplicationEnvironment.getSettings().setBoolean("Enable Allure Reports", true);
        }
    }
}
