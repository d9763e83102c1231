package com.ibm.wps.pe.ext.ppr.request;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.SessionWrapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * Keeps attributes set through it in a private map until transferAttributes runs. Non-null
 * sessions come back as a SessionWrapper, cached per context path.
 */
public class RequestProxy extends HttpServletRequestWrapper
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
         + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger(RequestProxy.class);   
   public static final String THREADSAFE_REQUEST = "com.ibm.wps.pe.ext.ppr.request.HttpServletRequestWrapper";    
   
   private HttpServletRequest request;
   private Map attributes;
   private Map wrappers;
   private Map sessions;

   /**
    * Creates a RequestProxy for realizing HttpServletRequest behaviours
    * @param request The actual HttpServletRequest. Must never be null.
    */   
   public RequestProxy(HttpServletRequest request)
   {
      super(request);
      this.request = request;
   }

   /**
    * Gets the request session thread safe.
    * @param create true to create a new HttpSession in the request if there is no session in the request.
    * @return A Session for the incoming request.
    */   
   public HttpSession getSession(boolean create)
   {
      boolean tracing = logger.isLogging(112);
      if (tracing)
         logger.entry(112, "getSession", create ? Boolean.TRUE : Boolean.FALSE);

      // get the context path of this portlet
      String cp = request.getContextPath();

      if (tracing)
         logger.text(112, "getSession", "context path: " + cp);

      HttpSession originalSession = null;
      // Session lookup on the wrapped request is serialized with any other code locking the same
      // request object.
      synchronized (request)
      {
         originalSession = request.getSession(create);
      }

      HttpSession result = null;
      //when we return a portlet session make sure that it is wrapped in a thread safe wrapper.
      if (originalSession != null)
      {
         if (wrappers == null)
            wrappers = new HashMap();
         if (sessions == null)
            sessions = new HashMap();
         // One wrapper per context path. Repeat calls with the same path and the same underlying
         // session return the same wrapper object.
         SessionWrapper sessionWrap = (SessionWrapper) wrappers.get(cp);

         //we don't have a threadsafe session for this context path and session, make one and store it.
         if (sessionWrap == null || sessions.get(cp) != originalSession)
         {
            sessionWrap = new com.ibm.wps.pe.ext.ppr.SessionWrapper(originalSession);
            wrappers.put(cp, sessionWrap);
            sessions.put(cp, originalSession);
         }
         if (tracing)
            logger.text(112, "getSession", "The portlet session :", new Object[] { originalSession.toString()});

         result = sessionWrap;
      }
      else
      {
         //we did a getSession(false), and we don't have a session delete any wrapped session for this context path.
         if (wrappers != null)
            wrappers.remove(cp);
      }

      if (tracing)
         logger.exit(112, "getSession", result);

      return result;
   }

   /**
    * Gets the request session thread safe.
    * @see #getSession(boolean)
    * @return A Session for the incoming request.
    */      
   public HttpSession getSession()
   {
      return getSession(true);
   }   
   
   public Object getAttribute(String name)
   {
      // this is a query for testing if this request comes from a pipe processor.
      if (THREADSAFE_REQUEST.equals(name))
         return Boolean.TRUE;

      Object result = null;
      if (attributes != null)
         result = attributes.get(name);

      // Local attributes shadow the wrapped request's. A key absent locally, or stored with a null
      // value, falls through to the wrapped request.
      if (result == null)
         result = request.getAttribute(name);

      return result;
   }
   
   /**
    * Set the attribute into the request attributes map. No namespace mapping is done.
    */
   public void setAttribute(String key, Object o)
   {
      if (attributes == null)
         attributes = new HashMap();

      // The wrapped request is never written here, so its attributes stay unchanged until
      // transferAttributes.
      attributes.put(key, o);
   }
   
   public void removeAttribute(String name)
   {
      // Only the local entry is dropped. A value of the same name on the wrapped request becomes
      // visible again.
      if (attributes != null)
         attributes.remove(name);
   }    
   
   /**
    * Transfer the attributes from the request attributes map to the original servlet request.
    * Only attributes in the namespace are transferred.
    */
   public void transferAttributes()
   {
      if ( attributes == null )
         return;
      // Keys outside the mapper's namespace are never copied to the wrapped request.
      NamespaceMapper mapper = NamespaceMapperAccess.getNamespaceMapper();
      Iterator iterator = attributes.entrySet().iterator();
      while( iterator.hasNext())
      {
         Map.Entry entry = (Map.Entry) iterator.next();
         String key = (String) entry.getKey();
         if ( mapper.isInNamespace(key) )
         {
            Object value = entry.getValue();
            // Entries are copied, not removed, so a second call sets the same values again.
            request.setAttribute(key, value);
         }
      }      
   }

   /**
    * Ignore the encoding on the incoming request. 
    * We just ignore the call to this method.
    * @param env The encoding
    */
   public void setCharacterEncoding(String env)
   {
      // do nothing
   }
}
