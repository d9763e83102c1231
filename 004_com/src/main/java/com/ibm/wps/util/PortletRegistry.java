package com.ibm.wps.util;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.impl.PortletEntityImpl;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.om.window.impl.PortletWindowImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Class PortletRegistry
 *
 * Registry of the portlet windows, entities and instances of a composition.
 */
public class PortletRegistry implements Serializable {

    /**
     * logger
     * 
     */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(PortletRegistry.portletRegistryClass ==
            null ? (PortletRegistry.portletRegistryClass =
            loadClass("com.ibm.wps.util.PortletRegistry")) : PortletRegistry.portletRegistryClass);

    /**
     * HashMap of portlet instance ID to portlet entity
     */
    private Map portletEntities = new HashMap();

    /**
     * HashMap of portlet instance ID to portlet instance
     */
    private Map portletInstances = new HashMap();

    /**
     * HashMap of portlet instance ID to application instance
     */
    private Map portletApplicationInstances = new HashMap();

    /**
     * HashMap of portlet window ID to portlet window
     */
    private Map portletWindows = new HashMap();

    /**
     * Inserts a portlet window in the <code>PortletRegistry</code>. If no
     * <code>PortletEntity</code> for the <code>PortletInstance</code> is
     * registered yet, a new one is created and registered together with the
     * <code>PortletInstance</code> and the <code>ApplicationInstance</code>.
     * If a window with the given ID is already registered, nothing is inserted.
     *
     * @param settingsID the <code>ObjectID</code> passed to the created
     * <code>PortletWindow</code> as its composition ID
     * @param wiid the unique identifier of the portlet window represented by this
     * <code>PortletWindow</code>
     * @param pInstance the <code>PortletInstance</code>
     * @param appInstance the <code>ApplicationInstance</code>
     * @return always true
     */
    public boolean insertPortletWindow(ObjectID settingsID, ObjectID wiid,
                                       PortletInstance pInstance, ApplicationInstance appInstance) {
        if (logger.isLogging(112)) {
            logger.entry(112, "insertPortletWindow()");
        }
        // The parent check runs first, so a mismatched pair leaves all four maps untouched.
        if (!pInstance.getApplicationInstanceObjectID().equals(appInstance.getObjectID())) {
            throw new IllegalArgumentException("PortletRegistry: The ApplicationInstance is not the parent of the PortletInstance.");
        }
        // A duplicate window ID keeps the existing window, with its entity and settings ID. The
        // new arguments are ignored and true is still returned.
        if (this.portletWindows.get(wiid) != null) {
            // portlet item already inserted previously
            if (logger.isLogging(112)) {
                logger.exit(112, "insertPortletWindow()", true);
            }
            return true;
        }
        ObjectID piid = (ObjectID) pInstance.getObjectID();
        // Windows of the same portlet instance share one entity, so only the first window for a
        // piid creates it.
        PortletEntity portletEntity = getEntity(piid);
        if (portletEntity == null) {
            if (logger.isLogging(111)) {
                logger.text(111,
                            "insertPortletWindow()",
                            "No existing portlet entity found. Create new portlet entity");
            }
            PortletEntityImpl myImpl = new PortletEntityImpl();
            myImpl.init(pInstance, appInstance);
            // The three piid-keyed maps are always filled together, which keeps entity, instance
            // and application instance in step.
            this.portletEntities.put(piid, myImpl);
            this.portletInstances.put(piid, pInstance);
            this.portletApplicationInstances.put(piid, appInstance);
            portletEntity = myImpl;
        }
        // The window is stored only after its entity is registered.
        PortletWindow window = new PortletWindowImpl(wiid, portletEntity, settingsID);
        if (logger.isLogging(111)) {
            logger.text(111,
                        "insertPortletWindow()",
                        "Created new portlet window with ID={0}",
                        new Object[] { wiid });
        }
        // now we can insert the portlet item
        this.portletWindows.put(wiid, window);
        if (logger.isLogging(112)) {
            logger.exit(112, "insertPortletWindow()", true);
        }
        return true;
    }

