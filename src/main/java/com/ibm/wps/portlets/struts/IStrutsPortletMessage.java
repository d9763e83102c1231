package com.ibm.wps.portlets.struts;

import org.apache.jetspeed.portlet.PortletMessage;

/**
 * A portlet message that a legacy Struts portlet turns into a Struts action: the action path, or
 * the global forward that names it, for the concrete portlet the message is meant for.
 */
public interface IStrutsPortletMessage extends PortletMessage {

    /** The concrete portlet the message is for, or null for any. */
    public String getConcretePortletName();

    /** The object that the receiver puts in the request for the action. */
    public Object getAttribute();

    public String getStrutsAction();

    public String getStrutsForward();
}
