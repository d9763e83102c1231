package com.ibm.websphere.personalization.util;

import com.ibm.websphere.personalization.PznHttpRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.SelfInitializingApplicationObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
* Holds browser capability data related to a specific request.
*/

public class BrowserCapability implements Serializable, SelfInitializingApplicationObject
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
   static Class browserCapabilityClass;
   /**
    * browserCapabilityClass is declared above this line, so it is still null here and gets filled
    * in on first use; later lookups reuse the cached Class.
    */
   private static final Logger log = LogFactory.getLog((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass));


   //Constants Definition
   private static final String BROWSER_TYPE_MOZILLA       = "Mozilla";
   private static final String BROWSER_TYPE_IE            = "Internet Explorer";
   private static final String BROWSER_TYPE_SAFARI        = "Safari";
   private static final String BROWSER_TYPE_OPERA         = "Opera";
   private static final String BROWSER_TYPE_NETSCAPE      = "Netscape";
   private static final String BROWSER_TYPE_FIREFOX       = "Firefox";
   private static final String BROWSER_TYPE_UNRECOGNIZED  = "Other";

   /**
    * These defaults stand when there is no usable user-agent.
    */
   protected Integer majorVersion = new Integer(0);
   protected Float fullVersion = new Float(0.0F);
   protected String browserType = "Unknown";
   protected String agent;
   private String lowerCaseAgent;
   protected String remoteHost = "Unknown";
   protected String remoteUser = "Unknown";
   protected String acceptLanguage;

   /**
    * javaEnabled and allowsCookies stay null until setAdditionalProperties runs; setRequest does
    * not set them.
    */
   protected Boolean javaEnabled;
   protected String[] acceptMimeTypes = null;
   protected String[] plugins = null;

   //Requestor HTTP Header members
   protected String referer;

   //Request
   protected HttpServletRequest request;

   //Browser's Capabilities
   protected Boolean allowsCookies;
   protected String platform = null;


   /**
    * Gets the acceptLanguage attribute of the BrowserCapability object
    * @return The acceptLanguage value
    */
   public String getAcceptLanguage() {
      return acceptLanguage;
   }


   /**
    * Gets the acceptMimeTypes attribute of the BrowserCapability object
    * @return The acceptMimeTypes value
    */
   public String[] getAcceptMimeTypes() {
      return acceptMimeTypes;
   }


   /**
    * Gets the agent attribute of the BrowserCapability object
    * @return The agent value
    */
   public String getAgent() {
      return agent;
   }




   /**
    * Gets the allowsCookies attribute of the BrowserCapability object
    * @return The allowsCookies value
    */
   public Boolean getAllowsCookies() {
      return allowsCookies;
   }


   /**
    * Gets the browserType attribute of the BrowserCapability object
    * @return The browserType value
    */
   public String getBrowserType() {
      return browserType;
   }


   /**
    * Gets the fullVersion attribute of the BrowserCapability object
    * @return The fullVersion value
    */
   public Float getFullVersion() {
      return fullVersion;
   }


   /**
    * Gets the javaEnabled attribute of the BrowserCapability object
    * @return The javaEnabled value
    */
   public Boolean getJavaEnabled() {
      return  javaEnabled;
   }


   /**
    * Gets the majorVersion attribute of the BrowserCapability object
    * @return The majorVersion value
    */
   public Integer getMajorVersion() {
      return majorVersion;
   }


   /**
    * Gets the platform attribute of the BrowserCapability object
    * @return The platform value
    */
   public String getPlatform() {
      return platform;
   }

   /**
    * Gets the plugins attribute of the BrowserCapability object
    * @return The plugins value
    */
   public String[] getPlugins() {
      return plugins;
   }


   /**
    * Gets the referer attribute of the BrowserCapability object
    * @return The referer value
    */
   public String getReferer() {
      return referer;
   }


   /**
    * Gets the remoteHost attribute of the BrowserCapability object
    * @return The remoteHost value
    */
   public String getRemoteHost() {
      return  remoteHost;
   }


   /**
    * Gets the remoteUser attribute of the BrowserCapability object
    * @return The remoteUser value
    */
   public String getRemoteUser() {
      return remoteUser;
   }


   /**
    * Gets the request attribute of the BrowserCapability object
    * @return The request value
    */
   public HttpServletRequest getRequest() {
      return  request;
   }


   /**
    * Sets the acceptLanguage attribute of the BrowserCapability object
    */
   private void setAcceptLanguage() {
      acceptLanguage = request.getHeader("accept-language");
   }


   /**
    * Sets the acceptMimeTypes attribute of the BrowserCapability object
    */
   private void setAcceptMimeTypes() {
      String mimeTypes = request.getHeader("accept");
      Vector mtv = new Vector();
      
      if (mimeTypes != null && mimeTypes.length() > 0) {
         StringTokenizer mimeTokenizer = new StringTokenizer(mimeTypes, ",");
         while (mimeTokenizer.hasMoreTokens()) {
            mtv.addElement(mimeTokenizer.nextToken());
         }
      }
      // A missing or empty accept header gives a zero-length array rather than null.
      acceptMimeTypes = new String[mtv.size()];
      mtv.copyInto(acceptMimeTypes);
   }


   /**
    * Sets the additional properties of the BrowserCapability object
    * @param platform    New platform value
    * @param allowsCookies    New allowsCookies value
    * @param javaEnabled    New javaEnabled value
    * @param plugins    New plugins value
    * @param referer    New referer value
    */

   public void setAdditionalProperties(String platform, boolean allowsCookies,
            boolean javaEnabled, Vector plugins, String referer)
   {
      String methodName = "setAdditionalProperties";

      // Each setter gets its own try so that a failure in one does not skip the others. A null
      // plugins vector, for example, only leaves plugins unchanged.
      try {
         setJavaEnabled(javaEnabled);
      }
      catch (RuntimeException e) {
         log.error(((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass)).getName(), "setAdditionalProperties", "error setting JavaEnabled flag", e);
      }

      try {
         setPlugins(plugins);
      }
      catch (RuntimeException e) {
         log.error(((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass)).getName(), "setAdditionalProperties", "error setting plugins", e);
      }

      try {
         setReferer(referer);
      }
      catch (RuntimeException e) {
         log.error(((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass)).getName(), "setAdditionalProperties", "error setting Referer attribute", e);
      }

      try {
         setAllowsCookies(allowsCookies);
      }
      catch (RuntimeException e) {
         log.error(((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass)).getName(), "setAdditionalProperties", "error setting AllowCookies flag", e);
      }

      try {
         setPlatform(platform);
      }
      catch (RuntimeException e) {
         log.error(((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass)).getName(), "setAdditionalProperties", "error setting Platform attribute", e);
      }
   }


   /**
    * Sets the agent attribute of the BrowserCapability object
    */
   private void setAgent() {
      String userAgent = request.getHeader("user-agent");
      // agent keeps the original user-agent header. lowerCaseAgent is lowercased and trimmed,
      // and is what the type and version tests search.
      agent = userAgent;
      lowerCaseAgent = agent != null ? agent.trim().toLowerCase() : null;
   }


   /**
    * Sets the allowsCookies attribute of the BrowserCapability object
    * @param ac    The new allowsCookies value
    */
   private void setAllowsCookies(boolean ac) {
      allowsCookies  = new Boolean(ac);
   }


   /**
    * Sets the browserType attribute of the BrowserCapability object
    */
   private void setBrowserType() {
      boolean isAol = false;

      // With a null or blank agent, browserType keeps its "Unknown" default, so fullVersion stays
      // 0.0 and majorVersion stays 0.
      if (agent != null && agent.trim().length() > 0) {
         // Note: Some of these tests depend on ordering
         if (lowerCaseAgent.indexOf("firefox") >= 0) {
            browserType = BROWSER_TYPE_FIREFOX;

         }
         else if (lowerCaseAgent.indexOf("america online") >= 0) {
            browserType = BROWSER_TYPE_MOZILLA;
         
         } else if (lowerCaseAgent.indexOf("opera") >= 0) {
            browserType = BROWSER_TYPE_OPERA;
         
         } else if (lowerCaseAgent.indexOf("netscape") >= 0) {
            browserType = BROWSER_TYPE_NETSCAPE;
         
         } else if (lowerCaseAgent.indexOf("safari") >= 0) {
            browserType = BROWSER_TYPE_SAFARI;
         
         } else if (
         lowerCaseAgent.indexOf("msie") >= 0 ||//Internet Explorer for Windows
         lowerCaseAgent.indexOf("microsoft internet explorer") >= 0 ||//Earlier versions of IE for Windows
         lowerCaseAgent.indexOf("microsoft pocket internet explorer") >= 0//Internet Explorer on Pocket PC
         )
         {
            browserType = BROWSER_TYPE_IE;
         
         } else if (lowerCaseAgent.indexOf("mozilla") >= 0) {
            //Internet Explorer also reports "mozilla", so it must be tested first
            browserType = BROWSER_TYPE_MOZILLA;
         
         } else {
            browserType = BROWSER_TYPE_UNRECOGNIZED;
         }
      }
   }


   /**
    * Sets the fullVersion attribute of the BrowserCapability object
    */
   private void setFullVersion() {
      String methodName = "setFullVersion";
      String version = null;
      char  endChar = ' ';
      String tag = null;

      try {
         // browserType is compared by reference, which holds because setBrowserType only ever
         // assigns these same constants; any other value, including the "Unknown" default, matches
         // no branch and leaves tag null.
         if(getBrowserType() == BrowserCapability.BROWSER_TYPE_IE) {
            tag = "msie";

         } else if(getBrowserType() == BrowserCapability.BROWSER_TYPE_MOZILLA) {
            tag = "mozilla";

         } else if(getBrowserType() == BrowserCapability.BROWSER_TYPE_NETSCAPE) {
            tag = "netscape";

         } else if(getBrowserType() == BrowserCapability.BROWSER_TYPE_OPERA) {
            tag = "opera";
            
         } else if(getBrowserType() == BrowserCapability.BROWSER_TYPE_SAFARI) {
         	tag = "safari";
         	
         } else if(getBrowserType() == BrowserCapability.BROWSER_TYPE_FIREFOX) {
         	tag = "firefox";
         }

         if (tag != null) {
            int tagIndex = lowerCaseAgent.indexOf(tag);
            // The +1 skips the single separator after the tag, so "mozilla/5.0 (windows" starts
            // right after the '/' and "msie 6.0;" starts right after the space.
            int beginIndex = tagIndex >= 0 ? tagIndex + tag.length() + 1 : -1;

            if (beginIndex >= 0) {
               // The version runs to the next space or to the end of the agent. For "mozilla/4.0
               // (compatible; msie 6.0; windows nt 5.1)" with tag "msie" this yields "6.0;".
               int endIndex = lowerCaseAgent.indexOf(' ', beginIndex);

               if (endIndex >= 0) {
                  version = lowerCaseAgent.substring(beginIndex, endIndex);
               } else {
                  // If the agent ends exactly at the tag, beginIndex is past the end and substring
                  // throws; the RuntimeException handler below catches it and fullVersion stays as
                  // it was.
                  version = lowerCaseAgent.substring(beginIndex);
               }
            } else {
               if (log.isDebugEnabled())
                  log.debug(methodName, "browser type tag not found in agent string, unable to determine version");
            }

         } else {
            if (log.isDebugEnabled())
               log.debug(methodName, "unable to determine version for unknown browser type " + this);
         }

         if (log.isDebugEnabled())
            log.debug(methodName, "version", version);

         if (version != null) {                    
            //Parse with the English decimal separator character
            Number versionNumber = NumberFormat.getNumberInstance(Locale.ENGLISH).parse(version);
            //Convert Number to Float
            fullVersion = new Float(versionNumber.floatValue());		
         }         
      }
      catch (ParseException e) {
         log.error(((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass)).getName(), methodName, "error parsing full version from agent " + this, e);
      }
      catch (RuntimeException e) {
         log.error(((browserCapabilityClass==null?(browserCapabilityClass=classForName("com.ibm.websphere.personalization.util.BrowserCapability")):browserCapabilityClass)).getName(), methodName, "error determining full version from agent " + this, e);
      }
      finally {
         if (fullVersion == null) {
            if (log.isDebugEnabled())
               log.debug(methodName, "version not found, defaulting to 0.0 " + this);
            fullVersion = new Float(0.0F);
         }
      }
   }


   /**
    * Sets the javaEnabled attribute of the BrowserCapability object
    * @param je    The new javaEnabled value
    */
   private void setJavaEnabled(boolean je) {
      javaEnabled  = new Boolean(je);
   }


   /**
    * Sets the majorVersion attribute of the BrowserCapability object
    */
   private void setMajorVersion() {
      String methodName = "setMajorVersion";

      if (fullVersion != null) {
         // intValue truncates toward zero, so 6.9 becomes 6.
         majorVersion = new Integer(fullVersion.intValue());
      }
   }


   /**
    * Sets the platform attribute of the BrowserCapability object
    * @param pf    The new platform value
    */
   private void setPlatform(String pf) {
      platform = pf;
   }


   /**
    * Sets the plugins attribute of the BrowserCapability object
    * @param plg    The new plugins value
    */
   private void setPlugins(Vector plg) {
      plugins = new String[plg.size()];
      plg.copyInto(plugins);
   }


   /**
    * Sets the referer attribute of the BrowserCapability object
    * @param ref    The new referer value
    */
   private void setReferer(String ref) {
      referer = ref;

      // A null or empty referer is normalized to "None".
      if (referer == null || referer.length() < 1) {
         referer = "None";
      }
   }


   /**
    * Sets the remoteHost attribute of the BrowserCapability object
    */
   private void setRemoteHost() {
      remoteHost = request.getRemoteHost();
   }


   /**
    * Sets the remoteUser attribute of the BrowserCapability object
    */
   private void setRemoteUser() {
      remoteUser = request.getRemoteUser();

      // The servlet request returns null for unauthenticated users; this keeps the "Unknown"
      // placeholder instead.
      if (remoteUser == null) {
         remoteUser = "Unknown";
      }
   }


   /**
    * Sets the request attribute of the BrowserCapability object
    * @param req    The new request value
    */
   public void setRequest (HttpServletRequest req) {
      // Order matters: setBrowserType reads agent and lowerCaseAgent, setFullVersion reads
      // browserType, and setMajorVersion reads fullVersion.
      request = req;
      setAgent();
      setBrowserType();
      setFullVersion();
      setMajorVersion();
      setRemoteHost();
      setRemoteUser();
      setAcceptLanguage();
      setAcceptMimeTypes();
   }

	public void init(RequestContext ctx)
	{
      PznRequestObjectInterface req = ctx.getPznRequestObjectInterface();
      // Only HTTP request objects populate the capability data; otherwise every field keeps its
      // default. Either way the object is stored under "pzn.browser".
      if (req instanceof PznHttpRequestObjectInterface) {
      	setRequest(((PznHttpRequestObjectInterface)req).getServletRequest());
      }
		ctx.setRequestAttribute("pzn.browser", this);
	}

   /**
    * Returns String representation of BrowserCapability object
    * @return String
    */
   public String toString() {
   StringBuffer sb = new StringBuffer("BrowserCapability:  ");
      sb.append("acceptLanguage=" + acceptLanguage);
      sb.append(", agent=" + agent);
      sb.append(", browserType=" + browserType);
      sb.append(", platform=" + platform);
      sb.append(", referer=" + referer);
      sb.append(", remoteHost=" + remoteHost);
      sb.append(", remoteUser=" + remoteUser);
      // acceptMimeTypes and plugins are arrays, so they print as array identities, not their
      // contents.
      sb.append(", acceptMimeTypes=" + acceptMimeTypes);
      sb.append(", allowsCookies=" + allowsCookies);
      sb.append(", fullVersion=" + fullVersion);
      sb.append(", javaEnabled=" + javaEnabled);
      sb.append(", majorVersion=" + majorVersion);
      sb.append(", plugins=" + plugins);
      return sb.toString();
   }
   
   /**
    * Loads a class by name, rethrowing a failed lookup as NoClassDefFoundError.
    * @param className    fully qualified class name
    * @return Class
    */
   static Class classForName(String className) {
      try {
         // The checked ClassNotFoundException is rethrown as an Error so this can run inside
         // static field initializers and expressions without a throws clause.
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }   

}
