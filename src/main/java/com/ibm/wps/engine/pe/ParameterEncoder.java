package com.ibm.wps.engine.pe;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.DynamicURL;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Encode the render or action parameters for distribution via a
 * URL or form submission.
 */
public interface ParameterEncoder
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Encode the render parameters and write the encoded parameters of the specified
     * render parameter map
     * 
     * @param portletID the target portlet id
     * @param parameterMap java.util.Map containg parameters and values for the target portlet
     * @param writer the writer that the encoded value will be written to
     * @param codec the codec used to encode the values
     * @throws IOException
     */
    public void encodeRenderParameter(ObjectID portletID, Map parameterMap, Writer writer, Codec codec)
        throws IOException;



    /**
     * Encode the render parameters and write the encoded parameters of the specified
     * render parameter map
     * 
     * @param portletID the target portlet id
     * @param parameterMap java.util.Map containg parameters and values for the target portlet
     * @param writer the string buffer that the encoded value will be written to
     * @param codec the codec used to encode the values
     */
    public void encodeRenderParameter(ObjectID portletID, Map parameterMap, StringBuffer writer, Codec codec);
    


    /**
     * Encode the action parameters and populate the command URL 
     * with the encoded parameters of the specified
     * action parameter map.
     * 
     * @param portletID the target portlet id
     * @param parameterMap java.util.Map containg parameters and values for the target portlet
     * @param commandURL the DynamicURL that the encoded parameters will be put into
     * @param codec the codec used to encode the values
     */
    public void encodeActionParameter(ObjectID portletID, Map parameterMap, DynamicURL commandURL, Codec codec);



    /**
     * Encode the render parameters and populate the command URL 
     * with the encoded parameters of the specified
     * render parameter map.
     * 
     * @param portletID the target portlet id
     * @param parameterMap java.util.Map containg parameters and values for the target portlet
     * @param commandURL the DynamicURL that the encoded parameters will be put into
     * @param codec the codec used to encode the values
     */
    public void encodeRenderParameter(ObjectID portletID, Map parameterMap, DynamicURL commandURL, Codec codec);
}
