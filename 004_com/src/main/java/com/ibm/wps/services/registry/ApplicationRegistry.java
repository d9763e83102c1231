package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.definition.impl.PortletApplicationDefinitionImpl;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletException;

import org.apache.pluto.PortletContainerException;

/**
 * This registry class maintains application information. The application registry gets the application informations out of the data store.
 * This implementation checks if an named application is known to the registry.
 * If no none is found null is returned, else the application informations are extracted out of the persistent entry object
 * and returned as an application object.
 */
public class ApplicationRegistry implements Observer {
    // singleton
    public static ApplicationRegistry getInstance() {
        // The instance is created eagerly while the class loads, so the first call never sees
        // null.
        return singleton;
    }

    // forces an reload of the application bucket
    public void refreshApplications() {
        // Only asks the bucket to reload. The definition cache is rebuilt when the bucket calls
        // back through getNotify.
        iApplicationBucket.reload();
    }

    public void refreshApplication(ObjectID aID) {
        // aID must be a com.ibm.wps.util.ObjectID, otherwise the cast throws ClassCastException.
        iApplicationBucket.reload((com.ibm.wps.util.ObjectID) aID);
    }

    public PortletApplicationDefinition getApplicationDefinition(ObjectID aID) {
        return internalGetApplication(aID);
    }


    public ApplicationDescriptor getApplicationDescriptor(ObjectID aID) {
        // Reads straight from the bucket and bypasses the definition cache.
        return (ApplicationDescriptor)iApplicationBucket.getEntry((com.ibm.wps.util.ObjectID)aID);
    }



    /**
     * Checks the settings of the application of the given portlet definition against the original settings.
     *
     * @param aPortletDefinition
     * @param aOrgSettings
     *
     */
    public void applicationSettingsChanged(PortletDefinition aPortletDefinition, ParameterSet aOrgSettings) {
        PortletApplicationDefinition appDefinition = (PortletApplicationDefinition) aPortletDefinition.getPortletApplicationDefinition();
        // The changed portlet is passed as the initiator, so it receives no settings event itself.
        checkApplicationSettings(appDefinition, aOrgSettings, aPortletDefinition);
    }

    public void getNotify(Bucket aBucket) {
        // Identity check. Notifications from any other bucket leave the cache untouched.
        if (aBucket == iApplicationBucket) {
            updateApplicationCache(iApplicationBucket.getEntries());
        }
    }


    private PortletApplicationDefinition internalGetApplication(ObjectID aID) {
        if (logger.isLogging(112)) {
            logger.entry(112, "internalGetApplication", new Object[] {aID});
        }

        PortletApplicationDefinition result = null;

        // look first in the cache before hitting the db
        synchronized (iApplicationCache) {
            result = (PortletApplicationDefinition) iApplicationCache.get(aID);
        }


        // if not found in the cache
        if (result == null) {
            if (logger.isLogging(110)) {
                logger.text(110, "internalGetApplication", "ApplicationRegistry: Cache missed checking DB ");
            }
            ApplicationDescriptor desc = (ApplicationDescriptor)iApplicationBucket.getEntry((com.ibm.wps.util.ObjectID)aID);
            if (desc == null) {
                if (logger.isLogging(110)) {
                    logger.text(110, "internalGetApplication",
                        "ApplicationRegistry.getApplication: No such application found in DB. returning null");
                }

                if (logger.isLogging(112)) {
                    logger.exit(112, "internalGetApplication");
                }
                return null;
            }
            if (logger.isLogging(110)) {
                logger.text(110, "internalGetApplication", "ApplicationRegistry: new active application found in DB. Updating cache");

            }
            // Two threads missing at the same time each build a definition, and the later put
            // wins.
            result = addToCache(desc);
        } else {
            if (logger.isLogging(110)) {
                logger.text(110, "internalGetApplication", "ApplicationRegistry: application found in cache returning it {0}", new Object[] {result});

            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "internalGetApplication", new Object[] {result});
        }

        return result;
    }






