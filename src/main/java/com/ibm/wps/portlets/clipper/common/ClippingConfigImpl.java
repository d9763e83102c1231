/*
 * Holds one clipping configuration in fields and moves it to and from an XML string. An instance
 * is built empty with defaults, copied from another ClippingConfig, or filled by a validating SAX
 * parse. In the parse, the nested ConfigParser writes straight into the private fields as elements
 * and their text arrive. toXML writes the same element names back, so its output can be parsed
 * again by the stream constructor. Several getters gate their result on clippingType or useProxy,
 * so a field may be set yet read as null.
 */
package com.ibm.wps.portlets.clipper.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ClippingConfigImpl implements ClippingConfig, Serializable
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

   private URL url;
   private int clippingType;
   private URLRewriting urlRewriting;
   private Authentication authentication;
   private Security security;
   /**
    * Holds a String for HTML clipping under version 1.0 or later, otherwise a Vector of String
    * indexes; toXML and the parser both depend on this pairing.
    */
   private Object annotation;
   private String commentStart;
   private String commentEnd;
   private boolean includeCommentTags;
   private boolean useProxy;
   private String proxyHost;
   private String proxyPort;
   private String proxyUserid;
   private String proxyPassword;
   private int timeOut;
   private float configVersion;

   public ClippingConfigImpl()
   {
     init();
   }   // ClippingConfigImpl

   /**
    * Copies through the getters, so gated values arrive already filtered: for a source with
    * clipping type NONE the annotation and comment tags come across as null, and with useProxy
    * false all four proxy strings are null. Nested rewriting, authentication and security objects
    * are shared by reference. A null source yields the init defaults.
    */
   public ClippingConfigImpl(ClippingConfig config)
   {
     if (config != null)
	 {
       configVersion = config.getVersion();
       url = config.getContentURL();
       clippingType = config.getClippingType();
       urlRewriting = config.getURLRewriting();
       authentication = config.getAuthentication();
       security = config.getSecurity();
       commentStart = config.getCommentStartTag();
       commentEnd = config.getCommentEndTag();
       includeCommentTags = config.getCommentIncludeIndicator();
       useProxy = config.getUseProxy();
       proxyHost = config.getProxyHost();
       proxyPort = config.getProxyPort();
       proxyUserid = config.getProxyUserid();
       proxyPassword = config.getProxyPassword();
       timeOut = config.getTimeOut();
	   annotation = config.getAnnotation();
	 }
     else
     {
       init();
     }
   }   // ClippingConfigImpl

   /**
    * Parses with validation on, so a document that breaks the DTD fails through the handler's
    * error methods. init is not called here: anything the document leaves out keeps the Java field
    * default, e.g. timeOut 0 rather than 5, and clippingType 0 (NONE) if no clipping element
    * appears.
    */
   public ClippingConfigImpl(InputStream is) throws SAXException, IOException
   {
     ConfigParser configParser = new ConfigParser(this);
     SAXParser parser = new SAXParser();
     parser.setFeature("http://xml.org/sax/features/validation", true);
     parser.setContentHandler(configParser);
     parser.setErrorHandler(configParser);
     // The DTD named in the document's DOCTYPE is loaded from the classpath by the handler rather
     // than fetched by system id.
     parser.setEntityResolver(configParser);
     parser.parse(new InputSource(is));
   }   // ClippingConfigImpl

   /**
    * Defaults are HTML clipping, a timeout of 5, no proxy and the current version, so a new config
    * reports transcoding support.
    */
   private void init()
   {
     url = null;
     clippingType = CLIPPING_HTML;
     urlRewriting = null;
     authentication = null;
     security = null;
	 annotation = null;
     commentStart = null;
     commentEnd = null;
     useProxy = false;
     proxyHost = null;
     proxyPort = null;
     proxyUserid = null;
     proxyPassword = null;
     timeOut = 5;
     configVersion = CONFIG_V1_0;
   }  // init()

   public float getVersion()
   {
     return configVersion;
   }

   public boolean useTranscodingServices()
   {
     // transcoding services support has been added with version 1.0
     return (configVersion >= CONFIG_V1_0);
   }
                                                                  
   public URL getContentURL()
   {
     return url;
   }   // getContentURL

   public int getClippingType()
   {
     return clippingType;
   }   // getClippingType

   public URLRewriting getURLRewriting()
   {
     return urlRewriting;
   }   // getURLRewriting

   public Authentication getAuthentication()
   {
     return authentication;
   }   // getAuthentication

   public Security getSecurity()
   {
     return security;
   }   // getSecurity

   /**
    * The annotation is hidden for clipping type NONE even when one is stored.
    */
   public Object getAnnotation()
   {
     return ((clippingType == CLIPPING_COMMENT) || (clippingType == CLIPPING_HTML)) ? annotation : null;
   }   // getAnnotation

   /**
    * Comment markers are visible only for COMMENT clipping; for HTML or NONE they read as null.
    */
   public String getCommentStartTag()
   {
     return (clippingType == CLIPPING_COMMENT) ? commentStart : null;
   }   // getCommentStartTag

   public String getCommentEndTag()
   {
     return (clippingType == CLIPPING_COMMENT) ? commentEnd : null;
   }   // getCommentEndTag

   public boolean getCommentIncludeIndicator()
   {
     return includeCommentTags;
   }   // getCommentIncludeIndicator

   public boolean getUseProxy()
   {
     return useProxy;
   }   // getUseProxy

   /**
    * Each proxy getter returns null while useProxy is false, so values can be set before the proxy
    * is switched on.
    */
   public String getProxyHost()
   {
     return useProxy ? proxyHost : null;
   }   // getProxyHost

   public String getProxyPort()
   {
     return useProxy ? proxyPort : null;
   }   // getProxyPort

   public String getProxyUserid()
   {
     return useProxy ? proxyUserid : null;
   }   // getProxyUserid

   public String getProxyPassword()
   {
     return useProxy ? proxyPassword : null;
   }   // getProxyPassword

   public int getTimeOut()
   {
     return timeOut;
   }   // getTimeOut

   public void setContentURL(URL url)
   {
     this.url = url;
   }   // setContentURL

   public void setClippingType(int type)
   {
     clippingType = type;
   }   // setClippingType

   public void setURLRewriting(URLRewriting rules)
   {
     urlRewriting = rules;
   }   // setURLRewriting

   public void setAuthentication(Authentication rules)
   {
     authentication = rules;
   }   // setAuthentication

   public void setSecurity(Security security)
   {
     this.security = security;
   }   // setSecurity

   public void setAnnotation(Object annotation)
   {
     this.annotation = annotation;
   }   // setAnnotation

   public void setCommentStartTag(String comment)
   {
     commentStart = comment;
   }   // setCommentStartTag

   public void setCommentEndTag(String comment)
   {
     commentEnd = comment;
   }   // setCommentEndTag

   public void setCommentIncludeIndicator(boolean includeCommentTags)
   {
     this.includeCommentTags = includeCommentTags;
   }   // setCommentIncludeIndicator

   public void setUseProxy(boolean required)
   {
     useProxy = required;
   }   // setUseProxy

   public void setProxyHost(String host)
   {
     proxyHost = host;
   }   // setProxyHost

   public void setProxyPort(String port)
   {
     proxyPort = port;
   }   // setProxyPort

   public void setProxyUserid(String userid)
   {
     proxyUserid = userid;
   }   // setProxyUserid

   public void setProxyPassword(String password)
   {
     proxyPassword = password;
   }   // setProxyPassword

   public void setTimeOut(int timeOut)
   {
     this.timeOut = timeOut;
   }   // setTimeOut

   public void setVersion(float version)
   {
     configVersion = version;
   }
                                                                  
   /**
    * Builds the document in the layout ConfigParser reads: version attribute, url, the clipping
    * element with its type and nested parts, timeout, optional proxy, then the rewriting,
    * authentication and security blocks written by their own implementations.
    */
   public StringBuffer toXML()
   {
     StringBuffer buffer = new StringBuffer();

     buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
     buffer.append("<!DOCTYPE config-data SYSTEM \"clipping-config.dtd\">");

     // The float is appended as text, e.g. 1.0 becomes version='1.0', which startElement reads
     // back with Float.parseFloat.
     buffer.append("<config-data version='").append(configVersion).append("'>");

     buffer.append("<url><![CDATA[");
     buffer.append(url);
     buffer.append("]]></url>");

     buffer.append("<clipping type=\"");
     switch (clippingType)
     {
       case CLIPPING_NONE:
         buffer.append("NONE\">");
         break;

       // Only COMMENT clipping writes its start and end markers and the include flag; the other
       // types keep just the type attribute.
       case CLIPPING_COMMENT:
         buffer.append("COMMENT\">");
         buffer.append("<comment-start><![CDATA[");
         buffer.append(commentStart);
         buffer.append("]]></comment-start>");
         buffer.append("<comment-end><![CDATA[");
         buffer.append(commentEnd);
         buffer.append("]]></comment-end>");

         buffer.append("<include-tags>").append(includeCommentTags).append("</include-tags>");

         break;

       case CLIPPING_HTML:
         buffer.append("HTML\">");
         break;
     }

     if (annotation != null)
	 {
       // Add the annotation ---------------------------------------------
       buffer.append("<annotation><![CDATA[");
       if (clippingType == CLIPPING_HTML)
       {
		 // the HTML clipping type uses a string-based expression
         buffer.append(annotation);
       }
       else if (clippingType == CLIPPING_COMMENT)
       {
         // For COMMENT clipping the annotation must be a Vector of Strings; it is joined with '|',
         // e.g. ["2","5","7"] becomes 2|5|7, which the parser splits back on the same character.
         Vector snippetIndexList = (Vector) annotation;
         Iterator i = snippetIndexList.iterator();
         String snippetIndex;
         while (i.hasNext())
		 {
           snippetIndex = (String)i.next();
           buffer.append(snippetIndex);
           if (i.hasNext())
           {
             buffer.append('|');
           }
         }
       }
       buffer.append("]]></annotation>");
     }   // if
   
     buffer.append("</clipping>");

	  buffer.append("<timeout>");
	  buffer.append(timeOut);
	  buffer.append("</timeout>");

     // Proxy settings are written only when useProxy is true; the parser turns useProxy back on
     // when it sees the host element.
     if (useProxy)
     {
       buffer.append("<proxy>");

       buffer.append("<host>");
       buffer.append(proxyHost);
       buffer.append("</host>");

       buffer.append("<port>");
       buffer.append(proxyPort);
       buffer.append("</port>");

       // Credentials are written only for a non-empty user id, so a proxy with an empty id is
       // stored without userid or password.
       if ((proxyUserid != null) &&
           (proxyUserid.length() > 0))
       {
         buffer.append("<userid>");
         buffer.append(proxyUserid);
         buffer.append("</userid>");

         buffer.append("<password>");
         buffer.append(proxyPassword);
         buffer.append("</password>");
       }   // if

       buffer.append("</proxy>");
     }   // if

     if (urlRewriting != null)
     {
       // These casts require the nested objects to be the Impl classes from this package; any
       // other implementation fails with ClassCastException.
       buffer.append(((URLRewritingImpl)urlRewriting).toXML());
     }   // if

     if (authentication != null)
     {
       buffer.append(((AuthenticationImpl)authentication).toXML());
     }   // if

     if (security != null)
     {
       buffer.append(((SecurityImpl)security).toXML());
     }   //if


     buffer.append("</config-data>");

	 LogSupport.getInstance().debug("**# ClippingConfigImpl toXML() - dump the xml buffer");
	 // the proxy password is masked in the dump
	 String dump = buffer.toString();
	 // Masking changes only the logged copy; the returned buffer still holds the real password.
	 // The replace targets the exact element text, so it matches only where the password appears
	 // as written above.
	 if (proxyPassword != null && proxyPassword.length() > 0)
	 {
	   dump = dump.replace("<password>" + proxyPassword + "</password>", "<password>****</password>");
	 }
	 LogSupport.getInstance().debug(dump);

     return buffer;
   }   // toXML

   // inner class - config parser ----------------------------------------------
   static class ConfigParser extends DefaultHandler
   {
     /**
      * Name of the most recently started element; characters dispatches on it.
      */
     private String element;

     /** The element's text so far: the parser may hand it on in pieces (a CDATA section ending in "]"). */
     private final StringBuffer text = new StringBuffer();

     /**
      * Target whose private fields are written directly, bypassing the setters and their gating.
      */
     private final ClippingConfigImpl config;

     ConfigParser(ClippingConfigImpl config)
     {
       this.config = config;
     }   // ConfigParser

     /**
      * Supplies the bundled DTD for any system id ending in clipping-config.dtd; for other ids the
      * returned InputSource wraps a null stream.
      */
     public InputSource resolveEntity(String publicId, String systemId) throws SAXException
     {
       InputStream is = null;

       if ((systemId != null) &&
           (systemId.endsWith("clipping-config.dtd")))
       {
         is = this.getClass().getResourceAsStream("/clipping-config.dtd");
       }

       return new InputSource(is);
     }   // resolveEntity

       /**
        * Appends each chunk to text and re-applies the whole value gathered so far. When the
        * parser delivers one element's text in several calls, the last call leaves the complete
        * value in place. text is cleared only when a new element starts.
        */
       public void characters(char[] ch, int start, int length) throws SAXException
       {
         LogSupport.getInstance().debug("**# ConfigParser characters() - Entry.");
         String data = text.append(ch, start, length).toString();

         // analyze the data
         if (element.equals("url"))
         {
           try
           {
             config.url = new URL(data);
           } catch (MalformedURLException mue)
           {
             throw new SAXException("The url has the wrong format.", mue);
           }
         }
         else if (element.equals("comment-start"))
         {
           config.commentStart = data;
         }
         else if (element.equals("comment-end"))
         {
           config.commentEnd = data;
         }
         else if (element.equals("annotation"))
         {

           LogSupport.getInstance().debug("**# In ConfigParser characters() - dump data");
           LogSupport.getInstance().debug(data);

           // The annotation form depends on state already set by enclosing start tags: the
           // config-data version and the clipping type. Only a config at version 1.0 or later with
           // HTML clipping keeps the raw string. Anything else, including a document without a
           // version (read as 0.1), is split on '|'. StringTokenizer drops empty pieces, so "1||4"
           // yields ["1","4"].
           if (!(config.useTranscodingServices()) || (config.clippingType != CLIPPING_HTML))
           {
             Vector annotation = new Vector();
             StringTokenizer tokenizer = new StringTokenizer(data, "|");
             while (tokenizer.hasMoreTokens())
             {
               annotation.add(tokenizer.nextToken());
             }   // while
               config.setAnnotation(annotation);
           }
           else
           {
             config.setAnnotation(data);
           }
         }
         else if (element.equals("timeout"))
         {
           // A non-numeric value throws NumberFormatException, which is not wrapped in a
           // SAXException.
           config.timeOut = Integer.valueOf(data).intValue();
         }
         else if (element.equals("host"))
         {
           config.proxyHost = data;
           // A host element turns the proxy on even without a use-proxy element.
           config.useProxy = true;
         }
         else if (element.equals("port"))
         {
           config.proxyPort = data;
         }
         else if (element.equals("userid"))
         {
           config.proxyUserid = data;
         }
         else if (element.equals("password"))
         {
           config.proxyPassword = data;
         }
         else if (element.equals("no-rewriting-rules"))
         {
           // Splits on '|' like the annotation. This branch and the other nested setters rely on
           // the url-rewriting, authentication or security start tag having created the target
           // object first.
           LinkedList rules = new LinkedList();
           StringTokenizer tokenizer = new StringTokenizer(data, "|");
           while (tokenizer.hasMoreTokens())
           {
             rules.add(tokenizer.nextToken());
           }   // while
           ((URLRewritingImpl)config.urlRewriting).setNoRewritingRules(rules);
         }
         else if (element.equals("open-new-window-rules"))
         {
           LinkedList rules = new LinkedList();
           StringTokenizer tokenizer = new StringTokenizer(data, "|");
           while (tokenizer.hasMoreTokens())
           {
             rules.add(tokenizer.nextToken());
           }   // while
           ((URLRewritingImpl)config.urlRewriting).setOpenNewWindowRules(rules);
         }
         else if (element.equals("authentication-url"))
         {
           try
           {
             ((AuthenticationImpl)config.authentication).setAuthenticationURL(new URL(data));
           } catch (MalformedURLException mue)
           {
             throw new SAXException("The authentication url has the wrong format.", mue);
           }
         }
         else if (element.equals("realm"))
         {
           ((AuthenticationImpl)config.authentication).setRealm(data);
         }
         else if (element.equals("user-parameter-name"))
         {
           ((AuthenticationImpl)config.authentication).setUserParameterName(data);
         }
         else if (element.equals("password-parameter-name"))
         {
           ((AuthenticationImpl)config.authentication).setPasswordParameterName(data);
         }
         else if (element.equals("additional-data"))
         {
           ((AuthenticationImpl)config.authentication).setAdditionalData(data);
         }
         else if (element.equals("remove-javascript"))
         {
           ((SecurityImpl)config.security).setRemoveJavaScript(Boolean.valueOf(data).booleanValue());
         }
         else if (element.equals("include-tags"))
         {
           // Boolean.valueOf is true only for the text true, ignoring case; any other value reads
           // as false.
           config.includeCommentTags = Boolean.valueOf(data).booleanValue();
         }   // if
         LogSupport.getInstance().debug("**# ConfigParser characters() - Exit.");
       }   // characters

       public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
       {
         LogSupport.getInstance().debug("**# ConfigParser startElement() - Entry, name = "+qName+"...");
         String value;


         // Recording the name and clearing text here lets characters build each element's text
         // from scratch.
         element = qName;
         text.setLength(0);
         if (qName.equals("config-data"))
         {
           String version = attributes.getValue("version");
           // The version starts at the ancient marker and is replaced only by a parseable
           // attribute, e.g. version='1.0' gives 1.0, while 'abc' or a missing attribute leaves
           // 0.1.
           config.configVersion = CONFIG_VANCIENT;
           if (version != null)
           {
             try
             {
               config.configVersion = Float.parseFloat(version);
             }
             catch (NumberFormatException nfe)
             {
               // version is ancient
             }
           }
         }
         else if (qName.equals("clipping"))
         {
           value = attributes.getValue("type");

           // Unknown type values leave clippingType unchanged.
           if (value.equals("NONE"))
           {
             config.clippingType = CLIPPING_NONE;
           }
           else if (value.equals("COMMENT"))
           {
             config.clippingType = CLIPPING_COMMENT;
           }
           else if (value.equals("HTML"))
           {
             config.clippingType = CLIPPING_HTML;
           }   // if
         }
         else if (qName.equals("authentication"))
         {
           // A fresh AuthenticationImpl is created for each authentication element, replacing any
           // earlier one; type and credential values other than those listed leave its settings
           // untouched.
           config.authentication = new AuthenticationImpl();

           value = attributes.getValue("type");

           if (value.equals("HTTP_BASIC"))
           {
             ((AuthenticationImpl)config.authentication).setAuthenticationType(Authentication.BASIC_AUTH);
           }
           else if (value.equals("FORM_BASED"))
           {
             ((AuthenticationImpl)config.authentication).setAuthenticationType(Authentication.FORM_BASED);
           }   // if

           value = attributes.getValue("credentials");

           if (value.equals("USER"))
           {
             ((AuthenticationImpl)config.authentication).setCredentialType(Authentication.USER_CREDENTIALS);
           }
           else if (value.equals("SHARED"))
           {
             ((AuthenticationImpl)config.authentication).setCredentialType(Authentication.SHARED_CREDENTIALS);
           }
         }
		  else if (qName.equals("request"))
		  {
			 // Sets the method on the current authentication object, so request is expected inside
			 // an authentication element.
			 value = attributes.getValue("method");

			 if (value.equals("GET"))
			 {
				((AuthenticationImpl)config.authentication).setRequestMethod(Authentication.GET_REQUEST);
			 }
			 else if (value.equals("POST"))
			 {
				((AuthenticationImpl)config.authentication).setRequestMethod(Authentication.POST_REQUEST);
			 }   // if
		  }
         else if (qName.equals("url-rewriting"))
         {
           config.urlRewriting = new URLRewritingImpl();
         }
         else if (qName.equals("security"))
         {
           config.security = new SecurityImpl();
         }
         else if (qName.equals("use-proxy"))
         {
           config.useProxy = true;
         }   // if
         LogSupport.getInstance().debug("**# ConfigParser startElement() - Exit.");
       }   // startElement

       public void endElement(String uri, String localName, String qName) throws SAXException
       {
         LogSupport.getInstance().debug("**# ConfigParser endElement() - Entry, name = "+qName+"...");

         LogSupport.getInstance().debug("**# ConfigParser endElement() - Exit.");
       }   // endElement

     /**
      * Rethrowing makes validation errors, not only fatal ones, abort the parse and reach the
      * stream constructor's caller.
      */
     public void error(SAXParseException e) throws SAXException
     {
       LogSupport.getInstance().error("**# ConfigParser error() - Parse exception!", e);
       throw e;
     }   // error

     public void fatalError(SAXParseException e) throws SAXException
     {
       LogSupport.getInstance().error("**# ConfigParser fatalError() - Parse error!", e);
       throw e;
     }   // fatalError
   }   // ConfigParser
   //------------------------------------------------------------------------------------------------------

}   // ClippingConfigImpl
