/*
 * Looks up a single portlet window by object ID or unique name for one principal, and returns it
 * only if it passes three checks in order. findByID loads the component instance and builds a
 * window bean only when the instance's descriptor is "Control". It then validates the resulting
 * window against the object model. Finally it requires VIEW permission on the window's portlet
 * definition. A rejected window yields null rather than an exception, findByUniqueName
 * deserializes the name into an ID and reuses findByID, and the list acts as its own Locator.
 */
package com.ibm.wps.pe.portletmodel.admin.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.admin.PortletWindowList;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.ObjectModelUtil;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.window.PortletWindowBean;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;

public class StandalonePortletWindowList implements PortletWindowList<PortletWindow>, Locator<PortletWindow>
{
    /**
     * Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StandalonePortletWindowList.class);
    /**
     * Used only in the permission step, to map a window to its portlet entity and then to its
     * portlet definition, whose object ID is the resource that is checked.
     */
    private final PortletModel portletModel;
    /**
     * Principal whose VIEW permission each window is checked against before findByID returns it.
     */
    private final ACPrincipal acPrincipal;

    /**
     * AccessControl service.
     */
    private final AccessControl acControl = ACManager.getAccessControl();

    /**
     * Source of the component instances that findByID turns into windows; a null result from find
     * is treated as not found.
     */
    private final ComponentInstanceInternalHome componentInstanceHome;

    /**
     * Creates the list for the given principal, component instance home and portlet model.
     */
    public StandalonePortletWindowList(ACPrincipal acPrincipal, ComponentInstanceInternalHome componentInstanceHome,
        PortletModel portletModel)
    {
        this.acPrincipal = acPrincipal;
        this.componentInstanceHome = componentInstanceHome;
        this.portletModel = portletModel;
    }