    /**
     * Method checkApplicationSettings
     *
     *
     * @param aApplicationDefinition
     * @param aOrgSettings
     * @param aInitator
     *
     */
    private void checkApplicationSettings(PortletApplicationDefinition aApplicationDefinition, ParameterSet aOrgSettings, PortletDefinition aInitator) {
        if (logger.isLogging(112)) {
            logger.entry(112, "checkApplicationSettings", new Object[] {aApplicationDefinition, aOrgSettings, aInitator});
        }

        // setings chack. If changed send and event to notify.
        HashMap settingsAdded = new HashMap();
        HashMap settingsReplaced = new HashMap();
        HashMap settingsRemoved = new HashMap();

        // check added or replaced values
        ParameterSet newSettings = aApplicationDefinition.getParameterSet();
        Iterator newSetIterator = newSettings.iterator();
        while (newSetIterator.hasNext()) {
            String key = ((Parameter)newSetIterator.next()).getName();
            // Keys that appear only in the new settings are stored with the new Parameter.
            if (aOrgSettings.findByParameterName(key) == null)  {
                settingsAdded.put(key, newSettings.get(key));
            } else {
                String newValue = ((Parameter) newSettings.get(key)).getValue();
                String oldValue = ((Parameter) aOrgSettings.get(key)).getValue();
                if (!oldValue.equals(newValue)) {
                    // settingsReplaced holds the original Parameter, not the new one.
                    settingsReplaced.put(key, aOrgSettings.get(key));
                }
            }
        }

        // check for removed values.
        Iterator orgKeyIterator = aOrgSettings.iterator();
        while (orgKeyIterator.hasNext()) {
            String key = ((Parameter)orgKeyIterator.next()).getName();
            if (newSettings.findByParameterName(key) == null)  {
                // Keys found only in the original settings are stored with their original
                // Parameter.
                settingsRemoved.put(key, aOrgSettings.get(key));
            }
        }

        // check if there is something todo
        if ((settingsAdded.isEmpty() == false) ||
            (settingsReplaced.isEmpty() == false) ||
            (settingsRemoved.isEmpty() == false)) {
            if (logger.isLogging(110)) {
                logger.text(110, "checkApplicationSettings", "ApplicationRegistry: sending application settings change event: settings added: {0} settings replaced: {1} settings removed: {2}",
                new Object[] {settingsAdded, settingsReplaced, settingsRemoved});
            }

            // No event is sent unless at least one of the three maps is non-empty.
            Iterator portletDefinitions = aApplicationDefinition.getPortletDefinitionList().iterator();

            // With an initiator, every other portlet of the application is notified. Without one,
            // as after a cache rebuild, all portlets are notified.
            if (aInitator != null) {

                org.apache.pluto.om.common.ObjectID inID = aInitator.getId();


                while (portletDefinitions.hasNext()) {
                    PortletDefinition portletDefinition = (PortletDefinition) portletDefinitions.next();
                    // skip the one who caused this work
                    if (!inID.equals(portletDefinition.getId())) {
                        // A failed send is logged, and the loop goes on with the next portlet.
                        try {
                            // send event to portlet
                            HashMap param = new HashMap();
                            param.put("portletDefinition", portletDefinition);
                            // Each event gets its own parameter map, but all events share the same
                            // three change maps.
                            param.put("settingsAdded", settingsAdded);
                            param.put("settingsReplaced", settingsReplaced);
                            param.put("settingsRemoved", settingsRemoved);
                            PortletContainer.perform(LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT, null, null, param);
                        }

                        catch (PortletException e) {
                            logger.message(100, "checkApplicationSettings", ServicesMessages.ERROR_NOT_SEND_EVENT, e);
                        } catch (PortletContainerException e) {
                            logger.message(100, "checkApplicationSettings", ServicesMessages.ERROR_NOT_SEND_EVENT, e);
                        }
                    }
                }
            } else {
                // inform all portlets.
                while (portletDefinitions.hasNext()) {
                    PortletDefinition portletDefinition = (PortletDefinition) portletDefinitions.next();
                    try {
                        // send event to portlet
                        HashMap param = new HashMap();
                        param.put("portletDefinition", portletDefinition);
                        param.put("settingsAdded", settingsAdded);
                        param.put("settingsReplaced", settingsReplaced);
                        param.put("settingsRemoved", settingsRemoved);
                        PortletContainer.perform(LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT, null, null, param);
                    } catch (PortletException e) {
                        logger.message(100, "checkApplicationSettings", ServicesMessages.ERROR_NOT_SEND_EVENT, e);
                    } catch (PortletContainerException e) {
                        logger.message(100, "checkApplicationSettings", ServicesMessages.ERROR_NOT_SEND_EVENT, e);
                    }
                }
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "checkApplicationSettings");
        }
    }



