/*
 * Declares a serializable, getter-only description of a link from a source portlet on one page to
 * a target portlet on another, with a parameter and a property at each end, plus identifying and
 * ordering data.
 */
package com.ibm.wps.pb.wire;

import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.Property;

import java.io.Serializable;

public interface Wire extends Serializable {

    // Copyright statement
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders, 5724-E76 and 5724-E77, (C) Copyright Northwind Traders 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

    /**
     * Wire type codes are plain int constants, so a type is tested by comparing an int with these
     * values.
     */
    public static final int PROPERTY_TO_ACTION_WIRE = 0;
    
    public static final int PROPERTY_TO_PROPERTY_WIRE = 1;

    public Object getIdentifier();

    public Object getUserId();
    
    public int getWireType();

    public Object getSourcePageId();

    public Object getTargetPageId();

    public Object getSourcePortletId();

    public Object getTargetPortletId();

    public Parameter getSourceParameter();

    public Parameter getTargetParameter();
    
    public Property getSourceProperty();

    public Property getTargetProperty();

    public String getDescription();

    public int getIndex();
}
