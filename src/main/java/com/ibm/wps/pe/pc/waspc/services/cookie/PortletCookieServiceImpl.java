package com.ibm.wps.pe.pc.waspc.services.cookie;

import com.ibm.websphere.servlet.response.IResponse;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.waspc.services.InternalPortletCookieService;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.webcontainer.servlet.IExtendedResponse;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * This is the PortletCookieService Implementation. Its primary job is to
 * manage the cookies that will be passed between the portlet container and
 * this code. The class also needs to take into account whether the cookies
 * were provided by the portal or come directly from the client.
 */

public class PortletCookieServiceImpl implements InternalPortletCookieService {
    private static final Logger logger =
    LogManager.getLogManager().getLogger(PortletCookieServiceImpl.class);
      
    private HttpServletRequest  request = null;
    private HttpServletResponse response = null;
    private String defaultPath = null;
      
    /**
     * This stays null until the first addResponseCookie. From then on, getRequestCookies prefers
     * it over the request attribute and the client cookies.
     */
    private Cookie[] currentCookies;
    /**
     * This holds the cookies added since the last writeCookies, in call order. Repeated adds of
     * the same cookie are all kept.
     */
    private List<Cookie> changedCookies;
  
    /**
     * Constructor. Stores the objects needed at runtime
     * @param request the HttpServletRequest object
     * @param response the HttpServletResponse object
     * @param defaultPath the path set on added cookies that have none
     */
    public PortletCookieServiceImpl(HttpServletRequest request, HttpServletResponse response, String defaultPath) {
        this.request = request;
        this.response = response;
        this.defaultPath = defaultPath;
    }
    
    /**
     * Add the specified cookie to the response.
     * @param cookie Cookie to be added
     */
    public void addResponseCookie(PortletWindowIdentifier portletWindowID, Cookie cookie) {
        if (logger.isLogging(112)) {
            logger.entry(112, "addResponseCookie", printCookie(cookie));
        }
    
        // set the cookie path to the default if it hasn't been set by the portlet
        if (cookie.getPath() == null && defaultPath != null) {
            if (logger.isLogging(112)) {
                logger.entry(112, "addResponseCookie", "cookie path set to " + defaultPath);
            }            
            cookie.setPath(defaultPath);
        }
    
        // insert the cookie into the current request cookies array, because we need to keep
        // it there for the duration of the request.
        initCurrentCookies(request);
    
        // keep these cookies so they can be added when the response goes back to the portal.    
        if (changedCookies == null)
            changedCookies = new ArrayList<Cookie>(2);
        // Every added cookie is queued here, whatever the lifecycle phase.
        changedCookies.add(cookie);
    
        // the saved request cookies are updated so subsequent calls to getRequestCookies
        // reflect this change.
        int idx = getCookieIndex(cookie);
        // A match on name, domain and path replaces the earlier entry. Otherwise the array grows
        // by one.
        if (idx < 0) {
            appendCookie(cookie);
        }
        else {
            // This replaces in place. When the array came from the javax.portlet.cookies request
            // attribute, that attribute sees the change too.
            currentCookies[idx] = cookie;
        }
    
        if (logger.isLogging(112)) {
            logger.entry(112, "addResponseCookie", "current cookies are now " + printCookies(currentCookies));
        }
    
        // add it to the real response if we can otherwise it will get added to the response when writeCookies is called.
        // get the lifecycle phase and then conditionally add the cookie to the response
    
        String lifecyclePhase = PortletUtils.getInternalPortletData(request).getLifecyclePhase();
        // Only the resource phase and the headers part of the render phase write here. Other
        // phases rely on writeCookies alone.
        if ("RESOURCE_PHASE".equals(lifecyclePhase)) {
            if (logger.isLogging(112)) {
                logger.entry(112, "addResponseCookie", "writing cookie " + printCookie(cookie) + " to " + response);
            }
            response.addCookie(cookie);
        }
        
        else if ("RENDER_PHASE".equals(lifecyclePhase)) {
            if ("RENDER_HEADERS".equals(request.getAttribute("javax.portlet.render_part"))) {
                IResponse iResponse = null;
    
                HttpServletResponse possibleExtendedResponse = response;
    
                // All servlet wrappers are unwrapped to reach the container's own response. If
                // that response is not an IExtendedResponse, nothing is written here.
                while (possibleExtendedResponse instanceof HttpServletResponseWrapper) {
                    possibleExtendedResponse = (HttpServletResponse) ((HttpServletResponseWrapper) possibleExtendedResponse).getResponse();
                }
    
                if (possibleExtendedResponse instanceof IExtendedResponse) {
                    iResponse = ((IExtendedResponse) possibleExtendedResponse).getIResponse();
                }
    
                if (logger.isLogging(112)) {
                    logger.entry(112, "addResponseCookie", "writing cookie " + printCookie(cookie) + " to " + iResponse);
                }
                if (iResponse != null) {
                    iResponse.addCookie(cookie);
                }
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "addResponseCookie");
        }
    }
    
