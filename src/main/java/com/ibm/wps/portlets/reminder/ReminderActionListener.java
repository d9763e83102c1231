/*
 * Handles each portlet action: it logs the action's parameters when debug logging is on, turns an
 * "ok" action into "cancel" when the request carries a Cancel parameter, and stores the resulting
 * action name in the portlet session under "ReminderState".
 */
package com.ibm.wps.portlets.reminder;

import com.ibm.wps.portlets.AbstractMVCActionListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class ReminderActionListener extends AbstractMVCActionListener
{
    private static final String COPYRIGHT   = "Licensed Materials - Property of IBM, " +
                                              "5724-B88, (C) Copyright IBM Corp. 2001, 2002 " +
                                              "- All Rights reserved.";

/**
 * Stores the name of the triggered action in the session.
 */
public void actionPerformed(ActionEvent event) throws PortletException
{
    PortletLog log = getPortlet().getPortletConfig().getContext().getLog();
    if(log.isDebugEnabled()) log.debug("ReminderActionListener - actionPerformed ");

    DefaultPortletAction action = (DefaultPortletAction) event.getAction();
    PortletRequest request = event.getRequest();
    PortletSession session = request.getPortletSession();

    // The parameter dump is built on every call, even though it is written to the log only when
    // debug is enabled.
    Map paramMap = action.getParameters();
    Set keySet = paramMap.keySet();
    Iterator i = keySet.iterator();
    StringBuffer sb = new StringBuffer();
    while (i.hasNext())
    {
        Object key = i.next();
        Object value = paramMap.get(key);
        sb.append("\n" + key + " = " + value);
    }

    if(log.isDebugEnabled()) log.debug("action parameters =" + sb);



    if (action != null)
    {
        String actionName = action.getName();

        // Determine if the click on OK was really about clicking
        // on Cancel.
        if (actionName.equals("ok"))
        {
            // An OK form submitted through its Cancel button still arrives as the ok action, so
            // any non-null Cancel request parameter, whatever its value, relabels it as cancel.
            String buttonAction = request.getParameter("Cancel");
            if (buttonAction != null)
            {
                actionName = "cancel";
            }
        }


        if(log.isDebugEnabled()) log.debug("   action = " + actionName);

        // Each action overwrites the previous value, so the session holds only the most recent
        // action name.
        session.setAttribute("ReminderState", actionName);
    }
}
}
