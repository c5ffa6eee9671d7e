/*
 * Records test case and test step outcomes as Allure result files in a temporary directory created
 * for each collector instance. The constructor creates that directory and an AllureLifecycle that
 * writes into it, and reset clears it, reads the "Enable Allure Reports" setting and writes the
 * JVM system properties as report environment. The suite and project hooks register this object as
 * a listener on each test suite and test case, so the test case and step callbacks reach it. A
 * test case result is scheduled and started in beforeRun, steps are started and stopped inside it,
 * and afterRun sets its final status before it is stopped and written.
 */
package com.eviware.soapui.report.allure;

import com.eviware.soapui.SoapUIProSettings;
import com.eviware.soapui.model.testsuite.ProjectRunContext;
import com.eviware.soapui.model.testsuite.ProjectRunner;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.eviware.soapui.report.ReportCollector;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.util.FileRemover;

import io.qameta.allure.AllureLifecycle;
import io.qameta.allure.FileSystemResultsWriter;
import io.qameta.allure.model.Label;
import io.qameta.allure.model.Parameter;
import io.qameta.allure.model.Status;
import io.qameta.allure.model.StatusDetails;
import io.qameta.allure.model.StepResult;
import io.qameta.allure.model.TestResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allure Reports.
 * This is a simple collector that collects TestCase, TestStep test run results and stores them into a temp directory.
 */
public class AllureReportCollector implements ReportCollector {

    /**
     * Default directory name to store report result files.
     */
    public static final String ALLURE_DEFAULT_DIRECTORY = "allure-results";

    private static final MessageSupport messages = MessageSupport.getMessages(AllureReportCollector.class);
    private static final Logger log = LoggerFactory.getLogger(AllureReportCollector.class);

    private static final String ENVIRONMENT_FILE_NAME = "environment.properties";
    private static final String LABEL_SUITE_NAME = "suite";
    /**
     * Files.createTempDirectory appends generated characters to this prefix, so each instance gets
     * its own directory.
     */
    private static final String PREFIX_TMP_DIR = "rallr-";

    /**
     * Test case results that have been started but not yet written, keyed by test case id;
     * beforeRun adds an entry, afterRun removes it after writing, and a repeated id replaces the
     * earlier entry.
     */
    private Map<String, TestResult> testCasesCollection = new HashMap<>();

    /**
     * Null after a failed directory creation, which tells the hooks to skip collection.
     */
    private String tempDir;
    private AllureLifecycle lifecycle;
    /**
     * Stays false until reset first reads the setting, so a change to the setting takes effect
     * only at the next reset.
     */
    private boolean skipCollectData;

    public AllureReportCollector() {
        try {
            //Create a temp directory for all report generation for this test run.
            final Path path = Files.createTempDirectory(PREFIX_TMP_DIR);
            this.tempDir = path.toString();
            // The results writer uses the same path as tempDir, so cleaning or deleting tempDir
            // also removes the written results.
            lifecycle = new AllureLifecycle(new FileSystemResultsWriter(path));

            // Delete the temp directory and files on application exit.
            FileRemover.addFileToDelete(new File(this.tempDir));
        } catch (IOException ioe) {
            log.error(messages.get("AllureReportCollector.TempDirectory.Create"), ioe);
            // Both fields are cleared together, so a null tempDir guard also protects every use of
            // lifecycle.
            this.tempDir = null;
            this.lifecycle = null;
        }
    }

    /**
     * Cleanup the temp directory that was created for this report. any gathered data will be lost
     */
    public void release() {
        // Removes the directory and all written results; does nothing when creation had failed,
        // and tempDir keeps its value afterwards.
        if (StringUtils.hasContent(tempDir)) {
            try {
                FileUtils.deleteDirectory(new File(tempDir));
            } catch (IOException e) {
                // ignore if we can't delete the directory.
            }
        }
    }

    /**
     * @return The {@link ReportCollector} Allure data directory used during a test run where session data is collected.
     */
    public String getAllureDataDirectory() {
        // Null when the temporary directory could not be created.
        return tempDir;
    }

    /**
     * Writes an environment informations
     */
    private void writeEnvironmentProperties(Properties properties) {
        // Replaces any existing environment.properties in the results directory; a write failure
        // is only logged.
        try (FileWriter writer = new FileWriter(new File(tempDir, ENVIRONMENT_FILE_NAME))) {
            properties.store(writer, ReadyApiCoreModule.READY_API_TITLE + System.lineSeparator());
        } catch (IOException ioe) {
            log.error(messages.get("AllureReportCollector.Environment.Create.Error"), ioe);
        }
    }

