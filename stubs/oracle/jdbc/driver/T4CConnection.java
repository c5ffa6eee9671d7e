/*
 * Test stand-in for the Oracle JDBC driver's connection class (no Oracle server or driver here): only its
 * class name matters to NamedParameterStatementFactory; it hands every call on to the real connection it wraps.
 */
package oracle.jdbc.driver;

import org.apache.commons.dbcp2.DelegatingConnection;

import java.sql.Connection;

public class T4CConnection extends DelegatingConnection<Connection> {

	public T4CConnection(Connection connection) {
		super(connection);
	}
}
