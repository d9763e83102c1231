package com.ibm.wps.portletservice.credentialvault;

import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * The interface for Credential Vault  
 *
 */
public interface CredentialVaultService extends PortletService 
{ 

    /** Secret type: undefined or not yet set up */
    public static final int SECRET_TYPE_UNDEFINED = 0;
    /** Secret type: user id and string password */
    public static final int SECRET_TYPE_USERID_STRING_PASSWORD_STRING = 1;
    /** Secret type: arbitrary byte array */
    public static final int SECRET_TYPE_BYTEARRAY = 2;
    /** Secret type: Java object */
    public static final int SECRET_TYPE_JAVA_OBJECT = 3;
    /** Secret type: no secret data is needed */
    public static final int SECRET_TYPE_NO_SECRET_DATA = 4;
    /** Indicates the secret expected will be in the form of a JAAS subject */
    public static final int SECRET_TYPE_JAAS_SUBJECT = 5;
    
    /**
     * Special predefined slot: it contains the user's JAAS subject.
     */
    public static final String PREDEFINED_SLOT_USER_JAAS_SUBJECT = 
        "CredentialVaultService.PredefinedSlot: User JAAS subject";

    
    
    
    /**
     * @return the list of supported credential types
     */
    public Iterator getCredentialTypes();

    /**
     * @param resourceName the resource name
     * @param loc the locale
     * @return the credential slot description
     * @throws PortletServiceException
     */
    public String getSlotDescription(String resourceName, Locale loc) throws PortletServiceException;

    /**
     * @param req the request
     * @return the list of accessible credential slots
     * @throws PortletServiceException
     */
    public Iterator getAccessibleSlots(PortletRequest req) throws PortletServiceException;

    /**
     * @param resourceName the resource name
     * @param secret the secret
     * @param req the request
     * @throws PortletServiceException
     */
    public void setCredentialSecretBinary(
        String resourceName,
        byte[] secret,
        PortletRequest req)
        throws PortletServiceException;

    /**
     * @param resourceName the resource name
     * @param username the user's name
     * @param password the user's password
     * @param req the request
     * @throws PortletServiceException
     */
    public void setCredentialSecretUserPassword(
        String resourceName,
        String username,
        char[] password,
        PortletRequest req)
        throws PortletServiceException;

    /**
     * @param slotName the slot name
     * @param objID the objID
     * @param slotDescription the slot description
     * @param keywords the keywords
     * @param secretType the secret type
     * @param isUserSlot <code>true</code> if this is a user slot, <code>false</code> otherwise
     * @param systemSlot <code>true</code> if this is a system slot, <code>false</code> otherwise
     * @param prequest the request
     * @return the created slot
     * @throws PortletServiceException
     */
    public CredentialSlotConfig createSlot(
        String slotName,
        ObjectID objID,
        Map slotDescription,
        Map keywords,
        int secretType,
        boolean isUserSlot,
        boolean systemSlot,
        PortletRequest prequest
    ) throws PortletServiceException;

    /**
     * @param resourceName the resource name of the slot to delete
     */
    public void deleteSlot(String resourceName) throws PortletServiceException;

    /**
     * The ObjectID of the default user vault segment which holds the slots and 
     * credentials of a specific user.
     * 
     * @return the object ID of the default user credential vault segment.
     */
    public ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException;

    /**
     * Returns a java.util.List of VaultSegmentConfig objects which represent the 
     * Vault Segments available to the user.
     * 
     * @return a java.util.List of VaultSegmentConfig objects.
     */
    public List getAllVaultSegments() throws PortletServiceException;
    
    /** 
     * Get the Credential of the requested type for the given resource.
     * The parameters map provides the additional data needed to create the Credential object.
     */

    public Credential getCredential(String resourceName,
    								String credentialType, 
									Map parameters,
									PortletRequest prequest)
									throws PortletServiceException, CredentialSecretNotSetException;
    
    
	/** Returns the JAAS Subject of the predefined PREDEFINED_SLOT_USER_JAAS_SUBJECT slot.
	 * 
	 * @return a JAAS Subject
	 * 
	 */
	public Subject getUserSubject(PortletRequest prequest)
		throws PortletServiceException;
	

}
