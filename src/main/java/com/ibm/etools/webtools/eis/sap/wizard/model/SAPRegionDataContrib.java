/*
 * Holds the SAP-specific state of a region data contribution: an optional pre-function and
 * post-function, each paired with a parameter mapping, plus a list of help values. Replacing
 * either function clears its mapping and fires a property change event named by
 * PROPERTY_NAME__PRE_FUNCTION or PROPERTY_NAME__POST_FUNCTION. The mappings are
 * ParamMetaDataKeyedHashMap instances, which treat two ParamMetaData keys as the same when their
 * external name, name, parameter type value and parameter name match, rather than by equals.
 */
package com.ibm.etools.webtools.eis.sap.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SAPRegionDataContrib extends RegionDataContrib {
	public static final String PROPERTY_NAME__PRE_FUNCTION = "eis.sap.pre";
	public static final String PROPERTY_NAME__POST_FUNCTION = "eis.sap.post";
	
	private SAPDiscoveryObject preFunction;
	private SAPDiscoveryObject postFunction;
	
	/**
	 * Each mapping holds at most one source-to-target pair, because the setters clear it before
	 * putting.
	 */
	private Map preParamsMapping = new ParamMetaDataKeyedHashMap(this, 1);
	private Map postParamsMapping = new ParamMetaDataKeyedHashMap(this, 1);
	
	private List helpValues;
	
	/**
	 * Determine if the data contribution is intended for an SDO object list
	 * rather than a single SDO object (eg. through BAPI use).
	 * @return false for the BAPI creation model, otherwise true.
	 */
	public boolean isForDataList() {
		if (regiondata.getModelId().equals("SAPBAPICreationModel"))
			return false;
		else
			return true;
	    }

	public SAPDiscoveryObject getPostFunction() {
		return postFunction;
	}
	
	public void setPostFunction(SAPDiscoveryObject function) {
		// Compared by identity: setting the same object again neither clears nor fires, while any
		// other object, null included, does both.
		if (postFunction != function) {
			SAPDiscoveryObject oldValue = postFunction;
			postFunction = function;
			
			// Cleared before the event fires, so listeners already see an empty mapping for the
			// new function.
			if (!postParamsMapping.isEmpty()) {
				postParamsMapping.clear();
			}
			
			// fire event
			firePropertyChangeEvent(new PropertyChangeEvent(
					this, PROPERTY_NAME__POST_FUNCTION, oldValue, this.postFunction));
		}
	}
	
	public SAPDiscoveryObject getPreFunction() {
		return preFunction;
	}
	
	public void setPreFunction(SAPDiscoveryObject function) {
		// Same rules as setPostFunction, applied to the pre-function and its own mapping.
		if (preFunction != function) {
			SAPDiscoveryObject oldValue = preFunction;
			preFunction = function;
			
			if (!preParamsMapping.isEmpty()) {
				preParamsMapping.clear();
			}
			
			// fire event
			firePropertyChangeEvent(new PropertyChangeEvent(
					this, PROPERTY_NAME__PRE_FUNCTION, oldValue, this.preFunction));
		}
	}
	
	/**
	 * Cases: a src already mapped (matched by sameKey) with a null tgt, or both null, clears the
	 * mapping; two non-null values replace it with the single pair src to tgt; a null src with a
	 * non-null tgt, or an unmapped src with a null tgt, changes nothing.
	 */
	public void setPreFunctionFieldMappping(ParamMetaData src, ParamMetaData tgt) {
		if ((preParamsMapping.containsKey(src) && tgt == null) ||
				(src == null && tgt == null)) {
			preParamsMapping.clear();
		} else if (src != null && tgt != null) {
			preParamsMapping.clear();
			preParamsMapping.put(src, tgt);
		}
	}
	
	public Map getPreFunctionFieldMapping() {
		// Returns the field itself, so changes made by a caller act directly on this
		// contribution's mapping.
		return preParamsMapping;
	}
	
	/**
	 * Same case rules as setPreFunctionFieldMappping, applied to the post-function mapping.
	 */
	public void setPostFunctionFieldMappping(ParamMetaData src, ParamMetaData tgt) {
		if ((postParamsMapping.containsKey(src) && tgt == null) ||
				(src == null && tgt == null)) {
			postParamsMapping.clear();
		} else if (src != null && tgt != null) {			
			postParamsMapping.clear();
			postParamsMapping.put(src, tgt);
		}
	}
	
	public Map getPostFunctionFieldMapping() {
		return postParamsMapping;
	}
	
	/**
	 * 
	 * @return Returns the stored help values.
	 */
	public List getHelpValues() {
		return helpValues;
	}
	
	public void setHelpValues(List values) {
		helpValues = values;
	}

	/**
	 * Hash map that matches ParamMetaData keys by external name, name,
	 * parameter type and parameter name.
	 */
	private static class ParamMetaDataKeyedHashMap extends HashMap {
		private final SAPRegionDataContrib outer;
		
		public ParamMetaDataKeyedHashMap(SAPRegionDataContrib outer,
				int size) {
			super(size);
			this.outer = outer;
		}
		
		/**
		 * A ParamMetaData key is found by a linear scan with sameKey rather than by hashing; any
		 * other key falls back to HashMap's own lookup.
		 */
		public boolean containsKey(Object key) {
			if (key instanceof ParamMetaData) {
				ParamMetaData src = (ParamMetaData) key;
				for (Iterator it = keySet().iterator(); it.hasNext();) {
					ParamMetaData test = (ParamMetaData) it.next();
					if (sameKey(src, test))
						return true;
				}
				return false;
			}
			
			return super.containsKey(key);
		}
		
		private boolean sameKey(ParamMetaData src, ParamMetaData test) {
			// Types are compared by getValue(). Parameter names match when both are equal non-null
			// strings or both are null, e.g. null against "X" gives false. The stored key's
			// external name and name must be non-null, or equals throws.
			if (test.getExternalName().equals(src.getExternalName()) &&
				test.getName().equals(src.getName()) &&
				test.getParamType().getValue() == src.getParamType().getValue()) {
				if (test.getParamName() != null && src.getParamName() != null &&
					test.getParamName().equals(src.getParamName())) {
					return true;
				} else if (test.getParamName() == null && src.getParamName() == null) {
					return true;
				}
			}
			
			return false;
		}

		public Object get(Object key) {
			// Tries sameKey first; every stored key is compared with the given key cast to
			// ParamMetaData, so only an empty map skips the cast and leaves the result to
			// HashMap's lookup.
			for (Iterator it = entrySet().iterator(); it.hasNext();) {
				Map.Entry entry= (Map.Entry) it.next();
				if (sameKey((ParamMetaData) entry.getKey(), (ParamMetaData) key))
					return entry.getValue();
			}
			
			return super.get(key);
		}

		public Object put(Object key, Object value) {
			// A key with no sameKey match goes in through HashMap.put; for a matching key the
			// originally stored key object is kept and only its value is replaced, and the old
			// value is returned.
			if (!containsKey(key))
				return super.put(key, value);
			else {
				for (Iterator it = entrySet().iterator(); it.hasNext();) {
					Map.Entry entry= (Map.Entry) it.next();
					if (sameKey((ParamMetaData) entry.getKey(), (ParamMetaData) key)) {
						Object old = entry.getValue();
						entry.setValue(value);
						return old;
					}
				}
			}
			// should never get here
			return null;
		}
	}

	/**
	 * Each call returns a new SAP tools factory.
	 */
	public EISSDOToolsFactory createEISSDOToolsFactory() {
		return new SAPSDOToolsFactory();
	}
}
