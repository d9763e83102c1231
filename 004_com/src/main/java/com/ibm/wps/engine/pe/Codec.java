package com.ibm.wps.engine.pe;

/**
 * A interface which needs to be implemented for the
 * encoding and decoding of portlet parameter names.
 */
public interface Codec {
    /**
     * This constant holds the copyright notice
     */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Encodes the parameter name specified by the origParamName parameter.
     * There has to be a one to one relation between the original parameter names
     * and encoded parameter names.
     *
     * @param origParamName the original parameter name to be encoded
     * @return the encoded parameter name
     *
     */
    public String encode(String origParamName);

    /**
     * Decodes the parameter name specified by the encParamName parameter.
     * There has to be a one to one relation between the original parameter names
     * and encoded parameter names.
     *
     * @param encParamName the encoded parameter name to be decoded
     * @return the original parameter name
     *
     */
    public String decode(String encParamName);
}
