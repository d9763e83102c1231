package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ControllerObjectAccess;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.legacy.om.common.ParameterSetCtrl;
import com.ibm.wps.pe.pc.legacy.om.definition.PortletApplicationDefinitionCtrl;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.ListenerConverter;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletApplicationSettings;

/**
 * The settings of the concrete portlet application a portlet belongs to, read from and stored in
 * the parameters of the portlet application definition. As with the portlet settings, changes are
 * allowed only in configure mode unless the configuration or the portlet's listeners lift that
 * restriction, and they are kept locally until {@link #store()}.
 */
public class PortletApplicationSettingsImpl implements PortletApplicationSettings
{
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletApplicationSettingsImpl.class);

    /** Access restriction (settings only in configure mode), default is true, as for the portlet settings */
    private static final boolean RESTRICT_ACCESS = Config.getParameters().getBoolean("portletcontainer.restrict.dataaccess", true);

    /** The portlet whose application's settings these are */
    private final PortletDefinition portletDefinition;

    /** The settings, loaded on first write; null until then */
    private HashMap attributes = null;

    /** True if the settings changed since they were loaded or stored */
    private boolean isDirty = false;

    public PortletApplicationSettingsImpl(final PortletDefinition portletDefinition)
    {
        this.portletDefinition = portletDefinition;
    }

    public void setAttribute(String name, String value) throws AccessDeniedException
    {
        if (!isAllowed())
            throw new AccessDeniedException();
        init();
        attributes.put(name, value);
        isDirty = true;
    }

    public String getAttribute(String name)
    {
        if (attributes != null)
            return (String)attributes.get(name);
        return (String)getParameterSetCtrl().getAsMap().get(name);
    }

    public Enumeration getAttributeNames()
    {
        init();
        return Collections.enumeration(attributes.keySet());
    }

    public void removeAttribute(String name) throws AccessDeniedException
    {
        if (!isAllowed())
            throw new AccessDeniedException();
        init();
        attributes.remove(name);
        isDirty = true;
    }

    public void store() throws AccessDeniedException, IOException
    {
        if (!isAllowed())
            throw new AccessDeniedException();
        if (isDirty)
        {
            getParameterSetCtrl().setAsMap(attributes);
            PortletApplicationDefinitionCtrl applicationCtrl = (PortletApplicationDefinitionCtrl)ControllerObjectAccess
                    .get(getApplicationDefinition());
            applicationCtrl.store();
            isDirty = false;
            if (logger.isLogging(112))
                logger.text(112, "store", "stored application settings of " + portletDefinition.getName());
        }
    }

    private PortletApplicationDefinition getApplicationDefinition()
    {
        return (PortletApplicationDefinition)portletDefinition.getPortletApplicationDefinition();
    }

    private ParameterSetCtrl getParameterSetCtrl()
    {
        return (ParameterSetCtrl)ControllerObjectAccess.get(getApplicationDefinition().getParameterSet());
    }

    /**
     * Loads the settings into the local map, once.
     */
    private void init()
    {
        if (attributes == null)
            attributes = new HashMap(getParameterSetCtrl().getAsMap());
    }

    /**
     * The rule of the portlet settings: access is granted when the restriction is switched off,
     * when the portlet's listeners ask to ignore the mode, or in configure mode.
     */
    private boolean isAllowed()
    {
        if (!RESTRICT_ACCESS)
            return true;
        if (ListenerConverter.isIgnoreModeToStoreData(portletDefinition.getServletDefinition()
                .getListeners()))
            return true;
        Portlet.Mode mode = (Portlet.Mode)ThreadAttributesManager.getAttribute("com.ibm.wps.portletcontainer.Portlet.Mode");
        return mode == Portlet.Mode.CONFIGURE;
    }
}
