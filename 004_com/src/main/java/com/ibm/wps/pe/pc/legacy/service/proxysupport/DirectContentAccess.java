package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

public class DirectContentAccess extends ContentAccess
{
   private static final String  COPYRIGHT
      = "Licensed Materials - Property of Example Co., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Co. 2001, 2003 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Co.";

   /**
    * Get the InputStream from the given URL over a direct connection.
    *
    * @param url   The URL from which to load.
    * @return   InputStream     an InputStream for the given URL.
    * @exception  IOException     if an I/O problem occurs
    */
   public InputStream getInputStream(URL url, Map requestHeaderFields,
                                     boolean followRedirects, InputStream inputStreamToAppend)
   throws IOException
   {
      if (isDebugOn() )
         trace("getInputStream", "Entry.  url is " + url);
      InputStream result = null;
      try
      {
         result = getInputStream0(url, requestHeaderFields, followRedirects,
                                  url.getHost(), url.getPort(), false,
                                  inputStreamToAppend);
         return result;
      }
      catch (IOException ex)
      {
         ex.printStackTrace();
         throw ex;
      }
   }

   protected Socket getSocket(URL url) throws IOException
   {
      return new Socket(url.getHost(),
                        (url.getPort() == -1)? 80 : url.getPort());
   }
}
