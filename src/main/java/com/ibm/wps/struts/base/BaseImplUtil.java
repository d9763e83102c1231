/*
 * Static helpers that connect a request-processing layer to a legacy portlet container. They keep
 * the current portlet request, response and config in thread attributes, hand back the portlet or
 * servlet objects behind a given request, and edit parameters and attributes through the
 * IStrutsPortletRequestWrapper type. setup has to run first on each dispatch, because
 * getCurrentPortletRequest, getCurrentPortletResponse, the servlet-context include and the
 * fallback branches of getPortletRequest, getPortletResponse and setSessionAttribute read what it
 * stored. Resource resolution builds a ClientPathDispenser from an include path list and a mode
 * mapping, and lookup tests its candidates with exists until one is a real file. findFile returns
 * that hit, and include dispatches to it. encode and decode form a reversible escape for a fixed
 * character set, and the print methods write request, session, context and header state to the
 * trace logger only while TRACE is on.
 */
package com.ibm.wps.struts.base;

import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletContext;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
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

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.portlet.PortletDefinition;

public class BaseImplUtil {

    //The string for the copyright
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    //The delimiter used to signify the encoding.
    private static final char ENCODE_DELIMITER_CHAR = '!';
    /**
     * Servlet-context attribute name that getWelcomeFileList reads; the value stored under it may
     * be a Vector or another List.
     */
    private static final String WELCOME_FILE_KEY = "com.ibm.ws.webcontainer.config.WelcomeFileList";
    //Holds all of the characters that are invalid for the decode and encode methods.
    private static final char[] s_invalidCharacters = { ENCODE_DELIMITER_CHAR, '/', '&', '?', ' ', '+' };
    /**
     * Shared by all methods here. Nearly every trace call is guarded by isLogging(TRACE), so
     * message strings are only concatenated while tracing is on.
     */
    private static BaseTraceLogger s_traceLogger = new BaseTraceLogger(BaseImplUtil.class);
    /**
     * Parallel to s_invalidCharacters: entry i holds the hex code of character i, so encode and
     * decode translate by a shared index. Every listed character is at least 0x20, so each code is
     * two lowercase hex digits, for example '/' gives "2f" and ' ' gives "20", and decode relies
     * on that width of two. The delimiter '!' is itself in the set, so a literal '!' is written as
     * "!21" and never mistaken for an escape.
     */
    private static String s_hex_codes[] = null;

    static {
        // Runs once at class load, so the table is filled before any encode or decode call can
        // read it. The pad check adds a leading zero only below 16, which keeps every code two
        // characters wide.
        s_hex_codes = new String[s_invalidCharacters.length];
        for (int i = 0; i < s_hex_codes.length; i++) {
            s_hex_codes[i] =
                (s_invalidCharacters[i] < 16 ? "0" : "") + Integer.toHexString(s_invalidCharacters[i]);
        }
    }

    /** Currently unused */
    private static final String CLIENT_PROFILE_ATTRIBUTE = "wps.client-profile";
    

    /**
     * Do whatever is needed for setup of the current portlet dispatch
     * call.
     */
    public static void setup(PortletRequest currentPortletRequest,
                             PortletResponse currentPortletResponse, PortletConfig currentPortletConfig) {
        // The three objects are stored under fixed keys. getCurrentPortletRequest,
        // getCurrentPortletResponse and the servlet-context include read them back. Those calls
        // therefore only see this dispatch's objects when setup has run for it first; otherwise
        // they get whatever was stored earlier, or nothing.
        ThreadAttributesManager.setAttribute("portlet_request", currentPortletRequest);
        ThreadAttributesManager.setAttribute("portlet_response", currentPortletResponse);
        ThreadAttributesManager.setAttribute("portlet_config", currentPortletConfig);
    }

    /**
     * Get the portletResponse that is the current one in effect
     *
     * @return PortletResponse
     */
    public static PortletResponse getCurrentPortletResponse() {
        // Reads back the value setup stored under "portlet_response"; nothing checks that setup
        // ran for the current dispatch.
        return
            (PortletResponse) ThreadAttributesManager.getAttribute("portlet_response");
    }

    /**
     * Get the portletRequest that is the current one in effect
     */
    public static PortletRequest getCurrentPortletRequest() {
        // Reads back the value setup stored under "portlet_request"; like the response getter, it
        // depends on setup having run first.
        return
            (PortletRequest) ThreadAttributesManager.getAttribute("portlet_request");
    }

    /**
     *  Get the pertinent PortletResponse object
     */
    public static PortletResponse getPortletResponse(HttpServletRequest servletRequest) {
        // the passed in request is ignored
        return getCurrentPortletResponse();
    }

    /**
     *  Get the pertinent PortletResponse object
     */
    public static PortletResponse getPortletResponse(HttpServletResponse servletResponse) {
        PortletResponse portletResponse = null;
        // A response that already implements PortletResponse is returned as itself. Only other
        // servlet responses fall back to the response setup stored.
        if (servletResponse instanceof PortletResponse) {
            portletResponse = (PortletResponse) servletResponse;
        } else {
            portletResponse = getCurrentPortletResponse();
        }
        return portletResponse;
    }

    /**
     * getPortletRequest 
     */
    public static PortletRequest getPortletRequest(HttpServletRequest servletRequest) {
        PortletRequest portletRequest = null;

        // A request that already implements PortletRequest is used directly, so the thread
        // attribute is only consulted for plain servlet requests.
        if (servletRequest instanceof PortletRequest) {
            portletRequest = (PortletRequest) servletRequest;
        } else {
            portletRequest = getCurrentPortletRequest();
        }

        return portletRequest;
    }

