package com.ibm.wps.propertybroker.standard.crosspage;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Carries property values over wires whose target is on another page.
 */
public interface CrossPageSupport {

    /** Initializes the support from the service configuration. */
    void init(Map config);

    /** Stores a value for a wire whose target portlet is on another page. */
    void activateCrossPageWire(HttpServletRequest request, Wire wire, PropertyValue value, Action action);

    /** Returns the data stored for the current request's page and session. */
    ActionInvocationData[] getCrossPageData(HttpServletRequest request);

    /** Removes the data stored for the current request's page and session. */
    void clearCrossPageData(HttpServletRequest request);

    /** Returns whether the event phase ends with a redirect to the target page. */
    boolean isShouldRedirect();
}
