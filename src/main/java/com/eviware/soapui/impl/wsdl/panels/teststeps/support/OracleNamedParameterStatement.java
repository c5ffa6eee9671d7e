/*
 * Binds test-step properties to an Oracle call that has output parameters, setting each by name
 * with its specified data type.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.impl.wsdl.panels.teststeps.OutputParameterDescription;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.model.testsuite.TestProperty;
import com.welvitro.ready.core.Logging;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class OracleNamedParameterStatement extends NamedParameterStatement {

	public OracleNamedParameterStatement(Connection connection, String query,
			List<OutputParameterDescription> outputParameters) throws SQLException {
		super(connection, query, outputParameters);
	}

	@Override
	public void setParameters(List<TestProperty> props, SubmitContext context) {

		for (TestProperty testProperty : props) {
			// Property expansions in the value are resolved against the submit context before
			// binding.
			String value = PropertyExpander.expandProperties(context, testProperty.getValue());
			// ResponseAsXml is never bound as a parameter; a failed bind is logged and the loop
			// moves on to the next property.
			if (!testProperty.getName().equals("ResponseAsXml")) {
				try {
					setObjectWithSpecifiedDataType(testProperty.getName(), value);
				} catch (SQLException e) {
					Logging.logError(e);
				}
			}
		}
	}

}
