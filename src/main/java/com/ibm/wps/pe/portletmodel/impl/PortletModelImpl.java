/*
 * Maps the portal model's windows, entities, definitions, portlets and web applications onto the
 * internal object model and wraps the results through PortletModelFactory. Each step goes one link
 * down the chain window, entity, definition, servlet, web application. Each argument must be one
 * of this model's internal provider wrappers, and a missing link at any step gives null instead of
 * an exception. The preferences hierarchies are built by the factory with this model passed in.
 */
package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.wps.model.portlet.InternalPortletDefinitionProvider;
import com.ibm.wps.model.portlet.InternalPortletEntityProvider;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.model.portlet.InternalServletDefinitionProvider;
import com.ibm.wps.pe.om.InternalPortletModel;

/**
 * The portlet model of a subject: the portal model's view of the object model. A layout
 * control's window is its own object model window; the entity, definition, portlet and web
 * application of each are those that the object model window, entity, definition and servlet
 * hand on, each wrapped by the {@link PortletModelFactory}.
 */
public class PortletModelImpl implements InternalPortletModel
{
    /** the subject whose portlet model this is, or null */
    protected final ObjectID subjectID;

    /**
     * The subject id is only stored here; the lookups below do not read it.
     */
    public PortletModelImpl(ObjectID subjectID)
    {
        this.subjectID = subjectID;
    }

    /**
     * A control that is not an internal window provider yields null, not an exception.
     */
    public PortletWindow getPortletWindow(LayoutControl control) throws ModelException
    {
        final com.ibm.wps.pe.om.window.PortletWindow window = getInternalPortletWindow(control);
        return window == null ? null : PortletModelFactory.getPortletWindow(window);
    }

    public PortletEntity getPortletEntity(PortletWindow portletWindow) throws ModelException
    {
        // A window from outside this model gives a null internal window, so the result is null.
        final com.ibm.wps.pe.om.window.PortletWindow window = getInternalPortletWindow(portletWindow);
        final com.ibm.wps.pe.om.entity.PortletEntity entity = window == null ? null : window.getPortletEntity();
        return entity == null ? null : PortletModelFactory.getPortletEntity(entity);
    }

    public PortletEntity getParentPortletEntity(PortletEntity portletEntity) throws ModelException
    {
        // Unlike the window lookups, this cast requires the entity to be an
        // InternalPortletEntityProvider and throws ClassCastException otherwise; an entity with no
        // parent yields null.
        final com.ibm.wps.pe.om.entity.PortletEntity parent =
            ((InternalPortletEntityProvider) portletEntity).getInternalPortletEntity().getParent();
        return parent == null ? null : PortletModelFactory.getPortletEntity(parent);
    }

    public PortletDefinition getPortletDefinition(PortletWindow portletWindow) throws ModelException
    {
        // Going through getPortletEntity means a foreign window or a window without an entity ends
        // in null instead of a cast failure.
        final PortletEntity entity = getPortletEntity(portletWindow);
        return entity == null ? null : getPortletDefinition(entity);
    }

    public PortletDefinition getPortletDefinition(PortletEntity portletEntity) throws ModelException
    {
        // The entity must be an InternalPortletEntityProvider; an entity with no definition gives
        // null.
        final com.ibm.wps.pe.om.definition.PortletDefinition definition =
            ((InternalPortletEntityProvider) portletEntity).getInternalPortletEntity().getPortletDefinition();
        return definition == null ? null : PortletModelFactory.getPortletDefinition(definition);
    }

    public Portlet getPortlet(PortletDefinition portletDefinition) throws ModelException
    {
        // The definition must be an InternalPortletDefinitionProvider; its servlet definition is
        // what the factory wraps as the Portlet.
        final com.ibm.wps.pe.om.definition.ServletDefinition servlet =
            ((InternalPortletDefinitionProvider) portletDefinition).getInternalPortletDefinition().getServletDefinition();
        return servlet == null ? null : PortletModelFactory.getPortlet(servlet);
    }

    public WebApplication getWebApplication(Portlet portlet) throws ModelException
    {
        // The portlet must be an InternalServletDefinitionProvider, so only Portlets from
        // getPortlet are accepted.
        final com.ibm.wps.pe.om.definition.WebApplicationDefinition webApplication =
            ((InternalServletDefinitionProvider) portlet).getInternalServletDefinition().getWebApplicationDefinition();
        return webApplication == null ? null : PortletModelFactory.getWebApplication(webApplication);
    }

    public PortletPreferences getPreferencesHierarchy(PortletEntity portletEntity) throws ModelException
    {
        // This model is passed along so the hierarchy can follow links such as entity to parent or
        // definition through these same methods.
        return PortletModelFactory.getPortletPreferencesHierarchy(portletEntity, this);
    }

    public PortletPreferences getPreferencesHierarchy(PortletDefinition portletDefinition) throws ModelException
    {
        return PortletModelFactory.getPortletPreferencesHierarchy(portletDefinition, this);
    }

    public Locator getPortletEntityLocator()
    {
        // Each call returns a new locator instance.
        return new PortletEntityLocatorImpl();
    }

    /**
     * @return the object model window of a layout control or of a window of this model, else null
     */
    private static com.ibm.wps.pe.om.window.PortletWindow getInternalPortletWindow(Object window)
    {
        // instanceof is false for null, so a null argument also yields null.
        return window instanceof InternalPortletWindowProvider
            ? ((InternalPortletWindowProvider) window).getInternalPortletWindow() : null;
    }
}
