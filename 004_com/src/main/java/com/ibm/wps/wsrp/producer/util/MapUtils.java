package com.ibm.wps.wsrp.producer.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static Logger logger = LogManager.getLogManager().getLogger(MapUtils.class);

    private static boolean trace_high = false;

    /** Compress flags, default false. */
    public static boolean compression = false;


    /**
     * Short version, non-String values are kept.
     */
    public static void convertStringValuesToStringArrayValues(Map map) {
        convertStringValuesToStringArrayValues(map, false);
    }

    /**
     * This method converts a map with {@link String} values to a map with String[]
     * values. The converted values will be inserted into the same map object.
     * 
     * <p>The map can also be null or empty and no operation will be
     * executed, in case any other class occurs in the values of the map beside
     * a String class the parameter <b>deleteObjectValues</b> specifies whether
     * the object values should be deleted (if true) or not, if not the object values
     * will be stored as they were, but will not be converted to String[] values.</p>
     * 
     * <p>There are no exceptions thrown when this method is called.</p>
     * 
     * @param map The Map containing String values, which should be converted to
     *            String[] values.
     * @param deleteObjectValues Specifies whether non-String values should be deleted
     *                           or not.
     */
    public static void convertStringValuesToStringArrayValues(Map map, boolean deleteObjectValues) {
        String MN = "convertStringValuesToStringArrayValues";
        trace_high = logger.isLogging(112);
        if (trace_high) {
            logger.entry(112, MN, map);
        }
        if (map != null && !map.isEmpty()) {
            Iterator keys = map.keySet().iterator();
            Object key = null;
            
            Object value = null;
            String stringValue = null;
            
            while (keys.hasNext()) {
                key = keys.next();
                try {
                    value = map.get(key);
                    stringValue = (String)value;
                    
                    // put string array to the map in place of string
                    map.put(key, new String[]{ stringValue });
                    
                } catch (ClassCastException cce) {
                    if (!(value instanceof String[])) {
                        if (deleteObjectValues) {
                            keys.remove();
                        }
                    }
                }
            }
        }
        if (trace_high) {
            logger.exit(112, MN, map);
        }
    }

    /** Short version, non-String[] values are kept. */
    public static void convertStringArrayValuesToStringValues(Map map) {
        convertStringArrayValuesToStringValues(map, false);
    }


    /**
     * This method converts a map with String[] values to a map with String 
     * values. The converted values will be inserted into the same map object.
     * 
     * <p>The map can also be null or empty and no operation will be
     * executed, in case any other class occurs in the map beside a String[] the
     * parameter <b>deleteObjectValues</b> specifies whether the object values
     * should be deleted (if true) or not, if not the object values will be
     * stored as they were, but will not be converted to String values.</p>
     * 
     * <p>There are no exceptions thrown when this method is called.</p>
     * 
     * @param map The Map containing String[] values, which should be converted to
     *            String values.
     * @param deleteObjectValues Specifies whether non-String[] values should be deleted
     *                           or not. 
     */      
    public static void convertStringArrayValuesToStringValues(Map map, boolean deleteObjectValues) {
        String MN = "convertStringArrayValuesToStringValues";
        trace_high = logger.isLogging(112);
        if (trace_high) {
            logger.entry(112, MN, map);
        }
        if (map != null && !map.isEmpty()) {
            Iterator keys = map.keySet().iterator();
            Object key = null;
            
            Object value = null;
            String[] stringArrayValue = null;
            
            while (keys.hasNext()) {
                key = keys.next();
                try {
                    value = map.get(key);
                    stringArrayValue = (String[])value;
                    map.put(key, stringArrayValue == null ? null : stringArrayValue[0]);
                    
                } catch (ClassCastException cce) {
                    if (!(value instanceof String)) {
                        if (deleteObjectValues) {
                            keys.remove();
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException aie) {
                    // empty arrays are dropped
                    keys.remove();
                }
            }
        }
    }

   
    /**
     * Serializes the map into a byte[]-array, optionally compressed, and
     * encodes it into a base 64 String.
     * 
     * @param map the map to be serialized and encoded.
     * @param compress specifies whether the serialized byte[]-array
     *                 should be compressed or not before encoding.
     * @return The encoded String
     * @throws IOException if anything went wrong during the serialization process.
     */
    public static String serializeAndEncode(Map map, boolean compress) throws IOException {
        String MN = "SerializeAndEncode";
        if (trace_high) {
            logger.entry(112, MN, map);
        }
        byte[] bytes = MapSerializer.serialize(map, compress);
        String encodedBytes = Base64.encode(bytes);
        if (trace_high) {
            logger.exit(112, MN, encodedBytes);
        }
        return encodedBytes;
    }

    /** 
     * Serializes and encodes the map using the default compression setting. 
     */
    public static String serializeAndEncode(Map map) throws IOException {
        return serializeAndEncode(map, compression);
    }


    /** 
     * Decodes the base 64 encoded String and deserializes the map from it.
     * 
     * <p>If the String is null or empty, or nothing could be deserialized,
     * an empty map is returned.</p>
     * 
     * @param encodedString the base 64 encoded serialized map.
     * @param decompress specifies whether the decoded byte[]-array
     *                   has to be decompressed before deserialization.
     * @return The deserialized map
     * @throws IOException if anything went wrong during the deserialization process.
     * @throws ClassNotFoundException if a class of the serialized objects can not be found.
     */ 
    public static Map decodeAndDeserialize(String encodedString, boolean decompress)
        throws IOException, ClassNotFoundException {
        String MN = "DecodeAndDeserialize(String,boolean)";
        if (trace_high) {
            logger.entry(112, MN, encodedString);
        }
        Map map = null;
        if (encodedString != null && encodedString.length() > 0) {
            byte[] bytes = Base64.decode(encodedString);
            map = MapDeserializer.deserialize(bytes, decompress);
            if (map == null) {
                map = new HashMap();
            }
        } else {
            map = new HashMap();
        }
        if (trace_high) {
            logger.exit(112, MN, map);
        }
        return map;
    }

    /**
     * Decodes and deserializes the encoded String using the default
     * compression setting.
     * 
     * @param encodedString the base 64 encoded serialized map.
     * @return The deserialized map
     * @throws IOException if anything went wrong during the deserialization process.
     * @throws ClassNotFoundException if a class of the serialized objects can not be found.
     */      
    public static Map decodeAndDeserialize(String encodedString) throws IOException, ClassNotFoundException {
        return decodeAndDeserialize(encodedString, compression);
    }

    public static String mapToString(Map map) {
        StringBuffer buffer = new StringBuffer();
        if (map != null) {
            buffer.append("Map(");
            buffer.append(map.getClass().getName());
            buffer.append("): ");
            Iterator keys = map.keySet().iterator();
            if (keys.hasNext()) {
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    buffer.append("\n");
                    buffer.append(key.toString());
                    buffer.append(": ");
                    Object value = map.get(key);
                    if (value instanceof String) {
                        buffer.append((String)value);
                    } else {
                        if (value instanceof String[]) {
                            String[] strings = (String[])value;
                            buffer.append("{");
                            for (int i = 0; i < strings.length; i++) {
                                buffer.append(strings[i]);
                                if (i < strings.length - 1) {
                                    buffer.append(", ");
                                }
                            }
                            buffer.append("}");
                        } else {
                            buffer.append(value);
                        }
                    }
                }
            } else {
                buffer.append("is empty");
            }
        } else {
            buffer.append("Map is null");
        }
        return buffer.toString();
    }
}
