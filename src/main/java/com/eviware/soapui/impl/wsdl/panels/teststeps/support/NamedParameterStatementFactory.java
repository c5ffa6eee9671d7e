/*
 * Picks a statement implementation for a query: without output parameters, the plain
 * named-parameter statement; otherwise, one chosen by the driver's connection class.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.impl.wsdl.panels.teststeps.OutputParameterDescription;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class NamedParameterStatementFactory {

	public static NamedParameterStatement createNamedParameterStatement(
			final Connection connection, final String query) throws SQLException {
		return new NamedParameterStatement(connection, query);
	}

	public static NamedParameterStatement createNamedParameterStatement(final Connection connection,
			final String query, final List<OutputParameterDescription> outputParameters)
			throws SQLException {

		// Null and empty lists are handled alike.
		if (outputParameters == null || outputParameters.isEmpty()) {
			return createNamedParameterStatement(connection, query);
		} else {
			// Matches the connection's exact runtime class name, so any other class, including
			// wrappers, falls through to the generic statement with output parameters.
			String dbClass = connection.getClass().getName();
			if (dbClass.equals("oracle.jdbc.driver.T4CConnection"))
				return new OracleNamedParameterStatement(connection, query, outputParameters);
			else if (dbClass.equals("com.mysql.jdbc.JDBC4Connection"))
				return new MySqlNamedParameterStatement(connection, query, outputParameters);
			else
				return new NamedParameterStatement(connection, query, outputParameters);
		}
	}
}
