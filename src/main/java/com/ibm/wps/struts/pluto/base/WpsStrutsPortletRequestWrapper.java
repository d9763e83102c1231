package com.ibm.wps.struts.pluto.base;

import com.ibm.wps.services.config.Config;
import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpSession;

import org.apache.pluto.portlet.PortletRequestWrapper;

/**
 * <p>A WpsStrutsPortletRequestWrapper is a PortletRequestWrapper object
 * that takes in a PortletRequest object and converts it into an
 * HttpServletRequest object and acts like it. It will override the
 * getSession() method to return a WpsStrutsPortletSessionWrapper object which is
 * a HttpSession object that wraps a PortletSession object in it.
 */
public class WpsStrutsPortletRequestWrapper extends PortletRequestWrapper
        implements IStrutsPortletRequestWrapper
{
   private final static BaseTraceLogger s_traceLogger = new BaseTraceLogger(WpsStrutsPortletRequestWrapper.class);

   /**
    * Request attribute key for the added-parameter map. Its values may be a String or a String[],
    * and getParameterValuesFromMap accepts both.
    */
   private final static String REQUEST_PARAMETERS = "spf_RequestParameterMap";
   private final static String INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
   private final static String INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
   private final static String INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
   private final static String INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
   private final static String INCLUDE_QUERY_STRING = "javax.servlet.include.query_string";
   private final static String MULTIPART = "multipart/";

   // Default to portlet session mode
   private boolean m_portletSessionMode = true;

   // 2 = request phase, 1 = render phase
   private int m_phase = 2;
   /**
    * When true, the wrapped request's own parameters are hidden, and lookups and getParameterNames
    * see only the attribute map.
    */
   private boolean m_redirected = false;

   /**
    * Null means no per-request setting. In that case filter returns values unchanged, whatever the
    * portal setting is.
    */
   private Boolean m_securityCssProtection = null;

   /**
    * Read once when the class loads, with a default of true. Later changes to the configuration
    * are not seen.
    */
   private static boolean s_portalSecurityCssProtection = Config.
   getParameters().getBoolean("security.css.protection", true);

   /**
    * Constructor for WpsStrutsPortletRequestWrapper
    *
    * @param  request  PortletRequest
    */
   public WpsStrutsPortletRequestWrapper(PortletRequest request)
   {
      super(request);

      final String methodName = "Ctr";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      m_phase = 2;
      m_redirected = false;

      // The map is stored as a request attribute, so parameters added by an earlier wrapper on the
      // same request are reused rather than dropped. Creating an empty map here lets the add and
      // remove methods rely on a non-null map.
      Map parmMap = getAttributeParameterMap();

      if (parmMap == null)

         {
             s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "could not find parameter map, create one");
             parmMap = new HashMap();
             setAttributeParameterMap(parmMap);
         }
         else
         {
             s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "parameter map already exists");
         }

         s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * Returns the value of a request parameter as a String.
    * <br>
    * This gets the first value of a result from
    * getParameterValues(String name).
    *
    * @param name a string containing the name of
    * the parameter being requested
    *
    * @return a string containing the first value of
    * the requested parameter, or null if the parameter
    * given does not exist
    *
    * @see  #getParameterNames
    * @see  #getParameterValues
    */
   public String getParameter(String name) {
      final String methodName = "getParameter";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      String value = null;
      // The attribute map is consulted first, then the wrapped request unless redirected.
      String[] values = this.getParameterValues(name);

      if (values != null) {
         s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "return first value, length is " + values.length);
         // A stored empty array, for example one left by removeParameters, gives null here and so
         // falls back to the wrapped request below.
         if (values.length > 0)
         {
            value = values[0];
         }
      }

      if (value == null)
      {
          if (!getRedirected())
          {
              s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "parameter " + name + " not found use super.getParameter");
              value = super.getParameter(name);
              value = filter(value);
          }
          else
          {
              s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "getRedirected returned true");
          }
      }

      s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "getParameter(" + name + ")=" + value);
      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

      return value;
   }

   /**
    * Returns an array of string objects containing all of the values the given
    * request parameter has, or null if the parameter does not exist.
    *
    * <p>If the parameter has a single value, the array has a length of 1.
    *
    * @param name a string containing the name of
    * the parameter whose value is requested
    *
    * @return an array of string objects
    * containing the parameter's values
    *
    * @see  #getParameter
    */
   public String[] getParameterValues(String name) {
      final String methodName = "getParameterValues";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      String[] result = null;
      Map parmMap = getAttributeParameterMap();

      if (parmMap != null)
      {
         // A name found in the map masks the wrapped request's values entirely; the two lists are
         // never merged.
         result = getParameterValuesFromMap(name, parmMap);
         if(result == null)
         {
             // After a redirect, a name missing from the map yields null instead of the original
             // request's value.
             if (!getRedirected())
             {
                 s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "parameter " + name + " "
                                   + "not found use super.getParameterValues");
                 result = super.getParameterValues(name);
             }
             else
             {
                 s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "getRedirected returned true");
             }
         }
      }
      else
      {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "the parmMap is null");
      }

      // clean up for security purposes
      if (result != null)
      {
          result = result.clone();
          for (int i = 0; i < result.length; i++) {
              result[i] = filter(result[i]);
          }
      }

      if (s_traceLogger.isLogging(BaseTraceLogger.TRACE) && result != null)
      {
          String temp = "";
          for (int i = 0; i < result.length; i++) {
              if (i > 0)
              {
                  temp += ",";
              }

              temp += result[i];
          }

          s_traceLogger.text(BaseTraceLogger.TRACE, methodName,
                             "getParameters(" + name + ")=" + temp);
      }

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

      return result;
   }

   /**
    * Returns an Enumeration of String objects containing the
    * names of the parameters in this request. If no parameters exist,
    * this method returns an empty Enumeration.
    *
    * @return an Enumeration of String objects, each String containing the name of a request parameter; or an empty Enumeration if the request has no parameters
    */
   public Enumeration getParameterNames() {
      final String methodName = "getParameterValues";

      Hashtable portlet_parameters = new Hashtable();

      Map parmMap = getAttributeParameterMap();

      // This relies on the constructor having installed the map; the map is not null-checked here.
      Iterator parmIterator = parmMap.keySet().iterator();
      if (!parmMap.isEmpty())
      {
          while (parmIterator.hasNext()) {
             String name = (String) parmIterator.next();
             // The Hashtable removes duplicates, so a name present in both sources appears once.
             // Enumeration order follows the Hashtable, not insertion.
             portlet_parameters.put(name, name);
          }
      }

      // The wrapped request's names are merged in only when not redirected, matching the fallback
      // in getParameterValues.
      if (!getRedirected())
      {
          Enumeration parameterNames = super.getParameterNames();
          while (parameterNames.hasMoreElements())
          {
             String name = (String) parameterNames.nextElement();
             if (!portlet_parameters.containsKey(name))
             {
                 portlet_parameters.put(name, name);
             }
          }
      }
      else
      {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "getRedirected returned true, don't add the real parameters");
      }

      return portlet_parameters.elements();
   }

   /**
    * This method is used to set or add a name value to the portlet
    * parameters.
    *
    * @param name parameter's name
    * @param value parameter's value
    */
   public void addParameter(String name, String value) {
      final String methodName = "addParameter";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
      s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "addParameter(" + name + "," + value + ")");

      Map parmMap = getAttributeParameterMap();

      if (parmMap != null)
      {
         // New values are appended after existing ones, and a stored String is promoted to an
         // array. For example, {"a"} plus "b" gives {"a","b"}.
         String[] currentValue = getParameterValuesFromMap(name, parmMap);
         if (currentValue == null)
         {
             String[] newValues = new String[1];
             newValues[0] = value;
             parmMap.put(name, newValues);
         }
         else
         {
             String[] newValues = new String[currentValue.length + 1];
             for (int i = 0; i < currentValue.length; i++)
             {
                 newValues[i] = currentValue[i];
             }
             newValues[newValues.length - 1] = value;
             parmMap.put(name, newValues);
         }
         currentValue = null;
         // The map was changed in place; setting it again keeps the attribute pointing at this
         // instance.
         setAttributeParameterMap(parmMap);
      }
      else
      {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "the parmMap is null");
      }

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * This method is used to add name values to the portlet parameters.
    *
    * @param name parameter`s name
    * @param values parameter`s value array
    */
   public void addParameters(String name, String[] values) {
      final String methodName = "addParameters";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      Map parmMap = getAttributeParameterMap();

      if (parmMap != null)
      {
         String[] currentValues = getParameterValuesFromMap(name, parmMap);
         if (currentValues == null)
         {
             // The caller's array is stored as is, without a copy, so later changes to it show
             // through.
             parmMap.put(name, values);
         }
         else
         {
             // Example: existing {"a"} plus {"b","c"} gives {"a","b","c"}.
             String[] newValues = new String[currentValues.length + values.length];
             for (int i = 0; i < currentValues.length; i++)
             {
                 newValues[i] = currentValues[i];
             }
             for (int i = 0; i < values.length; i++)
             {
                 newValues[i + currentValues.length] = values[i];
             }
             parmMap.put(name, newValues);
         }
         currentValues = null;
         setAttributeParameterMap(parmMap);
      }
      else
      {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "the parmMap is null");
      }

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * remove a parameter value from the list
    *
    * @param name String
    * @param value String
    */
   public void removeParameter(String name, String value)
   {
      final String methodName = "removeParameter";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      // Removes a single occurrence of value, as removeParameters does.
      String [] temp = {value};
      removeParameters(name, temp);

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * remove parameter values from the list
    *
    * @param name String
    * @param values String[]
    */
   public void removeParameters(String name, String[] values)
   {
      final String methodName = "removeParameter";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      Map parmMap = getAttributeParameterMap();

      if (parmMap != null)
      {
         String[] currentValues = getParameterValuesFromMap(name, parmMap);
         if (currentValues != null)
         {
             ArrayList list = new ArrayList();
             for (int i = 0; i < currentValues.length; i++)
             {
                 list.add(currentValues[i]);
             }
             // ArrayList.remove drops only the first equal element per entry in values. For
             // example, {"a","b","a"} minus {"a"} gives {"b","a"}.
             for (int i = 0; i < values.length; i++)
             {
                 list.remove(values[i]);
             }

             String[] newValues = (String[])list.toArray(new String[list.size()]);
             // The key stays even when every value is removed, leaving an empty array that still
             // masks the wrapped request in getParameterValues.
             parmMap.put(name, newValues);

             setAttributeParameterMap(parmMap);
         }

      }
      else
      {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "could not find attribute parameter map");
      }

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * remove a parameter from the list
    *
    * @param name String
    */
   public void removeParameter(String name)
   {
       final String methodName = "removeParameter";

       s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

       Map parmMap = getAttributeParameterMap();

       if (parmMap != null)
       {
          // Removing the key lets lookups fall back to the wrapped request again, unless
          // redirected.
          parmMap.remove(name);
          setAttributeParameterMap(parmMap);
       }
       else
       {
           s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "could not find attribute parameter map");
       }

       s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * Return the attribute parameter map from the request.
    *
    * If this attribute has not yet been set, null will be returned.
    *
    * @return the parameter map or null
    */
   public Map getAttributeParameterMap()
   {
      final String methodName = "getAttributeParameterMap";
      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      // Returns null if the attribute was removed or never set.
      Map parmMap = (Map)this.getAttribute(REQUEST_PARAMETERS);

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

      return parmMap;
   }

   /**
    * Set the attribute parameter map on the request.
    *
    * @param parmMap
    */
   public void setAttributeParameterMap(Map parmMap)
   {
       final String methodName = "setAttributeParameterMap";

       s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

       this.setAttribute(REQUEST_PARAMETERS, parmMap);

       s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * Trace the contents of the attribute parameter map.
    */
   protected void printMap()
   {
      final String methodName = "printMap";

      Map map = getAttributeParameterMap();

      if (map != null)
      {
         Iterator parmIterator = map.keySet().iterator();

         while (parmIterator.hasNext()) {
            String parmName = (String) parmIterator.next();

            Object objectValue = map.get(parmName);
            if (objectValue != null)
            {
                String[] parmValues = null;

                if (objectValue instanceof String[])
                {
                    String values = "";
                    String[] temp = (String[])objectValue;
                    for (int i = 0; i < temp.length; i++) {
                        if (i > 0)
                        {
                            values += ", ";
                        }
                        values += temp[i];
                    }
                    s_traceLogger.text(BaseTraceLogger.TRACE, methodName,
                                       "printMap - name " + parmName + " values are " + values);
                }
                else if (objectValue instanceof String)
                {
                   s_traceLogger.text(BaseTraceLogger.TRACE, methodName,
                                      "printMap - name " + parmName + " value is " + (String)objectValue);
                }
            }
         }
      }
   }

   /**
    *
    * @param name
    * @param parmMap
    *
    * @return the values of the named parameter, or null if not found
    */
   protected String[] getParameterValuesFromMap(String name, Map parmMap)
   {
      final String methodName = "getParameterValuesFromMap";
      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      String[] paramValues = null;

      if (parmMap != null)
      {
         // The keys are scanned linearly with name.equals, so name must not be null. The loop
         // stops at the first match.
         Iterator parmIterator = parmMap.keySet().iterator();

         while (parmIterator.hasNext() && (paramValues == null)) {
            String parmName = (String) parmIterator.next();

            if (name.equals(parmName))
            {
                Object objectValue = parmMap.get(parmName);
                if (objectValue != null)
                {
                    if (objectValue instanceof String[])
                    {
                        // The stored array itself is returned, not a copy.
                        paramValues = (String[])objectValue;
                    }
                    else if (objectValue instanceof String)
                    {
                        // A plain String is wrapped in a new one-element array so callers always
                        // get String[]. Values of any other type are treated as absent.
                        String[] tempParmValues = new String[1];
                        tempParmValues[0] = (String)objectValue;
                        paramValues = tempParmValues;
                    }
                }
            }

         }
      }

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
      return paramValues;
   }

   /**
    * reset the parameters
    */
   public void resetParameters()
   {
      final String methodName = "resetParameters";

      s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

      // The old map is replaced by a new empty one, so all added parameters are lost. The wrapped
      // request's parameters stay visible unless redirected.
      removeAttribute(REQUEST_PARAMETERS);

      Map parmMap = new HashMap();
      setAttributeParameterMap(parmMap);

      s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);
   }

   /**
    * Returns the include path info attribute of the wrapped portlet request.
    */
   public String getPathInfo()
   {
       final String methodName = "getPathInfo";

       s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

       // Read from the underlying portlet request's include attribute instead of the servlet path
       // info. The result is null when the attribute is not set.
       String pathInfo = (String) super.getPortletRequest().getAttribute(INCLUDE_PATH_INFO);

       s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "pathInfo is " + pathInfo);
       s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

       return pathInfo;
   }

   /**
    * Returns the current session associated with this request,
    * or if the request does not have a session, creates one.
    *
    * @return the HttpSession associated with this request
    *
    * @see  #getSession(boolean)
    */
   public HttpSession getSession()
   {
       final String methodName = "getSession";

       s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

       HttpSession httpSession = null;

       // In portlet session mode the portlet session is preferred, and the servlet session is used
       // only if none is found.
       if (m_portletSessionMode)
       {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "portletSessionMode is true");

          PortletSession pSession = super.getPortletSession();
          if (pSession != null)
          {
             if (pSession instanceof HttpSession)
             {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "pSession is a http Session");

                httpSession = (HttpSession)pSession;
             }
             else
             {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "pSession is NOT a http Session, return a WpsStrutsPortletSessionWrapper");

                // A new wrapper is built on every call, so two calls return different objects for
                // the same portlet session.
                httpSession = new WpsStrutsPortletSessionWrapper(pSession);
             }
          }
          else
          {
             s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "pSession is null");
          }
       }

       if (httpSession == null)
       {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "couldn't find a session use the super call");

          // Also reached when portlet session mode is off.
          httpSession = super.getSession();
       }

       s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

       return httpSession;
   }

   /**
    * Returns the current HttpSession associated with this request
    * or, if if there is no current session and <tt>create</tt> is true,
    * returns a new session.
    *
    * <p>If <tt>create</tt> is <tt>false</tt> and the request has no
    * valid HttpSession,
    * this method returns <tt>null</tt>.
    *
    * To make sure the session is properly maintained,
    * you must call this method before
    * the response is committed.
    * If the container is using cookies
    * to maintain session integrity, and
    * if this method is called with <tt>create</tt> <tt>true</tt>, this
    * method
    * creates a new session ID and adds a cookie
    * to the response.
    *
    * @param create <tt>true</tt> true to create a new session for
    * this request if necessary; <tt>false</tt>
    * to return null if there is no current session
    *
    * @return the HttpSession associated with this request or
    * null if <tt>create</tt> is <tt>false</tt>
    * and the request has no valid session
    *
    * @see  #getSession()
    */
   public HttpSession getSession(boolean create)
   {
       final String methodName = "getSession(create)";

       s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);

       HttpSession httpSession = null;

       if (m_portletSessionMode)
       {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "portletSessionMode is true");

          // With create false and no portlet session, the call falls through to
          // super.getSession(false), which may still return null.
          PortletSession pSession = super.getPortletSession(create);
          if (pSession != null)
          {
             if (pSession instanceof HttpSession)
             {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "pSession is a http Session");

                httpSession = (HttpSession)pSession;
             }
             else
             {
                s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "pSession is NOT a http Session, return a WpsStrutsPortletSessionWrapper");

                httpSession = new WpsStrutsPortletSessionWrapper(pSession);
             }
          }
          else
          {
             s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "pSession is null");
          }
       }

       if (httpSession == null)
       {
          s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "couldn't find a session use the super call");

          httpSession = super.getSession(create);
       }

       s_traceLogger.exit(BaseTraceLogger.TRACE, methodName);

       return httpSession;
   }

   /**
    * setProcessingPhase
    *
    * @param phase the processing phase
    */
   public void setProcessingPhase(int phase)
   {
       m_phase = phase;
   }

   public void setRedirected(boolean redirected)
   {
       m_redirected = redirected;
   }

   public boolean getRedirected()
   {
       return m_redirected;
   }

   /**
    * isRequestPhase
    *
    * @return true if the processing phase is the request phase
    */
   private boolean isRequestPhase()
   {
       boolean result = false;

       // 2 is the request phase, as set by the constructor; any other value is not the request
       // phase.
       if (m_phase == 2)
       {
           result = true;
       }

       return result;
   }

   /**
    * isRenderPhase
    *
    * @return true if the processing phase is the render phase
    */
   private boolean isRenderPhase()
   {
       boolean result = false;

       // 1 is the render phase. Values other than 1 and 2 are neither phase.
       if (m_phase == 1)
       {
           result = true;
       }

       return result;
   }

   /**
    * Return the content type.
    * <P>
    * Returns null in the case of a multipart content type
    * in the render phase.
    * </p>
    *
    * @return String
    */
   public String getContentType()
   {
       String contentType = super.getContentType();

       if (contentType != null)
       {
           // The prefix match is case-sensitive. For example, "multipart/form-data; boundary=x"
           // gives null in the render phase and is unchanged in the request phase, so multipart
           // handling is not triggered while rendering.
           if (contentType.startsWith(MULTIPART))
           {
               if (isRenderPhase())
               {
                   contentType = null;
               }
           }
       }

       return contentType;
   }

   /**
    * @param sessionMode
    */
   public void setPortletSessionMode(boolean sessionMode)
   {
      m_portletSessionMode = sessionMode;
   }

   /**
    * @return the portlet session mode
    */
   public boolean getPortletSessionMode()
   {
      return m_portletSessionMode;
   }

   /**
    *
    * @param value
    */
   public void setSecurityCssProtection(boolean value)
   {
       // Once set, this per-request value overrides how filter treats values, as described there.
       m_securityCssProtection = new Boolean(value);
   }

   /**
    *
    * @return the security css protection setting of this request
    */
   public boolean getSecurityCssProtection()
   {
       // This is only valid after setSecurityCssProtection has been called, because the field
       // starts null.
       return m_securityCssProtection.booleanValue();
   }

   /**
    * Escapes or unescapes the HTML special characters of a value,
    * depending on the portal and request css protection settings.
    *
    * @param value
    * @return the filtered value
    */
   protected String filter(String value)
   {
     final String methodName = "filter";
     if (s_traceLogger.isLogging(BaseTraceLogger.TRACE))
     {
       s_traceLogger.entry(BaseTraceLogger.TRACE, methodName);
       s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "value is " + value);
     }

     String result = value;

     if (result != null)
     {
         if (s_traceLogger.isLogging(BaseTraceLogger.TRACE))
         {
            s_traceLogger.
                          text(BaseTraceLogger.TRACE, methodName, "s_portalSecurityCssPortection is " + s_portalSecurityCssProtection);
            s_traceLogger.
                          text(BaseTraceLogger.TRACE, methodName, "m_securityCssPortection is " + m_securityCssProtection);
         }

         // The outcome depends on both settings. Portal off with request true escapes the value;
         // portal on with request false unescapes it. Every other combination, including an unset
         // request value, returns the value unchanged.
         if (s_portalSecurityCssProtection == false)
         {
             if ((m_securityCssProtection != null) &&
                 (m_securityCssProtection.booleanValue() == true))
             {
               if (s_traceLogger.isLogging(BaseTraceLogger.TRACE))
                  s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "filter value ");
               // Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
               char content[] = new char[value.length()];
               value.getChars(0, value.length(), content, 0);
               // The extra 50 characters presize the buffer for the growth from entities, so short
               // values avoid reallocation.
               StringBuffer temp = new StringBuffer(content.length + 50);
               for (int i = 0; i < content.length; ++i)
               {
                 switch (content[i])
                 {
                   case '<':
                     temp.append("&lt;");
                     break;
                   case '>':
                     temp.append("&gt;");
                     break;
                   case '&':
                     temp.append("&amp;");
                     break;
                   case '"':
                     temp.append("&quot;");
                     break;
                   case '\'':
                     temp.append("&#39;");
                     break;
                   default:
                     temp.append(content[i]);
                     break;
                 }
               }

               result = temp.toString();
             }
         }
         else
         {
             if ((m_securityCssProtection != null) &&
                 (m_securityCssProtection.booleanValue() == false))
             {
                 if (s_traceLogger.isLogging(BaseTraceLogger.TRACE))
                     s_traceLogger.text(BaseTraceLogger.TRACE, methodName,
                         "un filter value ");

                 // The two arrays are paired by index: each entity in stringsLT is replaced by the
                 // character at the same index in stringsRT.
                 String stringsLT[] = new String[5];
                 stringsLT[0] = "&lt;";
                 stringsLT[1] = "&gt;";
                 // &amp; is decoded after &lt; and &gt;, so "&amp;lt;" ends as "&lt;" rather than
                 // "<".
                 stringsLT[2] = "&amp;";
                 stringsLT[3] = "&quot;";
                 stringsLT[4] = "&#39;";

                 String stringsRT[] = new String[5];
                 stringsRT[0] = "<";
                 stringsRT[1] = ">";
                 stringsRT[2] = "&";
                 stringsRT[3] = "\"";
                 stringsRT[4] = "'";

                 // replace every occurrence of each escaped string,
                 // searching on after each replaced character
                 for (int n = 0; n < stringsLT.length; n++)
                 {
                    String srvChar = stringsLT[n];
                    int i = result.indexOf(srvChar);
                    if (i != -1)
                    {
                      String portalChar = stringsRT[n];
                      for (; i != -1; i = result.indexOf(srvChar, i + portalChar.length()))
                      {
                          result = result.substring(0, i) + portalChar
                              + result.substring(i + srvChar.length());
                      }
                    }
                 }
             }
         }
     }

     return result;
  }

}
