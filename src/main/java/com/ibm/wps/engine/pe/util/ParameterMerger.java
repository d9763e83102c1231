package com.ibm.wps.engine.pe.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class implements a utility to merge parameters.
 */
public class ParameterMerger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76, 5724-E77, and 5655-M44, "+
                                                         "(C) Copyright Acme Widgets 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, "+
                                                         "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";



    /**
     * Merges the render parameters with current request parameters.
     */
    public static Map merge (Map renderParameterMap, Map requestParameterMap) {

        // Stays null, and is returned as null, only when both input maps are null.
        Map tempParameterMap = null;

        // If there is a render parameter map, place its entries into the parameter map.
        if (renderParameterMap != null)
        {
            // If we haven't created a parameter map, then create a HashMap to hold them.
            if (tempParameterMap == null) tempParameterMap = new HashMap();
            // Place the entries of the render parameter map in the parameter map.
            tempParameterMap.putAll(renderParameterMap);
        }

        // If there is a request parameter map then process the key/value pairs in the parameter map,
        if (requestParameterMap != null)
        {
            // If we haven't created a parameter map, then create a HashMap to hold them.
            if (tempParameterMap == null) {
                // Only request parameters exist: a new map holds the same value arrays; the arrays
                // are not copied.
                tempParameterMap = new HashMap();
                tempParameterMap.putAll(requestParameterMap);
            } else {
                // Place the entries of the request parameter map in the parameter map.

                // Treat multivalued parameters as a list of parameters coming from the render parameter map with the
                // same key
                Set reqParamSet = requestParameterMap.keySet();
                if (reqParamSet!=null) {
                    Iterator reqParamIter = reqParamSet.iterator();
                    while (reqParamIter.hasNext()) {
                        String reqParamKey=(String)reqParamIter.next();
                        // Values are assumed to be String[]; any other type throws
                        // ClassCastException.
                        String reqParamValues[]=(String[])requestParameterMap.get(reqParamKey);
                        if (tempParameterMap.containsKey(reqParamKey)) {
                            String tempParamValues[]=(String[])tempParameterMap.get(reqParamKey);
                            if (tempParamValues!=null)
                            {
                                // Merge both parameter lists, request values first
                                String newParamValues[]= new String[reqParamValues.length+tempParamValues.length];
                                // Request values come first, so getParameter sees a request value.
                                // Example: request ["a"] plus render ["b","c"] gives
                                // ["a","b","c"].
                                System.arraycopy(reqParamValues, 0, newParamValues, 0, reqParamValues.length);
                                System.arraycopy(tempParamValues, 0, newParamValues, reqParamValues.length, tempParamValues.length);
                                tempParameterMap.put(reqParamKey, newParamValues);
                            } else {
                                // A key present with a null value takes the request values
                                // unchanged.
                                tempParameterMap.put(reqParamKey, reqParamValues);
                            }
                        } else {
                            tempParameterMap.put(reqParamKey, reqParamValues);
                        }
                    }
                }
            }
        }

        // Neither input map is modified; any non-null result is a new HashMap.
        return tempParameterMap;
    }

}
