/*
 * Test helpers that build Peoplesoft mediator metadata from a Properties object, fill a data graph
 * from field.* properties, and load and save metadata as XMI files. createMetaData reads the
 * names, action, key lists and active-field list from the properties. It then asks a discovery
 * agent for the component interface and marks the matching properties active. The two shorter
 * createMetaData overloads pass a null agent to the three-argument form, which then creates an
 * agent from the same properties.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftEDataTypeMap;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestUtil
{
	public static PeoplesoftDiscoveryAgent createDiscoveryAgent(
		Properties properties) throws MediatorException, Exception
	{
    	String compInterfaceName =
    		properties.getProperty("compInterfaceName");

    	PeoplesoftDiscoveryAgent discoveryAgent = 
			PeoplesoftDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(
			properties);

		// The component-interface agent is requested once and the result is not kept; any
		// exception from that request reaches the caller before the agent is returned.
		discoveryAgent.getCompInterfaceDiscoveryAgent(compInterfaceName);

		return discoveryAgent;
	}

	public static PeoplesoftMediatorMetaData createMetaData(Properties properties)
		throws MediatorException
	{
		return createMetaData(properties, null, true);
	}

	public static PeoplesoftMediatorMetaData createMetaData(Properties properties,
		boolean getKeysForUpdate) throws MediatorException
	{
		return createMetaData(properties, null, getKeysForUpdate);
	}

	public static PeoplesoftMediatorMetaData createMetaData(Properties properties,
		PeoplesoftDiscoveryAgent discoveryAgent, boolean getKeysForUpdate)
		throws MediatorException
	{
		String mediatorName = properties.getProperty("mediatorName");
		String namespace = properties.getProperty("namespace");
    	String compInterfaceName =
    		properties.getProperty("compInterfaceName");
		String actionName = properties.getProperty("action");
		String getKeys = properties.getProperty("getKeys");
		String findKeys = properties.getProperty("findKeys");
		String createKeys = properties.getProperty("createKeys");
		String activeFields =
			properties.getProperty("activeFields");
		String deleteMethod =
			properties.getProperty("deleteMethod");

		// An action name that Action.get does not recognise yields null and is rejected as invalid
		// metadata before any discovery agent is created.
		Action action = Action.get(actionName);
		if (action == null)
		{
			throw new InvalidMetaDataException("Invalid action.");
		}

		Set keySet = new HashSet();
		String keys = null;
		// getKeysForUpdate chooses between getKeys and findKeys only when at least one of them is
		// set; otherwise createKeys is used. For example, getKeys=EMPLID with no findKeys gives
		// EMPLID when the flag is true but null when it is false. The chosen list must therefore
		// be present, since StringTokenizer throws NullPointerException on null.
		if ((getKeys != null) || (findKeys != null))
		{
			keys = getKeysForUpdate ? getKeys : findKeys;
		}
		else
		{
			keys = createKeys;
		}

		StringTokenizer tokenizer = new StringTokenizer(keys, ",");
		while (tokenizer.hasMoreTokens())
		{
			keySet.add(tokenizer.nextToken());
		}

		Set activeFieldSet = new HashSet();
		// Tokens are not trimmed: "EMPLID,PHONE" yields EMPLID and PHONE, but "EMPLID, PHONE"
		// yields " PHONE", which matches no property name. A null activeFields throws
		// NullPointerException.
		tokenizer = new StringTokenizer(activeFields, ",");
		while (tokenizer.hasMoreTokens())
		{
			activeFieldSet.add(tokenizer.nextToken());
		}
		
		if (discoveryAgent == null)
		{
			discoveryAgent = 
			 	PeoplesoftDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(
			 		properties);
		}

		CompInterfaceDiscoveryAgent compInterfaceDiscoveryAgent = 
			discoveryAgent.getCompInterfaceDiscoveryAgent(compInterfaceName);

		PeoplesoftMediatorMetaData mediatorMetaData = 
			PeoplesoftMediatorMetaDataHelper.INSTANCE.createPeoplesoftMediatorMetaData(
				mediatorName, namespace, action, compInterfaceName, compInterfaceDiscoveryAgent, true);

		List propertyMetaDataList = 
			mediatorMetaData.getComponentInterfaceMetaData().getProperties();
		for (int i = 0; i < propertyMetaDataList.size(); i++)
		{
			PropertyMetaData propertyMetaData = 
				(PropertyMetaData)propertyMetaDataList.get(i);
		
			// Only properties whose names appear in activeFieldSet are set active; the rest keep
			// the state the helper gave them.
			if (activeFieldSet.contains(propertyMetaData.getName()))
			{
				propertyMetaData.setActive(true);
			}
		}	
		
		return mediatorMetaData;
	}	
	
	/**
	 * Fills the root object of dg from properties. A single-valued property reads field.<name>,
	 * and a many-valued one reads field.<name>.<index>.<child> for index 0, 1, 2 and so on.
	 */
	public static void populateDataGraph(DataGraph dg, Properties properties)
	{
		DataObject dataObject = DataGraphUtil.INSTANCE.getRootDataObject(dg);
		
		List propList = dataObject.getType().getProperties();
		for (int i = 0; i < propList.size(); i++)
		{
			Property prop = (Property)propList.get(i);
			String propName = prop.getName();
			
			if (prop.isMany())
			{
				List childDataObjectList = 
					dataObject.getList(propName);

				// Index 0 reuses the first existing child when the list has one; later indexes
				// create children only when a key for them is found.
				DataObject childDataObject = (childDataObjectList.size() > 0) ?
					(DataObject)childDataObjectList.get(0) : null;

				List childPropList = prop.getType().getProperties();
				int index = 0;
				boolean addObject = false;
				// Fill one child per index until no "field.<prop>.<index>.<child>" key is found
				do
				{
					addObject = false;
				
					for (int j = 0; j < childPropList.size(); j++)
					{						
						Property childProp = (Property)childPropList.get(j);
						String childPropName = childProp.getName();
						String fieldKey = "field." + propName + "." + index + "." + childPropName;
						String value = properties.getProperty(fieldKey);
						if (value != null)
						{
							if (childDataObject == null)
							{
								childDataObject = dataObject.createDataObject(propName);
							}
							addObject = true;
							DataGraphUtil.INSTANCE.setString(childDataObject, childProp, value);
						}
					}
					
					// A child is appended only when at least one key matched for this index, and
					// the loop stops at the first index with no match. Keys for indexes 0 and 1
					// add two children and stop at 2; keys for only 0 and 2 stop at 1, so index 2
					// is never read.
					if (addObject)
					{
						childDataObjectList.add(childDataObject);
						childDataObject = null;
					}
					
					index++;
				} while (addObject);
			}
			else
			{
				String fieldKey = "field." + propName;
				String value = properties.getProperty(fieldKey);
				// Every single-valued key is printed, showing null when it is absent, but only
				// present values are set.
				System.out.println(fieldKey + " = " + value);
				if (value != null)
				{
					DataGraphUtil.INSTANCE.setString(dataObject, prop, value);
				}
			}
		}
	}
	
	public static PeoplesoftMediatorMetaData createPromptTableMediatorMetaData(
		Properties properties) throws InvalidMetaDataException, 
		ConnectionException, JOAException
	{
		String mediatorName = properties.getProperty("mediatorName");
		String namespace = properties.getProperty("namespace");
		String compInterfaceName = 
			properties.getProperty("compInterfaceName");
		String propertyName = 
			properties.getProperty("propertyName");
	
		String propertyType =
			properties.getProperty("propertyType");
		String promptTableName =
			properties.getProperty("promptTableName");
		String promptTableValueField =
			properties.getProperty("promptTableValueField");
		String promptTableDisplayField =
			properties.getProperty("promptTableDisplayField");
		
		PeoplesoftMediatorMetaDataHelper peoplesoftMediatorMetaDataHelper =
			PeoplesoftMediatorMetaDataHelper.INSTANCE;
		
		// The prompt property's type is built from propertyType through PeoplesoftEDataTypeMap;
		// the other names are passed unchanged to the helper.
		TypeMetaData typeMetaData = PeoplesoftFactory.eINSTANCE.createTypeMetaData();
		typeMetaData.setEType(PeoplesoftEDataTypeMap.getEDataType(propertyType));
		
		return
			peoplesoftMediatorMetaDataHelper.createPromptTableMediatorMetaData(
				mediatorName, namespace, compInterfaceName, propertyName,
				typeMetaData, promptTableName, promptTableValueField,
				promptTableDisplayField);
	}
	

	public static PeoplesoftMediatorMetaData loadMetaData(String fileName) 
	{
		Resource xmiResource = null;
		PeoplesoftMediatorMetaData mediatorMetaData = null;

		// Initialize the package
		PeoplesoftPackage thePeoplesoftPackage = 
			PeoplesoftPackage.eINSTANCE;
		
		EcorePackage theEcorePackage = EcorePackage.eINSTANCE;
		//Load the meta data objects from the file.
		try 
		{
			xmiResource = new XMIResourceImpl(URI.createFileURI(fileName));
			xmiResource.load(null);
			// The first root object in the file is taken as the metadata. An I/O failure is
			// printed and null is returned instead.
			mediatorMetaData = (PeoplesoftMediatorMetaData)xmiResource.getContents().get(0);
		}
		catch (IOException e) 
		{
			System.out.println("IOException");
			mediatorMetaData = null;
		}
		return mediatorMetaData;
	}
	
	public static void saveMetaData(PeoplesoftMediatorMetaData mediatorMetaData, String fileName) 
	{
	
		Resource xmiResource = null;
		try {
			xmiResource = new XMIResourceImpl(URI.createFileURI(fileName));
			// Adding to the new resource's contents detaches the object from any resource that
			// held it before. A failed save is rethrown as an unchecked exception, so the caller
			// can tell that the file was not written.
			xmiResource.getContents().add(mediatorMetaData);
			xmiResource.save(null);
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
