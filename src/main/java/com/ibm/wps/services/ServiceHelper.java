/*
 * Publishes itself as a process-wide singleton when the runtime initializes it, then gives callers
 * the server's identity names, variable expansion, and read and write access to the custom
 * properties of resource environment providers. Reads go through the Repository service: the
 * resources document is read at several configuration scopes and merged into one map from property
 * name to values. Writes and deletions go through a ConfigService, run as system inside a fresh
 * admin Session that is saved once per matching provider and discarded at the end. Repository,
 * VariableMap and ConfigService are fetched on first use and kept in instance fields once a fetch
 * succeeds, so callers only need to wait until isAvailable reports true.
 */
package com.ibm.wps.services;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.env.ResourceEnvironmentProvider;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.VariableMap;
import com.ibm.ws.security.core.ContextManagerFactory;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.ObjectName;

/**
 * Service container that contains the common used service in the Portal
 * environment.
 */
public class ServiceHelper extends ComponentImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Name of the document that the private getCustomProperties loads at each configuration scope
     * and scans for resource environment providers.
     */
    private static final String RESOURCES_XML = "resources.xml";

    /**
     * Prepended to provider names. The one-argument getCustomProperties adds it, and
     * setCustomProperties and removeCustomProperties always add it, so a caller passing "Foo"
     * addresses the provider named "WP Foo".
     */
    private static final String PROVIDER_PREFIX = "WP ";

    /**
     * Set by initialize and read by getInstance and isAvailable; it stays null until the runtime
     * has initialized the component.
     */
    private static ServiceHelper cInstance = null;

    /**
     * Logger instance.
     */
    private static final Logger LOGGER = Logger.getLogger(ServiceHelper.class
                    .getName());

    /**
     * Class name passed to every logp call as the source class.
     */
    private static final String CLASSNAME = ServiceHelper.class.getName();

    /**
     * Filled lazily by initRepository and then reused by every getter and by the scope reads in
     * the private getCustomProperties.
     */
    private Repository iRepository = null;

    /**
     * Filled lazily by initVariableMap on the first expand call.
     */
    private VariableMap iVariableMap = null;

    /**
     * Filled lazily by initConfigService before each write or delete; the value depends on whether
     * the process is managed.
     */
    private ConfigService iConfigService = null;

    /**
     * @see ComponentImpl#initialize(java.lang.Object)
     */
    public void initialize(Object aCtx) throws ConfigurationWarning,
                    ConfigurationError, ComponentDisabledException {
        // The superclass setup runs first, so if it throws, the instance is never published and
        // isAvailable keeps returning false.
        super.initialize(aCtx);

        // Publishing here makes this instance reachable from static callers that have no handle to
        // the runtime component.
        cInstance = this;
    }

    /**
     * Return the instance of this object, the reference will be available after
     * initialize()
     * 
     * @return instance of ServiceHelper
     */
    public static ServiceHelper getInstance() {
        // Returns null before initialize has run, so callers should check isAvailable first.
        return cInstance;
    }

    /**
     * Check if the object is available for use.
     * 
     * @return true if availabe, otherwise, false.
     */
    public static boolean isAvailable() {
        return cInstance != null;
    }

    /**
     * Expand the variables contained in the given string.
     * 
     * @param aProperty
     *            the string to expand.
     * @return the expanded string, or the given string if expansion failed.
     */
    public String expand(String aProperty) {
        // Starts as the input, so the method returns the unexpanded string when expansion throws.
        String result = aProperty;

        try {
            // Fetches the VariableMap on the first call only; later calls reuse the cached field.
            initVariableMap();

            // Only IllegalArgumentException falls back to the unexpanded input; any other
            // exception from here reaches the caller.
            result = iVariableMap.expand(aProperty);
        } catch (IllegalArgumentException e) {
            // The warning names the input so the unexpanded value can be found in the log.
            LOGGER.logp(
                            Level.WARNING,
                            CLASSNAME,
                            "expand(String)",
                            "An exception occurred when expanding the variable "
                                            + aProperty
                                            + ", skipping expand processing...",
                            e);
        }

        return result;
    }

    /**
     * Retrieve the cell name.
     * 
     * @return the cell name.
     */
    public String getCellName() {
        // Each name getter first makes sure the Repository service has been fetched and then reads
        // the value from it.
        initRepository();
        return iRepository.getCellName();
    }

    /**
     * Retrieve the cluster name.
     * 
     * @return the cluster name.
     */
    public String getClusterName() {
        initRepository();
        return iRepository.getClusterName();
    }

    /**
     * Retrieve the node name.
     * 
     * @return the node name.
     */
    public String getNodeName() {
        initRepository();
        return iRepository.getNodeName();
    }

    /**
     * Retrieve the server name.
     * 
     * @return the server name.
     */
    public String getServerName() {
        initRepository();
        return iRepository.getServerName();
    }

    /**
     * Retrieve the root of configuration data.
     * 
     * @return root of configuration data
     */
    public ConfigRoot getConfigRoot() {
        initRepository();
        return iRepository.getConfigRoot();
    }

    /**
     * Return a Map that contains the name/values of the custom property of a
     * provider.
     * 
     * @param aProviderName
     *            the name of the provider.
     * @return a Map that contains the name/values of the custom property.
     * @throws Exception
     *             if an error occurred when retrieving the data.
     */
    public Map<String, String[]> getCustomProperties(String aProviderName)
                    throws Exception {
        // Adds the "WP " prefix, so getCustomProperties("Foo") reads provider "WP Foo".
        return getCustomProperties(PROVIDER_PREFIX, aProviderName);
    }

    /**
     * Return a Map that contains the name/values of the custom property of a
     * provider.
     * 
     * @param aPrefix
     *            the name of the prefix for the provider, or empty if no prefix
     *            is used.
     * @param aProviderName
     *            the name of the provider.
     * @return a Map that contains the name/values of the custom property.
     * @throws Exception
     *             if an error occurred when retrieving the data.
     */
    public Map<String, String[]> getCustomProperties(String aPrefix,
                    String aProviderName) throws Exception {
        // Shared accumulator: each scope read below adds to or overwrites entries here, so the
        // order of the four calls decides which value wins.
        Map<String, String[]> result = new HashMap<String, String[]>();

        // Plain concatenation; an empty prefix selects the bare provider name.
        String providerName = aPrefix + aProviderName;

        try {
            // Read the configuration scopes in order; later scopes override
            // earlier ones
            getCustomProperties(providerName, result, 0);

            // The scope read at each offset is skipped when the config root has no value for that
            // offset, so a missing scope adds nothing.
            getCustomProperties(providerName, result, 2);

            getCustomProperties(providerName, result, 3);

            getCustomProperties(providerName, result, 4);
        } catch (Exception e) {
            LOGGER.logp(
                            Level.SEVERE,
                            CLASSNAME,
                            "getCustomProperties(String)",
                            "An error occurred when retrieving the properties of provider "
                                            + providerName, e);
            // The partly filled map is dropped; the caller sees only the exception, which has
            // already been logged at SEVERE.
            throw e;
        }

        // Maps each trimmed property name to its values, or to null when the last scope that set
        // it gave a blank or null value.
        return result;
    }

    public void setCustomProperties(final String aProvider,
                    final Map<String, String> aProperties) throws Exception {
        try {
            initConfigService();

            ContextManagerFactory.getInstance().runAsSystem(
                            new PrivilegedExceptionAction() {
                                public Object run() throws Exception {
                                    // A new session per call keeps the edits of one call apart
                                    // from other callers; the finally block below discards it.
                                    Session session = new Session();
                                    try {

                                    // Resolves the containment path for this server's node and
                                    // takes the first match, so only providers under that node are
                                    // queried below.
                                    ObjectName node = iConfigService
                                                    .resolve(session,
                                                                    "Node=" + getNodeName())[0];

                                    // Query all resource environment providers
                                    // of the node.
                                    ObjectName type = ConfigServiceHelper
                                                    .createObjectName(null,
                                                                    "ResourceEnvironmentProvider");

                                    // Lists every ResourceEnvironmentProvider under the node;
                                    // several may share a display name, and each match is handled
                                    // separately.
                                    ObjectName[] entries = iConfigService
                                                    .queryConfigObjects(
                                                                    session,
                                                                    node,
                                                                    type, null);

                                    // Each provider whose display name matches gets its own round
                                    // of updates and its own save.
                                    for (int i = 0; i < entries.length; i++) {
                                        String name = ConfigServiceHelper
                                                        .getDisplayName(entries[i]);

                                        // The prefix is always applied here, so aProvider must be
                                        // given without "WP ".
                                        if (name.equals(PROVIDER_PREFIX
                                                        + aProvider)) {
                                            // Reads the provider's propertySet attribute so its
                                            // resourceProperties list can be read and edited.
                                            AttributeList attrList = iConfigService
                                                            .getAttributes(
                                                                            session,
                                                                            entries[i],
                                                                            new String[] { "propertySet" },
                                                                            false);

                                            ObjectName propertySetOn = (ObjectName) ConfigServiceHelper
                                                            .getAttributeValue(
                                                                            attrList,
                                                                            "propertySet");

                                            // Every key in the map is either updated in place or
                                            // created; keys already in the config but absent from
                                            // the map are left alone.
                                            for (Iterator<Map.Entry<String, String>> iter = aProperties
                                                            .entrySet()
                                                            .iterator(); iter
                                                            .hasNext();) {
                                                Map.Entry<String, String> entry = iter
                                                                .next();
                                                String key = entry.getKey();
                                                String value = entry.getValue();
                                                boolean found = false;

                                                // The property list is fetched again for each key
                                                // rather than once per provider.
                                                ArrayList<ObjectName> resProperties = (ArrayList<ObjectName>) iConfigService
                                                                .getAttribute(
                                                                                session,
                                                                                propertySetOn,
                                                                                "resourceProperties",
                                                                                false);
                                                // The scan does not stop at the first match, so
                                                // every property whose display name equals the key
                                                // gets the new value.
                                                for (Iterator<ObjectName> propIter = resProperties
                                                                .iterator(); propIter
                                                                .hasNext();) {
                                                    ObjectName resProperty = propIter
                                                                    .next();
                                                    name = ConfigServiceHelper
                                                                    .getDisplayName(resProperty);

                                                    // Names are compared exactly, without the trimming
                                                    // done on the read side, so " a" and "a" count as
                                                    // different properties here.
                                                    if (name.equals(key)) {
                                                        // The name and new value are written, while type and
                                                        // description are copied from the existing property
                                                        // so that only the value changes.
                                                        AttributeList modAttrList = new AttributeList();
                                                        ConfigServiceHelper
                                                                        .setAttributeValue(
                                                                                        modAttrList,
                                                                                        "name",
                                                                                        key);
                                                        ConfigServiceHelper
                                                                        .setAttributeValue(
                                                                                        modAttrList,
                                                                                        "type",
                                                                                        iConfigService
                                                                                                        .getAttribute(
                                                                                                                        session,
                                                                                                                        resProperty,
                                                                                                                        "type"));
                                                        ConfigServiceHelper
                                                                        .setAttributeValue(
                                                                                        modAttrList,
                                                                                        "value",
                                                                                        value);
                                                        ConfigServiceHelper
                                                                        .setAttributeValue(
                                                                                        modAttrList,
                                                                                        "description",
                                                                                        iConfigService
                                                                                                        .getAttribute(
                                                                                                                        session,
                                                                                                                        resProperty,
                                                                                                                        "description"));

                                                        // Writes the rebuilt attributes into the session;
                                                        // nothing reaches the repository until the save
                                                        // below.
                                                        iConfigService
                                                                        .setAttributes(
                                                                                        session,
                                                                                        resProperty,
                                                                                        modAttrList);

                                                        // Marks the key as present so the create branch
                                                        // below is skipped for it.
                                                        found = true;
                                                    }
                                                }

                                                // A key with no existing property becomes a new one
                                                // of type java.lang.String with an empty
                                                // description.
                                                if (!found) {
                                                    AttributeList modAttrList = new AttributeList();
                                                    ConfigServiceHelper
                                                                    .setAttributeValue(
                                                                                    modAttrList,
                                                                                    "name",
                                                                                    key);
                                                    ConfigServiceHelper
                                                                    .setAttributeValue(
                                                                                    modAttrList,
                                                                                    "value",
                                                                                    value);
                                                    ConfigServiceHelper
                                                                    .setAttributeValue(
                                                                                    modAttrList,
                                                                                    "type",
                                                                                    "java.lang.String");
                                                    ConfigServiceHelper
                                                                    .setAttributeValue(
                                                                                    modAttrList,
                                                                                    "description",
                                                                                    "");

                                                    // Adds the new J2EEResourceProperty under the
                                                    // propertySet's resourceProperties in the same
                                                    // session.
                                                    iConfigService
                                                                    .createConfigData(
                                                                                    session,
                                                                                    propertySetOn,
                                                                                    "resourceProperties",
                                                                                    "J2EEResourceProperty",
                                                                                    modAttrList);
                                                }
                                            }

                                            // Saved once for each matching provider, after all
                                            // keys are applied. The session is discarded at the end. An
                                            // exception before this point leaves that provider's
                                            // changes unsaved, while providers saved earlier in
                                            // the loop stay saved.
                                            iConfigService.save(session, false);
                                        }
                                    }

                                    // The action returns nothing; it is run only for its side
                                    // effects on the configuration.
                                    return null;
                                    } finally {
                                        // Runs on both success and failure, so the session's
                                        // workspace is released even when an exception escapes the
                                        // loop.
                                        iConfigService.discard(session);
                                    }
                                }
                            });
        } catch (Exception e) {
            // Any failure, including a wrapped exception from runAsSystem or an
            // IllegalStateException from initConfigService, is logged at SEVERE and rethrown
            // unchanged.
            LOGGER.logp(
                            Level.SEVERE,
                            CLASSNAME,
                            "setCustomProperties(String,Map)",
                            "An error occurred when setting the properties of provider "
                                            + aProvider, e);
            throw e;
        }

    }

    /**
     * Each element of aProperties is cast to String below, so the set must hold only Strings.
     */
    public void removeCustomProperties(final String aProvider, final Set aProperties) throws Exception {
        try {
            // Throws IllegalStateException if the ConfigService cannot be obtained, before any
            // session is opened.
            initConfigService();

            ContextManagerFactory.getInstance().runAsSystem(
                            new PrivilegedExceptionAction() {
                                public Object run() throws Exception {
                                    // Same pattern as setCustomProperties: a private session that
                                    // is saved per matching provider and discarded in finally.
                                    Session session = new Session();
                                    try {

                                    // Node resolution and the provider query match
                                    // setCustomProperties, so removal touches only providers under
                                    // this server's node.
                                    ObjectName node = iConfigService
                                                    .resolve(session,
                                                                    "Node=" + getNodeName())[0];

                                    // Query all resource environment providers
                                    // of the node.
                                    ObjectName type = ConfigServiceHelper
                                                    .createObjectName(null,
                                                                    "ResourceEnvironmentProvider");

                                    ObjectName[] entries = iConfigService
                                                    .queryConfigObjects(
                                                                    session,
                                                                    node,
                                                                    type, null);

                                    for (int i = 0; i < entries.length; i++) {
                                        String name = ConfigServiceHelper
                                                        .getDisplayName(entries[i]);

                                        // The "WP " prefix is added here too, so aProvider is the
                                        // bare name.
                                        if (name.equals(PROVIDER_PREFIX
                                                        + aProvider)) {
                                            AttributeList attrList = iConfigService
                                                            .getAttributes(
                                                                            session,
                                                                            entries[i],
                                                                            new String[] { "propertySet" },
                                                                            false);

                                            ObjectName propertySetOn = (ObjectName) ConfigServiceHelper
                                                            .getAttributeValue(
                                                                            attrList,
                                                                            "propertySet");

                                            // A key that matches no property is passed over
                                            // silently.
                                            for (Iterator iter = aProperties
                                                            .iterator(); iter
                                                            .hasNext();) {
                                                String key = (String) iter.next();

                                                // The property list is fetched again for each key,
                                                // as in setCustomProperties.
                                                ArrayList<ObjectName> resProperties = (ArrayList<ObjectName>) iConfigService
                                                                .getAttribute(
                                                                                session,
                                                                                propertySetOn,
                                                                                "resourceProperties",
                                                                                false);
                                                for (Iterator<ObjectName> propIter = resProperties
                                                                .iterator(); propIter
                                                                .hasNext();) {
                                                    ObjectName resProperty = propIter
                                                                    .next();
                                                    name = ConfigServiceHelper
                                                                    .getDisplayName(resProperty);

                                                    // Every property whose display name equals the key
                                                    // is deleted, so duplicates of one name are all
                                                    // removed.
                                                    if (name.equals(key)) {
                                                        iConfigService.deleteConfigData(session, resProperty);
                                                    }
                                                }
                                            }

                                            // Saved per matching provider as in
                                            // setCustomProperties; a failure before the save
                                            // leaves that provider unchanged.
                                            iConfigService.save(session, false);
                                        }
                                    }

                                    // Returns nothing; the result of runAsSystem is not used by
                                    // the caller.
                                    return null;
                                    } finally {
                                        // Discards the session whether the loop finished or threw.
                                        iConfigService.discard(session);
                                    }
                                }
                            });
        } catch (Exception e) {
            // Logged at SEVERE and rethrown, matching setCustomProperties.
            LOGGER.logp(
                            Level.SEVERE,
                            CLASSNAME,
                            "removeCustomProperties(String,Set)",
                            "An error occurred when removing the properties of provider "
                                            + aProvider, e);
            throw e;
        }

    }
    
    /**
     * Merges one scope into aResult. Example: scope 0 gives a=x, then scope 2 gives a=y and a=z.
     * After scope 0, a maps to [x]; at scope 2, y replaces [x] with [y], and z is appended, giving
     * [y, z].
     */
    private void getCustomProperties(String aProviderName,
                    Map<String, String[]> aResult, int aOffset)
                    throws Exception {
        // The Repository is fetched on first use; the four scope reads share the cached field.
        initRepository();

        ConfigRoot configRoot = iRepository.getConfigRoot();

        // A scope with no value for this offset adds nothing to the result.
        if (configRoot.getValue(aOffset) != null) {
            // Loads the resources document at this scope and walks its top-level objects.
            List contents = configRoot.getResource(aOffset,
                            RESOURCES_XML).getContents();

            for (Iterator iter = contents.iterator(); iter.hasNext();) {
                Object content = iter.next();

                // Only resource environment providers are looked at; other resource kinds in the
                // same document are skipped.
                if (content instanceof ResourceEnvironmentProvider) {
                    ResourceEnvironmentProvider provider = (ResourceEnvironmentProvider) content;

                    // Exact, case-sensitive match on the full name, prefix included.
                    if (provider.getName().equals(aProviderName)) {
                        // Names already set at this scope; values from
                        // earlier scopes are replaced, later ones appended
                        Set addedProperties = new HashSet();

                        // The addedProperties set is made new for each matching provider, so if
                        // two providers at the same scope share a name, the second replaces the
                        // first's values rather than adding to them.
                        for (Iterator iter2 = provider
                                        .getPropertySet()
                                        .getResourceProperties().iterator(); iter2
                                        .hasNext();) {
                            J2EEResourceProperty property = (J2EEResourceProperty) iter2
                                            .next();
                            String name = property.getName();
                            String value = property.getValue();
                            String[] newValue = null;

                            // Properties with a null name are skipped and leave the map untouched.
                            if (name != null) {
                                // Names are trimmed, so " a " and "a" merge into one entry.
                                name = name.trim();

                                if (value != null) {
                                    value = value.trim();

                                    // Only a value that is non-empty after trimming counts as a
                                    // real value; a blank one takes the null branch below.
                                    if (value.length() > 0) {
                                        String[] v = aResult.get(name);

                                        // Appending needs both an existing array and a name
                                        // already set at this scope; an array left from an earlier
                                        // scope is replaced instead.
                                        if ((v != null)
                                                        && addedProperties
                                                                        .contains(name)) {
                                            // Copies the existing values into an array one longer
                                            // and puts the new value last, for example [y] plus z
                                            // gives [y, z].
                                            newValue = new String[v.length + 1];
                                            System.arraycopy(v, 0, newValue, 0,
                                                            v.length);
                                            newValue[v.length] = value;
                                        } else {
                                            // First value for this name at this scope: it starts a
                                            // one-element array and records the name, so later
                                            // values of the same name at this scope are appended.
                                            newValue = new String[1];
                                            newValue[0] = value;
                                            addedProperties.add(name);
                                        }

                                        aResult.put(name, newValue);
                                    } else {
                                        // A blank value maps the name to null and wipes values
                                        // from earlier scopes; the name is not recorded, so a
                                        // later value at this scope starts a fresh array.
                                        aResult.put(name, null);
                                    }
                                } else {
                                    // A null value is handled like a blank one, mapping the name
                                    // to null.
                                    aResult.put(name, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void initRepository() {
        // Fetches the service only while the field is null, so a failed attempt is retried on the
        // next call.
        if (iRepository == null) {
            try {
                // The lookup runs as system so that it does not depend on the caller's identity.
                iRepository = (Repository) ContextManagerFactory.getInstance()
                                .runAsSystem(new PrivilegedExceptionAction() {
                                    public Object run() {
                                        return getService(Repository.class);
                                    }
                                });
            } catch (PrivilegedActionException e) {
                // Failure is logged at FINE only and not thrown, so the field stays null after
                // this method returns.
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.logp(
                                    Level.FINE,
                                    CLASSNAME,
                                    "initRepositroy()",
                                    "An exception occurred when requesting the Repository object",
                                    e);
                }
            }
        }
    }

    private void initVariableMap() {
        // Fetches the service only while the field is null, so a failed attempt is retried on the
        // next call.
        if (iVariableMap == null) {
            try {
                // Same system-identity lookup as initRepository, this time for the VariableMap
                // service.
                iVariableMap = (VariableMap) ContextManagerFactory.getInstance()
                                .runAsSystem(new PrivilegedExceptionAction() {
                                    public Object run() {
                                        return getService(VariableMap.class);
                                    }
                                });
            } catch (PrivilegedActionException e) {
                // Failure is logged only at FINE and not rethrown, unlike initConfigService.
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.logp(
                                    Level.FINE,
                                    CLASSNAME,
                                    "initVariableMap()",
                                    "An exception occurred when requesting the VariableMap object",
                                    e);
                }
            }
        }
    }

    /**
     * Picks the config service once and caches it. A failure is logged at FINE and thrown as an
     * IllegalStateException; the field stays null, so the next call tries again.
     */
    private void initConfigService() {
        if (iConfigService == null) {
            try {
                iConfigService = (ConfigService) ContextManagerFactory
                                .getInstance().runAsSystem(
                                                new PrivilegedExceptionAction() {
                                                    public Object run()
                                                                    throws InstanceNotFoundException,
                                                                    ConnectorException,
                                                                    AdminException {
                                                        ConfigService result = null;

                                                        // A managed process reaches the configuration
                                                        // through a proxy over the deployment manager's
                                                        // admin client; any other process type uses the
                                                        // local config service from the factory.
                                                        if (AdminServiceFactory
                                                                        .getAdminService()
                                                                        .getProcessType()
                                                                        .equals("ManagedProcess")) {
                                                            // The proxy sends config calls to the deployment
                                                            // manager, so edits made through it go to the
                                                            // central configuration.
                                                            result = new ConfigServiceProxy(
                                                                            AdminServiceFactory
                                                                                            .getAdminService()
                                                                                            .getDeploymentManagerAdminClient());
                                                        } else {
                                                            result = ConfigServiceFactory
                                                                            .getConfigService();
                                                        }

                                                        return result;
                                                    }
                                                });
            } catch (PrivilegedActionException e) {
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.logp(
                                    Level.FINE,
                                    CLASSNAME,
                                    "initConfigService()",
                                    "An exception occurred when requesting the ConfigService object",
                                    e);
                }
                // Unlike the other init methods, failure here is thrown, so setCustomProperties
                // and removeCustomProperties stop before opening a session.
                throw new IllegalStateException(
                                "An exception occurred when requesting the ConfigService object",
                                e);
            }
        }
    }

}
