/*
 * Declares a set and get pair that attaches a PropertyBrokerServicePageRequestData object to a
 * PortletRequest and reads it back, leaving the storage mechanism to the implementing class.
 */
package com.ibm.wps.pb.service;

import org.apache.jetspeed.portlet.PortletRequest;

public interface PropertyBrokerServicePageRequestSupport
{
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    public void set(PortletRequest request, PropertyBrokerServicePageRequestData pageRequestData);

    public PropertyBrokerServicePageRequestData get(PortletRequest request);
}