    /**
     * Unregisters the relation between the portlet items and the
     * <code>PortletWindow</code>-<code>ObjectID</code>
     *
     * @param wiid the unique identifier of the portlet window represented by this
     * <code>PortletWindow</code>
     */
    public void removePortletWindow(ObjectID wiid) {
        if (logger.isLogging(112)) {
            logger.entry(112, "removePortletWindow()");
        }
        PortletWindow portletWindow = null;
        Object removed = null;
        // Removing the last window of a piid also drops the entity, instance and application
        // instance of that piid. A later insert for that piid then creates a new entity.
        if ((portletWindow = (PortletWindow) this.portletWindows.remove(wiid)) ==
            null) {
            if (logger.isLogging(111)) {
                logger.text(111,
                            "removePortletWindow()",
                            "No portlet window with ID={0} found in the registry",
                            new Object[] { wiid });
            }
        } else {
            PortletEntity entity =
                    (PortletEntity) portletWindow.getPortletEntity();
            // The entity's ID is the key into the three piid maps.
            ObjectID piid = (ObjectID) entity.getId();
            boolean shared = false;
            Iterator windows = this.portletWindows.values().iterator();
            while (!shared && windows.hasNext()) {
                shared = ((PortletWindow) windows.next()).getPortletEntity() == entity;
            }
            if (!shared) {
                this.portletEntities.remove(piid);
                this.portletInstances.remove(piid);
                this.portletApplicationInstances.remove(piid);
            }
            removed = portletWindow;
        }
        if (logger.isLogging(112)) {
            // The exit trace reports whether a window was found and removed.
            logger.exit(112, "removePortletWindow()", removed != null);
        }
    }

    /**
     * Retrieve the session- <code>PortletInstance</code> from the
     * <code>PortletInstance</code>-<code>ObjectID</code>
     *
     * @param piid the unique identifier of the portlet instance represented by this
     * portlet window
     * @return the registered session- <code>PortletInstance</code>
     */
    public PortletInstance getPortletInstance(ObjectID piid) {
        // Returns null when the piid is unknown; the miss is only logged.
        PortletInstance instance =
                (PortletInstance) this.portletInstances.get(piid);
        if (instance == null) {
            if (logger.isLogging(111)) {
                logger.text(111,
                            "getPortletInstance()",
                            "No PortletInstance with ID={0} found in the registry",
                            new Object[] { piid });
            }
            instance = null;
        }
        return instance;
    }

    /**
     * Retrieve the session- <code>ApplicationInstance</code> from the
     * <code>PortletInstance</code>-<code>ObjectID</code>
     *
     * @param piid the unique identifier of the portlet instance represented by this
     * portlet window
     * @return the registered session- <code>ApplicationInstance</code>
     */
    public ApplicationInstance getApplicationInstance(ObjectID piid) {
        // Null when the piid is unknown or its last window removal dropped it.
        ApplicationInstance instance =
                (ApplicationInstance) this.portletApplicationInstances.get(piid);
        if (instance == null) {
            if (logger.isLogging(111)) {
                logger.text(111,
                            "getApplicationInstance()",
                            "No ApplicationInstance to portletInstanceID={0} found in the registry",
                            new Object[] { piid });
            }
            instance = null;
        }
        return instance;
    }

    /**
     * Retrieves the <code>PortletWindow</code> from the
     * <code>PortletWindow</code>-<code>ObjectID</code>
     *
     * @param wiid the unique identifier of the portlet window represented by this
     * <code>PortletWindow</code>
     * @return the <code>PortletWindow</code> to which this
     * <code>PortletWindow</code>-<code>ObjectID</code> refers to
     */
    public PortletWindow getPortletWindow(ObjectID wiid) {
        // Null for an unknown window ID. exists() gives the same answer without logging.
        PortletWindow window = (PortletWindow) this.portletWindows.get(wiid);
        if (window == null) {
            if (logger.isLogging(111)) {
                logger.text(111,
                            "getPortletWindow()",
                            "No PortletWindow with ID={0} found in the registry",
                            new Object[] { wiid });
            }
            window = null;
        }
        return window;
    }

