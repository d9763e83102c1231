/*
 * Lets an object hand out its datastore PortletInstance record.
 */
package com.ibm.wps.model.portlet;

import com.ibm.wps.datastore.PortletInstance;

public interface PortletInstanceProvider
{

    public PortletInstance getPortletInstance();
}
