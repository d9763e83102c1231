/*
 * Acts as a portlet service that answers every credential vault call by handing it, unchanged, to
 * one shared backing provider. init looks that provider up in the portlet service registry and
 * stores it in encapsulatedProvider, so init must run before any other method; until then the
 * field is null and each call fails with a NullPointerException. Most operations come in pairs:
 * one takes a javax.portlet.PortletRequest and throws CredentialVaultException, the other takes
 * the older org.apache.jetspeed request type and throws PortletServiceException. This class keeps
 * no state beyond the delegate, and results and exceptions pass through untouched.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.credentialvault.CredentialSlotConfig;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultService;
import com.ibm.portal.portlet.service.credentialvault.credentials.Credential;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.portletservice.PortletServiceMessages;
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.portlet.PortletRequest;
import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;

/**
 * @see com.ibm.wps.portletservice.credentialvault.CredentialVaultService  
 */

public class CredentialVaultJSRServiceProvider implements PortletServiceProvider, CredentialVaultService
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved."; //$NON-NLS-1$

    /**
     * <P>Encapsulated CredentialVaultServiceProvider object.
     * At init() time it is looked up in the registry as the
     * com.ibm.wps.portletservice.credentialvault.CredentialVaultService.
     * Then we pass calls to its corresponding methods. </P>
     * 
     * @see CredentialVaultServiceProvider
     */
    private CredentialVaultServiceProvider encapsulatedProvider;


    /**
     * Looks the provider up by the older CredentialVaultService interface class, then casts the
     * result to CredentialVaultServiceProvider. Only the two registry exceptions are translated;
     * whatever the cast throws propagates as is. Calling init again replaces the stored delegate.
     */
    public void init(Preferences servicePreferences) throws PortletServiceUnavailableException
    {
        // A failed lookup leaves encapsulatedProvider as it was, so after a first failed init the
        // field is still null.
        try
        {
            // retrieve the CredentialVaultService implementation
            encapsulatedProvider = (CredentialVaultServiceProvider)PortletServiceRegistry.getPortletService(com.ibm.wps.portletservice.credentialvault.CredentialVaultService.class);
        }
        catch (PortletServiceNotFoundException e)
        {
            // The service could not be found. It is reported with the same message key and
            // class-name argument as the unavailable case below, and the registry exception is
            // kept as the cause.
            throw new CredentialVaultUnavailableException(PortletServiceMessages.PORTLETSERVICE_NOT_INSTANTIATED_1, new Object[]{"CredentialVaultJSRServiceProvider"}, e);
        }
        catch (org.apache.jetspeed.portlet.service.PortletServiceUnavailableException e)
        {
            // The registry's older unavailable exception, matched here by its full name, is mapped
            // to the same vault-unavailable exception so callers of init see one failure type.
            throw new CredentialVaultUnavailableException(PortletServiceMessages.PORTLETSERVICE_NOT_INSTANTIATED_1, new Object[] { "CredentialVaultJSRServiceProvider" }, e);
        }
    }
  
    /**
     * @see CredentialVaultServiceProvider#createCredentialSlot(String, ObjectID, Map, Map, int, boolean, boolean, PortletRequest)
     */
    public CredentialSlotConfig createCredentialSlot(String slotName, ObjectID userCredentialSegmentId, Map userCredentialConfig, Map portletCredentialConfig, int userRequestType, boolean configSecret, boolean setPortletEditMode, PortletRequest request)
        throws CredentialVaultException
    {
        // The static type of request is javax.portlet.PortletRequest, so the compiler binds this
        // call to the delegate's overload for that type. The other overloads below are chosen the
        // same way.
        return encapsulatedProvider.createCredentialSlot(slotName, userCredentialSegmentId, userCredentialConfig, portletCredentialConfig, userRequestType, configSecret, setPortletEditMode, request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#createSlot(String, ObjectID, Map, Map, int, boolean, boolean, org.apache.jetspeed.portlet.PortletRequest)  
     */
    public com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig createSlot(String slotName, ObjectID userVaultSegmentId, Map userVaultConfig, Map vaultConfig, int userRequestType, boolean configSecret, boolean setPortletEditMode, org.apache.jetspeed.portlet.PortletRequest request) throws PortletServiceException
    {
        // Returns the older CredentialSlotConfig type, written out in full because the JSR
        // CredentialSlotConfig is the one imported. Failures arrive as PortletServiceException,
        // not CredentialVaultException.
        return encapsulatedProvider.createSlot(slotName, userVaultSegmentId, userVaultConfig, vaultConfig, userRequestType, configSecret, setPortletEditMode, request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#deleteCredentialSlot(String)  
     */
    public void deleteCredentialSlot(String slotName) throws CredentialVaultException
    {
        // The slot is identified by its name, and the delegate is called with nothing checked
        // first.
        encapsulatedProvider.deleteCredentialSlot(slotName);
    }
  
    /**
     * @see CredentialVaultServiceProvider#deleteSlot(String)  
     */
    public void deleteSlot(String slotId) throws PortletServiceException
    {
        // Older counterpart of deleteCredentialSlot that takes a slot id. Any
        // PortletServiceException from the delegate reaches the caller unchanged.
        encapsulatedProvider.deleteSlot(slotId);
    }
  
    /**
     * @see CredentialVaultServiceProvider#getAccessibleSlots(PortletRequest)
     */
    public Iterator getAccessibleSlots(PortletRequest request) throws CredentialVaultException
    {
        // The iterator comes straight from the delegate. Its element type and whether it can be
        // modified are decided there, not here.
        return encapsulatedProvider.getAccessibleSlots(request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#getAccessibleSlots(org.apache.jetspeed.portlet.PortletRequest)
     */
    public Iterator getAccessibleSlots(org.apache.jetspeed.portlet.PortletRequest request) throws PortletServiceException
    {
        // Same operation for the older request type. Only the declared exception type differs from
        // the overload above.
        return encapsulatedProvider.getAccessibleSlots(request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#getAllCredentialSegments()
     */
    public List getAllCredentialSegments() throws CredentialVaultException
    {
        // The list is returned as the delegate built it, without a copy.
        return encapsulatedProvider.getAllCredentialSegments();
    }
  
    /**
     * @see CredentialVaultServiceProvider#getAllVaultSegments()
     */
   public List getAllVaultSegments() throws PortletServiceException
    {
        // Older variant of getAllCredentialSegments; it declares PortletServiceException instead.
        return encapsulatedProvider.getAllVaultSegments();
    }

    /**
     * @see CredentialVaultServiceProvider#getCredential(String, String, Map, PortletRequest)  
     */
    public Credential getCredential(String slotName, String methodName, Map parms, PortletRequest request) throws CredentialVaultException
    {
        // methodName and parms are passed through unchanged. Any null handling or validation
        // happens in the delegate.
        return encapsulatedProvider.getCredential(slotName, methodName, parms, request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#getCredential(String, String, Map, org.apache.jetspeed.portlet.PortletRequest)  
     */
    public Credential getCredential(String slotId, String methodName, Map parms, org.apache.jetspeed.portlet.PortletRequest request) throws PortletServiceException, CredentialSecretNotSetException
    {
        // This overload also declares CredentialSecretNotSetException, so callers using the older
        // request type can tell a slot with no stored secret apart from other service failures.
        return encapsulatedProvider.getCredential(slotId, methodName, parms, request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#getCredentialSlotDescription(String, Locale)  
     */
    public String getCredentialSlotDescription(String slotName, Locale locale) throws CredentialVaultException
    {
        // The locale goes straight to the delegate, which chooses the description language.
        return encapsulatedProvider.getCredentialSlotDescription(slotName, locale);
    }
  
    /**
     * @see CredentialVaultServiceProvider#getCredentialTypes()  
     */
    public Iterator getCredentialTypes()
    {
        // The only delegating method that declares no checked exception, so an unchecked exception
        // from the delegate is the only way it can fail.
        return encapsulatedProvider.getCredentialTypes();
    }
  
    /**
     * @see CredentialVaultServiceProvider#getDefaultUserCredentialSegmentId()  
     */
    public ObjectID getDefaultUserCredentialSegmentId() throws CredentialVaultException
    {
        // Returns the delegate's default segment ID for user credentials, the same kind of value
        // getDefaultUserVaultSegmentId gives for the older interface.
        return encapsulatedProvider.getDefaultUserCredentialSegmentId();
    }
  
    /**
     * @see CredentialVaultServiceProvider#getDefaultUserVaultSegmentId()  
     */
    public ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException
    {
        // Older counterpart of getDefaultUserCredentialSegmentId, with failures reported as
        // PortletServiceException.
        return encapsulatedProvider.getDefaultUserVaultSegmentId();
    }

    /**
     * @see CredentialVaultServiceProvider#getSlotDescription(String, Locale)  
     */
    public String getSlotDescription(String slotName, Locale locale) throws PortletServiceException
    {
        // Older counterpart of getCredentialSlotDescription. The parameter is named slotName here
        // too, and the value is forwarded as given.
        return encapsulatedProvider.getSlotDescription(slotName, locale);
    }
  
   /**
     * @see CredentialVaultServiceProvider#getUserSubject(PortletRequest)  
     */
   public Subject getUserSubject(PortletRequest request) throws CredentialVaultException
    {
        // The Subject is built or looked up by the delegate for the user of the given request.
        // This class adds nothing to it.
        return encapsulatedProvider.getUserSubject(request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#getUserSubject(org.apache.jetspeed.portlet.PortletRequest)  
     */
    public Subject getUserSubject(org.apache.jetspeed.portlet.PortletRequest request) throws PortletServiceException
    {
        // Same lookup for the older request type. The result is returned without being inspected.
        return encapsulatedProvider.getUserSubject(request);
    }

    /**
     * @see CredentialVaultServiceProvider#setCredentialSecretBinary(String, byte[], PortletRequest)  
     */
    public void setCredentialSecretBinary(String slotName, byte[] secret, PortletRequest request) throws CredentialVaultException
    {
        // The caller's secret array reference is passed on directly. This class neither copies it
        // nor holds on to it after the call.
        encapsulatedProvider.setCredentialSecretBinary(slotName, secret, request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#setCredentialSecretBinary(String, byte[], org.apache.jetspeed.portlet.PortletRequest)  
     */
    public void setCredentialSecretBinary(String slotId, byte[] binary, org.apache.jetspeed.portlet.PortletRequest request) throws PortletServiceException
    {
        // Older variant that stores a binary secret by slot id. The array is passed through the
        // same way as in the overload above.
        encapsulatedProvider.setCredentialSecretBinary(slotId, binary, request);
    }

    /**
     * @see CredentialVaultServiceProvider#setCredentialSecretUserPassword(String, String, char[], PortletRequest)  
     */
    public void setCredentialSecretUserPassword(String slotName, String user, char[] password, PortletRequest request) throws CredentialVaultException
    {
        // The user name and the password char array go to the delegate as received. No reference
        // to them stays in this class.
        encapsulatedProvider.setCredentialSecretUserPassword(slotName, user, password, request);
    }
  
    /**
     * @see CredentialVaultServiceProvider#setCredentialSecretUserPassword(String, String, char[], org.apache.jetspeed.portlet.PortletRequest)  
     */
   public void setCredentialSecretUserPassword(String slotId, String user, char[] password, org.apache.jetspeed.portlet.PortletRequest request) throws PortletServiceException
    {
        // Older variant keyed by slot id. Any PortletServiceException from the delegate, including
        // a failed store, reaches the caller unchanged.
        encapsulatedProvider.setCredentialSecretUserPassword(slotId, user, password, request);
    }

}
