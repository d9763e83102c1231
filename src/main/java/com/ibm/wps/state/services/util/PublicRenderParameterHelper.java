package com.ibm.wps.state.services.util;

import com.ibm.portal.IterableListModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Helper methods to convert from {@link com.ibm.wps.pe.om.definition.PublicRenderParameter} to 
 * simpler types.
 */
public class PublicRenderParameterHelper
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger cLogger = 
		LogManager.getLogManager().getLogger(PublicRenderParameterHelper.class);

	/**
	 * Returns a map which, given the public render parameter id, returns its name.
	 *
	 * @param prps the public render parameters
	 * @return a map from parameter identifier to parameter name
	 */
	public static Map<String, QName> getPrpBackedMap(IterableListModel<PublicRenderParameter> prps)
	{
		// A new mutable map on each call. If two parameters share an identifier, the later one
		// wins. Empty input gives an empty map, and null input throws NullPointerException.
		Map<String, QName> idsToNames = new HashMap<String, QName>();
		for(PublicRenderParameter prp : prps)
		{
			idsToNames.put(prp.getIdentifier(), prp.getName());
		}
		return idsToNames;
	}
	
}
