/*
 * Builds virtual (mock) services from an interface's operations through a dialog.
 * generateMockService collects the selectable existing service names, wraps the operations for
 * display, builds the dialog with all operations preselected, and reshows it until
 * continueCreation succeeds. The action radio group decides between creating a new service (name,
 * path, port) and adding to an existing one. Subclasses supply the dialog class, the operations,
 * their display names, the service count and the creation of a service. The injected
 * MachineResourceService both proposes a free port and validates the port that was typed in.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.XFormField;
import com.eviware.x.form.XFormFieldListener;
import com.eviware.x.form.XFormOptionsField;
import com.eviware.x.form.support.ADialogBuilder;
import com.eviware.x.form.support.XFormMultiSelectList;
import com.eviware.x.form.support.XFormRadioGroup;
import com.google.common.collect.Lists;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.exception.ReadyApiException;
import com.welvitro.ready.core.utils.MachineResourceService;

import java.awt.Dimension;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class AbstractMockServiceGenerator<IFACE extends Interface, OP extends Operation> {
    private static final String NEW_VIRT_OPTION = "Create a new virtual service";
    private static final String ADD_TO_VIRT_OPTION = "Add to the existing virtual service";
    /**
     * Port the free-port search starts from when the dialog is filled in.
     */
    public static final int INITIAL_VIRT_PORT = 8088;

    private final MachineResourceService machineResourceService;

    public AbstractMockServiceGenerator(MachineResourceService machineResourceService) {
        this.machineResourceService = machineResourceService;
    }

    public void generateMockService(IFACE iface, boolean canAddToExistingVirt, @Nullable String suggestedVirtName) {
        WsdlProject project = (WsdlProject) iface.getProject();
        String[] mockServiceNames = getMockServiceNames(project, suggestedVirtName);
        OperationWrapper[] operationWrappers = wrapOperations(getAllOperations(iface));

        XFormDialog dialog = setupDialog(iface, canAddToExistingVirt, mockServiceNames, operationWrappers, project);

        XFormOptionsField operationsFormField = (XFormOptionsField) dialog.getFormField(getOperationsFormName());
        operationsFormField.setSelectedOptions(operationWrappers);

        // Each pass reshows the dialog. The loop ends when show returns false or creation
        // succeeds, so a failed attempt (no operations, a cancelled name prompt, an unknown
        // service) shows the dialog again.
        while (dialog.show()) {
            boolean createVirt = dialog.getFormField(FormNames.ACTION).getValue().equals(
                    NEW_VIRT_OPTION);
            boolean succeeded = continueCreation(iface, project, dialog, operationsFormField, createVirt);
            if (succeeded) {
                break;
            }
        }
    }

    private XFormDialog setupDialog(IFACE iface, boolean canAddToExistingVirt, String[] mockServiceNames,
                                    OperationWrapper[] operationWrappers, final WsdlProject project) {
        final XFormDialog dialog = ADialogBuilder.buildDialog(getDialogClass());
        XFormRadioGroup actionSelection = (XFormRadioGroup) dialog.getFormField(FormNames.ACTION);
        String[] options = new String[]{NEW_VIRT_OPTION, ADD_TO_VIRT_OPTION};
        actionSelection.setOptions(options);
        // Adding to an existing service is only offered when the subclass counts at least one.
        actionSelection.setOptionEnabled(ADD_TO_VIRT_OPTION, getMockServiceCount(project) > 0);
        actionSelection.addFormFieldListener(new XFormFieldListener() {
            @Override
            public void valueChanged(XFormField sourceField, String newValue,
                                     String oldValue) {
                updateActionState(newValue, dialog);

            }
        });
        actionSelection.setValue(NEW_VIRT_OPTION);
        // Called directly so field visibility matches the default choice whether or not setValue
        // notifies the listener.
        updateActionState(NEW_VIRT_OPTION, dialog);

        // When hidden, the group keeps NEW_VIRT_OPTION, so generateMockService always creates a
        // new service.
        actionSelection.setVisible(canAddToExistingVirt);

        dialog.getFormField(FormNames.NAME).setValue(iface.getName() + " " + "Virtual Service");

        dialog.setOptions(getOperationsFormName(), operationWrappers);
        dialog.setOptions(FormNames.MOCKSERVICE, mockServiceNames);
        dialog.setValue(FormNames.PATH, "/");
        dialog.setValue(FormNames.PORT, decideInitialPortStartingFrom(INITIAL_VIRT_PORT, project));
        dialog.setBooleanValue(FormNames.ADD_ENDPOINT, true);
        XFormMultiSelectList formField = (XFormMultiSelectList) dialog.getFormField(getOperationsFormName());
        // Fixes the list at 446x200 so a long operation list scrolls instead of stretching the
        // dialog.
        formField.getComponent().setMaximumSize(new Dimension(446, 200));
        formField.getComponent().setPreferredSize(new Dimension(446, 200));

        return dialog;
    }

    private boolean continueCreation(IFACE iface, WsdlProject project, XFormDialog dialog, XFormOptionsField operationsFormField, boolean createVirt) {
        Object[] operationWrappers = operationsFormField.getSelectedOptions();

        // Returning false makes generateMockService reshow the dialog.
        if (operationWrappers.length == 0) {
            UISupport.showErrorMessage("No Operations selected.");
            return false;
        }

        String specifiedName = dialog.getFormField(FormNames.NAME).getValue();

        // In add mode the chosen name is looked up among the HTTP mock services; a name not found
        // gives null and the attempt fails.
        MockService mockService = createVirt ? createVirt(project, specifiedName) : getVirt(project, dialog);

        if (mockService != null) {
            setMockServiceProperties(iface, dialog, operationWrappers, mockService, createVirt);
            showVirt(mockService);
            return true;
        } else {
            Logging.getErrorLog().warn("Couldn't get or create a virtual service");
            return false;
        }
    }

    private MockService createVirt(WsdlProject project, String mockServiceName) {
        String defaultMockServiceName = mockServiceName;
        // Returns null when the user cancels the name prompt, which aborts this attempt.
        mockServiceName = ModelItemNamer.promptForUniqueName("New", "Virtual Service", project, defaultMockServiceName,
                ModelItemNamer.NamingStrategy.SKIP_FIRST_QUESTION);

        if (mockServiceName == null) {
            return null;
        }

        return addNewMockService(project, mockServiceName);
    }

    private MockService getVirt(WsdlProject project, XFormDialog dialog) {
        String virtName = dialog.getFormField(FormNames.MOCKSERVICE).getValue();
        return project.getAllHttpMockServices().get(virtName);
    }

    private void setMockServiceProperties(IFACE iface, XFormDialog dialog, Object[] operationWrappers, MockService mockService, boolean createVirt) {
        // Path and port are applied only to new services; an existing service keeps its own.
        if (createVirt) {
            mockService.setPath(dialog.getValue(FormNames.PATH));

            String portNumber = dialog.getValue(FormNames.PORT);
            try {
                // NumberFormatException extends IllegalArgumentException, so both a non-numeric
                // entry such as "abc" and a port rejected by isValidPort are logged and skipped,
                // leaving the service's port unchanged.
                int port = Integer.parseInt(portNumber);
                if (!machineResourceService.isValidPort(port)) {
                    throw new IllegalArgumentException();
                }
                mockService.setPort(port);
            } catch (IllegalArgumentException e) {
                Logging.getErrorLog().info("Ignoring invalid port number for Virt: " + portNumber);
            }
        }

        addMockOperations(operationWrappers, mockService);

        // Adds the service's local endpoint to the interface so requests can be sent to the
        // virtual service.
        if (dialog.getBooleanValue(FormNames.ADD_ENDPOINT)) {
            iface.addEndpoint(mockService.getLocalEndpoint());
        }
    }

    private void updateActionState(String newValue, XFormDialog dialog) {
        // Any value other than NEW_VIRT_OPTION shows only the existing-service selector.
        if (newValue.equals(NEW_VIRT_OPTION)) {
            dialog.getFormField(FormNames.NAME).setVisible(true);
            dialog.getFormField(FormNames.PATH).setVisible(true);
            dialog.getFormField(FormNames.PORT).setVisible(true);
            dialog.getFormField(FormNames.MOCKSERVICE).setVisible(false);
        } else {
            dialog.getFormField(FormNames.NAME).setVisible(false);
            dialog.getFormField(FormNames.PATH).setVisible(false);
            dialog.getFormField(FormNames.PORT).setVisible(false);
            dialog.getFormField(FormNames.MOCKSERVICE).setVisible(true);
        }
    }

    private void addMockOperations(Object[] operationWrappers, MockService mockService) {
        for (Object operationWrapper : operationWrappers) {
            // The selected options are the OperationWrapper objects set in setupDialog, hence the
            // cast.
            mockService.addNewPopulatedMockOperation(((OperationWrapper) operationWrapper).getOperation());
        }
    }

    private void showVirt(MockService mockService) {
        UISupport.showDesktopPanel(mockService);
    }

    /**
     * Skips ports the machine reports busy and ports already used by the project's HTTP mock
     * services. Example: starting at 8088, if 8088 is free on the machine but a service uses it,
     * the search resumes at 8089; if 8089 is free and unused, "8089" is returned. If the search
     * throws, the last value reached is returned, which is 8088 when the first call fails.
     */
    private String decideInitialPortStartingFrom(int port, WsdlProject project) {
        List<Integer> takenPorts = Lists.newArrayList();
        for (Map.Entry<String, MockService> entry : project.getAllHttpMockServices().entrySet()) {
            takenPorts.add(entry.getValue().getPort());
        }

        try {
            port = machineResourceService.findFreePortStartingFrom(port);
            while (takenPorts.contains(port)) {
                port++;
                port = machineResourceService.findFreePortStartingFrom(port);
            }
            return Integer.toString(port);
        } catch (ReadyApiException e) {
            UISupport.showErrorMessage("Impossible to find any available port. Falling back to default port: " + port);
            return Integer.toString(port);
        }
    }

    private String[] getMockServiceNames(WsdlProject project, @Nullable String suggestedVirtName) {
        // A non-empty suggested name becomes the only choice; otherwise the choices are the names
        // of all of the project's mock services.
        return StringUtils.isNullOrEmpty(suggestedVirtName) ? ModelSupport.getNames(new String[0], project.getAllMockServices().values()) : new String[]{suggestedVirtName};
    }

    private OperationWrapper[] wrapOperations(List<OP> allOperations) {
        // the inner class of a generic class cannot be used in an array creation expression
        OperationWrapper[] wrappers = (OperationWrapper[]) Array.newInstance(OperationWrapper.class,
                allOperations.size());
        for (int i = 0; i < allOperations.size(); i++) {
            wrappers[i] = new OperationWrapper(allOperations.get(i));
        }
        return wrappers;
    }

    /**
     * A count above zero enables the add-to-existing option.
     */
    protected abstract int getMockServiceCount(WsdlProject project);

    protected abstract MockService addNewMockService(WsdlProject project, String mockServiceName);

    protected abstract Class<?> getDialogClass();

    /**
     * The returned order is the order shown in the operations list.
     */
    protected abstract List<OP> getAllOperations(IFACE iface);

    protected abstract String getOperationsFormName();

    /**
     * Used by OperationWrapper.toString, so this is the text shown in the dialog list.
     */
    protected abstract String getOperationDisplayName(OP operation);

    /**
     * Lets the options list show the subclass's display name through toString while keeping the
     * operation to add later.
     */
    private class OperationWrapper {
        private OP operation;

        public OperationWrapper(OP operation) {
            this.operation = operation;
        }

        public Operation getOperation() {
            return operation;
        }

        @Override
        public String toString() {
            return getOperationDisplayName(operation);
        }
    }

    /**
     * Keys passed to getFormField, setValue and setOptions; they must match the field names
     * declared by the dialog class.
     */
    protected interface FormNames {
        String OPERATIONS = "Operations";
        String RESOURCES = "Resources";
        String ACTION = "Action";
        String MOCKSERVICE = "Virtual Service";
        String NAME = "Name";
        String PATH = "Path";
        String PORT = "Port";
        String ADD_ENDPOINT = "Add Endpoint";
    }
}
