package com.ibm.wps.engine;

import com.ibm.wps.services.config.Config;

public class ServerData
{
   private final static String COPYRIGHT =
   "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
   "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted " +
   "by GSA ADP Schedule Contract with Examplesoft Corp.";

   /*** FIELDS ***/

   private boolean iIsSecure = false;
   private String  iHostName = Config.HOST_NAME;
   private String  iHostPortHTTP = Config.HOST_PORT_HTTP;
   private String  iHostPortHTTPS = Config.HOST_PORT_HTTPS;
   private String  iHostHTTP;
   private String  iHostHTTPS;
   private String  iContextPath = Config.URI_CONTEXT_PATH;
   private String  iHomePublic = Config.URI_SERVLET_PATH_PUBLIC;
   private String  iHomeProtected = Config.URI_SERVLET_PATH_PROTECTED;

   /*** PUBLIC METHODS ***/

   public ServerData(String pName, int pPort, boolean pIsSecure)
   {
      if (iHostName == null)
      {
         // The caller's host name is used only when Config supplies none, so a configured host
         // name always wins.
         iHostName = pName;
      }

      iIsSecure = pIsSecure;
      // Only the port of the current scheme is filled in; the other one keeps its configured
      // value, which may be null.
      if (pIsSecure)
      {
         if (iHostPortHTTPS == null)
         {
            iHostPortHTTPS = String.valueOf(pPort);
         }
      }
      else
      {
         if (iHostPortHTTP == null)
         {
            iHostPortHTTP = String.valueOf(pPort);
         }
      }
   }

   public boolean isSecure ()
   {
      return iIsSecure;
   }

   public String getHostName()
   {
      return iHostName;
   }   

   public String getHostPortHTTP ()
   {
      return iHostPortHTTP;
   }

   public String getHostPortHTTPS ()
   {
      return iHostPortHTTPS;
   }

   public String getHostHTTP()
   {
      if (iHostHTTP == null)
      {
        iHostHTTP = concatenate("http://", iHostName, iHostPortHTTP, "80");
      }
      return iHostHTTP;
   }

   public String getHostHTTPS()
   {
      if (iHostHTTPS == null)
      {
        iHostHTTPS = concatenate("https://", iHostName, iHostPortHTTPS, "443");
      }
      return iHostHTTPS;
   }

   public String getContextPath()
   {
      return iContextPath;
   }

   public String getHomePublic()
   {
      return iHomePublic;
   }

   public String getHomeProtected()
   {
      return iHomeProtected;
   }

   /*** PRIVATE METHODS ***/

   // Appends the port only when it differs from the default port.
   private static String concatenate(String pPrefix, String pHost, String pPort, String pDefaultPort)
   {
      if (pHost == null) return null;
      else
      {
         StringBuffer lBuffer = new StringBuffer(32);
         lBuffer.append (pPrefix);
         lBuffer.append (pHost);
         // The check is plain string equality, so "080" differs from "80" and is still appended.
         if (pPort != null && !pPort.equals(pDefaultPort))
         {
            lBuffer.append (":");
            lBuffer.append (pPort);
         }
         return lBuffer.toString();
      }
   }
}
