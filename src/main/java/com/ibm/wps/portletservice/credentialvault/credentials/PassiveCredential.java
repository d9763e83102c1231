/*
 * Base for credentials that report themselves as passive: isActive is final and returns false, so
 * no subclass can change it.
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

/**
 * Credential superclass represents a passive credential.
 */
abstract public class PassiveCredential extends Credential implements com.ibm.portal.portlet.service.credentialvault.credentials.PassiveCredential{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final long serialVersionUID = 5100L;

    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#isActive()
     */
    public final boolean isActive(){
        // Fixed answer for every subclass; JaasSubjectPassiveCredential, for one, hands out its
        // subject through getSecret instead.
        return false;
    }
}
