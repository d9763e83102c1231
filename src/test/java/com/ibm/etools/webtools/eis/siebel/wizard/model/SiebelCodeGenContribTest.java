/*
 * Runs one code generation contribution twice against the same page code model: first the main
 * data object access for region orders with the name eis/ORDERS, then the auxiliary access built
 * from business component metadata with one field. It then checks the import and the getter
 * methods the two runs leave in the model, including that the second run adds no second return to
 * the getter the first run wrote.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import java.util.HashMap;

import org.junit.Test;

/**
 * The Siebel wizard's finish writes the business component's mediator getter, from the Siebel
 * template, and a pick list's mediator named after its first field into the page code.
 */
public class SiebelCodeGenContribTest {

	@Test
	public void writesTheBusinessComponentMediatorAndItsPickList() throws Exception {
		JavaModel page = new JavaModel();
		SiebelCodeGenContrib contrib = new SiebelCodeGenContrib();
		contrib.createNewSDOAccessModel((short) 1, "orders", "DataObject", "pagecode", "eis/ORDERS", new HashMap(), page, new HashMap()).generate(null);
		SiebelMediatorMetaData md = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		BusinessComponentMetaData bc = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		md.setBusinessComponentMetaData(bc);
		FieldMetaData field = SiebelFactory.eINSTANCE.createFieldMetaData();
		field.setFieldName("Ship Via");
		field.setEmfName("Ship_Via");
		bc.getFieldMetaData().add(field);
		contrib.createNewAuxiliarySDOAccessModel(md, "orders", "pagecode", "eis/ORDERS", new HashMap(), page, new HashMap()).generate(null);
		assertTrue(page.getImports().contains("com.ibm.wps.wpai.jca.siebel.SiebelConnFactory"));
		String getter = (String) page.getMethods().get("getOrdersMediator");
		assertTrue(getter, getter.contains("(SiebelConnFactory) factory"));
		assertTrue(getter.indexOf("return ordersMediator;") > 0);
		// indexOf equal to lastIndexOf means the return line appears exactly once in the getter.
		assertEquals(getter.indexOf("return ordersMediator;"), getter.lastIndexOf("return ordersMediator;"));
		// The pick list getter name joins the capitalised region name, _PL_, and the EMF name
		// Ship_Via, not the field name Ship Via with its space.
		assertTrue(page.getMethods().containsKey("getOrders_PL_Ship_ViaMediator"));
	}
}