    /**
     * Returns the list of cookies found in this service's environment
     * @return the Cookie array associated with this service, or null
     *         if there is none
     */
    public Cookie[] getRequestCookies(PortletWindowIdentifier portletWindowID) {
        // try to get the cookies from the local storage first
        if (logger.isLogging(112)) {
            logger.entry(112, "getRequestCookies");
        }
    
        // The order is: internal state first, then the portal's request attribute, then the
        // client's cookies. The result can be null when the client sent none and no cookie was
        // added.
        Cookie[] jCookies = currentCookies;
    
        if (jCookies == null) {
            // get the javax.portlet.cookies
            jCookies = (Cookie[]) request.getAttribute("javax.portlet.cookies");
    
            if (jCookies == null) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "getRequestCookies", "using cookies from client");
                }
                jCookies = request.getCookies();
            }
            else {
                if (logger.isLogging(112)) {
                    logger.exit(112, "getRequestCookies", "found cookies from portal");
                }
            }
        }
        else {
            if (logger.isLogging(112)) {
                logger.exit(112, "getRequestCookies", "using internal cookie state");
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getRequestCookies", printCookies(jCookies));       
        }    
        return jCookies;
    }
    
    /**
     * Add the changed cookies that we need to write back to the real response
     * @param response response object to write cookies to
     */
    @Override
    public void writeCookies(HttpServletResponse response) {
        if (changedCookies != null) {
            for (Cookie cookie : changedCookies) {
                if (logger.isLogging(112)) {
                    logger.entry(112, "addResponseCookie", "writing cookie " + printCookie(cookie) + " to " + response);
                }            
                response.addCookie(cookie);
            }
        }
    
        // The queue is cleared after writing. A second call writes nothing until more cookies are
        // added.
        changedCookies = null;
    }
    
    private void initCurrentCookies(HttpServletRequest request) {
        if (currentCookies == null) {
            // A portal-supplied array is used as is, not copied.
            currentCookies = (Cookie[]) request.getAttribute("javax.portlet.cookies");
    
            if (currentCookies == null) {
                Cookie[] cookies = request.getCookies();
    
                if (cookies != null) {
                    currentCookies = new Cookie[cookies.length];
                    // The copy keeps in-place replacements from changing the array returned by
                    // request.getCookies.
                    System.arraycopy(cookies, 0, currentCookies, 0, cookies.length);
                }
                else {
                    // An empty array, not null, lets getCookieIndex and appendCookie use its
                    // length.
                    currentCookies = new Cookie[0];
                }
    
                // Publishing the array means later getAttribute lookups find it instead of the raw
                // client cookies.
                request.setAttribute("javax.portlet.cookies", currentCookies);
                if (logger.isLogging(112)) {
                    logger.entry(112, "initCurrentCookies", "used cookies from client: " + printCookies(currentCookies));
                }            
            }
            else {
                if (logger.isLogging(112)) {
                    logger.entry(112, "initCurrentCookies", "found cookies from portal: " + printCookies(currentCookies));
                }            
            }
        }
    }
    
    // Given this cookie, find its index in the current cookie array.
    private int getCookieIndex(Cookie cookie) {
        for (int i = 0; i < currentCookies.length; ++i) {
            if (equalCookies(cookie, currentCookies[i]))
                return i;
        }
        return -1;
    }
    
    private static boolean equalCookies(Cookie cookie, Cookie other) {
        // Cookies are matched by name, domain and path, with two nulls counting as equal. The
        // value is not compared, so a new value for the same cookie replaces the old one.
        return equal(other.getName(), cookie.getName()) && equal(other.getDomain(), cookie.getDomain())
        && equal(other.getPath(), cookie.getPath());
    }
    
    private static boolean equal(Object first, Object second) {
        return (first != null) ? first.equals(second) : (second == null);
    }
    
    private void appendCookie(Cookie cookie) {
        // This grows by copying. The new array is held in currentCookies and published as the
        // request attribute.
        Cookie[] cookies = new Cookie[currentCookies.length + 1];
        System.arraycopy(currentCookies, 0, cookies, 0, currentCookies.length);
        cookies[cookies.length - 1] = cookie;
        currentCookies = cookies;
        request.setAttribute("javax.portlet.cookies", currentCookies);
    }

    // only the name is traced, cookie values may carry credentials
    private String printCookie(Cookie cookie) {
        return cookie.getName();    
    }

    /**
     * Only names are traced, for the same reason as in printCookie.
     */
    private String printCookies(Cookie[] cookies) {
        if (cookies == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer(200);
        sb.append('[');
        for (int i = 0; i < cookies.length; ++i) {
            Cookie cookie = cookies[i];
            if (i > 0) {sb.append(',');}
            sb.append(cookie.getName());
        }
        return sb.toString();
    }
}
