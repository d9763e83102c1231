package com.ibm.wps.portlets.exchange2000;

import com.ibm.caf.exchange.marshalling.Encoding;
import com.ibm.pvc.ent.cds.CommonDataService;
import com.ibm.pvc.ent.cds.CommonDataServiceException;
import com.ibm.pvc.ent.cds.CommonDataServiceFactory;
import com.ibm.pvc.ent.cds.util.CommonDataServicePortletLog;
import com.ibm.webdav.protocol.http.WebDAVURLConnection;
import com.ibm.wps.portlets.AbstractMVCController;
import com.ibm.wps.portlets.AbstractPortletController;
import com.ibm.wps.portlets.syncConfig.WpsSyncConfig;
import com.ibm.wps.portlets.syncConfig.WpsSyncPim;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.xml.transform.Transformer;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;

import java.net.HttpURLConnection;

public abstract class WpsExchangeBaseController extends AbstractMVCController
{
   private static final String COPYRIGHT =
   "Product #5724-C94, " +
   " (C) COPYRIGHT International Business Machines Corp., 2002. All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   public int maxPerDisplay = 5;
   protected String protocol = "http://";
   protected String authMethod = "";
   protected String defaultHeight = "";
   protected PortletLog portletLog = null;
   protected PortletContext context = null;
   protected PortletConfig config = null;
   protected String pimApplication = "Inbox";
   protected String nameOfPortlet = "Inbox";
   protected boolean isRushmore = false;

   /**
    * Initializes the portlet from its configuration
    */
   public void init(PortletConfig config)
      throws UnavailableException
   {
      super.init(config);
      
      // A missing authMethod parameter falls back to "UsePW"; an empty one is kept as it is.
      authMethod = ((ServletConfig)config).getInitParameter("authMethod");
      if (authMethod == null)
         authMethod = "UsePW";
      
      // A height that is missing or only blanks falls back to "300".
      defaultHeight = ((ServletConfig)config).getInitParameter("height");
      if (defaultHeight == null || defaultHeight.trim().equals(""))
         defaultHeight = "300";
      
      // There is no fallback for this parameter. doHelp and setupEditBean call equals on
      // nameOfPortlet, so the parameter has to be set.
      nameOfPortlet = ((ServletConfig)config).getInitParameter("nameOfPortlet");
      portletLog = getPortletLog();
      context = config.getContext();
      this.config = config;
      
      // check if it's a rushmore version or not
      try
      {
         // portletLog must be assigned before this point because the data service logs through it.
         CommonDataService cds = 
                  CommonDataServiceFactory.createInstance("sync", new CommonDataServicePortletLog(portletLog));
         // isRushmore is set only when the version text contains "access", in any case. If the
         // service cannot be created, it stays false and init still completes.
         if (cds.getVersion().toLowerCase().indexOf("access") != -1)
         {
            portletLog.info("WpsExchangeBaseController.init: sync release ");
            isRushmore = true;
         }
      }
      catch (CommonDataServiceException e)
      {
         portletLog.error(
            "WpsExchangeBaseController.init: CommonDataService exception was thrown during constructor. "
               + e.getMessage());
      }
   }

   /**
    * Method to display XSL file for the edit view of the portlets
    * 
    * @param request
    *            The current PortletRequest
    * @param response
    *            The current PortletResponse
    * @exception PortletException
    * @exception IOException
    */
   public void doEdit(PortletRequest request, PortletResponse response)
      throws PortletException, IOException
   {
      PortletData portData = request.getData();
      PortletURI saveURI = response.createReturnURI();
      DefaultPortletAction action = new DefaultPortletAction("saveExchange");
      saveURI.addAction(action);
      PortletURI cancelURI = response.createReturnURI();
      
      String serverName = (String) portData.getAttribute("serverName");
      String fromAddress = (String) portData.getAttribute("fromAddress");
      
      // get max per display, defaults to 5 when not set
      String maxPerDisplayText = (String) portData.getAttribute("maxPerDisplay");
      String secureConn = (String)portData.getAttribute("secureConnection");
      
      String userName = (String) portData.getAttribute("userName");
      String password = (String) portData.getAttribute("password");
      // A missing value defaults to 5. A value that is not a whole number throws
      // NumberFormatException out of doEdit. The local variable hides the field of the same name.
      if (maxPerDisplayText == null)
         maxPerDisplayText = "5";
      int maxPerDisplay = (new Integer(maxPerDisplayText)).intValue();
      
      WpsExchangeEditBean exchangeEditBean = setupEditBean(serverName, userName, password, fromAddress, maxPerDisplay, secureConn, request);
      exchangeEditBean.setSaveURI(saveURI.toString());
      exchangeEditBean.setCancelURI(cancelURI.toString());
      
      // The same edit JSP is used on every path; only a valid sync user gets it wrapped with the
      // sync tabs.
      if (isRushmore)
      {
         WpsSyncPim syncPim = setupSyncPim(request.getPortletSession());
         if (syncPim.validSyncUser(request))
         {
            ((WpsSyncConfig)syncPim).setIncludeTabs(true);
            syncPim.doEdit(request,response,"/WEB-INF/exchange2000/WpsExchangeEdit.jsp");
         }
         else
            context.include("/WEB-INF/exchange2000/WpsExchangeEdit.jsp", request, response);
      }
      else
      {
         context.include("/WEB-INF/exchange2000/WpsExchangeEdit.jsp", request, response);
      }
   }

