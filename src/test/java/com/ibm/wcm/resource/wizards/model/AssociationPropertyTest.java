package com.ibm.wcm.resource.wizards.model;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class AssociationPropertyTest {

	/** A copy of a multi-valued association is still multi-valued: its type is the target's bean array. */
	@Test
	public void aCopyKeepsTheMultiValueSetting() {
		IResourceTable employee = (IResourceTable) Proxy.newProxyInstance(IResourceTable.class.getClassLoader(),
			new Class[] { IResourceTable.class }, (proxy, method, args) -> "com.x.Employee");
		AssociationProperty property = new AssociationProperty(employee, null);
		property.setMultiValue(true);
		assertEquals("com.x.Employee[]", ((AssociationProperty) property.clone()).getJavaTypeString());
	}
}
