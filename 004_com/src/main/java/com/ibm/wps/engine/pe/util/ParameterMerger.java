/*
 * Combines a portlet's render parameters with the current request's parameters into one new map
 * from name to String array, and leaves both input maps unchanged. Render entries are copied
 * first. Request entries then either add new names or, for names present in both, are placed ahead
 * of the render values.
 */
package com.ibm.wps.engine.pe.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ParameterMerger {
    final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Returns null when both maps are null, because the result map is only created once one input
     * is non-null.
     */
    public static Map merge(Map renderParameterMap, Map requestParameterMap) {
        Map tempParameterMap = null;

        if (renderParameterMap != null) {
            if (tempParameterMap == null) tempParameterMap = new HashMap();
            
            tempParameterMap.putAll(renderParameterMap);
        }

        if (requestParameterMap != null) {
            // With no render map, the request map is copied as it stands and nothing is merged.
            if (tempParameterMap == null) {
                tempParameterMap = new HashMap();
                tempParameterMap.putAll(requestParameterMap);
            } else {
                
                Set keys = requestParameterMap.keySet();
                if (keys != null) {
                    Iterator iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String paramName = (String)iterator.next();
                        String[] requestParamValues = (String[])requestParameterMap.get(paramName);
                    
                        // Example: render {a:["1"], b:["x"]} and request {a:["2","3"]} give
                        // a:["2","3","1"] and b:["x"], with the request values first and the
                        // render values after them.
                        if (tempParameterMap.containsKey(paramName)) {
                            // get values for this parameter name from the map
                            //
                            String [] values = (String[])tempParameterMap.get(paramName);
                            // A name that the render map holds with a null array simply takes the
                            // request values.
                            if (values != null) {
                                // copy the values from the request
                                //
                                String[] mergedValues = new String[values.length+requestParamValues.length];
                                System.arraycopy(requestParamValues,0,mergedValues,0,requestParamValues.length);
                                // copy the values from the render map
                                //
                                System.arraycopy(values,0,mergedValues,requestParamValues.length,values.length);
                                // store the values in the map
                                //
                                tempParameterMap.put(paramName,mergedValues);
                            }
                            else {
                                // take the values from the request
                                //
                                tempParameterMap.put(paramName,requestParamValues);
                            }
                        }
                        else {
                            // take the values from the request
                            //
                            tempParameterMap.put(paramName,requestParamValues);
                        }
                    }
                }
            }
        }
        // Arrays that were not merged are the same array objects the input maps hold, since putAll
        // and put copy references only.
        return tempParameterMap;
    }
}
