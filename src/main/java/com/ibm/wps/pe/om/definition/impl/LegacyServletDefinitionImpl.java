package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import com.ibm.wps.pe.om.common.impl.PreferenceUtils;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.util.WindowStateConverter;

import java.util.Enumeration;

import org.apache.pluto.om.common.ParameterSet;

/**
 * Servlet definition of a portlet of the legacy portlet API, read from its servlet descriptor:
 * its init parameters, its markups with their legacy modes, its window states and listeners.
 */
public class LegacyServletDefinitionImpl extends ServletDefinitionImpl
{
    private final ParameterSetImpl initParams = new ParameterSetImpl();

    private final ContentTypeSetImpl contentTypes = new ContentTypeSetImpl();

    @Override
    public void _init(final ServletDescriptor descriptor, final WebApplicationDefinition webApp)
    {
        super._init(descriptor, webApp);
        initParams.init(descriptor);
        contentTypes.init(descriptor, false);
    }

    public boolean isActive()
    {
        return iServDesc.isActive();
    }

    public boolean isStandard()
    {
        return false;
    }

    public ContentTypeSet getContentTypeSet()
    {
        return contentTypes;
    }

    public ParameterSet getInitParameterSet()
    {
        return initParams;
    }

    public MetaData getInitParameters()
    {
        return initParams.getMetaData();
    }

    public MetaData getMetaData()
    {
        return initParams.getMetaData();
    }

    /**
     * Legacy portlets keep their settings as init parameters; they have no preferences layer.
     */
    public PortletPreferences getPortletPreferencesLayer()
    {
        return PreferenceUtils.EMPTY_PREFERENCES;
    }

    public boolean supportsPreferenceHierarchies()
    {
        return false;
    }

    /**
     * The window states are stored as a bit pattern in the descriptor.
     */
    public Enumeration getSupportedStates()
    {
        return WindowStateConverter.getWindowStateByBitPattern(iServDesc.getWindowStates());
    }
}
