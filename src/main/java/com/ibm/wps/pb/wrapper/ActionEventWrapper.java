/*
 * Holds a portlet, a request and an action as a plain ActionEvent implementation, all three fixed
 * at construction, while the action string is filled in separately through a setter; each getter
 * just hands back the stored reference.
 */
package com.ibm.wps.pb.wrapper;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class ActionEventWrapper implements ActionEvent {

    // Copyright statement
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Traders, 5724-E76 and 5724-E77, (C) Copyright Northwind Traders 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

    private Portlet portlet = null;

    private PortletRequest request = null;

    private PortletAction action = null;

    /**
     * Not set by the constructor, so it stays null until setActionString is called.
     */
    private String actionString = null;

    /**
     * Constructor
     */
    public ActionEventWrapper(
        Portlet portlet,
        PortletRequest request,
        PortletAction action) {
        // References are stored as given, without null checks or copying, so the getters return
        // exactly these objects.
        this.portlet = portlet;
        this.request = request;
        this.action = action;
    }

    /**
     * @see org.apache.jetspeed.portlet.event.ActionEvent#getPortlet()
     */
    public Portlet getPortlet() {
        return portlet;
    }

    /**
     * @see org.apache.jetspeed.portlet.event.ActionEvent#getRequest()
     */
    public PortletRequest getRequest() {
        return request;
    }

    /**
     * @see org.apache.jetspeed.portlet.event.ActionEvent#getAction()
     */
    public PortletAction getAction() {
        return action;
    }

    /**
     * @see org.apache.jetspeed.portlet.event.ActionEvent#getActionString()
     */
    public String getActionString() {
        // Returns null when setActionString has not been called; a later call replaces the value.
        return actionString;
    }

    public void setActionString(String actionString) {
        this.actionString = actionString;
    }

}
