/*
 * Wraps one legacy portlet description, either concrete or abstract, as a PortletInfoImpl named
 * after that description. Each constructor sets only one of the two fields, leaving the other
 * null.
 */
package com.ibm.wps.pe.mgr.deployment.legacy;

import com.ibm.wps.pe.mgr.PortletInfoImpl;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletData;

public class PortletInfoV4Impl
extends PortletInfoImpl {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private ConcretePortletData concretePortletData;
    private PortletData abstractPortletData;

    /**
     * The argument must be non-null, since its name is read before it is stored.
     */
    public PortletInfoV4Impl(ConcretePortletData cpd) {
        super(cpd.getName());
        this.concretePortletData = cpd;
    }

    public PortletInfoV4Impl(PortletData apd) {
        super(apd.getName());
        this.abstractPortletData = apd;
    }

    public ConcretePortletData getConcretePortletData() {
        return this.concretePortletData;
    }

    /**
     * Returns null when the instance was built from concrete data.
     */
    public PortletData getAbstractPortletData() {
        return this.abstractPortletData;
    }
}
