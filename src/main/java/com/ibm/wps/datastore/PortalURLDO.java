/*
 * Holds the stored state of a portal URL: a locale, the object ID of the resource it points to,
 * and a map of named parameters. The parameter map is handed out through getParameterData as the
 * object's dependent data, and toStringBuffer and equals each extend the base class result with
 * these three fields.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;

public class PortalURLDO extends DataObject implements DataObject.ParameterDO
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " + 
	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users "+
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with Example Vendor.";
    
    private static final long serialVersionUID = 2356938434532465762L;
    public Locale locale;
    /**
     * Starts as null for a new object; PortalURL sets it right after creating one and rejects null
     * there.
     */
    public ObjectID resourceObjectID = null;
    /**
     * Created up front, so PortalURL can call its parameter methods without a null check.
     */
    public ParameterMap parameters = new ParameterMap();
    
    /**
     * @see com.ibm.wps.datastore.core.DataObject.ParameterDO#getParameterData
     */
    public DependantMap getParameterData()
	{
        // Returns the same map instance, not a copy, so changes made here and through PortalURL
        // affect one map.
        return parameters;
    }

    
    public void toStringBuffer(StringBuffer buffer)
    {
        super.toStringBuffer(buffer);
        buffer.append("\tlocale: ").append(locale);
        newLine(buffer);
        
        buffer.append("\tresourceObjectID: ");
        printOID(resourceObjectID, buffer);
        newLine(buffer);
        buffer.append("\tparameters: ").append(parameters);
        newLine(buffer);
    }

    public boolean equals(Object obj) {
    	// A null or foreign argument fails this test and yields false before the cast.
    	if (!(obj instanceof PortalURLDO)) {
    		return false;    		
    	}
    	PortalURLDO other = (PortalURLDO)obj;
    	return super.equals(obj) 
    	&& equal(locale, other.locale)
    	&& equal(resourceObjectID, other.resourceObjectID)
        && equal(parameters, other.parameters); 
    }    
	
}