    /**
     * Generates an environment
     */
    private void generateEnvironment() {
        // Every JVM system property becomes one key/value entry in the report environment.
        Properties properties = System.getProperties();
        writeEnvironmentProperties(properties);
    }

    @Override
    public void reset() {
        // if the setting is disabled then dont collect test run data.
        skipCollectData = !ApplicationEnvironment.getSettings().getBoolean(
                "Enable Allure Reports", true);
        // Collection stops here when the setting is off or no directory exists, leaving earlier
        // files and open results untouched.
        if (skipCollectData || (tempDir == null)) {
            return;
        }

        // Drops test case results left open by an earlier run, so afterRun cannot write them into
        // the new report.
        testCasesCollection.clear();

        // cleanup report directory if any data exist.
        try {
            File reportDirectory = new File(tempDir);
            // Deletes only the directory contents, keeping the path the lifecycle writes to.
            FileUtils.cleanDirectory(reportDirectory);
        } catch (IOException ioe) {
            // A cleaning failure only logs a warning, and the run continues with any stale files
            // still present.
            log.warn(messages.get("AllureReportCollector.ReportDirectory.Clean.Error", ioe));
        }

        // generate an application environment
        generateEnvironment();
    }

    @Override
    public void beforeRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
        if (skipCollectData || (tempDir == null)) {
            return;
        }

        TestCase testCase = runContext.getTestCase();

        TestResult testCaseAllureResult = new TestResult();
        testCaseAllureResult.setStart(System.currentTimeMillis());
        // The test case id serves as the Allure uuid and the map key, so afterRun and beforeStep
        // find the result by that same id.
        testCaseAllureResult.setUuid(testCase.getId());
        testCaseAllureResult.setName(testCase.getName());
        testCaseAllureResult.setDescription(messages.get("AllureReportCollector.Result.TestCase.Description"));
        final Label labelSuite = new Label();
        labelSuite.setName(LABEL_SUITE_NAME);
        labelSuite.setValue(testCase.getTestSuite().getLabel());
        // One "suite" label carrying the test suite label groups the case under its suite in the
        // report.
        testCaseAllureResult.setLabels(Collections.singletonList(labelSuite));

