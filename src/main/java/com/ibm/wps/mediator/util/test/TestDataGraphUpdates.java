/*
 * Builds a dynamic Ecore model of a PhoneBook with work and home containment lists of PhoneNumber,
 * then creates an SDO data graph rooted at a PhoneBook and fills it. The filled graph is printed
 * and saved to the first argument. One work phone is then deleted while the change summary logs,
 * and the graph is saved to the second argument. Finally each changed object in the summary is
 * printed as created, deleted or updated. createEClass must run before createDataObject, because
 * it registers the package under the namespace URI that createRootObject is given. The getString
 * helpers turn attribute values into text through the property's EDataType.
 */
package com.ibm.wps.mediator.util.test;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.sdo.impl.ETypeImpl;
import org.eclipse.emf.ecore.sdo.util.DataGraphResourceFactoryImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class TestDataGraphUpdates {

	// TestDataGraphUpdates /tmp/createPhoneBook.xml /tmp/deleteWorkPhone.xml
	public static void main(String[] args) throws Exception {
		// main needs two arguments: the file for the filled graph and the file written after the
		// logged deletion; with fewer, indexing args throws ArrayIndexOutOfBoundsException when
		// saving.
		TestDataGraphUpdates test = new TestDataGraphUpdates();
		EClass phoneBookEClass = test.createEClass();

		// create main object
		DataObject dObjPB = test.createDataObject(phoneBookEClass);
		// The graph is the one createDataObject built around the root, fetched back through the
		// root object.
		DataGraph dataGraph = dObjPB.getDataGraph();
		
		// Prints the logging state of a newly created graph before any change is made.
		System.out.println(dataGraph.getChangeSummary().isLogging());

		// set some values to the DataObject's attributes
		dObjPB.setString("MyName", "Jordan");
		dObjPB.setInt("MyAge", 21);
		dObjPB.setDouble("MyWeight", 140.65);

		// create a work PhoneNumber Object(an entry in the work phoneNumber list) 
		// and add it to the work PhoneNumbers list
		List workPhoneList = dObjPB.getList("work");
		List homePhoneList = dObjPB.getList("home");
		// Each new PhoneNumber is typed from the work reference and then appended to the live list
		// obtained above; the home entries follow the same pattern.
		DataObject workPhoneNumberObj = dObjPB.createDataObject("work");
		workPhoneNumberObj.setString("number", "555-555-0101");
		workPhoneList.add(workPhoneNumberObj);

		workPhoneNumberObj = dObjPB.createDataObject("work");
		workPhoneNumberObj.setString("number", "555-555-0102");
		workPhoneList.add(workPhoneNumberObj);

		workPhoneNumberObj = dObjPB.createDataObject("work");
		workPhoneNumberObj.setString("number", "555-555-0103");
		workPhoneList.add(workPhoneNumberObj);

		DataObject homePhoneNumberObj = dObjPB.createDataObject("home");
		homePhoneNumberObj.setString("number", "555-555-0201");
		homePhoneList.add(homePhoneNumberObj);

		homePhoneNumberObj = dObjPB.createDataObject("home");
		homePhoneNumberObj.setString("number", "555-555-0202");
		homePhoneList.add(homePhoneNumberObj);

		homePhoneNumberObj = dObjPB.createDataObject("home");
		homePhoneNumberObj.setString("number", "555-555-0203");
		homePhoneList.add(homePhoneNumberObj);

		// Printed and saved before beginLogging, so the first file holds the graph before any
		// change was recorded.
		test.printDataGraph(dObjPB.getDataGraph());
		test.saveDataGraph(dObjPB.getDataGraph(), args[0]);

		//"open the changeSummary" and delete a workPhone.  "Close the change summary"  
		ChangeSummary changeSummary = dataGraph.getChangeSummary();
		// Only changes made between beginLogging and endLogging enter the summary, so the
		// attribute values and phone entries set above are not recorded.
		changeSummary.beginLogging();

		((DataObject) workPhoneList.get(0)).delete();

		dataGraph.getChangeSummary().endLogging();

		test.saveDataGraph(dObjPB.getDataGraph(), args[1]);

		// we should have a change summary of deletedPhoneNumber
		List changedDataObjects = changeSummary.getChangedDataObjects();
		// For the single deletion here, the removed PhoneNumber takes the deleted branch and
		// prints its old settings, such as number=555-555-0101. The PhoneBook whose work list
		// shrank takes the last branch.
		for (int i = 0; i < changedDataObjects.size(); i++) {
			DataObject dataObject = (DataObject) changedDataObjects.get(i);
			if (changeSummary.isCreated(dataObject)) {
				System.out.println("Created " + dataObject.getType().getName());
			} else if (changeSummary.isDeleted(dataObject)) {
				// Each old value is a Setting pairing a property with the value it had before the
				// change.
				List oldValues = changeSummary.getOldValues(dataObject);
				System.out.print("Deleted " + dataObject.getType().getName());
				for (int j = 0; j < oldValues.size(); j++) {
					ChangeSummary.Setting o = (ChangeSummary.Setting) oldValues.get(j);
					Property property = o.getProperty();
					String propName = property.getName();
					System.out.print(" " + propName + "=" + getString(property, o.getValue()));
				}
				System.out.println();
			} else {
				// Only PhoneNumber objects have a number property, so other types print just their
				// type name.
				if (dataObject.getType().getName().equals("PhoneNumber")) {
					System.out.println("Updated " + dataObject.getType().getName() + " " + getString(dataObject, "number"));
				} else {
					System.out.println("Updated " + dataObject.getType().getName());
				}
			}
		}
	}
	
	/**
	 * Reads the current value of the property and hands it to the converter below.
	 */
	public static String getString(DataObject object, Property property) {
		return getString(property, object.get(property));
	}

	/**
	 * Looks the property up by name on the object's type; a name the type lacks gives no property
	 * to convert.
	 */
	public static String getString(DataObject object, String property) {
		return getString(object, object.getType().getProperty(property));
	}

	/**
	 * Uses the index into the type's property list, the same order printDataObject walks.
	 */
	public static String getString(DataObject object, int index) {
		return getString(object, (Property) object.getType().getProperties().get(index));
	}

	/**
	 * Converts through the property's EClassifier, cast to EDataType, so it works only for
	 * attributes: for example MyAge 21 through EInt gives "21". A reference property's classifier
	 * is an EClass, and the cast throws ClassCastException.
	 */
	public static String getString(Property property, Object value) {
		return EcoreUtil.convertToString((EDataType) ((ETypeImpl)property.getType()).getEClassifier(), value);
	}

	/**
	 * Wraps the graph in a new data graph resource at the file URI and saves it with default
	 * options; each call adds the graph to a new resource's contents.
	 */
	public static void saveDataGraph(DataGraph graph, String xmlOutputFileName) throws IOException {
		Resource orders = new DataGraphResourceFactoryImpl().createResource(URI.createFileURI(xmlOutputFileName));
		orders.getContents().add((EObject) graph);
		orders.save(null);
	}
	
	/**
	 * Assumes the graph is the first object in the file; a file with no contents makes get(0)
	 * throw.
	 */
	public static DataGraph loadDataGraph(String inputFileName) throws IOException {
		Resource orders = new DataGraphResourceFactoryImpl().createResource(URI.createFileURI(inputFileName));
		orders.load(null);
		return (DataGraph) orders.getContents().get(0);
	}

	/**
	 * Each call creates a separate EDataGraph. If it has no change summary, the program exits with
	 * status 1. Otherwise the root object is created by the package namespace URI and the class
	 * name.
	 */
	public DataObject createDataObject(EClass eclass) {
		EPackage ePackage = eclass.getEPackage();
		EDataGraph efd = SDOFactory.eINSTANCE.createEDataGraph();
		ChangeSummary changeSummary = efd.getChangeSummary();
		if (changeSummary == null) {
			System.out.println("Null change summary.");
			System.exit(1);
		} else {
			System.out.println("Is logging: " + changeSummary.isLogging());
		}
		return efd.createRootObject(ePackage.getNsURI(), eclass.getName());
	}

	public static void printDataGraph(DataGraph rootDataGraph) throws IOException {
		printDataObject(rootDataGraph.getRootObject(), 0);
	}

	/**
	 * Recurses into contained DataObjects, indenting each level by one more space. Plain values of
	 * a many-valued property are indented three spaces past the current level.
	 */
	public static void printDataObject(DataObject dataObject, int indentSpaces) throws IOException {
		for (int i = 0; i < indentSpaces; i++) {
			System.out.print(" ");
		}
		List properties = dataObject.getType().getProperties();
		for (int i = 0; i < properties.size(); i++) {
			Property property = (Property) properties.get(i);
			for (int j = 0; j < indentSpaces; j++) {
				System.out.print(" ");
			}
			System.out.print("PropertyName = " + property.getName());
			if (property.isMany()) {
				System.out.println();
				// getList(i) and get(i) use the loop index, which matches the position of the
				// property in the type's list.
				List values = dataObject.getList(i);
				for (Iterator iter = values.iterator(); iter.hasNext();) {
					Object value = iter.next();
					if (value instanceof DataObject) {
						printDataObject((DataObject) value, indentSpaces + 1);
					} else {
						for (int j = 0; j < indentSpaces + 3; j++) {
							System.out.print(" ");
						}
						System.out.println("Value = " + getString(property, value));
					}
				}
			} else {
				Object value = dataObject.get(i);
				if (value instanceof DataObject) {
					System.out.println();
					printDataObject((DataObject) value, indentSpaces + 1);
				} else {
					// Single-valued attributes are printed through getString, which needs a data
					// type; contained objects were handled by the branch above.
					System.out.println(", Value = " + getString(dataObject, property));
				}
			}
		}
	}

	/**
	 * PhoneBook gets three required single-valued attributes, MyName (String), MyAge (int) and
	 * MyWeight (double), plus two containment references to PhoneNumber, which has one String
	 * attribute, number.
	 */
	public EClass createEClass() {
		EcoreFactory factory = EcoreFactory.eINSTANCE;

		// create the PhoneBook class with attributes and references (to
		// phoneNumbers)
		EClass phoneBookClass = factory.createEClass();
		phoneBookClass.setName("PhoneBook");

		// attribute of PhoneBook
		EAttribute attribute = factory.createEAttribute();
		attribute.setName("MyName");
		attribute.setEType(EcorePackage.eINSTANCE.getEString());
		attribute.setLowerBound(1);
		attribute.setUpperBound(1);
		phoneBookClass.getEStructuralFeatures().add(attribute);

		attribute = factory.createEAttribute();
		attribute.setName("MyAge");
		attribute.setEType(EcorePackage.eINSTANCE.getEInt());
		attribute.setLowerBound(1);
		attribute.setUpperBound(1);
		phoneBookClass.getEStructuralFeatures().add(attribute);

		attribute = factory.createEAttribute();
		attribute.setName("MyWeight");
		attribute.setEType(EcorePackage.eINSTANCE.getEDouble());
		attribute.setLowerBound(1);
		attribute.setUpperBound(1);
		phoneBookClass.getEStructuralFeatures().add(attribute);

		// EClass for PhoneNumers
		EClass phoneNumberClass = factory.createEClass();
		phoneNumberClass.setName("PhoneNumber");

		// attributes of PhoneNumber
		attribute = factory.createEAttribute();
		attribute.setName("number");
		attribute.setEType(EcorePackage.eINSTANCE.getEString());
		attribute.setLowerBound(1);
		attribute.setUpperBound(1);
		phoneNumberClass.getEStructuralFeatures().add(attribute);

		EReference reference = factory.createEReference();
		reference.setName("work");
		reference.setContainment(true);
		reference.setLowerBound(1);
		// An upper bound of -1 means unbounded, which makes work and home many-valued, so getList
		// and isMany apply to them.
		reference.setUpperBound(-1);
		reference.setEType(phoneNumberClass);
		phoneBookClass.getEStructuralFeatures().add(reference);

		reference = factory.createEReference();
		reference.setName("home");
		reference.setContainment(true);
		reference.setLowerBound(1);
		reference.setUpperBound(-1);
		reference.setEType(phoneNumberClass);
		phoneBookClass.getEStructuralFeatures().add(reference);

		EPackage phonePackage = factory.createEPackage();
		phonePackage.setName("Phone");
		phonePackage.setNsURI("Phone.ecore");
		phonePackage.setNsPrefix("Phone");
		phonePackage.getEClassifiers().add(phoneBookClass);
		phonePackage.getEClassifiers().add(phoneNumberClass);
		// Registered in the global registry under "Phone.ecore"; calling createEClass again
		// replaces the earlier package.
		EPackage.Registry.INSTANCE.put(phonePackage.getNsURI(), phonePackage);

		// The factory override makes every object the package creates a DynamicEDataObjectImpl, an
		// EObject that is also an SDO DataObject, so the root can be used through the DataObject
		// API.
		phonePackage.setEFactoryInstance(new EFactoryImpl() {
			public EObject basicCreate(EClass c) {
				return new DynamicEDataObjectImpl(c);
			}
		});
		return phoneBookClass;
	}

}
