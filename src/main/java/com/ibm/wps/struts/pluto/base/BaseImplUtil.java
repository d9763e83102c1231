/*
 * Static helpers that connect a portlet layer to the portal's portlet and servlet objects and find
 * the resources it includes. setup stores the current request, response and config as thread
 * attributes. The getCurrent getters, createPseudoResponse and getNamescope read them back, so
 * setup must run first on the handling thread. Conversion methods reach the servlet request,
 * response, session, config and context behind portlet objects through PortletUtils. Parameter
 * helpers act only on IStrutsPortletRequestWrapper instances, such as those built by
 * createPortletRequestWrapper. findFile and include take the first candidate path from a
 * ClientPathDispenser that exists on disk, and encode and decode form a reversible '!'-escape of a
 * few URL-sensitive characters.
 */
package com.ibm.wps.struts.pluto.base;

import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.std.core.InternalPortletSession;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.pluto.portlet.PortletRequestWrapper;

public class BaseImplUtil {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2002 - All Rights reserved.";
    /**
     * The escape marker written by encode and searched for by decode. It is also the first entry
     * of s_invalidCharacters, so a literal '!' in the input is itself escaped and decode never
     * mistakes plain text for an escape.
     */
    private static final char ENCODE_DELIMITER_CHAR = '!';
    /**
     * Servlet context attribute name read by getWelcomeFileList, whose value may be a Vector or
     * any other List.
     */
    private static final String WELCOME_FILE_KEY = "com.ibm.ws.webcontainer.config.WelcomeFileList";
    /**
     * This is a static array that contains any characters that need to be encoded.
     */
    private static final char[] s_invalidCharacters = { ENCODE_DELIMITER_CHAR /** Encode the escape char */, '/', '&',
            '?', ' ', '+' };

    /**
     * Shared by every method. Most calls are guarded by isLogging(TRACE), so message strings are
     * only built when tracing is on.
     */
    static private BaseTraceLogger s_traceLogger = new BaseTraceLogger(BaseImplUtil.class);
    /**
     * Parallel to s_invalidCharacters: entry i holds the lowercase hex code of character i, filled
     * once by the static block. encode writes these codes and decode matches against them, so both
     * arrays must keep the same order and length.
     */
    static private String s_hex_codes[] = null;    
    
    static {
        s_hex_codes = new String[s_invalidCharacters.length];
        // Values below 16 are padded to two digits because decode always reads exactly two
        // characters after the delimiter. No listed character is below 16, so every code comes
        // straight from Integer.toHexString, e.g. '/' (47) gives "2f" and ' ' (32) gives "20".
        for (int i = 0; i < s_hex_codes.length; i++)
            s_hex_codes[i] = ((s_invalidCharacters[i] < 16) ? "0" : "") + Integer.toHexString(s_invalidCharacters[i]);
    }

    /**
     * Method setup.
     * @param request
     * @param response
     * @param config
     */
    public static void setup(PortletRequest request, PortletResponse response, PortletConfig config) {
        // Stores the three objects under fixed keys that the getCurrent getters and the methods
        // built on them read back. setup must therefore run before any of those calls, and a later
        // call replaces the earlier objects.
        ThreadAttributesManager.setAttribute("portlet_request", request);
        ThreadAttributesManager.setAttribute("portlet_response", response);
        ThreadAttributesManager.setAttribute("portlet_config", config);
    }

    /**
     * Method getPortletResponse.
     * @param request
     * @return PortletResponse
     */
    public static PortletResponse getPortletResponse(HttpServletRequest request) {
        // The servlet request argument is not consulted; the result is whatever setup last stored
        // under "portlet_response".
        return getCurrentPortletResponse();
    }

    /**
     * Method getPortletRequest.
     * @param request
     * @return PortletRequest
     */
    public static PortletRequest getPortletRequest(HttpServletRequest request) {
        // The servlet request argument is not consulted; the result is whatever setup last stored
        // under "portlet_request".
        return getCurrentPortletRequest();
    }

    /**
     * @return PortletResponse
     */
    public static PortletResponse getCurrentPortletResponse() {
        // Casts the value setup stored under this key; without an earlier setup the result is
        // whatever the attribute manager holds for it.
        return (PortletResponse) ThreadAttributesManager.getAttribute("portlet_response");
    }

    /**
     * @return PortletRequest
     */
    public static PortletRequest getCurrentPortletRequest() {
        // Reads the same key that setup writes first.
        return (PortletRequest) ThreadAttributesManager.getAttribute("portlet_request");
    }