    /**
     * @see com.ibm.portal.portletmodel.admin.PortletWindowList#findByID(com.ibm.portal.ObjectID)
     */
    public PortletWindow findByID(ObjectID objectID)
    {
        final boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
            LOGGER.entry(112, "findByID()", objectID.toString());

        PortletWindow portletWindow = null;

        try
        {
            // Only navigation-node IDs are looked up; an ID of any other object type skips the
            // whole block, and null is returned.
            if (ObjectTypeConstants.NAVIGATION_NODE.getType().equals(objectID.getObjectType()))
            {
                final ComponentInstance componentInstance =
                    this.componentInstanceHome.find(objectID);
                if (componentInstance != null)
                {
                    // Component instances with any other descriptor are not turned into windows,
                    // so portletWindow stays null and the later checks are skipped.
                    if ("Control".equals(componentInstance.getComponentDescriptor()))
                    {
                        final PortletWindowBean bean = new PortletWindowBean();
                        bean
                            .setCompositionId(componentInstance.getCompositionObjectID());
                        bean.setObjectID(componentInstance.getObjectID());

                        final ObjectID portletInstanceObjectID =
                            componentInstance.getPortletInstanceObjectID();
                        bean.setPortletEntity(PortletEntityManager
                            .getInstance().getPortletEntity(
                                portletInstanceObjectID));

                        // The dates are read once into final locals so the anonymous TimeStamped
                        // below can capture them; the window reports the component instance's
                        // creation and modification times as of this lookup.
                        final Date created = componentInstance
                            .getCreated();
                        final Date lastModified = componentInstance
                            .getLastModified();

                        bean.setTimeStamped(new TimeStamped()
                        {
                            public Date getCreated()
                            {
                                return created;
                            }

                            public Date getLastModified()
                            {
                                return lastModified;
                            }
                        });
                        // The bean now holds the composition ID, the object ID, the portlet entity
                        // found through the instance's portlet instance ID, and the timestamps;
                        // the factory wraps it as the public window.
                        portletWindow = PortletModelFactory.getPortletWindow(bean);
                    }
                }

                if (portletWindow != null)
                {
                    // now make sure our window is valid (e.g. the
                    // portletdefinition is still available)
                    final com.ibm.wps.pe.om.window.PortletWindow internPW =
                        ((InternalPortletWindowProvider) portletWindow).getInternalPortletWindow();
                    // If a resource behind the window, such as its portlet definition, has been
                    // deleted, validatePortletWindow throws ResourceDeletedException and the
                    // window is dropped rather than returned.
                    try
                    {
                        ObjectModelUtil.validatePortletWindow(internPW);
                    }
                    catch (ResourceDeletedException e)
                    {
                        if (LOGGER.isLogging(100))
                            LOGGER.text(100, "findByID()", "Exception occurred", e);
                        portletWindow = null;
                    }
                }

                // Runs only for windows that survived validation, so the definition lookup below
                // does not see a window whose resources were reported deleted.
                if (portletWindow != null)
                {
                    // Check permissions
                    final ObjectID portletID =
                        portletModel.getPortletDefinition(portletModel.getPortletEntity(portletWindow)).getObjectID();
                    // The permission is created on the portlet definition's ID, not on the
                    // window's own ID.
                    final Permission permission = acControl.createPermission(Action.VIEW, portletID);
                    if (!acControl.hasPermission(acPrincipal, permission))
                    {
                        if (LOGGER.isLogging(100))
                            LOGGER.text(100, "findByID()", "User {0} has NO permission on Window {1}",
                                new Object[] {
                                    acPrincipal,
                                    portletWindow
                                });

                        portletWindow = null;
                    }
                }
            }
        }
        catch (AuthorizationDataException e)
        {
            // Authorization, backend and model failures are logged at level 100 and not rethrown,
            // so this method does not throw these checked exceptions.
            if (LOGGER.isLogging(100))
                LOGGER.text(100, "findByID()", "Exception occurred", e);
        }

        catch (DataBackendException e)
        {
            if (LOGGER.isLogging(100))
                LOGGER.text(100, "findByID()", "Exception occurred", e);
        }
        catch (ModelException e)
        {
            if (LOGGER.isLogging(100))
                LOGGER.text(100, "findByID()", "Exception occurred", e);
        }

        if (isLogging)
            LOGGER.exit(112, "findByID()", portletWindow);
        return portletWindow;
    }

    /**
     * Returns the ID of the composition that holds the window, which findByID set on the bean from
     * the component instance's composition object ID; a window that does not implement
     * InternalPortletWindowProvider, or a null argument, yields null.
     */
    public ObjectID getContentPageID(PortletWindow portletWindow) throws ModelException
    {
        final boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
            LOGGER.entry(112, "getContentPageID", new Object[]{portletWindow});

        ObjectID objectID = null;
        if (portletWindow instanceof InternalPortletWindowProvider)
        {
            objectID = ((InternalPortletWindowProvider) portletWindow).getInternalPortletWindow().getCompositionId();
        }

        if (isLogging)
            LOGGER.exit(112, "getContentPageID", objectID);
        return objectID;
    }

    /**
     * @see com.ibm.portal.portletmodel.admin.PortletWindowList#findByUniqueName(String)
     */
    public PortletWindow findByUniqueName(String uniqueName)
    {
        try
        {
            // Unlike WebApplicationListImpl, the name is deserialized as a serialized object ID
            // rather than resolved as an assigned unique name; a null ID returns null without
            // calling findByID.
            ObjectID objectID = IdentificationMgr.getIdentification().deserialize(uniqueName);
            return (objectID != null) ? findByID(objectID) : null;
        }
        catch (SerializationException e)
        {
            if (LOGGER.isLogging(100))
                LOGGER.text(100, "findByUniqueName()", "Exception occurred", e);
        }
        // Reached only when deserialization throws SerializationException, which is logged and
        // mapped to null.
        return null;
    }

    /**
     * @see PortletWindowList#getLocator()
     */
    public Locator<PortletWindow> getLocator()
    {
        // The class implements Locator itself, so the list is its own locator.
        return this;
    }
}
