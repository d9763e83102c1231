/*
 * Writes one detail data object into a Siebel multivalue child component. createRecord converts
 * each active field's value to a string and stores it in fieldVals. When an association component
 * is given, it first looks for a matching existing record and associates it. If there is no
 * association component, or nothing could be associated, it creates a new record in the multivalue
 * component. The private helpers read fieldVals, so they only work after createRecord has filled
 * it.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.util.EcoreUtil;

class CreateDetailHelper {

    private SiebelBusComp mvBusComp;
    private SiebelBusComp assocBusComp;
    private SiebelBusComp childBusComp;
    private FieldMetaData[] activeFields;
    /**
     * Holds the string values for the current call, index-aligned with activeFields; every
     * createRecord call overwrites them.
     */
    private String[] fieldVals;

    CreateDetailHelper(SiebelBusComp mvBusComp, SiebelBusComp assocBusComp, FieldMetaData[] activeFields) {

        this.mvBusComp = mvBusComp;
        this.assocBusComp = assocBusComp;
        this.activeFields = activeFields;
        if (assocBusComp != null) {
            this.childBusComp = assocBusComp;
        } else {
            this.childBusComp = mvBusComp;
        }

        // Sized once from activeFields, so activeFields must be non-null when the helper is built.
        fieldVals = new String[activeFields.length];
    }

    boolean createRecord(DataObject dObj) throws SiebelException {

        for (int i = 0; i < activeFields.length; i++) {
            FieldMetaData fmd = activeFields[i];
            Object valObj = dObj.get(fmd.getEmfName());
            // Conversion uses the field's type; a null value stays null and is later skipped by
            // both the query and the insert.
            fieldVals[i] = EcoreUtil.convertToString(fmd.getFieldType(), valObj);
        }

        // A false result from associateRecord, meaning no match or a refused associate, falls back
        // to inserting a new record.
        if (assocBusComp != null) {
            if (associateRecord()) {
                return true;
            } else {
                return createNewRecord();
            }
        } else {
            return createNewRecord();
        }
    }

    private boolean createNewRecord() throws SiebelException {

        mvBusComp.newRecord(false);
        for (int i = 0; i < activeFields.length; i++) {
            String fieldName = activeFields[i].getDestinationField();
            // Fields with a null value are left unset on the new record.
            if (fieldVals[i] != null) {
                mvBusComp.setFieldValue(fieldName, fieldVals[i]);
            }
        }
        return mvBusComp.writeRecord();
    }

    private boolean associateRecord() throws SiebelException {
        // Each non-null value adds an exact-match search spec after its field is activated, so a
        // candidate must match every value.
        assocBusComp.clearToQuery();
        for (int i = 0; i < activeFields.length; i++) {
            String fieldName = activeFields[i].getDestinationField();
            if (fieldVals[i] != null) {
                assocBusComp.activateField(fieldName);
                assocBusComp.setSearchSpec(fieldName, quoteSearchValue(fieldVals[i]));
            }
        }

        assocBusComp.executeQuery(true);
        // Only the first matching record is associated, even if the query returns several.
        if (assocBusComp.firstRecord()) {
            return assocBusComp.associate(false);
        } else {
            return false;
        }
    }

    /**
     * Wraps the value in single quotes and doubles embedded quotes, so O'Brien becomes 'O''Brien'.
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
}
