package com.ibm.wps.wsrp.producer.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapConverter {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final Logger logger = LogManager.getLogManager().getLogger(MapConverter.class);
    
    /**
     * This method converts a map with {@link String} values to a map with 
     * String[] values. The converted values will be inserted into the same
     * map object.
     * 
     * @param map The map with {@link String} values, if null is passed, no operation will be executed
     * @return The map with {@link String} values converted to a map with
     *         String[] values.
     */
    public static final Map convertToArrayMap(Map map) {
        Map resultMap = map;
        if (map != null) {
            Iterator keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String name = (String)keys.next();
                String value = (String)map.get(name);
                String[] val = new String[]{value};
                resultMap.put(name, val);
            }
        }
        return resultMap;
    }
    
    /**
     * This method converts a map, serialized using the class MapSerializer,
     * with {@link String} objects as values and decoded to String[] objects 
     * as values. If either map or decodedString are not valid or if the map is empty,
     * empty map will be returned.
     * 
     * @param decodedString the map already serialized using the class
     *                      MapSerializer encoded to base 64.
     * @return The deserialized map having String[] objects as values, an empty
     *         map will be returned if nothing could be deserialized.
     */      
    public static final Map convertToArrayMap(String decodedString) {
        Map resultMap = new HashMap();
        if (decodedString != null) {
            Map map = decodeAndDeserialize(decodedString);
            if (map != null) {
                Iterator keys = map.keySet().iterator();
                while (keys.hasNext()) {
                    String name = (String)keys.next();
                    String value = (String)map.get(name);
                    String[] val = new String[]{value};
                    resultMap.put(name, val);
                }        
            }
        }
        return resultMap;
    }
    
    /**
     * This method decodes a map from a base 64 encoded String and deserializes
     * it. The map has to be serialized by the method serializeAndEncode in
     * the class {@link MapUtils}.
     * 
     * @param decodedString The 64 encoded String
     * @return The deserialized map having Objects as values, null if
     *         deserialization failed.
     */  
    private static final Map decodeAndDeserialize(String decodedString) {
        byte[] desMap = Base64.decode(decodedString);
        Map map = null;
        try {
            map = MapDeserializer.deserialize(desMap);
        } catch (IOException ioException) {
            if (logger.isLogging(112)) {
                logger.text(112, "decodeAndDeserialize(...)", ioException.getMessage(), ioException);
            }
        } catch (ClassNotFoundException classNotFoundEx) {
            if (logger.isLogging(112)) {
                logger.text(112, "decodeAndDeserialize(...)", classNotFoundEx.getMessage(), classNotFoundEx);
            }
        }
        return map;
    }    

    
}
