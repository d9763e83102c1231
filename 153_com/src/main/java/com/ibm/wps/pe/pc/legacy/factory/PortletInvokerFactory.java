/*
 * Declares a factory, built on the Pluto Factory type, that turns a portlet definition and its
 * internal portlet data into a portlet invoker.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;

import org.apache.pluto.factory.Factory;

public interface PortletInvokerFactory extends Factory {

    public final static java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Both arguments go to the implementation as given, and the interface sets no rule for null
     * input.
     */
    public PortletInvoker getPortletInvoker(PortletDefinition portletDef, InternalPortletData portletData);

}
