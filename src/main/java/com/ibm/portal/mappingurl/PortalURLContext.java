package com.ibm.portal.mappingurl;

/**
 * This interface provides access to a portal url and all attributes of the portal
 * url.
 */
public interface PortalURLContext extends Context  {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Returns the assigned portal URL.
     *
     * @return  the linked portal URL.
     */
    public PortalURL getAssignedURL();
}
