/*
 * Points SqlMultiTableUtils at a Derby in-memory URL that has no create attribute, so there is no
 * database to connect to. It checks that syncJoinedProperty then throws a RuntimeException instead
 * of returning normally. The resource proxy answers only getId, with "c1", and returns null for
 * every other call.
 */
package com.ibm.websphere.personalization.resources;

import static org.junit.Assert.assertThrows;

import com.ibm.websphere.personalization.RequestContext;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import org.junit.Test;

public class SqlMultiTableUtilsTest {

	/** Saving a multi-valued property while the database cannot be reached fails instead of reporting success. */
	@Test
	public void aSaveWithoutADatabaseFails() {
		// Derby's log is written under target instead of the working directory.
		System.setProperty("derby.stream.error.file", "target/derby.log");
		// The first row describes the main table, its key column and property; the second row
		// describes the multi-valued property "colors" and its join table, value column and
		// foreign key column.
		SqlMultiTableUtils utils = new SqlMultiTableUtils(new Object[][] {
				{"CUSTOMER", "ID", "id"},
				{"colors", "String", "CUSTOMER_COLORS", "COLOR", "CUSTOMER_ID"}}, 1,
				"", "", "jdbc:derby:memory:noSuchDatabase", "org.apache.derby.jdbc.EmbeddedDriver");
		IMVResource customer = (IMVResource) Proxy.newProxyInstance(IMVResource.class.getClassLoader(),
				new Class<?>[] { IMVResource.class }, (proxy, method, args) -> "getId".equals(method.getName()) ? "c1" : null);
		assertThrows(RuntimeException.class,
				() -> utils.syncJoinedProperty(customer, "colors", Arrays.asList("red"), (RequestContext) null));
	}
}
