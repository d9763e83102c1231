/*
 * Holds a serializable snapshot of a concrete portlet application: its name and a list of
 * AppPortletInfo entries. The list is built from either a legacy ConcretePortletAppData or a
 * PortletApplicationInfo, and GetPortletApplicationInfoCommand uses the second form for each
 * application it reports. The getters hand back the stored fields directly.
 */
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

public class ConcreteApplicationInfo implements Serializable {


    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";  //$NON-NLS-1$

    /**
     * Stays null after the default constructor, after a null appData, or when appData has no
     * portlet vector, so callers must check before iterating.
     */
    private List concretePortletInfo = null;
    private String name = null;
    

    /**
     * Default constructor.
     */
    ConcreteApplicationInfo() {
        super();
    }


    /** 
     *  Contructor that builds the get concrete application info from the old ConcretePortletAppData style object
     * @param appData
     */
    ConcreteApplicationInfo(ConcretePortletAppData appData) {
        if (appData == null) {
            // A null appData gives a placeholder name instead of an exception and leaves the
            // portlet list null.
            name = "Not available. ConcretePortletAppData was null."; //$NON-NLS-1$
        } else {
            name = appData.getName();
            Vector portlets = appData.getPortlets();
            if (portlets!=null){
                Enumeration elements = portlets.elements(); 
                concretePortletInfo = new ArrayList();
                while (elements.hasMoreElements()){
                    Object element = elements.nextElement();
                    // Null vector entries are skipped, so the list can be shorter than the vector;
                    // for example, three entries with one null give two AppPortletInfo objects.
                    if (element != null){
                        ConcretePortletData pData = (ConcretePortletData) element;
                        concretePortletInfo.add(new AppPortletInfo(pData));
                    }
                }
            }
        }
        
        
    }

    /**
     * Constructor that builds the get concrete application info from the new PortletAppln info api
     * @param pAppInfo  -  the PortletAppln info 
     */
    ConcreteApplicationInfo(PortletApplicationInfo pAppInfo) {
        super();
        name = pAppInfo.getName();
        // There is no null check here, so a null pAppInfo throws NullPointerException. The list is
        // presized to the portlet count.
        concretePortletInfo = new ArrayList(pAppInfo.getPortlets().size());
        Iterator iter = pAppInfo.getPortlets().iterator();
        while (iter.hasNext()) {
            PortletInfo pInfo = (PortletInfo)iter.next();
            AppPortletInfo apInfo = new AppPortletInfo(pInfo);
            concretePortletInfo.add(apInfo);
        }

    }
    

    /**
     * Returns the concretePortletInfo.
     * @return List
     */
    public List getConcretePortletInfo() {
        // Returns the internal list itself, so changes made by a caller show up in this object.
        return concretePortletInfo;
    }

    /**
     * Returns the name.
     * @return String
     */
    public String getName() {
        return name;
    }




}
