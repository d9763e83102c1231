/*
 * Writes the changed fields of one SDO detail item onto the matching row of a PeopleSoft
 * collection. updateItem joins the item's key properties into a comma-separated key string, finds
 * the row with itemByKeys, and then writes to that row, as text, the current value of every
 * property that the graph's change summary records. activeProps supplies both the key list and the
 * metadata that maps EMF names back to PeopleSoft names.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.util.EcoreUtil;

class UpdateDetailHelper {
    private IObject collectionObj;
    private PropertyMetaData[] activeProps;
    /**
     * Cleared and refilled on each call; LinkedHashMap keeps the keys in activeProps order, and
     * that order sets the order of the itemByKeys arguments.
     */
    private Map keyValueMap;


    public UpdateDetailHelper(IObject collectionObj, PropertyMetaData[] activeProps) {
        super();

        this.collectionObj = collectionObj;

        this.activeProps = activeProps;

        keyValueMap = new LinkedHashMap();
    }

    public boolean updateItem(DataObject liveItem) throws JOAException {
        // With no collection there is nothing to update, and the call still reports success.
        if (collectionObj == null) {
            return true;
        }
        
        PropertyMetaData propertyMetaData = null;
        String origValue = null;
        
		//	Store keys and DO values
        Object theKey = null;
        keyValueMap.clear();
        for (int i=0; i < activeProps.length; i++) {
            PropertyMetaData pMD = activeProps[i];
            String emfKeyName = pMD.getEmfName();
            if (pMD.isKey()) {
				theKey = liveItem.get(emfKeyName);
				// Keys are stored as text converted with their EMF type and looked up by
				// PeopleSoft name.
				String keyString = EcoreUtil.convertToString(pMD.getType().getEType(), theKey);
            	keyValueMap.put(pMD.getName(), keyString);
            }
        }


		// Only properties that have old values in the change summary are written. For an unchanged
		// item this list is empty, so the row is found but not modified.
		List changeList = liveItem.getDataGraph().getChangeSummary().getOldValues(liveItem);

		StringBuffer keyCombo = new StringBuffer();
		String curKey = null;
		String curKeyValue = null;

        // Values are joined in key order with commas between them and none at the end; keys
        // holding "10" and "X" give "10,X".
        for (Iterator iterator = keyValueMap.keySet().iterator(); iterator.hasNext();) {
			curKey = (String) iterator.next();
			curKeyValue = (String) keyValueMap.get(curKey);
			System.out.println("Update - Property: " + curKey + " value: " + curKeyValue);
			keyCombo.append(curKeyValue);
			if (iterator.hasNext()) {
				keyCombo.append(',');
			}
		}

		IObject item = null;
        try {
            PeoplesoftCollection coll = 
        		new PeoplesoftCollection(collectionObj);
        
            System.out.println("Using " + keyCombo.toString() + " as arguments to ItemByKeys");
            item = 
                coll.itemByKeys(keyCombo.toString());
        } catch (JOAException je) {
        	System.out.println("ItemByKeys exception: " + je.getMessage());
            throw je;
        }

        for (int j=0; j < changeList.size(); j++) {
            String aProp = ((ChangeSummary.Setting) changeList.get(j)).getProperty().getName();
            propertyMetaData = getPropertyMetaData(aProp);
            // The value written is the item's current value, not the old value from the change
            // summary, converted to text with the property's EMF type.
            origValue = 
                EcoreUtil.convertToString(
                    propertyMetaData.getType().getEType(), 
                    liveItem.get(aProp));
            item.setProperty(propertyMetaData.getName(), origValue);
        }

        // Returns true on every path that does not throw.
        return true;
    }
    
    /**
     * Linear search by EMF name among the active properties. The first match wins, and null is
     * returned when no property matches.
     */
    private PropertyMetaData getPropertyMetaData(String propertyName) {
        PropertyMetaData retMetaData = null;
        for (int i=0; i < activeProps.length; i++) {
            if (activeProps[i].getEmfName().equals(propertyName)) {
               retMetaData = activeProps[i];
               break;
            }
        }
        return retMetaData;
    }
}