    /**
     * Add a collection of parameters into the request.
     * @param request
     *            Portlet Request
     * @param newParametersMap
     *            Parameters to add to the request.
     */
    public static void addParameters(PortletRequest request, Map newParametersMap) {
        // Only an IStrutsPortletRequestWrapper can take new parameters. For any other request type
        // the map is ignored and the call only traces.
        final String methodName = "addParameters";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);            
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Request object is a " + request.getClass().getName());
        }
        if (request instanceof IStrutsPortletRequestWrapper ) {
            IStrutsPortletRequestWrapper requestWrapper = (IStrutsPortletRequestWrapper) request;
            Iterator parmIterator = newParametersMap.keySet().iterator();
            while (parmIterator.hasNext()) {
                // Keys are cast to String, so a non-String key throws ClassCastException after
                // earlier entries have already been added.
                String parmName = (String) parmIterator.next();

                Object objectValue = newParametersMap.get(parmName);
                // Null values are skipped, a String[] is added as a multi-valued parameter and a
                // String as a single value. Any other value type is ignored, e.g. {"a" ->
                // {"1","2"}, "b" -> "3", "c" -> 4} adds a and b but not c.
                if (objectValue != null) {
                    String[] parmValues = null;
                    if (objectValue instanceof String[]) {                        
                        // Handle a String array value
                        requestWrapper.addParameters(parmName, (String[])objectValue);
                        continue;
                    }
                    else if (objectValue instanceof String) {
                        requestWrapper.addParameter(parmName,(String) objectValue);
                    }
                 
                }
            }
        }
        
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);            
        }
    }

    /**
     * Remove a parameter from a portlet request.
     * @param request
     *            Portlet Request object to be adjusted.
     * @param parameter
     *            name of the parameter to remove
     */
    public static void removeParameter(PortletRequest request, String parameter) {
        String methodName = "removeParameter";
      
        // Other request types are left unchanged, because only the wrapper supports removing
        // parameters.
        if (request instanceof IStrutsPortletRequestWrapper ) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Use the WpsStrutsRequestWrapper.removeParameter");
            }
            IStrutsPortletRequestWrapper requestWrapper = (IStrutsPortletRequestWrapper) request;           
            requestWrapper.removeParameter(parameter);
        }
    }

    /**
     * Trace-only dump of the request's attribute names, each with its class and value, or "(null)"
     * when the value is null. The caller argument is not used, and any exception is logged and
     * swallowed so tracing cannot break request handling.
     */
    public static void printRequestAttributes(String caller, PortletRequest request) {
        String methodName = "printRequestAttributes";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            try {

                Enumeration attrs = request.getAttributeNames();

                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                // getAttributeNames is checked for null here, so a request returning no
                // enumeration logs only entry and exit.
                if (attrs != null) {
                    while (attrs.hasMoreElements()) {
                        String name = (String) attrs.nextElement();
                        Object object = request.getAttribute(name);
                        if (object == null) {
                            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, name + " (null)");
                            continue;
                        }
                        s_traceLogger.text(
                            BaseTraceLogger.TRACE,
                            methodName,
                            name
                                + " of class:"
                                + object.getClass().getName()
                                + ", value is "
                                + object);
                    }
                }
                s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

            }
            catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print request attributes", ex);
            }
        }
    }

    /**
     * Logs each parameter as a "name: x value(s): a, b" line; nothing runs unless TRACE logging is
     * on, and exceptions are logged rather than thrown.
     */
    public static void printRequestParameters(String caller, PortletRequest request) {
        String methodName = "printRequestParameters";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            try {
                Enumeration parms = request.getParameterNames();
                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "request is " + request);
                while (parms.hasMoreElements()) {
                    String name = (String) parms.nextElement();
                    String[] values = request.getParameterValues(name);
                    String print = "name: " + name + " value(s): ";
                    for (int index = 0; index < values.length; index++) {
                        print = print + values[index];                      
                        // The separator goes only between values, so a single value "a" prints as
                        // "value(s): a" with no trailing comma.
                        if (index < values.length - 1) {
                            print = print + ", ";
                        }
                    }
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, print);
                }
            }
            catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }
        }
    }

    /**
     * Trace-only dump of the portlet session's attributes as "name: ... value: ..." lines. The
     * no-argument getPortletSession() creates a session when none exists, so enabling tracing can
     * start a session.
     */
    public static void printSessionAttributes(String caller, PortletRequest request) {
        String methodName = "printSessionAttributes";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            try {
                
                PortletSession session = request.getPortletSession();
                Enumeration parms = session.getAttributeNames();
                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "caller: " + caller + " - start...");
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "session is " + session);
                s_traceLogger.text(BaseTraceLogger.TRACE,methodName," HttpServletSession" );
                while (parms.hasMoreElements()) {
                    String name = (String) parms.nextElement();
                    Object value = session.getAttribute(name);
                    String print = "name: " + name + " value: " + value.toString();
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, print);
                }
                
                s_traceLogger.text(BaseTraceLogger.TRACE,methodName," PortletSession" );
                
                // PortletSession
                if (request instanceof PortletRequest ) {
                    PortletSession pSession = request.getPortletSession();
                    parms = pSession.getAttributeNames();                  
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "session is " + pSession);
                    while (parms.hasMoreElements()) {
                        String name = (String) parms.nextElement();
                        Object value = pSession.getAttribute(name);
                        String print = "name: " + name + " value: " + value.toString();
                        s_traceLogger.text(BaseTraceLogger.TRACE, methodName, print);
                    }
                    s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
                }   
                
            }
             catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }
        }
    }

    /**
     * Trace-only dump of servlet context attributes for the named caller. A null context is
     * reported in the log instead of throwing.
     */
    public static void printServletAttributes(String caller, ServletContext context) {
        String methodName = "printServletAttributes";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            try {
                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "for caller: " + caller);
                if (context != null) {
                    Enumeration attrs = context.getAttributeNames();
                    while (attrs.hasMoreElements()) {
                        String name = (String) attrs.nextElement();
                        Object object = context.getAttribute(name);
                        String className = object == "null" ? null : object.getClass().getName();
                        if (className == null) {
                            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, name + " of class:" + className);
                            continue;
                        }
                        s_traceLogger.text(BaseTraceLogger.TRACE, methodName, name + " of class:" + className + ", value is " + object);
                    }
                }
                else {
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "servletContext is null");
                }
                s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
            }
            catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }
        }
    }

    /**
     * Only the caller is logged; no header values are read.
     */
    public static void printRequestHeaders(String caller, PortletRequest request) {
        String methodName = "printRequestHeaders";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {

            try {
                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "caller: " + caller);

                s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

            }
            catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }
        }
    }

    /**
     * Copies every attribute with a non-null value into a new HashMap. Adding or removing map
     * entries does not change the request, and a request with no attributes gives an empty map.
     */
    public static Map getAttributes(PortletRequest request) {
        Map parmMap = new HashMap();
        Enumeration attributeNames = request.getAttributeNames();
        while (attributeNames.hasMoreElements()) {
            String attName = (String) attributeNames.nextElement();
            Object attValue = request.getAttribute(attName);

            if (attValue != null) {
                parmMap.put(attName, attValue);
            }
        }
        return parmMap;
    }

    /**
     * Extracts the servlet request from the portlet request
     * @param portletRequest
     * @return HttpServletRequest
     */
    public static HttpServletRequest getHttpServletRequest(PortletRequest portletRequest) {
        String methodName = "getHttpServletRequest";
         if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {   
             s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
         }
        // Stays null if neither attempt below yields a servlet request, so callers must handle a
        // null result.
        HttpServletRequest servletRequest = null;
        InternalPortletRequest internalPortletRequest;
        try {            
            // First attempt: PortletUtils resolves the container's internal request directly. A
            // ClassCastException means the request is another implementation, such as a wrapper.
            internalPortletRequest = PortletUtils.getInternalRequest(portletRequest);
            servletRequest = internalPortletRequest.getHttpServletRequest();
            
        }catch(ClassCastException ex) {
        	
        	  if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {            
        	      s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "class cast exception, try the getRequest");
        	  }
        	 // The fallback unwraps one PortletRequestWrapper layer and retries; any failure there
        	 // leaves the result null. Exceptions other than ClassCastException from the first
        	 // attempt reach the caller.
        	 if( portletRequest instanceof PortletRequestWrapper){
        	 
        	          try {
        		          PortletRequest pRequest = (PortletRequest)((PortletRequestWrapper)portletRequest).getRequest();
        		          internalPortletRequest = PortletUtils.getInternalRequest(pRequest);
        	              servletRequest = internalPortletRequest.getHttpServletRequest();    
        	              
        	      }catch(Exception exc) {
        	    	      //when we can't get the InternalPortletRequest from  portlet request wrapper
        	    	  
        	      }
        	 }
        }
        
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {            
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
        return servletRequest;
    }

    public static HttpServletResponse getHttpServletResponse(PortletResponse response) {
        String methodName = "getHttpServletResponse";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        HttpServletResponse servletResponse = null;
        // There is no wrapper fallback here, unlike getHttpServletRequest, so the response must be
        // one PortletUtils can resolve itself.
        InternalPortletResponse internalPortletResponse = PortletUtils.getInternalResponse(response);
        return internalPortletResponse.getHttpServletResponse();
    }

    public static HttpSession getHttpSession(PortletSession portletSession) {
        String methodName = "getHttpSession";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }

        HttpSession session = null;

        // Same direct PortletUtils lookup as for the response, with no wrapper fallback.
        InternalPortletSession internalPortletSession = PortletUtils.getInternalSession(portletSession);

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
        return internalPortletSession.getHttpSession();
    }

    /**
     * Return the servlet configuration object.
     * @param config
     *            the portlet configuration object
     */
    public static ServletConfig getServletConfig(PortletConfig config) {

        ServletConfig servletConfig = null;
        // Goes through the container's internal config to reach the servlet config behind the
        // portlet.
        servletConfig = PortletUtils.getInternalConfig(config).getServletConfig();
        return servletConfig;

    }

    public static ServletContext getServletContext(PortletContext pContext) {

        ServletContext sContext = null;
        // Same pattern for the context: internal portlet context first, then its servlet context.
        sContext = PortletUtils.getInternalContext(pContext).getServletContext();
        return sContext;
    }

    public static Map getParameterMap(PortletRequest request) {
        Map map = null;
        // Returns null for any request that is not an IStrutsPortletRequestWrapper, so callers
        // must check before using the map.
        if (request instanceof IStrutsPortletRequestWrapper ) {
            IStrutsPortletRequestWrapper wrapperRequest = (IStrutsPortletRequestWrapper) request;
            map = wrapperRequest.getAttributeParameterMap();
        }
        return map;
    }

    public static void setParameterMap(PortletRequest request, Map parmMap) {
        // For non-wrapper requests the map is dropped. Paired with getParameterMap, this lets a
        // caller save and later restore a wrapper's map.
        if (request instanceof IStrutsPortletRequestWrapper) {
            IStrutsPortletRequestWrapper wrapperRequest = (IStrutsPortletRequestWrapper) request;
            wrapperRequest.setAttributeParameterMap(parmMap);
        }
    }

    /**
     * Return the portlet response of the current thread in place of a pseudo response.
     * @param request 
     *            Portlet Request  
     * @param beginPage
     *            not used
     * @return PortletResponse
     */
    public static PortletResponse createPseudoResponse(PortletRequest request, boolean beginPage) {
        
        // Both arguments are ignored and no new response is built, so the result depends entirely
        // on an earlier setup call.
        return  getCurrentPortletResponse();
    }

    /**
     * Wrap a portlet response object with the Struts specific wrapper.
     * @param response
     *            The portlet response to be wrapper
     * @return PortletResponse
     */
    public static PortletResponse wrapPortletResponse(PortletResponse response, PortletRequest request) {
        String methodName = "wrapPortletResponse";
        PortletResponse portletResponse = response;
        if (response instanceof WpsStrutsRenderRequestWrapper
            || response instanceof WpsStrutsActionRequestWrapper) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "We already have an WpsStrutsRequestWrapper");
            }
            portletResponse = response;
        }
        else {
            // Render responses get WpsStrutsRenderResponseWrapper and action responses get
            // WpsStrutsActionResponseWrapper, each also holding the request. Any other response
            // type is returned unchanged.
            if (response instanceof RenderResponse) {
                portletResponse = new WpsStrutsRenderResponseWrapper((RenderResponse) response, request);
            }
            else if (response instanceof ActionResponse) {
                portletResponse = new WpsStrutsActionResponseWrapper((ActionResponse) response, request);
            }
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {            
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }        
        return portletResponse;
    }

    /**
     * For the context root, just return the portlet application name.
     */
    public static String getContextRoot(PortletConfig portletConfig) {
        // The value is the portlet application's context name, not a path taken from a request
        // URL.
        PortletContext portletContext = portletConfig.getPortletContext();
        return portletContext.getPortletContextName();
    }

    /**
     * Return the server name of the portlet request.
     */
    public static String getHost(PortletRequest portletRequest) {
        String methodName = "BaseImplUtil.getHost()";
        // Host name only, without scheme or port.
        return portletRequest.getServerName();
    }

    /**
     * Set a collection of attributes on the request.
     * @param request
     *            Portlet Request
     * @param map
     *            Attributes to set on the request.
     */
    public static void setAttributes(PortletRequest request, Map map) {
        // Keys are cast to String, and attributes not named in the map are untouched. A null value
        // leaves the attribute removed, since the Portlet API treats setAttribute with null as
        // removal.
        Iterator attIterator = map.keySet().iterator();
        while (attIterator.hasNext()) {
            String attName = (String) attIterator.next();
            Object objectValue = map.get(attName);
            // Removing first makes each name end up holding only the new value.
            request.removeAttribute(attName);
            request.setAttribute(attName, objectValue);
        }
    }

    /**
     * Set a portlet session attribute, or remove it when the value is null.
     * @param request
     * @param attributeName
     * @param value
     */
    public static void setSessionAttribute(PortletRequest request, String attributeName, Object value) {
        String methodName = "setSessionAttribute";
        try {
            PortletSession session = null;
            // getPortletSession() with no argument creates a session when none exists, so this
            // call can start one.
            session = request.getPortletSession();
            if (session != null) {              
                // A null value removes the attribute rather than storing null. Any exception, for
                // example from an invalidated session, is only traced and leaves the attribute
                // unchanged.
                if (value != null) {
                    session.setAttribute(attributeName, value);
                }
                else {
                    session.removeAttribute(attributeName);
                }
            }
        }
        catch (Exception exc) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "exception", exc);
            }
        }
    }
    
    /**
     * Replace each invalid character with the delimiter followed by its two hex digits.
     * @param orig
     * @param request
     * @return the encoded string
     */
    public static String encode(String orig, PortletRequest request) {
        // When nothing needs encoding, orig itself is returned. The request argument is not used.
        String encoded = orig;
        final String methodName = "encode";
        
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " original string is " + orig);
        }
        
        boolean modified = false;
        // count follows the growing buffer: each replacement turns one character into three, so
        // count grows by 2 and the loop still reaches the end.
        int count = orig.length();
        StringBuffer buffer = new StringBuffer(orig);

        /** current position in the string, takes buffer changes into effect */
        int posn = 0;
        /** current position in s_invalidCharacters, the index of the invalid character to be checked. */
        int index = 0;
        /** current character. */
        char aChar;
        /** if the character was found and handled */
        boolean found;

        while (posn < count) {
            aChar = buffer.charAt(posn);

            found = false;
            // Linear search over the six invalid characters; found stops it at the first match.
            for (index = 0; !found && index < s_invalidCharacters.length; index++) {
                if (aChar == s_invalidCharacters[index]) {
                    modified = true;
                    found = true;
                    // replace with the delimiter and two hex chars
                    buffer.setCharAt(posn++, ENCODE_DELIMITER_CHAR);

                    buffer.insert(posn, s_hex_codes[index]);

                    posn += 2;
                    count += 2;
                }
            }
            if (!found) {
                posn++;
            }
        }
        
        // Only a changed buffer is turned into a new string.
        if( modified ) {
            encoded = buffer.toString();
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {            
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "encoded version of >" + orig + "< is >" + encoded + "<");
        }
        
        return encoded;
    }

    /**
     * Reverse the encoding done by encode.
     * @param orig
     * @return the decoded string
     */
    public static String decode(String orig, PortletRequest request) {
        final String methodName = "decode";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " original string is " + orig);
        }
        String decoded = orig;

        boolean modified = false;
        int j;
        // count is the length of orig, not of the buffer. The scan indexes orig, and bufferOffset
        // turns each orig index into a position in the shrinking buffer.
        int count = orig.length();

        // account for removal of two chars in buffer
        int bufferOffset = 0;
        int index2 = 0;
        char[] hexCodeChars = new char[2];
        StringBuffer buffer = new StringBuffer(orig);
        /** found in s_hex_codes[] */
        boolean hexFound = false;
        /** the index of the ! char that we are handling */
        int i;

        index2 = 0;
        // Delimiters are found in orig, which is never modified, so found positions stay valid
        // while the buffer shrinks.
        i = orig.indexOf(ENCODE_DELIMITER_CHAR, index2);

        while (i >= 0) {
            // A delimiter needs two characters after it. One in either of the last two positions
            // cannot start an escape and ends decoding, leaving the rest as is.
            if ((i + 2) < count) {
                hexCodeChars[0] = orig.charAt(i + 1);
                hexCodeChars[1] = orig.charAt(i + 2);

                String hexCode = new String(hexCodeChars);

                hexFound = false;
                for (j = 0; !hexFound && j < s_hex_codes.length; j++) {
                    if (hexCode.equals(s_hex_codes[j])) {

                        hexFound = true;
                        modified = true;
                        // For "a!2fb": i=1, code "2f" matches '/', buffer[1] becomes '/' and i
                        // becomes 2. Deleting buffer chars 2..3 gives "a/b", and bufferOffset
                        // drops to -2 so a later delimiter at orig index 5 maps to buffer index 3.
                        buffer.setCharAt(i++ + bufferOffset, s_invalidCharacters[j]);
                        buffer.delete(i + bufferOffset, i + bufferOffset + 2);

                        bufferOffset -= 2;
                    }
                }

                // A delimiter followed by an unknown code, such as "!zz", stays literal, and the
                // next search starts one character after it.
                if (!hexFound) {
                    i++;
                }
            } else {
                // no room left for a hex code after this delimiter
                break;
            }
            // For "!2!21" the first '!' has unknown code "2!" and stays. The search then finds the
            // '!' at index 2, whose code "21" decodes, giving "!2!".
            i = orig.indexOf(ENCODE_DELIMITER_CHAR, i);
        }
        if (modified) {
            // When nothing matched, orig itself is returned.
            decoded = buffer.toString();
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {            
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "decoded version of >" + orig + "< is >" + decoded + "<");
        }
       
        return decoded;
    }

    /**
     * replace a string with another inside an original
     * @param orig
     *            the original data
     * @param lookfor
     *            what to look for
     * @param replacewith
     *            with what to replace 'lookfor'
     * @return
     */
    private static String replace(String orig, String[] lookfor, String[] replacewith) {

        // Each lookfor/replacewith pair is applied to the result of the previous pair, so later
        // pairs also see text produced by earlier ones. lookfor must have at least as many entries
        // as replacewith, and each entry must be non-empty for the scan to advance.
        for (int i = 0; i < replacewith.length; i++) {

            int idx = 0;
            StringBuffer partEncoded = new StringBuffer();
            // Each pass cuts orig after the match, so matches never overlap: replacing "aa" with
            // "b" in "aaa" gives "ba".
            while ((idx = orig.indexOf(lookfor[i])) > -1) {
                partEncoded.append(orig.substring(0, idx));
                partEncoded.append(replacewith[i]);
                orig = orig.substring(idx + lookfor[i].length());

            }
            orig = partEncoded.append(orig).toString();

        }

        return orig;
    }

    /**
     * URLDecoder.decode(String) uses the platform default charset, so "%20" and '+' both become
     * spaces before mapping. getRealPath can return null, e.g. when the application is not
     * expanded on disk, and this overload does not check whether the file exists.
     */
    public static String findFile(String path, PortletRequest request, PortletContext aContext) {
        return aContext.getRealPath(URLDecoder.decode(path));
    }
    
    public static String findFile(String path, PortletRequest request, PortletContext portletContext,
            ArrayList parsedIncludePath, HashMap modeMapping) {
        String result = null;
        // ClientPathDispenser yields candidate paths from the parsed search path (see
        // parseSearchPath), the portlet mode, the request, the path and modeMapping. lookup
        // returns the first candidate that exists as a file, or null.
        ClientPathDispenser clientPathDispenser = new ClientPathDispenser(
            parsedIncludePath,
            request.getPortletMode(),
            request,
            path,
            modeMapping);
        result = lookup(portletContext, clientPathDispenser);
        return result;
    }
    
    public static String findFullPathToFile(String path, PortletRequest request, PortletContext portletContext) {
        // The three-argument findFile serves only as a null check. The result is rebuilt from
        // getRealPath of the undecoded path, with backslashes turned into slashes.
        String result = findFile(path, request, portletContext);
        if (result != null) {
            String baseURL = portletContext.getRealPath(path);
            baseURL = baseURL.replace('\\', '/');
            int lastSlash = baseURL.lastIndexOf("/");
            if (lastSlash > 0) {
                if (path.startsWith("/")) {
                    //we want to strip off /include.jsp
                    baseURL = baseURL.substring(0, lastSlash);
                } else {
                    //include.jsp was a relative path
                    baseURL = baseURL.substring(0, lastSlash + 1);
                }
            }
            // For "/jsp/a.jsp" mapping to "C:\app\jsp\a.jsp", the base becomes "C:/app/jsp" and
            // the suffix "/a.jsp", giving "C:/app/jsp/a.jsp". For a relative "a.jsp" mapping to
            // "/srv/app/a.jsp", the base keeps its slash ("/srv/app/") and the suffix is the whole
            // name.
            result = baseURL + path.substring(path.lastIndexOf('/') + (path.startsWith("/") ? 0 : 1));
        }
        return result;
    }
    
    public static void include(
        String path,
        PortletRequest request,
        PortletResponse response,
        PortletContext portletContext,
        ArrayList parsedIncludePath,
        HashMap modeMapping) throws PortletException, IOException {
        String methodName ="include";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {              
          s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);     
        }
        // Candidate search as in the five-argument findFile. newpath is the first candidate that
        // exists on disk.
        ClientPathDispenser clientPathDispenser = new ClientPathDispenser(parsedIncludePath, request.getPortletMode(),
                request, path, modeMapping);
        String newpath = lookup(portletContext, clientPathDispenser);
        
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " new path is " + newpath);
        }
        
        if (newpath != null) {
            try {
                PortletRequestDispatcher requestDispatcher = portletContext.getRequestDispatcher(newpath);
                // The request and response are cast to render types, so this works only in the
                // render phase; a ClassCastException from an action-phase call is not caught.
                requestDispatcher.include((RenderRequest) request, (RenderResponse) response);

            } catch (NullPointerException e) {
                // A NullPointerException while dispatching, such as from a null dispatcher,
                // becomes a PortletException naming the requested path.
                String message = "PortletContextImpl.include: Could not include/find the following URL: " + path;
                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, message, e);    
                }                
                throw new PortletException(message);
            }
        } else {
            // When no candidate exists, nothing is included and no exception is thrown; the miss
            // is only traced.
            String message = "PortletContextImpl.include: Could not include/find the following URL: " + path;
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, message);  
            }
           
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
    }
    
    private static String lookup(PortletContext aContext, ClientPathDispenser aDispenser) {
        
        String methodName="lookup";
        String result = null;
        s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        // Candidates are tried in the order the dispenser yields them, and the first existing file
        // wins. Later candidates are never checked, and null means none existed.
        while (aDispenser.hasNext()) {
            String pathname = aDispenser.next();
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {    
               s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " dispenser path is " + pathname);
            }            
            
            if (exists(aContext, pathname)) {
                result = pathname;
                break;
            }
        }
        return result;
    }
    
    public static boolean exists(PortletContext aContext, String aPath) {
        boolean result = false;
        String methodName = "exists";
        // Decodes the path as findFile does, so both agree on which file a path names.
        String realPath = aContext.getRealPath(URLDecoder.decode(aPath));
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {    
           s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " Real Path is " + realPath);
        }
        
        
        if (realPath != null) {
            try {
                File file = new File(realPath);
                // Only an existing regular file counts: directories, a null real path and any
                // exception raised while checking all give false.
                if (file.exists() && file.isFile()) {
                    result = true;
                } 
            } catch (Exception exc) {
                // treat an inaccessible file as missing
            }
        }
        return result;
    }
    
    /**
     * Splits on commas, trims each token and matches it ignoring case. "portletMode" is stored as
     * "mode", unknown names are dropped with a trace, and duplicates keep their order: " Mode,
     * locale,foo,portletMode" gives [mode, locale, mode].
     */
    public static ArrayList parseSearchPath(String searchPath) {
        String methodName = "parseSeachPath()";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
           s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
           s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " the seach path is  " + searchPath);
        }   
        ArrayList result = new ArrayList();
        try {
            // A null searchPath makes StringTokenizer throw here; the catch below turns that into
            // an empty list.
            StringTokenizer st = new StringTokenizer(searchPath, ",");
            while (st.hasMoreElements()) {
                String name = st.nextToken().trim();
                if (name.equalsIgnoreCase("mode")) {
                    result.add("mode");
                } else if (name.equalsIgnoreCase("portletMode")) {
                    result.add("mode");
                } else if (name.equalsIgnoreCase("locale")) {
                    result.add("locale");
                } else if (name.equalsIgnoreCase("markupName")) {
                    result.add("markupName");
                } else if (name.equalsIgnoreCase("manufacturer")) {
                    result.add("manufacturer");
                } else if (name.equalsIgnoreCase("model")) {
                    result.add("model");
                } else if (name.equalsIgnoreCase("version")) {
                    result.add("version");
                } else {
                    if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                        s_traceLogger.text(
                            BaseTraceLogger.TRACE,
                            methodName,
                            "Unsupported search type \"" + name + "\"");
                    }
                }
            }
        } catch (Exception ex) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {    
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Error parsing search path ", ex);
            }
        }
        return result;
    }
    /**
     * @return boolean
     */
    public static boolean isUserInGroup(String group, PortletRequest portletRequest) {
        String methodName = "isUserInGroup";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);      
        }        
        // Both arguments are ignored and the result is always false.
        boolean result = false;
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);                        
        }
        
        return result;
    }

    /**
     * Return the group names of the user; always empty here.
     * @param request
     * @return
     */
    public static String[] getCommonNameGroups(HttpServletRequest request) {
        String methodName = "getCommonNameGroups";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        // The request is ignored, and each call returns a new empty array.
        String[] result = new String[0];
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);                        
        }
        return result;
    }
    
    /**
     * Method getPortletMode.
     * @param request
     * @return PortletMode
     */
    public static PortletMode getPortletMode(PortletRequest request) {
        return request.getPortletMode();
    }
    
    /**
     * Get the length of the content from either the servlet request or
     * the portlet request.
     * @param request Servlet request
     * @return Content length
     */
    public static int getProxiedContentLength(HttpServletRequest request) { 
        // -1 is the servlet API's value for an unknown length. Only then, and only for an object
        // that also implements PortletRequest, is the servlet request behind it asked; otherwise
        // the original value is returned.
        int contentLength = request.getContentLength();

        // when the length is unknown, ask the underlying servlet request
        if (contentLength == -1 && (request instanceof PortletRequest)) {
            HttpServletRequest servletRequest = BaseImplUtil.getHttpServletRequest((PortletRequest) request); 
            contentLength = servletRequest.getContentLength();
        }
        return contentLength;
    }

    /**
     * Return int representing base release number. Defaults to 1.
     */
    public static int getBaseReleaseNumber() {
        // Fixed value, independent of any request or configuration.
        return 1;
    }
    
    /**
     * Get the welcome file list.  
     * @param servletContext ServletContext reference.
     * @return a vector containing the welcom file list OR null if none is found.
     */
    public static Vector getWelcomeFileList(ServletContext servletContext) 
    {
        String methodName = "getWelcomeFileList";
        Vector welcomeFileList = null;        
             
        // Check for a welcome file.        
        if( servletContext != null ) {
            // A Vector value is returned as the same object, so changing it changes the context's
            // list. Any other List is copied into a new Vector. A missing attribute, a value of
            // another type or a null context gives null.
            Object obj = servletContext.getAttribute(WELCOME_FILE_KEY);
            if( obj == null ) {
                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName,"Could not find attribute " + WELCOME_FILE_KEY);
                }
            }
            else if (obj instanceof Vector) {
                welcomeFileList = (Vector) obj;
            }
            else if (obj instanceof List) {
                // Copy any other list into a vector.
                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "welcome file list is an arraylist, convert to a vector ");
                }
                welcomeFileList = new Vector();
                List list = (List) obj;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                        // Each element is cast to String, so a list with a non-String element
                        // throws ClassCastException during the copy.
                        welcomeFileList.add((String) iterator.next());
                }
            }   
        }                         
        return welcomeFileList;
    }

    /**
     * Return the concrete portlet name; always empty here.
     * @param request
     * @return String an empty name
     */
	public static String getConcretePortletName(PortletRequest request) {        
	    // Always empty; the request is ignored.
	    return "";
	}
	
    /**
     * Return the name prefixed with the namespace of the render response or with the name scope.
     * 
     * @param request
     * @param response
     * @param name
     * @return String the encoded name
     */
	public static String getEncodedName(PortletRequest request, PortletResponse response, String name) {
        final String methodName = "getEncodedName";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }        
		String encodedName = name;		
		// With a render response, its namespace is the prefix, e.g. namespace "ns1_" and name
		// "form" give "ns1_form". Otherwise getNamescope supplies the prefix; it can be "", in
		// which case the name comes back unchanged.
		if (response != null && response instanceof RenderResponse) {
			encodedName = getEncodedName((RenderResponse) response, name);
		} else {
			String namescope = getNamescope(request, response);
			encodedName = namescope + name;
		}			
        
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }          
		return encodedName;
	}
	
    /**
     * Return the name scope, using the portlet response of the current thread.
     * 
     * @param request
     * @return String the name scope
     */
	public static String getNamescope(PortletRequest request) {
		// Uses the response stored by setup. The two-argument form falls back to that same stored
		// response anyway, so this overload only skips a caller-supplied response.
		PortletResponse response = getCurrentPortletResponse();
        return getNamescope(request, response);
	}
    
    /**
     * Return the name scope for the given request and response.
     * Use this method giving the portlet response if you know what it is.
     * 
     * @param request
     * @param response
     * @return String the name scope
     */
    public static String getNamescope(PortletRequest request, PortletResponse response) {
        // Three sources are tried in order: the given render response's namespace, then the stored
        // response's namespace if it is a render response, then a probe through request
        // attributes. If all fail the result is "", never null.
        final String methodName = "getNamescope";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }        
        String namescope = null;  
        
        // want a render response object...
        if (response != null && response instanceof RenderResponse) {
            namescope = ((RenderResponse)response).getNamespace();
        } else {
            
            // Have no render response object, try getting one from the threadlocal reference.
            PortletResponse pResponse = BaseImplUtil.getCurrentPortletResponse();
            if (pResponse != null && pResponse instanceof RenderResponse) {
                namescope = ((RenderResponse)pResponse).getNamespace();
            } else {
                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "not a render response, use a request attribute");
                }
                // The probe sets a marker attribute on the portlet request and scans the servlet
                // request's attribute names for one ending in the marker name. What precedes it is
                // the namescope: "ns1_spf_dummy_attribute" gives "ns1_", and a bare
                // "spf_dummy_attribute" gives "".
                String dummyAttribute = "spf_dummy_attribute";
                boolean setAttribute = false;
    
                // Precondition for the probe: the portlet request must resolve to a servlet
                // request through getHttpServletRequest.
                HttpServletRequest sRequest = getHttpServletRequest(request);
                Object obj = request.getAttribute(dummyAttribute);
                // The marker is set only if absent and removed only if set here, so an existing
                // attribute of that name is neither overwritten nor deleted.
                if (obj == null) {
                    request.setAttribute(dummyAttribute, "dummy");
                    setAttribute = true;
                }
                Enumeration attributeNames = sRequest.getAttributeNames();
                
                // Keep walking through the attributes until we find the special one we added and determine the namescope from that name.
                while (namescope == null && attributeNames.hasMoreElements()) {
                    String attribute = (String) attributeNames.nextElement();
                    if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                        s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "found request attribute " + attribute);
                    }
                    if (attribute.endsWith(dummyAttribute)) {
                        namescope = attribute.substring(0, attribute.length() - dummyAttribute.length());
                    }                
                }
    
                if (setAttribute) {
                    request.removeAttribute(dummyAttribute);
                }
            }          
        }

        // If no namescope was found, set it to something blank.
        if (namescope == null) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "namescope was not found, set it to a blank string");
            }
            namescope = "";
        }
        
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "namescope is " + namescope);
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }          
        return namescope;
    }

	
	/**
	 * Return the name prefixed with the namespace of the render response.
	 */
	public static String getEncodedName(RenderResponse response, String name) {
		final String methodName = "getEncodedName";
		if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
			s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
		}

		String encodedName = name;
		// A null namespace leaves the name unchanged; otherwise the namespace is put in front of
		// it.
		String namespace = response.getNamespace();

		if (namespace != null) {
			encodedName = namespace + name;
		}

		if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
			s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
		}

		return encodedName;
	}

    /**
     * Create a Portlet Request Wrapper for the given request. This request can be used for caching the
     * parameter map from that portlet request.     
     * @param portletRequest Original request
     * @return
     */
    public static PortletRequest createPortletRequestWrapper(PortletRequest portletRequest) {
        final String methodName = "createPortletRequestWrapper";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }       
        
        PortletRequest pRequest = portletRequest;
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Request object is a " + portletRequest.getClass().getName());
        }
        // Requests that are already wrappers come back as they are, so wrapping is never doubled.
        if (pRequest instanceof IStrutsPortletRequestWrapper ) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                s_traceLogger.text(
                    BaseTraceLogger.TRACE,
                    methodName,
                    "We already have an IStrutsPortletRequestWrapper");
            }
          
        } else {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                s_traceLogger.text(
                    BaseTraceLogger.TRACE,
                    methodName,
                    "Not a IStrutsPortletRequestWrapper so create one");
            }
            // Render and action requests each get their own wrapper type. Any other request type
            // is returned unwrapped, so the result is not always an IStrutsPortletRequestWrapper.
            if (portletRequest instanceof RenderRequest) {                
                pRequest = new WpsStrutsRenderRequestWrapper((RenderRequest) portletRequest);
            } else if (portletRequest instanceof ActionRequest) {
                pRequest = new WpsStrutsActionRequestWrapper((ActionRequest) portletRequest);
            } else {
                if ( s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Unknown portlet request type");
                }
            }
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) { 
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }       
       
        return pRequest;
    }

	/**
	 * Return the portlet mode of the request as a string.
	 * @return String the portlet mode value
	 */
	public static String getModePrefix(PortletRequest request) {
		PortletMode mode = request.getPortletMode();
		// PortletMode.toString gives the mode's name, e.g. "view" for PortletMode.VIEW.
		return mode.toString();
	}

	/**
	 * Get the markup name of the client.
	 * 
	 * @param request
	 * @return
	 */	
	public static String getMarkupName(PortletRequest request) {
		// The client's CC/PP Profile is read from a request attribute. A missing profile or
		// profile attribute yields null through readStringAttribute, while a request attribute of
		// another type fails the cast.
		Profile clientProfile = (Profile) request.getAttribute("com.ibm.portal.portlet.request-client-profile");
		return readStringAttribute("MarkupName",clientProfile);
	}
	
	/**
	 * Get the manufacturer of the browser of the client.
	 * 
	 * @param request
	 * @return
	 */	
	public static String getManufacturer(PortletRequest request) {
		Profile clientProfile = (Profile) request.getAttribute("com.ibm.portal.portlet.request-client-profile");
		// Same profile lookup as getMarkupName, reading the "Vendor" attribute.
		return readStringAttribute("Vendor",clientProfile);
	}
	
	/**
	 * Get the browser model of the client.
	 * 
	 * @param request
	 * @return
	 */	
	public static String getModel(PortletRequest request) {
		Profile clientProfile = (Profile) request.getAttribute("com.ibm.portal.portlet.request-client-profile");
		// Same profile lookup as getMarkupName, reading the "BrowserName" attribute.
		return readStringAttribute("BrowserName",clientProfile);
	}
	
	/**
	 * Get the browser version of the client.
	 * 
	 * @param request
	 * @return
	 */	
	public static String getVersion(PortletRequest request) {
		Profile clientProfile = (Profile) request.getAttribute("com.ibm.portal.portlet.request-client-profile");		
		// Same profile lookup as getMarkupName, reading the "BrowserVersion" attribute.
		return readStringAttribute("BrowserVersion",clientProfile);		
	}	
	
	/**
	 * Return an attribute from a profile object. If not found, return null.
	 * @param attributeName Name of the attribue
	 * @param clientProfile Client profile interface
	 * @return String value of the attribute or null if not found.
	 */
	protected static String readStringAttribute(String attributeName, Profile clientProfile) {
		String attributeValue = null;
		
		if (clientProfile != null) {
			Attribute attribute = clientProfile.getAttribute(attributeName);
			if (attribute != null) {
				// The value is cast to String, so a non-String attribute value throws
				// ClassCastException instead of returning null.
				attributeValue = (String) attribute.getValue();
			}
		}
		
		return attributeValue;
	}
    
    /**
     * Hook called before the initialization of the portlet; does nothing.
     * 
     * @param config
     */
    public static void initBegin(PortletConfig config){};

    /**
     * Hook called after the initialization of the portlet; does nothing.
     * 
     * @param config
     */
    public static void initEnd(PortletConfig config) {
    }
       
    /**
     * Hook called before the processing of an action; does nothing.
     * 
     * @param request
     * @param response
     */    
    public static void processActionBegin(ActionRequest request, ActionResponse response){}
    
    /**
     * Hook called after the processing of an action; does nothing.
     * 
     * @param request
     * @param response
     */    
    public static void processActionEnd(ActionRequest request, ActionResponse response){}
    
    /**
     * Hook called on the entry of the service method; does nothing.
     * 
     * @param request
     * @param response
     */
    public static void serviceBegin(RenderRequest request, RenderResponse response){}
    
    /**
     * Hook called at the end of the service method execution; does nothing.
     * 
     * @param request
     * @param response
     */     
    public static void serviceEnd(ActionRequest request, ActionResponse response){}
    
}
