/*
 * Wraps a servlet request so that every parameter lookup is answered from the map that
 * _getParameterMap returns, not from the underlying request. Subclasses supply that map either by
 * filling parameterMap or by overriding _getParameterMap. The WindowRequestProvider methods ignore
 * their window argument and give the same answers. Locale comes from the underlying request, and
 * the content type falls back to the run data's mime type.
 */
package com.ibm.wps.engine.pe.wrappers;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.WindowRequestProvider;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class BaseRequestWrapper extends HttpServletRequestWrapper implements WindowRequestProvider {

	/**
	 * Stays null until a subclass assigns it, and every method below treats null as having no
	 * parameters.
	 */
	protected Map parameterMap = null;
	
	private static final Enumeration emptyEnumeration = Collections.enumeration(Collections.EMPTY_LIST);

	public BaseRequestWrapper(HttpServletRequest request) {
		super(request);
	}

	public String getParameter(String parameterName) {
        Map parameterMap = _getParameterMap();
        if (parameterMap != null) {
            String[] values = (String[]) parameterMap.get(parameterName);
    		// Only the first value of a multi-valued parameter is returned.
    		if (values != null)
    			return values[0];
        }
		return null;
	}

	public String[] getParameterValues(String parameterName) {
        Map parameterMap = _getParameterMap();
        if (parameterMap != null) {
            return (String[]) parameterMap.get(parameterName);
        }
		return null;
	}

	public Enumeration getParameterNames() {
        Map parameterMap = _getParameterMap();
        if (parameterMap != null) {
            Set keys = parameterMap.keySet();
            // The names are copied into a Vector, so the returned enumeration does not follow
            // later changes to the map.
            Vector vector = new Vector();
            vector.addAll(keys);
            return vector.elements();
        }
		return emptyEnumeration;
	}

	public Map getParameterMap() {
        Map parameterMap = _getParameterMap();
        if (parameterMap != null) {
		    // The map itself is returned, not a copy.
		    return parameterMap;
        }
		return Collections.EMPTY_MAP;
	}

    public String getContentType() {
        return _getContentType();       
    }

    // WindowRequestProvider

    public Locale getLocale(PortletWindow portletWindow) {
        return getRequest().getLocale();
    }

    public Enumeration getLocales(PortletWindow portletWindow) {
        return getRequest().getLocales();
    }

    public Map getParameterMap(PortletWindow portletWindow) {
        return getParameterMap();
    }

    public String getContentType(PortletWindow portletWindow) {
        return _getContentType();
    }

    protected Map _getParameterMap() {
        return parameterMap;
    }

    // falls back to the mime type of the run data if the request has no content type
    protected String _getContentType() {
        String contentType = getRequest().getContentType();
        if (contentType != null) return contentType;
        RunData runData = RunData.from(getRequest());
        return runData.getMimeType();
    }
}
