package com.ibm.wps.composition.model.impl;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;

import javax.ccpp.ProfileFactory;

/**
 * This class generates a cache key to handle caching of markup and device type
 * specific menu tree. 
 *
 */
public class CacheIDGeneratorImpl {
		
	/**
	 * Static methods only; no instances.
	 */
	private CacheIDGeneratorImpl() {}
	
    /**
     *generates a cache key that is based on the device type (markup fragment) 
     *used and the locale the user is currently using.
     *@param data RunData
     *@return String
     */
	public static String generateID (RunData data) {
		// No separator is added. For example, locale "en_US" with markup name "html" gives
		// "en_UShtml".
		StringBuffer iDBuff = new StringBuffer();		
		iDBuff.append (data.getLocale().toString());
		String markupName = CcppUtils.readStringAttribute("MarkupName", ProfileFactory.getInstance().newProfile(data.getRequest()));		
		iDBuff.append(markupName);
		return iDBuff.toString();
	}

}
