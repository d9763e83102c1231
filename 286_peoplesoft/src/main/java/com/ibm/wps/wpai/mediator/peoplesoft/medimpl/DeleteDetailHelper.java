/*
 * Deletes one row of a PeopleSoft collection by rebuilding its key string from the old values
 * logged for a DataObject in the change summary. deleteItem walks those settings and skips
 * "oppRef_" properties and the internal defaults property. It finds each remaining property's
 * metadata among activeProps and comma-joins the key values as strings. itemByKeys uses that
 * string to find the item, whose "ItemNum" gives the index passed to deleteItem.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

class DeleteDetailHelper {

    private IObject collectionObj;

    private PropertyMetaData[] activeProps;

    private ChangeSummary log;

    DeleteDetailHelper(IObject collectionObj, PropertyMetaData[] activeProps, ChangeSummary log) {
        this.collectionObj = collectionObj;
        this.activeProps = activeProps;
        this.log = log;
    }

    boolean deleteItem(DataObject dobj) throws JOAException {
        if (collectionObj == null) {
            return false;
        }
        // Build the comma separated key list from the old values of the key properties
        StringBuffer sb = new StringBuffer();
        boolean firstKey = false;
        // Old values are read, so the key string reflects the row as logged before the change; key
        // values 10 and "A" give "10,A".
        List settings = log.getOldValues(dobj);
        for (int i=0; i<settings.size(); i++) {
            ChangeSummary.Setting setting = (ChangeSummary.Setting) settings.get(i);
            String propName = setting.getProperty().getName();
            if (propName.startsWith("oppRef_") || propName.equals("wpai_internal_defaults")) {
                continue;
            }
            PropertyMetaData pmd = getPropertyMetaData(propName);
            if (pmd.isKey()) {
                // firstKey turns true once a value is appended, so commas land only between key
                // values.
                if (firstKey) {
                    sb.append(',');
                }
                Object value = setting.getValue();
                sb.append(EcoreUtil.convertToString(pmd.getType().getEType(), value));
                firstKey = true;
            }
        }
        try {
            PeoplesoftCollection pcol = new PeoplesoftCollection(collectionObj);
            System.out.println("Using " + sb.toString() + " as arguments to ItemByKeys");
            Object obj = pcol.itemByKeys(sb.toString()).getProperty("ItemNum");
            if (obj != null) {
                // ItemNum is cast to Long and used as the delete index.
                long idx = ((Long)obj).longValue();
                System.out.println("Deleting item at index " + idx);
                pcol.deleteItem(idx);
                return true;
            }
            else {
                System.out.println("Could not retrieve item number");
            }
        }
        catch (JOAException ex) {
            System.out.println("ItemByKeys exception: " + ex.getMessage());
            // Rethrown after logging, so the caller still sees the failure.
            throw ex;
        }
        return false;
    }

    /**
     * Linear match on EMF name; returns null when no entry in activeProps matches.
     */
    private PropertyMetaData getPropertyMetaData(String emfName) {
        for (int i=0; i<activeProps.length; i++) {
            final PropertyMetaData pmd = activeProps[i];
            if (pmd.getEmfName().equals(emfName)) {
                return pmd;
            }
        }
        return null;
    }
}
