/*
 * Describes one output parameter of a database call by its 1-based position in the statement and
 * its SQL type, as NamedParameterStatement registers it.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps;

public class OutputParameterDescription {

	private final int position;
	private final int dataType;

	public OutputParameterDescription(int position, int dataType) {
		this.position = position;
		this.dataType = dataType;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * @return the parameter's SQL type, a java.sql.Types value
	 */
	public int getDataType() {
		return dataType;
	}
}
