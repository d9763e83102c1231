package com.ibm.portal.events;

/**
 * Interface that needs to be implemented for all user group administration event listeners.
 */
public interface UserGroupAdministrationEventListener extends AdministrationEventListener {

    /**
     * As an interface field it is public, static and final without saying so, and implementations
     * inherit it.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
