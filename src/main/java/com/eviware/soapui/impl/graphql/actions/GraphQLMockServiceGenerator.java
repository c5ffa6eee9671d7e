/*
 * Fills in the GraphQL-specific hooks of the shared virtual service generator. The project's
 * virtual services are counted and added through WsdlProject. The operations on offer come from
 * GraphQLService.getOperationList and are shown by name. The dialog is described by the annotated
 * constants of Form.
 */
package com.eviware.soapui.impl.graphql.actions;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractMockServiceGenerator;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.x.form.support.AField;
import com.eviware.x.form.support.AField.AFieldType;
import com.eviware.x.form.support.AForm;
import com.welvitro.ready.core.utils.MachineResourceService;

import java.util.List;

/**
 * Generates a virtual service from the operations of a GraphQL service.
 */
public class GraphQLMockServiceGenerator extends AbstractMockServiceGenerator<GraphQLService, GraphQLOperation> {

    public GraphQLMockServiceGenerator(MachineResourceService machineResourceService) {
        super(machineResourceService);
    }

    @Override
    protected int getMockServiceCount(WsdlProject project) {
        // Counts every virtual service of the project, of whatever kind, since the project keeps
        // them all in one map.
        return project.getAllMockServices().size();
    }

    @Override
    protected MockService addNewMockService(WsdlProject project, String mockServiceName) {
        // A name already in use replaces the earlier service in the project's map.
        return project.addNewMockService(mockServiceName);
    }

    @Override
    protected Class<?> getDialogClass() {
        return Form.class;
    }

    @Override
    protected List<GraphQLOperation> getAllOperations(GraphQLService service) {
        return service.getOperationList();
    }

    @Override
    protected String getOperationsFormName() {
        // Must name the same field as Form.OPERATIONS; both use FormNames.OPERATIONS.
        return FormNames.OPERATIONS;
    }

    @Override
    protected String getOperationDisplayName(GraphQLOperation operation) {
        return operation.getName();
    }

    /**
     * Each constant is the name of one dialog field, and its annotation sets the field's kind: a
     * radio group, an enumeration, three text fields, a boolean and a multi-select list of
     * operations.
     */
    @AForm(name = "Generate GraphQL Virtual Service")
    public static class Form {
        @AField(type = AFieldType.RADIOGROUP)
        public static final String ACTION = FormNames.ACTION;

        @AField(type = AFieldType.ENUMERATION)
        public static final String MOCKSERVICE = FormNames.MOCKSERVICE;

        @AField(type = AFieldType.STRING)
        public static final String NAME = FormNames.NAME;

        @AField(type = AFieldType.STRING)
        public static final String PATH = FormNames.PATH;

        @AField(type = AFieldType.STRING)
        public static final String PORT = FormNames.PORT;

        @AField(type = AFieldType.BOOLEAN)
        public static final String ADD_ENDPOINT = FormNames.ADD_ENDPOINT;

        @AField(type = AFieldType.MULTILIST)
        public static final String OPERATIONS = FormNames.OPERATIONS;
    }
}
