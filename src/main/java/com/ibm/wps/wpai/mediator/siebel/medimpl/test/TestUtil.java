/*
 * Static helpers that build Siebel mediator metadata from a Properties set through discovery
 * agents, save and load that metadata as XMI files, and fill a data graph's root object from
 * "field."-prefixed properties. createMetaData reads mediatorName, namespace, busObjName,
 * busCompName and action, plus the optional searchExpr, activeFields and viewMode keys. It
 * resolves a business object agent and then a business component agent, and marks the chosen
 * fields active on the metadata it gets back. populateDataGraph turns single-valued properties
 * into direct keys and many-valued ones into indexed keys.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;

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
	/**
	 * The business object and component lookups run here, but their results aren't kept; only the
	 * top-level agent is returned.
	 */
	public static SiebelDiscoveryAgent createDiscoveryAgent(Properties props) throws MediatorException
	{
		String boName = props.getProperty("busObjName");
		String bcName = props.getProperty("busCompName");
		
		SiebelDiscoveryAgent sda = SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(props);
		
		BusObjectDiscoveryAgent boda = sda.getBusObjDiscoveryAgent(boName);
		boda.getBusCompDiscoveryAgent(bcName);
		
		return sda;
	}

	public static SiebelMediatorMetaData createMetaData(Properties props) throws MediatorException
	{
		// Passing null makes the two-argument form build its own agent from the same properties.
		return createMetaData(props, null);
	}
	
	public static SiebelMediatorMetaData createMetaData(Properties props, SiebelDiscoveryAgent sda) 
		throws MediatorException
	{
		String medName = props.getProperty("mediatorName");
		String namespace = props.getProperty("namespace");
		String boName = props.getProperty("busObjName");
        String bcName = props.getProperty("busCompName");
        String actionStr = props.getProperty("action");
        String searchExpr = props.getProperty("searchExpr");
        String activeFields = props.getProperty("activeFields");
        
		Action action = Action.get(actionStr);
		// Action.get gives null for an unrecognised action string, such as a misspelt "Update",
		// and that ends the build with InvalidMetaDataException.
		if (action == null)
			throw new InvalidMetaDataException("Invalid action.");	
		
	    String vmStr = props.getProperty("viewMode");
	    // With no viewMode key, the view mode defaults to ALL_LITERAL.
	    ViewMode vm = ViewMode.ALL_LITERAL;
	    if (vmStr != null) vm = ViewMode.get(vmStr);
		
		Set activeFieldSet = null;
		if (activeFields != null) {
			activeFieldSet = new HashSet();
			
			// Names are split only on commas and are not trimmed, so "Id,Currency Code" gives
			// {"Id", "Currency Code"}, while "Id, Name" would give " Name" and match nothing.
			StringTokenizer st = new StringTokenizer(activeFields, ",");
			while (st.hasMoreTokens())
				activeFieldSet.add(st.nextToken());
		}
		
		if (sda == null)
			sda = SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(props);
		
		BusObjectDiscoveryAgent boda = sda.getBusObjDiscoveryAgent(boName);
		BusCompDiscoveryAgent bcda = boda.getBusCompDiscoveryAgent(bcName);
		
		SiebelMediatorMetaDataHelper smdHelper = SiebelMediatorMetaDataHelper.INSTANCE;
		SiebelMediatorMetaData smd = smdHelper.createSiebelMediatorMetaData(medName, 
																				   				  			   namespace, 
																				                               action, 
																				                               boName, 
																				                               vm,
																				                               bcda, 
																				                               false);
		
		BusinessComponentMetaData bcmd = smd.getBusinessComponentMetaData();
		if (searchExpr != null)
			bcmd.setSearchExpression(searchExpr);
		
		List fmdList = bcmd.getFieldMetaData();
		// Fields are only ever switched on here; a field not named in the set keeps whatever
		// active setting the helper gave it.
		for (int i = 0; i < fmdList.size(); i++) {
			FieldMetaData fmd = (FieldMetaData) fmdList.get(i);
			String fieldName = fmd.getFieldName();
			
			if (activeFieldSet == null) 
				fmd.setActive(true); // all fields active
			else if (activeFieldSet.contains(fieldName))
				fmd.setActive(true);
		}
		
		return smd;
	}

	public static void populateDataGraph(DataGraph dg, Properties props)
	{
		DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(dg);
		List features = rootDO.getType().getProperties();
		for (int i = 0; i < features.size(); i++) {
			Property feature = (Property) features.get(i);
			String feat = feature.getName();

			// For a list property such as Business_Address, keys of the form
			// field.Business_Address.<index>.<child> are read.
			if (feature.isMany()) {
				List objList = rootDO.getList(feat);
				// An object is made only on the first matching value of an index. After each
				// filled index obj is set to null, and a fresh one is made on the next matching value.
				DataObject obj = null;
				List childFeatures = feature.getType().getProperties();
				int index = 0;
				
				boolean objExists;
				
				// With keys at indexes 0 and 1, two objects are added; at index 2 no key is found,
				// objExists stays false and the loop ends. A gap, such as keys only at 1, adds
				// nothing.
				do {
					objExists = false;
					for (int j = 0; j < childFeatures.size(); j++) {
						Property childFeature = (Property) childFeatures.get(j);
						String fn = childFeature.getName();
						String propName = "field." + feat + "." + index + "." + fn;
						String val = props.getProperty(propName);
						if (val != null) {
							if (obj == null)
								obj = rootDO.createDataObject(feat);
							objExists = true;
							DataGraphUtil.INSTANCE.setString(obj, childFeature, val);
						}
					}
					if (objExists) {
						objList.add(obj);
						obj = null;
					}
					index++;
				} while (objExists);
			} else {
				// A single-valued property reads the key field.<name>, e.g. field.Name, and is
				// left unset when that key is absent.
				String propName = "field." + feat;
				String val = props.getProperty(propName);
				if (val != null)
					DataGraphUtil.INSTANCE.setString(rootDO, feature, val);
			}
		}
	}	

	/**
	 * Unlike createMetaData, no discovery agent is built here; the names from the properties go
	 * straight to the helper.
	 */
	public static SiebelMediatorMetaData createPickListMediatorMetaData(Properties props) 
		throws InvalidMetaDataException, ConnectionException, SiebelException
	{
		String medName = props.getProperty("mediatorName");
		String namespace = props.getProperty("namespace");
		String boName = props.getProperty("busObjName");
		String bcName = props.getProperty("busCompName");
		
	    String vmStr = props.getProperty("viewMode");
	    ViewMode vm = ViewMode.ALL_LITERAL;
	    if (vmStr != null) vm = ViewMode.get(vmStr);
		
		String fieldName = props.getProperty("fieldName");
		String fieldType = props.getProperty("fieldType");
		String pickListName = props.getProperty("pickListName");
		String pickMapField = props.getProperty("pickMapField");
		
		SiebelMediatorMetaDataHelper smdHelper = SiebelMediatorMetaDataHelper.INSTANCE;
		return smdHelper.createPickListMediatorMetaData(medName, 
																						 		              			     namespace, 
																						                                     boName, 
																						                                     vm,
																						                                     bcName,
																						                                     fieldName,
																						                                     fieldType,
																						                                     pickListName, 
																						                                     pickMapField);
	}

	public static SiebelMediatorMetaData loadMetaData(String fileName)
	{
		SiebelMediatorMetaData smd = null;

		// Touch the packages so they are initialized before loading.
		SiebelPackage pkg = SiebelPackage.eINSTANCE;
		EcorePackage ecPkg = EcorePackage.eINSTANCE;
		
		try {
			Resource res = new XMIResourceImpl(URI.createFileURI(fileName));
			res.load(null);
			// The first root object of the file is taken as the metadata; an I/O failure such as a
			// missing file gives null instead.
			smd = (SiebelMediatorMetaData) res.getContents().get(0);
		} catch (IOException e) {
			System.out.println("IOException");
			smd = null;
		}
	
		return smd;	
	}
	
	public static void saveMetaData(SiebelMediatorMetaData smd, String fileName)
	{
		try {
			Resource res = new XMIResourceImpl(URI.createFileURI(fileName));
			// The metadata becomes the resource's root, the element that loadMetaData reads back
			// at index 0.
			res.getContents().add(smd);
			res.save(null);
		} catch (IOException e) {
			
		}
	}
}
