package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;

/**
 * Class containing the result of a LocatorService. It contains the best match context and that part of the compound name which
 * has been matched.
 *
 */

public class LocatorResultImpl implements BestMatchResult  {
     
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Example Corp."; 

	
	/**
	 * Mutable result holder. URLAnalyzer expects the compound name part to be a leading part of
	 * the searched path, because it cuts the path at that length plus one.
	 */
	String iCompoundName;
	Context iContext;
	/**
	 * Creates a new locator result
	 * 
	 * @param aCompoundName the part of the compound name for which the context was found
	 * @param aContext the context 
	 */
	public LocatorResultImpl(String aCompoundName, Context aContext){
		iCompoundName = aCompoundName;
		iContext = aContext;
	}

	/**
	 * Lets the locator change the matched part after construction.
	 */
	public void setCompoundNamePart(String aName){
		iCompoundName = aName;
	}

	
	/**
	 * Returns the part (of a compound name) for which a context was found. This could be the full name or the part of the full name.
	 * 
	 * 
	 * @return the part of the full compound name for which a context has been found.
	 */
	public String getCompoundNamePart(){
		return iCompoundName;
	}

	/**
	 * Replaces the context; getContext returns whatever was set last, including null.
	 */
	public void setContext(Context aContext){
		iContext = aContext;
	}

		
	/**
	 * Returns the context for the resource requested.
	 * 
	 * @return the best match Context
	 */
	public Context getContext(){
		return iContext;
	}

}
