package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

/**
 * Interface for providing managed access to instantiate the Credential objects. 
 * 
 * <p>Factory method to instantiate any of the pre-bundled credential types supported
 * by the Credential Vault or your custom Credential implementation.</p>
 */
public interface CredentialFactory
{
    /** The JNDI name for lookup. */
    String JNDI_NAME = "portal:service/credentialVault/CredentialFactory";
    
    /**
     * Instantiates a credential.
     * By default Credential Vault ships following types of credentials.
     * <ul>
     * <li>HttpBasicAuth -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.HttpBasicAuthCredential Interface}</li>
     * <li>HttpFormBasedAuth -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.HttpFormBasedAuthCredential Interface}</li>
     * <li>LtpaToken -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenCredential Interface}</li>
     * <li>LtpaTokenPassive -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenPassiveCredential Interface}</li>
     * <li>LtpaToken2 -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenCredential Interface}</li>
     * <li>SiteMinderToken -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.SiteMinderTokenCredential Interface}</li>
     * <li>WebSealToken -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.WebSealTokenCredential Interface}</li>
     * <li>JavaMail -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.JavaMailCredential Interface}</li>
     * <li>JaasSubjectPassive -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.JaasSubjectPassiveCredential Interface}</li>
     * <li>SimplePassive -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.SimplePassiveCredential Interface}</li>
     * <li>UserPasswordPassive -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential Interface}</li>
     * <li>BinaryPassive -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.BinaryPassiveCredential Interface}</li>
     * </ul>
     *
     * <p>To create a custom credential type, implement the {@link com.ibm.portal.portlet.service.credentialvault.credentials.Credential Credential}
     * interface and pass your Credential class name to the createCredential method.</p>
     * <hr>
     * 
     * @param type Credential type name.
     * @return Credential
     * @throws CredentialVaultException If the factory is not able to instantiate requested
     *   class type.
     */
    public Credential createCredential(String type)  throws CredentialVaultException;

}
