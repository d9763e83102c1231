/*
 * Creates a credential object for a named type by handing the type name to CredentialManager. The
 * trace flag is read once so that entry and exit tracing match. Any failure during creation is
 * logged and rethrown as a CredentialVaultException that carries the type name and the cause.
 */
package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialManager;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;

/**
 * An implementation for a factory capable of creating new instances of
 * credential objects.
 */
public class CredentialFactoryImpl implements CredentialFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5655-R17, (C) Copyright Sample Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    private static final Logger logger = LogManager
            .getLogManager()
            .getLogger(
                    CredentialFactoryImpl.class);


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.credentialvault.credentials.CredentialFactory#createCredential(java.lang.String)
     */
    public Credential createCredential(String type)
            throws CredentialVaultException
    {
        // Reading the flag once means an entry trace always gets its matching exit trace, even if
        // the logging level changes meanwhile.
        boolean traceEnabled = logger.isLogging(111);
        if (traceEnabled)
            logger.entry(111, "createCredential", type);

        // This is the wps Credential type, and the return statement needs it to be assignable to
        // this package's Credential.
        com.ibm.wps.portletservice.credentialvault.credentials.Credential cred = null;
        try
        {
            cred = CredentialManager.instantiateCredentialObject(type);
        }
        catch (Exception e)
        {
            // The failure is logged with the requested type name as the message argument before it
            // is rethrown, so the log entry and the exception carry the same text.
            logger.message(100, "createCredential", CredentialVaultMessages.FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1, new Object[] { type }, e);

            // Every exception from instantiation, checked or unchecked, leaves as this one type
            // with the original exception as its cause.
            throw new CredentialVaultExceptionImpl(CredentialVaultMessages.FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1, new Object[] { type }, e);
        }

        if (traceEnabled)
            logger.exit(111, "createCredential", cred);

        return (cred);
    } // end method createCredential

} // end class CredentialFactoryImpl
