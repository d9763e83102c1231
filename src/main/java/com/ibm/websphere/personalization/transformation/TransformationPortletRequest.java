/*
 * Adapts a plain HttpServletRequest to the personalization portlet-request interface so that
 * transformation code can use it without a real portlet request. Request-level data (attributes,
 * cookies, locale, host, remote user, context path) is read straight from the wrapped request, and
 * the setters for these return false without changing anything. Portlet settings and session
 * lookups depend on the node last passed to setCurrentPortlet. A setting lookup tries the
 * portlet-scoped session key first, then the definition's init parameters, then the entity
 * preferences, then the definition preferences. Each of those sets is cached until the portlet
 * changes. The portal user is read from a request attribute.
 */
package com.ibm.websphere.personalization.transformation;

import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.ResourceContext;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.pluto.om.common.Parameter;
import org.apache.pluto.om.common.ParameterSet;
import org.apache.pluto.om.common.Preference;
import org.apache.pluto.om.common.PreferenceSet;

/**
 * Implementation of PznPortletRequestObjectInterface that is suitable for use
 * within transformations.
 * 
 *         Common portlet request methods are implemented by wrapping a standard
 *         ServletRequest
 * 
 *  
 */

public class TransformationPortletRequest extends
        HttpServletRequestObjectWrapper implements PznPortletRequestObjectInterface
{

    private static final Logger log = LogFactory
            .getLog(PznTransformationTreeModel.class);

    /**
     * Built from this wrapper by PersonalizationContext and handed out unchanged by
     * getRequestContext.
     */
    RequestContext context;

    /**
     * Preference set of the current portlet's entity, loaded on first need in getPortletSetting;
     * null means not loaded yet, or cleared by setCurrentPortlet.
     */
    PreferenceSet editModePrefs = null;

    /**
     * Preference set of the current portlet's definition, the last source getPortletSetting
     * consults; loaded lazily like the other caches.
     */
    PreferenceSet deploymentPrefs = null;

    /**
     * Init parameters of the current portlet's definition, the first non-session source
     * getPortletSetting consults.
     */
    ParameterSet configModePrefs = null;

    RuntimeContext runtimeContext;

    /**
     * Current portlet node; while null, getPortletSetting and findScopedSessionAttribute both
     * return null without reading anything.
     */
    Control portlet = null;

    /**
     * Constructor for TransformationPortletRequest.
     * 
     * @param request
     * @param context
     */
    public TransformationPortletRequest(HttpServletRequest request, RuntimeContext context)
    {
        super(request);
        // The context is built from this wrapper, so super(request) must already have stored the
        // request it reads from.
        this.context = PersonalizationContext.getRequestContext(this);
        this.runtimeContext = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getRuntimeContext()
     */
    public RuntimeContext getRuntimeContext()
    {
        return this.runtimeContext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getRequestContext()
     */
    public RequestContext getRequestContext()
    {
        return this.context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#setCurrentPortlet(java.lang.Object)
     */
    public void setCurrentPortlet(Object node)
    {
        // Any node that is not a Control, including null, clears the current portlet rather than
        // keeping the previous one.
        if (node instanceof Control) this.portlet = (Control) node;
        else this.portlet = null;
        // Clearing the three caches keeps a previous portlet's settings from being returned for
        // the new one; they reload lazily on the next getPortletSetting.
        editModePrefs = null;
        configModePrefs = null;
        deploymentPrefs = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getPortletAttribute(java.lang.String)
     */
    public Object getPortletAttribute(String itemName)
    {
        // portlet attributes are stored on the request, so they are only
        // visible during this request.
        return requestObject.getAttribute(itemName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#setPortletAttribute(java.lang.String,
     *      java.lang.Object)
     */
    public boolean setPortletAttribute(String itemName, Object itemValue)
    {
        // Always reported as successful, since a request attribute set here has no failure path to
        // report.
        boolean success = true;
        // portlet attributes are stored on the request, so they are only
        // visible during this request.
        requestObject.setAttribute(itemName, itemValue);
        return success;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#removePortletAttribute(java.lang.String)
     */
    public void removePortletAttribute(String itemName)
    {
        // portlet attributes are stored on the request, so they are only
        // visible during this request.
        requestObject.removeAttribute(itemName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getPortletAttributeNames()
     */
    public Enumeration getPortletAttributeNames()
    {
        // portlet attributes are stored on the request, so they are only
        // visible during this request.
        return (requestObject.getAttributeNames());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getPortletSetting(java.lang.String)
     */
    public Object getPortletSetting(String itemName)
    {
        Object attr = null;
        // Sources are tried in a fixed order and the first non-null value wins: scoped session
        // attribute, init parameter, entity preference, definition preference. For example, a
        // session value "red" under the scoped key for "color" is returned even when the entity
        // preference "color" holds "blue".
        if (portlet != null)
        {
            attr = findScopedSessionAttribute(itemName);
            if (attr == null)
            {
                if (configModePrefs == null)
                {
                    // If the definition has no init parameter set, the cache stays null and is
                    // queried again on the next call.
                    configModePrefs = portlet.getPortletDefinition().getInitParameterSet();
                }

                if (configModePrefs != null)
                {
                    Parameter param = configModePrefs.get(itemName);
                    if (param != null) attr = param.getValue();
                }
            }
            if (attr == null)
            {
                if (editModePrefs == null)
                {
                    editModePrefs = portlet.getPortletEntity()
                            .getPreferenceSet();
                }
                if (editModePrefs != null)
                {
                    Preference pref = editModePrefs.get(itemName);
                    // Only the first value of a multi-valued preference is returned; a preference
                    // with no values lets the lookup fall through to the next source.
                    Iterator values = pref == null ? null : pref.getValues();
                    if (values != null && values.hasNext())
                    {
                        attr = values.next();
                    }
                }
            }
            if (attr == null)
            {
                if (deploymentPrefs == null)
                {
                    // Definition-level preferences are consulted only when neither the session,
                    // the init parameters nor the entity preferences supplied a value.
                    deploymentPrefs = portlet.getPortletDefinition().getPreferenceSet();
                }
                if (deploymentPrefs != null)
                {
                    Preference pref = deploymentPrefs.get(itemName);
                    Iterator values = pref == null ? null : pref.getValues();
                    if (values != null && values.hasNext())
                    {
                        attr = values.next();
                    }
                }
            }

        }
        // Null when no portlet is set or no source has the name.
        return attr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getPortalUserId()
     */
    public String getPortalUserId()
    {
        // Returns the ID of the user found under the request attribute, or null when no user is
        // stored there.
        User user = (User) getPortalUserObject();
        if (user != null)
        {
            return user.getID();
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getPortalUserObject()
     */
    public Object getPortalUserObject()
    {
        // A non-User value stored under this attribute makes the cast throw ClassCastException.
        return ((User) requestObject.getAttribute("com.ibm.portal.puma.request-user"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getRemoteHost()
     */
    public String getRemoteHost()
    {
        return requestObject.getRemoteHost();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getServerName()
     */
    public String getServerName()
    {
        return requestObject.getServerName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getLocale()
     */
    public Locale getLocale()
    {
        return requestObject.getLocale();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#setLocale(java.util.Locale)
     */
    public boolean setLocale(Locale locale)
    {
        // The wrapped request's locale cannot be changed here, so this returns false and leaves
        // the locale as it is.
        return false;
    }

    /**
     * Given an itemName, searches the scoped session attributes of the
     * current portlet for that value.
     * 
     * <pre>
     * scoped session attributes are stored in the following format:
     *         javax.portlet.p.&lt;portlet.id&gt;?&lt;item.name&gt;
     * </pre>
     * 
     * @param itemName
     * @return Object
     */
    private Object findScopedSessionAttribute(String itemName)
    {
        // Scoped keys need a portlet ID, so without a current portlet there is nothing to look up.
        if (portlet == null) return null; // no scoped session attributes if not
                                          // set for a portlet
        Object attr = null;

        String portletId = null;
        try
        {
            // The portlet's object ID is serialized to its string form for use in the key; on
            // SerializationException portletId stays null and the scoped lookup is skipped.
            portletId = IdentificationMgr.getIdentification().serialize(portlet.getID(), false);
        }
        catch (SerializationException e1)
        {
            // no portlet id, so no scoped lookup
        }
        if (portletId != null)
        {
            // The key joins the ID and name, e.g. ID "abc" and item "color" give
            // "javax.portlet.p.abc?color". HttpServletRequest.getSession() creates a session if
            // none exists.
            attr = requestObject.getSession().getAttribute(
                    "javax.portlet.p." + portletId + "?" + itemName);
        }
        // for showhide, walk the session attribute names without using them
        if (itemName.equals("showhide"))
        {
            Enumeration attributeNames = requestObject.getSession().getAttributeNames();
            while (attributeNames.hasMoreElements())
            {
                String key = (String) attributeNames.nextElement();
            }
        }

        return attr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getSessionAttribute(java.lang.String)
     */
    public Object getSessionAttribute(String itemName)
    {
        Object attr = null;
        try
        {
            // The portlet-scoped value takes precedence over a plain session attribute of the same
            // name.
            attr = findScopedSessionAttribute(itemName);

            if (attr == null)
            {
                // The unscoped fallback through the superclass runs only when the wrapper holds a
                // session object.
                if (sessionObject != null)
                {
                    attr = super.getSessionAttribute(itemName);
                }
            }
        }
        catch (IllegalStateException e) // no usable session
        {
        }
        // An IllegalStateException, for example from an invalidated session, is swallowed, and
        // whatever was found before it (usually null) is returned.
        return attr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getHttpSession()
     */
    public HttpSession getHttpSession()
    {
        // The session object held by the superclass, returned as is; it may be null.
        return sessionObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getRemoteUser()
     */
    public String getRemoteUser()
    {
        return requestObject.getRemoteUser();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#setRemoteUser(java.lang.String)
     */
    public boolean setRemoteUser(String userName)
    {
        // Setting the remote user is not supported on this wrapper; it returns false and the
        // request is unchanged.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getContextPath()
     */
    public String getContextPath()
    {
        return requestObject.getContextPath();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#setContextPath(java.lang.String)
     */
    public boolean setContextPath(String contextPath)
    {
        // The context path comes from the wrapped request and cannot be replaced; false is always
        // returned.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getCookies()
     */
    public Cookie[] getCookies()
    {
        return requestObject.getCookies();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getCookie(java.lang.String)
     */
    public Cookie getCookie(String cookieName)
    {
        // Linear search by exact, case-sensitive name that returns the first match; null when the
        // request has no cookies or none match.
        Cookie cookies[] = getCookies();
        if (cookies != null)
        {
            for (int c = 0; c < cookies.length; c++)
            {
                if (cookies[c].getName().equals(cookieName)) return (cookies[c]);
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#addCookie()
     */
    public boolean addCookie(Cookie cookie)
    {
        // Cookies cannot be added through this wrapper; false is returned and nothing is sent.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getResourceContext()
     */
    public ResourceContext getResourceContext()
    {
        // Goes through getSessionAttribute, so a portlet-scoped "pzn.resource.context" value wins
        // over the plain session value.
        return (ResourceContext) this
                .getSessionAttribute("pzn.resource.context");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getUserPrincipal()
     */
    public String getUserPrincipal()
    {
        // Unlike getPortalUserId, this returns the user's name rather than the ID; null when no
        // user attribute is present.
        User user = (User) getPortalUserObject();
        if (user != null)
        {
            return user.getName();
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.websphere.personalization.PznPortletRequestObjectInterface#setUserPrincipal(java.lang.String)
     */
    public boolean setUserPrincipal(String userPrincipal)
    {
        return false;
    }

}
