/*
 * Discovers the metadata of one named component interface during construction. It opens a session,
 * fetches the interface object, turns its get, find and create key collections and its property
 * collection into PropertyInfo objects, then closes the connection. Each of the four groups is
 * kept as a list of names in source order plus a name-to-PropertyInfo map, filled together so each
 * listed name has a map entry. Collection properties are expanded recursively, each holding its
 * own child list and map, while the top-level lookups see only the outermost level. After
 * construction the getters and print only read this stored state.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class CompInterfaceDiscoveryAgentImpl extends ConnectedAgentImpl implements CompInterfaceDiscoveryAgent
{
	/**
	 * Name of the component interface, set once in init and returned by getName.
	 */
	private String ciName;
	private HashMap propertyMap = new HashMap();
	private HashMap getKeyPropMap = new HashMap();
	private HashMap findKeyPropMap = new HashMap();
	private HashMap createKeyPropMap = new HashMap();
	/**
	 * Lists keep discovery order for iteration; the matching maps give lookup by name. A repeated
	 * name appears twice in a list while the map keeps only the later PropertyInfo.
	 */
	private List propertyList = new ArrayList();
	private List getKeyPropList = new ArrayList();
	private List findKeyPropList = new ArrayList();
	private List createKeyPropList = new ArrayList();
	private Set summaryFields;
	private boolean history = false;
	private boolean editHistory = false;
	private String method = "Get";

	CompInterfaceDiscoveryAgentImpl(PSConnectionFactory connFactory, String userid, String password, String objectName) throws MediatorException
	{
		super(connFactory, userid, password);
		// All discovery happens here, so a constructed agent is either fully populated or the
		// constructor has thrown.
		init(objectName);
	}
	
	private void init(String objectName) throws MediatorException
	{
		ciName = objectName;
		getPropertyInfo();
	}
	
	private void getPropertyInfo() throws MediatorException
	{
		IObject compIntfc = null;
		try
		{
			openConnection();	
			
			// Uses the session field inherited from the superclass, which openConnection must have
			// set up first.
			compIntfc  = (IObject) session.getCompIntfc(ciName);
			if (compIntfc == null) {
				Exception e = new Exception("Could not obtain component interface object for "+ciName+". Verify the name and security permissions.");
				throw new JOAException(e);
			}
			compIntfc.setProperty("InteractiveMode", new Boolean(false));
			compIntfc.setProperty("GetHistoryItems", new Boolean(history));
			// EditHistoryItems is only sent when editHistory is true. Any RuntimeException from it
			// is swallowed so that discovery still goes ahead if the setting is rejected.
			if (editHistory) {
				try {
					compIntfc.setProperty("EditHistoryItems", new Boolean(editHistory));
				} catch (RuntimeException e) {
					// ignore
				} 
			}
			
			createPropertyInfo(compIntfc);
		}
		catch (JOAException e)
		{
			// Reports the error on the inherited connection before wrapping it, so callers only
			// ever see a MediatorException from discovery.
			conn.errorOccurred();
			throw new MediatorException(e.getMessage(), e);
		}
		finally
		{
			// Runs on success and failure alike. Every PropertyInfo is built while the connection
			// is still open, so later lookups need no connection.
			closeConnection();
		}
	}
	
	private void createPropertyInfo(IObject compIntfc) throws MediatorException 
	{
		long startTime = System.currentTimeMillis();
		try {
			// The order fixes how the key lists fill, but the four groups are independent and none
			// reads another's results.
			addKeyInfoCollection(compIntfc, 1); 	// Get Keys
			addKeyInfoCollection(compIntfc, 2); 	// Find Keys
			addKeyInfoCollection(compIntfc, 3);	// Create Keys
			addPropertyInfoCollection(compIntfc);
		} catch (JOAException e) {
			conn.errorOccurred();
			throw new MediatorException(e.getMessage(), e);
		}
		long endTime = System.currentTimeMillis();
	}
	
	
	/**
	 * The key argument picks the source collection and the target list and map. 2 means find keys,
	 * 3 means create keys, and 1 or any other value means get keys. For example, key 2 sets
	 * findKey, reads FindKeyInfoCollection and, at the bottom, files each entry under
	 * findKeyPropList and findKeyPropMap.
	 */
	private void addKeyInfoCollection(IObject compIntfc, int key) throws JOAException
	{
		PeoplesoftCollection collection = null;
		boolean getKey = false;
		boolean findKey = false;
		boolean createKey = false;
		
		switch (key) {
		case 2:
			findKey = true;
			collection = new PeoplesoftCollection((IObject)compIntfc.getProperty("FindKeyInfoCollection"));
			break;
		case 3:
			createKey = true;
			collection = new PeoplesoftCollection((IObject)compIntfc.getProperty("CreateKeyInfoCollection"));
			break;
		default:
			getKey = true;
			collection = new PeoplesoftCollection((IObject)compIntfc.getProperty("GetKeyInfoCollection"));
			break;
		}
		
		long elements = collection.getCount();
		for (long i=0; i<elements; i++) {
			IObject property = collection.getItem(i);
			PropertyInfo propInfo = null;
			
			// Key, Required and the string fields are cast without a check, so a missing or
			// non-Boolean value throws. Only IsReadOnly falls back to false when reading it fails.
			boolean isKey = ((Boolean)property.getProperty("Key")).booleanValue();
			String name = (String)property.getProperty("Name");
			String labelShort = (String)property.getProperty("LabelShort");
			String labelLong = (String)property.getProperty("LabelLong");
			boolean required = ((Boolean)property.getProperty("Required")).booleanValue();
			boolean readOnly;
			try {
				readOnly = ((Boolean)property.getProperty("IsReadOnly")).booleanValue(); 
			} catch (RuntimeException ignored)	{
				readOnly = false;
			}
			
			TypeMetaData typeMetaData = PeoplesoftFactory.eINSTANCE.createTypeMetaData();
			// Type and Format are read through toString and parsed as integers before being mapped
			// to the FieldType and FieldFormat enums.
			typeMetaData.setType(FieldType.get(Integer.parseInt(property.getProperty("Type").toString())));
			typeMetaData.setFormat(FieldFormat.get(Integer.parseInt(property.getProperty("Format").toString())));
			double length;
			try {
				// A Length that is absent or does not parse becomes -1.
				length = Double.parseDouble(property.getProperty("Length").toString());
			} catch (RuntimeException e) {
				length = -1;	
			}
			typeMetaData.setLength(length);
			// The data type is looked up by the text "<type>_<format>", trimmed. A type printing
			// as T and a format printing as F give the key "T_F". Unlike addSimpleProperties, this
			// path has no String fallback.
			typeMetaData.setEType( PeoplesoftEDataTypeMap.getEDataType((typeMetaData.getType().toString()+"_"+typeMetaData.getFormat().toString()).trim()));
			
			
			// Key entries never carry table, yes/no, calculated or collection details; those stay
			// false or null.
			boolean collect = false;
			boolean translateTable = false;			
			boolean promptTable = false;
			boolean calculated = false;
			boolean yesno= false;

			String translateTableName = null;			
			String promptTableName = null;
			String collectionName = null;
			List collectionList = null;
			HashMap collectionMap = null;

			

			propInfo = new PropertyInfo(name,
					labelLong,  
					labelShort,  
					getKey, 
					findKey, 
					createKey, 
					isKey, 
					typeMetaData,   
					readOnly,  
					required, 
					calculated,
					yesno,
					translateTable,   
					promptTable,						
					translateTableName, 
					promptTableName,
					collect,  
					collectionName,
					collectionMap,
					collectionList);   
			
		   if (propInfo != null) {
			   // Must use the same key mapping as the switch above, so that entries land in the
			   // group whose flag was set.
			   switch (key) {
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

	
	private void addPropertyInfoCollection(IObject compIntfc) throws JOAException
	{
		PeoplesoftCollection compCollection = new PeoplesoftCollection((IObject)compIntfc.getProperty("PropertyInfoCollection"));
		long elements = compCollection.getCount();
		for (long i=0; i<elements; i++) {
			IObject property = compCollection.getItem(i);
			PropertyInfo propInfo = null;
			
			// A collection entry is built with readOnly true, required false and no type metadata.
			// It is never a get, find or create key, and its children are gathered recursively
			// into its own list and map.
			boolean collection  = ((Boolean)property.getProperty("IsCollection")).booleanValue();
			if (collection) {
				String translateTableName = null;
				String promptTableName = null;
				String collectionName = null;
				List collectionList = null;
				HashMap collectionMap = null;
				boolean required = false;
				boolean readOnly = true;
				boolean translateTable = false;
				boolean promptTable = false;
				boolean yesno = false;
				boolean calculated = false;
				TypeMetaData typeMetaData = null;
				boolean isKey = ((Boolean)property.getProperty("Key")).booleanValue();
				String name = (String)property.getProperty("Name");
				String labelShort = (String)property.getProperty("LabelShort");
				String labelLong = (String)property.getProperty("LabelLong");
				
				collectionName = name;	
				collectionList = new ArrayList();
				// Fills collectionList in place and returns the matching map, so the two stay
				// paired inside the new PropertyInfo.
				collectionMap = addCollectionProperties(property, collectionName, collectionList);
				propInfo = new PropertyInfo(name, 
						labelLong,  
						labelShort,  
						false, //getKey, 
						false, //findKey, 
						false, //createKey, 
						isKey, 
						typeMetaData,   
						readOnly,  
						required, 
						calculated,
						yesno,
						translateTable,   
						promptTable,						
						translateTableName, 
						promptTableName,
						collection,  
						collectionName,
						collectionMap,
						collectionList);    

				if (propInfo != null) {
					propertyList.add(propInfo.getName());
					propertyMap.put(propInfo.getName(),propInfo);
				}	
			} else {
				// Simple top-level properties are added straight to propertyList and propertyMap.
				addSimpleProperties(property,propertyList,propertyMap);
			}
		}
	}

	
	/**
	 * Builds one non-collection PropertyInfo and appends it to whichever list and map the caller
	 * passes. Callers pass the top-level pair or a collection's own pair. The Xlat, Prompt and
	 * Yesno flags decide whether table names are filled in.
	 */
	private void addSimpleProperties(IObject property, List propList, HashMap propMap) throws JOAException
	{
		
		PropertyInfo propInfo = null;
		
		boolean calculated = false;
		String translateTableName = null;
		String promptTableName = null;
		
		String collectionName = null;
		List collectionList = null;
		HashMap collectionMap = null;
		boolean collection = false;
		boolean isKey = ((Boolean)property.getProperty("Key")).booleanValue();
		String name = (String)property.getProperty("Name");
		String labelShort = (String)property.getProperty("LabelShort");
		String labelLong = (String)property.getProperty("LabelLong");
		boolean required = ((Boolean)property.getProperty("Required")).booleanValue();
		boolean readOnly;
		try {
			readOnly = ((Boolean)property.getProperty("IsReadOnly")).booleanValue(); 
		} catch (RuntimeException e)	{
			readOnly = false;
		}
		
		boolean translateTable = ((Boolean)property.getProperty("Xlat")).booleanValue();
		boolean promptTable = ((Boolean)property.getProperty("Prompt")).booleanValue();
		boolean yesno = ((Boolean)property.getProperty("Yesno")).booleanValue();
			
		if (translateTable) {
			//Get the translate table name from the property
			Object fieldNameObj = null;
			// Reads the translate field name through a chain of private fields: "instance" on the
			// property object, "m_itemThis" on that, and "m_sFieldName" on the item. If a field is
			// missing or access is denied, a message goes to stderr and the property name is used
			// instead.
			try {
				Field instanceField = property.getClass().getDeclaredField("instance");
				instanceField.setAccessible(true);
				Object instance = instanceField.get(property);
				Field itemThisField = instance.getClass().getDeclaredField("m_itemThis");
				itemThisField.setAccessible(true);
				Object itemThisObj = itemThisField.get(instance);
				// Looks up the last field on the declared type of m_itemThis, not on the runtime
				// class of its value, so it must be declared on that type itself.
				Field fieldNameField = itemThisField.getType().getDeclaredField("m_sFieldName");
				fieldNameField.setAccessible(true);
				fieldNameObj  = fieldNameField.get(itemThisObj);	
			} catch (NoSuchFieldException e1) {
				System.err.println("Fieldname for property "+name+" does not exist.  Contact your PeopleSoft administrator.");
				fieldNameObj = name;
			} catch (IllegalAccessException e2) {
				System.err.println("Cannot access fieldname for property "+name+" Modify generated command file to specify any required translate table entries");
				fieldNameObj = name;
			}
			translateTableName = fieldNameObj.toString();
		}
		
		
		if (promptTable) {
			// The prompt table name is simply the property name.
			promptTableName = name;			
		}
		
		
		TypeMetaData typeMetaData = PeoplesoftFactory.eINSTANCE.createTypeMetaData();
		typeMetaData.setType(FieldType.get(Integer.parseInt(property.getProperty("Type").toString())));
		typeMetaData.setFormat(FieldFormat.get(Integer.parseInt(property.getProperty("Format").toString())));
		double length;
		try {
			length = Double.parseDouble(property.getProperty("Length").toString());
		} catch (RuntimeException e) {
			length = -1;	
		}
		typeMetaData.setLength(length);
		EDataType edatatype = PeoplesoftEDataTypeMap.getEDataType((typeMetaData.getType().toString()+"_"+typeMetaData.getFormat().toString()).trim());
		// A type/format pair with no mapped EDataType falls back to EString, so every simple
		// property gets a non-null EType.
		if (edatatype == null) {
			edatatype = EcorePackage.eINSTANCE.getEString();
		}
		
		typeMetaData.setEType(edatatype);

		propInfo = new PropertyInfo(name, 
				labelLong,  
				labelShort,  
				false, //getKey, 
				false, //findKey, 
				false, //createKey, 
				isKey, 
				typeMetaData,   
				readOnly,  
				required, 
				calculated,
				yesno,
				translateTable,   
				promptTable,						
				translateTableName, 
				promptTableName,
				collection,  
				collectionName,
				collectionMap,
				collectionList);    

		if (propInfo != null) {
			propList.add(propInfo.getName());
			propMap.put(propInfo.getName(),propInfo);
		}
        
    }	
	
	
	
	/**
	 * Recursive walk of one collection property; despite its name, compIntfc here is that property
	 * object. Simple children are added to propList and propMap through addSimpleProperties, and
	 * nested collections through the check below. For example, collection A holding B and
	 * collection C, with D inside C, gives A the list [B, C] and C the list [D].
	 */
	private HashMap addCollectionProperties(IObject compIntfc, String collectionName, List propList) throws JOAException
	{
		PeoplesoftCollection compCollection = new PeoplesoftCollection((IObject)compIntfc.getProperty("PropertyInfoCollection"));
		HashMap propMap = new HashMap();
		
		long elements = compCollection.getCount();
		for (long i=0; i<elements; i++) {
			IObject property = compCollection.getItem(i);
			PropertyInfo propInfo = null;
			
			boolean collection  = ((Boolean)property.getProperty("IsCollection")).booleanValue();
			if (collection) {
				String translateTableName = null;
				String promptTableName = null;
				String newCollectionName= null;
				List collectionList= null;
				HashMap collectionMap= null;
				boolean required = false;
				boolean readOnly = true;
				boolean translateTable = false;
				boolean promptTable = false;
				boolean yesno = false;
				boolean calculated = false;
				TypeMetaData typeMetaData = null;
				boolean isKey = ((Boolean)property.getProperty("Key")).booleanValue();
				String name = (String)property.getProperty("Name");
				String labelShort = (String)property.getProperty("LabelShort");
				String labelLong = (String)property.getProperty("LabelLong");
				
				// Create PropertyInfo for collection
				newCollectionName = name;	
				collectionList = new ArrayList();
				collectionMap = addCollectionProperties(property, newCollectionName, collectionList);
				// create a property element
				propInfo = new PropertyInfo(name, 
						labelLong,  
						labelShort,  
						false, //getKey, 
						false, //findKey, 
						false, //createKey, 
						isKey, 
						typeMetaData,   
						readOnly,  
						required, 
						calculated,
						yesno,
						translateTable,   
						promptTable,						
						translateTableName, 
						promptTableName,
						collection,  
						newCollectionName,
						collectionMap,
						collectionList);    
			} else {
				addSimpleProperties(property,propList,propMap);
			}
			
	       // In this loop propInfo is only non-null for nested collections, because simple
	       // children were already added by addSimpleProperties. This check keeps those from being
	       // added twice.
	       if (propInfo != null) {
				propList.add(propInfo.getName());
				propMap.put(propInfo.getName(),propInfo);
			}
				
		}
		return propMap;
	}	

	private boolean bool(String value)
	{
		// True for "y" or "Y" only; a null value throws.
		return value.equalsIgnoreCase("y");
	}
	
	/**
	 * Returns the internal list itself, so changes made by a caller change this agent.
	 */
	public List getProperties() 
	{
		return propertyList;
	}

	/**
	 * Looks only at top-level properties; key entries and collection children are found only
	 * through their own lookups. Returns null for an unknown name.
	 */
	public PropertyInfo getPropertyInfo(String propertyName) 
	{
		if (propertyMap.containsKey(propertyName)) {
			return (PropertyInfo)propertyMap.get(propertyName);
		}
		return null;
	}

	public List getGetKeyProperties() 
	{
		return getKeyPropList;
	}

	public PropertyInfo getGetKeyPropertyInfo(String propertyName) 
	{
		if (getKeyPropMap.containsKey(propertyName)) {
			return (PropertyInfo)getKeyPropMap.get(propertyName);
		}
		return null;
	}

	public List getFindKeyProperties() 
	{
		return findKeyPropList;
	}

	public PropertyInfo getFindKeyPropertyInfo(String propertyName) 
	{
		if (findKeyPropMap.containsKey(propertyName)) {
			return (PropertyInfo)findKeyPropMap.get(propertyName);
		}
		return null;
	}

	public List getCreateKeyProperties() 
	{
		return createKeyPropList;
	}

	public PropertyInfo getCreateKeyPropertyInfo(String propertyName) 
	{
		if (createKeyPropMap.containsKey(propertyName)) {
			return (PropertyInfo)createKeyPropMap.get(propertyName);
		}
		return null;
	}
	
	public String getName()
	{
		return ciName;
	}
	
	/**
	 * Prints the get, find and create keys and then the properties, each section in list order.
	 * Each name in a list has a map entry, so pi is not null here.
	 */
	public void print()
	{
		System.out.println("CI: "+ciName);
		System.out.println("GetKey:");
		List keys = getGetKeyProperties();
		Iterator itr = keys.iterator();
		while (itr.hasNext()) {
			String name = (String)itr.next();
			PropertyInfo pi = getGetKeyPropertyInfo(name);
			pi.print();
		}
		System.out.println("FindKey:");
		keys = getFindKeyProperties();
		itr = keys.iterator();
		while (itr.hasNext()) {
			String name = (String)itr.next();
			PropertyInfo pi = getFindKeyPropertyInfo(name);
			pi.print();
		}
		System.out.println("CreateKey:");
		keys = getCreateKeyProperties();
		itr = keys.iterator();
		while (itr.hasNext()) {
			String name = (String)itr.next();
			PropertyInfo pi = getCreateKeyPropertyInfo(name);
			pi.print();
		}
		System.out.println("Property:");
		List props = getProperties();
		itr =props.iterator();
		while (itr.hasNext()) {
			String name = (String)itr.next();
			PropertyInfo pi = getPropertyInfo(name);
			pi.print();
			if (pi.isCollection()) {
				printCollection(pi);
			}
		}
		System.out.println("");
	}
	
	/**
	 * Depth first: each child prints before that child's own children, at any nesting depth.
	 */
	private void printCollection(PropertyInfo pi)
	{
		if (pi.isCollection()) {
			List collection = pi.getCollectionPropertyList();
			Iterator itrC = collection.iterator();
			while (itrC.hasNext()) {
				String collectionPropertyName = (String)itrC.next();
				PropertyInfo collectionInfo = pi.getCollectionInfo(collectionPropertyName);
				collectionInfo.print();
				if (collectionInfo.isCollection()) printCollection(collectionInfo);
			}
		}
	}


}
