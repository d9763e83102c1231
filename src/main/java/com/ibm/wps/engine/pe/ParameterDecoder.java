package com.ibm.wps.engine.pe;

import java.util.Map;

/**
 * Decode the distributed render or action parameters.
 */
public interface ParameterDecoder
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Decode the render parameter map into a standard java.util.Map.
     * 
     * @param renderParam render parameter
     * @param renderParamName render parameter name
     * @param target parameter map to put all the decoded parameters
     * @param codec the codec used to decode the values
     */
    public void decodeRenderParameter(String renderParam, String renderParamName, Map target, Codec codec);
    
    
    /**
     * Decode the action parameter map into a standard java.util.Map.
     * 
     * @param actionParam action parameter
     * @param actionParamName action parameter name
     * @param target parameter map to put all the decoded parameters
     * @param codec the codec used to decode the values
     */
    public void decodeActionParameter(String actionParam, String actionParamName, Map target, Codec codec);    
}
