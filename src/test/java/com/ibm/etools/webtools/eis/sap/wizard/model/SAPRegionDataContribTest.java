/*
 * Registers a listener that records property names, sets a pre function, maps one parameter twice
 * and then sets a new pre function. Every kunnr key is a separately made object, yet lookups find
 * the stored entry, so the mapping matches keys by value rather than by identity.
 */
package com.ibm.etools.webtools.eis.sap.wizard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SapFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The SAP wizard's data keeps one parameter mapping for the pre function, matching parameters by
 * their names and type, and drops it when another function is chosen.
 */
public class SAPRegionDataContribTest {
	/**
	 * Makes an import literal parameter whose external name is its name in upper case: kunnr gives
	 * KUNNR.
	 */
	private static ParamMetaData param(String name) {
		ParamMetaData p = SapFactory.eINSTANCE.createParamMetaData();
		p.setName(name);
		p.setExternalName(name.toUpperCase());
		p.setParamType(ParamType.IMPORT_LITERAL);
		return p;
	}

	@Test
	public void preFunctionKeepsOneMappingUntilItChanges() {
		SAPRegionDataContrib contrib = new SAPRegionDataContrib();
		final List events = new ArrayList();
		contrib.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) { events.add(e.getPropertyName()); }
		});
		contrib.setPreFunction(new SAPDiscoveryObject());

		ParamMetaData target = param("customer");
		// The two mappings come from separately made kunnr parameters, and the second replaces the
		// first, leaving one entry that points to target.
		contrib.setPreFunctionFieldMappping(param("kunnr"), param("other"));
		contrib.setPreFunctionFieldMappping(param("kunnr"), target);
		assertEquals(1, contrib.getPreFunctionFieldMapping().size());
		// A lookup with a third, new kunnr object still finds target.
		assertEquals(target, contrib.getPreFunctionFieldMapping().get(param("kunnr")));

		contrib.setPreFunction(new SAPDiscoveryObject());
		assertTrue(contrib.getPreFunctionFieldMapping().isEmpty());
		// Two events arrive in all, and the second carries PROPERTY_NAME__PRE_FUNCTION, from the
		// second setPreFunction call.
		assertEquals(2, events.size());
		assertEquals(SAPRegionDataContrib.PROPERTY_NAME__PRE_FUNCTION, events.get(1));
	}
}
