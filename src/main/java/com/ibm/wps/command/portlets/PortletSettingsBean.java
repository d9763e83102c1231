package com.ibm.wps.command.portlets;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <em>Configuration settings</em> of a portlet.
 * This bean is always filled with the configuration data of exactly one
 * {@link com.ibm.wps.command.portlets.PortletStub PortletStub} object.
 *
 * For a <em>standard portlet</em> the settings are the preferences of the
 * portlet descriptor together with their read-only flags and the remote
 * caching settings; otherwise they are the configuration of the
 * underlying {@link com.ibm.wps.command.portlets.PortletStub PortletStub} object.
 */

public class PortletSettingsBean implements Serializable {

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletSettingsBean.class);

    private static final String command = "PortletSettingsBean";
    private PortletDefinition pdef = null;
    private Map standardSettings = null;
    private Map noStandardSettings = null;
    private Map readOnly = null;
    private int remoteCacheExpiration = 0;
    private Boolean remoteCacheScope = null;
    /**
     * Decides which map every method uses; standard portlets use standardSettings and readOnly,
     * others use noStandardSettings.
     */
    public boolean isStandard = false;

    /**
     * Constructs a bean object by filling its data with the settings of the portlet identified by {@code thePortletStub}.
     *
     * @param thePortletStub the portlet stub object
     */
    public PortletSettingsBean(PortletStub thePortletStub) {
        // Created before the argument checks and the early returns, so readOnly is never null once
        // the constructor finishes.
        readOnly = new HashMap();

        if (thePortletStub == null) {
            throw new IllegalArgumentException("PortletStub is null.");
        }

        if (!thePortletStub.isConcrete()) {
            throw new IllegalArgumentException("PortletSettingsBean can only be created for concrete portlets.");
        }

        try {
            // Evaluated only here; all later methods branch on this value.
            isStandard = thePortletStub.isStandard();
        } catch (IOException e) {
            if (logger.isLogging(100)) {
                logger.message(100,
                               command,
                               PortletAndPortletApplicationCommandMessages.PPAC_IS_STANDARD_INFORMATION_ERROR_1,
                               new Object[] { thePortletStub.getName() },
                               e);
            }
            // Leaves isStandard false with an empty noStandardSettings map; readOnly has also been
            // created at this point.
            noStandardSettings = new HashMap();
            return;
        }

        // create the settings maps based on isStandard
        if (isStandard) {
            standardSettings = new HashMap();
            PortletDescriptor pd = thePortletStub.getPortletDescriptor();
            ServletDescriptor sd = null;
            try {
                ServletDescriptorHome sdHome =
                    (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
                // On a DataBackendException sd stays null, so remoteCacheExpiration stays 0 and
                // remoteCacheScope stays null, and getRemoteCacheScope then returns null.
                sd = sdHome.find(pd.getServletDescriptorObjectID());
            } catch (DataBackendException dbex) {
                // no servlet descriptor found
                if (logger.isLogging(100)) {
                    logger.message(100,
                                   command,
                                   PortletAndPortletApplicationCommandMessages.PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1,
                                   new Object[] { command },
                                   dbex);
                }
            }

            Collection values = null;
            boolean isReadOnly = false;
            Iterator it = pd.getPreferenceNames().iterator();
            String name = null;

            while (it.hasNext()) {
                name = (String) it.next();
                values = pd.getPreferenceValue(name);
                standardSettings.put(name, values);
                isReadOnly = pd.isPreferenceReadOnly(name);
                // Every descriptor preference gets an entry, so readOnly has the same keys as
                // standardSettings after construction.
                readOnly.put(name, new Boolean(isReadOnly));
            }

            if (sd != null) {
                remoteCacheExpiration = sd.getExpires();
                // TRUE means private scope, which getRemoteCacheScope reports as "NON_SHARED" and
                // FALSE as "SHARED".
                remoteCacheScope = new Boolean(sd.isRemoteCacheScopePrivate());
            }
        } else {
            noStandardSettings = new HashMap();
            try {
                // Replaces the empty map from the line above; if the call throws, the bean keeps
                // that empty map.
                noStandardSettings = thePortletStub.getConfiguration();
            } catch (CommandException e) {
                if (logger.isLogging(100)) {
                    logger.message(100, command, GeneralMessages.EXCEPTION_IN_1, new Object[] { command }, e);
                }
                return;
            }
        }
    }

    /**
     * Sets the string {@code aValue} as the only value
     * of the preference {@code aName}.
     *
     * @param aName The preference {@code name}
     * @param aValue The preference {@code value}
     */
    public void add(String aName, String aValue) {
        // Replaces any earlier values with a one-element list. The read-only flag is left as it
        // was.
        if (isStandard) {
            Collection values = new ArrayList();
            values.add(aValue);
            standardSettings.put(aName, values);
        } else {
            // Non-standard settings hold a single String per name, not a collection.
            noStandardSettings.put(aName, aValue);
        }
    }

    /**
     * Sets the collection of {@code values} as the values
     * of the preference {@code name}.
     *
     * @param aName The preference {@code name}
     * @param aValue The preference {@code value}
     * @param readOnly Whether the preference is read-only or not
     */
    public void add(String aName, Collection aValue, boolean readOnly) {
        if (isStandard) {
            standardSettings.put(aName, aValue);
            // The read-only flag is stored even when aValue is null.
            this.readOnly.put(aName, readOnly ? Boolean.TRUE : Boolean.FALSE);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns whether the preference denoted by {@code name} is read-only or not.
     *
     * @param name The preference {@code name}
     * @return Whether the preference is read-only
     */
    public boolean isReadOnly(String name) {
        boolean retValue = false;
        if (isStandard) {
            Boolean readOnlyObject = (Boolean) readOnly.get(name);
            if (readOnlyObject != null) {
                retValue = readOnlyObject.booleanValue();
            } else {
                // An unknown name counts as writable. getReadOnly returns null for that case
                // instead.
                return false;
            }
        } else {
            throw new UnsupportedOperationException();
        }
        return retValue;
    }

    /**
     * Returns whether the preference denoted by {@code name} is read-only or not.
     *
     * @param name The preference {@code name}
     * @return Whether the preference is (not) read-only or there was no info found about it
     */
    public Boolean getReadOnly(String name) {
        Boolean retValue = null;
        if (isStandard) {
            retValue = (Boolean) readOnly.get(name);
        } else {
            throw new UnsupportedOperationException();
        }
        return retValue;
    }

    /**
     * Deletes all associated values for the preference {@code name}.
     *
     * @param name The preference {@code name}
     */
    public void remove(String name) {
        if (isStandard) {
            standardSettings.remove(name);
            // Keeps readOnly keyed like standardSettings after a removal.
            if (readOnly.containsKey(name)) {
                readOnly.remove(name);
            }
        } else {
            noStandardSettings.remove(name);
        }
    }

    /**
     * Returns an iterator over a set of all preference {@code key}s (names)
     * for all preferences having associated values.
     * 
     * @return An iterator over a set of keys
     */
    public Iterator keys() {
        Collection keys = null;
        Iterator iter = null;

        if (isStandard) {
            keys = standardSettings.keySet();
        } else {
            keys = noStandardSettings.keySet();
        }

        // The iterator runs over the live key set, so removing through it changes the settings map
        // but not readOnly.
        iter = keys.iterator();

        return iter;
    }

    /**
     * Returns a collection of values
     * for the preference {@code name}
     * or an empty collection if the preference does not exist.
     *
     * @param aName The preference {@code name}
     * @return The corresponding values
     */
    public Collection getValues(String aName) {
        // A new list is returned on every call, so changing it does not change the bean. An
        // unknown name gives an empty list.
        List retValue = new ArrayList();
        if (isStandard) {
            Collection values = (Collection) standardSettings.get(aName);
            if (values != null) {
                retValue.addAll(values);
            }
        } else {
            String value = (String) noStandardSettings.get(aName);
            if (value != null) {
                retValue.add(value);
            }
        }
        return retValue;
    }

    /**
     * Sets the expiration time for remote caching.
     *
     * @param expiration The expiration time for remote ({@code proxy}) caching
     */
    public void setRemoteCacheExpiration(int expiration) {
        if (isStandard) {
            remoteCacheExpiration = expiration;
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Sets the scope for remote caching.
     *
     * @param scope The scope for remote ({@code proxy}) caching
     */
    public void setRemoteCacheScope(String scope) {
        if (isStandard) {
            Boolean newValue = null;
            if (scope != null) {
                // Both keywords are matched ignoring case, e.g. "non_shared" gives TRUE.
                if (scope.equalsIgnoreCase("NON_SHARED")) {
                    newValue = Boolean.TRUE;
                } else if (scope.equalsIgnoreCase("SHARED")) {
                    newValue = Boolean.FALSE;
                } else {
                    // Any other text goes through Boolean.valueOf: "true" in any case gives TRUE
                    // (NON_SHARED), everything else gives FALSE (SHARED).
                    newValue = Boolean.valueOf(scope);
                }
            }

            // A null scope clears the setting, so getRemoteCacheScope returns null afterwards.
            remoteCacheScope = newValue;

        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Gets the expiration time for remote caching.
     *
     * @return The expiration time for caching.
     */
    public int getRemoteCacheExpiration() {
        if (isStandard) {
            return remoteCacheExpiration;
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Gets the scope for remote caching.
     *
     * @return The scope for caching.
     */
    public String getRemoteCacheScope() {
        if (isStandard) {
            if (remoteCacheScope != null) {
                if (remoteCacheScope.booleanValue()) {
                    return "NON_SHARED";
                } else {
                    return "SHARED";
                }
            }
        } else {
            throw new UnsupportedOperationException();
        }

        // Reached only for a standard portlet whose scope is unknown, e.g. when no servlet
        // descriptor was found.
        return null;
    }
}
