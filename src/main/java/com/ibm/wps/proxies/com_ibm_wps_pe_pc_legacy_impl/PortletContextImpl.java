/*
 * Exposes the inherited legacy portlet context (attributes, logging, resources, dispatchers,
 * messaging and services) through overrides that each run the matching superclass method inside
 * AccessController.doPrivileged. Methods without checked exceptions use J2S_Helper and cast run's
 * Object result back, except the two version queries, which store an int in result_int and return
 * null. Methods whose inherited versions throw checked exceptions (send, getService, getResource,
 * getServlet, include) use J2S_Helper_E, unwrap PrivilegedActionException, rethrow a matching
 * declared type and otherwise throw IllegalStateException. Each call builds its own helper, so no
 * result state is shared.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import java.util.Locale;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletLog;

/**
 * <P>
 * Runs each call of the legacy portlet context implementation inside
 * {@link java.security.AccessController#doPrivileged}.
 * </P>
 * @see com.ibm.wps.pe.pc.legacy.impl.PortletContextImpl
 *
 */
public class PortletContextImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletContextImpl implements com.ibm.wps.util.J2Security {

   /**
    * Passes the application definition to the superclass; the constructor is the only member here
    * not run inside a privileged block.
    */
   public PortletContextImpl(com.ibm.wps.pe.om.definition.PortletApplicationDefinition definition)
   {
      super(definition);
   }


