package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Sorts the change summary's changed objects into one FeatureChangeHelper per collection feature
 * name. Changes to the main object itself are written straight to the component interface.
 */
class DataObjectChangeHelper {

	private Map featureChangeMap;
	private ComponentInterfaceMetaData cimd;
	private IObject ciObj;
	private IObject collectionObj; 
	private DataGraph mainGraph;
	private DataObject mainDO;
	private ChangeSummary summary;
	private boolean mainObjectUpdated = false;

	DataObjectChangeHelper(ComponentInterfaceMetaData cimd, DataObject mainDO, IObject ciObj) 
	                 throws MediatorException, JOAException {
		featureChangeMap = new HashMap();
		this.cimd = cimd;
		this.ciObj = ciObj;
		this.mainDO = mainDO; 
		mainGraph = mainDO.getDataGraph();
		summary = mainGraph.getChangeSummary();
		// init needs summary and mainDO, so it must run last.
		init();
	}

	/**
	 * Simple properties are written before any collection. Collections are processed in HashMap
	 * order.
	 */
	public void processChanges(List feature) throws JOAException {

		updateSimpleProperty();

		Set keys = featureChangeMap.keySet();
		Iterator iter = keys.iterator();
		while(iter.hasNext()) {
			String key = (String)iter.next();
			FeatureChangeHelper item = (FeatureChangeHelper)featureChangeMap.get(key);
			if (item == null) {
				continue;
			}
			item.processChanges(feature);
		}
	}

	public Map getFeatureChangeMap() {
		return featureChangeMap;
	}

	private void init() throws MediatorException, JOAException {
		List changedObjects = summary.getChangedDataObjects();

		for (int i=0; i<changedObjects.size(); i++) {
			DataObject dob = (DataObject)changedObjects.get(i);
			// Identity comparison: only the exact main instance counts.
			boolean isMainObject = (mainDO == dob) ? true : false;
			if (summary.isDeleted(dob)) {
				// The main object may only be updated; deleting or creating it is rejected.
				if (isMainObject) {
					throw new MediatorException("Cannot delete main object.");
				}
				addDeletedObject(dob);
			} else if (summary.isCreated(dob)) {
				if (isMainObject) {
					throw new MediatorException("Cannot create main object.");
				}
				addCreatedObject(dob);
			} else if (isMainObject) {
				mainObjectUpdated = true;
			} else {
				addUpdatedObject(dob);
			}
		}
	}

	// The updateSimpleProperty method updates all "main" data object's changed non - collection properties to the
	// People Soft component interface object.

	private void updateSimpleProperty() throws JOAException {
		// Get the "old" values (property settings) for the main DataObject
		List oldValues = summary.getOldValues(mainDO);

		// No old values means no simple property of the main object changed.
		if (oldValues == null) {
			return;
		}

		// for each changed property, update the corresponding property
		// of the People Soft component interface object.
		for (int i=0; i<oldValues.size(); i++) {
			// Get the property out of the DataObject
			Property prop = ((ChangeSummary.Setting)oldValues.get(i)).getProperty();
			String name = prop.getName();
			// If the property is a collection, don't set it.
			if (!prop.isMany()) {
				// Every changed single-valued property must have a metadata entry under its SDO
				// name, or pmd is null.
				PropertyMetaData pmd = (PropertyMetaData) cimd.getPropertyMetaDataMap().get(name);
				// Get the new value from the data object
				Object value = mainDO.get(prop);
				// Convert it to a string as needed by the People Soft API
				EDataType edt = pmd.getType().getEType();
				String sValue = EcoreUtil.convertToString(edt, value);
				// Set the new value (as a string) on the PS CI object
				ciObj.setProperty(pmd.getName(), sValue);
			}
		}
	}
	
	private FeatureChangeHelper getItem(String feature) throws JOAException {
		FeatureChangeHelper item = null;
		item = (FeatureChangeHelper)featureChangeMap.get(feature);
		if (item == null) {
			CollectionMetaData cmd = 
				getCollectionMetaDataByEmfName(ciObj, cimd.getProperties(), feature);
			if (cmd != null) {
				// collectionObj here is the value left by the search just above, so that search
				// must directly precede this call.
				item = new FeatureChangeHelper(feature, cmd, collectionObj, summary);
				featureChangeMap.put(feature, item);
			}
		}
		return item;
	}

	/**
	 * Depth-first search through active collection properties. As a side effect it sets
	 * collectionObj to each collection it visits.
	 */
	private CollectionMetaData getCollectionMetaDataByEmfName(IObject parentObj, List properties, String fName)
	        throws JOAException {
		CollectionMetaData targetCMD = null;
		for (int i=0; i<properties.size(); i++) {
			PropertyMetaData pmd = (PropertyMetaData)properties.get(i);
			if (pmd.isActive() && pmd.isCollection()) {
				String pname = pmd.getName();
				collectionObj = (IObject)parentObj.getProperty(pname);
				System.out.println("Collection object is: " + collectionObj + " name: " + pname);
				targetCMD = pmd.getCollectionMetaData();
				if (targetCMD.getEmfName().equals(fName)) {
					return targetCMD;
				}
				// If we are in a nested collection, need to search the property tree
				// for this node.
				List props = targetCMD.getProperties();
				targetCMD = getCollectionMetaDataByEmfName(collectionObj, props, fName);
				if (targetCMD != null) {
					return targetCMD;
				}
			}
		}
		return targetCMD;
	}

	private void addDeletedObject(DataObject obj) throws JOAException {
		// Once we find the collection support object for a deleted DataObject, we can add it
		// to the collection's deleted list
		FeatureChangeHelper item = getItem(getContainingFeature(obj));
		// Objects that belong to no active collection are ignored.
		if (item == null) {
			return;
		}
		item.addToDeleteList(obj);
	}

	private void addCreatedObject(DataObject obj) throws JOAException {
		String containingFeature = ((EObject)obj).eContainmentFeature().getName();
		FeatureChangeHelper item = getItem(containingFeature);
		if (item == null) {
			return;
		}
		item.addToCreateList(obj);
	}

	private void addUpdatedObject(DataObject obj) throws JOAException {
		String containingFeature = ((EObject)obj).eContainmentFeature().getName();
		FeatureChangeHelper item = getItem(containingFeature);
		if (item == null) {
			return;
		}
		item.addToUpdateList(obj);
	}

	
	/**
	 * Matches on type name and URI, then by identity within the old value. Only the main object's
	 * old values are searched, so an object that was not a direct child of the main object gives
	 * null.
	 */
	private String getContainingFeature(DataObject dataObj) {
	  
		String containingFeature = null;
		Type objType = dataObj.getType();
		List oldValues = summary.getOldValues(mainDO);
		if (oldValues == null) {
			return containingFeature;
		}
		Type currType;
		ChangeSummary.Setting currSetting;
		Property prop;
		for (int i=0; i<oldValues.size(); i++) {
			currSetting = (ChangeSummary.Setting)oldValues.get(i);
			prop = currSetting.getProperty();
			currType = prop.getType();
			if (objType.getName().equals(currType.getName()) &&
					objType.getURI().equals(currType.getURI())) {
				if (prop.isMany()) {
					List dataObjList = (List)currSetting.getValue();
					for (int j=0; j<dataObjList.size(); j++) {
						if (dataObjList.get(j) == dataObj) {
							return prop.getName();
						}
					}
				} else {
					if (currSetting.getValue() == dataObj) {
						return prop.getName();
					}
				}
			}
		}

		return containingFeature;
	}
}
