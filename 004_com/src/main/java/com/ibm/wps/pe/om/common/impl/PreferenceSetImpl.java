/*
 * Adapts portlet preferences from one of two backing stores, a standard store or a legacy one, to
 * the preference set interfaces, so callers can read, add, remove and iterate preferences by name.
 * One of the two init methods must run first. Each sets one store field and clears the other, and
 * every access method branches on whether the legacy store is set, using the standard store
 * otherwise. Preference objects are built on demand by the factory from a name and the store, not
 * cached here. The preferences validator is loaded lazily from the portlet's class loader on first
 * request and kept for later calls.
 */
package com.ibm.wps.pe.om.common.impl;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.FactoryAccess;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.util.Collection;
import java.util.Iterator;

import javax.portlet.PreferencesValidator;

/**
 * Implementation of PreferenceSet interface.
 */
public class PreferenceSetImpl implements PreferenceSet, PreferenceSetCtrl {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private final static Logger logger =
        LogManager.getLogManager().getLogger(PreferenceSetImpl.class);

    /**
     * After init, exactly one of this and legacyDataObject is non-null. Before init both are null,
     * so any access throws NullPointerException.
     */
    private PreferencesSupport dataObject = null;
    
    private LegacyPreferencesSupport legacyDataObject = null;

    private PreferencesValidator validator;

    /**
     * A separate flag is needed because null is a valid result of loadValidator, meaning no
     * validator is declared or loading failed. The flag records that null so it is not retried on
     * every call.
     */
    private boolean validatorLoaded = false;

    /**
     * Supplies the class loader and servlet definition that loadValidator needs.
     */
    private PortletDefinition portletDefintion;

    public PreferenceSetImpl() {
    }

    public void init(PortletDefinition pd, PreferencesSupport inst) {
        dataObject = inst;
        legacyDataObject = null;
        portletDefintion = pd;
    }
    
    public void init(PortletDefinition pd, LegacyPreferencesSupport inst) {
        dataObject = null;
        legacyDataObject = inst;
        portletDefintion = pd;
    }

    public Collection getPreferenceNames() {
        return (legacyDataObject != null) ? legacyDataObject.getPreferenceNames() : dataObject.getPreferenceNames();
    }

    /**
     * Returns null for a name the store does not contain, as get does.
     */
    public com.ibm.wps.pe.om.common.Preference findByPreferenceName(String name) {
        return (com.ibm.wps.pe.om.common.Preference) get(name);
    }

    public Iterator iterator() {
        return new Iterator() {
            // The names are read from the store once, when iterator() is called. next() turns each
            // name into a Preference through get, and remove() acts on the names collection the
            // store returned.
            Iterator iterator =
                    (legacyDataObject != null) ? legacyDataObject.getPreferenceNames().iterator() : dataObject.getPreferenceNames().iterator();

            public boolean hasNext() {
                return iterator.hasNext();
            }

            public Object next() {
                return get((String) iterator.next());
            }

            public void remove() {
                iterator.remove();
            }
        };
    }

    public org.apache.pluto.om.common.Preference get(String name) {
        // Checking membership first means an unknown name yields null, instead of a factory-built
        // preference for an entry that does not exist.
        boolean contains = (legacyDataObject != null) ?
                legacyDataObject.getPreferenceNames().contains( name ) :
                dataObject.getPreferenceNames().contains( name );

        if (contains) {
            return (legacyDataObject != null) ? _getLegacy(name, legacyDataObject) : _getJSR(name, dataObject);
        } else {
            return null;
        }
    }

    public PreferencesValidator getPreferencesValidator() {
        if (!validatorLoaded) {
            validator = loadValidator();
            validatorLoaded = true;
        }
        return validator;
    }

    public org.apache.pluto.om.common.Preference add(String name, Collection values) {
        org.apache.pluto.om.common.Preference preference = null;
        if (legacyDataObject != null) {
            // The legacy store is given one value per name, so only the first element of values is
            // stored. An empty collection makes next() throw NoSuchElementException before
            // anything is written.
            Object pref = values.iterator().next();
            legacyDataObject.setPreference(name, pref);
            preference = _getLegacy(name, legacyDataObject);
        }
        else {
            dataObject.setPreference(name, values);
            preference = _getJSR(name, dataObject);
        }
        return preference;
    }

    public org.apache.pluto.om.common.Preference remove(String name) {
        // The preference is looked up before removal, so the caller gets the entry that existed,
        // or null if the name was absent.
        org.apache.pluto.om.common.Preference preference = get(name);
        if (legacyDataObject != null) {
            legacyDataObject.removePreference(name);
        }
        else {
            dataObject.removePreference(name);
        }
        return preference;
    }

    public void remove(org.apache.pluto.om.common.Preference preference) {
        // Removes by name only, so the stored entry with that name goes even if it is not the same
        // object as the argument.
        remove(preference.getName());
    }

    private org.apache.pluto.om.common.Preference _getJSR(String name, PreferencesSupport instance) {
        com.ibm.wps.pe.om.common.Preference preference =
            FactoryAccess.getPreference(name, instance);
        return (org.apache.pluto.om.common.Preference) preference;
    }
    
    private org.apache.pluto.om.common.Preference _getLegacy(String name, LegacyPreferencesSupport instance) {
        com.ibm.wps.pe.om.common.Preference preference =
            FactoryAccess.getPreference(name, instance);
        return (org.apache.pluto.om.common.Preference) preference;
    }

    private PreferencesValidator loadValidator() {
        // The class loader must exist by the first validator request. If it does not,
        // IllegalStateException propagates before validatorLoaded is set, so a later call tries
        // again.
        ClassLoader cl = portletDefintion.getPortletClassLoader();
        if (cl == null) {
            throw new IllegalStateException(
                "Portlet class loader not yet available to load preferences validator.");
        }
        String validatorClassName =
            ((ServletDefinition) portletDefintion.getServletDefinition())
                .getValidatorClassName();
        // No validator is declared. The caller caches this null the same way as a load failure.
        if (validatorClassName == null) return null;

        // actually load the validator class from the portlet class loader
        try {
            return (PreferencesValidator) cl.loadClass(validatorClassName).newInstance();
        } catch (Throwable t) {
            // any failure while loading the validator is logged and
            // results in no validator instead of being propagated
            logger.message(
                100,
                "loadValidator",
                PortletContainerMessages.POM_ERROR_LOAD_VALIDATOR_1,
                new Object[] { portletDefintion.getId()},
                t);
            return null;
        }
    }

}
