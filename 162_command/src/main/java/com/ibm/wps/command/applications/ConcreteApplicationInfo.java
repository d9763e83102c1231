package com.ibm.wps.command.applications;

import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds the application information on a concrete Web Module
 * that can be used to diplay application information in the UI.
 */
public class ConcreteApplicationInfo implements Serializable
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Stays null after the no-argument constructor, after a null appData, and when appData has no
	 * portlet Vector. Callers of getConcretePortletInfo must handle null.
	 */
	private List concretePortletInfo;
	private String name;

	/**
	 * Creates a new instance of <code>ConcreteApplicationInfo</code>.
	 */
	ConcreteApplicationInfo()
	{
		concretePortletInfo = null;
		name = null;
	}
	
    /**
     * Creates a new instance of <code>ConcreteApplicationInfo</code>.
     * @param appData the object containing the application data.
     */
    ConcreteApplicationInfo(ConcretePortletAppData appData)
    {
        if ( appData == null )
        {
            // Only the name is set here; concretePortletInfo stays null.
            name = "Not available. ConcretePortletAppData was null.";
        }
        else
        {
            name = appData.getName();
            Vector v = appData.getPortlets();

            if ( v != null )
            {
                Enumeration e = v.elements();
                concretePortletInfo = new ArrayList();

                while (e.hasMoreElements())
                {
                    Object o = e.nextElement();

                    // Null entries are skipped, so the list can be shorter than the Vector. Every
                    // non-null entry must be a ConcretePortletData, or a ClassCastException is
                    // thrown.
                    if ( o != null )
                    {
                        ConcretePortletData pData = (ConcretePortletData)o;
                        concretePortletInfo.add(new AppPortletInfo(pData));
                    }
                }
            }
        }
    }
	
	/**
	 * Creates a new instance of <code>ConcreteApplicationInfo</code>.
	 * @param pAppInfo the Portlet Application Info object for application data.
	 */
	ConcreteApplicationInfo(PortletApplicationInfo pAppInfo)
	{
		name = pAppInfo.getName();
		// pAppInfo and its portlet collection must not be null. The list is presized to the
		// portlet count.
		concretePortletInfo = new ArrayList(pAppInfo.getPortlets().size());
		
		for (Iterator iter = pAppInfo.getPortlets().iterator(); iter.hasNext();)
        {
            // Every element must be a PortletInfo, or a ClassCastException is thrown.
            PortletInfo pInfo = (PortletInfo) iter.next();
            AppPortletInfo apInfo = new AppPortletInfo(pInfo);
            concretePortletInfo.add(apInfo);
        }
	}

	/**
	 * Gets the list of PortletInfo objects.
	 * @return the concretePortletInfo List holding the info objects.
	 */
	public List getConcretePortletInfo()
	{
		// Returns the field itself, not a copy, so changes by the caller show up here. May be
		// null.
		return concretePortletInfo;
	}

	/**
	 * Gets the name of the application.
	 * @return the name of the application.
	 */
	public String getName()
	{
		return name;
	}
}
