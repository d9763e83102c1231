package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.ServicesMessages;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fires events when portlet/application settings change. There are two kinds of events, the application and the portlet events.
 * Portlet settings changes are sent for the changed portlet. Application settings changes are sent once for every registered portlet
 * of the application.
 */
public class PortletSettingsEventHelper {

    /* ------------------------------------------------------------------------ */
    /* Static data */
    /* ------------------------------------------------------------------------ */
    private static final String						COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletSettingsEventHelper.class);

    /* ------------------------------------------------------------------------ */
    /* Dynamic Data */
    /* ------------------------------------------------------------------------ */

    /**
     * Mapping between portlet OIDs and portlet settings.
     */
    private Map<ObjectID, ParameterSet> currentPortletSettings = new HashMap<ObjectID, ParameterSet>();

    /**
     * Mapping between application OIDs and application settings. Also used to keep track of registered applications.
     */
    private Map<ObjectID, ParameterSet> currentApplicationSettings = new HashMap<ObjectID, ParameterSet>();

    /**
     * Mapping between portlet OIDs and the app they belong to
     */
    private Map<ObjectID, ObjectID> portletToApplication = new HashMap<ObjectID, ObjectID>();

    /* ------------------------------------------------------------------------ */
    /* Constructor */
    /* ------------------------------------------------------------------------ */
    private PortletSettingsEventHelper() {
        /* singleton */
    }

    /* ------------------------------------------------------------------------ */
    /* Access to singleton instance */
    /* ------------------------------------------------------------------------ */
    private static PortletSettingsEventHelper INSTANCE = new PortletSettingsEventHelper();

    /**
     * All state lives in this one shared instance, and its three maps are only touched inside
     * synchronized (this).
     */
    public static PortletSettingsEventHelper getInstance() {
        return INSTANCE;
    }

    /* ------------------------------------------------------------------------ */
    /* Public methods */
    /* ------------------------------------------------------------------------ */

    /**
     * Dispose any registered listeners
     */
    public void dispose() {
        // Once the maps are cleared, check calls find no recorded settings and send no events
        // until portlets register again.
        synchronized (this) {
            currentPortletSettings.clear();
            currentApplicationSettings.clear();
            portletToApplication.clear();
        }
    }

    /**
     * Register a PortletSettingsAttributeListener with this portlet.
     * 
     * @param pd
     *            the PortletDefinition
     */
    public void registerPortletSettingsListener(PortletDefinition pd) {
        if (logger.isLogging(112))
            logger.entry(112, "registerPortletSettingsListener", pd);

        ObjectID oid = pd.getObjectID();
        synchronized (this) {
            // Only the first registration records a baseline. Later ones keep the old set, so a
            // pending change is still reported by checkPortletDefinitionChange.
            if (!currentPortletSettings.containsKey(oid)) {
                ParameterSet ps = (ParameterSet) pd.getInitParameterSet();
                if (logger.isLogging(111))
                    logger.text(111, "registerPortletSettingsListener", "new PortletSettingsAttributeListener: " + oid + " with params " + ps);
                currentPortletSettings.put(oid, ps);
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "registerPortletSettingsListener");
    }

    /**
     * Registers application settings listener with this portlet and records the application settings if the application is not
     * registered yet.
     * 
     * @param pd
     *            the PortletDefinition
     */
    public void registerApplicationSettingsListener(PortletDefinition pd) {
        if (logger.isLogging(112))
            logger.entry(112, "registerApplicationSettingsListener", pd);

        ObjectID oid = pd.getObjectID();
        final PortletApplicationDefinition pad = (PortletApplicationDefinition) pd.getPortletApplicationDefinition();
        ObjectID aoid = pad.getObjectID();

        synchronized (this) {
            // This mapping decides which portlets receive application settings events. A portlet
            // is mapped to the application it first registered with.
            if (!portletToApplication.containsKey(oid)) {
                if (logger.isLogging(111))
                    logger.text(111, "registerApplicationSettingsListener", "new PortletApplicationSettingsAttributeListener: " + oid + " for " + aoid);
                portletToApplication.put(oid, aoid);
            }

            // Only the first portlet of an application records the application baseline.
            // Registering further portlets does not overwrite it.
            if (!currentApplicationSettings.containsKey(aoid)) {
                ParameterSet ps = pad.getParameterSet();
                if (logger.isLogging(111))
                    logger.text(111, "registerApplicationSettingsListener", "new registered application: " + aoid + " with params " + ps);
                currentApplicationSettings.put(aoid, ps);
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "registerApplicationSettingsListener");
    }

    /**
     * Compares the current init parameters of the portlet with the recorded ones and sends a portlet settings event if they differ.
     * Requires 'pd' is not a standards portlet.
     * 
     * @param pd
     *            the PortletDefiniton
     */
    public void checkPortletDefinitionChange(PortletDefinition pd) {
        // Only enforced when assertions are enabled.
        assert !pd.isStandard();
        ObjectID oid = pd.getObjectID();
        if (logger.isLogging(112))
            logger.text(112, "checkPortletDefinitionChange", "checking " + oid);
        Map changeMap = null;
        synchronized (this) {
            ParameterSet ps_old = currentPortletSettings.get(oid);
            if (ps_old != null) { //equals null means the portlet was never registered

                if (logger.isLogging(112))
                    logger.text(112, "checkPortletDefinitionChange", "portlet registered with old settings " + ps_old);

                // The current settings become the new baseline even when nothing differs, so each
                // change is reported once.
                ParameterSet ps_new = (ParameterSet) pd.getInitParameterSet();
                changeMap = computeSettingsDifference(ps_old, ps_new);
                currentPortletSettings.put(oid, ps_new);
            }
        }
        // Null means either the portlet was never registered or nothing changed; neither case
        // sends an event.
        if (changeMap == null) {
            if (logger.isLogging(112))
                logger.text(112, "checkPortletDefinitionChange", "no change");
        } else {
            if (logger.isLogging(111))
                logger.text(111, "checkPortletDefinitionChange", "sending portlet settings change event: " + changeMap);
            // Sent after the synchronized block, so the container is invoked without holding this
            // helper's monitor.
            sendPortletSettingsEvent(pd, changeMap);

        }

    }

    /** Same as checkApplicationChange(pad, null, null). */
    public void checkApplicationChange(PortletApplicationDefinition pad) {
        // With no old settings given, the recorded baseline is used.
        checkApplicationChange(pad, null, null);
    }

    /**
     * Compares the current application settings with the old ones and sends an application settings event to the registered portlets
     * of the application if they differ.
     * 
     * @param pad
     *            the PortletApplicationDefinition
     * @param ps
     *            the old settings, or null to use the recorded ones
     * @param registering
     *            the registering PortletDefinition
     */
    public void checkApplicationChange(PortletApplicationDefinition pad, ParameterSet ps, PortletDefinition registering) {
        ObjectID oid = pad.getObjectID();
        if (logger.isLogging(112))
            logger.text(112, "checkApplicationChange", "checking " + oid + ", " + ps + ", " + registering);
        Map changeMap = null;
        synchronized (this) {
            // Old settings passed by the caller take precedence over the recorded ones, so a
            // difference is computed even for an application that was never registered.
            if (ps == null) {
                ps = currentApplicationSettings.get(oid);
            }

            if (ps != null) { //Equals null means the application was never registered
                if (logger.isLogging(112))
                    logger.text(112, "checkApplicationChange", "application registered with old settings " + ps);

                ParameterSet new_ps = pad.getParameterSet();
                changeMap = computeSettingsDifference(ps, new_ps);

                // The current settings are recorded as the baseline even when the caller supplied
                // the old ones.
                currentApplicationSettings.put(oid, new_ps);
            }
        }
        if (changeMap == null) {
            if (logger.isLogging(112))
                logger.text(112, "checkApplicationChange", "no change");
        } else {
            if (logger.isLogging(111))
                logger.text(111, "checkApplicationChange", "sending application settings change event: " + changeMap);
            // Sent after the synchronized block, so the container is invoked without holding this
            // helper's monitor.
            sendApplicationSettingsEvent(pad, changeMap, registering);
        }
    }

    /* ------------------------------------------------------------------------ */
    /* Private methods */
    /* ------------------------------------------------------------------------ */

    /**
     * @param pd
     *            the PortletDefinition
     * @param changeMap
     *            the change map
     */
    private void sendPortletSettingsEvent(PortletDefinition pd, Map changeMap) {
        try {
            // Receivers get a read-only map holding the three settings maps plus the definition
            // under "portletDefinition". Any Throwable is logged and not passed back to the check
            // caller.
            changeMap.put("portletDefinition", pd);
            PortletContainerMgr.getContainer().perform(LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT, null, null, Collections.unmodifiableMap(changeMap));
        } catch (Throwable t) {
            logger.message(100, "modelChanged", ServicesMessages.ERROR_NOT_SEND_EVENT_0, t);
        }
    }

    /**
     * @param pad
     *            the PortletApplicationDefinition
     * @param changeMap
     *            the change map
     * @param registering
     *            the PortletDefinition
     */
    private void sendApplicationSettingsEvent(PortletApplicationDefinition pad, Map changeMap, PortletDefinition registering) {

        ObjectID regOid = (registering != null ? registering.getObjectID() : null);
        // Every portlet mapped to the application of pad, except the initiator, gets its own
        // perform call carrying the same change map.
        Iterator it;
        synchronized (this) {
            it = new HashMap<ObjectID, ObjectID>(portletToApplication).entrySet().iterator();
        }
        Map unmodifiableChangeMap = Collections.unmodifiableMap(changeMap);

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ObjectID aoid = (ObjectID) entry.getValue();
            if (aoid.equals(pad.getObjectID())) {
                ObjectID portletOid = (ObjectID) entry.getKey();
                if (logger.isLogging(111))
                    logger.text(111, "sendApplicationSettingsEvent", "found registered portlet: " + portletOid + " for " + aoid);
                if (regOid != null && regOid.equals(portletOid)) {
                    if (logger.isLogging(111))
                        logger.text(111, "sendApplicationSettingsEvent", "skipping initiator portlet");
                    continue;
                }
                try {
                    PortletDefinition portletDef = PortletRegistry.getInstance().getPortletDefinition(portletOid);
                    // A portlet the registry no longer returns gets no event.
                    if (portletDef != null) {
                        // The unmodifiable map is a view of changeMap, so each perform call sees
                        // the current portlet under "portletDefinition".
                        changeMap.put("portletDefinition", portletDef);
                        PortletContainerMgr.getContainer().perform(LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT, null, null, unmodifiableChangeMap);
                    }
                } catch (ResourceDeletedException rde) {
                    // deleted portlet definitions are quietly skipped
                } catch (Throwable t) {
                    // A failure for one portlet is logged, and the loop continues with the
                    // remaining portlets.
                    logger.message(100, "modelChanged", ServicesMessages.ERROR_NOT_SEND_EVENT_0, t);
                }

            }
        }
    }

    /**
     * Compute the difference between two parameter sets.
     * 
     * @return a map with the added, replaced and removed settings, or null if nothing changed
     */
    static Map computeSettingsDifference(ParameterSet ps_old, ParameterSet ps_new) {
        // Read once, so the per-parameter trace checks stay cheap.
        boolean trace = logger.isLogging(112);
        if (trace)
            logger.entry(112, "computeSettingsDifference", ps_old, ps_new);
        Map added = null;
        Map changed = null;
        Map removed = null;
        //first collect what was added in new or has a different value than in old
        Iterator iterator = ps_new.iterator();
        while (iterator.hasNext()) {
            Parameter param = (Parameter) iterator.next();
            String key_new = param.getName();
            if (trace)
                logger.text(112, "computeSettingsDifference", "processing new key " + key_new);
            // Parameters are matched by name only. An added entry holds the new Parameter object.
            if (ps_old.findByParameterName(key_new) == null) {
                //new key was added
                if (trace)
                    logger.text(112, "computeSettingsDifference", "key was added");
                if (added == null)
                    added = new HashMap();
                added.put(key_new, ps_new.get(key_new));
                continue;

            }
            //key in new exists in old too, check if value has changed
            String value_new = ((Parameter) ps_new.get(key_new)).getValue();
            String value_old = ((Parameter) ps_old.get(key_new)).getValue();
            if (trace)
                logger.text(112, "computeSettingsDifference", "value was " + value_old + ", is now " + value_new);
            // Two null values count as equal, while null versus non-null counts as a change. For
            // example, old "a"=null and new "a"=null is no change; old null and new "x" is a
            // change.
            if ((value_old == null && value_new != null) || (value_old != null && !value_old.equals(value_new))) {
                if (changed == null)
                    changed = new HashMap();
                // "settingsReplaced" holds the old Parameter, not the new one. For example, old
                // {a=1,b=2} and new {a=1,b=3,c=4} give added {c=4}, replaced {b=2}, removed {}.
                changed.put(key_new, ps_old.get(key_new));
            }
        }

        //now add up what was removed
        iterator = ps_old.iterator();
        while (iterator.hasNext()) {
            Parameter param = (Parameter) iterator.next();
            String key_old = param.getName();
            if (trace)
                logger.text(112, "computeSettingsDifference", "processing old key " + key_old);
            if (ps_new.findByParameterName(key_old) == null) {
                //key was removed
                if (trace)
                    logger.text(112, "computeSettingsDifference", "key was removed");
                if (removed == null)
                    removed = new HashMap();
                removed.put(key_old, ps_old.get(key_old));
            }
        }
        // Empty maps stand in for missing ones, so a returned change map always carries three
        // non-null maps.
        if (added == null)
            added = Collections.EMPTY_MAP;
        if (changed == null)
            changed = Collections.EMPTY_MAP;
        if (removed == null)
            removed = Collections.EMPTY_MAP;

        //build the change map only if something changed
        Map changeMap = null;
        // Null is returned when all three maps are empty, so callers send nothing.
        if (!added.isEmpty() || !changed.isEmpty() || !removed.isEmpty()) {
            changeMap = new HashMap();
            changeMap.put("settingsAdded", added);
            changeMap.put("settingsReplaced", changed);
            changeMap.put("settingsRemoved", removed);
        }
        if (trace)
            logger.exit(112, "computeSettingsDifference", changeMap);
        return changeMap;
    }

}
