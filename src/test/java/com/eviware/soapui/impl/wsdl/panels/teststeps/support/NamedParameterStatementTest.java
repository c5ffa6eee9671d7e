/*
 * Runs named-parameter statements against a live MariaDB or MySQL database whose location and
 * credentials come from system properties. Setup creates a four-row table and a procedure that
 * returns the concatenation of greeting and who in an OUT parameter. The tests cover a SELECT that
 * uses one name several times and once inside a quoted literal, plus procedure calls where the
 * factory's statement class depends on the connection's driver.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.impl.wsdl.panels.teststeps.OutputParameterDescription;
import com.eviware.soapui.model.testsuite.TestProperty;
import oracle.jdbc.driver.T4CConnection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NamedParameterStatementTest {

	/**
	 * The leading ? is the OUT parameter registered at index 1 in prepareCall, so the named IN
	 * parameters come after it.
	 */
	private static final String GREET = "{call np_greet(?, :greeting, :who)}";

	/**
	 * The record's accessors are named getName() and getValue(), matching the property getters the
	 * statement reads.
	 */
	private record Prop(String getName, String getValue) implements TestProperty {
	}

	private static Connection connect(String scheme, String options) throws SQLException {
		// Each part falls back to a default when its system property is unset; options are
		// appended after the database name, as in "?useSSL=false".
		return DriverManager.getConnection("jdbc:" + scheme + "://" + System.getProperty("db.host", "localhost") + ":"
				+ System.getProperty("db.port", "3306") + "/" + System.getProperty("db.name", "apitest") + options,
				System.getProperty("db.user", "apitest"), System.getProperty("db.password", "apitest"));
	}

	@BeforeAll
	static void createTableAndProcedure() throws SQLException {
		try (Connection connection = connect("mariadb", ""); Statement statement = connection.createStatement()) {
			// CREATE OR REPLACE lets setup run again over tables and procedures left from earlier
			// runs.
			statement.execute("CREATE OR REPLACE TABLE np_item (name VARCHAR(20), kind VARCHAR(20), alias VARCHAR(20), price INT)");
			statement.execute("CREATE OR REPLACE PROCEDURE np_greet(OUT msg VARCHAR(60), IN greeting VARCHAR(20), IN who VARCHAR(20))"
					+ " SET msg = CONCAT(greeting, who)");
			try (PreparedStatement insert = connection.prepareStatement("INSERT INTO np_item VALUES (?, ?, ?, ?)")) {
				// Each row splits on spaces into name, kind, alias and price; "-" is stored as a
				// literal alias.
				for (String row : List.of("apple fruit - 3", "carrot root fruit 2", "melon fruit - 9", "leek root - 1")) {
					String[] values = row.split(" ");
					for (int i = 0; i < values.length; i++)
						insert.setString(i + 1, values[i]);
					insert.execute();
				}
			}
		}
	}

	@Test
	void selectSetsANamedParameterWhereverItStands() throws SQLException {
		try (Connection connection = connect("mariadb", "")) {
			NamedParameterStatement statement = NamedParameterStatementFactory.createNamedParameterStatement(connection,
					"SELECT name FROM np_item WHERE name <> ':kind' AND (kind = :kind OR alias = :kind) AND price < :max ORDER BY name");
			statement.setString("kind", "fruit");
			statement.setString("max", "5");
			List<String> names = new ArrayList<>();
			try (ResultSet rows = statement.getStatement().executeQuery()) {
				while (rows.next())
					names.add(rows.getString(1));
			}
			assertEquals(List.of("apple", "carrot"), names);
		}
	}

	private static NamedParameterStatement prepareCall(Connection connection, String query, Class<?> expectedClass)
			throws SQLException {
		NamedParameterStatement statement = NamedParameterStatementFactory.createNamedParameterStatement(connection, query,
				List.of(new OutputParameterDescription(1, Types.VARCHAR)));
		assertEquals(expectedClass, statement.getClass());
		return statement;
	}

	private static String output(NamedParameterStatement statement) throws SQLException {
		statement.getStatement().execute();
		// The cast is needed because OUT values are read from a CallableStatement.
		return ((CallableStatement) statement.getStatement()).getString(1);
	}

	@Test
	void mySqlCallMixesALiteralAndANamedParameter() throws SQLException {
		try (Connection connection = connect("mysql", "?useSSL=false")) {
			// A MySQL connection selects MySqlNamedParameterStatement; the literal 'Hi, ' stands
			// between the placeholders.
			NamedParameterStatement statement = prepareCall(connection, "{call np_greet(?, 'Hi, ', :who)}",
					MySqlNamedParameterStatement.class);
			// ResponseAsXml matches no parameter and the call still succeeds; the empty map
			// supplies no expansions, so "Ann" is set as is.
			statement.setParameters(List.of(new Prop("who", "Ann"), new Prop("ResponseAsXml", "true")), Map.of()::get);
			assertEquals("Hi, Ann", output(statement));
			// Output index 4 lies beyond the call's two placeholders, so creating the statement
			// fails.
			assertThrows(SQLException.class, () -> NamedParameterStatementFactory.createNamedParameterStatement(connection,
					"{call np_greet(?, 'Hi, ', :who)}", List.of(new OutputParameterDescription(4, Types.VARCHAR))));
		}
	}

	@Test
	void otherDriverCallSetsParametersAfterTheOutputOne() throws SQLException {
		try (Connection connection = connect("mariadb", "")) {
			// A MariaDB connection gets the base NamedParameterStatement class.
			NamedParameterStatement statement = prepareCall(connection, GREET, NamedParameterStatement.class);
			statement.setString("greeting", "Hello ");
			statement.setString("who", "Bob");
			assertEquals("Hello Bob", output(statement));
		}
	}

	@Test
	void oracleCallSetsExpandedProperties() throws SQLException {
		// Being a T4CConnection is what selects OracleNamedParameterStatement here.
		try (Connection connection = new T4CConnection(connect("mariadb", ""))) {
			NamedParameterStatement statement = prepareCall(connection, GREET, OracleNamedParameterStatement.class);
			// "${name}" is expanded through the resolver to "Cy" before it is set, giving "Dear
			// Cy".
			statement.setParameters(List.of(new Prop("greeting", "Dear "), new Prop("who", "${name}")),
					Map.of("name", "Cy")::get);
			assertEquals("Dear Cy", output(statement));
		}
	}
}
