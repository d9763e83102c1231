/*
 * Loads the metadata of one PeopleSoft component interface as soon as the object is constructed.
 * The constructor creates empty containers, then opens a connection, fetches the interface, sets
 * its mode properties and reads the Get, Find and Create key collections before the general
 * property collection. The connection is closed in a finally block. Each category is kept as a
 * list of names in source order plus a map from name to PropertyInfo. Collection properties are
 * expanded recursively into nested PropertyInfo trees. Accessors return these containers, lookups
 * return null for unknown names, and print dumps everything to standard output.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.FieldFormat;
import com.ibm.wps.wpai.mediator.peoplesoft.FieldType;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftEDataTypeMap;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PropertyInfo;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class CompInterfaceDiscoveryAgentImpl extends ConnectedAgentImpl implements CompInterfaceDiscoveryAgent {

	private String ciName; 
	/**
	 * Each map pairs with the list of the same category; if a name repeats, the list holds it
	 * twice but the map keeps the last PropertyInfo.
	 */
	private HashMap propertyMap;
	private HashMap getKeyPropMap;
	private HashMap findKeyPropMap;
	private HashMap createKeyPropMap;
	private List propertyList;
	private List getKeyPropList;
	private List findKeyPropList;
	private List createKeyPropList;
	private Set summaryFields;
	/**
	 * Sent to the interface as GetHistoryItems before its metadata is read.
	 */
	private boolean history = false;
	private boolean editHistory = false;
	private String method = "Get";
	
	/**
	 * The containers must exist before init runs, because loading writes into them; a failed load
	 * surfaces here as MediatorException.
	 */
	CompInterfaceDiscoveryAgentImpl(PSConnectionFactory cf, String userName, String password, String ciName) throws MediatorException {
		super(cf, userName, password); 
		propertyMap = new HashMap();
		getKeyPropMap = new HashMap();
		findKeyPropMap = new HashMap();
		createKeyPropMap = new HashMap();
		propertyList = new ArrayList();
		getKeyPropList = new ArrayList();
		findKeyPropList = new ArrayList();
		createKeyPropList = new ArrayList();
		init(ciName);
	}
	
	private void init(String ciName) throws MediatorException {
		this.ciName = ciName;
		getPropertyInfo();
	}
	
	private void getPropertyInfo() throws MediatorException {
	
		IObject ciObj = null;
		try {
			// session and conn are inherited; session is used only after this call opens the
			// connection.
			openConnection();
			
			ciObj = (IObject) session.getCompIntfc(ciName);
			// A missing interface is turned into a JOAException, so it takes the same catch path
			// that flags the connection and wraps the error.
			if ( ciObj == null ) {
				Exception ex = new Exception("Could not obtain component interface object for " + ciName + ". Verify the name and security permissions.");
				throw new JOAException(ex);
			}
			
			ciObj.setProperty("InteractiveMode", new Boolean(false));
			ciObj.setProperty("GetHistoryItems", new Boolean(history));
			// Not every interface supports EditHistoryItems, so a RuntimeException from setting it
			// is ignored.
			if (editHistory) {
				try {
					ciObj.setProperty("EditHistoryItems", new Boolean(editHistory));
				} catch (RuntimeException rx) {
					// doesn't apply to this CI, ignore the error and keep processing
				}
			}
			
			createPropertyInfo(ciObj);
			
		} catch (JOAException jx) {
			// The connection is flagged before wrapping; the finally block still closes it on
			// success or failure.
			conn.errorOccurred();
			throw new MediatorException(jx.getMessage(), jx);
		} finally {
			closeConnection();
		}
	}
	
	/**
	 * Key collections are read first, in Get, Find, Create order, and then all properties.
	 * Failures here flag the connection and are wrapped as MediatorException.
	 */
	private void createPropertyInfo(IObject ciObj) throws MediatorException {
		long start = System.currentTimeMillis();
		try {
			addKeyInfoCollection(ciObj, 1); 		
			addKeyInfoCollection(ciObj, 2); 		
			addKeyInfoCollection(ciObj, 3);	
			addPropertyInfoCollection(ciObj);				
		} catch (JOAException jx) {
			conn.errorOccurred();
			throw new MediatorException(jx.getMessage(), jx);
		}
	
		long end = System.currentTimeMillis();
	}
	
	/*****************************************************************************
	*	int type is the keyInfoCollection type:
	*	1-GetKeyInfoCollection (also used for any other value)
	*	2-FindKeyInfoCollection
	*	3-CreateKeyInfoCollection
	*****************************************************************************/	
	private void addKeyInfoCollection(IObject ciObj, int type) throws JOAException {

		// Exactly one of the three key flags is set by the switch, so every entry made by one call
		// carries a single key role.
		PeoplesoftCollection properties = null;
		boolean getKey = false; 
		boolean findKey = false; 
		boolean createKey = false;						
		
		switch (type) {
				
			case 2:
				//FindKeyInfo
				properties = new PeoplesoftCollection((IObject)ciObj.getProperty("FindKeyInfoCollection"));
				findKey = true; 	
				break;
			
			case 3:
				//CreateKeyInfo
				properties = new PeoplesoftCollection((IObject)ciObj.getProperty("CreateKeyInfoCollection"));
				createKey = true; 
				break;				
		
			default:
				//GetKeyInfo
				properties = new PeoplesoftCollection((IObject)ciObj.getProperty("GetKeyInfoCollection"));
				getKey = true; 
				break;
		}

		long cnt = properties.getCount();
		IObject prop = null;
		TypeMetaData value = null;
		EDataType eDataType = null;
		String name = null;
		String labelShort = null;
		String labelLong = null;
		String stringValue = null;
		FieldType type1 = null;
		FieldFormat format = null;
		boolean key = false;
		boolean required = false; 
		boolean isReadOnly = false;
				
		for( long i = 0; i < cnt; i++ ) {
			value = null;
			
			prop = properties.getItem(i);
			
			// These casts unbox directly, so a missing Key or Required value ends the load with a
			// NullPointerException.
			key = (Boolean)prop.getProperty("Key");
			name = (String)prop.getProperty("Name");
			labelShort = (String)prop.getProperty("LabelShort");
			labelLong = (String)prop.getProperty("LabelLong");
			required = (Boolean)prop.getProperty("Required");
			// IsReadOnly may not be readable for every item; any RuntimeException here defaults it
			// to false.
			try {
				isReadOnly = (Boolean)prop.getProperty("IsReadOnly");
			} catch (RuntimeException rx) {
				isReadOnly = false;
			}
						
			value = PeoplesoftFactory.eINSTANCE.createTypeMetaData();
			// Type and Format are read as numeric codes through toString and parseInt; a
			// non-numeric value throws NumberFormatException.
			stringValue = prop.getProperty("Type").toString();
			type1 = FieldType.get(Integer.parseInt(stringValue));
			value.setType(type1);
			stringValue = prop.getProperty("Format").toString();
			format = FieldFormat.get(Integer.parseInt(stringValue));
			value.setFormat(format);
			
			// Stays -1 when Length is missing or cannot be parsed as a double.
			double length = -1;
			try {
				length = Double.parseDouble(prop.getProperty("Length").toString());				
			} catch (RuntimeException rx) {
				length = -1;
			}
			value.setLength(length);
			
			// The lookup key is "<type>_<format>"; unlike addSimpleProperties there is no fallback
			// here, so eType can be null for key entries.
			eDataType = PeoplesoftEDataTypeMap.getEDataType((value.getType().toString() + "_" + value.getFormat().toString()).trim());
			value.setEType(eDataType);
			
			// Key entries never carry the calculated, yes/no, translate, prompt or collection
			// flags, and have no table names or children.
			PropertyInfo propInfo = new PropertyInfo(name, labelLong, labelShort, getKey , findKey, createKey, key, value, isReadOnly, required, false, false, false, false, null, null, false, null, null, null);
					
			if ( propInfo != null ) {
				// Uses the same type dispatch as above, so each entry lands in the list and map of
				// its own key set.
				switch (type) {
				
					case 2:
						findKeyPropList.add(propInfo.getName());
						findKeyPropMap.put(propInfo.getName(), propInfo);
						break;
					
					case 3:
						createKeyPropList.add(propInfo.getName());
						createKeyPropMap.put(propInfo.getName(), propInfo);
						break;	
					
					default:
						getKeyPropList.add(propInfo.getName());
						getKeyPropMap.put(propInfo.getName(), propInfo);
						break;
				}
			}
		}
	}
	
	private void addPropertyInfoCollection(IObject ciObj) throws JOAException {
		
		// Top-level pass: collection items become container entries with their children loaded,
		// and other items go through addSimpleProperties.
		PeoplesoftCollection properties = new PeoplesoftCollection((IObject)ciObj.getProperty("PropertyInfoCollection"));
		long cnt = properties.getCount();
		String translateTableName = null;
		String promptTableName = null;
		boolean isCollection = false;
		IObject prop = null;
		boolean required = false; 
		boolean isReadOnly = false; 
		boolean translateTable = false; 
		boolean promptTable = false; 
		boolean yesno = false; 
		TypeMetaData value = null;
		
		for ( long i = 0; i < cnt; i++) {
			prop = properties.getItem(i);
			isCollection = (Boolean)prop.getProperty("IsCollection");
			// A collection entry has no type metadata (value is null), is always read-only and
			// never required; its children are read from the item's own PropertyInfoCollection.
			if (isCollection) {
				translateTableName = null;
				promptTableName = null;
				required = false; 
				isReadOnly = true; 
				translateTable = false; 
				promptTable = false; 
				yesno = false; 
				value = null;
				
				boolean key = (Boolean)prop.getProperty("Key");
				String name = (String)prop.getProperty("Name");
				String labelShort = (String)prop.getProperty("LabelShort");
				String labelLong = (String)prop.getProperty("LabelLong");
					
				String collectionName = name;
				ArrayList collectionList = new ArrayList();
				// The recursion fills collectionList through the argument and returns the matching
				// map.
				HashMap collectionMap = addCollectionProperties(prop, collectionName, collectionList); 

				PropertyInfo propInfo = new PropertyInfo(name, labelLong, labelShort, false, false, false, key, value, isReadOnly, required, false, yesno, translateTable, promptTable, translateTableName, promptTableName, isCollection, collectionName, collectionMap, collectionList);
		
				if ( propInfo != null ) {
					propertyList.add(propInfo.getName());
					propertyMap.put(propInfo.getName(), propInfo);
				}
			} else {
				addSimpleProperties(prop, propertyList, propertyMap);
			}
		}
	}
	
	/**
	 * Shared by the top level and every nesting level; it writes into whichever list and map it is
	 * given.
	 */
	private void addSimpleProperties(IObject prop, List propList, HashMap propMap) throws JOAException {

		// Key flags and isCalculated always stay false for entries built here.
		boolean getKey = false;
		boolean findKey = false;
		boolean createKey = false;
		TypeMetaData value = null;
		EDataType eDataType = null;
		boolean isCalculated = false;
		String translateTableName = null;
		String promptTableName = null;
		
		boolean key = (Boolean)prop.getProperty("Key");
		String name = (String)prop.getProperty("Name");
		String labelShort = (String)prop.getProperty("LabelShort");
		String labelLong = (String)prop.getProperty("LabelLong");
		boolean required = (Boolean)prop.getProperty("Required");
		boolean isReadOnly =false;
		try {
			isReadOnly = (Boolean)prop.getProperty("IsReadOnly");
		} catch (RuntimeException rx) {
			isReadOnly = false;
		}
		
		boolean translateTable = (Boolean)prop.getProperty("Xlat");
		boolean promptTable = (Boolean)prop.getProperty("Prompt");
		boolean isYesNo = (Boolean)prop.getProperty("Yesno");
		
		// Follows the proxy's internal chain instance, then m_itemThis, then m_sFieldName to get
		// the record field name. The last lookup uses the declared type of m_itemThis, not its
		// runtime class.
		if (translateTable ) {
			// read the underlying record field name from the proxy's internals
			Field field;
			Object itemThis;
			Object fieldName;
			Object parent;
			try {
				field = prop.getClass().getDeclaredField("instance");
				field.setAccessible(true);
				parent = field.get(prop);
				field = parent.getClass().getDeclaredField("m_itemThis");
				field.setAccessible(true);
				itemThis = field.get(parent);
				field = field.getType().getDeclaredField("m_sFieldName");
				field.setAccessible(true);
				fieldName = field.get(itemThis);
			} catch (NoSuchFieldException nsfx) {
				System.err.println("Fieldname for property " + name + " does not exist.  Contact your PeopleSoft administrator.");
				fieldName = name;
			} catch (IllegalAccessException illax) {
				System.err.println("Cannot access fieldname for property " + name + " Modify generated command file to specify any required translate table entries");
				fieldName = name;
			}
			translateTableName = fieldName.toString();
		}
		
		if (promptTable) {
			// The prompt table name is simply the property name.
			promptTableName = name;
		}
		value = PeoplesoftFactory.eINSTANCE.createTypeMetaData();
		value.setType(FieldType.get(Integer.parseInt(prop.getProperty("Type").toString())));
		value.setFormat(FieldFormat.get(Integer.parseInt(prop.getProperty("Format").toString())));
						
		double length = -1;
		try {
			length = Double.parseDouble(prop.getProperty("Length").toString());				
		} catch (RuntimeException rx) {
			length = -1;
		}
		value.setLength(length);
					
		eDataType = PeoplesoftEDataTypeMap.getEDataType((value.getType().toString() + "_" + value.getFormat().toString()).trim());
		// Type and format pairs with no mapping fall back to the Ecore string type, so simple
		// properties always get a non-null eType.
		if (eDataType == null) {
			eDataType = EcorePackage.eINSTANCE.getEString();
		}
		value.setEType(eDataType);
		
		PropertyInfo propInfo = new PropertyInfo(name, labelLong, labelShort, getKey, findKey, createKey, key, value, isReadOnly, required, isCalculated, isYesNo, translateTable, promptTable, translateTableName, promptTableName, false, null, null, null);
		
		if ( propInfo != null ) {
			propList.add(propInfo.getName());
			propMap.put(propInfo.getName(), propInfo);
		}
	}

	/**
	 * ciObj here is a collection property item, not the interface itself. Each level gets a fresh
	 * list and map, so recursion depth equals nesting depth and ends at a level with no collection
	 * items.
	 */
	private HashMap addCollectionProperties(IObject ciObj, String collectionName, List collectionList) throws JOAException {
		
		PeoplesoftCollection properties = new PeoplesoftCollection((IObject)ciObj.getProperty("PropertyInfoCollection"));
		long cnt = properties.getCount();
		boolean isCollection = false; 
		String translateTableName = null;
		String promptTableName = null;
		boolean required = false; 
		boolean isReadOnly = false; 
		boolean translateTable = false; 
		boolean promptTable = false; 
		boolean yesno = false; 
		TypeMetaData value = null;
		
		HashMap map = new HashMap();
		IObject prop = null;
		for ( long i = 0; i < cnt; i++) {
			prop = properties.getItem(i);
			isCollection = (Boolean)prop.getProperty("IsCollection");
			if (isCollection) {
				translateTableName = null;
				promptTableName = null;
				required = false; 
				isReadOnly = true; 
				translateTable = false; 
				promptTable = false; 
				yesno = false; 
				value = null;
				
				boolean key = (Boolean)prop.getProperty("Key");
				String name = (String)prop.getProperty("Name");
				String labelShort = (String)prop.getProperty("LabelShort");
				String labelLong = (String)prop.getProperty("LabelLong");
	
				String nestedCollectionName = name;
				ArrayList nestedCollectionList = new ArrayList();
				HashMap nestedCollectionMap = addCollectionProperties(prop, nestedCollectionName, nestedCollectionList);

				PropertyInfo propInfo = new PropertyInfo(name, labelLong, labelShort, false, false, false, key, value, isReadOnly, required, false, yesno, translateTable, promptTable, translateTableName, promptTableName, isCollection, nestedCollectionName, nestedCollectionMap, nestedCollectionList);
				
				if ( propInfo != null ) {
					collectionList.add(propInfo.getName());
					map.put(propInfo.getName(), propInfo);
				}
			} else {
				addSimpleProperties(prop, collectionList, map);
			}
		}
		return map;
	}
	
	private boolean bool(String s) {
		return s.equalsIgnoreCase("y");
	}

	/**
	 * Returns the internal list itself, so changes made by a caller alter this agent's state.
	 */
	public List getProperties() {
		return propertyList;
	}
	
	/**
	 * Looks only at entries from PropertyInfoCollection; names found only in a key set return
	 * null.
	 */
	public PropertyInfo getPropertyInfo(String name) {
		if (propertyMap.containsKey(name))
			return (PropertyInfo)propertyMap.get(name);
		else {
			return null; 
		}
	}
		
	public List getGetKeyProperties() {
		return getKeyPropList;
	}
	
	public PropertyInfo getGetKeyPropertyInfo(String name) {	
		if (getKeyPropMap.containsKey(name))
			return (PropertyInfo)getKeyPropMap.get(name);
		else {
			return null; 
		}
	}

	public List getFindKeyProperties() {
		return findKeyPropList;
	}
	
	public PropertyInfo getFindKeyPropertyInfo(String name) {	
		if (findKeyPropMap.containsKey(name))
			return (PropertyInfo)findKeyPropMap.get(name);
		else {
			return null; 
		}
	}

	public List getCreateKeyProperties() {
		return createKeyPropList;
	}
	
	public PropertyInfo getCreateKeyPropertyInfo(String name) {	
		if (createKeyPropMap.containsKey(name))
			return (PropertyInfo)createKeyPropMap.get(name);
		else {
			return null; 
		}
	}
	
	public String getName() {
		return ciName;
	}

	/**
	 * Walks each list in order and resolves each name through its own map. Only general properties
	 * are expanded into their collection children.
	 */
	public void print() {
		List properties = null;
		String temp;
		System.out.println("CI: " + ciName);
		

		System.out.println("GetKey:");
		properties = this.getGetKeyProperties();
		for (int i = 0; i < properties.size(); i++) {
			temp = (String)properties.get(i);
			PropertyInfo propInfo = this.getGetKeyPropertyInfo(temp);
			propInfo.print();
		}
		
		System.out.println("FindKey:");
		properties = this.getFindKeyProperties();
		for (int i = 0; i < properties.size(); i++) {
			temp = (String)properties.get(i);
			PropertyInfo propInfo = this.getFindKeyPropertyInfo(temp);
			propInfo.print();
		}
		
		System.out.println("CreateKey:");
		properties = this.getCreateKeyProperties();
		for (int i = 0; i < properties.size(); i++) {
			temp = (String)properties.get(i);
			PropertyInfo propInfo = this.getCreateKeyPropertyInfo(temp);
			propInfo.print();
		}
		
		System.out.println("Property:");
		properties = this.getProperties();
		for (int i = 0; i < properties.size(); i++) {
			temp = (String)properties.get(i);
			PropertyInfo propInfo = this.getPropertyInfo(temp);
			propInfo.print();
			if (propInfo.isCollection()) {
				printCollection(propInfo);
			}
		}
		
		System.out.println("");
		
	}
	
	/**
	 * Depth-first: each child prints before any children of its own.
	 */
	private void printCollection(PropertyInfo propInfo){
		if (propInfo.isCollection()) {
			List properties = propInfo.getCollectionPropertyList();
			for (int i = 0; i < properties.size(); i++) {
				String childPropName = (String)properties.get(i);
				PropertyInfo childInfo = propInfo.getCollectionInfo(childPropName);
				childInfo.print();
				if (childInfo.isCollection()) {
					printCollection(childInfo);
				}
			}		
		}
	}
}
