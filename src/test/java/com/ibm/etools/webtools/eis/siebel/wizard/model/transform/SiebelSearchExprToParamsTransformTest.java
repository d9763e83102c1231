/*
 * Builds mediator metadata whose business component lists typed fields, then runs the search
 * expression transform both ways. An expression with values is split into a parameter map keyed
 * Arg_, a zero-based index, an underscore and the field name, and a stored expression with ?
 * placeholders is rebuilt together with a value list. The field's type decides whether a value is
 * quoted, so each test registers its fields before it transforms.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.model.transform;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EDataType;
import org.junit.Test;

/**
 * The Siebel wizard turns the business component's search expression into the query's input
 * parameters (quoting all but classifier 22 values) and back into an expression with wildcards.
 */
public class SiebelSearchExprToParamsTransformTest {
	/**
	 * Field name and EMF name get the same string, so a key such as Arg_0_Name could be built from
	 * either one.
	 */
	private static void field(BusinessComponentMetaData bc, String name, EDataType type) {
		FieldMetaData field = SiebelFactory.eINSTANCE.createFieldMetaData();
		field.setFieldName(name);
		field.setEmfName(name);
		field.setFieldType(type);
		bc.getFieldMetaData().add(field);
	}

	@Test
	public void searchExpressionBecomesQueryParametersAndBack() {
		SiebelMediatorMetaData md = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		BusinessComponentMetaData bc = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		md.setBusinessComponentMetaData(bc);
		field(bc, "Name", SiebelPackage.eINSTANCE.getText());
		field(bc, "Active", SiebelPackage.eINSTANCE.getBool());
		SiebelSearchExprToParamsTransform transform = new SiebelSearchExprToParamsTransform();

		// The key index counts clauses from zero: Name, a text field, gets 'A*' with the wildcard
		// inside the quotes, while Active, a boolean field, keeps Y bare.
		Map params = transform.assembleParametersMap(new SearchExpression("[Name] LIKE A* AND [Active] = Y"), md);
		assertEquals(2, params.size());
		assertEquals("'A*'", params.get("Arg_0_Name"));
		assertEquals("Y", params.get("Arg_1_Active"));

		// With a null parameter map, each ? placeholder gets the quoted wildcard '*' as its value,
		// and the SQL text stays as stored.
		bc.setSearchExpression("[Name] LIKE ?");
		SearchExpression wildcard = transform.assembleSearchExpression(null, md);
		assertEquals("[Name] LIKE ?", wildcard.getSearchExpressionInSQL());
		assertEquals("'*'", wildcard.getValueExpressions().get(0));
	}
	@Test
	public void aValueBeforeThreeClassifier22FieldsStaysQuoted() {
		SiebelMediatorMetaData md = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		BusinessComponentMetaData bc = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		md.setBusinessComponentMetaData(bc);
		field(bc, "Name", SiebelPackage.eINSTANCE.getText());
		field(bc, "Active", SiebelPackage.eINSTANCE.getBool());
		field(bc, "Primary", SiebelPackage.eINSTANCE.getBool());
		field(bc, "Valid", SiebelPackage.eINSTANCE.getBool());
		// Three boolean fields follow the text field; the first value still gets its quotes and
		// the fourth, index 3, stays bare.
		Map params = new SiebelSearchExprToParamsTransform().assembleParametersMap(
				new SearchExpression("[Name] LIKE A* AND [Active] = Y AND [Primary] = N AND [Valid] = Y"), md);
		assertEquals("'A*'", params.get("Arg_0_Name"));
		assertEquals("Y", params.get("Arg_3_Valid"));
	}
	@Test
	public void givenParametersAreQuotedOnceIntoTheExpression() {
		SiebelMediatorMetaData md = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		BusinessComponentMetaData bc = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		md.setBusinessComponentMetaData(bc);
		bc.setSearchExpression("[Name] LIKE ? AND [City] = ?");
		Map params = new java.util.HashMap();
		params.put("Arg_0_Name", "B*");
		params.put("Arg_1_City", "'Rome'");
		// 'Rome' already has quotes and is not quoted again, while B* gains quotes; the values
		// come out in placeholder order.
		SearchExpression back = new SiebelSearchExprToParamsTransform().assembleSearchExpression(params, md);
		assertEquals("[Name] LIKE ? AND [City] = ?", back.getSearchExpressionInSQL());
		assertEquals(java.util.Arrays.asList("'B*'", "'Rome'"), back.getValueExpressions());
	}
}
