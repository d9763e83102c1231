package com.ibm.websphere.personalization.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultiValueUtilsTest {

	/** A where clause that begins with the multi-valued property, as a generated resource manager hands it on. */
	@Test
	public void convertsAConditionAtTheStartOfTheWhereClause() {
		MultiValueUtils utils = new MultiValueUtils(new String[][] {
				{"CUSTOMER", "ID", "id"},
				{"colors", "String", "CUSTOMER_COLORS", "COLOR", "CUSTOMER_ID"}}, 1, null, null, null, null, null);
		assertEquals("CUSTOMER.ID = ANY (select CUSTOMER_COLORS.CUSTOMER_ID from CUSTOMER_COLORS where CUSTOMER_COLORS.COLOR = 'red') ",
				utils.convertSQLtoMultiValue("colors = 'red'").nextElement());
	}
}