        testCasesCollection.put(testCase.getId(), testCaseAllureResult);
        // The result must be scheduled with the lifecycle before it can be started by uuid.
        lifecycle.scheduleTestCase(testCaseAllureResult);
        lifecycle.startTestCase(testCaseAllureResult.getUuid());
    }

    @Override
    public void afterRun(final TestCaseRunner testRunner, TestCaseRunContext runContext) {
        // No tempDir check is needed here: when the directory is missing, beforeRun returns early,
        // so the map holds no entry and both blocks below are skipped.
        if (skipCollectData) {
            return;
        }

        final TestCase testCase = testRunner.getTestCase();

        if (testCasesCollection.containsKey(testCase.getId())) {
            lifecycle.updateTestCase(runContext.getTestCase().getId(), new Consumer<TestResult>() {
                @Override
                public void accept(TestResult testResult) {
                    // A status is only assigned once the runner has left INITIALIZED and RUNNING;
                    // for example CANCELED becomes SKIPPED, FINISHED becomes PASSED, and any other
                    // final status leaves the status unset.
                    if (TestRunner.Status.INITIALIZED != testRunner.getStatus() && TestRunner.Status.RUNNING != testRunner
                            .getStatus()) {
                        if (TestRunner.Status.CANCELED == testRunner.getStatus()) {
                            testResult.setStatus(Status.SKIPPED);
                        }
                        if (TestRunner.Status.FAILED == testRunner.getStatus()) {
                            testResult.setStatus(Status.FAILED);
                        }
                        if (TestRunner.Status.FINISHED == testRunner.getStatus()) {
                            testResult.setStatus(Status.PASSED);
                        }
                    }
                }
            });
        }

        if (testCasesCollection.containsKey(testCase.getId())) {
            // Stop comes before write so the stop time is part of the written result; removing the
            // entry afterwards makes a second afterRun for the same case do nothing.
            lifecycle.stopTestCase(testCase.getId());
            lifecycle.writeTestCase(testCase.getId());
            testCasesCollection.remove(testCase.getId());
        }
    }

    @Override
    public void beforeStep(final TestCaseRunner testRunner, final TestCaseRunContext runContext) {
        if (skipCollectData || (tempDir == null)) {
            return;
        }
        // Delegates with the step the run context reports as current.
        beforeStep(testRunner, runContext, runContext.getCurrentStep());
    }

    @Override
    public void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStep testStep) {
        if (skipCollectData || (tempDir == null)) {
            return;
        }

        final StepResult stepResult = new StepResult();
        stepResult.setName(testStep.getName());
        stepResult.setDescription(messages.get("AllureReportCollector.Result.TestStep.Description"));

        // The step is attached to the test case result whose uuid is the test case id, and the
        // step id becomes its uuid, which afterStep uses to update and stop it.
        lifecycle.startStep(testStep.getTestCase().getId(), testStep.getId(), stepResult);
    }

    @Override
    public void afterStep(final TestCaseRunner testRunner, final TestCaseRunContext runContext,
                          final TestStepResult result) {
        if (skipCollectData || (tempDir == null)) {
            return;
        }

        final TestStep currentStep = result.getTestStep();

        // Statuses other than OK, FAILED and CANCELED fall to the default branch and leave the
        // step status unset.
        lifecycle.updateStep(currentStep.getId(), new Consumer<StepResult>() {
            @Override
            public void accept(StepResult stepResult) {
                switch (result.getStatus()) {
                    case OK:
                        stepResult.setStatus(Status.PASSED);
                        break;
                    case FAILED:
                        stepResult.setStatus(Status.FAILED);
                        break;
                    case CANCELED:
                        stepResult.setStatus(Status.SKIPPED);
                        break;
                    default:
                        break;
                }

                // Every step gets status details with the same fixed message, whatever its
                // outcome.
                StatusDetails statusDetails = new StatusDetails();
                statusDetails.setMessage(messages.get("AllureReportCollector.Result.StatusDetails.Message"));
                stepResult.setStatusDetails(statusDetails);

                String details = "";
                // The full step output is captured only when the test case's COMPLETE_MESSAGE_LOGS
                // setting is on; otherwise details stays empty.
                if (testRunner.getTestCase().getSettings().getBoolean(SoapUIProSettings.COMPLETE_MESSAGE_LOGS)) {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter writer = new PrintWriter(stringWriter);
                    result.writeTo(writer);

                    details = stringWriter.toString();
                }

                // Empty output, whether the setting is off or nothing was written, adds no
                // parameter.
                if (StringUtils.hasContent(details)) {
                    Parameter param = new Parameter();
                    param.setName(messages.get("AllureReportCollector.Result.TestStep.Parameter.Name"));
                    param.setValue(details);
                    stepResult.setParameters(Collections.singletonList(param));
                }
            }
        });
        // Stopping after the update means the stopped step already carries its final status and
        // parameters.
        lifecycle.stopStep(currentStep.getId());
    }

    @Override
    public void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
        // nothing to do.
    }

    /**
     * Suites produce no result of their own; the suite name only appears as a label on each test
     * case.
     */
    @Override
    public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
        // nothing to do.
    }

    @Override
    public void beforeTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCase testCase) {
        // Registering as a test run listener is what routes this case's beforeRun, afterRun and
        // step callbacks to this collector.
        testCase.addTestRunListener(this);
    }

    @Override
    public void afterTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext,
                              TestCaseRunner testCaseRunner) {
        // Removed once the case finishes, so the listener does not stay attached to the test case.
        testCaseRunner.getTestCase().removeTestRunListener(this);
    }

    @Override
    public void beforeTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuite testSuite) {
        // Registering as a suite run listener is what makes beforeTestCase and afterTestCase reach
        // this collector for that suite.
        testSuite.addTestSuiteRunListener(this);
    }

    @Override
    public void afterTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext,
                               TestSuiteRunner testRunner) {
        testRunner.getTestSuite().removeTestSuiteRunListener(this);
    }

    /**
     * Project runs record nothing themselves; collection starts with the per-suite registration in
     * beforeTestSuite.
     */
    @Override
    public void beforeRun(ProjectRunner projectRunner, ProjectRunContext runContext) {
        // nothing to do.
    }

    @Override
    public void afterRun(ProjectRunner projectRunner, ProjectRunContext runContext) {
        // nothing to do.
    }

}
