package com.ibm.wps.engine.pe;

/**
 * <code>Codec</code> implements a simple encoder/decoder used by 
 * the <code>ParameterEncoder</code> and <code>ParameterDecoder</code>.
 */
public interface Codec
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     *  Encode the value.
     * 
     * @param     value
     * @return    encoded value
     */
    public String encode(String value);
    
    
    /**
     * Decode the value.
     * 
     * @param     value
     * @return    decoded value
     */
    public String decode(String value);    
}
