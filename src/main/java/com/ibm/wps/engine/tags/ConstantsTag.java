/*
 * Publishes two URLs as page attributes: a base URL built from the configured context path, and a
 * documentation URL below it for the request's locale. Both URLs are built on first use and kept
 * in a static table holding one TrackerUrlInformation, which stores the base URL and one doc URL
 * per requested locale. getDocURL calls getBaseURL to get its prefix, and doStartTag calls them in
 * that order. Any failure in doStartTag is logged and the page goes on without the attributes.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.TrackerUrlInformation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.SafeHashMap;

import java.util.Locale;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class ConstantsTag extends TagSupport
{
   /**
     * Copyright statement.
     */
   private static final String COPYRIGHT = 
		 "Licensed Materials - Property of Example Corp, " +
		 "5724-E76, 5724-E77, and 5655-M44, " +
         "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP " +
         "Schedule Contract with Example Corp.";

   /** 
    * Trace facility.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(ConstantsTag.class);

   /**
    * These page attribute names are also the scripting variable names declared by TEI below, so
    * they must match.
    */
   private static final String WPS_BASE_URL = "wpsBaseURL";
   private static final String WPS_DOC_URL = "wpsDocURL";

   private static final String URI_CONTEXT_PATH = Config.getParameters().getString("uri.context.path");
   private static final String URI_HOME_PUBLIC = Config.getParameters().getString("uri.home.public", "portal");
   private static final String URI_HOME_PROTECTED = Config.getParameters().getString("uri.home.protected", "myportal");
   /**
    * The doc segment defaults to "doc" and is appended after the base URL.
    */
   private static final String URI_HOME_DOC = Config.getParameters().getString("uri.home.doc", "doc");
   /**
    * Keyed only by URI_CONTEXT_PATH, a static final value, so this table holds at most one entry.
    */
   private static final SafeHashMap sUrlInformationTable = new SafeHashMap(257);


   /**
    * Exposes the base URL and the doc URL as page attributes.
    */
   public int doStartTag()
   {
      try
      {
         String url = getBaseURL();
         pageContext.setAttribute(WPS_BASE_URL, url);

         // The locale comes from the servlet request, not from a portal setting.
         String docURL = getDocURL(pageContext.getRequest().getLocale());
         if (docURL != null)
         {
            pageContext.setAttribute(WPS_DOC_URL, docURL);
         }
      }
      catch (Throwable e)
      {
         // Trace exception, but do not throw it.
         logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
      }

      return SKIP_BODY;
   }

   public static String getBaseURL()
   {
      String contextPath = URI_CONTEXT_PATH;
      TrackerUrlInformation info = (TrackerUrlInformation)sUrlInformationTable.get(contextPath);
      String baseURL = null;
      boolean updateInfoTable = false;
      if (info != null)
      {
         baseURL = info.getBaseURL();
      }
      else
      {
         // A new entry is filled in first and put into the table only at the end, after the base
         // URL is set on it.
         info = new TrackerUrlInformation(contextPath);
         updateInfoTable = true;
      }

      if (baseURL == null)
      {
         StringBuffer temp = new StringBuffer(256);
         // Ensures exactly one leading slash: a context path of "wps" becomes "/wps", and "/wps"
         // stays as it is.
         if (!contextPath.startsWith("/"))
         {
            temp.append("/");
         }
         temp.append(contextPath);
         baseURL = temp.toString();

         // Caches the built URL, so later calls return it without building it again.
         info.setBaseURL(baseURL);
      }

      if (updateInfoTable)
      {
         sUrlInformationTable.put(contextPath, info);
      }

      return baseURL;
   }

   public static String getDocURL(final Locale aLocale)
   {
      String contextPath = URI_CONTEXT_PATH;
      final Locale requestedLocale = aLocale;
      TrackerUrlInformation info = (TrackerUrlInformation)sUrlInformationTable.get(contextPath);
      String docURL = null;
      boolean updateInfoTable = false;
      if (info != null)
      {
         // Doc URLs are cached per requested locale, so each locale is built once.
         docURL = info.getDocURL(aLocale);
      }
      else
      {
         info = new TrackerUrlInformation(contextPath);
         updateInfoTable = true;
      }
      if (docURL == null)
      {
         StringBuffer temp = new StringBuffer(256);
         temp.append(getBaseURL());
         temp.append('/');
         temp.append(URI_HOME_DOC);

         // With a null locale no locale segment is added, giving "/wps/doc" for base "/wps".
         if (aLocale != null)
         {
            // The requested locale is mapped to a supported one for the path. For example, if it
            // maps to en, the result is "/wps/doc/en". The cache key stays the requested locale.
            Locale loc = Localizer.getSupportedLocale(aLocale);
            temp.append("/");
            temp.append(loc.toString());
         }
         docURL = temp.toString();

         info.setDocURL(requestedLocale, docURL);
      }
      if (updateInfoTable)
      {
         sUrlInformationTable.put(contextPath, info);
      }

      return docURL;
   }

   /** 
    * TEI for this tag. 
    */
   public static class TEI extends TagExtraInfo 
   {
      /**
       * Both variables are always declared, even though the doc URL attribute is set only when
       * getDocURL returns a value.
       */
      private static VariableInfo[] result = { 
              new VariableInfo(WPS_BASE_URL,java.lang.String.class.getName(),true,VariableInfo.AT_BEGIN),
              new VariableInfo(WPS_DOC_URL,java.lang.String.class.getName(),true,VariableInfo.AT_BEGIN),
      };

      public VariableInfo[] getVariableInfo(TagData aTagData) 
      {
         return result;
      }
   }
}
