package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class HttpProxiedStreamHandler extends URLStreamHandler
{
   private static final String  COPYRIGHT
      = "Licensed Materials - Property of Example Co., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Co. 2001, 2003 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Co.";

   /**
    * Opening a connection is not supported; always returns null.
    * @param   url the URL to open.
    * @return  URLConnection always null
    * @exception   IOException
    */
   protected URLConnection openConnection (URL url)
   throws IOException
   {
      return null;
   }

}
