/*
 * Describes a content clipping setup: where the content comes from and how it is cut out (none,
 * between comment markers, or by an HTML expression). It also covers how links are rewritten, how
 * the source site is logged into, whether scripts are removed, and the proxy and timeout settings.
 * The whole setup and each nested part can render itself as XML through toXML.
 */
package com.ibm.wps.portlets.clipper.common;

import java.io.Serializable;
import java.net.URL;
import java.util.List;

public interface ClippingConfig extends Serializable
{
   float CONFIG_V1_0 = (float)1.0;      // Version 1.0 with transcoding services support
   /**
    * Version assumed when a stored configuration carries no readable version attribute.
    */
   float CONFIG_VANCIENT = (float)0.1;  // older version
   
   int CLIPPING_NONE = 0;        /* clipping none				*/
   int CLIPPING_COMMENT = 1;     /* comment clipping				*/
   int CLIPPING_HTML = 2;        /* HTML clipping				*/

   float getVersion();
   boolean useTranscodingServices();
   URL getContentURL();
   int getClippingType();
   URLRewriting getURLRewriting();
   Authentication getAuthentication();
   Security getSecurity();
   Object getAnnotation();
   String getCommentStartTag();
   String getCommentEndTag();
   boolean getCommentIncludeIndicator();
   boolean getUseProxy();
   String getProxyHost();
   String getProxyPort();
   String getProxyUserid();
   String getProxyPassword();
   int getTimeOut();
   StringBuffer toXML();

   interface URLRewriting extends Serializable
   {
      List getNoRewritingRules();
      List getOpenNewWindowRules();
      StringBuffer toXML();
   }

   interface Authentication extends Serializable
   {
     int BASIC_AUTH = 1;
     int FORM_BASED = 2;
     int SHARED_CREDENTIALS = 17;
     int USER_CREDENTIALS = 18;
     int GET_REQUEST = 33;
     int POST_REQUEST = 34;

     String getAdditionalData();
     String getRealm();
     int getAuthenticationType();
     int getCredentialType();
     URL getAuthenticationURL();
	 int getRequestMethod();
     String getUserParameterName();
     String getPasswordParameterName();
     StringBuffer toXML();
   }

   interface Security extends Serializable
   {
     boolean getRemoveJavaScript();
     StringBuffer toXML();
   }
}
