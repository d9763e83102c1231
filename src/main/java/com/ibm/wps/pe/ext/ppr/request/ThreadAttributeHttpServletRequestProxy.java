package com.ibm.wps.pe.ext.ppr.request;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.SessionWrapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * This class extends the class HttpServletRequestWrapper
 *
 * Because multiple Portlet Applications can share an HttpSession, and, thus, also
 * attributes of the session, each portlet needs to see what is in the session that
 * really belongs to it.
 */

public class ThreadAttributeHttpServletRequestProxy extends HttpServletRequestWrapper {

  ////// Static Data Member(s) //////

  private static final Logger logger = LogManager.getLogManager().getLogger(ThreadAttributeHttpServletRequestProxy.class);
  /**
   * Key of this proxy's per-thread attribute map in ThreadAttributesManager.
   */
  private static final String ATTR_NAME = "com.ibm.wps.pe.ext.ppr.request.ThreadAttributeHttpServletRequestProxy.attributes";

  ////// Private Data Member(s) //////
  private HttpServletRequest request;
  private Map wrapper;    // session wrappers keyed by context path

  ////// Constructor(s) //////
  /**
   * Proxy to apply thread attributes to the request
   * Extends HttpServletRequestWrapper class
   * @param  request	HttpServletRequest
   *
   */
  public ThreadAttributeHttpServletRequestProxy(HttpServletRequest request ) {
    super(request);      
    this.request = request;
    // Replaces any map the current thread already holds under ATTR_NAME. The attribute methods
    // below rely on this map being present on the calling thread until transferAttributes removes
    // it.
    ThreadAttributesManager.setAttribute(ATTR_NAME,new HashMap());
    wrapper = Collections.synchronizedMap(new HashMap());
  }

  ////// Public Method(s) //////
  
  /**
   * Returns an HttpSession for Portlet usage.
   *
   * @param	create	boolean to determine whether or not to create a new session
   * @return HttpSession    The portlet session to be returned
   */
  public HttpSession getSession(boolean create) {
    // Sessions are cached per context path, so each portlet application gets its own
    // SessionWrapper over the one underlying session.
    String cp = request.getContextPath();
      if (logger.isLogging(112))
      {
        logger.text(112, "getSession", "getting session from contextPath", new Object[] {cp});
      }
    // This first check takes no request lock; the map itself is synchronized, so a cached wrapper is returned safely.
    SessionWrapper sessionWrap = (SessionWrapper) wrapper.get(cp);
    if(sessionWrap!=null){ 
            return sessionWrap ; 
    }
    synchronized(request)
    {
    // Rechecked under the request lock, so two threads asking for the same context path create
    // only one wrapper.
    sessionWrap = (SessionWrapper) wrapper.get(cp);
    if(sessionWrap!=null) { 
            return sessionWrap; 
    }
    HttpSession session = request.getSession(create);
    // With create false and no session, null is returned and nothing is cached, so a later call
    // with create true still makes one.
    if (session != null)
    {
      sessionWrap = new SessionWrapper(session);
      wrapper.put(cp, sessionWrap);
     if (logger.isLogging(112))
      {
        logger.text(112, "getSession", "The portlet session :" , new Object[] {session.toString()});
      }
        }
    }  
    return sessionWrap;
  }

    /**
     *  Returns the current portlet HttpSession
     *  associated with this request
     */    
    public HttpSession getSession() {
        return getSession(true);
    }


    /**
     * Returns the value of the named attribute as an Object, or null if no attribute of the given name exists.
     *
     * Many containers set attributes when handling requests
     *
     * @param name - String containing the name of the attribute when called
     * @return - Object containing the value of the attribute.
     */
    public Object getAttribute(String name) {
        // Values in the thread map win. A name that is missing there, or mapped to null, falls
        // back to the wrapped request.
        HashMap map = (HashMap)ThreadAttributesManager.getAttribute(ATTR_NAME);
        if (map.get (name) == null) {
            return ((ServletRequest) request).getAttribute(name);
        } else {
            return map.get(name);
        }
    }


    /**
     * Stores an attribute in the thread attribute map of this request.
     *
     * @param key - String specifying the name of the attribute when called
     * @param o - Object representing the attribute to be stored.
     */
    public void setAttribute(String key, Object o) {
        HashMap map = (HashMap)ThreadAttributesManager.getAttribute(ATTR_NAME);
        // Writes go only to the thread map, never to the wrapped request.
        map.put(key, o);
    }


    /**
     * Removes the attribute from the thread attribute map of this request.
     * @param name - String for the name of the attribute to remove.
     */
    public void removeAttribute(String name) {        
        HashMap map = (HashMap)ThreadAttributesManager.getAttribute(ATTR_NAME);
        // Removes only from the thread map. A value of the same name on the wrapped request
        // becomes visible again through getAttribute.
        map.remove(name);
    }


    /**
     * Copies the attributes of the thread attribute map that lie in the portlet
     * namespace to the given request, then removes the map from the thread.
     *
     * @param servletRequest
     */
    public synchronized void transferAttributes (HttpServletRequest servletRequest) {
        NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();
        HashMap map = (HashMap)ThreadAttributesManager.getAttribute(ATTR_NAME);
        Set set = map.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String keyString =(String)entry.getKey();
            // Only names in the portlet namespace are copied. All others are dropped when the map
            // is removed below.
            if (namespaceMapper.isInNamespace(keyString)) {
                Object value = entry.getValue();
                ((ServletRequest) servletRequest).setAttribute(keyString, value);
            }
        }
        //
        // Remove the attributes map from the ThreadAttributesManager.
        //
        ThreadAttributesManager.removeAttribute(ATTR_NAME);
    }


    /**
     * Get the Character Encoding
     */
    public String getCharacterEncoding() {
        // Always the wrapped request's value, since setCharacterEncoding below changes nothing.
        return ((ServletRequest) request).getCharacterEncoding();
    }

    /**
     * Ignored; the character encoding is left unchanged.
     */
    public void setCharacterEncoding(String env) {
    }
}
