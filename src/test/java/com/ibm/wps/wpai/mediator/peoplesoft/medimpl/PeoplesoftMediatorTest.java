/*
 * Drives the PeopleSoft update mediator against component interfaces defined in memory through
 * psft.pt8.joa.API. The two mediator tests follow the same sequence: define an interface and add
 * its record maps, then build mediator metadata, either by hand or with TestUtil.createMetaData
 * from properties. They then create the mediator with connection properties and fetch a record
 * through a parameter object holding the get key. Finally they change the record, call
 * applyChanges and check the change in the very map that API holds. The third test round-trips a
 * date-time string through the EMF datatype.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test.TestUtil;

import commonj.sdo.DataObject;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

import psft.pt8.joa.API;

/**
 * The PeopleSoft update mediator, through its own connection factory (the JCA adapter over the
 * client stand-in), reads a component interface record by its get key and writes a changed field
 * back.
 */
public class PeoplesoftMediatorTest {
	/**
	 * Builds an active property of EMF type String; the emf name equals the name, so SDO access
	 * uses the PeopleSoft field name, and one flag sets both getKey and key.
	 */
	private static PropertyMetaData property(String name, boolean key) {
		PropertyMetaData property = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
		property.setName(name);
		property.setEmfName(name);
		property.setType(PeoplesoftFactory.eINSTANCE.createTypeMetaData());
		property.getType().setEType(EcorePackage.eINSTANCE.getEString());
		property.setGetKey(key);
		property.setKey(key);
		property.setActive(true);
		return property;
	}

	@Test
	public void updateMediatorRetrievesAndUpdatesARecord() throws Exception {
		// CUSTOMER_CI gets CUST_ID as its get key, with the fields CUST_ID and NAME.
		API.defineCompIntfc("CUSTOMER_CI", new String[] {"CUST_ID"}, new String[] {"CUST_ID", "NAME"});
		Map record = new HashMap();
		record.put("CUST_ID", "C1");
		record.put("NAME", "Ann");
		// The map is added to the list that API holds, and the final assertion reads this same
		// map.
		API.getRecords("CUSTOMER_CI").add(record);

		PeoplesoftMediatorMetaData md = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
		md.setName("UpdateCustomer");
		md.setNamespace("http://test/UpdateCustomer");
		md.setAction(Action.UPDATE_LITERAL);
		md.setComponentInterfaceName("CUSTOMER_CI");
		md.setParamClassName("Param_UpdateCustomer");
		md.setMainClassName("Main_UpdateCustomer");
		md.setFaultClassName("PeoplesoftException");
		ComponentInterfaceMetaData ci = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
		ci.setName("CUSTOMER_CI");
		ci.setEmfName("CUSTOMER_CI");
		md.setComponentInterfaceMetaData(ci);
		// The get-key list and the property list each receive their own PropertyMetaData object
		// for CUST_ID.
		ci.getGetKeys().add(property("CUST_ID", true));
		ci.getProperties().add(property("CUST_ID", true));
		ci.getProperties().add(property("NAME", false));

		Properties connection = new Properties();
		connection.setProperty("connectionString", "psft-test:9000");
		// Each mediator gets a fresh temporary directory as its jar path.
		connection.setProperty("jarPath", Files.createTempDirectory("psft").toString());
		connection.setProperty("user", "PS");
		connection.setProperty("password", "PS");
		// The connection settings are passed next to the metadata, not inside it.
		CommandMediator mediator = PeoplesoftMediatorFactory.INSTANCE.createMediator(md, connection);

		DataObject params = mediator.getParamDataObject();
		params.setString("CUST_ID", "C1");
		// The result's first list holds the records found for the key; the record for C1 is at
		// index 0.
		DataObject customer = (DataObject) mediator.getDataObject(params).getList(0).get(0);
		assertEquals("Ann", customer.getString("NAME"));

		customer.setString("NAME", "Bob");
		DataObject result = mediator.applyChanges(customer);
		// No update failed, and the new name reached the server-side record map.
		assertEquals(0, result.getInt("updateFailedCount"));
		assertEquals("Bob", record.get("NAME"));
	}

	/** A date-time after noon, as the mediators read it from PeopleSoft and write it back, keeps its hour. */
	@Test
	public void anAfternoonDateTimeKeepsItsHour() {
		EDataType dateTime = PeoplesoftPackage.eINSTANCE.getDateTime();
		// Parsing and then formatting must give back the same text, so the hour 15 stays 15 and
		// does not become a 12-hour 03.
		assertEquals("06/28/2024 15:45:00", EcoreUtil.convertToString(dateTime, EcoreUtil.createFromString(dateTime, "06/28/2024 15:45:00")));
	}

	@Test
	public void updateMediatorFindsACollectionItemByItsKeysInTheirOrder() throws Exception {
		API.defineCompIntfc("EMP_PHONE_CI", new String[] {"EMPLID"}, new String[] {"EMPLID", "PHONES"});
		// Items of the PHONES collection are keyed by PHONE_TYPE and then COUNTRY, in that order.
		API.defineCollection("EMP_PHONE_CI", "PHONES", new String[] {"PHONE_TYPE", "COUNTRY"}, new String[] {"PHONE_TYPE", "COUNTRY", "PHONE"});
		Map phone = new HashMap();
		phone.put("PHONE_TYPE", "OTR");
		phone.put("COUNTRY", "DE");
		phone.put("PHONE", "555/010-0009");
		List phones = new ArrayList();
		phones.add(phone);
		Map employee = new HashMap();
		employee.put("EMPLID", "KU0008");
		employee.put("PHONES", phones);
		// The phones list inside this employee map is the server-side collection that the last
		// assertion inspects.
		API.getRecords("EMP_PHONE_CI").add(employee);

		Properties props = new Properties();
		props.setProperty("connectionString", "psft-test:9000");
		props.setProperty("jarPath", Files.createTempDirectory("psft").toString());
		props.setProperty("user", "PS");
		props.setProperty("password", "PS");
		props.setProperty("mediatorName", "UpdateEmployeePhone");
		props.setProperty("namespace", "http://test/UpdateEmployeePhone");
		props.setProperty("compInterfaceName", "EMP_PHONE_CI");
		props.setProperty("action", "Update");
		props.setProperty("getKeys", "EMPLID");
		// The active fields include the collection and the fields of its items, not only top-level
		// fields.
		props.setProperty("activeFields", "EMPLID,PHONES,PHONE_TYPE,COUNTRY,PHONE");
		CommandMediator mediator = PeoplesoftMediatorFactory.INSTANCE.createMediator(TestUtil.createMetaData(props), props);

		DataObject params = mediator.getParamDataObject();
		params.setString("EMPLID", "KU0008");
		DataObject found = (DataObject) mediator.getDataObject(params).getList(0).get(0);
		((DataObject) found.getList("PHONES").get(0)).setString("PHONE", "555/010-0001");
		mediator.applyChanges(found);
		assertEquals("555/010-0001", ((Map) ((List) employee.get("PHONES")).get(0)).get("PHONE"));
	}
}
