/*
 * Declares read access to a page id, a cpid, a piid and an array of property values, which an
 * implementation groups as the data of one invocation.
 */
package com.ibm.wps.pb.common;

import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.portal.ObjectID;

public interface PropertyInvocationData {
    
    
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Example Vendor.";
    
    public ObjectID getPageid();
    public ObjectID getCpid();
    public ObjectID getPiid();
    public PropertyValue[] getPropertyValues();
}
