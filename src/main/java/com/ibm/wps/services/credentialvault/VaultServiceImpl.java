/*
 * Implements the portal credential vault: it maps adapter types to adapters and segment ids to
 * segments, manages vault slots, and reads, writes and deletes secrets through a segment's
 * adapter. init must run first; it reads the system-credential DN, sets up adapterManager and then
 * segmentManager, and builds the virtual JAAS-subject slot. Each credential operation resolves the
 * system-credential user, looks up the slot's segment and adapter, refuses writes to read-only
 * adapters, and checks slot ownership. It uses systemCredUserDN in place of the caller's DN for
 * slots that reference the system credential.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.WpsException;
import com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.portletservice.credentialvault.credentials.WASAdminUserCredential;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.services.credentialvault.exceptions.VaultServiceException;
import com.ibm.wps.sso.credentialvault.CredentialSecretNotSetExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.Properties;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import com.ibm.wps.services.puma.PumaService;

/**
 * The Implementation for the Vault Service
 */

@SuppressWarnings({"rawtypes", "unchecked"})
public class VaultServiceImpl extends VaultService 
{

    final private static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    // Shared class logger; most trace output is wrapped in isLogging(111) so message strings are
    // only built when tracing is on.
    private static final Logger logger = LogManager.getLogManager().getLogger(VaultServiceImpl.class);
    // Logger name as a string; the logger above is obtained by class, not by this name.
    private static final String LOGGER = "com.ibm.wps.sso.vaultservice";

    // Property key of the system-credential user DN; init reads the same literal key, and this
    // constant is the message argument when that DN cannot be resolved.
    private static final String SYSTEMCRED_DN = "systemcred.dn";
    // Same character as the '|' literal that generateVaultSlotKey uses to join key parts, which is
    // why resource names and caller-supplied slot keys may not contain it.
    private static final char DELIMITER = '|';

    // Resolves adapter type names to adapter instances; configured by init from the service
    // properties.
    private VaultAdapterManager adapterManager;
    // Resolves segment ObjectIDs to segments and their configs; it is initialized with
    // adapterManager, so it depends on that manager being set up first.
    private VaultSegmentManager segmentManager;

    // Set by init once both managers are set up; it makes a repeated init a no-op and gates
    // adapter teardown in destroy.
    private boolean initialized;
    // User resolved from systemCredUserDN by checkSystemDNInitialized; null until the first
    // successful lookup.
    private User systemCredUser;
    // DN read from the systemcred.dn property; add, modify, read and delete of credentials use it
    // in place of the caller's DN when the slot references the system credential.
    private String systemCredUserDN;

    // True when systemCredUser was assembled locally because no PumaService was registered;
    // checkSystemDNInitialized then repeats the lookup on every call until it succeeds through
    // PumaService. Marked volatile so a value written by one request thread is visible to others.
    private volatile boolean iIsCredLazyLoaded;

    public VaultServiceImpl()
    {
        adapterManager = null;
        segmentManager = null;
        initialized = false;
        if (logger.isLogging(111))
            logger.entry(112, "<init>");
        // Both managers are created here but get their configuration only when init runs.
        adapterManager = new VaultAdapterManager();
        segmentManager = new VaultSegmentManager();
        if (logger.isLogging(111))
            logger.exit(112, "<init>");
    }

    /**
     * Method init.
     * @param props
     */

    public void init(Properties props) throws Exception
    {
        // A second call returns immediately, so properties passed later are ignored.
        if (initialized)
            return;
        if (logger.isLogging(111))
            logger.entry(112, "init");
        // If this is null, checkSystemDNInitialized skips the lookup and throws
        // INVALID_SYSTEMCRED_DN on the first credential operation.
        systemCredUserDN = props.getString("systemcred.dn");
        if (logger.isLogging(111))
            logger.text(111, "init", (new StringBuffer()).append("VaultServiceImpl.init: systemCredUserDN set to '").append(systemCredUserDN).append("'").toString());

        // Order matters: segmentManager receives adapterManager, so the adapters are configured
        // before segments are set up.
        adapterManager.init(props);
        segmentManager.init(adapterManager);
        // The flag is set before the virtual slot is built, so if building it fails the service
        // still counts as initialized and a repeated init returns at once.
        initialized = true;

        // Builds the segment-less virtual slot that getCredential uses for
        // PREDEFINED_SLOT_USER_JAAS_SUBJECT; a failure is logged and rethrown so the caller of
        // init sees it.
        try
        {
            // Intialize the virtual slot object of the usersubject 
            cVirtualSlotObject_UserJaasSubject = new CredentialSlot (PREDEFINED_SLOT_USER_JAAS_SUBJECT, "JaasSubject", (VaultSegmentConfig) null, null, null, 5, false, null, null, false);
        } catch (Exception e)
        {
            logger.message(100, "init", CredentialVaultMessages.COULD_NOT_CREATE_VIRTUAL_SLOT_0, e);
            throw e;
        }
        if (logger.isLogging(111))
            logger.exit(112, "init");
    }

    // vaultservice lazy load dependent on the system cred dn
    public void checkSystemDNInitialized() throws VaultServiceException{
        boolean logTrace = logger.isLogging(111);
        // A lookup runs while no user is known or while the current user was only assembled
        // locally; once a PumaService lookup succeeds, later calls just log and return.
        if(iIsCredLazyLoaded || systemCredUser==null) {
            if(logTrace)
                logger.text(111, "checkSystemDNInitialized", "Trying to retrieve user '" + systemCredUserDN +"'");

            if (null != systemCredUserDN){
                try{                   
                    // With PumaService registered, the user comes from UserManager and the lazy
                    // flag is cleared so the result is kept; a null result is caught by the null
                    // check further down.
                    if(null!= ServiceManager.getService( PumaService.class, false) ) {
                        if(logTrace)
                            logger.text(111, "checkSystemDNInitialized", "Try to get instance '" + systemCredUserDN);
                        iIsCredLazyLoaded = false;
                        //user is in a backend system.
                        com.ibm.wps.puma.UserManager um = com.ibm.wps.puma.UserManager.instance();
                        systemCredUser = um.findById(systemCredUserDN);
                    }else {
                        //no backenddomainservice is existing
                        PrincipalDescriptorHome principalDescriptorHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
                        StringSet sset = StringSetFactory.getInstance(); // Initialize the stringset with for the wmm group
                        // Without PumaService, a User is assembled from a principal descriptor
                        // found or created for the DN, with no backend lookup. The flag is raised
                        // first so the next call tries again once PumaService is available.
                        iIsCredLazyLoaded = true;
                        systemCredUser = new User (null, new UserDescriptor(principalDescriptorHome.findOrCreate(systemCredUserDN, 1)), sset, systemCredUserDN);
                    }
                }catch ( WpsException e){
                    if(logTrace)
                        logger.text(111, "checkSystemDNInitialized", "Couldn't retrieve user '" + systemCredUserDN +"' for storing system credentials");
                    logger.message(100, "checkSystemDNInitialized", CredentialVaultMessages.SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1, new Object[] {SYSTEMCRED_DN}, e);
                    throw new VaultServiceException(VaultServiceMessages.INVALID_SYSTEMCRED_DN_1, new Object[] {SYSTEMCRED_DN}, e);
                }
            }

            // Covers both a null DN, where no lookup ran, and a lookup that produced no user;
            // either way the credential operations that called this method fail here.
            if(null == systemCredUser){
                if(logTrace)
                    logger.text(111, "checkSystemDNInitialized", "Couldn't retrieve user '" + systemCredUserDN +"' for storing system credentials");
                logger.message(100, "checkSystemDNInitialized", CredentialVaultMessages.SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1, new Object[] {SYSTEMCRED_DN});
                throw new VaultServiceException(VaultServiceMessages.INVALID_SYSTEMCRED_DN_1, new Object[] {SYSTEMCRED_DN});
            } 
            if(logTrace)
                logger.text(111, "checkSystemDNInitialized", "Will use the following user for system credentials:" + systemCredUser);

        }else{
            if(logTrace)
                logger.text(111, "checkSystemDNInitialized", "User for system credentials is already retrieved");
        }
    }

