/*
 * Renders a map as a string, masking configured password keys and turning arrays, DOM element
 * arrays and nested maps into readable text before StringUtils.printMap formats the copy. A null
 * map yields an empty string.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

public class CollectionConverter {

	private static Set iPasswordNames;
	private static String strPwdReplacement;

    public static String serializeMapToString(Map map) {
      	// The password names and the mask (default "********") load on the first call and are then
      	// kept for the life of the class.
      	if (iPasswordNames == null) {
        	iPasswordNames = StringUtils.getPasswordNames();
      	}
      	if (strPwdReplacement == null) {
        	strPwdReplacement = Config.getParameters().getString("uri.password.replacement", "********");
      	}

      	if (map != null) {
        	Map tmpMap = new HashMap(map);
        	//Check if map data includes arrays
        	for (Iterator it=tmpMap.entrySet().iterator();it.hasNext();) {
          		Map.Entry entry = (Map.Entry)it.next();
          		if (iPasswordNames.contains(entry.getKey())) {
          			// Replacing the value of an existing key is not a structural change, so the
          			// entry-set iteration goes on safely. Only the copy changes, never the
          			// caller's map.
          			tmpMap.put(entry.getKey(), strPwdReplacement);
          		} else if (entry.getValue() instanceof String[]) {	            		
            		String[] values = (String[])entry.getValue();
            		if (values.length == 1 && values[0].length() == 0)
            			tmpMap.put(entry.getKey(), "[<empty string>]");
          		} else if (entry.getValue() instanceof Element[]) {
            		Element[] elems =(Element[])entry.getValue(); 
            		tmpMap.put(entry.getKey(), XmlConverter.serializeElements(elems));
          		} else if (entry.getValue() instanceof Map) {
            		Map mapVal = (Map)entry.getValue(); 
            		tmpMap.put(entry.getKey(), CollectionConverter.serializeMapToString(mapVal));
          		}
        	}
        	return StringUtils.printMap(tmpMap);
      	}
      	return "";
    }
    
}