    /**
     * simltaneously override existing parameters or add new ones if they
     * do not already exist.
     */
    public static void addParameters(PortletRequest request, Map newParametersMap) {
        String methodName = "addParameters";

        // Process the incoming map, creating corresponding entries in the portlet request
        // object parameterization map.

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Request object is a "
                + request.getClass().getName());
        }

        // Only the wrapper type can take extra parameters. For any other request type the whole
        // map is ignored without an error, so callers that need the parameters should wrap the
        // request first with createPortletRequestWrapper.
        if (request instanceof IStrutsPortletRequestWrapper) {
            IStrutsPortletRequestWrapper wrapperRequest = (IStrutsPortletRequestWrapper) request;
            // Keys are cast to String, so a map with a non-String key throws ClassCastException
            // partway through, after earlier entries were already added.
            Iterator parmIterator = newParametersMap.keySet().iterator();
            while (parmIterator.hasNext()) {
                String parmName = (String) parmIterator.next();
                Object objectValue = newParametersMap.get(parmName);
                // Null values are skipped, so a null entry neither adds nor clears a parameter;
                // use removeParameter to clear one.
                if (objectValue != null) {
                    String[] parmValues = null;
                    // A String[] is passed whole to addParameters as one multi-valued entry, and
                    // continue skips the single-value branch.
                    if (objectValue instanceof String[]) {
                        wrapperRequest.addParameters(parmName, (String[]) objectValue);
                        continue;
                    } else {
                        // A plain String goes through addParameter; values of any other type, such
                        // as Integer, are ignored.
                        if (objectValue instanceof String) {
                            wrapperRequest.addParameter(parmName, (String) objectValue);
                        }
                    }
                }
            }
        }

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
    }
    /**
     * removes parameters
     */
    public static void removeParameter(PortletRequest request, String parameter) {
        String methodName = "removeParameter";
        // Like addParameters, this acts only on the wrapper type; a plain PortletRequest keeps the
        // parameter and no error is raised.
        if (request instanceof IStrutsPortletRequestWrapper) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Use the WpsStrutsRequestWrapper.removeParameter");
            }
            IStrutsPortletRequestWrapper requestWrapper = (IStrutsPortletRequestWrapper) request;
            requestWrapper.removeParameter(parameter);

        }
    }

    /**
     * print request attributes given a request
     */
    public static void printRequestAttributes(String caller, HttpServletRequest request) {
        // Each print method does nothing unless TRACE logging is on, and each catches every
        // Exception, so a failure while tracing is logged instead of being thrown to the caller.
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            String methodName = "printRequestAttributes";

            try {
                Enumeration attrs = request.getAttributeNames();
                String name = null;

                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                // A null enumeration is treated as having no attributes.
                if (attrs != null) {
                    while (attrs.hasMoreElements()) {
                        name = (String) (attrs.nextElement());

                        Object object = request.getAttribute(name);

                        // Null values are printed with a "(null)" marker, so getClass is only
                        // called on non-null objects.
                        if (object == null) {
                            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, name + " (null)");
                        } else {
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
                }
                s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
            } catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print request attributes", ex);
            }
        }
    }

    /**
     * print request parameters given a request
     */
    public static void printRequestParameters(String caller, HttpServletRequest request) {
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            String methodName = "printRequestParameters";
            try {
                // Each parameter becomes one trace line, with its values joined by ", ". For
                // example, a parameter color with values red and blue prints as "name: color
                // value(s): red, blue".
                Enumeration parms = request.getParameterNames();
                String name;
                String values[];
                String print;

                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "request is " + request);
                while (parms.hasMoreElements()) {
                    name = (String) parms.nextElement();
                    values = request.getParameterValues(name);
                    print = "name: " + name + " value(s): ";
                    for (int index = 0; index < values.length; index++) {
                        print += values[index];
                        // The separator is added only before another value, so the list has no
                        // trailing comma.
                        if (index < values.length - 1) {
                            print += ", ";
                        }
                    }
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, print);
                }
            } catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }
        }
    }
    /**
     * print session attributes given a request
     */
    public static void printSessionAttributes(String caller, HttpServletRequest request) {
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            String methodName = "printSessionAttributes";
            try {
                // getSession() without an argument creates a session when the request has none, so
                // tracing alone can start a session.
                HttpSession session = request.getSession();
                Enumeration parms = session.getAttributeNames();
                String name;
                Object value;
                String print;

                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "caller: " + caller + " - start...");
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "session is " + session);
                // Servlet session attributes are listed first. The portlet session's attributes
                // follow only when the request is also a PortletRequest.
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " HttpServletSession");
                while (parms.hasMoreElements()) {
                    name = (String) parms.nextElement();
                    value = session.getAttribute(name);
                    print = "name: " + name + " value: " + value.toString();
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, print);
                }

                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " PortletSession");
                if (request instanceof PortletRequest) {
                    PortletSession pSession = ((PortletRequest) request).getPortletSession();
                    parms = pSession.getAttributeNames();
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "session is " + pSession);

                    while (parms.hasMoreElements()) {
                        name = (String) parms.nextElement();
                        value = pSession.getAttribute(name);
                        print = "name: " + name + " value: " + value.toString();
                        s_traceLogger.text(BaseTraceLogger.TRACE, methodName, print);
                    }
                    s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
                }

            } catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }
        }
    }

    /**
     * print servlet attributes 
     */
    public static void printServletAttributes(String caller, ServletContext servletContext) {
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            String methodName = "printServletAttributes";
            try {
                String print;
                String name;

                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "for caller: " + caller);
                // A null context is reported in the trace instead of failing on getAttributeNames.
                if (servletContext != null) {
                    Enumeration attrs = servletContext.getAttributeNames();
                    while (attrs.hasMoreElements()) {
                        name = (String) (attrs.nextElement());

                        Object object = servletContext.getAttribute(name);
                        String className =
                            (object == "null" ? null : object.getClass().getName());

                        if (className == null) {
                            s_traceLogger.text(
                                BaseTraceLogger.TRACE,
                                methodName,
                                name + " of class:" + className);
                        } else {
                            s_traceLogger.text(
                                BaseTraceLogger.TRACE,
                                methodName,
                                name
                                    + " of class:"
                                    + className
                                    + ", value is "
                                    + object);
                        }
                    }
                } else {
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "servletContext is null");
                }

                s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

            } catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }

        }
    }

    /**
     * print request headers  
     */
    public static void printRequestHeaders(String caller, HttpServletRequest request) {
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            String methodName = "printRequestHeaders";

            try {
                String name = null;
                s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "caller: " + caller);
                // One line per header name. getHeader returns only the first value of a header
                // sent more than once.
                Enumeration headerNames = request.getHeaderNames();
                while (headerNames.hasMoreElements()) {
                    name = (String) headerNames.nextElement();

                    s_traceLogger.text(
                        BaseTraceLogger.TRACE,
                        methodName,
                        "  name: " + name + " value: " + request.getHeader(name));
                }
                s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
            } catch (Exception ex) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "problem in print", ex);
            }

        }
    }

    /**
     * Convenience method to get all of the portletRequest attributes together at one time
     * as a Map
     *
     * @param request 
     */
    public static Map getAttributes(PortletRequest request) {
        // Builds a new map on each call, so adding or removing map entries does not change the
        // request; the values are the same objects, not copies. Attributes whose value is null are
        // left out, so an empty map can also mean that every attribute was null.
        Map parmMap = new HashMap();
        Object attValue;
        String attName = null;
        Enumeration attributeNames = request.getAttributeNames();
        while (attributeNames.hasMoreElements()) {
            attName = (String) attributeNames.nextElement();
            attValue = request.getAttribute(attName);
            if (attValue != null) {
                parmMap.put(attName, attValue);
            }
        }
        return parmMap;
    }

    /**
     * Get the underlying HttpServletRequest object, needed for portlet filter impl.
     *
     * @param request 
     */
    public static HttpServletRequest getHttpServletRequest(PortletRequest request) {
        // PortletUtils unwraps the portlet request to the container's internal request, which
        // exposes the servlet request underneath; getHost and getProxiedContentLength depend on
        // this.
        InternalPortletRequest internalPortletRequest = PortletUtils.getInternalRequest(request);
        return internalPortletRequest.getHttpServletRequest();
    }

    /**
     * Get the underlying HttpServletResponse object, needed for portlet filter impl.
     *
     * @param response 
     */
    public static HttpServletResponse getHttpServletResponse(PortletResponse response) {
        // Response counterpart of getHttpServletRequest; the servlet-context include uses it to
        // flush output before dispatching.
        InternalPortletResponse internalPortletResponse = PortletUtils.getInternalResponse(response);
        return internalPortletResponse.getHttpServletResponse();
    }

    /**
     * Return the client-specific overriden parameter map set
     * using the setParameterMap method earlier.
     */
    public static Map getParameterMap(PortletRequest request) {
        Map map = null;
        // Returns the map held by the wrapper, which setParameterMap writes; any other request
        // type gives null rather than an empty map.
        if (request instanceof IStrutsPortletRequestWrapper) {
            IStrutsPortletRequestWrapper wrapperRequest = (IStrutsPortletRequestWrapper) request;
            map = wrapperRequest.getAttributeParameterMap();
        }
        return map;
    }
    /**
     * Save the client-specific parameter map for later consultation
     * for getParameter or getParameterMap calls.
     */
    public static void setParameterMap(PortletRequest request, Map parmMap) {
        // As with the other parameter helpers, a request that is not the wrapper type is ignored
        // without an error.
        if (request instanceof IStrutsPortletRequestWrapper) {
            IStrutsPortletRequestWrapper wrapperRequest = (IStrutsPortletRequestWrapper) request;
            wrapperRequest.setAttributeParameterMap(parmMap);
        }
    }

    /**
     *  Returns an instance of the WpsStrutsPortletResponse when given a PortletRequest
     */
    public static PortletResponse createPseudoResponse(
        PortletRequest portletRequest,
        boolean beginPage) {
        // A new response object is created on every call and bound to the given request; nothing
        // is shared with earlier calls.
        return new WpsStrutsPortletResponse(portletRequest);
    }

    /**
      * Creates a WpsStrutsPortletResponseWrapper object given a PortletResponse
      * object.
     */
    public static PortletResponse wrapPortletResponse(
        PortletResponse portletResponse,
        PortletRequest portletRequest) {
        // Unlike createPortletRequestWrapper, this does not check for an existing wrapper, so each
        // call adds another layer even when portletResponse is already wrapped.
        return new WpsStrutsPortletResponseWrapper(portletResponse, portletRequest);
    }

    /*
     * Returns the servlet context name of the portlet application.
     */
    public static String getContextRoot(PortletConfig portletConfig) {
        PortletContext portletContext = portletConfig.getContext();
        return portletContext.getServletContextName();
    }

    /**
     * Returns the server name of the underlying servlet request.
     *
     * @param portletRequest The current portlet request instance.
     */
    public static String getHost(PortletRequest portletRequest) {
        String methodName = "BaseImplUtil.getHost()";
        // When no servlet request is found, the host is the empty string rather than null, so
        // callers can concatenate it directly.
        HttpServletRequest sRequest = BaseImplUtil.getHttpServletRequest(portletRequest);
        String hostName = "";
        if (sRequest != null) {
            hostName = sRequest.getServerName();
        }
        return hostName;
    }

    /**
     * Sets all entries of the map as request attributes.
     */
    public static void setAttributes(PortletRequest request, Map map) {
        String attName = null;
        Object objectValue;
        // Keys must be Strings or the cast throws. Each name is removed before it is set, so the
        // request ends up holding only the map's value under that name.
        Iterator attIterator = map.keySet().iterator();
        while (attIterator.hasNext()) {
            attName = (String) attIterator.next();
            objectValue = map.get(attName);
            // Remove existing value to minimize duplication or other
            // problems with multivalues for the same name.
            request.removeAttribute(attName);
            request.setAttribute(attName, objectValue);
        }
    }

    /**
     * retain generic method to set session attributes  
     *
     * @param request 
     * @param attributeName 
     * @param value 
     */
    public static void setSessionAttribute(
        HttpServletRequest request,
        String attributeName,
        Object value) {
        String methodName = "setSessionAttribute";
        try {
            PortletSession session = null;
            // A request that is itself a PortletRequest supplies its own portlet session.
            // Otherwise the request setup stored is used, and if that is missing nothing is stored
            // at all.
            if (request instanceof PortletRequest) {
                session = ((PortletRequest) request).getPortletSession();
            } else {
                PortletRequest pRequest = BaseImplUtil.getCurrentPortletRequest();
                if (pRequest != null) {
                    session = pRequest.getPortletSession();
                }
            }
            if (session != null) {

                // A null value removes the attribute instead of storing null, so passing null
                // clears earlier state under that name.
                if (value != null) {
                    session.setAttribute(attributeName, value);
                } else {
                    session.removeAttribute(attributeName);
                }
            }

        } catch (Exception exc) {
            // Any exception is only traced, so the caller gets no sign that the attribute was not
            // stored.
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "exception", exc);
            }
        }
    }

    /**
     * Does nothing.
     */
    public static void printPortletPiid(PortletRequest request) {
    }

    /**
     * Check if the incoming path is likely generated through an encodeURL
     * method. Encoded URLs are not detected, so this always returns false.
     */
    public static boolean isUrlFor(HttpServletRequest request) {
        return false;

    }
    /**
     * Walk the string and make check for invalid characters, and replacing
     * them with a delimiter and the equivalent Hexadecimal code.
     */
    public static String encode(String orig, PortletRequest request) {
        // orig must not be null, because length() is called on it below. encoded starts as orig,
        // so when no character needs escaping the same String instance is returned and no new
        // String is built from the buffer.
        String encoded = orig;
        String methodName = "encode";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " original string is " + orig);
        }

        boolean modified = false;

        // count follows the buffer's length as it grows: each escape turns one character into
        // three, adding two. Example: for "a b", count is 3. At index 1 the space becomes '!' and
        // "20" is inserted, giving "a!20b". charIndex moves to 4, past the inserted digits, and
        // count becomes 5, so the loop ends after 'b'.
        int count = orig.length();
        StringBuffer buffer = new StringBuffer(orig);
        int searchIndex = 0;
        char aChar;
        int charIndex = 0;
        boolean match;

        while (charIndex < count) {
            aChar = buffer.charAt(charIndex);
            match = false;
            // The inner loop stops at the first match. The characters in the set are distinct, so
            // at most one can match any position.
            for (searchIndex = 0;
                !match && searchIndex < s_invalidCharacters.length;
                searchIndex++) {

                if (aChar == s_invalidCharacters[searchIndex]) {
                    modified = true;
                    match = true;
                    // The post-increment writes the delimiter in place and points at the next
                    // slot; the two hex digits go there and charIndex jumps past them, so digits
                    // just inserted are not scanned again.
                    buffer.setCharAt(charIndex++, ENCODE_DELIMITER_CHAR);
                    buffer.insert(charIndex, s_hex_codes[searchIndex]);
                    charIndex += 2;
                    count += 2;
                }
            }
            // A character outside the set is kept and the scan advances by one.
            if (!match) {
                charIndex++;
            }

        }

        if (modified) {
            encoded = buffer.toString();
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.text(
                BaseTraceLogger.TRACE,
                methodName,
                "encoded version of >" + orig + "< is >" + encoded + "<");
        }
        return encoded;
    }

    /**
     * Walk the string and look for the delimiter, and then replace them
     * with the equivalent character for the Hexadecimal code.
     */
    public static String decode(String orig, PortletRequest request) {
        // Reverses encode: decode(encode(s)) gives back s, because encode escapes every '!' as
        // well. Text that was never encoded can still change, for example "x!2fy" decodes to
        // "x/y". orig must not be null.
        String methodName = "decode";

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " original string is " + orig);
        }

        String decoded = orig;
        boolean modified = false;

        // All searching runs on orig and count stays its length, while edits go to buffer.
        // bufferOffset turns an orig index into a buffer index and drops by two for each
        // three-character escape already collapsed.
        int count = orig.length();
        int bufferOffset = 0;
        char[] hexCodeChars = new char[2];
        StringBuffer buffer = new StringBuffer(orig);
        String hexCode;
        boolean match;
        int lookupIndex = 0;
        int searchIndex = 0;
        searchIndex = orig.indexOf(ENCODE_DELIMITER_CHAR, searchIndex);

        while (searchIndex >= 0) {
            // An escape needs two characters after the delimiter. For "ab!2" the delimiter is at
            // 2, and 2 + 2 = 4 is not below 4, so the loop stops and the text comes back
            // unchanged; a '!' in either of the last two positions is always kept.
            if (searchIndex + 2 < count) {
                hexCodeChars[0] = orig.charAt(searchIndex + 1);
                hexCodeChars[1] = orig.charAt(searchIndex + 2);
                // The two characters are compared exactly as written against the lowercase codes,
                // so "!2F" is not recognised and stays in the output.
                hexCode = new String(hexCodeChars);
                match = false;
                for (lookupIndex = 0;
                    !match && lookupIndex < s_hex_codes.length;
                    lookupIndex++) {

                    if (hexCode.equals(s_hex_codes[lookupIndex])) {
                        match = true;
                        modified = true;
                        // Worked example "a!2fb!20c": the delimiter at 1 becomes '/' and the next
                        // two buffer chars are deleted, giving "a/b!20c" with bufferOffset -2. The
                        // next delimiter, at orig index 5, maps to buffer index 3; it becomes ' '
                        // and the result is "a/b c".
                        buffer.setCharAt(
                            searchIndex++ + bufferOffset,
                            s_invalidCharacters[lookupIndex]);
                        buffer.delete(
                            searchIndex + bufferOffset,
                            searchIndex + bufferOffset + 2);
                        bufferOffset -= 2;
                    }
                }
                // A delimiter not followed by a known code stays in place, and the search resumes
                // one character later.
                if (!match) {
                    searchIndex++;
                }
            } else {
                // no room left for a hex code after this delimiter
                break;
            }

            // In both branches searchIndex has already moved past the current delimiter, so
            // indexOf cannot return the same '!' again and the loop ends.
            searchIndex = orig.indexOf(ENCODE_DELIMITER_CHAR, searchIndex);
        }

        if (modified) {
            decoded = buffer.toString();
        }

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.text(
                BaseTraceLogger.TRACE,
                methodName,
                "decoded version of >" + orig + "< is >" + decoded + "<");
        }
        return decoded;
    }

    /**
     * Replaces every occurrence of lookfor[i] with replacewith[i].
     */
    private static String replace(String orig, String[] lookfor, String[] replacewith) {
        // Applies the pairs in order, each on the output of the one before, so a later pattern can
        // match text that an earlier replacement inserted. lookfor needs at least as many entries
        // as replacewith. Example: with lookfor {"&"} and replacewith {"%26"}, "a&b" becomes
        // "a%26b".
        int idx = 0;
        for (int i = 0; i < replacewith.length; i++) {
            idx = 0;
            StringBuffer partEncoded = new StringBuffer();
            // Each pass cuts orig just after the match and searches only the remainder, so text
            // already appended to partEncoded is not scanned again by the same pattern.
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
     * Find a file given a path, using the LegacyStaticInformationProvider
     * with default values for the required objects.
     */
    public static String findFile(
        String path,
        PortletRequest request,
        ServletContext servletContext) {
        String result = null;
        // Backslashes become slashes first. "\jsp\view.jsp" then splits at the last slash into
        // root "/jsp/" and file name "view.jsp". A path with no slash gives lastSlash 0, an empty
        // root and the whole path as the file name.
        path = path.replace('\\', '/');
        int lastSlash = path.lastIndexOf('/') + 1;
        String root = path.substring(0, lastSlash);
        String fileName = path.substring(lastSlash);

        // The root, the request's client and locale, and the file name go to the provider's find,
        // with null as the fifth argument. If FactoryAccess gives no provider, the result stays
        // null.
        StaticInformationProvider staticInformationProvider = FactoryAccess.getLegacyStaticProvider();
        if (staticInformationProvider != null) {
            result =
                staticInformationProvider.find(
                    servletContext,
                    root,
                    request.getClient(),
                    request.getLocale(),
                    null,
                    fileName);
        }

        return result;
    }

    /**
     * Find a file given a path, searching the client paths built from the
     * parsed include path and mode mapping.
     */
    public static String findFile(
        String path,
        PortletRequest request,
        ServletContext servletContext,
        ArrayList parsedIncludePath,
        HashMap modeMapping) {
        String result = null;
        ClientPathDispenser clientPathDispenser = null;
        // The request's current mode is read here and handed to the dispenser together with the
        // include path list and the mode mapping. lookup then returns the first candidate that
        // exists as a file under the servlet context, or null.
        clientPathDispenser =
            new ClientPathDispenser(
                parsedIncludePath,
                request.getMode(),
                request,
                path,
                modeMapping);
        result = lookup(servletContext, clientPathDispenser);

        return result;
    }
    /**
     * Find the full path with base URL to the file, using the  LegacyStaticInformationProvider 
     * with default values for the required objects. 
     */
    public static String findFullPathToFile(
        String path,
        PortletRequest request,
        PortletContext portletContext,
        ServletContext servletContext) {
        // findFile only acts as a gate here: when it finds something, its result is replaced by a
        // path built from the context's real path for the requested path itself.
        String result = findFile(path, request, servletContext);
        if (result != null) {
            String baseURL = portletContext.getRealPath(path);
            baseURL = baseURL.replace('\\', '/');
            int lastSlash = baseURL.lastIndexOf("/");
            if (lastSlash > 0) {
                // Example: path "/jsp/view.jsp" with real path "C:\app\jsp\view.jsp" gives the
                // base "C:/app/jsp", and the tail "/view.jsp" keeps its slash. For "jsp/view.jsp"
                // the base keeps the slash and the tail drops it, so both give
                // "C:/app/jsp/view.jsp". A real path with no slash after its first character is
                // used whole.
                if (path.startsWith("/")) {
                    baseURL = baseURL.substring(0, lastSlash);
                } else {
                    baseURL = baseURL.substring(0, lastSlash + 1);
                }
            }
            result = new StringBuffer().append(baseURL).append(path.substring(path.lastIndexOf('/') + (path.startsWith("/") ? 0 : 1))).toString();
        }

        return result;
    }

    /**
     * include through portlet context 
     */
    public static void include(
        String path,
        PortletRequest request,
        PortletResponse response,
        PortletContext portletContext,
        ArrayList parsedIncludePath,
        HashMap modeMapping)
        throws PortletException, IOException {
        String methodName = "include";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        ClientPathDispenser clientPathDispenser = null;
        clientPathDispenser =
            new ClientPathDispenser(
                parsedIncludePath,
                request.getMode(),
                request,
                path,
                modeMapping);
        // Candidates are checked against the portlet context, which lookup accepts as a
        // ServletContext. The resolved path is then included directly through the container's
        // internal context.
        String newpath = lookup(portletContext, clientPathDispenser);
        InternalPortletContext internalPortletContext = PortletUtils.getInternalContext(portletContext);
        internalPortletContext.includeDirect(newpath, request, response);
    }

    /**
     * include through servlet context 
     */
    public static void include(
        String path,
        PortletRequest request,
        PortletResponse response,
        ServletContext beanServletContext,
        ArrayList parsedIncludePath,
        HashMap modeMapping)
        throws PortletException, IOException {
        String methodName = "include";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        ClientPathDispenser clientPathDispenser = null;
        clientPathDispenser =
            new ClientPathDispenser(
                parsedIncludePath,
                request.getMode(),
                request,
                path,
                modeMapping);
        // Resolution works as in the portlet-context overload, but the hit is dispatched through
        // this servlet context instead.
        String newpath = lookup(beanServletContext, clientPathDispenser);

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " new path is " + newpath);
        }
        // When no candidate exists, nothing is included and no exception is thrown; the miss shows
        // up only in the trace.
        if (newpath != null) {

            HttpServletRequest servletRequest = BaseImplUtil.getHttpServletRequest(request);
            HttpServletResponse servletResponse =
                BaseImplUtil.getHttpServletResponse(response);

            // The included resource can reach the current portlet request, response and config
            // through thread attributes under the container's keys and as request attributes under
            // the javax.portlet names. config is the value setup stored, so setup must have run on
            // this thread first.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portletcontainer.portlet.request", request);
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portletcontainer.portlet.response", response);
            PortletConfig config = (PortletConfig) ThreadAttributesManager.getAttribute("portlet_config");
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portletcontainer.portlet.config", config);
            servletRequest.setAttribute("javax.portlet.request", request);
            servletRequest.setAttribute("javax.portlet.response", response);
            servletRequest.setAttribute("javax.portlet.config", config);

            RequestDispatcher dispatcher =
                beanServletContext.getRequestDispatcher(newpath);
            try {
                // Output already buffered is flushed before the include so that it comes ahead of
                // what the included resource writes. The portlet request and response themselves,
                // not the unwrapped servlet objects, are passed to the dispatcher.
                servletResponse.flushBuffer();
                dispatcher.include(request, response);
            } catch (ServletException exc) {

                // When there is a root cause, it becomes the PortletException's cause, so the real
                // failure is not hidden behind the dispatcher's ServletException.
                Throwable t = exc.getRootCause();
                String message =
                    "PortletContextImpl.include: Could not include the following URL: "
                        + path
                        + " : "
                        + exc.getMessage();

                if (t != null) {
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, message, t);
                    throw new PortletException(t);
                }

                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, message, exc);
                throw new PortletException(exc);
            } catch (NullPointerException exc) {
                // getRequestDispatcher returns null when the context cannot serve the path, and
                // the resulting NullPointerException is reported as a PortletException that
                // carries only this message.
                String message =
                    "PortletContextImpl.include: Could not include/find the following URL: "
                        + path;

                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, message, exc);
                }
                throw new PortletException(message);
            } finally {
                // The finally block clears all six entries on every exit path, including both
                // exception branches, so these objects do not stay attached after the include.
                ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
                ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
                ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
                servletRequest.removeAttribute("javax.portlet.request");
                servletRequest.removeAttribute("javax.portlet.response");
                servletRequest.removeAttribute("javax.portlet.config");
            }
        } else {
            String message =
                "PortletContextImpl.include: Could not include/find the following URL: "
                    + path;

            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, message);
            }
        }

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
    }

    /**
     * lookup file from servlet context  
     */
    private static String lookup(ServletContext aContext, ClientPathDispenser aDispenser) {
        String methodName = "lookup";

        String result = null;

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }

        String pathname;
        // Candidates are tried in the dispenser's order, and the first that exists as a regular
        // file wins; later ones are never checked. Null means that none exists.
        while (aDispenser.hasNext()) {
            pathname = aDispenser.next();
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

    /**
     * Does the passed in path exist
     * 
     * @param aContext the Context in which to interrogate.
     * @param aPath String representing the file to look for.
     * @return true if it is found, false otherwise.
     */
    public static boolean exists(ServletContext aContext, String aPath) {

        boolean result = false;
        String methodName = "exists";
        // The path is URL-decoded first, so "%20" and '+' become spaces. The one-argument decode
        // uses the platform default charset. The decoded path is then mapped to a file-system
        // path.
        String realPath = aContext.getRealPath(URLDecoder.decode(aPath));

        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " Real Path is " + realPath);
        }

        // getRealPath gives null when the container cannot map the path to the file system, and
        // the answer is then false.
        if (realPath != null) {

            try {
                File file = new File(realPath);
                // Directories do not count, only regular files; an exception from the file checks
                // also leaves the result false.
                if (file.exists() && file.isFile()) {
                    result = true;
                }
            } catch (Exception exc) {
            }
        }

        return result;
    }
    //The following code is for client searchpath processing.

    /**
     * Parse the search path.
     */
    public static ArrayList parseSearchPath(String searchPath) {
        String methodName = "parseSeachPath()";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, " the seach path is  " + searchPath);
        }

        ArrayList result = new ArrayList();
        try {
            // The Client class is loaded by name only to test candidate getters. If it cannot be
            // loaded, the outer catch returns the list empty.
            Class cl = Class.forName("org.apache.jetspeed.portlet.Client");
            // Entries are comma-separated. StringTokenizer skips empty fields between adjacent
            // commas, and each entry is trimmed. Example: "mode, color, locale" gives ["mode",
            // "getColor", "locale"], provided Client has a public no-argument getColor.
            StringTokenizer st = new StringTokenizer(searchPath, ",");
            while (st.hasMoreElements()) {
                String name = st.nextToken();
                name = name.trim();
                // "mode" and "portletMode", in any letter case, both become the single marker
                // "mode", and "locale" becomes "locale". These markers never start with "get",
                // unlike the method names stored for other entries.
                if (name.equalsIgnoreCase("mode")) {
                    result.add("mode");
                } else
                    if (name.equalsIgnoreCase("portletMode")) {
                        result.add("mode");
                    } else
                        if (name.equalsIgnoreCase("locale")) {
                            result.add("locale");
                        } else {

                            //Construct the method name from the name

                            String clientMethodName =
                                "get"
                                    + name.substring(0, 1).toUpperCase()
                                    + name.substring(1);
                            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Client method name is  " + clientMethodName);
                            }
                            try {
                                // Check if this is a valid method name or not
                                cl.getMethod(clientMethodName, null);
                                result.add(clientMethodName);
                            } catch (NoSuchMethodException ex) {
                                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName,
                                        " could not find method  "
                                        + clientMethodName
                                        + " in Client class"
                                        , ex);
                                }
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

    /*
     * Returns a boolean indicating whether the user is included in a given group
     * @return 
     */
    public static boolean isUserInGroup(String group, PortletRequest portletRequest) {
        String methodName = "isUserInGroup";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        boolean result = false;
        try {
            // getUser yields null unless the request's user is the internal User type, and the
            // answer is then false.
            User puser = BaseImplUtil.getUser(portletRequest);
            if (puser != null) {
                List groups = puser.getGroups();
                Iterator iterator = groups.iterator();
                Group pgroup;
                while (iterator.hasNext()) {
                    pgroup = (Group) iterator.next();
                    if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                        s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Group name is " + pgroup.getCommonName());
                    }
                    // Common names are compared ignoring case, and the loop stops at the first
                    // hit. A null group argument throws on the first comparison and, like any
                    // other failure here, is caught and gives false.
                    if (group.equalsIgnoreCase(pgroup.getCommonName())) {
                        result = true;
                        break;
                    }
                }
            } else {
                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Puma User: pumaUsr is still null");
                }
            }
        } catch (Exception ex) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "", ex);
            }
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
        return result;
    }
    /**
     * Returns a String[] of groups for the user. 
     * @param request HttpServletRequest
     * @return  String[]
     */
    public static String[] getCommonNameGroups(HttpServletRequest request) {
        String methodName = "getGroupsForUser";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        // The result starts as an empty array, so a non-portlet request or a missing user returns
        // empty rather than null.
        String[] result = new String[0];
        try {
            if (request instanceof PortletRequest) {
                PortletRequest portletRequest = (PortletRequest) request;

                User puser = BaseImplUtil.getUser(portletRequest);
                if (puser != null) {
                    List groups = puser.getGroups();
                    // The array is sized from the list, so each group's common name lands at the
                    // same position it has in getGroups().
                    result = new String[groups.size()];
                    Iterator iterator = groups.iterator();
                    Group pgroup;
                    int i = 0;
                    while (iterator.hasNext()) {
                        pgroup = (Group) iterator.next();
                        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                            s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Group name is " + pgroup.getCommonName());
                        }
                        result[i++] = pgroup.getCommonName();
                    }
                } else {
                    if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                        s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Puma User: pumaUsr is still null");
                    }
                }
            }
        } catch (Exception ex) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "", ex);
            }
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
        return result;
    }

    /**
     * getPortletMode
     */
    public static Portlet.Mode getPortletMode(PortletRequest request) {
        return request.getMode();
    }

    /**
     * Returns the content length of the request, falling back to the
     * underlying HttpServletRequest when the request reports -1.
     */
    public static int getProxiedContentLength(HttpServletRequest request) {
        int contentLength = request.getContentLength();

        // -1 is the servlet API's value for an unknown length. Only then, and only for a
        // PortletRequest, is the underlying servlet request asked instead. A known length,
        // including 0, is returned as is.
        if ((contentLength == -1) && (request instanceof PortletRequest)) {
            HttpServletRequest servletRequest = getHttpServletRequest((PortletRequest) request);
            contentLength = servletRequest.getContentLength();
        }

        return contentLength;
    }
    /**
     * Get the base release level.
     */
    public static int getBaseReleaseNumber() {
        return 1;
    }

    /*
     * return the welcome file list
     *
     *@param ServletContext servletContext
     *@returns Vector
     */
    public static Vector getWelcomeFileList(ServletContext servletContext) {
        String methodName = "getWelcomeFileList";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }

        Vector welcomeFileList = null;
        if (servletContext != null) {
            Object obj = servletContext.getAttribute(WELCOME_FILE_KEY);
            if (obj == null) {
                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "welcome file list is null ");
                }
            }
            // A Vector attribute is returned as the same instance, so changes made by the caller
            // also change the context attribute. Any other List is copied into a new Vector, each
            // element cast to String. A missing attribute or any other type leaves the result
            // null.
            if (obj instanceof Vector) {
                welcomeFileList = (Vector) obj;
            } else if (obj instanceof List) {
                if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                    s_traceLogger.text(
                        BaseTraceLogger.TRACE,
                        methodName,
                        "welcome file list is an arraylist, convert to a vector ");
                }
                welcomeFileList = new Vector();
                List list = (List) obj;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    welcomeFileList.add((String) iterator.next());
                }
            }

        } else {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "servlet context is null");
            }
        }
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        }
        return welcomeFileList;
    }

    /**
     * Return the ConcretePortlet Name.
     */
    public static String getConcretePortletName(PortletRequest request) {
        String name = "";
        // Walks from the internal request to its window, from the window to its entity, and from
        // the entity to its definition, then returns the definition's name; the initial empty
        // string is overwritten before the return.
        InternalPortletRequest internalPortletRequest = PortletUtils.getInternalRequest(request);
        PortletWindow portletWindow = internalPortletRequest.getPortletWindow();
        PortletEntity portletEntity = portletWindow.getPortletEntity();
        PortletDefinition portletDefinition = portletEntity.getPortletDefinition();
        name = portletDefinition.getName();
        return name;
    }

    /**
     * An attribute name following the Portlet naming rules and constraints.
     * The name is returned unchanged.
     */
    public static String getEncodedName(PortletRequest request, String name) {
        String methodName = "getEncodedName";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        return name;
    }

    /**
     * Unlike the request overload, which returns the name unchanged, this one returns the name as
     * encodeNamespace on the response maps it, so the two overloads can give different strings for
     * the same name.
     */
    public static String getEncodedName(PortletResponse response, String name) {
        String methodName = "getEncodedName";
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
        }
        String encodedName = name;
        encodedName = response.encodeNamespace(name);
        return encodedName;

    }
    /**
     	 * Covenience method to create the portlet request wrapper.  
     	 * The request is returned as is if it already is an IStrutsPortletRequestWrapper.
     	 * @param portletRequest portlet request object
     	 * @return portlet request wrapper object 
     	 */
    public static PortletRequest createPortletRequestWrapper(PortletRequest portletRequest) {

        String methodName = "createPortletRequestWrapper";

        Object o = portletRequest;
        if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
            s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
            s_traceLogger.text(
                BaseTraceLogger.TRACE,
                methodName,
                "Request object is a " + portletRequest.getClass().getName());
        }

        // Wrapping only when needed makes this idempotent. An already wrapped request comes back
        // unchanged, so repeated calls never stack wrappers, and addParameters, removeParameter
        // and the parameter-map methods can then act on the result.
        if (o instanceof IStrutsPortletRequestWrapper) {
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "We already have an IStrutsPortletRequestWrapper");
            }
        } else {
            o = new WpsStrutsPortletRequestWrapper(portletRequest);
            if (s_traceLogger.isLogging(BaseTraceLogger.TRACE)) {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "Not a IStrutsPortletRequestWrapper so create one");
            }
        }

        s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
        return (PortletRequest) o;
    }

    /**
     * Returns a User for a PortletRequest.
     * 
     * @return  User
     * @param request PortletRequest
     */
    public static User getUser(PortletRequest request) {
        User puser = null;
        org.apache.jetspeed.portlet.User user = request.getUser();
        // The request's user type and the internal User type are distinct types. Casting through
        // Object lets the check and the cast compile, and any user not of the internal type gives
        // null.
        if ((Object) user instanceof User) {
            puser = (User) (Object) user;
        }
        return puser;
    }
}
