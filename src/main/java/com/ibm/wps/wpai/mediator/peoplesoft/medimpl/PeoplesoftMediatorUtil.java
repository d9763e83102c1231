package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;

/**
 * Static helpers that copy SDO values onto PeopleSoft objects.
 */
public class PeoplesoftMediatorUtil {


	/**
	 * Iterate through all candidate keys in the dgraph and set those 
	 * which are not null on the given peoplesoft Object.
	 * 
	 * @param objToSet the PeopleSoft Object to set the keys on
	 * @param dgraph the DataGraph whose root DataObject holds the key values
	 * @throws JOAException
	 */
	public static void setKeyProperties(IObject objToSet, DataGraph dgraph) throws JOAException {
		// A null graph sets nothing.
		if (dgraph == null) {
			return;
		}
		DataObject dob = DataGraphUtil.INSTANCE.getRootDataObject(dgraph);
		List props = dob.getType().getProperties();
		for (int i=0; i<props.size(); i++) {
			Property prop = (Property) props.get(i);
			// The internal defaults property and many-valued properties are never copied; only
			// single values reach the PeopleSoft object.
			if (prop.getName().equals("wpai_internal_defaults") || prop.isMany()) {
				continue;
			}
			String name = prop.getName();
			String value = DataGraphUtil.INSTANCE.getString(dob, prop);
			// Null values are left unset, so the PeopleSoft object keeps whatever it already
			// holds.
			if (value != null) {
				objToSet.setProperty(name, value);
			}
		}
	}


	/**
	 * Iterate through all candidate keys in the passed DataObject and set 
	 * those which are not null on the given PeopleSoft Object.
	 * 
	 * @param objToSet the PeopleSoft Object to set the keys on
	 * @param dob the DataObject to loop through to find key values
	 * @param archetypeProperties the property metadata which contains key information
	 * @throws JOAException
	 */
	public static void setKeyProperties(IObject objToSet, DataObject dob, List archetypeProperties) throws JOAException {
		if (dob == null) {
			return;
		}
		// Only properties whose name matches an entry in archetypeProperties are copied. Names are
		// compared with getName, not the EMF name.
		List props = dob.getType().getProperties();
		for (int i=0; i<props.size(); i++) {
			Property prop = (Property) props.get(i);
			if (prop.getName().equals("wpai_internal_defaults") || prop.isMany()) {
				continue;
			}
			String propName = prop.getName();
			//Loop through archetype properties and match with DataObject property
			for (int j=0; j<archetypeProperties.size(); j++) {
				if (propName.equals(((PropertyMetaData)archetypeProperties.get(j)).getName())) {
					String value = DataGraphUtil.INSTANCE.getString(dob, prop);
					if (value != null) {
						objToSet.setProperty(propName, value);
					}
					// Need to think about the case where propName does not exist in properties...
					// Should it throw an exception?
				}
			}
		}
	}
	
	/**
	 * This method loops through the change summary of a DataGraph for the given DataObject
	 * and sets all changed values on the Object of the PS implementation, constrained by the
	 * constraintList.
	 * 
	 * @param objToSet the Object of the PS implementation to set the properties on
	 * @param dob the DataObject to loop through to find nonempty properties
	 * @param cs the ChangeSummary of the DataGraph from which the dob comes.
	 * @param constraintList the property metadata which contains key information
	 * @throws JOAException
	 */
	public static void setKeyProperties(IObject objToSet, DataObject dob, ChangeSummary cs, List constraintList) throws JOAException {
		// Uses the change summary's old values, so keys are set as they were before the change.
		// Properties that were not changed do not appear in this list and are not set.
		List props = cs.getOldValues(dob);
		for (int i=0; i<props.size(); i++) {
			ChangeSummary.Setting changedProperty = (ChangeSummary.Setting) props.get(i);
			Property prop = changedProperty.getProperty();
			String propName = prop.getName();
			for (int j=0; j<constraintList.size(); j++) {
				if (propName.equals(((PropertyMetaData)constraintList.get(j)).getName())) {
					Object oldValue = changedProperty.getValue();
					String value = DataGraphUtil.INSTANCE.getString(prop,oldValue);
					System.out.println("property name: "+propName+" value: "+value);
					if (value != null) {
						objToSet.setProperty(propName, value);
					}
					// Stop at the first matching constraint, so each changed property is set at
					// most once.
					break;
				}
			}
		}
	}

	
    /**
     * Return the CollectionMetaData for the collection name corresponding to
     * the constraintColName. This is derived from the collection properties of
     * the corresponding ComponentInterfaceMetaData.
     * 
     * @return the CollectionMetaData of the property that matches
     *         constraintColName, return null if none exists.
     * @param cimd the ComponentInterfaceMetaData to extract the
     *        CollectionMetaData from
     * @param constraintColName the name of the collection under the
     *        ComponentInterfaceMetaData the get the CollectionMetaData for.
     */
	public static CollectionMetaData getCollectionMetaData(ComponentInterfaceMetaData cimd, String constraintColName) {
        // Collections are matched by EMF name, not by PeopleSoft name. Non-collection properties
        // are skipped. Returns null when nothing matches.
        List cimdProperties = cimd.getProperties();
        for (int i = 0; i < cimdProperties.size(); i++) {
            PropertyMetaData property = (PropertyMetaData) cimdProperties.get(i);
            if (property.isCollection()) {
                CollectionMetaData colmd = property.getCollectionMetaData();
                if (colmd.getEmfName().equals(constraintColName)) {
                    return colmd;
                }
            }
        }
        return null;
    }
}