   /**
    * Method to display XSL file for the configure view of the portlets
    * 
    * @param request
    *            The current PortletRequest
    * @param response
    *            The current PortletResponse
    * @exception PortletException
    * @exception IOException
    */
   public void doConfigure(PortletRequest request, PortletResponse response)
      throws PortletException, IOException
   {
      // Puts a bean with empty values into the session so the configure pages always find one.
      setupEditBean("","","","",new Integer("5").intValue(), "", request);
      if (isRushmore)
      {
         WpsSyncPim syncPim = setupSyncPim(request.getPortletSession());
         ((WpsSyncConfig)syncPim).doConfigure(request, response);
      }
      else
      {
         context.include("/WEB-INF/syncJspTest/WpsNoConfigNeeded.jsp", request, response);
      }
   }
   
   /**
    * Method to display XSL file for the help view of the portlets
    * 
    * @param request
    *            The current PortletRequest
    * @param response
    *            The current PortletResponse
    * @exception PortletException
    * @exception IOException
    */
   public void doHelp(PortletRequest request, PortletResponse response)
      throws PortletException, IOException
   {
      String helpJSP = "/WEB-INF/exchange2000/WpsExchangeHelp.jsp";
      // Any other name, including "Inbox", gets the mail help page.
      if (nameOfPortlet.equals("Calendar"))
         helpJSP = "/WEB-INF/exchange2000/WpsExchangeCalendarHelp.jsp";
      else if (nameOfPortlet.equals("Contacts"))
         helpJSP = "/WEB-INF/exchange2000/WpsExchangeContactHelp.jsp";
      else if (nameOfPortlet.equals("Notes"))
         helpJSP = "/WEB-INF/exchange2000/WpsExchangeNoteHelp.jsp";
      else if (nameOfPortlet.equals("Tasks"))
         helpJSP = "/WEB-INF/exchange2000/WpsExchangeTaskHelp.jsp";
      
      if (isRushmore)
      {
         WpsSyncPim syncPim = setupSyncPim(request.getPortletSession());
         if (syncPim.validSyncUser(request))
         {
            ((WpsSyncConfig)syncPim).setIncludeTabs(true);
            ((WpsSyncConfig)syncPim).doHelp(request,response,helpJSP);
         }
         else
            context.include(helpJSP, request, response);
      }
      else
      {
         context.include(helpJSP, request, response);
      }
   }

   /**
    * Gets all the props required for Calendar, Contacts and Notes 
    * 
    * @param String
    *            urlString which has the information on the folder from which
    *            you want to get information.
    * @param String
    *            userName of the user on the OWA machine
    * @param String
    *            password of the user on the OWA machine
    * @param Transformer
    *            transformer which handles the XSL file and gets ready to turn
    *            it into HTML
    * @param WpsExchangeXslBean
    *            xslBean which handles the actual XML to HTML transfer
    * @return String - the HTML from the XSL conversion
    */
   protected String getXMLResults(
      String urlString,
      String userName,
      String password,
      Transformer transformer,
      WpsExchangeXslBean xslBean)
   {
      // The Vector carries the property elements requested in the PROPFIND body. The single
      // allprop element asks for every property.
      Vector returnProps = new Vector(1);
      //add all the options that can be in the HTTP://PROPFIND contents
      returnProps.add("<a:allprop/>");

      return getXMLResults(urlString, userName, password, transformer, xslBean, returnProps);
   }

   /**
    * Gets all the props required for Calendar, Contacts and Notes 
    * 
    * @param String
    *            urlString which has the information on the folder from which
    *            you want to get information.
    * @param String
    *            userName of the user on the OWA machine
    * @param String
    *            password of the user on the OWA machine
    * @param Transformer
    *            transformer which handles the XSL file and gets ready to turn
    *            it into HTML
    * @param WpsExchangeXslBean
    *            xslBean which handles the actual XML to HTML transfer
    * @param Vector
    *            returnProps which handles which items you're returning from the server
    * @return String - the HTML from the XSL conversion
    */
   protected String getXMLResults(
      String urlString,
      String userName,
      String password,
      Transformer transformer,
      WpsExchangeXslBean xslBean,
      Vector returnProps)
   {
      portletLog.info("WpsExchangeBaseController::getXMLResults:: started with urlString = " + 
                      urlString + " userName = " + userName + " password = ****");
                      
      // Any failure, from a malformed URL to the connection or the transform, is caught. The
      // caller then gets a readable error text in place of HTML.
      try
      {
         // turn PROPFIND url into a URL and then into a WebDAV URL connection to do the real hard work
         URL url = new URL(encodeStr(urlString));
         // Spaces, '&' and quotes in the folder URL are encoded before the URL is built. Depth
         // "1", set below, asks the server for the folder and its direct members only.
         WebDAVURLConnection connect = new WebDAVURLConnection(url,url.getHost(), url.getPort());

         // set the WebDAV method
         connect.setRequestMethod("PROPFIND");

         // Tell the client host, port, content type send http
         // request headers

         // depth of the search for the properties below
         ((HttpURLConnection) connect).setRequestProperty("Depth", "1");
         // the host at the url - need this parameter
         ((HttpURLConnection) connect).setRequestProperty("Host", url.getHost());
         // send header to indicate that xml is being sent
         ((HttpURLConnection) connect).setRequestProperty("Content-Type", "text/xml");
         //set the username/password header
         ((HttpURLConnection) connect).setRequestProperty(
            "Authorization",
            "Basic " + Credentials.base64Encode(userName +
            ":" + password));

         
         // body of the message - the return properties we'd like
         StringWriter xmlResultsWriter = new StringWriter();

         // An empty string means runXmlConvert reported no file. Callers show that result
         // directly, so the "" and the error text both reach the page.
         boolean foundFile = xslBean.runXmlConvert(connect, transformer, xmlResultsWriter, returnProps);
         if (foundFile)
         {
            return xmlResultsWriter.toString();
         }
         else
         {
            return "";
         }

      }
      catch (Exception e)
      {

         portletLog.error("Couldn't get xml file: " + urlString);
         portletLog.error(e.toString());
         return ("Couldn't get xml file: " + urlString);
      }
   }
   
