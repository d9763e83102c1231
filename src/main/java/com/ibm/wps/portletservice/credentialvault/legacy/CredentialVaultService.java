package com.ibm.wps.portletservice.credentialvault.legacy;

import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.services.credentialvault.VaultService;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * This service provides the Credential Vault service. Portlets use it to
 * manage credential slots and to set and get the secrets stored in them.
 */
public interface CredentialVaultService extends PortletService
{
	/** Reserved Slot name for a slot that is mapped to a JAASSubject */
	String PREDEFINED_SLOT_USER_JAAS_SUBJECT = VaultService.PREDEFINED_SLOT_USER_JAAS_SUBJECT;

	/** Used for slots that have no type yet. */
	int SECRET_TYPE_UNDEFINED = 0;

	/** Used for slots that have a UserID-Password */
	int SECRET_TYPE_USERID_STRING_PASSWORD_STRING = 1;

	/** Used for slots that have a binary data as content */
	int SECRET_TYPE_BYTEARRAY = 2;

	/** Used for slots that can have a Java object as content */
	int SECRET_TYPE_JAVA_OBJECT = 3;

	/** Used for slots that do have meta data but no secret data. */
	int SECRET_TYPE_NO_SECRET_DATA = 4;

	/** Used for slots that have a JAAS subject as content */
	int SECRET_TYPE_JAAS_SUBJECT = 5;

	/**
	 * Returns an Iterator of the credential types the service supports.
	 * 
	 * @return Iterator <code>Iterator of credential types</code>.
	 */
	Iterator getCredentialTypes();

	/**
	 * Returns the description of a slot for the given locale.
	 * 
	 * @param slot
	 *            <code>identfies the credential slot</code>
	 * @param locale
	 *            <code>The users locale</code>
	 * @throws PortletServiceException 
	 */
	String getSlotDescription(String slot, Locale locale) throws PortletServiceException;

	/**
	 * Returns an Iterator of the currently accessible slots for the current
	 * user in a portal session.
	 * 
	 * @param request
	 *            <code>current request</code>
	 * @throws PortletServiceException 
	 */
	Iterator getAccessibleSlots(PortletRequest request) throws PortletServiceException;

	/**
	 * Set the binary secret data for credential slot.
	 * 
	 * @param slot
	 *            <code>identfies the credential spot</code>
	 * @param secretBinary
	 *            secret value as binary
	 * @param request
	 *            <code>current request</code>
	 * @throws PortletServiceException 
	 */
	void setCredentialSecretBinary(String slot, byte[] secretBinary,PortletRequest request) throws PortletServiceException;

	/**
	 * Set the user id-password data for credential slot
	 * 
	 * @param slot
	 *            <code>identfies the credential spot</code>
	 * @param userId
	 *            value
	 * @param paaswordBytes
	 *            password value
	 * @param request
	 *            <code>current request</code>
	 * @throws PortletServiceException 
	 */
	void setCredentialSecretUserPassword(String slot, String userId,
			char[] paaswordBytes, PortletRequest request) throws PortletServiceException;

	/**
	 * Create a credential slot in the Vault Service.
	 * 
	 * @param credentialSlot
	 *            <code>identfies the credential spot</code>
	 * @param ownerSecurityIdentity
	 *            <code>objectID of the entity that owns the created credential spot.</code>
	 * @param descriptions
	 *            Map <code>A map of Locale descriptions of the credential spot.</code>
	 * @param mappingTemplates
	 *            Map <code>template strings the secret key values are matched against.</code>
	 * @param secretType
	 *            <code>one of the SECRET_TYPE values</code>
	 * @param sharing
	 *            <code>values the slot is shared.</code>
	 * @param persistedVault
	 *            <code>persist slot with secrets.</code>
	 * @param request
	 *            <code>portlets PortletRequest.</code>
	 * @throws PortletServiceException 
	 */

	CredentialSlotConfig createSlot(String credentialSlot,
			ObjectID ownerSecurityIdentity, Map descriptions,
			Map mappingTemplates, int secretType, boolean sharing,
			boolean persistedVault, PortletRequest request) throws PortletServiceException;

	/**
	 * Create a credential slot in the Vault Service using credential segment id.
	 * 
	 * @param credentialSlot
	 *            <code>identfies the credential spot</code>
	 * @param segmentId <code> Vault segment ID </code>
	 * @param descriptions
	 *            Map <code>A map of Locale descriptions of the credential spot.</code>
	 * @param mappingTemplates
	 *            Map <code>template strings the secret key values are matched against.</code>
	 * @param secretType
	 *            <code>one of the SECRET_TYPE values</code>
	 * @param sharing
	 *            <code>values the slot is shared.</code>
	 * @param persistedVault
	 *            <code>persist slot with secrets.</code>
	 * @param request
	 *            <code>portlets PortletRequest.</code>
	 * @throws PortletServiceException 
	 */
	CredentialSlotConfig createSlot(String credentialSlot,
			com.ibm.portal.ObjectID segmentId, Map descriptions,
			Map mappingTemplates, int secretType, boolean sharing,
			boolean persistedVault, PortletRequest request) throws PortletServiceException;

	/**
	 * Delete a credential slot.
	 * 
	 * @param strSlot
	 *            <code>identfies the credential spot</code>
	 */
	void deleteSlot(String strSlot) throws PortletServiceException;

	/**
	 * Get the default segment for user credentials
	 */
	com.ibm.portal.ObjectID getDefaultUserCredentialSegmentId() throws PortletServiceException;

	/**
	 * Get all vault segments
	 */
	List getAllVaultSegments() throws PortletServiceException;

	/**
	 * Retrieve a credential for the provided slot and mappings. The type of
	 * credential is what the caller wants to be returned.
	 * 
	 * @param strSlot
	 *            <code>identfies the credential spot</code>
	 * @param credentialObjectidValue
	 *            <code>Credential type objectid</code>
	 * @param mapping
	 *            Map <code>Property keys used to filter the included properties
	 * </code>
	 * @param secret
	 *            <code>current request</code>
	 * @throws PortletServiceException 
	 * @throws CredentialSecretNotSetException 
	 */
	Credential getCredential(String strSlot,
			String credentialObjectidValue, Map mapping, PortletRequest secret) throws PortletServiceException, CredentialSecretNotSetException;

	/**
	 * Convenience method for requesting the JAAS Subject stored for the current
	 * user in the CredentialVault.
	 * 
	 * @param secret
	 *            <code>current request</code>
	 * @throws PortletServiceException 
	 */
	Subject getUserSubject(PortletRequest secret) throws PortletServiceException;

}