   /**
    *
    * @param path
    *
    * @return javax.servlet.RequestDispatcher
    *
    * @see javax.servlet.ServletContext#getRequestDispatcher(String)
    */
   public javax.servlet.RequestDispatcher getRequestDispatcher(final String path)
   {
      // path is final so the anonymous helper can capture it.
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // The qualified super call reaches the inherited lookup; a plain getRequestDispatcher
            // would resolve to this override and recurse.
            return PortletContextImpl.super.getRequestDispatcher(path);
         }
      };
      // The dispatcher is obtained under this class's permissions; any forward or include the
      // caller later performs on it is not wrapped by this method.
      return (javax.servlet.RequestDispatcher) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param name
    *
    * @return javax.servlet.RequestDispatcher
    *
    * @see javax.servlet.ServletContext#getNamedDispatcher(String)
    */
   public javax.servlet.RequestDispatcher getNamedDispatcher(final String name)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // Named lookup works like the path lookup above; a null from the superclass comes back
            // as null.
            return PortletContextImpl.super.getNamedDispatcher(name);
         }
      };
      return (javax.servlet.RequestDispatcher) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param file
    *
    * @return String
    *
    * @see javax.servlet.ServletContext#getMimeType(String)
    */
   public String getMimeType(final String file)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getMimeType(file);
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.PortletContext#getContainerInfo()
    */
   public String getContainerInfo()
   {
      // The container description is taken from the superclass unchanged.
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getContainerInfo();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return String
    *
    * @see javax.servlet.ServletContext#getServerInfo()
    */
   public String getServerInfo()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getServerInfo();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param portletID
    * @param message
    * @param request
    *
    * @throws org.apache.jetspeed.portlet.AccessDeniedException
    *
    * @see org.apache.jetspeed.portlet.PortletContext#send(String, PortletMessage, PortletRequest)
    */
   public void send(final String portletID, final org.apache.jetspeed.portlet.PortletMessage message, final org.apache.jetspeed.portlet.PortletRequest request) throws org.apache.jetspeed.portlet.AccessDeniedException
   {
      // The exception-capable helper is required because run must be allowed to throw
      // AccessDeniedException.
      J2S_Helper_E j2s_helper = new J2S_Helper_E()
      {
         public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
         {
            // All three arguments, including the request, reach the superclass exactly as given,
            // with no null checks at this layer.
            PortletContextImpl.super.send(portletID, message, request);
            return null;
         }
      };
      try
      {
         java.security.AccessController.doPrivileged(j2s_helper);
      } catch (java.security.PrivilegedActionException ae)
      {
         // Only checked exceptions arrive here wrapped; a RuntimeException from send passes
         // straight through doPrivileged and out of this method.
         java.lang.Exception e = ae.getException();
         // A denied send is rethrown as the original AccessDeniedException, so callers catch the
         // type they declared.
         if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
            throw (org.apache.jetspeed.portlet.AccessDeniedException) e;
         // Any other checked exception cannot be declared by this method, so it is replaced by an
         // IllegalStateException.
         throw new java.lang.IllegalStateException("");
      }
   }

   /**
    *
    * @param service
    *
    * @return PortletService
    *
    * @throws org.apache.jetspeed.portlet.service.PortletServiceUnavailableException
    * @throws org.apache.jetspeed.portlet.service.PortletServiceNotFoundException
    *
    * @see org.apache.jetspeed.portlet.PortletContext#getService(Class)
    */
   public org.apache.jetspeed.portlet.service.PortletService getService(final Class service) throws org.apache.jetspeed.portlet.service.PortletServiceUnavailableException, org.apache.jetspeed.portlet.service.PortletServiceNotFoundException
   {
      // getService both returns a value and throws two checked types, so the service travels back
      // as run's return value while failures travel inside PrivilegedActionException.
      J2S_Helper_E j2s_helper = new J2S_Helper_E()
      {
         public Object run() throws org.apache.jetspeed.portlet.service.PortletServiceUnavailableException, org.apache.jetspeed.portlet.service.PortletServiceNotFoundException
         {
            return PortletContextImpl.super.getService(service);
         }
      };
      try
      {
         // The return sits inside the try, so on success the cast service leaves directly; on
         // failure control moves to the catch and nothing is returned.
         return (org.apache.jetspeed.portlet.service.PortletService) java.security.AccessController.doPrivileged(j2s_helper);
      } catch (java.security.PrivilegedActionException ae)
      {
         java.lang.Exception e = ae.getException();
         // The two service exceptions are tested one after the other; for example, a
         // PortletServiceNotFoundException fails this first test and is rethrown unchanged by the
         // second.
         if (e instanceof org.apache.jetspeed.portlet.service.PortletServiceUnavailableException)
            throw (org.apache.jetspeed.portlet.service.PortletServiceUnavailableException) e;
         if (e instanceof org.apache.jetspeed.portlet.service.PortletServiceNotFoundException)
            throw (org.apache.jetspeed.portlet.service.PortletServiceNotFoundException) e;
         // Reached only when run throws a checked type outside its two declared ones.
         throw new java.lang.IllegalStateException("");
      }
   }

   /**
    *
    * @param portletID
    * @param message
    *
    * @throws org.apache.jetspeed.portlet.AccessDeniedException
    *
    * @see org.apache.jetspeed.portlet.PortletContext#send(String, PortletMessage)
    */
   public void send(final String portletID, final org.apache.jetspeed.portlet.PortletMessage message) throws org.apache.jetspeed.portlet.AccessDeniedException
   {
      // Same pattern as the three-argument send, without a request; the checked
      // AccessDeniedException is unwrapped the same way.
      J2S_Helper_E j2s_helper = new J2S_Helper_E()
      {
         public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
         {
            PortletContextImpl.super.send(portletID, message);
            return null;
         }
      };
      try
      {
         java.security.AccessController.doPrivileged(j2s_helper);
      } catch (java.security.PrivilegedActionException ae)
      {
         java.lang.Exception e = ae.getException();
         if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
            throw (org.apache.jetspeed.portlet.AccessDeniedException) e;
         throw new java.lang.IllegalStateException("");
      }
   }

   /**
    *
    * @return PortletLog
    *
    * @see org.apache.jetspeed.portlet.PortletContext#getLog()
    */
   public PortletLog getLog()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getLog();
         }
      };
      return (PortletLog) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param portletID
    * @param message
    *
    * @throws org.apache.jetspeed.portlet.AccessDeniedException
    *
    * @see org.apache.jetspeed.portlet.PortletContext#send(String,
    * org.apache.jetspeed.portlet.DefaultPortletMessage)
    */
   public void send(final String portletID, final org.apache.jetspeed.portlet.DefaultPortletMessage message)
           throws org.apache.jetspeed.portlet.AccessDeniedException
   {
       // message is declared as DefaultPortletMessage, so the super.send call below is resolved by
       // that type and reaches the superclass overload for it, not the PortletMessage one above.
       J2S_Helper_E j2s_helper = new J2S_Helper_E()
       {
           public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
           {
               PortletContextImpl.super.send(portletID, message);
               return null;
           }
       };
       try
       
       {
           java.security.AccessController.doPrivileged(j2s_helper);
       } 
       catch (java.security.PrivilegedActionException ae)
       {
           java.lang.Exception e = ae.getException();
           if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
               throw (org.apache.jetspeed.portlet.AccessDeniedException) e;
           throw new java.lang.IllegalStateException("");
       }
   }

   /**
    *
    * @param path
    *
    * @return java.net.URL
    *
    * @throws java.net.MalformedURLException
    *
    * @see org.apache.jetspeed.portlet.PortletContext#getResource(String)
    */
   public java.net.URL getResource(final String path) throws java.net.MalformedURLException
   {
      // getResource declares MalformedURLException, so the exception-capable helper is used and
      // the URL comes back as run's return value.
      J2S_Helper_E j2s_helper = new J2S_Helper_E()
      {
         public Object run() throws java.net.MalformedURLException
         {
            return PortletContextImpl.super.getResource(path);
         }
      };
      try
      {
         return (java.net.URL) java.security.AccessController.doPrivileged(j2s_helper);
      } catch (java.security.PrivilegedActionException ae)
      {
         java.lang.Exception e = ae.getException();
         // A MalformedURLException from the superclass is unwrapped and rethrown unchanged, so
         // callers see the same exception as without the wrapper.
         if (e instanceof java.net.MalformedURLException)
            throw (java.net.MalformedURLException) e;
         throw new java.lang.IllegalStateException("");
      }
   }

   /**
    *
    * @param name
    *
    * @return javax.servlet.Servlet
    *
    * @throws javax.servlet.ServletException
    *
    * @see javax.servlet.ServletContext#getServlet(String)
    */
   public javax.servlet.Servlet getServlet(final String name) throws javax.servlet.ServletException
   {
      J2S_Helper_E j2s_helper = new J2S_Helper_E()
      {
         public Object run() throws javax.servlet.ServletException
         {
            // ServletException is checked, so it reaches this method wrapped and is unwrapped
            // below.
            return PortletContextImpl.super.getServlet(name);
         }
      };
      try
      {
         return (javax.servlet.Servlet) java.security.AccessController.doPrivileged(j2s_helper);
      } catch (java.security.PrivilegedActionException ae)
      {
         java.lang.Exception e = ae.getException();
         if (e instanceof javax.servlet.ServletException)
            throw (javax.servlet.ServletException) e;
         throw new java.lang.IllegalStateException("");
      }
   }

   /**
    *
    * @param path
    * @param request
    * @param response
    *
    * @throws org.apache.jetspeed.portlet.PortletException
    * @throws java.io.IOException
    *
    * @see org.apache.jetspeed.portlet.PortletContext#include(String, PortletRequest, PortletResponse)
    */
   public void include(final String path, final org.apache.jetspeed.portlet.PortletRequest request,
           final org.apache.jetspeed.portlet.PortletResponse response) throws org.apache.jetspeed.portlet.PortletException,
           java.io.IOException
   {
      // Both checked types the inherited include declares are listed on run; once doPrivileged
      // returns, the include has completed.
      J2S_Helper_E j2s_helper = new J2S_Helper_E()
      {
         public Object run() throws org.apache.jetspeed.portlet.PortletException, java.io.IOException
         {
            PortletContextImpl.super.include(path, request, response);
            return null;
         }
      };
      try
      {
         java.security.AccessController.doPrivileged(j2s_helper);
      } catch (java.security.PrivilegedActionException ae)
      {
         java.lang.Exception e = ae.getException();
         // PortletException is tested before IOException; each is rethrown unchanged, and anything
         // else checked becomes IllegalStateException.
         if (e instanceof org.apache.jetspeed.portlet.PortletException)
            throw (org.apache.jetspeed.portlet.PortletException) e;
         if (e instanceof java.io.IOException)
            throw (java.io.IOException) e;
         throw new java.lang.IllegalStateException("");
      }
   }

   /**
    *
    * @param name
    *
    * @return Object
    *
    * @see javax.servlet.ServletContext#getAttribute(String)
    */
   public Object getAttribute(final String name)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getAttribute(name);
         }
      };
      // No cast is needed because both this method and run return Object; a missing attribute
      // comes back as whatever the superclass returns.
      return java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param msg
    *
    * @see javax.servlet.ServletContext#log(String)
    */
   public void log(final String msg)
   {
      // Logging yields nothing, so run returns null and the doPrivileged result is discarded.
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            PortletContextImpl.super.log(msg);
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param path
    * @param client
    * @param locale
    *
    * @return InputStream
    *
    * @see org.apache.jetspeed.portlet.PortletContext#getResourceAsStream(String, Client, Locale)
    */
   public java.io.InputStream getResourceAsStream(final String path, final Client client, final Locale locale)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // All three arguments are forwarded as given; the stream comes back as run's result
            // and this method does not close it, leaving that to the caller.
            return PortletContextImpl.super.getResourceAsStream(path, client, locale);
         }
      };
      return (java.io.InputStream) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return java.util.Enumeration
    *
    * @see javax.servlet.ServletContext#getServlets()
    */
   public java.util.Enumeration getServlets()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getServlets();
         }
      };
      return (java.util.Enumeration) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return String
    *
    * @see javax.servlet.ServletContext#getServletContextName()
    */
   public String getServletContextName()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getServletContextName();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param path
    *
    * @return Set
    *
    * @see org.apache.jetspeed.portlet.PortletContext#getResourcePaths(String)
    */
   public java.util.Set getResourcePaths(final String path)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // The Set is returned as the superclass built it, cast from Object.
            return PortletContextImpl.super.getResourcePaths(path);
         }
      };
      return (java.util.Set) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param exception
    * @param msg
    *
    * @see javax.servlet.ServletContext#log(Exception, String)
    */
   public void log(final Exception exception, final String msg)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // This overload forwards the exception first and the message second, while log(String,
            // Throwable) below forwards the message first; each keeps its own argument order.
            PortletContextImpl.super.log(exception, msg);
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param msg
    * @param t
    *
    * @see javax.servlet.ServletContext#log(String, Throwable)
    */
   public void log(final String msg, final Throwable t)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            PortletContextImpl.super.log(msg, t);
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return java.util.Enumeration
    *
    * @see javax.servlet.ServletContext#getServletNames()
    */
   public java.util.Enumeration getServletNames()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getServletNames();
         }
      };
      return (java.util.Enumeration) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param name
    *
    * @return String
    *
    * @see javax.servlet.ServletContext#getInitParameter(String)
    */
   public String getInitParameter(final String name)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getInitParameter(name);
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param name
    *
    * @see javax.servlet.ServletContext#removeAttribute(String)
    */
   public void removeAttribute(final String name)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // Attribute changes go through the superclass under privilege; there is no checked
            // exception, so the plain helper suffices.
            PortletContextImpl.super.removeAttribute(name);
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param name
    * @param object
    *
    * @see javax.servlet.ServletContext#setAttribute(String, Object)
    */
   public void setAttribute(final String name, final Object object)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // name and object reach the superclass unchanged; any RuntimeException from it
            // propagates unwrapped.
            PortletContextImpl.super.setAttribute(name, object);
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return java.util.Enumeration
    *
    * @see javax.servlet.ServletContext#getInitParameterNames()
    */
   public java.util.Enumeration getInitParameterNames()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getInitParameterNames();
         }
      };
      return (java.util.Enumeration) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param path
    *
    * @return String
    *
    * @see javax.servlet.ServletContext#getRealPath(String)
    */
   public String getRealPath(final String path)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getRealPath(path);
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return java.util.Enumeration
    *
    * @see javax.servlet.ServletContext#getAttributeNames()
    */
   public java.util.Enumeration getAttributeNames()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getAttributeNames();
         }
      };
      return (java.util.Enumeration) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return int
    *
    * @see javax.servlet.ServletContext#getMinorVersion()
    */
   public int getMinorVersion()
   {
      // An int cannot come back through PrivilegedAction without boxing, so run writes result_int
      // instead.
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // For example, if the superclass reports 3, run stores 3 in result_int, returns null,
            // and the method returns 3.
            result_int = PortletContextImpl.super.getMinorVersion();
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
      // Read after doPrivileged returns; if the superclass throws, this line is never reached, so
      // the field's default 0 is never returned by mistake.
      return j2s_helper.result_int;
   }

   /**
    *
    * @return int
    *
    * @see javax.servlet.ServletContext#getMajorVersion()
    */
   public int getMajorVersion()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // Same field-based return as getMinorVersion; a superclass value of 2 is stored here
            // and returned below.
            result_int = PortletContextImpl.super.getMajorVersion();
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
      return j2s_helper.result_int;
   }

   /**
    *
    * @param path
    *
    * @return InputStream
    *
    * @see javax.servlet.ServletContext#getResourceAsStream(String)
    */
   public java.io.InputStream getResourceAsStream(final String path)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return PortletContextImpl.super.getResourceAsStream(path);
         }
      };
      return (java.io.InputStream) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param bundleName
    * @param key
    * @param locale
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.PortletContext#getText(String, String, Locale)
    */
   public String getText(final String bundleName, final String key, final Locale locale)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // The bundle name, key and locale are forwarded together; the resulting text is
            // returned as the superclass produced it.
            return PortletContextImpl.super.getText(bundleName, key, locale);
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param uri
    *
    * @return javax.servlet.ServletContext
    *
    * @see javax.servlet.ServletContext#getContext(String)
    */
   public javax.servlet.ServletContext getContext(final String uri)
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // The other context is obtained under this class's permissions and cast back from
            // Object; a null passes through unchanged.
            return PortletContextImpl.super.getContext(uri);
         }
      };
      return (javax.servlet.ServletContext) java.security.AccessController.doPrivileged(j2s_helper);
   }

   // Privileged action that carries primitive results back to the caller
   abstract static class J2S_Helper implements java.security.PrivilegedAction
   {
      /**
       * The slot written by getMinorVersion and getMajorVersion; each new helper starts it at 0.
       */
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }

   // Privileged exception action that carries primitive results back to the caller
   abstract static class J2S_Helper_E implements java.security.PrivilegedExceptionAction
   {
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }
}
