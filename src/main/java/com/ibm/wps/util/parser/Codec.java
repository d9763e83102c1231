package com.ibm.wps.util.parser;

/**
 * Encodes objects into strings and decodes them again.
 */
public interface Codec {
    
    /**
     * Encodes an object. The encoded content is appended into the specified <code>StringBuilder</code>.
     * @param object an object
     * @param builder a StringBuilder to append the encoded content into.
     */
    public void encode(Object object, StringBuilder builder);
    
    /**
     * Decodes an object from its encoded form.
     * @param data the data containing the encoded object
     * @return the decoded object
     */
    public Object decode(String data);
}
