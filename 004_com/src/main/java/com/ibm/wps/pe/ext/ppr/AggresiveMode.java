/*
 * Picks, from the windows on a page, those whose portlet definition carries the parallel flag, and
 * returns them for the render manager to start as background jobs. Standard portlets are checked
 * through their preference set and all others through their init parameters, using the check
 * methods of the base class. The decision rests only on that static configuration, so the request
 * argument is never read.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class AggresiveMode extends ParallelRenderMode
{
    private static final Logger     logger  = LogManager.getLogManager().getLogger(AggresiveMode.class);

    //Collect the set of parallel renderable portlets on the page.
    //In this implementation we assume that this set consists of all
    //portlets on the page marked as being parallel renderable. We do not 
    //make any decisions based upon any prior execution information.
    //
    public ArrayList getParallelPortlets
                        (Collection allPortletsOnPage, 
                         HttpServletRequest request) 
    {
        if (logger.isLogging(112))
            logger.entry(112, 
                         "getParallelPortlets(Collection, HttpServletRequest)",
                         allPortletsOnPage);
        ArrayList parallelPortlets = new ArrayList();

        Iterator i = allPortletsOnPage.iterator();
        while(i.hasNext())
        {
            // Each element must be a PortletWindow; any other type makes this cast throw
            // ClassCastException.
            PortletWindow portletWindow = (PortletWindow)i.next();
            portletWindow.getId();
            PortletDefinition portletDefinition=(PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition();

             // A window whose entity has no definition is skipped, so it is never chosen and later
             // renders serially.
             if (portletDefinition == null)
                continue;

            boolean parallel = false;

            // isStandard decides where the flag is read from: standard portlets declare it as a
            // preference, the others as an init parameter.
            if (portletDefinition.isStandard())
            {
                PreferenceSet prefSet = (PreferenceSet)portletDefinition.getPreferenceSet();
                parallel = check(prefSet);
            }
            else
            {
                ParameterSet paramSet = (ParameterSet)portletDefinition.getInitParameterSet();
                parallel = check(paramSet);
            }

            // The result keeps the order of the input collection. An empty input yields an empty
            // list, never null.
            if (parallel)
                parallelPortlets.add(portletWindow);
        }

        if (logger.isLogging(112))
            logger.exit(112, 
                        "getParallelPortlets(Collection, HttpServletRequest)",
                        parallelPortlets);
        return parallelPortlets;
    }
}
