/*
 * Checks how a column's SQL type drives its derived names, Java type, quoting, mapping and key
 * eligibility, and that a column written to the saved model's DOM form reads back with its name,
 * type, length, nullability and value mappings intact.
 */
package com.ibm.wcm.resource.wizards.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ResourceColumnImplTest {

	@Test
	public void sqlTypeDecidesJavaTypeQuotingAndKeyUse() {
		// The table is null. The display name keeps the first letter and lowers the rest,
		// FIRST_NAME becoming First_name, and the getter prefixes it with get.
		ResourceColumnImpl column = new ResourceColumnImpl("FIRST_NAME", null);
		assertEquals("First_name", column.getDisplayName());
		assertEquals("getFirst_name", column.getGetterName());
		// With no SQL type set yet, the column is treated as a quoted String.
		assertEquals("String", column.getSVJavaTypeString());
		assertTrue(column.isQuotedType());

		// The SQL type can be set by its name as well as by a java.sql.Types constant.
		column.setSQLType("DECIMAL");
		assertEquals("DECIMAL", column.getSQLTypeString());
		assertEquals("BigDecimal", column.getJavaTypeString());
		assertFalse(column.isQuotedType());
		assertTrue(column.isMappable());

		column.setSQLType("BLOB");
		// Multi-value adds one array dimension: BLOB maps to byte[], so the multi-valued column is
		// byte[][].
		column.setMultiValue(true);
		assertEquals("byte[][]", column.getJavaTypeString());
		assertFalse(column.isAllowedAsPrimaryKeyColumn());
		assertFalse(column.isMappable());
	}

	@Test
	public void columnSurvivesTheSavedModelFile() throws Exception {
		ResourceColumnImpl column = new ResourceColumnImpl("STATUS", null);
		column.setSQLType(java.sql.Types.CHAR);
		column.setLength("1");
		column.setNullable(false);
		column.setDisplayName("state");
		column.putMapping("I", "Inactive");
		column.putMapping("A", "Active");

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element table = doc.createElement("ResourceTable");
		doc.appendChild(table);
		// The second argument is recorded as isSelected="true" on the saved element.
		Element saved = (Element) column.generateContentsToDOM(table, true);
		assertEquals("true", saved.getAttribute("isSelected"));

		// A column built with a null name and table takes everything from the element.
		ResourceColumnImpl read = new ResourceColumnImpl(null, null);
		read.initializeFromDOM(saved, null);
		assertEquals("STATUS", read.getName());
		assertEquals("state", read.getDisplayName());
		assertEquals(java.sql.Types.CHAR, read.getSQLType());
		assertEquals("1", read.getLength());
		// Only a length was saved, so the column reads back with no scale.
		assertFalse(read.hasScale());
		assertFalse(read.isNullable());
		List keys = Collections.list(read.getMappings().keys());
		assertEquals(java.util.Arrays.asList("I", "A"), keys);
		assertEquals("Active", read.getMappings().get("A"));
	}
}
