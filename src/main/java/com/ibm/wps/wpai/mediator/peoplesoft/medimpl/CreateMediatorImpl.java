/*
 * Creates a new record through a PeopleSoft component interface (CI) and reports its keys back as
 * SDO data graphs. applyChanges is the main path: writeDataGraph creates the CI from the create
 * keys and copies the root's simple and collection properties into it. It then calls Save and
 * reads back the get-keys, which buildOutputGraph turns into an output graph. getEmptyDataGraph
 * runs the same Create step with keys from the input graph and returns a fresh main graph. Both
 * entry points open a connection first and close it in a finally block.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CreateMediatorImpl extends PeoplesoftMediatorImpl  {
	


	/**
	 * @throws InvalidMetaDataException
	 */
	public CreateMediatorImpl(PeoplesoftMediatorMetaData mediatorMetaData,
			PSConnectionFactory connectionFactory, String user, String passwd)
			throws InvalidMetaDataException {
		this(mediatorMetaData, connectionFactory, user, passwd, null);
	}

	/**
	 * @param metaData
	 * @throws InvalidMetaDataException
	 */
	public CreateMediatorImpl(PeoplesoftMediatorMetaData metaData, 
			                 PSConnectionFactory factory,
			                 String user,
			                 String passwd,
			                 byte[] memento) 
	              throws InvalidMetaDataException {
		super(metaData, factory, user, passwd, memento);
	}

	/**
	 * Delegates to getEmptyDataGraph(inData), so fetching a graph here also runs the CI's Create
	 * step with the input's keys.
	 */
	public DataGraph getDataGraph(DataGraph inData) throws MediatorException {
		return getEmptyDataGraph(inData);
	}

	public DataGraph getEmptyDataGraph() throws MediatorException{
		throw new MediatorException("Not implemented.");
	}

	/**
	 * Gets the named CI from the session, sets its mode and history flags, sets key properties
	 * from inData, and invokes Create. A false result becomes a fault; otherwise the graph from
	 * buildGraph is returned.
	 */
	public DataGraph getEmptyDataGraph(DataGraph inData) throws MediatorException{
		
		DataGraph graph = null;
		IObject compIntfcObj = null;

		openConnection();

		ComponentInterfaceMetaData cimd = metaData.getComponentInterfaceMetaData();
		List keys = cimd.getProperties();
		
		try {
			
			String ciName = cimd.getName();
			compIntfcObj = (IObject)this.session.getCompIntfc(ciName);
			// The mode and history flags are set on the CI before keys and Create, the same order
			// writeDataGraph uses.
			compIntfcObj.setProperty("InteractiveMode", Boolean.FALSE);
			boolean flag = cimd.isGetHistoryItems();
			compIntfcObj.setProperty("GetHistoryItems", new Boolean(flag));
			try {
				flag = cimd.isEditHistoryItems();
				compIntfcObj.setProperty("EditHistoryItems", new Boolean(flag));
			} catch (RuntimeException e) {
				// There are some CI's (eg URL Maintenance) which do not have
				// this property and so calling setProperty with EditHistoryItems
				// throws an exception. Just ignore since if the property does not
				// exist then its OK to do ignore it.
			}
			
			// Key values come from the whole input graph here, whereas writeDataGraph passes only
			// the CI's create keys from the root object.
			PeoplesoftMediatorUtil.setKeyProperties(compIntfcObj, inData);

			Object obj = compIntfcObj.invokeMethod("Create", new Object[0]);

			// A null result counts as success; only an explicit Boolean false raises a fault, with
			// its message added to the fault object.
			if ((obj != null) && (!((Boolean)obj).booleanValue())) {
				MediatorException me = FaultUtil.createMediatorException(schemaMaker);
				FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(),this.session,-1L,"Could not create PeopleSoft object via CREATEKEYS!");
				throw me;
			}

			graph = buildGraph(compIntfcObj, cimd);
			
		} catch (JOAException e) {
			// JOA errors are wrapped and their message is copied into the fault object. The
			// MediatorException thrown by the Create check is rethrown unchanged below.
			MediatorException me = FaultUtil.createMediatorException(this.schemaMaker, e);
			FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(),-1L,e.getMessage());
			throw me;
		} catch (MediatorException e) {
			throw e;
		} finally {
			// Runs on every exit path, including after a thrown fault, so each call pairs one
			// openConnection with one closeConnection.
			closeConnection();
		}
		return graph;
	}

	/**
	 * Writes the input graph as a new PeopleSoft record within one open connection and returns an
	 * output graph holding the record's get-key values. A JOAException is wrapped without extra
	 * fault details, while MediatorExceptions from writing propagate as thrown.
	 */
	public DataGraph applyChanges(DataGraph inData) throws MediatorException {

		openConnection();
		
		try {
			Properties keys = writeDataGraph(inData);
			return buildOutputGraph(keys);
		} catch (JOAException e) {
			throw FaultUtil.createMediatorException(this.schemaMaker, e);
		} finally {
			closeConnection();
		}
	}


	/**
	 * Returns a new main data graph built from schemaMaker; no values from the CI are copied into
	 * it.
	 */
	private DataGraph buildGraph(IObject compIntfcObj, ComponentInterfaceMetaData cidmd)
			throws InvalidMetaDataException, JOAException {

		DataGraph graph = DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);
		DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(graph);

		return graph;
	}
	
	
	/**
	 * Creates the wpai_internal_defaults child of the given object and fills it with the CI's
	 * current values for the active properties.
	 */
	private void createDefaultDataObjects(DataObject cidmdDO, IObject compIntfcObj, List props) 
	          throws JOAException {

		DataObject defaultsDO = cidmdDO.createDataObject("wpai_internal_defaults");
		populateDefaultDataObject(defaultsDO, compIntfcObj, props);
	}

	/**
	 * Walks props recursively and skips inactive properties. Each active simple property is read
	 * from the CI, converted to its Ecore type through its string form, and set under its EMF
	 * name. Each active collection property recurses into its rows instead.
	 */
	private void populateDefaultDataObject(DataObject containerDO, IObject compIntfcObj, List props)
	           throws JOAException {
		for (int i=0; i<props.size(); i++) {
			PropertyMetaData pmd = (PropertyMetaData)props.get(i);
			if (pmd.isActive()) {
				String ps_name = pmd.getName();
				Object obj = compIntfcObj.getProperty(ps_name);
				if (!pmd.isCollection()) {
					EDataType edt = pmd.getType().getEType();
					// The toString round trip lets any returned value be parsed into the EMF type;
					// for example, a value whose string form is "42" on an integer-typed property
					// is set as the number 42.
					obj = EcoreUtil.createFromString(edt, obj.toString());
					containerDO.set(pmd.getEmfName(), obj);
				} else {
					populateDefaultCollectionDO(containerDO, (IObject)obj, pmd);
				}
			}
		}
	}

	/**
	 * Adds one child under the collection's EMF feature for each row of collObj, in row order, and
	 * fills each child from its row. An empty collection adds nothing.
	 */
	private void populateDefaultCollectionDO(DataObject containerDO, IObject collObj, PropertyMetaData cpmd) 
	       throws JOAException {

		CollectionMetaData cmd = cpmd.getCollectionMetaData();
		EList props = cmd.getProperties();
		String feature = cmd.getEmfName();

		PeoplesoftCollection table = new PeoplesoftCollection(collObj);
		long cnt = table.getCount();
		if (cnt > 0) {
			for (long i=0; i<cnt; i++) {
				IObject obj = table.getItem(i);
				DataObject col_rowDO = containerDO.createDataObject(feature);
				populateDefaultDataObject(col_rowDO, obj, props);
			}
		}
	}

	/**
	 * Builds an empty skeleton for each collection property. Simple properties are ignored here.
	 */
	private void createDataObjects(DataObject cidmdDO, List props) {

		for (int i=0; i<props.size(); i++) {
			PropertyMetaData pmd = (PropertyMetaData)props.get(i);
			if (pmd.isCollection()) {
				createCollectionDO(cidmdDO, pmd);
			}
		}
	}

	private void createCollectionDO(DataObject containerDO, PropertyMetaData cpmd) {

		CollectionMetaData cmd = cpmd.getCollectionMetaData();
		List props = cmd.getProperties();
		String fname = cmd.getEmfName();

		// Each collection level gets exactly one row object, and nested collections are created
		// inside that row rather than in the container.
		DataObject do_1 = containerDO.createDataObject(fname);
		List dol = containerDO.getList(fname);
		for (int i=0; i<props.size(); i++) {
			PropertyMetaData pmd = (PropertyMetaData)props.get(i);
			if (pmd.isCollection()) {
				createCollectionDO(do_1, pmd);
			}
		}
		dol.add(do_1);
	}

	/////////////////////////////////// Code to write data to People Soft ////////////////////////////////////

	private Properties writeDataGraph(DataGraph inDG) throws MediatorException, JOAException {

		// Steps run in a fixed order: set the mode and history flags, set the create keys, Create,
		// copy every root property, Save, then read back the get-keys into a Properties map keyed
		// by EMF name.
		DataObject root = null;
		IObject compIntfcObj = null;

		root = DataGraphUtil.INSTANCE.getRootDataObject(inDG);
		ComponentInterfaceMetaData cimd = metaData.getComponentInterfaceMetaData();
		
		String ciName = cimd.getName();
		compIntfcObj = (IObject)this.session.getCompIntfc(ciName);
		compIntfcObj.setProperty("InteractiveMode", Boolean.FALSE);
		boolean flag = cimd.isGetHistoryItems();
		compIntfcObj.setProperty("GetHistoryItems", new Boolean(flag));
		try {
			flag = cimd.isEditHistoryItems();
			compIntfcObj.setProperty("EditHistoryItems", new Boolean(flag));
		} catch (RuntimeException e) {
			// There are some CI's (eg URL Maintenance) which do not have
			// this property and so calling setProperty with EditHistoryItems
			// throws an exception. Just ignore since if the property does not
			// exist then its OK to do ignore it.
		}
		
		// Only the CI's create keys are taken from the root at this point; all other root
		// properties are written after Create succeeds.
		PeoplesoftMediatorUtil.setKeyProperties(compIntfcObj, root, cimd.getCreateKeys());

		Object obj = compIntfcObj.invokeMethod("Create", new Object[0]);

		if ((obj != null) && (!((Boolean)obj).booleanValue())) {
			MediatorException e = FaultUtil.createMediatorException(schemaMaker);
			FaultHelper.INSTANCE.populateFaultObject(e.getFaultObject(),this.session,-1L,"Could not create PeopleSoft object via CREATEKEYS!");
			throw e;
		}

		// Properties are written in the root type's declared order.
		List props =  root.getType().getProperties();
		for (int i=0; i<props.size(); i++) {
			Property prop = (Property)props.get(i);
			// Skip the internal defaults property
			String pName = prop.getName();
			// The defaults container holds values read back from the CI by
			// populateDefaultDataObject, not input to write, so it is skipped.
			if (pName.equals("wpai_internal_defaults")) {
				continue;
			}
			// Many-valued properties are collection rows; single-valued ones map directly to a CI
			// property.
			if (prop.isMany()) {
				writeCollectionProperty(root, prop, cimd, compIntfcObj);
			} else {
				writeSimpleProperty(root, prop, cimd, compIntfcObj);
			}
		}
		obj = compIntfcObj.invokeMethod("Save", new Object[0]);

		// As with Create, only an explicit false fails. Success and failure are both reported on
		// standard output.
		if ((obj != null) && (!((Boolean)obj).booleanValue())) {
			System.out.println("**** CREATE TO PEOPLESOFT FAILED ***");
			MediatorException e = FaultUtil.createMediatorException(schemaMaker);
			FaultHelper.INSTANCE.populateFaultObject(e.getFaultObject(),this.session,-1L,"Could not save created PeopleSoft object!");

			throw e;
		} else {
			System.out.println("**** CREATE TO PEOPLESOFT SUCCEEDED ***");
		}
		Properties keys = new Properties();
		// Each of the CI's get keys is read from the saved CI and stored under its EMF name. Each
		// value must come back as a non-null String for the cast and Properties.setProperty to
		// succeed.
		List createKeys = cimd.getGetKeys();
		for (int i=0; i<createKeys.size(); i++) {
			PropertyMetaData pmd = (PropertyMetaData)createKeys.get(i);
			String ps_name = pmd.getName();
			String emf_name = pmd.getEmfName();
			obj = compIntfcObj.getProperty(ps_name);
			keys.setProperty(emf_name, (String)obj);
		}
		return keys;
	}


	/**
	 * Finds the CI property by the SDO property name in the metadata map. A missing entry is an
	 * error, while a null value is not written, so the CI keeps whatever value it had after
	 * Create.
	 */
	private void writeSimpleProperty(DataObject root, Property prop, ComponentInterfaceMetaData cimd, IObject compIntfcObj) 
	             throws MediatorException, JOAException {

		Map map = cimd.getPropertyMetaDataMap();
		PropertyMetaData pmd = (PropertyMetaData)map.get(prop.getName());
		if (pmd == null) {
			throw new MediatorException("No corresponding peoperty for feature: " + prop.getName());
		}
		String value = DataGraphUtil.INSTANCE.getString(root, prop);
		if (value != null) {
			compIntfcObj.setProperty(pmd.getName(), value);
		}
	}

	/**
	 * Writes the rows of one collection property into the CI collection that has the metadata's
	 * PeopleSoft name. Empty input lists and collections with no active properties write nothing.
	 * For n input rows, the first goes into the collection's existing first item and the other n-1
	 * are appended as new items.
	 */
	private void writeCollectionProperty(DataObject root, Property prop, ComponentInterfaceMetaData cimd, IObject compIntf) 
	  throws JOAException, MediatorException
	{
	  List childList = root.getList(prop);
	  if (childList.size() == 0) {
	    // Since there are no child objects, there is nothing to create in People Soft
	    // for this detail structure.
	    return;
	  }
	  
	  // The collection metadata is found by the SDO property name; an unknown name is an error.
	  CollectionMetaData cmd = PeoplesoftMediatorUtil.getCollectionMetaData(cimd, prop.getName());
	  if (cmd == null) {
	    throw new MediatorException("Unknown feature: " + prop.getName());
	  }
	  List activeProps = getActiveProperties(cmd);
	  if (activeProps.size() == 0) {
	    // All the sub properties of the collection detail are marked inactive so there is nothing to
	    // create or update in People Soft.
	    return;
	  }
	  int cnt = childList.size();
	  IObject collObj = null;
	  // The collection is fetched by its PeopleSoft collection name taken from the metadata.
	  collObj = (IObject)compIntf.getProperty(cmd.getName());
	  
	  PeoplesoftCollection table = new PeoplesoftCollection(collObj);

	  IObject rowObj = null;


	  // One map is reused for every row; collectPropertyValuesInMap clears it before each fill, so
	  // values never carry over from one row to the next.
	  Map collectedValues = new HashMap();

	  for (int i=0; i<cnt; i++) {

	    DataObject childDO = (DataObject)childList.get(i);

	    collectPropertyValuesInMap(childDO, activeProps, collectedValues);	    

	    rowObj = null;

	    // For example, with three children, row 0 fills firstItem and rows 1 and 2 each call
	    // insertAtEnd.
	    if (i == 0) {
	      rowObj = table.firstItem();
	    } else {
	      rowObj = table.insertAtEnd();
	    }
	    // Only properties with non-null values are in the map, so a null leaves the row's existing
	    // value.
	    populateNewItem(rowObj, collectedValues);
	  }
	}

	/**
	 * Sets each PeopleSoft name and value pair from the map on the row. HashMap iteration means
	 * the properties are set in no fixed order.
	 */
	private void populateNewItem(IObject rowObj, Map currRow) throws JOAException {
	  Set keySet = currRow.keySet();
	  Iterator names = keySet.iterator();
	  String pname;
	  String value;
	  
	  while (names.hasNext()) {
	    pname = (String)names.next();
	    value = (String)currRow.get(pname);
	    rowObj.setProperty(pname, value);
	  }

	}

	/**
	 * Clears the map, then maps each PeopleSoft property name to the string value of its matching
	 * EMF feature, leaving out null values.
	 */
	private void collectPropertyValuesInMap(DataObject currObj, List internalProps, Map collectedValues)
	        throws MediatorException 
	{
	  collectedValues.clear();
	  String value;
	  for (int i=0; i<internalProps.size(); i++) {
	    PropertyMetaData pmd = (PropertyMetaData)internalProps.get(i);
	    String fName = pmd.getEmfName();
	    value = DataGraphUtil.INSTANCE.getString(currObj, fName);
	    if (value != null) {
	      collectedValues.put(pmd.getName(), value);
	    }
	  }
	}

	/**
	 * Keeps only the properties marked active, in metadata order. An empty result tells
	 * writeCollectionProperty to skip the collection.
	 */
	private List getActiveProperties(CollectionMetaData cmd) throws MediatorException {

	  List activeProps = new ArrayList();
	  List internalProps = cmd.getProperties();
	  for (int i=0; i<internalProps.size(); i++) {
	    PropertyMetaData pmd = (PropertyMetaData)internalProps.get(i);
	    boolean flag = pmd.isActive();
	    if (flag) {
	      activeProps.add(pmd);
	    }
	  }

	  return activeProps;
	}

	
	
	
	/**
	 * Builds the output graph and sets each key string on its root by EMF name; for example, a key
	 * named id with value 42 sets the root's id string to "42".
	 */
	private DataGraph buildOutputGraph(Properties keys) throws InvalidMetaDataException {

			DataGraph graph = null;
			graph = DataGraphUtil.INSTANCE.createOutputDataGraph(schemaMaker);

			DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(graph);
			Enumeration elements = keys.keys();
			String ename;

			while(elements.hasMoreElements())
			{
				ename = (String)elements.nextElement();
				rootDO.setString(ename, keys.getProperty(ename));
			}

			return graph;
	}
	
	
	/**
	 * Prints each active simple property's name and value to standard output and descends into
	 * active collections through dumpCollection.
	 */
	private void dumpData(IObject obj, List props) throws JOAException {

		for (int i=0; i<props.size(); i++) {
			PropertyMetaData pmd = (PropertyMetaData)props.get(i);
			if (pmd.isActive())  {
				String ps_name = pmd.getName();
				String emf_name = pmd.getEmfName();
				Object value = null;
				value = obj.getProperty(ps_name);
				if (!pmd.isCollection()) {
					System.out.println("property: " + ps_name + "  value: " + value);
				} else {
					dumpCollection((IObject)value, pmd);
				}
			}
		}
	}

	/**
	 * Prints the collection's PeopleSoft name, then dumps every row in order; with a count of
	 * zero, only the name is printed.
	 */
	private void dumpCollection(IObject obj, PropertyMetaData cpmd) throws JOAException {

		CollectionMetaData cmd = cpmd.getCollectionMetaData();
		EList props = cmd.getProperties();
		String fname = cmd.getName();

		System.out.println("collection: " + fname);

		PeoplesoftCollection table = new PeoplesoftCollection(obj);
		long cnt = table.getCount();
		if (cnt > 0) {
			for (long i=0; i<cnt; i++) {
				IObject collObj = table.getItem(i);
				dumpData(collObj, props);
			}
		}
	}

	/**
	 * Pairs a feature name with its Ecore data type.
	 */
	private class ChildFieldInfo {

		private String featureName;
		private EDataType edt;
	}
}
