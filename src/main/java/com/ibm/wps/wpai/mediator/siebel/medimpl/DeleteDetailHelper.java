/*
 * Deletes the Siebel detail record that matches a data object marked as deleted in the change
 * summary. deleteRecord uses the association component when one is given, otherwise the multivalue
 * component. It clears that component to query mode and builds an exact-match query from the
 * object's recorded old settings. Each setting's property is mapped to its field through
 * activeFields by EMF name. Only the first matching record is deleted, and false is returned when
 * nothing matches.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

class DeleteDetailHelper {

    private SiebelBusComp mvBusComp;
    private SiebelBusComp assocBusComp;
    private SiebelBusComp childBusComp;
    private FieldMetaData[] activeFields;
    private ChangeSummary log;

    DeleteDetailHelper(SiebelBusComp mvBusComp, SiebelBusComp assocBusComp, FieldMetaData[] activeFields, ChangeSummary log) {

        this.mvBusComp = mvBusComp;
        this.assocBusComp = assocBusComp;
        this.activeFields = activeFields;
        this.log = log;

        // The association component, when present, is where queries and deletes run; otherwise the
        // multivalue component is used.
        if (assocBusComp != null) {
            this.childBusComp = assocBusComp;
        } else {
            this.childBusComp = mvBusComp;
        }
    }

    boolean deleteRecord(DataObject dObj) throws SiebelException {

        /*
         * Use the old value setting list attached to this object to construct
         * the query for the Siebel delete of the proper field.
         */
        childBusComp.clearToQuery();
        
        // The query is built from the settings the change summary recorded for dObj, not from the
        // object's current state.
        List oldValues = log.getOldValues(dObj);

        // Each old setting with a value adds an exact-match search spec, so the record must match
        // every recorded value.
        for (int i = 0; i < oldValues.size(); i++) {

            ChangeSummary.Setting setting = (ChangeSummary.Setting)oldValues.get(i);
            Property prop = setting.getProperty();
            String emfName = prop.getName();
            
            FieldMetaData fmd = this.getFieldMetaData(emfName);
            Object valObj = setting.getValue();
            // Converting through the field's type gives the string form that is compared against
            // the destination field.
            String valStr = EcoreUtil.convertToString(fmd.getFieldType(), valObj);

            // A null old value gets no search spec, as in UpdateDetailHelper.
            if (valStr != null) {
                childBusComp.setSearchSpec(fmd.getDestinationField(), quoteSearchValue(valStr));
            }
        }
        
        childBusComp.executeQuery(true);

        // Any further matching records are left untouched; the delete call's own result is
        // returned.
        if (childBusComp.firstRecord()) {
            return childBusComp.deleteRecord();
        } else {
            return false;
        }
    }

    /**
     * Quotes the search value, turning O'Brien into 'O''Brien'.
     */
    private static String quoteSearchValue(String value) {
        String s = String.valueOf(value);
        StringBuffer buf = new StringBuffer(s.length() + 2);
        buf.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') {
                buf.append('\'');
            }
            buf.append(c);
        }
        buf.append('\'');
        return buf.toString();
    }

    /**
     * Linear scan by EMF name that returns the first active field found, or null when none has
     * that name.
     */
    private FieldMetaData getFieldMetaData(String emfName) {
        for (int i = 0; i < activeFields.length; i++) {
            FieldMetaData fmd = activeFields[i];
            if (fmd.getEmfName().equals(emfName)) {
                return fmd;
            }
        }
        return null;
    }
}
