/*
 * Passive credential holding a JAAS subject: init stores the subject secret from the init map, and
 * callers read the subject back through getSecret rather than getting a connection.
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;

import java.util.Map;

import javax.security.auth.Subject;

public class JaasSubjectPassiveCredential extends PassiveCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.JaasSubjectPassiveCredential{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final long serialVersionUID = 5100L;

    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(java.util.Map)
     */
    public void init(Map map) throws CredentialVaultException {
        // A null entry throws CredentialVaultExceptionImpl before super.init runs, so the
        // superclass is never initialized without a secret.
        secret = (JaasSubjectCredentialSecret) map.get("CREDENTIAL_SECRET_KEY");
        if (secret == null) throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);

        super.init(map);
    }
    
    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#getSecretType()
     */
    public int getSecretType() {
        return secret.getType();
    }
    
    public Subject getSecret(){
        // The initialization check comes first; only then is the subject taken from the stored
        // secret and returned.
        checkInitialized();
        return secret.getSecret();
    }
    
    /**
     * Default instance until init replaces it with the secret from the map.
     */
    protected JaasSubjectCredentialSecret secret = new JaasSubjectCredentialSecret();

    
}
