/*
 * Wraps a JDBC statement so that parameters can be set by name. The constructor rewrites each
 * :name in the SQL to ?, records its positions and prepares the statement, as a CallableStatement
 * with registered out parameters when output descriptions are given. The setters then look a name
 * up, set every position it occupies and record each value by position in insertedParameters.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.impl.wsdl.panels.teststeps.OutputParameterDescription;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.model.testsuite.TestProperty;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A statement whose SQL names its parameters as :name; each is sent as ? and set by its name.
 */
public class NamedParameterStatement {

	protected PreparedStatement statement;
	/**
	 * The value last set at each position, by any setter.
	 */
	protected final Map<Integer, String> insertedParameters = new HashMap<>();
	/**
	 * Maps a parameter name to its 1-based positions in query order; a name used twice has two
	 * positions.
	 */
	private final Map<String, List<Integer>> indexMap = new HashMap<>();
	/**
	 * Maps a position to its SQL type, only for registered output parameters.
	 */
	private final Map<Integer, Integer> outputTypes = new HashMap<>();

	public NamedParameterStatement(Connection connection, String query) throws SQLException {
		this(connection, query, Collections.emptyList());
	}

	public NamedParameterStatement(Connection connection, String query,
			List<OutputParameterDescription> outputParameters) throws SQLException {
		String parsedQuery = parse(query);
		if (outputParameters.isEmpty()) {
			// Without output parameters, outputTypes stays empty, so
			// setObjectWithSpecifiedDataType sets every value as a string.
			statement = connection.prepareStatement(parsedQuery);
			return;
		}
		statement = connection.prepareCall(parsedQuery);
		for (OutputParameterDescription parameter : outputParameters) {
			((CallableStatement) statement).registerOutParameter(parameter.getPosition(), parameter.getDataType());
			outputTypes.put(parameter.getPosition(), parameter.getDataType());
		}
	}

	/**
	 * Turns each :name outside quotes into ? and notes its position; a ? already there takes a position too.
	 */
	private String parse(String query) {
		StringBuilder parsedQuery = new StringBuilder(query.length());
		char quote = 0;
		int position = 1;
		for (int i = 0; i < query.length(); i++) {
			char c = query.charAt(i);
			// Inside quotes, every character is copied unchanged until the same quote character
			// returns, so a :name inside a string literal stays as it is.
			if (quote != 0) {
				if (c == quote)
					quote = 0;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '?') {
				// Example: "a = :id AND b = ? AND c = :id" becomes "a = ? AND b = ? AND c = ?",
				// with id at positions 1 and 3, because the plain ? takes 2.
				position++;
			} else if (c == ':' && i + 1 < query.length() && Character.isJavaIdentifierStart(query.charAt(i + 1))) {
				int end = i + 2;
				while (end < query.length() && Character.isJavaIdentifierPart(query.charAt(end)))
					end++;
				indexMap.computeIfAbsent(query.substring(i + 1, end), name -> new ArrayList<>()).add(position++);
				c = '?';
				// The loop's increment resumes right after the name, and the single ? appended
				// below stands for the whole :name.
				i = end - 1;
			}
			parsedQuery.append(c);
		}
		return parsedQuery.toString();
	}

	/**
	 * @return the 1-based positions of the parameter, none if the query does not name it
	 */
	public int[] getIndexes(String name) {
		// An unknown name gives an empty array, so the setters do nothing for it.
		return indexMap.getOrDefault(name, Collections.emptyList()).stream().mapToInt(Integer::intValue).toArray();
	}

	public void setString(String name, String value) throws SQLException {
		for (int index : getIndexes(name)) {
			insertedParameters.put(index, value);
			statement.setString(index, value);
		}
	}

	/**
	 * Only properties the query names are set, and each value goes through property expansion
	 * first.
	 */
	public void setParameters(List<TestProperty> props, SubmitContext context) throws SQLException {
		for (TestProperty testProperty : props)
			if (getIndexes(testProperty.getName()).length > 0)
				setString(testProperty.getName(), PropertyExpander.expandProperties(context, testProperty.getValue()));
	}

	/**
	 * Sets the value with the SQL type of the output parameter at its position, or as a string elsewhere.
	 */
	public void setObjectWithSpecifiedDataType(String name, String value) throws SQLException {
		for (int index : getIndexes(name)) {
			insertedParameters.put(index, value);
			Integer dataType = outputTypes.get(index);
			if (dataType == null)
				statement.setString(index, value);
			else
				statement.setObject(index, value, dataType);
		}
	}

	public PreparedStatement getStatement() {
		return statement;
	}
}
