package com.ibm.portal.events;

import java.util.EventListener;

/**
 * <p>
 * This event is fired for domain fetching application role data from external source.
 * </p>
 */
public interface ACDomainAdminDataEventListener extends EventListener {
    /**
     * Every parameter is a plain String. data arrives still serialized, so a listener must parse
     * it itself. domainCode is the domain's context root, not its id.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * This method is invoked when a domain loaded serialized application role data from external source.
     * </p>
     * 
     * @param domainId Id of the domain
     * @param domainCode context root of the domain
     * @param applicationRole specific detail of this event
     * @param data context data, serialized
     */
	public void domainAdminDataLoaded(String domainId, String domainCode, String applicationRole, String data);
}