    /**
     * @return List of all map entries (window ID to portlet window) in the registry
     */
    public List getPortletWindows() {
        // The list holds Map.Entry objects (window ID to window), not PortletWindow instances, in
        // HashMap order, which is unspecified.
        List list = new ArrayList();
        Iterator iterator = this.portletWindows.entrySet().iterator();
        while (iterator != null && iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    /**
     * Getter for <code>PortletWindows</code> from a certain markup
     * @param markup the requested markup
     * @return List of <code>PortletWindow</code> with the same markup
     */
    public List getPortletWindows(String markup) {
        // 	---- create result list
        List windows = new LinkedList();
        // 	---- get list of ObjectIDs
        Iterator iterator = portletWindows.keySet().iterator();
        while (iterator.hasNext()) {
            boolean includeWindow = false;
            // A null markup selects every window, including those whose entity has no portlet
            // definition.
            if (markup == null)
                includeWindow = true;
            ObjectID key = (ObjectID) iterator.next();
            PortletWindow window =
                    (PortletWindow) portletWindows.get(key);
            PortletDefinition portletDefinition =
                    (PortletDefinition) window.getPortletEntity().getPortletDefinition();
            // A window without a portlet definition is kept only when markup is null.
            if (portletDefinition != null) {
                ServletDefinition servletDef =
                        (ServletDefinition) portletDefinition.getServletDefinition();
                ContentType contentType =
                        servletDef.getContentTypeSet().findByContentType(markup);
                if (contentType != null)
                    includeWindow = true;
            }
            if (includeWindow)
                windows.add(window);
        }
        return (windows);
    }

    /**
     * @param wiid 
     * @return <code>true</code> if this <code>PortletWindow</code> is registered in the registry.
     */
    public boolean exists(ObjectID wiid) {
        // Inserted windows are never null, so this gives the same answer as containsKey.
        return (this.portletWindows.get(wiid) != null);
    }

    /**
     * @param piid
     * @return the portlet definition ID of the portlet entity registered for the portlet instance
     */
    public ObjectID getPid(ObjectID piid) {
        ObjectID result = null;
        PortletEntity entity = getEntity(piid);
        // Null when no entity is registered for the piid.
        if (entity != null) {
            result = (ObjectID) entity.getPortletDefinition().getId();
        }
        return result;
    }

    /**
     * clears the cache used internally for the <code>PortletWindow</code>-
     *  <code>ObjectID</code>
     */
    public void clear() {
        // All four maps are cleared together so no piid entry outlives its window.
        this.portletWindows.clear();
        this.portletEntities.clear();
        this.portletInstances.clear();
        this.portletApplicationInstances.clear();
    }

    /**
     * Getter for the whole <code>PortletWindow</code>-<code>ObjectID</code>list
     *
     * @return content of the <code>PortletWindow</code>-<code>ObjectID</code>
     */
    public String toString() {
        // Only the window map is shown, not the entities or instances.
        return this.portletWindows.toString();
    }

    /**
     * Looks up the portlet window in the registry of the composition; if it is
     * not found there, the window is created from the portlet instance and
     * application instance loaded from the DB.
     */
    public static PortletWindow getPortletWindow(ObjectID piid,
                                                 ObjectID wiid,
                                                 ObjectID settingsID,
                                                 Composition composition) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getPortletWindow()", wiid);
        }
        PortletWindow portletWindow = null;
        // A null composition, a null registry or a miss all fall through to the DB lookup.
        if (composition != null) {
            PortletRegistry registry = composition.getPortletRegistry();
            if (registry != null) {
                portletWindow = registry.getPortletWindow(wiid);
                if (portletWindow != null) {
                    // item found. return
                    if (logger.isLogging(111)) {
                        logger.text(111,
                                    "getPortletWindow()",
                                    "Found portlet window in registry.");
                    }
                    if (logger.isLogging(112)) {
                        logger.exit(112, "getPortletWindow()", portletWindow);
                    }
                    return portletWindow;
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.text(111,
                        "getPortletWindow()",
                        "Fallback...loading directly from the DB.");
        }
        // fallback...get the PortletInstance and ApplicationInstance from the DB and
        // create the window...
        PortletInstance instance = null;
        try {
            // A backend error ends in an IllegalStateException that carries the backend error as
            // its cause.
            instance = PortletInstance.find(piid);
        } catch (DataBackendException dbe) {
            IllegalStateException ise =
                    new IllegalStateException("PortletInstance could not be loaded!");
            ise.initCause(dbe);
            throw ise;
        }
        if (instance == null)
            throw new IllegalStateException("PortletInstance must not be null!");
        ApplicationInstance appInstance = null;
        try {
            // The application instance is found through the parent ID stored on the portlet
            // instance, so the pair always matches.
            appInstance = ApplicationInstance.find(instance.getApplicationInstanceObjectID());
        } catch (DataBackendException dbe) {
            // ignore
        }
        if (appInstance == null)
            throw new IllegalStateException("ApplicationInstance must not be null!");
        // The window built here is not inserted into any registry, so every fallback call creates
        // a new entity and window.
        PortletEntityImpl entity = new PortletEntityImpl();
        entity.init(instance, appInstance);
        portletWindow = new PortletWindowImpl(wiid, entity, settingsID);

        return portletWindow;
    }

    /**
     * @param piid
     * @return the PortletEntity corresponding to the <code>ObjectID piid</code>
     */
    private PortletEntity getEntity(ObjectID piid) {
        return (PortletEntity) this.portletEntities.get(piid);
    }

    /**
     * Load class
     *
     * @param className
     * @return Class
     */
    static Class loadClass(String className) {
        try {
            // Turns the checked exception into an error so the lookup can run inside the static
            // logger initializer. The cache field is still null when that initializer runs, so the
            // class is loaded here.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * portletRegistryClass
     * 
     */
    static Class portletRegistryClass;
}