    /**
     * Method destroy.
     */

    public void destroy() throws Exception
    {
        if (logger.isLogging(111))
            logger.entry(112, "destroy");
        // Adapters are torn down only if init got as far as setting up both managers.
        if (initialized)
            adapterManager.destroy();
        if (logger.isLogging(111))
            logger.exit(112, "destroy");
    }

    /**
     * Method isInitialized.
     * @return boolean
     */

    public boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Method listVaultAdapters.
     * @return Map
     */

    public Map listVaultAdapters()
    {
        // Delegates to adapterManager; the content comes from the adapter configuration read
        // during init.
        return adapterManager.getAdapterConfigs();
    }

    /**
     * Method listResourcesInVault.
     * @param vaultAdapterType
     * @return Iterator
     */

    public Iterator listResourcesInVault(String vaultAdapterType) throws DataBackendException, VaultServiceException
    {
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "listResourcesInVault", vaultAdapterType);

        VaultAdapterInternal adapter = null;
        Iterator result = null;
        // An unknown adapter type is reported as VAULT_ADAPTER_DOES_NOT_EXIST rather than
        // returning null or an empty iterator.
        adapter = adapterManager.getAdapter(vaultAdapterType);
        if (null == adapter)
        {
            if (logTrace)
                logger.text(111, "listResourcesInVault", "Vault Adapter of type '" + vaultAdapterType + "' does not exist");
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { vaultAdapterType });
        }
        result = adapter.listResources();

        if (logTrace)
            logger.exit(112, "listResourcesInVault", result);
        return result;
    }

    /**
     * Method isResourceInVault.
     * @param vaultAdapterType
     * @param vaultResource
     * @return boolean
     */

    public boolean isResourceInVault(String vaultAdapterType, String vaultResource) throws DataBackendException, VaultServiceException
    {
        if (logger.isLogging(111))
            logger.entry(112, "listResourcesInVault", new Object[] { vaultAdapterType, vaultResource });
        boolean result = false;
        VaultAdapterInternal adapter = null;
        adapter = adapterManager.getAdapter(vaultAdapterType);
        if (null == adapter)
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { vaultAdapterType });
        // Only the adapter of the given type is asked; other adapters are not consulted.
        result = adapter.containsResource(vaultResource);
        if (logger.isLogging(111))
            logger.exit(112, "listResourcesInVault", result);
        return result;
    }

    /**
     * Method createSegment.
     * @param name
     * @param description
     * @param vaultAdapterType
     * @param isUserMapped
     * @param cpiid
     * @return VaultSegmentConfig
     */

    public VaultSegmentConfig createSegment(String name, String description, String vaultAdapterType, boolean isUserMapped, ObjectID cpiid) throws DataBackendException, VaultServiceException, ConcurrentModificationException
    {
        if (logger.isLogging(111))
            logger.entry(112, "createSegment", new Object[] { name, description, vaultAdapterType, new Boolean(isUserMapped) });
        VaultSegmentConfig config = null;
        // The type is turned into an adapter before segmentManager creates the segment bound to
        // it, so an unknown type fails before anything is stored.
        VaultAdapterInternal adapter = adapterManager.getAdapter(vaultAdapterType);
        if (null == adapter)
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { vaultAdapterType });
        config = segmentManager.createSegment(name, description, adapter, isUserMapped, cpiid);
        if (logger.isLogging(111))
            logger.exit(112, "createSegment", config);
        return config;
    }

    /**
     * Method deleteSegment.
     * @param vsideSegmentObject
     */

    public void deleteSegment(ObjectID vsideSegmentObject) throws DataBackendException, ConcurrentModificationException
    {
        if (logger.isLogging(111))
            logger.entry(112, "deleteSegment", vsideSegmentObject);
        // Delegates directly; this method performs no adapter lookup and no resource cleanup.
        segmentManager.deleteSegment(vsideSegmentObject);
        if (logger.isLogging(111))
            logger.exit(112, "deleteSegment");
    }

    /**
     * Method getSegment.
     * @param vsideSegmentObject
     * @return VaultSegmentConfig
     */

    public VaultSegmentConfig getSegment(ObjectID vsideSegmentObject) throws DataBackendException
    {
        // No existence check is made here, unlike getSupportedSecretTypes and
        // isSecretTypeSupported, which throw SEGMENT_DOES_NOT_EXIST.
        return segmentManager.getSegmentConfig(vsideSegmentObject);
    }

    /**
     * Method listSegmentsWithoutVaultSlots.
     * @return Map
     */

    public Map listSegmentsWithoutVaultSlots()
    {
        return null;
    }

    /**
     * Method listSegments.
     * @return Map
     */

    public Map listSegments()
    {
        return segmentManager.listSegmentConfigs();
    }

    /**
     * Method getSupportedSecretTypes.
     * @param vsideSegmentObject
     * @return int[]
     */

    public int[] getSupportedSecretTypes(ObjectID vsideSegmentObject) throws VaultServiceException, DataBackendException
    {
        if (logger.isLogging(111))
            logger.entry(112, "getSupportedSecretTypes", vsideSegmentObject);
        int result[] = null;
        VaultSegment segment = null;
        // An unknown segment id raises SEGMENT_DOES_NOT_EXIST; otherwise the segment reports its
        // own list of secret types.
        segment = segmentManager.getSegment(vsideSegmentObject);
        if (null == segment)
            throw new VaultServiceException(VaultServiceMessages.SEGMENT_DOES_NOT_EXIST_1, new Object[] { vsideSegmentObject });
        result = segment.getSupportedSecretTypes();
        if (logger.isLogging(111))
            logger.exit(112, "getSupportedSecretTypes", result);
        return result;
    }

    /**
     * Method isSecretTypeSupported.
     * @param vsideSegmentObject
     * @param secretType
     * @return boolean
     */

    public boolean isSecretTypeSupported(ObjectID vsideSegmentObject, int secretType) throws VaultServiceException, DataBackendException
    {
        if (logger.isLogging(111))
            logger.entry(112, "isSecretTypeSupported", new Object[] { vsideSegmentObject, new Integer(secretType) });
        boolean result = false;
        VaultSegment segment = null;
        segment = segmentManager.getSegment(vsideSegmentObject);
        if (null == segment)
            throw new VaultServiceException(VaultServiceMessages.SEGMENT_DOES_NOT_EXIST_1, new Object[] { vsideSegmentObject });
        // The segment decides; this method only adds the existence check and tracing.
        result = segment.isSecretTypeSupported(secretType);
        if (logger.isLogging(111))
            logger.exit(112, "isSecretTypeSupported", result);
        return result;
    }

    /**
     * Method listUserMappedVaultSlots.
     * @param userDN
     * @return Iterator
     */

    public Iterator listUserMappedVaultSlots(String userDN) throws DataBackendException
    {

        // The DN is resolved to a portal User first because the slot finder searches by the user's
        // ObjectID, not by DN.
        User user = getPortalUserObject(userDN);

        List slots =
        CredentialSlot.findUserMapped(user.getObjectID());

        // getIterator turns a null finder result into an empty iterator, so callers can always
        // iterate.
        return getIterator(slots);

    }

    /**
     * Method listUserMappedVaultSlots.
     * @param userDN
     * @param piid
     * @return Iterator
     */

    public Iterator listUserMappedVaultSlots(String userDN, ObjectID piid) throws DataBackendException
    {
        User user = getPortalUserObject(userDN);
        // Restricts the user's slots to those found for this portlet instance id.
        List slots = CredentialSlot.findUserMapped(user.getObjectID(), piid);
        return getIterator(slots);
    }

    /**
     * Method listAdminDefinedVaultSlots.
     * @return Iterator
     */

    public Iterator listAdminDefinedVaultSlots() throws DataBackendException
    {
        // Admin-defined slots are not tied to a user, so no DN lookup is needed.
        List theSlots = CredentialSlot.findAdminDefined();
        return getIterator(theSlots);
    }

    /**
     * Method listUserMappedVaultSlots.
     * @return Iterator
     */

    public Iterator listUserMappedVaultSlots() throws DataBackendException
    {
        // Lists user-mapped slots of all users, again with a null result turned into an empty
        // iterator.
        List theSlots = CredentialSlot.findUserMapped();
        return getIterator(theSlots);
    }

    /**
     * Method createVaultSlot.
     * @param vaultSlotConfig
     * @return VaultSlotConfig
     */

    public VaultSlotConfig createVaultSlot(VaultSlotConfig vaultSlotConfig) throws DataBackendException, VaultServiceException, ConcurrentModificationException
    {
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "createVaultSlot", vaultSlotConfig);
        // The caller's config object is changed in place and returned, so its user-managed flag,
        // resource name and slot key are updated as the caller sees them.
        VaultSlotConfig config = vaultSlotConfig;
        // The segment must exist before anything is stored; a missing one is logged as a message
        // and raises SEGMENT_DOES_NOT_EXIST.
        VaultSegment segment = segmentManager.getSegment(config.getSegmentObjectID());
        if (null == segment)
        {
            logger.message(100, "createVaultSlot", CredentialVaultMessages.SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1, new Object[] { config.getSegmentObjectID() });
            if (logTrace)
                logger.text(111, "createVaultSlot", "Segment \"" + config.getSegmentObjectID() + "\" does not exist, the vault slot cannot be created");
            throw new VaultServiceException(VaultServiceMessages.SEGMENT_DOES_NOT_EXIST_1, new Object[] { config.getSegmentObjectID() });
        }
        // The user-managed flag always comes from the segment, overriding what the caller set;
        // isValidVaultSlot then demands a user ObjectID for slots in user-mapped segments.
        config.setUserManaged(segment.isUserMapped());
        if (config == null && logTrace)
            logger.text(111, "createVaultSlot", "vault slot config is null");
        isValidVaultSlot(config);
        if (config == null && logTrace)
            logger.text(111, "createVaultSlot", "vault slot config is null");
        // The resource name is replaced by the generated key. For example, resource "mail" with
        // user id U and portlet id P in a user-mapped segment becomes "mail|U|P", while an admin
        // segment keeps "mail". A null or empty slot key then defaults to that same string.
        config.setResourceName(generateVaultSlotKey(config));
        if (null == config.getVaultSlotKey() || 0 == config.getVaultSlotKey().length())
            config.setVaultSlotKey(config.getResourceName());
        if (logTrace)
            logger.text(111, "createVaultSlot", "before stor vault slot \"" + config.getVaultSlotKey() + "\"");
        // The slot is persisted before the adapter is touched, so each failure path below calls
        // config.delete() to undo this store.
        config.store();
        if (logTrace)
            logger.text(111, "createVaultSlot", "Stored vault slot \"" + config.getVaultSlotKey() + "\"");
        String resource = config.getResourceName();
        // A segment whose adapter is gone leaves nothing to hold the resource, so the stored slot
        // is removed before throwing.
        VaultAdapterInternal adapter = segment.getVaultAdapter();
        if (null == adapter)
        {
            config.delete();
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { segment.getVaultAdapterType() });
        }
        // Only a writable adapter that manages resources creates a missing resource; with any
        // other adapter the resource must already exist, which the check below enforces.
        if (!adapter.isReadOnly() && adapter.isManagingResources() && !adapter.containsResource(resource))
        {
            // The exception from createResource is not caught; the flag only tells the finally
            // block whether to undo the store before that exception propagates.
            boolean created = false;
            try
            {
                adapter.createResource(resource);
                created = true;
            } finally
            {
                // Removes the slot stored above if the resource could not be created.
                if (!created)
                    config.delete();
            }
            if (logTrace)
                logger.text(111, "createVaultSlot", "Created resource " + resource);
        } else if (logTrace)
        {
            logger.text(111, "createVaultSlot", "The adapter " + adapter.getType() + " is read only or is not managing resources.  The Vault Service will not create the resource");
        }
        // This check applies to every adapter kind, including a just-created resource. If the
        // resource is still absent, the slot is deleted and SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE
        // is thrown.
        if (!adapter.containsResource(resource))
        {
            logger.message(100, "createVaultSlot", CredentialVaultMessages.RESOURCE_NOT_EXIST_IN_SEGMENT_2, new Object[] { resource, segment.getName() });
            if (logTrace)
                logger.text(111, "createVaultSlot", "Resource " + resource + " doesn't exist. . .");
            config.delete();
            throw new VaultServiceException(VaultServiceMessages.SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1, new Object[] { resource });
        }
        if (logTrace)
            logger.exit(112, "createVaultSlot", config);
        return config;
    }

    /**
     * Method modifyVaultSlot.
     * @param vaultSlotConfig
     * @return VaultSlotConfig
     */

    public VaultSlotConfig modifyVaultSlot(VaultSlotConfig vaultSlotConfig) throws DataBackendException, VaultServiceException, ConcurrentModificationException
    {
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "modifyVaultSlot", vaultSlotConfig);
        // Only the user-ownership rule is checked here. The resource name and key are stored as
        // given, without the '|' checks and key generation that createVaultSlot applies, and the
        // adapter is not consulted.
        VaultSlotConfig config = vaultSlotConfig;
        isValidVaultSlot(config);
        config.store();
        if (logTrace)
            logger.exit(112, "modifyVaultSlot", config);
        return config;
    }

    /**
     * Method deleteVaultSlot.
     * @param config
     */

    public void deleteVaultSlot(VaultSlotConfig config) throws DataBackendException, VaultServiceException, ConcurrentModificationException
    {
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "deleteVaultSlot", config);

        // A null config is only logged, so deleting a slot that does not exist is not an error.
        if (config == null)
        {
            logger.text(111, "deleteVaultSlot", " vaultSlotConfig is null - slot does not exist and therefore cannot be deleted");
        } else
        {
            // The slot is deleted first so that listForResource below no longer counts it when
            // deciding whether the resource is still in use.
            config.delete();

            // A missing segment after deletion is only a warning; the adapter resource is then
            // left untouched.
            VaultSegment segment = segmentManager.getSegment(config.getSegmentObjectID());
            if (null == segment)
            {
                logger.message(101, "deleteVaultSlot", CredentialVaultMessages.VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2, new Object[] { config.getVaultSlotKey(), config.getSegmentObjectID() });
                if (logTrace)
                    logger.text(111, "deleteVaultSlot", "Segment \"" + config.getSegmentObjectID() + "\" does not exist!!");
            } else
            {
                String resource = config.getResourceName();
                VaultAdapterInternal adapter = segment.getVaultAdapter();

                // This is raised after the slot itself has already been deleted above.
                if (null == adapter)
                    throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { segment.getVaultAdapterType() });

                // The resource is removed only from a writable, resource-managing adapter and only
                // when no remaining slot refers to it. For example, two slots sharing resource
                // "mail" keep it until the second one is deleted.
                if (!adapter.isReadOnly() && adapter.isManagingResources() && adapter.containsResource(resource))
                {
                    CredentialSlot[] slots = CredentialSlot.listForResource(resource);
                    if (null == slots || 0 == slots.length)
                        adapter.deleteResource(resource);
                } else
                {
                    if (logTrace)
                        logger.text(111, "deleteVaultSlot", "The adapter " + adapter.getType() + " is read only or is not managing resources.  The Vault Service will not delete the resource");
                }

            }
        }
        if (logTrace)
            logger.exit(112, "deleteVaultSlot");
    }

    /**
     * Method isValidVaultSlot.
     * @param slot
     * @throws VaultServiceException
     */

    private void isValidVaultSlot(VaultSlotConfig slot) throws VaultServiceException
    {
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "isValidVaultSlot", slot);
        // A user-managed slot must carry a user ObjectID; admin-defined slots pass without further
        // checks.
        if (slot.isUserManaged() && null == slot.getUserObjectID())
        {
            if (logTrace)
                logger.text(111, "isValidVaultSlot", "Hmm, a vault slot that is userManaged must have a user associated with it. . .  No good.");
            throw new VaultServiceException(VaultServiceMessages.INVALID_VAULT_SLOT_1, new Object[] { slot.getVaultSlotKey() });
        }
        if (logTrace)
            logger.exit(112, "isValidVaultSlot");
    }

    /**
     * Method generateVaultSlotKey.
     * @param slotConfig
     * @return String
     */
    private String generateVaultSlotKey(VaultSlotConfig slotConfig) throws VaultServiceException
    {
        if (logger.isLogging(111))
            logger.text(111, "generateVaultSlotKey", "Entry");
        // Precondition: the resource name is non-null. '|' joins the key parts, so it is rejected
        // in the resource name and in any caller-supplied key, with INVALID_RESOURCE_NAME or
        // INVALID_VAULT_SLOT_KEY_NAME.
        if (-1 != slotConfig.getResourceName().indexOf('|'))
        {
            if (logger.isLogging(111))
                logger.text(111, "generateVaultSlotKey", "invalid resource " + slotConfig.getResourceName());
            throw new VaultServiceException(VaultServiceMessages.INVALID_RESOURCE_NAME_1, new Object[] { String.valueOf('|') });
        }
        if (null != slotConfig.getVaultSlotKey() && -1 != slotConfig.getVaultSlotKey().indexOf('|'))
        {
            if (logger.isLogging(111))
                logger.text(111, "generateVaultSlotKey", "invalid key " + slotConfig.getVaultSlotKey());
            throw new VaultServiceException(VaultServiceMessages.INVALID_VAULT_SLOT_KEY_NAME_1, new Object[] { String.valueOf('|') });
        }
        String slotKey = null;
        // For an admin-defined slot the key is simply the resource name, shared by all users.
        if (!slotConfig.isUserManaged())
        {
            if (logger.isLogging(111))
                logger.text(111, "generateVaultSlotKey", "not user managed");
            slotKey = slotConfig.getResourceName();
        } else
        {
            if (logger.isLogging(111))
                logger.text(111, "generateVaultSlotKey", "is user managed");
            // For a user-managed slot the key is resource|userObjectID, plus |CPIID for a
            // portlet-private slot. For example, resource "db", user id U1 and no CPIID give
            // "db|U1".
            StringBuffer method = new StringBuffer(slotConfig.getResourceName());
            method.append('|');
            method.append(slotConfig.getUserObjectID().toString());
            if (null != slotConfig.getCPIID()) // The slot is only private if it has a portlet Instance ID
            {
                if (logger.isLogging(111))
                    logger.text(111, "generateVaultSlotKey", "CPIID is private");
                method.append('|');
                method.append(slotConfig.getCPIID().toString());
            }
            slotKey = method.toString();
        }
        if (logger.isLogging(111))
            logger.text(111, "generateVaultSlotKey", "Resource is now \"" + slotKey + "\"");
        return slotKey;
    }

    /**
     * Method addCredential.
     * @param vaultSlot
     * @param secret
     * @param dn
     * @param portletPrivateDN
     * @throws SecretTypeNotSupportedException
     * @throws NotAllowedException
     */

    public void addCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, String dn, ObjectID portletPrivateDN) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException
    {
        
        // vaultservice lazy load dependent on the system cred dn
        checkSystemDNInitialized();
        
        // checkSystemDNInitialized ran first for every call, so an unresolvable systemcred.dn
        // makes this method fail even for slots that do not reference the system credential.
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "addCredential", new Object[] { vaultSlot, secret, dn, portletPrivateDN });
        // Checks run in this order: segment exists, adapter exists, adapter is writable, caller
        // owns the slot. Each failure throws before the adapter is written.
        VaultSegment segment = segmentManager.getSegment(vaultSlot.getSegmentObjectID());
        if (null == segment)
        {
            if (logTrace)
                logger.text(111, "addCredential", "Segment \"" + vaultSlot.getSegmentObjectID() + "\" does not exist!!");
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2, new Object[] { vaultSlot.getSegmentObjectID(), vaultSlot.getVaultSlotKey() });
        }
        VaultAdapterInternal adapter = segment.getVaultAdapter();
        if (null == adapter)
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { segment.getVaultAdapterType() });
        if (adapter.isReadOnly())
        {
            if (logTrace)
                logger.text(111, "addCredential", "The credential could not be added, the vault type " + adapter.getType() + " is read only.");
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1, new Object[] { adapter.getType() });
        }
        try
        {
            // The DN overload of isAccessValid resolves the DN to a User and also compares the
            // portlet id for portlet-private slots.
            isAccessValid(vaultSlot, dn, portletPrivateDN);
        } catch (NotAllowedException nae)
        {
            logger.message(100, "addCredential", CredentialVaultMessages.FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
            throw nae;
        }
        
        String userDN = dn;
        
        // For a slot that references the system credential, the secret is stored under
        // systemCredUserDN; the access check above still used the caller's DN.
        if(vaultSlot.referencesSystemCredential()){
            userDN = systemCredUserDN;
            if(logTrace)
                logger.text(111, "addCredential", "Going to use user with ObjectID "+vaultSlot.getUserObjectID());
        }
        if(logTrace)
            logger.text(111, "addCredential", "Using user "+userDN );
        // Only the DN and the slot's resource name reach the adapter; the slot key and portlet id
        // are not passed.
        adapter.addCredential(secret, userDN, vaultSlot.getResourceName());
        if (logTrace)
            logger.exit(112, "addCredential");
    }

    /**
     * Method addCredential.
     * @param vaultSlot
     * @param secret
     * @param dn
     * @throws SecretTypeNotSupportedException
     * @throws NotAllowedException
     */

    public void addCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, String dn) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException
    {
        // Passes no portlet id, so a portlet-private, user-managed slot fails the access check
        // because its CPIID never equals null.
        addCredential(vaultSlot, secret, dn, null);
    }

    public Subject getWASAdminUser() throws SecretTypeNotSupportedException, CredentialSecretNotSetException, NotAllowedException, WASAuthenticationFailedException, VaultServiceException, DataBackendException {
        boolean logTrace = logger.isLogging(111);
        if(logTrace)
            logger.entry(112, "getWASAdminUser");
        // Reads slot "deployment.user" as credential type "WASAdminUser" with no parameters, user
        // or portlet id. That slot must therefore be neither user-managed nor portlet-private, or
        // getCredential throws.
        Credential adminCredential = getCredential("deployment.user","WASAdminUser",null,null,null);
        // This trace line is not guarded by isLogging. The cast throws ClassCastException if the
        // credential is of another class.
        logger.text(112, "getWASAdminUser", " retrieved credential" +  ((WASAdminUserCredential)adminCredential).getUserId());
        Subject ret = null;
        try{
            ret = ((WASAdminUserCredential)adminCredential).getWASAdminSubject(); 
            if (ret != null){
                if(logTrace)
                    logger.text(112, "getWASAdminUser", " retrieved wasSubject");
            }
        }catch(WASAuthenticationFailedException e){
            // The authentication failure is rewrapped with the WAS_AUTHENTICATION_FAILED_ERROR
            // message and the original exception as cause.
            throw new WASAuthenticationFailedException (AuthenticationMessages.WAS_AUTHENTICATION_FAILED_ERROR_1, new Object[] {null},e);
        }
        // Null when the credential produced no subject.
        return ret;
    }

    /**
     * Method modifyCredential.
     * @param vaultSlot
     * @param secret
     * @param dn
     * @param portletPrivate
     * @throws SecretTypeNotSupportedException
     * @throws NotAllowedException
     */

    public void modifyCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, String dn, ObjectID portletPrivate) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException
    {
        
        // vaultservice lazy load dependent on the system cred dn
        checkSystemDNInitialized();
        
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "modifyCredential", new Object[] { vaultSlot, secret, dn, portletPrivate });
        // Same check sequence as addCredential, with the modify-specific read-only message; a
        // missing segment reuses the "not added" message.
        VaultSegment segment = segmentManager.getSegment(vaultSlot.getSegmentObjectID());
        if (null == segment)
        {
            if (logTrace)
                logger.text(111, "modifyCredential", "Segment \"" + vaultSlot.getSegmentObjectID() + "\" does not exist!!");
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2, new Object[] { vaultSlot.getSegmentObjectID(), vaultSlot.getVaultSlotKey() });
        }
        VaultAdapterInternal adapter = segment.getVaultAdapter();
        if (null == adapter)
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { segment.getVaultAdapterType() });
        if (adapter.isReadOnly())
        {
            if (logTrace)
                logger.text(111, "modifyCredential", "The credential could not be modified, the vault type " + adapter.getType() + " is read only.");
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1, new Object[] { adapter.getType() });
        }
        try
        {
            isAccessValid(vaultSlot, dn, portletPrivate);
        } catch (NotAllowedException nae)
        {
            logger.message(100, "modifyCredential", CredentialVaultMessages.FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
            throw nae;
        }
        String userDN = dn;
        // For a slot that references the system credential, the secret is replaced under
        // systemCredUserDN instead of the caller's DN.
        if(vaultSlot.referencesSystemCredential()){
            userDN = systemCredUserDN;
        }
        adapter.modifyCredential(secret, userDN, vaultSlot.getResourceName());
        if (logTrace)
            logger.exit(112, "modifyCredential");
    }

    /**
     * Method modifyCredential.
     * @param vaultSlot
     * @param secret
     * @param dn
     * @throws SecretTypeNotSupportedException
     * @throws NotAllowedException
     */

    public void modifyCredential(VaultSlotConfig vaultSlot, CredentialSecret secret, String dn) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException
    {
        // Same as the two-argument addCredential: a portlet-private, user-managed slot fails the
        // access check without a portlet id.
        modifyCredential(vaultSlot, secret, dn, null);
    }

    /**
     * Method getCredential.
     * @param vaultSlot
     * @param user
     * @param portletPrivateObjectID
     * @throws SecretTypeNotSupportedException
     * @throws NotAllowedException
     * @return Subject
     */

    public Subject getCredential(VaultSlotConfig vaultSlot, User user, ObjectID portletPrivateObjectID) throws SecretTypeNotSupportedException, VaultServiceException, NotAllowedException, DataBackendException
    {
        
        // vaultservice lazy load dependent on the system cred dn
        checkSystemDNInitialized();
        
        Subject result = null;
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "getCredential", new Object[] { vaultSlot, user, portletPrivateObjectID });
        // Unlike add and modify, access is checked before the segment lookup, and no read-only
        // check applies since nothing is written. This overload takes a User directly, so no DN
        // lookup happens.
        try
        {
            isAccessValid(vaultSlot,user,portletPrivateObjectID);
        } catch (NotAllowedException nae)
        {
            logger.message(100, "getCredential", CredentialVaultMessages.FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
            throw nae;
        }
        VaultSegment segment = segmentManager.getSegment(vaultSlot.getSegmentObjectID());
        if (null == segment)
        {
            if (logTrace)
                logger.text(111, "getCredential", "Segment \"" + vaultSlot.getSegmentObjectID() + "\" does not exist!!");
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2, new Object[] { vaultSlot.getSegmentObjectID(), vaultSlot.getVaultSlotKey() });
        }
        // dn starts as an empty string, so with a null user the adapter is asked for an empty DN
        // unless the slot references the system credential.
        String dn= new String();
        if(user!=null) dn=user.getId();
        if(vaultSlot.referencesSystemCredential()){
            dn =systemCredUserDN;
        }
        VaultAdapterInternal adapter = segment.getVaultAdapter();
        if (null == adapter)
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { segment.getVaultAdapterType() });
        // The secret is wrapped as the only private credential of a new Subject; when the adapter
        // returns no secret the result stays null.
        CredentialSecret secret = adapter.getCredential(vaultSlot.getSecretType(), dn, vaultSlot.getResourceName());
        if (null != secret)
        {
            result = new Subject();
            result.getPrivateCredentials().add(secret);
        }
        if (logTrace)
            logger.exit(112, "getCredential", result);
        return result;
    }

    /**
     * Method deleteCredential.
     * @param vaultSlot
     * @param dn
     * @throws SecretTypeNotSupportedException
     * @throws NotAllowedException
     */

    public void deleteCredential(VaultSlotConfig vaultSlot, String dn) throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException
    {
        
        // vaultservice lazy load dependent on the system cred dn
        checkSystemDNInitialized();

        // Follows the addCredential check order: segment, adapter, writable adapter, then
        // ownership.
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "deleteCredential", new Object[] { vaultSlot, dn });
        VaultSegment segment = segmentManager.getSegment(vaultSlot.getSegmentObjectID());
        if (null == segment)
        {
            if (logTrace)
                logger.text(111, "deleteCredential", "Segment \"" + vaultSlot.getSegmentObjectID() + "\" does not exist!!");
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2, new Object[] { vaultSlot.getSegmentObjectID(), vaultSlot.getVaultSlotKey() });
        }
        VaultAdapterInternal adapter = segment.getVaultAdapter();
        if (null == adapter)
            throw new VaultServiceException(VaultServiceMessages.VAULT_ADAPTER_DOES_NOT_EXIST_1, new Object[] { segment.getVaultAdapterType() });
        if (adapter.isReadOnly())
        {
            if (logTrace)
                logger.text(111, "deleteCredential", "The credential could not be deleted, the vault type " + adapter.getType() + " is read only.");
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1, new Object[] { adapter.getType() });
        }
        try
        {
            // Uses the two-argument isAccessValid, which compares only user ownership, so a user
            // can delete a portlet-private credential of theirs without supplying the portlet id.
            isAccessValid(vaultSlot, dn);
        } catch (NotAllowedException nae)
        {
            logger.message(100, "deleteCredential", CredentialVaultMessages.FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0);
            throw nae;
        }
        String userDN = dn;
        if(vaultSlot.referencesSystemCredential()){
            userDN = systemCredUserDN;
        }
        // The slot's secret type is passed along so the adapter can identify which secret to
        // remove.
        adapter.deleteCredential(vaultSlot.getSecretType(), userDN, vaultSlot.getResourceName());
        if (logTrace)
            logger.exit(112, "deleteCredential");
    }

    /**
     * Method listUserAccessibleVaultSlots.
     * @param userDN
     * @param piid
     * @return Iterator
     */

    public Iterator listUserAccessibleVaultSlots(String userDN, ObjectID piid) throws DataBackendException
    {
        
        // getList replaces null finder results with an empty list, so the size sums and addAll
        // calls below never hit null.
        User user = getPortalUserObject(userDN);
        List assignedSlots = getList(CredentialSlot.findUserMapped(user.getObjectID()));

        List ownedSlots = getList(CredentialSlot.findUserMapped(user.getObjectID(), piid));
        
        List adminDefinedSlots = getList(CredentialSlot.findAdminDefined());
        
        // The capacity is the sum of the three list sizes, since all three are copied in full and
        // nothing is deduplicated.
        List finalSlotsList = new ArrayList(adminDefinedSlots.size() + assignedSlots.size() +
            ownedSlots.size());
        
        // Result order is admin-defined slots, then the user's slots, then the user's slots found
        // for the portlet id.
        finalSlotsList.addAll(adminDefinedSlots);
        finalSlotsList.addAll(assignedSlots);
        finalSlotsList.addAll(ownedSlots);
        
        return finalSlotsList.iterator();
    }

    public Credential getCredential(String slotId, String credentialType, Map oDefCredConfigParams, User user, ObjectID cpiid) throws VaultServiceException, CredentialSecretNotSetException
    {

        boolean logTrace = logger.isLogging(111);

        if (logTrace)
            logger.entry(112, "getCredential");
        if (logTrace)
            logger.text(111, "getCredential", "CredentialService.getCredential: slotId = " + slotId + ", credentialType = " + credentialType + ", portletCredentialConfig = " + oDefCredConfigParams + ", user = " + user +", cpiid = " + cpiid);
        // Retrive the slot

        CredentialSlot slot = null;
        // The predefined JAAS-subject id bypasses retrieveSlot and uses the virtual slot built in
        // init, so init must have run before this path is used.
        boolean isUserJaasSubjectSlot = slotId.equals(PREDEFINED_SLOT_USER_JAAS_SUBJECT);
        if (isUserJaasSubjectSlot)
        {
            if (logTrace)
                logger.text(111, "getCredential", "setting 'slot' to virtual slot: cVirtualSlotObject_UserJaasSubject");
            slot = cVirtualSlotObject_UserJaasSubject;
        } else
        {
            if (logTrace)
                logger.text(111, "getCredential", "CredentialService.getCredential: Retrieving slot " + slotId);
            slot = retrieveSlot(slotId);
            // A user-managed slot needs a user and a portlet-private slot needs a cpiid; neither
            // check applies to the virtual slot.
            if (user == null && slot.isUserManaged())
            {
                if (logTrace)
                    logger.text(111, "getCredential", "Attempt to retrieve a user credential without specifying a userid.");
                throw new VaultServiceException(VaultServiceMessages.USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0);
            }
            if (cpiid == null && slot.getCPIID() != null)
            {
                if (logTrace)
                    logger.text(111, "getCredential", "Attempt to retrieve a portlet private credential without specifying a portlet instance id.");
                throw new VaultServiceException(VaultServiceMessages.PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0);
            }
        }
        // -------------------------- Check its compatibility.

        if (logTrace)
            logger.text(111, "getCredential", "Instantiating credential object " + credentialType);
        // The credential object is built from its type name before any secret is fetched, so type
        // and activity mismatches fail without touching the vault.
        Credential credential = instantiateCredentialObject(credentialType);
        int credentialPassiveSecretType = credential.getSecretType();
        if (logTrace)
            logger.text(111, "getCredential", "Slot secret type is " + slot.getSecretType() + ", Credential secret type is " + credentialPassiveSecretType);
        // The credential's secret type must match the slot's exactly; any difference raises
        // CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT with the slot's type.
        if (credentialPassiveSecretType != slot.getSecretType())
        {
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1, new Object[] { new Integer(slot.getSecretType()) });
        }
        if (logTrace)
            logger.text(111, "getCredential", "Slot active flag is " + slot.getActive() + ", Credential active flag is " + credential.isActive());
        // An active slot cannot feed a passive credential. A passive slot is accepted for both
        // active and passive credentials, because this condition only throws when the slot is
        // active.
        if (slot.getActive() && !credential.isActive())
        {
            throw new VaultServiceException(VaultServiceMessages.ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0);
        }

        // ---------------------------- Extract the credential secret.

        // Parameters passed to the credential object on initialization,
        // starting with the configuration parameters given by the caller.
        Map credentialParams = new HashMap();
        // Caller parameters are copied into a fresh map, so adding the secret entry below leaves
        // the caller's map unchanged.
        if (oDefCredConfigParams != null)
        {
            credentialParams.putAll(oDefCredConfigParams);
        }

        CredentialSecret secret = null;
        if (isUserJaasSubjectSlot)
        {
            // Take the secret from the user's JAAS subject instead of the vault.
            if (logTrace)
                logger.text(111, "getCredential", "Extracting secret from session");
            // These null checks only log and do not stop the method; the secret is still built
            // from user.getSubject().
            if (user == null)
            {
                logger.text(111, "getCredential", "The user is null");
            } else if (user.getSubject() == null)
            {
                logger.text(111, "getCredential", "The user's subject is null");
            }
            secret = new JaasSubjectCredentialSecret(user.getSubject());
        } else
        {
            // Retrieve the secret from the vault.
            if (logTrace)
                logger.text(111, "getCredential", "Retrieving secret from vaultservice");
            try
            {
                if (logTrace)
                    logger.text(111, "getCredential", "Retrieving credential for user " + user + "and portlet " + cpiid);
                // A null Subject is treated as no secret stored for this slot and reported as
                // CredentialSecretNotSetException.
                Subject subject = Vault.getCredential(slot, user, cpiid);
                if (subject == null)
                {
                    // The VaultService may return null for the subject if
                    // the credential doesn't exist.
                    if (logTrace)
                        logger.text(111, "getCredential", "No credential returned from vaultservice");
                    throw new CredentialSecretNotSetExceptionImpl(null, slotId);
                }
                // This should be a specific class, as determined by the secret
                // type.
                String secretClassName = CredentialSecret.getCredentialSecretClassName(credentialPassiveSecretType);
                if (logTrace)
                    logger.text(111, "getCredential", "Extracting Credentials of type " + secretClassName);
                Iterator i = subject.getPrivateCredentials(Class.forName(secretClassName)).iterator();
                if (!i.hasNext())
                {
                    if (logTrace)
                        logger.text(111, "getCredential", "No credential found in vault\'s subject");
                    throw new CredentialSecretNotSetExceptionImpl(null, slotId);
                } // if
                secret = (CredentialSecret) i.next();
            } catch (CredentialSecretNotSetException csnse)
            {
                // An unset secret passes through unchanged, keeping it distinguishable. Any other
                // failure, including a Class.forName error, becomes
                // CREDENTIAL_COULD_NOT_BE_RETRIEVED.
                throw csnse;
            } catch (Exception e)
            {
                if (logTrace)
                    logger.text(111, "getCredential", "Credential Secret could not be retrieved:", e);
                throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_COULD_NOT_BE_RETRIEVED_0, e);
            }
        } // isUserJaasSubjectSlot.
        // ---------------------------- Initialize the credential.
        if (logTrace)
            logger.text(111, "getCredential", "Initalizing the credential object.");
        try
        {
            // The secret is handed over under key CREDENTIAL_SECRET_KEY, overwriting any caller
            // parameter with that key; any init failure becomes
            // CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED.
            credentialParams.put("CREDENTIAL_SECRET_KEY", secret);
            credential.init(credentialParams);
        } catch (Exception e)
        {
            if (logTrace)
                logger.text(111, "getCredential", "Couldn't initialize the credential object:", e);
            throw new VaultServiceException(VaultServiceMessages.CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0, e);
        }
        // ---------------------------------- Return the result object.
        if (logTrace)
            logger.exit(112, "getCredential");
        return credential;
    }

    // Resolves a DN the same two ways as checkSystemDNInitialized, but returns null instead of
    // throwing when the lookup fails with WpsException, and it caches nothing, so every call
    // repeats the lookup.
    private User getPortalUserObject(String userDN) {
        
        User user = null;
        
        try
        {
            
            //lookup of the dn will process different depending whether a puma is registered or not
            
            if(null!= ServiceManager.getService( PumaService.class, false) ) {
                user = com.ibm.wps.puma.UserManager.instance().findById(userDN);
            }else {
                //no backenddomainservice is existing
                PrincipalDescriptorHome principalDescriptorHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
                StringSet sset = StringSetFactory.getInstance(); // Initialize the stringset with for the wmm group
                user = new User (null, new UserDescriptor(principalDescriptorHome.findOrCreate(userDN, 1)), sset, userDN);
            }            
        }
        catch ( WpsException we)
        {
            if (logger.isLogging(111))
                logger.text(111, "getPortalUserObject", "Couldn't retrieve user '" + userDN +"' from backend system");
        }
        return user;
        
    }
    
    private Iterator getIterator(List list) {
        // Lets the slot-listing methods return an empty iterator when a finder yields null.
        if (list == null)
            return Collections.EMPTY_LIST.iterator();
            
        return list.iterator();
    }
    
    private List getList(List list) {
        // Returns the shared immutable empty list for null, so callers here only read it.
        if (list == null)
            return Collections.EMPTY_LIST;
        
        return list;
    }
    
    /**
     * Method isAccessValid.
     * @param slot
     * @param userDN
     * @param portletPrivateDN
     * @throws NotAllowedException
     */

    private final void isAccessValid(VaultSlotConfig slot, String userDN, ObjectID portletPrivateDN) throws NotAllowedException
    {
        // Admin-defined slots are open to any caller. A user-managed slot needs a resolved user
        // whose ObjectID equals the slot's owner, and if the slot has a CPIID, the given portlet
        // id must equal it as well.
        User user = null;
        boolean logTrace = logger.isLogging(111);
        // A null DN, or one that getPortalUserObject cannot resolve, leaves user null, which only
        // fails for user-managed slots.
        if(userDN != null) { 
            user = getPortalUserObject(userDN);
        }
        if (logTrace)
        {
            logger.entry(112, "isAccessValid", new Object[] { slot, user, portletPrivateDN });
        }
        if (slot.isUserManaged())
        {
            if (null == user)
            {
                String errorMsg = (new StringBuffer()).append("Someone is trying to access Vault Slot ").append(slot.getVaultSlotKey()).append(" without identifying themself!").toString();
                logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                if (logTrace)
                    logger.text(111, "isAccessValid", errorMsg);
                throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
            }
            if (null == slot.getCPIID())
            {
                // This slot is not portlet specific.  Make sure the user owns it.
                if (false == user.getObjectID().equals(slot.getUserObjectID()))
                {
                    String errorMsg = (new StringBuffer()).append("Access is not granted to Vault Slot ").append(slot.getVaultSlotKey()).append(" since user ").append(user.getId()).append(" does not own it").toString();
                    logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                    if (logTrace)
                        logger.text(111, "isAccessValid", errorMsg);
                    throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
                }
            } else
            {
                // Example: a slot owned by U with CPIID P rejects user U calling from portlet Q
                // but accepts user U calling from P.
                if (false == user.getObjectID().equals(slot.getUserObjectID()) || false == slot.getCPIID().equals(portletPrivateDN))
                {
                    String errorMsg = (new StringBuffer()).append("Access is not granted to Vault Slot ").append(slot.getVaultSlotKey()).append(" since user ").append(user.getId()).append(" along with portlet ").append(portletPrivateDN).append(" does not own it").toString();
                    logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                    if (logTrace)
                        logger.text(111, "isAccessValid", errorMsg);
                    throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
                }
            }
        }
        if (logTrace)
            logger.exit(112, "isAccessValid");
    }

    private final void isAccessValid(VaultSlotConfig slot, User user, ObjectID portletPrivateDN) throws NotAllowedException
    {
        // Same rules as the DN overload, applied to a User that the caller has already resolved,
        // so no backend lookup happens here.
        boolean logTrace = logger.isLogging(111);
        if (logTrace)
            logger.entry(112, "isAccessValid", new Object[] { slot, user, portletPrivateDN });
        if (slot.isUserManaged())
        {
            if (null == user)
            {
                String errorMsg = (new StringBuffer()).append("Someone is trying to access Vault Slot ").append(slot.getVaultSlotKey()).append(" without identifying themself!").toString();
                logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                if (logTrace)
                    logger.text(111, "isAccessValid", errorMsg);
                throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
            }
            if (null == slot.getCPIID())
            {
                // This slot is not portlet specific.  Make sure the user owns it.
                if (false == user.getObjectID().equals(slot.getUserObjectID()))
                {
                    String errorMsg = (new StringBuffer()).append("Access is not granted to Vault Slot ").append(slot.getVaultSlotKey()).append(" since user ").append(user.getId()).append(" does not own it").toString();
                    logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                    if (logTrace)
                        logger.text(111, "isAccessValid", errorMsg);
                    throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
                }
            } else
            {
                // Both the owner and the portlet id must match; a mismatch in either one is
                // rejected with the same ACCESS_NOT_ALLOWED error.
                if (false == user.getObjectID().equals(slot.getUserObjectID()) || false == slot.getCPIID().equals(portletPrivateDN))
                {
                    String errorMsg = (new StringBuffer()).append("Access is not granted to Vault Slot ").append(slot.getVaultSlotKey()).append(" since user ").append(user.getId()).append(" along with portlet ").append(portletPrivateDN).append(" does not own it").toString();
                    logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                    if (logTrace)
                        logger.text(111, "isAccessValid", errorMsg);
                    throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
                }
            }
        }
        if (logTrace)
            logger.exit(112, "isAccessValid");
    }

    /**
     * Method isAccessValid.
     * @param slot
     * @param userDN
     * @throws NotAllowedException
     */

    private final void isAccessValid(VaultSlotConfig slot, String userDN) throws NotAllowedException
    {
        User user = null;
        boolean logTrace = logger.isLogging(111);
        // As in the three-argument overload, the DN is resolved only when present, and an
        // unresolved user fails only for user-managed slots.
        if(userDN != null) { 
            user = getPortalUserObject (userDN);
        }
        if (logTrace)
        {
            logger.entry(112, "isAccessValid", new Object[] { slot, user });
        }
        if (slot.isUserManaged())
        {
            if (null == user)
            {
                String errorMsg = (new StringBuffer()).append("Someone is trying to access Vault Slot ").append(slot.getVaultSlotKey()).append(" without identifying themself!").toString();
                logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                if (logTrace)
                    logger.text(111, "isAccessValid", errorMsg);
                throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
            }
            // This overload compares only the owner and never the slot's CPIID, so any portlet id
            // passes once the user matches.
            if (false == user.getObjectID().equals(slot.getUserObjectID()))
            {
                String errorMsg = (new StringBuffer()).append("Access is not granted to Vault Slot ").append(slot.getVaultSlotKey()).append(" since user ").append(user.getId()).append(" does not own it").toString();
                logger.message(100, "isAccessValid", CredentialVaultMessages.CVM_1, new Object[] { errorMsg });
                if (logTrace)
                    logger.text(111, "isAccessValid", errorMsg);
                throw new NotAllowedException(VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0);
            }
        }
        if (logTrace)
            logger.exit(112, "isAccessValid");
    }

}
