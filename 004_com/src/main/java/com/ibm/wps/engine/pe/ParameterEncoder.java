package com.ibm.wps.engine.pe;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.DynamicURL;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * This interface defines methods for the encoding of portlet request parameters.
 * The codec to be used for the encoding is passed to each method.
 * 
 */
public interface ParameterEncoder {
    
    /** This String holds the COPYRIGHT notice. */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Encodes the map specified by the parameterMap parameter and writes them out
     * to the writer. The names of the parameters should be changed to
     * unique names within the portal environment based on the portletWindowID.
     * There has to be a one to one relation between the original parameter names
     * and encoded parameter names.
     *
     * @param portletWindowID the encoded portlet window id for the portlet the parameters belong to
     * @param parameterMap with the portlet related parameters to be encoded.
     * @param writer the writer for the encoded output
     * @param codec the codec being used for encoding.
     */
    void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, Writer writer, Codec codec)
    	throws IOException;
    
    /**
     * Encodes the map specified by the parameterMap parameter and builds a string
     * buffer with them. The names of the parameters should be changed to
     * unique names within the portal environment based on the portletWindowID.
     * There has to be a one to one relation between the original parameter names
     * and encoded parameter names.
     *
     * @param portletWindowID the encoded portlet window id for the portlet the parameters belong to
     * @param parameterMap with the portlet related parameters to be encoded.
     * @param stringBuffer the string buffer for the encoded output
     * @param codec the codec being used for encoding.
     */
    public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, StringBuffer stringBuffer, Codec codec);
    
    /**
     * Encodes the map specified by the parameterMap parameter and adds the
     * encoded action parameters to the passed DynamicURL object.
     * The names of the parameters should be changed to
     * unique names within the portal environment based on the portletWindowID.
     * There has to be a one to one relation between the original parameter names
     * and encoded parameter names.
     *
     * @param portletWindowID the encoded portlet window id for the portlet the parameters belong to
     * @param parameterMap with the portlet related parameters to be encoded.
     * @param dynURL the DynamicURL object which will get the parameters
     * @param codec the codec being used for encoding.
     */
    public void encodeActionParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL dynURL, Codec codec);
    
    /**
     * Encodes the map specified by the parameterMap parameter and adds the
     * encoded render parameters to the passed DynamicURL object.
     * The names of the parameters should be changed to
     * unique names within the portal environment based on the portletWindowID.
     * There has to be a one to one relation between the original parameter names
     * and encoded parameter names.
     *
     * @param portletWindowID the encoded portlet window id for the portlet the parameters belong to
     * @param parameterMap with the portlet related parameters to be encoded.
     * @param dynURL the DynamicURL object which will get the parameters
     * @param codec the codec being used for encoding.
     */
    public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL dynURL, Codec codec);
}
