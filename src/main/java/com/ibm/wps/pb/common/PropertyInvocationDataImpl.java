package com.ibm.wps.pb.common;

import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.portal.ObjectID;

import java.io.Serializable;

/**
 * The implementation of the PropertyInvocationData interface. Instances of 
 * this class carry zero or more PropertyValue objects, as well as the
 * ids of the page and the portlet from which the property change originates.
 *
 */
public class PropertyInvocationDataImpl implements PropertyInvocationData, Serializable {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    private PropertyValue[] propertyValues;
    private ObjectID pageid;
    private ObjectID cpid;
    private ObjectID piid;
    
    /*
     * Creates a PropertyInvocationData object containing the new PropertyValue
     * objects for the given page and portlet.
     */
    public PropertyInvocationDataImpl(ObjectID _pageid, ObjectID cpid, ObjectID piid, PropertyValue[] values) {
        // The array is stored and returned as given, without copying, so later changes by the
        // caller show through getPropertyValues. Serializing this object also requires each
        // PropertyValue to be serializable.
        this.propertyValues = values;
        this.pageid = _pageid;
        this.cpid = cpid;
        this.piid = piid;
    }

    public PropertyValue[] getPropertyValues() {
        return propertyValues;
    }

    public ObjectID getPageid() {
        return pageid;
    }
    
    public ObjectID getCpid() {
        return cpid;
    }
    
    public ObjectID getPiid() {
        return piid;
    }
}
