package com.ibm.wps.engine.pe;

import java.util.Map;

/**
 * This interface defines methods for the decoding of portlet request parameters.
 * The codec to be used for the decoding is passed to each method.
 */
public interface ParameterDecoder {
    
    /** This String holds the COPYRIGHT notice. */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * Decode a single parameter into the parameterMap.
     *
     * @param portletID the encoded portlet ID the parameters belong to
     * @param origParamName the original parameter name
     *                      (for parameters not belonging to a portlet this parameter is null)
     * @param portletParamMap the parameterMap for the parameter to be decoded.
     * @param codec the codec being used for decoding.
     */
    public void decodeRenderParameter(String portletID, String origParamName, Map portletParamMap, Codec codec);
    
    /**
     * Decode a single parameter into the parameterMap.
     *
     * @param portletID the encoded portlet ID the parameters belong to
     * @param origParamName the original parameter name
     *                      (for parameters not belonging to a portlet this
     *                       parameter is null)
     * @param portletActionParamMap the parameterMap for the parameter to be decoded.
     * @param codec the codec being used for decoding.
     */
    public void decodeActionParameter(String portletID, String origParamName, Map portletActionParamMap, Codec codec);
}