   /** Sets up the bean that the start page will display
    * Get the bean if it's there, if not there initialize the session bean and the exchangeEditBean
    * 
    * @param String serverName the value pulled out of the portlet data
    *            store
    * @param String userName the value pulled out of the portlet data
    *            store
    * @param String password the value pulled out of the portlet data
    *            store
    * @param String fromAddress the value pulled out of the portlet data
    *            store
    * @param int maxPerDisplay the integer value pulled out of the
    *            portlet data store
    * @param String serverConn the type of connection pulled out of the portlet data
    *            store
    * @param PortletRequest request the request object containing the
    *            portletdata store
    */
   protected WpsExchangeEditBean setupEditBean(String serverName,
                                                String userName,
                                                String password,
                                                String fromAddress,
                                                int maxPerDisplay,
                                                String serverConn,
                                                PortletRequest request)
   {
      //set up beans
      PortletData portData = request.getData();
      PortletSession session = request.getPortletSession();

      // The bean lives in the portlet session, so it is shared by every request in the session.
      // Each call overwrites its fields.
      WpsExchangeEditBean exchangeEditBean =
            (WpsExchangeEditBean) session.getAttribute("exchangeEditBean");

      if (exchangeEditBean == null)
      {
         exchangeEditBean = new WpsExchangeEditBean();
         session.setAttribute("exchangeEditBean", exchangeEditBean);
      }

      // set the sync pim
      WpsSyncPim syncPim = setupSyncPim(request.getPortletSession());
      exchangeEditBean.setSyncPim(syncPim);
      // Only the four non-mail names switch off mail mode; every other name, including "Inbox",
      // keeps it on.
      if (nameOfPortlet.equals("Calendar"))
         exchangeEditBean.setDoingMail(false);
      else if (nameOfPortlet.equals("Contacts"))
         exchangeEditBean.setDoingMail(false);
      else if (nameOfPortlet.equals("Notes"))
         exchangeEditBean.setDoingMail(false);
      else if (nameOfPortlet.equals("Tasks"))
         exchangeEditBean.setDoingMail(false);
      else
         exchangeEditBean.setDoingMail(true);
      
      // Nulls become "" so the bean never holds null for these fields.
      if (serverName == null)
         serverName = "";
      if (userName == null)
         userName = "";
      if (password == null)
         password = "";
      if (fromAddress == null)
         fromAddress = "";
      if (serverConn == null)
         serverConn = "";

      exchangeEditBean
         .setServerName(serverName);

      exchangeEditBean.setUserName(userName);
      exchangeEditBean.setPassword(password);
      exchangeEditBean.setMaxPerDisplay(maxPerDisplay);
      exchangeEditBean.setFromAddress(fromAddress);
      exchangeEditBean.setAuthMethod(authMethod);
      exchangeEditBean.setServerConn(serverConn);

      String cannedGlobalMessage =
         (String) portData.getAttribute("cannedGlobalMessage");
      String keyCannedMessage1 =
         (String) portData.getAttribute("keyCannedMessage1");
      String keyCannedMessage2 =
         (String) portData.getAttribute("keyCannedMessage2");
      String keyCannedMessage3 =
         (String) portData.getAttribute("keyCannedMessage3");
      String keyCannedMessage4 =
         (String) portData.getAttribute("keyCannedMessage4");
      String keyCannedMessage5 =
         (String) portData.getAttribute("keyCannedMessage5");

      String cannedMessage1 = (String) portData.getAttribute("cannedMessage1");
      String cannedMessage2 = (String) portData.getAttribute("cannedMessage2");
      String cannedMessage3 = (String) portData.getAttribute("cannedMessage3");
      String cannedMessage4 = (String) portData.getAttribute("cannedMessage4");
      String cannedMessage5 = (String) portData.getAttribute("cannedMessage5");

      String keyCannedEmailName1 =
         (String) portData.getAttribute("keyCannedEmailName1");
      String keyCannedEmailName2 =
         (String) portData.getAttribute("keyCannedEmailName2");
      String keyCannedEmailName3 =
         (String) portData.getAttribute("keyCannedEmailName3");
      String keyCannedEmailName4 =
         (String) portData.getAttribute("keyCannedEmailName4");
      String keyCannedEmailName5 =
         (String) portData.getAttribute("keyCannedEmailName5");

      String cannedEmailName1 =
         (String) portData.getAttribute("cannedEmailName1");
      String cannedEmailName2 =
         (String) portData.getAttribute("cannedEmailName2");
      String cannedEmailName3 =
         (String) portData.getAttribute("cannedEmailName3");
      String cannedEmailName4 =
         (String) portData.getAttribute("cannedEmailName4");
      String cannedEmailName5 =
         (String) portData.getAttribute("cannedEmailName5");

      // if the stored value is there, use it
      // if not, set it to the default text
      if (cannedGlobalMessage != null)
         exchangeEditBean.setCannedGlobalMessage(cannedGlobalMessage);
      else
         exchangeEditBean.setCannedGlobalMessage(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedGlobalMessage", request.getLocale()));

      // A stored value wins even when it is empty; only null falls back to the localized default
      // from the exchange2000 resource bundle.
      if (keyCannedMessage1 != null)
         exchangeEditBean.setKeyCannedMessage1(keyCannedMessage1);
      else
         exchangeEditBean.setKeyCannedMessage1(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedMessage1", request.getLocale()));

      if (keyCannedMessage2 != null)
         exchangeEditBean.setKeyCannedMessage2(keyCannedMessage2);
      else
         exchangeEditBean.setKeyCannedMessage2(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedMessage2", request.getLocale()));

      if (keyCannedMessage3 != null)
         exchangeEditBean.setKeyCannedMessage3(keyCannedMessage3);
      else
         exchangeEditBean.setKeyCannedMessage3(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedMessage3", request.getLocale()));

      if (keyCannedMessage4 != null)
         exchangeEditBean.setKeyCannedMessage4(keyCannedMessage4);
      else
         exchangeEditBean.setKeyCannedMessage4(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedMessage4", request.getLocale()));

      if (keyCannedMessage5 != null)
         exchangeEditBean.setKeyCannedMessage5(keyCannedMessage5);
      else
         exchangeEditBean.setKeyCannedMessage5(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedMessage5", request.getLocale()));

      if (cannedMessage1 != null)
         exchangeEditBean.setCannedMessage1(cannedMessage1);
      else
         exchangeEditBean.setCannedMessage1(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedMessage1", request.getLocale()));

      if (cannedMessage2 != null)
         exchangeEditBean.setCannedMessage2(cannedMessage2);
      else
         exchangeEditBean.setCannedMessage2(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedMessage2", request.getLocale()));

      if (cannedMessage3 != null)
         exchangeEditBean.setCannedMessage3(cannedMessage3);
      else
         exchangeEditBean.setCannedMessage3(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedMessage3", request.getLocale()));

      if (cannedMessage4 != null)
         exchangeEditBean.setCannedMessage4(cannedMessage4);
      else
         exchangeEditBean.setCannedMessage4(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedMessage4", request.getLocale()));

      if (cannedMessage5 != null)
         exchangeEditBean.setCannedMessage5(cannedMessage5);
      else
         exchangeEditBean.setCannedMessage5(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedMessage5", request.getLocale()));

      //canned email names
      if (keyCannedEmailName1 != null)
         exchangeEditBean.setKeyCannedEmailName1(keyCannedEmailName1);
      else
         exchangeEditBean.setKeyCannedEmailName1(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedEmailName1", request.getLocale()));

      if (keyCannedEmailName2 != null)
         exchangeEditBean.setKeyCannedEmailName2(keyCannedEmailName2);
      else
         exchangeEditBean.setKeyCannedEmailName2(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedEmailName2", request.getLocale()));

      if (keyCannedEmailName3 != null)
         exchangeEditBean.setKeyCannedEmailName3(keyCannedEmailName3);
      else
         exchangeEditBean.setKeyCannedEmailName3(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedEmailName3", request.getLocale()));

      if (keyCannedEmailName4 != null)
         exchangeEditBean.setKeyCannedEmailName4(keyCannedEmailName4);
      else
         exchangeEditBean.setKeyCannedEmailName4(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedEmailName4", request.getLocale()));

      if (keyCannedEmailName5 != null)
         exchangeEditBean.setKeyCannedEmailName5(keyCannedEmailName5);
      else
         exchangeEditBean.setKeyCannedEmailName5(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultKeyCannedEmailName5", request.getLocale()));

      if (cannedEmailName1 != null)
         exchangeEditBean.setCannedEmailName1(cannedEmailName1);
      else
         exchangeEditBean.setCannedEmailName1(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedEmailName1", request.getLocale()));

      if (cannedEmailName2 != null)
         exchangeEditBean.setCannedEmailName2(cannedEmailName2);
      else
         exchangeEditBean.setCannedEmailName2(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedEmailName2", request.getLocale()));

      if (cannedEmailName3 != null)
         exchangeEditBean.setCannedEmailName3(cannedEmailName3);
      else
         exchangeEditBean.setCannedEmailName3(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedEmailName3", request.getLocale()));

      if (cannedEmailName4 != null)
         exchangeEditBean.setCannedEmailName4(cannedEmailName4);
      else
         exchangeEditBean.setCannedEmailName4(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedEmailName4", request.getLocale()));

      if (cannedEmailName5 != null)
         exchangeEditBean.setCannedEmailName5(cannedEmailName5);
      else
         exchangeEditBean.setCannedEmailName5(
            context.getText(
               "com.ibm.wps.portlets.exchange2000.exchange2000",
               "defaultCannedEmailName5", request.getLocale()));

      exchangeEditBean.setAuthMethod(authMethod);
          
      return exchangeEditBean;
   }
   
   /** Replace one string with another
    * 
    * @param String str
    *            the string to work on
    * @param String to replace
    *            the value to be replaced
    * @param replaceWith
    *            the string to replace the "toReplace" with
    * @return String 
    */
   protected String replaceStr(String str, String toReplace, String replaceWith)
   {
      if (str == null)
      {
         return "";
      }

      // toReplace must not be empty: an empty match has length 0, so index falls back to next - 1
      // and the loop never moves forward.
      StringBuffer sb = new StringBuffer();

      int next = -1;
      int index = -1;
      boolean done = false;

      while ( true)
      {
         
         // Searches from index + 1 because index marks the last character already copied or
         // replaced; it starts at -1 so the first search begins at position 0.
         next = str.indexOf(toReplace, index + 1);

         if (next == -1)
         {
            break;
         }
         
         sb.append(str.substring(index + 1, next));
         
         sb.append(replaceWith);
         
         // Moves index onto the last character of the match, so the next search starts just after
         // it and matches never overlap. Example: "a b c" with " " replaced by "%20" copies "a",
         // "%20", "b", "%20", then the tail "c", giving "a%20b%20c".
         index = next + toReplace.length() - 1;
         
      }

      // Copies whatever follows the last match, or the whole string when nothing matched.
      sb.append(str.substring(index + 1, str.length()));

      return sb.toString();
   }

   /** Creates a list of draft items - all unsent items are just here
    * 
    * @param PortletRequest request
    *            - pretty much a catch-all - contains all the session info and portlet data
    * @param String urlString
    *            the string of the location where the draft is located
    * @param String userName
    *            the username on the OWA machine
    * @param String password
    *            the password on the OWA machine
    * @param WpsExchangeEditBean exchangeEditBean
    *            the bean which contains all kinds of cool information about the
    *            users Exchange preferences and username
    * @param WpsExchangeXslBean xslBean
    *            the bean that actually handles the transformation
    */
   protected void createDraftList(
      PortletRequest request,
      String urlString,
      String userName,
      String password,
      WpsExchangeEditBean exchangeEditBean,
      WpsExchangeXslBean xslBean)
   {

      request.getData();

      // getXSLDir must end with a separator, since the file name is appended directly.
      String runStyleSheet =
            getXSLDir(exchangeEditBean.getUsingPocketPC())
            + "mail/draftList.xsl";

      Transformer transformer = xslBean.getHtmlProcessor(runStyleSheet);

      String xmlResults =
         getXMLResults(urlString, userName, password, transformer, xslBean);
      // The draft list may hold "" or error text, as returned by getXMLResults.
      exchangeEditBean.setDraftList(xmlResults);

   }

   /** Gets the XSL stylesheet directory
    * 
    * @param usingPocketPC
    *            the boolean value that indicates if the client is using a
    *            PocketPC or not
    * @return String
    */
   public abstract String getXSLDir(boolean usingPocketPC);

   /** Display XSL file for the main view of the portlets
    * 
    * @param request
    *            The current PortletRequest
    * @param response
    *            The current PortletResponse
    * @exception PortletException
    * @exception IOException
    */
   public abstract void doView(PortletRequest request, PortletResponse response)
      throws PortletException, IOException;

   /** Method to display detail level calendar information
    * 
    * @param String calendarHtml
    *            the html version of the calendar
    * @param String yearMonthText
    *            the year and month that the calendar is displaying
    * @param String chosenDate
    *            the day the user chose to see the details about
    * @param PortletResponse response
    *            the response object, needed to display web-page
    * @exception PortletException
    * @exception IOException
    */
   protected void detailCalendar(
      String calendarHtml,
      String yearMonthText,
      String chosenDate,
      PortletResponse response)
      throws PortletException, IOException
   {
      //turn, for example 3 -> 03 to work with the html calendar
      if (chosenDate.length() < 2)
         chosenDate = "0" + chosenDate;
         
      // Rows are found by searching for "<tr>" and "</tr>". If there is no "<tr>", the buffer
      // stays empty and only a line break is written.
      int previousRowInt = calendarHtml.indexOf("<tr>");
      int rowInt = calendarHtml.indexOf("</tr>",previousRowInt);
      
      // block to buffer up
      StringBuffer calendarBuffer = new StringBuffer("");
      
      // check that there is a calendar
      if (previousRowInt != -1)
      {
         // add the header of the calendar
         calendarBuffer.append(calendarHtml.substring(0,previousRowInt));
         
         // go through each row in the calendar, remove the link for each
         // date - except for the one that was chosen
         // stop once there are no more rows
         while (rowInt > -1)
         {
            // The + 5 takes in the whole "</tr>". The first slice starts at "<tr>"; every later
            // slice starts right after the previous "</tr>", so markup between rows travels with
            // the next row.
            String checkForDate = calendarHtml.substring(previousRowInt,rowInt + 5);
            
            // date looks like this
            // 2002-06-17T18:00:00Z
            String fullChosenDate = yearMonthText + "-" + chosenDate + "T";
            portletLog.info("WpsExchangeBaseController.detailCalendar: checking row " + checkForDate);
            // A row that mentions yearMonthText but not the chosen date adds nothing, so the row
            // is left out of the output. Rows without yearMonthText, such as headers, are copied
            // whole.
            if (checkForDate.indexOf(yearMonthText) > -1)
            {
               int chosenDateInt = checkForDate.indexOf(fullChosenDate);
               portletLog.info("WpsExchangeBaseController.detailCalendar: does the date match the chosen date?");
               // a match
               if (chosenDateInt > -1)
               {
                  //move pointer past the date
                  int prevChosenDateInt = chosenDateInt + fullChosenDate.length();
                  portletLog.info("WpsExchangeBaseController.detailCalendar: yes");
                  // Copies the row with every occurrence of fullChosenDate cut out. Example:
                  // yearMonthText "2002-06" and chosenDate "3" give "2002-06-03T", which is
                  // removed wherever it appears in the row.
                  calendarBuffer.append(checkForDate.substring(0,chosenDateInt));    
                  while (chosenDateInt > -1)
                  {
                     portletLog.info("WpsExchangeBaseController.detailCalendar: removing " + fullChosenDate);
                     prevChosenDateInt = chosenDateInt + fullChosenDate.length();
                     chosenDateInt = checkForDate.indexOf(fullChosenDate, prevChosenDateInt);
                     if (chosenDateInt > -1)
                        calendarBuffer.append(checkForDate.substring(prevChosenDateInt,chosenDateInt));
                  }
                  
                  // finished, add what comes after last chosenDateInt
                  calendarBuffer.append(checkForDate.substring(prevChosenDateInt));
               }
            }
            else
            {
               portletLog.info("WpsExchangeBaseController.detailCalendar: no, found header row, simply add it");
               calendarBuffer.append(checkForDate);
            }
            // Step past the "</tr>" just handled; indexOf returns -1 once no rows remain, which
            // ends the loop.
            previousRowInt = rowInt + 5;
            rowInt = calendarHtml.indexOf("</tr>",previousRowInt);
         }
         
         // get what's next
         calendarBuffer.append(calendarHtml.substring(previousRowInt));
      }
      
      PrintWriter writer = response.getWriter();
      writer.println(calendarBuffer);
   }
   
   /** The zulu time comes back as (example) 19:00; we can't show zulu time,
    * need local time
    *
    * @param String someString
    *            the string containing the GMT times
    * @param String yearMonthText
    *            the year and month that start each date
    * @param boolean addDate
    *            true if the day is to be written before the time
    * @param WpsExchangeEditBean exchangeEditBean
    *            the bean holding the current date
    * @return String 
    */
    protected String findLocalTime(String someString, String yearMonthText, boolean addDate, WpsExchangeEditBean exchangeEditBean)
    {
       Calendar currentDate = exchangeEditBean.getCurrentDate();
       // The zone and daylight offsets are in milliseconds. The integer division that follows
       // turns them into whole hours, truncating toward zero, so any half-hour part of an offset
       // is lost. Example: -18000000 ms becomes -5.
       int zoneOffset = currentDate.get(Calendar.ZONE_OFFSET) + currentDate.get(Calendar.DST_OFFSET);
       //convert to hours
       zoneOffset = zoneOffset / 3600000;
       
       int previousMonthLoc = 0;
       int monthLoc = someString.indexOf(yearMonthText);
       int zLoc;
       StringBuffer newSomeString = new StringBuffer();
       
       while (monthLoc > -1)
       {
          // date looks like this
          // 2002-06-17T18:00:00Z
          String hour12 = "AM";
          // check if this is a date with a time
          if (someString.charAt(monthLoc + yearMonthText.length() + 3) == 'T')
          {
             // secondDash is the first digit of the day, one character past yearMonthText.
             // Example: yearMonthText "2002-06" and "2002-06-17T18:00:00Z" give day "17" and hour
             // "18".
             int secondDash = monthLoc + yearMonthText.length() + 1;
             int tLoc = someString.indexOf("T",monthLoc);
             int colonLoc = someString.indexOf(":",monthLoc);
             if ((secondDash == -1) || (monthLoc == -1) || (tLoc == -1) || (colonLoc == -1))
             {
                portletLog.info("WpsExchangeBaseController::findLocalTime:: something not found, returning inputted info - secondDash: " + secondDash + 
                                " monthLoc: " + monthLoc + " tLoc: " + tLoc);
                return someString;
             }
             //ex would get 17
             String dayString = someString.substring(secondDash, tLoc);
             //ex would get 18
             String hourString = someString.substring(tLoc + 1, colonLoc);
             int dayInt = (new Integer(dayString)).intValue();
             int hourInt = (new Integer(hourString)).intValue();
             // Turns the shifted 24-hour value into 12-hour form: 0 becomes 12 AM, 12 stays 12 PM,
             // and 13 to 23 lose 12 and become PM. Example: 18 with offset -5 gives 13, written
             // "01" PM.
             hourInt = hourInt + zoneOffset;
             //end up with 13 if supposed to be 1pm
             if (hourInt == 0)
             {
                hourInt = hourInt + 12;
             }
             else if (hourInt == 12)
             {
                hour12 = "PM";
             }
             else if (hourInt < 0)
             {
                // A negative hour means the local time falls on the previous day. The day goes
                // down by one and the hour gains 12 as PM. Example: hour 02 with offset -5 gives
                // -3, so the day drops by one and the time is 9 PM. Only the day number changes
                // here.
                dayInt--;
                hourInt = hourInt + 12;
                hour12 = "PM";
                dayString = new Integer(dayInt).toString();
                if (dayString.length() < 2)
                   dayString = "0" + dayString;
             }
             else if (hourInt > 12)
             {
                hourInt = hourInt - 12;
                hour12 = "PM";
             }
             hourString = new Integer(hourInt).toString();
             if (hourString.length() < 2)
                hourString = "0" + hourString;
             int secondColonLoc = someString.indexOf(":",colonLoc + 1);
             zLoc = someString.indexOf("Z",colonLoc);
             if ((secondColonLoc == -1) || (monthLoc == -1) || (previousMonthLoc == -1) || (zLoc == -1) || (colonLoc == -1))
             {
                portletLog.info("WpsExchangeBaseController::findLocalTime:: something not found, returning inputted info - zLoc: " + zLoc +
                                " secondColonLoc: " + secondColonLoc + " previousMonthLoc: " + previousMonthLoc);
                return someString;
             }
             
             if (addDate)
             {
                // With addDate the "yyyy-mm-" prefix and the adjusted day plus "T" are kept.
                // Without it, the whole date before the time is left out and only the text before
                // it is copied.
                newSomeString.append(someString.substring(previousMonthLoc,secondDash));
                newSomeString.append(dayString + "T");
             }
             else
                newSomeString.append(someString.substring(previousMonthLoc,monthLoc));
             newSomeString.append(hourString);
             newSomeString.append(someString.substring(colonLoc,secondColonLoc));
             newSomeString.append(" " + hour12);
             // Restarts copying after the 'Z', so the seconds and the 'Z' are dropped. Example
             // result: "2002-06-17T01:00 PM".
             previousMonthLoc = zLoc + 1;
          }
          else
            zLoc = monthLoc + 1;
          
          // For a date without a time the text is not rewritten and previousMonthLoc stays where
          // it is, so the date is copied unchanged later. The search goes on one character past
          // the match.
          monthLoc = someString.indexOf(yearMonthText,zLoc);
       }
       
       newSomeString.append(someString.substring(previousMonthLoc));
       
       return newSomeString.toString();
    }

   /**
    * Replaces special characters in the string with their encoded forms
    *
    * @param str String to encode
    * @return String of encoded string
    */
   protected String encodeStr(String str)
   {
      if (str == null)
      {
         return "";
      }
      // A null str yields "", which new URL in getXMLResults rejects; the error is then caught
      // there.
      Hashtable encodeHash = new Hashtable();
      encodeHash.put("&", "%26");
      encodeHash.put("<", "&lt;");
      encodeHash.put(">", "&gt;");
      encodeHash.put("\"", "&quot;");
      encodeHash.put(" ", "%20");
      encodeHash.put("'", "%27");

      // Each replacement runs on the output of the previous one, and Hashtable.keys() gives no
      // fixed order. The order matters only where a replacement value contains another key, as the
      // '&' in "&lt;" does.
      Enumeration encEnum = encodeHash.keys();
      while (encEnum.hasMoreElements())
      {
         String key = (String) encEnum.nextElement();
         String value = (String) encodeHash.get(key);
         str = replaceStr(str, key, value);
      }

      return str;
   }
   
   /**
    * Encodes the given text in UTF8 into a string that can be used as a url
    *
    * @param unencoded the unencoded string to be translated in a UTF8 encoded string
    * @return string with unencoded values replaced with %xx hex value
    */
   protected String encodeTheUrl(String unencoded)
   {
      portletLog.info(new StringBuffer().append("WpsExchangeBaseController::encodeTheUrl:: started with unencoded ").append(unencoded).toString());
      // Both the input and the escaped result are logged in full.
      String encoded = Encoding.escape(unencoded);
      
      portletLog.info(new StringBuffer().append("WpsExchangeBaseController::encodeTheUrl:: returning ").append(encoded).toString());
      return encoded;
   }
   
   /**
    * Decodes the given subject in UTF8 to text that can be shown
    *
    * @param unencoded the unencoded string to be translated in a UTF8 encoded string
    * @param folderName the folder name, need to check if this is at the beginning of the unencoded string
    * @return string with unencoded values replaced with ascii values
    */
   protected String decodeTheSubject(String unencoded, String folderName)
   {
      // Decoding always uses Encoding.decode; the "UTF-8" argument matters only when encoding.
      return convertSubject(unencoded, folderName, false, "UTF-8");
   }
   
   /**
    * Encodes the given subject in UTF8 into a string that can be used as a url
    *
    * @param unencoded the unencoded string to be translated in a UTF8 encoded string
    * @param folderName the folder name, need to check if this is at the beginning of the unencoded string
    * @see #convertSubject (String, String, boolean, String)
    * @return string with unencoded values replaced with %xx hex value
    */
   protected String encodeTheSubject(String unencoded, String folderName)
   {
      return convertSubject(unencoded, folderName, true, "UTF-8");
   }

   /**
    * Encodes the given subject using the given character set
    *
    * @param unencoded the unencoded string to be translated
    * @param folderName the folder name, need to check if this is at the beginning of the unencoded string
    * @param charSet the given character set
    * @see #convertSubject (String, String, boolean, String)
    * @return string with unencoded values replaced with %xx hex value
    */
   protected String encodeTheSubject(String unencoded, String folderName, String charSet)
   {
      return convertSubject(unencoded, folderName, true, charSet);
   }
      
   /**
    * Encodes or decodes the given subject, based on the given character set
    *
    * @param unencoded the unencoded string to be translated in a UTF8 encoded string
    * @param folderName the folder name, need to check if this is at the beginning of the unencoded string
    * @param encodeIt true if the string needs to be encoded, false if it needs to be decoded
    * @param charSet the given character set - for unicode or ksc or EUC or just UTF8
    * @return string with unencoded values replaced with %xx hex value OR ascii value
    * @see #encodeBasedOnCharSet (String, String)
    */
   protected String convertSubject(String unencoded, String folderName, boolean encodeIt, String charSet)
   {
      portletLog.info(new StringBuffer().append("WpsExchangeBaseController::convertSubject:: started with unencoded = ").append(unencoded).
                                         append(" folderName = ").append(folderName).append(" encodeIt ").
                                         append(encodeIt).append(" charSet ").append(charSet).toString());
      // check http://server/exchange/xxx/Inbox/<asciistuff>
      String converted;
      // Only the first occurrence of folderName counts. A null unencoded or folderName throws
      // NullPointerException here.
      int subjectLoc = unencoded.indexOf(folderName);
      // found location in string
      if (subjectLoc != -1)
      {
         //move pointer to after folderName
         subjectLoc = subjectLoc + folderName.length();
         // serverInfo keeps one character past folderName, the separator, so only the part after
         // it is converted. Example: ".../Inbox/Hi there" with "Inbox" keeps ".../Inbox/" and
         // converts "Hi there". At least one character must follow folderName or the substring
         // fails.
         String serverInfo = unencoded.substring(0, subjectLoc + 1);
         
         if (encodeIt)
            converted = encodeBasedOnCharSet(unencoded.substring(subjectLoc + 1), charSet);
         else
            converted = Encoding.decode(unencoded.substring(subjectLoc + 1));
          portletLog.info(new StringBuffer().append("WpsExchangeBaseController::convertSubject:: returning ").append(serverInfo).append(converted).toString());
          return serverInfo + converted;  
      }
      //check if unencoded starts with http://, if not the folder name is put in front of it
      else if (!unencoded.startsWith("http://"))
      {
         if (encodeIt)
            converted = encodeBasedOnCharSet(unencoded, charSet);
         else
            converted = Encoding.decode(unencoded);
         portletLog.info(new StringBuffer().append("WpsExchangeBaseController::convertSubject:: returning ").append(folderName).append("/").append(converted).toString());
         return folderName +"/"+ converted;
      }
      
      portletLog.info(new StringBuffer().append("WpsExchangeBaseController::convertSubject:: nothing changed returning ").
                                           append(unencoded).toString());
            return unencoded;
   }
   
   
   /**
    * Encodes the given string based on the given character set
    *
    * @param unencoded the unencoded string to be translated
    * @param charSet the given character set - for unicode or ksc or EUC or just UTF8
    * @return string with unencoded values replaced with %xx hex value
    */
   protected String encodeBasedOnCharSet(String unencoded, String charSet)
   {
      portletLog.info(new StringBuffer().append("WpsExchangeBaseController::encodeBasedOnCharSet:: started with unencoded = ").append(unencoded).
                                           append(" charSet ").append(charSet).toString());
      
      String convertedSubject = unencoded;
      String hexUnicode;
      // charSet must not be null. The name is mapped to the names String.getBytes accepts: ksc5601
      // to EUC_KR, shift-jis or shift_jis to SJIS, and euc-xx to EUC_xx, keeping the case of the
      // ending.
      if (!charSet.toLowerCase().equals("utf-8"))
      {
         portletLog.info(new StringBuffer().append("WpsExchangeBaseController::encodeBasedOnCharSet:: ").append(charSet).append(" might be changed").toString());
         //Korean charset ksc5601
         if (charSet.toLowerCase().equals("ksc5601"))
         {
            portletLog.info(new StringBuffer().append(charSet).append(" changed to EUC_KR").toString());
            charSet = "EUC_KR";
         }
         if (charSet.toLowerCase().equals("shift-jis") || charSet.toLowerCase().equals("shift_jis") ) 
         {
            portletLog.info(new StringBuffer().append(charSet).append(" changed to SJIS").toString());
            charSet = "SJIS";
         }
         if (charSet.toLowerCase().startsWith("euc-")) 
         {
            String ending = charSet.substring(4);
            portletLog.info(new StringBuffer().append(charSet).append(" changed to EUC_").append(ending).toString());
            charSet = new StringBuffer().append("EUC_").append(ending).toString();
         }
         try
         {
            // If the encoding name is not supported, the error is logged and the input is returned
            // unchanged.
            hexUnicode = findHexUnicode(unencoded.getBytes(charSet));
            convertedSubject = hexUnicode;
            portletLog.info(new StringBuffer().append("hexUnicode ").append(hexUnicode).toString());
         }
         catch (Exception e)
         {
            portletLog.error(new StringBuffer().append("WpsExchangeBaseController::encodeTheSubject:: getBytes error couldn't encode with ").append(charSet).toString());
         }
      }
      else
         convertedSubject = Encoding.escape(unencoded);
          
      return convertedSubject;
   }
   
   /** list of reserved characters not to be encoded */
   protected String reserved = ":;.";
   
   /**
    * convert the bytes array to hex unicode
    *    
    * @param array - bytes array to convert
    * @return hex unicode
    */
   protected String findHexUnicode(byte[] array)
   {
      StringBuffer unicodeString = new StringBuffer();
      
      int k=0;
      while (k <= array.length-1)
      {
         // ex: don't encode a, b, c, 1, 2, 3, :, ;, .
         int ch = array[k];
         // Java bytes are signed, so any byte of 0x80 or above is negative here. It never falls in
         // the letter or digit ranges and is never found in reserved, so it is always written as
         // %XX.
         if (0x41 <= ch && ch <= 0x5A)
            unicodeString.append((char)ch);
         else if (0x61 <= ch && ch <= 0x7A)
            unicodeString.append((char)ch);
         else if (0x30 <= ch && ch <= 0x39)
            unicodeString.append((char)ch);
         else if (reserved.indexOf(ch) != -1)
            unicodeString.append((char)ch);
         else
            unicodeString.append(new StringBuffer().append("%").append(byteToHex(array[k])).toString());
         
         k++;
      }
      // The upper-casing covers the whole result, so letters that passed through unchanged come
      // out upper case as well as the hex digits. Example: the bytes of "a b" become "A%20B".
      return unicodeString.toString().toUpperCase();
   }
   
   /**
    * convert the byte to a two digit hex string
    *    
    * @param b - byte to convert
    * @return hex string
    */
   protected String byteToHex(byte b)
   {
      char[] hexDigit = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
 
      // The shift keeps the sign, so each nibble is masked to 0..15 before the table lookup.
      // Example: byte -1 (0xFF) gives 'f' and 'f', so "ff".
      char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
 
      return new String(array);
   }
   
   /** Sets up the pim part of sync - different depending on what pim the user chooses
    * 
    * @param session
    *            The current PortletSession
    */
   protected WpsSyncPim setupSyncPim(PortletSession session)
   {
      //setup the bean
      WpsSyncPim syncPim = (WpsSyncPim)(session.getAttribute("syncPimBean"));
      
      // One WpsSyncPim per session, created on first use. The nameOfPortlet passed at creation
      // stays with it for later calls.
      if (syncPim == null)
      {
         syncPim = new WpsSyncPim(portletLog,context,nameOfPortlet);
         session.setAttribute("syncPimBean", syncPim);
      }
      
      return syncPim;
   }
   
}
