/*
 * Request wrapper that answers every servlet parameter query from a map chosen by a subclass
 * instead of the container's own parameters. All four parameter getters go through the protected
 * _getParameterMap hook, which by default returns the parameterMap field. Subclasses either fill
 * that field in their constructor or override the hook. The per-window methods of
 * WindowRequestProvider ignore the window argument and delegate to the wrapped request or to the
 * same helpers. The content type comes from the wrapped request or, when that is absent, from the
 * client's CC/PP profile.
 */
package com.ibm.wps.engine.pe.wrappers;

import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.WindowRequestProvider;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class BaseRequestWrapper extends HttpServletRequestWrapper implements WindowRequestProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Widgets 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";



    /**
     * The parameter map for the portlet being processed.
     */
    protected Map parameterMap = null;

    public BaseRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BaseRequestWrapper.actionRequestWrapperClass == null ? (BaseRequestWrapper.actionRequestWrapperClass = loadClass("com.ibm.wps.engine.pe.wrappers.ActionRequestWrapper")) : BaseRequestWrapper.actionRequestWrapperClass);

    /**
     * One shared instance is enough because an enumeration over an empty list has nothing to
     * consume, so every caller sees it as empty.
     */
    private static final Enumeration emptyEnumeration = Collections.enumeration(Collections.EMPTY_LIST);



    /* (non-Javadoc)
     * @see javax.servlet.ServletRequest#getParameter(java.lang.String)
     */
    public String getParameter(String name) {
        // Values are stored as String arrays, as in the servlet parameter map. Only the first
        // value is returned, and a missing map or name gives null.
        Map params = (Map) _getParameterMap();

        if (params != null) {
            String paramSet[] = (String[]) params.get(name);
            if (paramSet != null)
                return paramSet[0];
        }

        return null;
    }


    /* (non-Javadoc)
     * @see javax.servlet.ServletRequest#getParameterValues(java.lang.String)
     */
    public String[] getParameterValues(String name) {
        Map params = (Map) _getParameterMap();

        if (params != null) {
            return (String[]) params.get(name);
        }

        return null;
    }


    /* (non-Javadoc)
     * @see javax.servlet.ServletRequest#getParameterNames()
     */
    public Enumeration getParameterNames() {
        Map params = (Map) _getParameterMap();

        if (params != null) {
            Set keySet = params.keySet();
            // The keys are copied into a new Vector, so the enumeration is a snapshot and later
            // changes to the map do not disturb it.
            Vector v = new Vector();
            v.addAll(keySet);
            return v.elements();
        }

        return emptyEnumeration;
    }


    /* (non-Javadoc)
     * @see javax.servlet.ServletRequest#getParameterMap()
     */
    public Map getParameterMap() {
        // Returns the live map, not a copy, so a caller that changes it changes what every getter
        // above sees. With no map, an immutable empty map is returned.
        Map map = (Map) _getParameterMap();
        if (map != null) {
            return map;
        }
        return Collections.EMPTY_MAP;
    }



    /* (non-Javadoc)
     * @see javax.servlet.ServletRequest#getContentType()
     */
    public String getContentType() {
        return _getContentType();
    }





    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.information.WindowRequestProvider#getLocale(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public Locale getLocale(PortletWindow pWin) {
        // Locale handling is not per window: the wrapped request's values are returned for any
        // pWin.
        return getRequest().getLocale();
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.information.WindowRequestProvider#getLocales(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public Enumeration getLocales(PortletWindow pWin) {
        return getRequest().getLocales();
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.information.WindowRequestProvider#getParameterMap(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public Map getParameterMap(PortletWindow pWin) {
        return getParameterMap();
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.information.WindowRequestProvider#getContentType(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public String getContentType(PortletWindow pWin) {
        return _getContentType();
    }



    /**
     * This is the single point through which all parameter getters read; overriding it changes the
     * source of parameters for the whole wrapper.
     */
    protected Map _getParameterMap() {
        return parameterMap;
    }


    protected String _getContentType() {
        String contentType = getRequest().getContentType();
        if (contentType != null) {
            return contentType;
        }

        // Fall back to the accepted MIME type from the client's CC/PP profile.
        RunData rd = RunData.from(getRequest());
        // The profile is built from the request that RunData holds for the wrapped request, and
        // its CcppAccept attribute is returned as the MIME type.
        ProfileFactory factory = ProfileFactory.getInstance();
        Profile readProfile = factory.newProfile(rd.getRequest());
        String mimeType = CcppUtils.readStringAttribute("CcppAccept", readProfile);

        return mimeType;
    }


    /**
     * Iterates through all of the parameters attached to a particular portlet window and adds them to the supplied
     * <code>Map</code>.<br>
     * Supplying a <code>Map</code> enables us to reuse this method for the <code>String[]</code>s we use during
     * Action&Render.
     * 
     * @param stack the map the parameters are added to
     * @param portletAcc the accessor of the portlet whose parameters are read
     * @return the supplied map
     */
    protected Map initParams(Map stack, PortletAccessor portletAcc) {
        // The tracing branch reads the accessor's parameters a second time only to log each
        // name/value pair; it does not change the result.
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "initParams()");

            Map temp = portletAcc.getParameters();
            Iterator i = temp.entrySet().iterator();
            while (i.hasNext())
            {
                Map.Entry e = (Map.Entry) i.next();
                String name = (String) e.getKey();
                String [] values = (String[]) e.getValue();

                for (int j = 0; j < values.length; j++)
                {
                    LOGGER.text(112, "initParams()", "Detected parameter: (" + name + ", " + values[j] + ")");
                }
            }
        }

        // Entries overwrite keys already in stack. The same map object is returned, so callers can
        // chain further putAll calls on it.
        stack.putAll(portletAcc.getParameters());

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "initParams()");
        }
        return stack;
    }



    static Class actionRequestWrapperClass;

    /**
     * Same lazy class lookup as in ActionRequestWrapper. The checked ClassNotFoundException
     * becomes a NoClassDefFoundError carrying it as the cause, so the lookup can run inside the
     * static LOGGER initializer.
     */
    static Class loadClass(String className) {

        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfex)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfex);
        }
    }
}
