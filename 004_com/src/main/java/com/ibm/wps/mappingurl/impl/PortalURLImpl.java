/*
 * Holds a portal URL as a referenced resource ID, its own object ID, a locale and a map of string
 * parameters. An instance is filled either by copying a datastore PortalURL record parameter by
 * parameter, or from a resource ID and locale with a newly created object ID. Equality and hashing
 * use the resource, locale and parameters but not the object ID, so two instances with different
 * IDs can still be equal.
 */
package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class PortalURLImpl implements PortalURL
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Corp.";
	private ObjectID iResourceID;
	private ObjectID iID;
	Locale iLocale;
	HashMap iParams = new HashMap();
	
	public PortalURLImpl(com.ibm.wps.datastore.PortalURL aPortalURLInstance)
	{
		iResourceID = aPortalURLInstance.getResourceObjectID();
		iLocale = aPortalURLInstance.getLocale();
		iID = aPortalURLInstance.getObjectID();
		Collection parameterNames = aPortalURLInstance.getParameterNames();
		if (parameterNames!=null) {
		    Iterator iter = parameterNames.iterator();
		    if (iter!=null) {
		        while (iter.hasNext()) {
		            String paramName = (String) iter.next();
		            String paramValue = (String) aPortalURLInstance.getParameterValue(paramName);
		            // setParameter puts into a HashMap, so a repeated name keeps its last value.
		            setParameter(paramName, paramValue);
		        }
		    }
		}
	}

	public PortalURLImpl(ObjectID aResourceID, Locale aLocale)
	{
		iResourceID = aResourceID;
		iLocale = aLocale;
		// generate a new ObjectID
		try {
		    Identification identification = IdentificationMgr.getIdentification();
		    // If creating the ID throws, the exception is swallowed and getID returns null.
		    iID = identification.createObjectID(ResourceType.PORTAL_URL);		    
		} catch (Exception e) {
		    // the ID stays null if it cannot be created
		}				
	}

	/**
	 * Returns the resource (page, etc) of this Portal URL
	 * 
	 * @return the resource of this Portal URL
	 */	
	public ObjectID getReferencedResourceID()
    {
		return iResourceID;
    }

	public ObjectID getID()
	{
		return iID;
	}

	public Locale getLocale()
	{
		return iLocale;
	}

	public void setLocale(Locale aLocale)
	{
		iLocale = aLocale;
	}
	
	public void setParameter(String aParamName, String aParamValue)
	{
		iParams.put(aParamName, aParamValue);
	}
	
	public String getParameter(String aParamName)
	{
		return (String)iParams.get(aParamName);
	}
	
	public Iterator getParameterNames()
	{
		// The iterator is backed by the live key set; calling setParameter while iterating can
		// make it throw ConcurrentModificationException.
		Collection c = iParams.keySet();
		if (c!=null) {
			return c.iterator();
		}
		return null;
	}
	

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof PortalURLImpl) {
			PortalURLImpl pUrl = (PortalURLImpl) obj;
			
			boolean localeEqual = false;
			if (iLocale==null) {
				localeEqual = pUrl.iLocale==null;
			} else {
				localeEqual = iLocale.equals(pUrl.iLocale);
			}
			
			boolean paramMapEqual = false;
			if (iParams==null) {
				paramMapEqual = pUrl.iParams==null;
			} else {
				paramMapEqual = iParams.equals(pUrl.iParams);
			}
			
			// iResourceID is dereferenced without a null check, so an instance holding a null
			// resource ID throws NullPointerException here.
			result = iResourceID.equals(pUrl.iResourceID) && localeEqual && paramMapEqual;
		}
		return result;
	}

	/**
	 * Hash code consistent with equals: uses the referenced resource, locale and parameters.
	 */
	public int hashCode() {
		// Combines the same three fields that equals compares, with null counted as 0, so equal
		// instances give the same hash.
		int h = (iResourceID == null) ? 0 : iResourceID.hashCode();
		h = 31 * h + ((iLocale == null) ? 0 : iLocale.hashCode());
		return 31 * h + ((iParams == null) ? 0 : iParams.hashCode());
	}
}
