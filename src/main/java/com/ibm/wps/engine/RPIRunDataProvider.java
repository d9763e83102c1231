package com.ibm.wps.engine;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.model.ClientListHome;
import com.ibm.portal.model.ClientListProvider;
import com.ibm.wps.model.factory.ClientLocator;

import java.util.Enumeration;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RPIRunDataProvider
{

   private static final String COPYRIGHT =
           "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
           "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users " +
           "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
           "Contract with IBM Corp.";

   /**
    * needed to fetch the client list
    * use synchronized getClientListProvider to create it !!
    */
   protected static ClientListProvider clientListProvider = null;

   /**
    * @return ClientListProvider to get ClientList
    */
   synchronized private static ClientListProvider getClientListProvider() throws ModelException, NamingException
   {
      // Built lazily under the class lock. If the lookup yields null, the field stays null and the
      // next call looks it up again. A failed lookup throws NamingException.
      if (clientListProvider == null)
      {
         ClientListHome clientListHome = (ClientListHome) new InitialContext().lookup("portal:service/model/ClientList"); //$NON-NLS-1$
         if (clientListHome != null)
            clientListProvider = clientListHome.getClientListProvider();
      }
      return clientListProvider;

   }

   /**
    *  returns a RunData object created from the given parameters
    *
    * @param request the servlet request
    * @param response the servlet response
    * @param context the servlet context
    * @param mimeType the mime type String (as something like text/html) or null
    *        In that case the mime type is retrieved from the "Accept"
    *        header, if avilable.
    * @param charset The charset or null
    * @return a RunData parameter block encapsulating HTTP data for portal consumption
    */
   public static RunData getRunData(HttpServletRequest request,
                                    HttpServletResponse response,
                                    ServletContext context,
                                    String mimeType,
                                    String charset) throws ModelException,NamingException
   {

      RunData runData = new RunData(request, response, context);
      // set the mimeType in the runData object. This only has to
      // be done once, as it is the same in all
      // cases
      runData.setMimeType(mimeType);
      if (mimeType == null)
      {
         // try to handle it as an Accept header
         // check with RFC if this will also work with q= etc.
         for (Enumeration headers = request.getHeaders("Accept"); //$NON-NLS-1$
              headers.hasMoreElements();)
         {
            // Each Accept header overwrites the previous value, so the last header wins. With no
            // Accept header, the mime type stays null.
            runData.setMimeType((String)headers.nextElement());
         }
      } // if mimetype==null

      // null or the provided encoding is used as charset
      runData.setCharSet(charset);

      // check the markup from the user-agent header
      String userAgent = runData.getUserAgent();
      if (userAgent != null)
      {
         // If getClientListProvider returns null, this line throws NullPointerException.
         Client client = (Client) ((ClientLocator) getClientListProvider().getClientList(request,response).getLocator()).getClient(userAgent);
         if (client != null)
         {
            Markup markup = client.getMarkup();
            if (markup != null)
            {
               runData.setMarkupName(markup.getName());
               // An explicitly passed charset takes precedence over any charset from the markup.
               if (charset == null)
               {
                  // The locale-specific charset is tried first, then the markup default, which may
                  // itself be null.
                  String fromMarkup = markup.getCharset(runData.getLocale());
                  if (fromMarkup == null)
                     fromMarkup = markup.getDefaultCharset();
                  runData.setCharSet(fromMarkup);
               }
            }
         }
      }

      // Built from the request's server name, port and secure flag as received.
      ServerData serverData = new ServerData(request.getServerName(),
                                             request.getServerPort(),
                                             request.isSecure());
      runData.setServerData(serverData);

      return runData;
   }


}