    /**
     * Private method to add an application entry into the cache.
     *
     * @param aEntry The persistent application entry from which all required application informations are extracted.
     *
     * @return PortletApplicationDefinition
     */
    private PortletApplicationDefinition addToCache(ApplicationDescriptor aEntry) {
        PortletApplicationDefinitionImpl result = null;
        // The definition is built outside the lock; only the put is synchronized.
        result = new PortletApplicationDefinitionImpl();
        ((PortletApplicationDefinitionImpl)result).init(aEntry);
        synchronized(iApplicationCache) {
            iApplicationCache.put(aEntry.getObjectID(), result);
        }
        return result;
    }

    /**
     * Updates the application cache.
     *
     * @param aIterator An iterator for the application cache.
     */
    private void updateApplicationCache(Iterator aIterator) {
        if (logger.isLogging(112)) {
            logger.entry(112, "updateApplicationCache", new Object[] {aIterator});
        }

        // setup a temp map for handling the cache update
        HashMap applications = new HashMap();

        // now add or update all applications in the temp map
        while (aIterator.hasNext()) {
            ApplicationDescriptor desc = (ApplicationDescriptor) aIterator.next();
            PortletApplicationDefinitionImpl appDefinition = null;
            PortletApplicationDefinitionImpl _appDefinition = null;
            synchronized (iApplicationCache) {
                appDefinition = (PortletApplicationDefinitionImpl) iApplicationCache.get(desc.getObjectID());
            }
            // Only non-standard applications that are already cached are compared. New or standard
            // applications are rebuilt without sending any event.
            if (appDefinition != null && ((WebApplicationDefinition) appDefinition.getWebApplicationDefinition()).isStandard() == false) {
                // non Standard application. Check if properties have been changed
                ParameterSet orgSettings = appDefinition.getParameterSet();

                // if yes send the event
                _appDefinition = new PortletApplicationDefinitionImpl();
                _appDefinition.init(desc);
                // Events go out before the swap below, comparing the cached settings with the
                // freshly built definition.
                checkApplicationSettings(_appDefinition, orgSettings, null);
            } else {

                _appDefinition = new PortletApplicationDefinitionImpl();
                _appDefinition.init(desc);
            }

            // and add the entry
            applications.put(desc.getObjectID(), _appDefinition);
        }

        //  and finally swap map
        synchronized (iApplicationCache) {
            // The cache contents are replaced as a whole. Applications no longer in the bucket drop
            // out, and lookups get either the old contents or the fully built new ones.
            iApplicationCache.clear();
            iApplicationCache.putAll(applications);
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "updateApplicationCache");
        }
    }

    /**
     * Private constructor to implement singleton function
     */
    private ApplicationRegistry() {
        RegistryService regService = (RegistryService) ServiceManager.getService(com.ibm.wps.services.registry.RegistryService.class);
        iApplicationBucket = regService.getBucket(com.ibm.wps.datastore.ApplicationDescriptor.class);
        // Fills the cache before registering as an observer. After this, only getNotify rebuilds
        // it.
        updateApplicationCache(iApplicationBucket.getEntries());
        iApplicationBucket.addObserver(this);
    }


    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.services.registry.ApplicationRegistry.class);
    /**
     * Must stay below logger. The constructor runs during this initializer and logs through
     * logger, which would otherwise still be null.
     */
    private static ApplicationRegistry singleton = new ApplicationRegistry();
    private Bucket iApplicationBucket = null;
    private Map iApplicationCache = new HashMap();
    private boolean isDebugEnabled = false;
}
