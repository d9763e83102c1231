package com.ibm.portal.portlet.service.credentialvault.spi;

import com.ibm.portal.Identifiable;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

/**
 * Vault adapters, which implement this interface have to be aware that a user-id has changed.
 * If user-ids are stored within a vault adapter, the values have to be changed, otherwise
 * the adapter won't be able to identify the right credentials when the user logs in or calls
 * the Credential-Vault services.
 */
public interface UserIDChangeListener
{
  	/**
	 * This method is invoked by the credential vault when an user-id should be updated.
	 * (Example: User "AAA" is changed to "ZZZ". The webcontainer session for this user is still active
	 * and he calls the credential vault service. A mapping between resource and user has been stored
	 * for that user previously. The call would fail because the user is not found anymore.)
     *
    * @param oldIdentifiable Old subject
    * @param newIdentifiable new subject
    * @throws CredentialVaultException
     */
    public void userIdentifiableChanged(Identifiable oldIdentifiable,Identifiable newIdentifiable) throws CredentialVaultException;
 
}
