package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class for merging Maps of parameter values.
 *
 */
public class MapUtils {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // get a logger instance for this class
    private static final Logger cLogger = LogManager.getLogManager().getLogger(MapUtils.class);

	/**
	 * Private constructor, this class should not need to be constructed.
	 */
	private MapUtils() {}
	
	/**
	 * Merges the given values into the existing values in the target map.
	 * 
	 * @param pTargetMap The target Map
	 * @param pKey The key for the values to merge in
	 * @param pValues The values to merge in. The given values have will
	 * be first in the array of values for the target map
	 */
	private static void addParameterValues(final Map<String,String[]> pTargetMap, final String pKey, final String[] pValues){
		// Incoming values go first. For example, existing {"a"} and incoming {"b", "c"} become
		// {"b", "c", "a"}. The stored array is replaced by a new one, not changed in place.
		final String[] existingValues = pTargetMap.get(pKey);
		// no existing values for the given key. No need to merge values in. Just put the values straight in
		if (existingValues == null){
			// Stores the incoming array itself, so later changes to that array show in the target
			// map.
			pTargetMap.put(pKey, pValues);
			return;
		}
		final String[] combinedValues = new String[pValues.length + existingValues.length];
		// copy pValues into the first part of the combined values.
		System.arraycopy(pValues, 0, combinedValues, 0, pValues.length);
		// copy the existing values immediatly after the incoming values
		System.arraycopy(existingValues, 0, combinedValues, pValues.length, existingValues.length);
		pTargetMap.put(pKey, combinedValues);
	}
	
	 /**
	 * Merges two parameter maps. This function does not modify the contents of
	 * either of the input maps. If <code>pTopMap</code> and <code>pBottomMap</code>
	 * both contain values for the same key, the values from <code>pTopMap</code>
	 * will take precedence over the value from <code>pBottomMap</code>.
	 * @param pTopMap Input map 1
	 * @param pBottomMap Input map 2
	 * @return the merged Map
	 */
	public static Map<String,String[]> mergeParameterMaps(final Map<String,String[]> pTopMap, final Map<String,String[]> pBottomMap) {

	        if (cLogger.isLogging(112)) {
	            cLogger.entry(112, "mergeParameterMaps()", new Object[] {pTopMap, pBottomMap} ) ;
	        }
	        	
                // When both are null, the result is an immutable empty map.
                if (pTopMap == null && pBottomMap == null) return Collections.emptyMap();
                // When one side is null or empty, the other map is returned as is. The result may
                // then be the caller's own input map rather than a copy.
                if (pTopMap == null || pTopMap.isEmpty()) return pBottomMap;
                if (pBottomMap == null || pBottomMap.isEmpty()) return pTopMap;

		Map<String, String[]> result = new StringStringArrayMergingMap(pTopMap, pBottomMap);

	        if (cLogger.isLogging(112)) {
	            cLogger.exit(112, "mergeParameterMaps()", result ) ;
	        }       
	        	        
	        return result;
	}
	

	
	/**
	 * Merges the values of all the entries in the source map into the target map
	 * @param pTargetMap Map to merge the values into.
	 * @param pSourceMap Map to merge the values from.
	 */
	public static void mergeMapValues(final Map<String,String[]> pTargetMap, final Map<String,String[]> pSourceMap ){
		Map.Entry<String,String[]> entry;
		// iterate over all the entries in the source map
		for (final Iterator<Map.Entry<String,String[]>> i = pSourceMap.entrySet().iterator();i.hasNext();){
			entry = i.next();
			// if the target doesn't have any values for the given key, just copy the entry from the source to the target
			if (pTargetMap.get(entry.getKey()) == null){
				pTargetMap.put(entry.getKey(), entry.getValue());
			}else{
				// merge the values in
				addParameterValues(pTargetMap, entry.getKey(), entry.getValue());
			}
		}
	}
}
