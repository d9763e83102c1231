package com.ibm.portal.portletconversion;

import java.util.Map;

/**
 * This interface provides the necessary API for conversion of portlets.
 *
 */
public abstract interface PortletConverter
{
	/**
	 * This method converts the input streams according to your conversion rules.
	 * 
	 * @param inputStreams The input streams that need conversion, plus their MIMEtype.
	 * @param params A map with all the possible extra parameters from a portlet call (i.e., request.getPrivateParameterMap().
	 * @param renderCall Set to true if this is a renderCall, false if it is an actionCall
	 * @return A map with key the MIMEtype of the output streams and value an array of the corresponding output streams.
	 * @throws ConversionFailedException Thrown if the conversion fails. It is your responsibility as a plugin developer to properly catch all exceptions and throw the proper ConversionFailedException
	 */
	public Map<String, String[]> convert(Map<String, Data> inputStreams, Map<String, String[]> params, boolean renderCall, String[] mimeTypes) throws ConversionFailedException ;
}
