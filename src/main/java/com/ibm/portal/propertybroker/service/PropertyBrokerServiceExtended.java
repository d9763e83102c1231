package com.ibm.portal.propertybroker.service;

import javax.portlet.PortletRequest;

/**
 * The <code>PropertyBrokerService</code> with the questions about wires that lead to other pages.
 */
public interface PropertyBrokerServiceExtended extends PropertyBrokerService {

    /** Whether a wire that leads to another page starts at the named output property. */
    public boolean isWiredAcrossPages(PortletRequest request, String propertyName);

    /** Whether a wire that leads to another page is active for the named output property. */
    public boolean areCrossPageWiresActive(PortletRequest request, String propertyName);
}
