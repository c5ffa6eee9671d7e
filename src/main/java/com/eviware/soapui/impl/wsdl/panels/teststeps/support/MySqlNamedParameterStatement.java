/*
 * Rewrites a MySQL stored-procedure call so every argument becomes a positional ?, remembering
 * where each :name sits and binding literal arguments at once, after the output parameters are
 * registered. setString then writes a named value both to the inherited bookkeeping and to those
 * recorded positions.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.impl.wsdl.panels.teststeps.OutputParameterDescription;
import com.eviware.soapui.support.StringUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySqlNamedParameterStatement extends NamedParameterStatement {

	/**
	 * Maps each name to its 1-based positions in the rewritten call; it is set only when output
	 * parameters are given.
	 */
	private Map indexMap;

	public MySqlNamedParameterStatement(Connection connection, String query,
			List<OutputParameterDescription> outputParameters) throws SQLException {
		super(connection, query);
		if (outputParameters.isEmpty())
			return;

		Map<Integer, Object> queryParameters = new HashMap<>();
		indexMap = new HashMap<>();
		String mySqlQuery = extractParametersAndChangedQuery(query, indexMap, queryParameters);
		// Replaces the inherited statement with a callable one prepared from the rewritten query.
		statement = connection.prepareCall(mySqlQuery);
		for (OutputParameterDescription parameterDescription : outputParameters)
			((CallableStatement) statement).registerOutParameter(parameterDescription.getPosition(),
					parameterDescription.getDataType());
		queryParameters.forEach((index, value) -> {
			try {
				statement.setObject(index, value);
			} catch (SQLException ignored) {
			}
		});

	}

	private String extractParametersAndChangedQuery(String query, Map paramMap,
			Map<Integer, Object> parametersForMySqlQuery) {

		// Takes the first ( and the last ), so nested parentheses stay in the argument text.
		int startIndex = query.indexOf("(");
		int endIndex = query.lastIndexOf(")");

		if (startIndex == -1 || endIndex == -1)
			return query;

		String parametersStr = query.substring(startIndex + 1, endIndex);
		if (!StringUtils.hasContent(parametersStr))
			return query;

		int length = query.length();
		StringBuilder changedQuery = new StringBuilder(length);
		changedQuery.append(query.substring(0, startIndex + 1));
		// Splits on commas followed by an even count of quotes, keeping quoted commas together:
		// {call p(:id, 'a,b', ?)} yields id -> [1], literal a,b at position 2, and {call
		// p(?,?,?)}.
		String[] parameters = parametersStr.split(",(?=(?:([^\"']*[\"']){2})*[^\"']*$)");
		for (int i = 0; i < parameters.length; i++) {
			String paramValue = parameters[i].trim();
			if (!paramValue.equals("?")) {
				// A name is a colon plus a Java identifier start; any other argument except ? is
				// treated as a literal.
				if (paramValue.startsWith(":") && paramValue.length() > 1
						&& Character.isJavaIdentifierStart(paramValue.charAt(1))) {
					String name = paramValue.substring(1);
					List<Integer> indexList = (List<Integer>) paramMap.get(name);
					if (indexList == null) {
						indexList = new ArrayList<>();
						paramMap.put(name, indexList);
					}
					indexList.add(i + 1);
				} else
					parametersForMySqlQuery.put(i + 1, unquote(paramValue));
			}
			changedQuery.append("?");
			if (i != parameters.length - 1)
				changedQuery.append(",");
		}
		changedQuery.append(query.substring(endIndex));
		return changedQuery.toString();
	}

	private String unquote(String inputStr) {
		if (StringUtils.isNullOrEmpty(inputStr))
			return inputStr;
		// Strips one matching pair of double or single quotes.
		if (inputStr.length() > 1 && (inputStr.charAt(0) == '\"' && inputStr.charAt(inputStr.length() - 1) == '\"' || inputStr
				.charAt(0) == '\'' && inputStr.charAt(inputStr.length() - 1) == '\''))
			return inputStr.substring(1, inputStr.length() - 1);
		else
			return inputStr;
	}

	/**
	 * Sets a String parameter.
	 *
	 * @param name
	 *          parameter name
	 * @param value
	 *          parameter value
	 */
	@Override
	public void setString(final String name, final String value)
			throws SQLException {
		// Base-class positions get the value in insertedParameters; indexMap positions get it on
		// the rewritten call.
		int[] indexes = getIndexes(name);
		for (int i = 0; i < indexes.length; i++)
			insertedParameters.put(indexes[i], value);

		List<Integer> mySqlIndexes = (List<Integer>) indexMap.get(name);
		for (int i = 0; i < mySqlIndexes.size(); i++)
			statement.setString(mySqlIndexes.get(i), value);
	}

}
