/*
 * Updates one detail record in a multi-value business component by finding the stored row through
 * its pre-change values and then writing the new ones. updateRecord builds a filter from
 * destination field to string value, starting with the record's current active field values. It
 * replaces the fields the change summary marks as changed with their old values. Each non-null
 * entry becomes a quoted search spec, and the changed fields are written onto the first match. It
 * returns false when no row matches, and true without doing anything when there is no multi-value
 * business component.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Used to update an individual detail record. 
 */
class UpdateDetailHelper {

	private SiebelBusComp mvBusComp;
	private SiebelBusComp assocBusComp;
	private SiebelBusComp childBusComp;
	private FieldMetaData[] activeFields;
	
	// Used to save off the old values to filter query on.
	private Map oldValueMap;
	
	UpdateDetailHelper(SiebelBusComp mv, SiebelBusComp assoc, FieldMetaData[] aFields) {
		mvBusComp = mv;
		assocBusComp = assoc;
		activeFields = aFields;
		if (assocBusComp != null) {
			childBusComp = assocBusComp;
		}
		else {
			childBusComp = mvBusComp;
		}
		oldValueMap = new HashMap();
	}
	
	boolean updateRecord(DataObject rec) throws SiebelException {
		
		if (mvBusComp == null) {
			return true;
		}
		
		// Use old values to find rec. If none then return false as couldn't find old rec
		mvBusComp.clearToQuery();
		
		// The map is reused across calls, so it is emptied to keep an earlier record's values out
		// of this filter.
		oldValueMap.clear();
				
		// Need to make sure all fields are included in old Value Map
		for (int i = 0; i < activeFields.length; i++) {
			FieldMetaData fmd = activeFields[i];
			Object val = rec.get(fmd.getEmfName());
			String sVal = EcoreUtil.convertToString(fmd.getFieldType(), val);
			oldValueMap.put(fmd.getDestinationField(), sVal);
		}
		
		// Each setting names a changed property together with its value before the change. For
		// example, current Name B and Phone 1 with an old Name A give the filter Name 'A' and
		// Phone '1'; the matching row then gets Name B.
		List openContentList = rec.getDataGraph().getChangeSummary().getOldValues(rec);
		for (int i = 0; i < openContentList.size(); i++) {
			ChangeSummary.Setting mod = (ChangeSummary.Setting) openContentList.get(i);
			Property prop = mod.getProperty();
			FieldMetaData fmd = getFieldMetaData(prop.getName());
			Object val = mod.getValue();
			// An old value of null drops the field from the filter rather than searching on it.
			if (val == null) {
				oldValueMap.remove(fmd.getDestinationField());
			}
			else {
				String sVal = EcoreUtil.convertToString(fmd.getFieldType(), val);
				oldValueMap.put(fmd.getDestinationField(), sVal);
			}
		}
		
		Iterator iter = oldValueMap.keySet().iterator();
		while (iter.hasNext()) {			
			String key = (String) iter.next();
			String nVal = (String) oldValueMap.get(key);
			if (nVal != null) {
				mvBusComp.setSearchSpec(key, quoteSearchValue(nVal));
			}
		}
		
		// Query using old values
		mvBusComp.executeQuery(true);
		if (mvBusComp.firstRecord()) {
			// Just do all changes at once after going to record
			for (int i = 0; i < openContentList.size(); i++) {
				ChangeSummary.Setting mod = (ChangeSummary.Setting) openContentList.get(i);
				String propName = mod.getProperty().getName();
				FieldMetaData fmd = getFieldMetaData(propName);
				// The new value is read from the record itself, not from the setting, which holds
				// the old one.
				Object val = rec.get(propName);
				String sVal = EcoreUtil.convertToString(fmd.getFieldType(), val);
				mvBusComp.setFieldValue(fmd.getDestinationField(), sVal);
			}
			return mvBusComp.writeRecord();
		}
		else {
			return false;
		}
	}	
	
	/**
	 * Wraps the value in single quotes and doubles any quote inside it, so O'Neil becomes
	 * 'O''Neil'.
	 */
	private static String quoteSearchValue(String value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'') {
				sb.append('\'');
			}
			sb.append(c);
		}
		sb.append('\'');
		return sb.toString();
	}
	
	private FieldMetaData getFieldMetaData(String emfName) {
		for (int i = 0; i < activeFields.length; i++) {
			if (activeFields[i].getEmfName().equals(emfName)) {
				return activeFields[i];
			}
		}
		return null;
	}
}
