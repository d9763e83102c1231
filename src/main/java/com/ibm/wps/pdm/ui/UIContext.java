/*
 * Caches one UI context per id, using a static map keyed by the id stored under CONTEXT_ID_KEY in
 * the portlet application settings. When an id is not yet cached, both lookups create a context
 * through UIContextFactory and load it with pullUpdates; later calls return the same cached
 * object. getInstance is synchronized and rejects a missing id, while getAdminInstance returns the
 * cached object cast to UIContextAdmin. Subclasses supply categories, portlet-to-template-group
 * mappings, the default template group, the version and XML output.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.exception.UIContextException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

public abstract class UIContext implements DeepCloneable, Serializable, XMLSerializable
{
    private static final Log log = LogFactory.getLog(UIContext.class);

    public static final String CONTEXT_ID_KEY = "dm_ui_id";
    /**
     * Static, so it is shared by every caller of both lookups. In the shown code entries are only
     * added, never removed.
     */
    protected static Map contextMap = new HashMap();
    public static final String VERSION_KEY = "dm_ui_version";
    public static final String XML_ENCODING = "UTF-8";
    public static final String XML_KEY = "dm_ui";

    /**
     * Reads the same id as getInstance and returns the same cached object. The cast only succeeds
     * if the factory's context class also implements UIContextAdmin.
     */
    public static UIContextAdmin getAdminInstance(PortletRequest request) throws UIContextException
    {
        PortletSettings settings = request.getPortletSettings();
        PortletApplicationSettings appSettings = settings.getApplicationSettings();
        // The id comes from application-level settings, so every portlet that reads the same
        // application settings gets the same context.
        String id = appSettings.getAttribute(UIContext.CONTEXT_ID_KEY);
        if (!contextMap.containsKey(id))
        {
            UIContext context = UIContextFactory.getInstance().newUIContext(id);
            contextMap.put(id,context);
            context.pullUpdates(appSettings);
        }
        return (UIContextAdmin)contextMap.get(id);
    }

    /**
     * Synchronized on the class. For example, a first call with id "a" builds and loads a context,
     * and a second call with "a" returns that same object.
     */
    public static synchronized UIContext getInstance(PortletRequest request) throws UIContextException
    {
        if (log.isEntryExitEnabled())
        {
            log.trace("getInstance",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,"");
        }
        PortletSettings settings = request.getPortletSettings();
        PortletApplicationSettings appSettings = settings.getApplicationSettings();
        String id = appSettings.getAttribute(UIContext.CONTEXT_ID_KEY);
        // Without an id there is no key to cache under, so the method fails with
        // UI_CONTEXT_ID_NOT_FOUND.
        if (id == null)
        {
            throw new UIContextException(UIContextErrorCodes.UI_CONTEXT_ID_NOT_FOUND);
        }
        if (log.isDebugEnabled())
        {
            log.trace("getInstance",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Looking for context with id: " + id);
        }
        if (!contextMap.containsKey(id))
        {
            if (log.isDebugEnabled())
            {
                log.trace("getInstance",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Context does not exist.  Building...");
            }
            UIContext context = UIContextFactory.getInstance().newUIContext(id);
            // The context is loaded before it is cached, so if pullUpdates throws, nothing is
            // stored and the next call tries again.
            context.pullUpdates(appSettings);
            contextMap.put(id,context);
        }
        if (log.isEntryExitEnabled())
        {
            log.trace("getInstance",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,"");
        }
        return (UIContext) contextMap.get(id);
    }

    /**
     * Protected, so instances come only from subclasses such as those the factory builds.
     */
    protected UIContext()
    {
    }

    public abstract void addCategory(Category category);
    public abstract void addPortletMapping(NameValuePair paramMapping, UITemplateGroup templateGroup);
    public abstract void clear();
    public abstract Category getCategory(String categoryName);
    public abstract UITemplateGroup getDefaultUITemplateGroup();
    public abstract String getId();
    public abstract UITemplateGroup getTemplateMapping(PortletRequest request);
    public abstract int getVersion();
    /**
     * The lookups above call this once for each new context.
     */
    public abstract void pullUpdates(PortletApplicationSettings settings) throws UIContextException;
    /**
     * Counterpart of pullUpdates that writes the context back into the application settings.
     */
    public abstract void pushUpdates(PortletApplicationSettings settings) throws UIContextException;
    public abstract void removeCategory(Category category);
    public abstract void removePortletMapping(NameValuePair paramMapping);
    public abstract void setDefaultUITemplateGroup(UITemplateGroup defaultUITemplateGroup) throws UIContextException;
    public abstract void setVersion(int version);
}
