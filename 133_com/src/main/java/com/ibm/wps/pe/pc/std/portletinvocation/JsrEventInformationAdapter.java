package com.ibm.wps.pe.pc.std.portletinvocation;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.portlet.Event;

/**
 * Default implementation for the JsrEventInformation interface.
 */
public class JsrEventInformationAdapter implements JsrEventInformation {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved." //$NON-NLS-1$
            + " US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$
    
    /** The portlet window for which the information is provided. */
    protected PortletWindow window;
    /** The event to deliver to the portlet. */
    protected Event event;

    /**
     * Creates an event information object for the given portlet window.
     * 
     * @param window
     *            the portlet window for which the information is provided.
     */
    public JsrEventInformationAdapter(PortletWindow window) {
        // A null window is reported as IllegalStateException, not IllegalArgumentException. Every
        // instance therefore holds a non-null window.
        if (window == null) {
            throw new IllegalStateException("Portlet window must not be null"); //$NON-NLS-1$
        }
        this.window = window;
    }

    @Override
    public PortletWindow getPortletWindow() {
        return window;
    }


    /**
     * Sets the event to deliver to the portlet.
     * 
     * @param event
     *            the event.
     */
    public void setEvent(Event event) {
    	// There is no null check, so passing null clears the event. getEvent returns null until
    	// this is called.
    	this.event = event;
    }

	@Override
	public Event getEvent() {
		return event;
	}
	
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(30);
        buffer.append("[JSR event "); //$NON-NLS-1$
        // An unset event prints as "[JSR event null on <window>]".
        if (event ==null) {
        	buffer.append("null");
        }
        else {
        	// A null event value is appended as the text "null". The name is appended as the
        	// event's QName in its string form.
        	buffer.append(event.getName()).append(" with value ").append(event.getValue());
        }
        buffer.append(" on ").append(window).append("]"); //$NON-NLS-1$
        return buffer.toString();
    }

}
