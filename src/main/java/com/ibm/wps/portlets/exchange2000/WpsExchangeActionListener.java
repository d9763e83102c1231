/*
 * Turns portlet actions into WebDAV requests (PROPPATCH, MOVE, DELETE, MKCOL) against an Exchange
 * server, so that mail, drafts, appointments, contacts, notes, tasks and folders are written on
 * the server. actionPerformed first calls initVariables, which loads the request, log, stored
 * credentials and server name into instance fields. The helper methods then read those fields, so
 * they depend on that call having run first for the current action. After that it dispatches on
 * the action name to one of the setup methods, or to the folder and per-message delete/move
 * handling. Each item URL is a folder URL, taken from WpsExchangeFolderUtils.findFolder or built
 * from portlet settings, plus an escaped subject and a timestamped extension. Times are converted
 * to UTC strings by findZuluTime, using the Calendar held by the session's WpsExchangeEditBean.
 */
package com.ibm.wps.portlets.exchange2000;

import com.ibm.caf.exchange.marshalling.Encoding;
import com.ibm.webdav.protocol.http.WebDAVURLConnection;
import com.ibm.wps.portlets.AbstractMVCActionListener;
import com.ibm.wps.portlets.syncConfig.WpsSyncConfig;
import com.ibm.wps.portlets.syncConfig.WpsSyncPim;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.Event;

import java.net.HttpURLConnection;

/**
 * Handles the actions of the Exchange portlets and writes the results
 * to the Exchange Server using WebDAV.
 */
public class WpsExchangeActionListener extends AbstractMVCActionListener {
  private static final String COPYRIGHT =
    "Product #5724-C94, "
      + " (C) COPYRIGHT Example Vendor, 2002."
      + " All Rights Reserved * Licensed Materials - Property of Example Vendor"
      + " US Government Users Restricted Rights - Use, duplication or"
      + " disclosure restricted by GSA ADP Schedule Contract with"
      + " Example Vendor.";

  /**
   * Per-action state: initVariables reassigns these fields at the start of every actionPerformed
   * call, and the private helpers read them instead of taking parameters, so a value here belongs
   * to the most recent action handled by this listener instance.
   */
  private PortletLog portletLog;
  private PortletRequest request;
  private PortletData portData;
  /**
   * userName and password come from PortletData, where saveEditInfo stored them after passing them
   * through encodeStr, so they hold the encoded form, not the raw form text.
   */
  private String userName;
  private String password;
  /**
   * Copied from userName and passed to findFolder as the mailbox alias; saveEditInfo resets it to
   * the newly entered name.
   */
  private String strAlias;
  private String strFrom;
  /**
   * Read from PortletData as "serverName"; it is used as the host part of the fallback folder URLs
   * and is the reference host that isExchangeServerUrl compares request URLs against.
   */
  private String strExchSvrName;
  /**
   * Base64 of "userName:password", sent by sendDavInfo in its Basic Authorization header. It is
   * only reassigned when both values are present, so otherwise it keeps the value from an earlier
   * action.
   */
  private String basicInfo;
  /**
   * Namespace declarations that sendDavInfo splices into the root propertyupdate element. The
   * prefixes a, d, e, f, g and j used in the property fragments built by the setup methods are all
   * declared here, so a fragment using a new prefix needs a matching declaration.
   */
  private String xmlInfo = " xmlns:a='DAV:' " +
    "xmlns:b='urn:uuid:c2f41010-65b3-11d1-a29f-00aa00c14882/' "+
    "xmlns:c='xml:' "+
    "xmlns:d='urn:schemas:calendar:' "+
    "xmlns:e='urn:schemas:httpmail:' "+
    "xmlns:f='http://schemas.microsoft.com/exchange/' "+
    "xmlns:g='urn:schemas:contacts:' "+
    "xmlns:h='urn:schemas-microsoft-com:exch-data:' "+
    "xmlns:i='urn:schemas-microsoft-com:office:office' "+
    "xmlns:j='urn:schemas:mailheader:' "+
    "xmlns:k='http://schemas.microsoft.com/mapi' "+
    "xmlns:l='http://schemas.microsoft.com/mapi/proptag/' "+
    "xmlns:m='http://schemas.microsoft.com/repl/'";

  private Portlet portlet;

  /**
   * Sets up all of the data required by the action listener
   * @param event JetSpeed's portlet event paramater
   */
  private void initVariables(ActionEvent event)
  {
    // The ActionEvent is cast to Event to reach the PortletRequest, which every later step reads
    // parameters, data and the session from.
    request = ((Event)event).getRequest();
    portlet = getPortlet();
    // use the portlet log so you can log the log entries using the JetSpeed log mechanism.
    portletLog = portlet.getPortletConfig().getContext().getLog();
    portData = request.getData();
    userName = (String) portData.getAttribute("userName");
    password = (String) portData.getAttribute("password");
    // The alias defaults to the login name; no separate alias setting is read here.
    strAlias = userName;
    strExchSvrName = (String) portData.getAttribute("serverName");
    strFrom = (String) portData.getAttribute("fromAddress");    
    // The Authorization value is computed once per action here; the delete, move and folder
    // methods build their own header from userName and password instead.
    if (userName != null && password != null)
    {
        basicInfo = Credentials.base64Encode(userName + ":" + password);
    }
  }
  /**
   * @param event
   */
  public void actionPerformed(ActionEvent event)
  {
  	
  	/*
  	 * Get the action
  	 */
  	DefaultPortletAction action = (DefaultPortletAction)event.getAction();
    // An event without an action returns at once, so none of the per-action fields are touched.
    if (action != null)
    {

      // Must run before anything else below, because the log, request and credential fields it
      // sets are used by every branch and helper.
      initVariables(event);
      portletLog.info("WpsExchangeActionListener.actionPerformed: action is "+action.getName());
      PortletSession session = request.getPortletSession();
      // The edit bean is expected to be in the session already. A missing bean makes the next line
      // throw a NullPointerException before any action is handled.
      WpsExchangeEditBean exchangeEditBean = (WpsExchangeEditBean) session.getAttribute("exchangeEditBean");
      WpsSyncPim syncPim = exchangeEditBean.getSyncPim();
      // When a sync PIM object is attached, it receives the same event before this listener's own
      // handling, whatever the action name is.
      if (syncPim != null)
      {
          ((WpsSyncConfig) syncPim).actionPerformed(event);
      }
      // Logs every request parameter name and value at info level for tracing the submitted form.
      Enumeration fred = request.getParameterNames();
      while (fred.hasMoreElements())
      {
        String fredParam = (String)fred.nextElement();
        String checkItValue = request.getParameter(fredParam);
        // Only a parameter named exactly "password" is masked; the comparison is case-sensitive.
        if (fredParam.equals("password"))
        {
          // never write the password to the log
          checkItValue = "********";
        }
        portletLog.info("WpsExchangeActionListener.actionPerformed: param "+fredParam+": "+checkItValue);
      }     

      // Saving settings needs no item URL, so it returns before the timestamp extension is built.
      if (action.getName().equalsIgnoreCase("saveExchange"))
      {
        saveEditInfo(request);
        return;
      }    
      // Builds a per-request file name suffix like ".ibmwps-Y-M-D%20H:M:S.ms.eml", with no zero
      // padding. The month comes from Calendar.MONTH, so it is zero-based, and the hour comes from
      // Calendar.HOUR, so it is on a 12-hour clock. For example 3:07:09 PM with 45 ms gives
      // "%203:7:9.45". The "%20" is an already URL-escaped space, so the suffix can be appended to
      // an item URL as is.
      Calendar currentTime = Calendar.getInstance();
      String extension =
        ".ibmwps-"
          + currentTime.get(Calendar.YEAR)
          + "-"
          + currentTime.get(Calendar.MONTH)
          + "-"
          + currentTime.get(Calendar.DAY_OF_MONTH)
          + "%20"
          + currentTime.get(Calendar.HOUR)
          + ":"
          + currentTime.get(Calendar.MINUTE)
          + ":"
          + currentTime.get(Calendar.SECOND)
          + "."
          + currentTime.get(Calendar.MILLISECOND)
          + ".eml";
      // The form's send button is an image input, which submits "send.x". Without it the same
      // compose form is saved as a draft.
      if (action.getName().equalsIgnoreCase("composeMail"))
      {
        String checkIt = request.getParameter("send.x");
        if (checkIt != null)
        {
          setupAndSendMail(request, extension);
        }
        else
        {
          draftMail(request, extension);
        }
        return;
      }
      // Appointments, contacts and notes/tasks each build their own item URL from the same
      // timestamp extension, and each returns right after its handler.
      if (action.getName().equalsIgnoreCase("createAppt"))
      {
        setupAndCreateAppt(request, extension);
        return;
      }
      if (action.getName().equalsIgnoreCase("createContact"))
      {
        setupAndCreateContact(request, extension);
        return;
      }            
	  // One action serves both notes and tasks; setupAndCreateNoteOrTask picks the folder from the
	  // portlet's init parameter.
	  if (action.getName().equalsIgnoreCase("createNote"))	
	  {
		  setupAndCreateNoteOrTask(request, extension);
		return;
	  }
      
      // The folder name is escaped before use. The three operation checks are separate ifs, and
      // every path through this branch ends with a return, so no message handling runs afterwards.
      if (action.getName().equalsIgnoreCase("manageFolders"))
      {
        String operation = request.getParameter("operation");
        String folderName = request.getParameter("folderName");
        folderName = encodeTheUrl(folderName);
        if (operation != null)
        {
          if (operation.equals("new"))
          {
            createNewFolder(folderName);
          }
          if (operation.equals("rename"))
          {
            // The rename source is escaped the same way as the new name, so both URLs reach
            // moveItem in the same form.
            String oldFolder = request.getParameter("oldFolderName");
            oldFolder = encodeTheUrl(oldFolder);
            renameFolder(oldFolder, folderName);
          }
          if (operation.equals("delete"))
          {
            deleteMailItem(folderName);
            return;
          }
        }
        return;
      }   
            
      // Any remaining action works on the selected messages. Each selected number N maps to a
      // "contentsLink" + N parameter holding that message's URL. The delete and move image buttons
      // are checked for every message, so if both were submitted, each message is deleted and then
      // a move is tried.
      String[] messageNumber = request.getParameterValues("messageNumber");
      for (int z = 0; z < messageNumber.length; z++)
      {

        String contentsLink = request.getParameter("contentsLink" + messageNumber[z]);
        String deleteMailSelected = request.getParameter("deleteMailSelected.x");
        String doItSelected = request.getParameter("doItSelected.x");
        if (deleteMailSelected != null)
        {
          deleteMailItem(contentsLink);
        }
        if (doItSelected != null)
        {
          // Every selected message goes to the same target folder.
          String moveToSelected = request.getParameter("moveToSelected");
          moveToFolder(contentsLink, moveToSelected);
        }
      }
    }
  }


  /*!
   * Updates the data that user changed.
  */
  private void saveEditInfo(PortletRequest request)
  {

    // Copies each submitted setting into PortletData and then calls store once, so all the
    // setAttribute calls before it only take effect together. A field missing from the request
    // leaves its stored value as it was.
    try {
      String serverName = request.getParameter("serverName");
      String userName = request.getParameter("userName");
      String password = request.getParameter("password");
      String maxPerDisplay = request.getParameter("maxPerDisplay");
      String fromAddress = request.getParameter("fromAddress");
      String secureConn = request.getParameter("secureConnection");
      String cannedGlobalMessage = request.getParameter("cannedGlobalMessage");
      String keyCannedMessage1 = request.getParameter("keyCannedMessage1");
      String keyCannedMessage2 = request.getParameter("keyCannedMessage2");
      String keyCannedMessage3 = request.getParameter("keyCannedMessage3");
      String keyCannedMessage4 = request.getParameter("keyCannedMessage4");
      String keyCannedMessage5 = request.getParameter("keyCannedMessage5");
      String cannedMessage1 = request.getParameter("cannedMessage1");
      String cannedMessage2 = request.getParameter("cannedMessage2");
      String cannedMessage3 = request.getParameter("cannedMessage3");
      String cannedMessage4 = request.getParameter("cannedMessage4");
      String cannedMessage5 = request.getParameter("cannedMessage5");
      String keyCannedEmailName1 = request.getParameter("keyCannedEmailName1");
      String keyCannedEmailName2 = request.getParameter("keyCannedEmailName2");
      String keyCannedEmailName3 = request.getParameter("keyCannedEmailName3");
      String keyCannedEmailName4 = request.getParameter("keyCannedEmailName4");
      String keyCannedEmailName5 = request.getParameter("keyCannedEmailName5");
      String cannedEmailName1 = request.getParameter("cannedEmailName1");
      String cannedEmailName2 = request.getParameter("cannedEmailName2");
      String cannedEmailName3 = request.getParameter("cannedEmailName3");
      String cannedEmailName4 = request.getParameter("cannedEmailName4");
      String cannedEmailName5 = request.getParameter("cannedEmailName5");
      if (serverName != null)      
         {
          if (serverName.startsWith("http://"))
          {
            serverName = serverName.substring(7);
          }           
          serverName = encodeStr(serverName);
          portData.setAttribute("serverName", serverName);               
      }
      else
      {
        // A missing required field (server, user, password or from address) keeps the portlet in
        // its current mode, so the edit view is shown again instead of returning to the normal
        // view.
        request.setModeModifier(Portlet.ModeModifier.CURRENT);
      }         
      if (userName != null)
      {
          userName = encodeStr(userName);                             
          portData.setAttribute("userName", userName);                    
      } 
      else
      {
        request.setModeModifier(Portlet.ModeModifier.CURRENT);
      }
      
      if (password != null)
      {
          password = encodeStr(password);
          portData.setAttribute("password", password);
      } 
      else
      {
        request.setModeModifier(Portlet.ModeModifier.CURRENT);
      }
      if (fromAddress != null)
      {
          fromAddress = encodeStr(fromAddress);
          portData.setAttribute("fromAddress", fromAddress);
      } 
      else
      {
        request.setModeModifier(Portlet.ModeModifier.CURRENT);
      }
      if (maxPerDisplay != null )
      {
        portData.setAttribute("maxPerDisplay", maxPerDisplay);
      }
      // When the checkbox is absent, the local value becomes "false" but nothing is stored, so a
      // previously stored "true" stays in PortletData.
      if (secureConn != null)
      {
         portData.setAttribute("secureConnection", secureConn);      
      }
      else
      {
        secureConn = "false";
      }      
      // Resets the listing position to the first item whenever settings are saved.
      portData.setAttribute("startNumber", "1");

       // The lookup uses the new encoded user name and password from this form. The server name
       // comes from the strExchSvrName field that initVariables loaded, so it is the value that
       // was stored before this save.
       strAlias = userName;
       WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, portletLog);
       String subURL = wpsEFUtils.findFolder(strExchSvrName, strAlias, userName, password, "sendmsg");                
      // The send-message folder URL is cached in PortletData so setupAndSendMail can skip the
      // lookup; an empty or null result leaves any earlier cached URL in place.
      if (subURL != null && !subURL.equals(""))
      {
        portData.setAttribute("subURL", subURL);        
      }
      // The canned messages and canned e-mail names below are stored unencoded, and each one only
      // when its parameter is present.
      if (cannedGlobalMessage != null)
      {
         portData.setAttribute("cannedGlobalMessage", cannedGlobalMessage);
      }           
      
      if (keyCannedMessage1 != null)
      {
        portData.setAttribute("keyCannedMessage1", keyCannedMessage1);
      }
      if (keyCannedMessage2 != null)
      {
        portData.setAttribute("keyCannedMessage2", keyCannedMessage2);
      }   
      if (keyCannedMessage3 != null)
      {
        portData.setAttribute("keyCannedMessage3", keyCannedMessage3);
      } 
      if (keyCannedMessage4 != null)
      {
        portData.setAttribute("keyCannedMessage4", keyCannedMessage4);
      }     
      if (keyCannedMessage5 != null)
      {
        portData.setAttribute("keyCannedMessage5", keyCannedMessage5);
      }      
      if (cannedMessage1 != null)
      {
        portData.setAttribute("cannedMessage1", cannedMessage1);
      }
      if (cannedMessage2 != null)
      {
        portData.setAttribute("cannedMessage2", cannedMessage2);
      }   
      if (cannedMessage3 != null)
      {
        portData.setAttribute("cannedMessage3", cannedMessage3);
      } 
      if (cannedMessage4 != null)
      {
        portData.setAttribute("cannedMessage4", cannedMessage4);
      }
      if (cannedMessage5 != null)
      {
        portData.setAttribute("cannedMessage5", cannedMessage5);
      }      
      
      if (keyCannedEmailName1 != null)
      {
        portData.setAttribute("keyCannedEmailName1", keyCannedEmailName1);
      }
      if (keyCannedEmailName2 != null)
      {
        portData.setAttribute("keyCannedEmailName2", keyCannedEmailName2);
      }   
      if (keyCannedEmailName3 != null)
      {
        portData.setAttribute("keyCannedEmailName3", keyCannedEmailName3);
      } 
      if (keyCannedEmailName4 != null)
      {
        portData.setAttribute("keyCannedEmailName4", keyCannedEmailName4);
      }     
      if (keyCannedEmailName5 != null)
      {
        portData.setAttribute("keyCannedEmailName5", keyCannedEmailName5);
      }      
      if (cannedEmailName1 != null)
      {
        portData.setAttribute("cannedEmailName1", cannedEmailName1);
      }
      if (cannedEmailName2 != null)
      {
        portData.setAttribute("cannedEmailName2", cannedEmailName2);
      }   
      if (cannedEmailName3 != null)
      {
        portData.setAttribute("cannedEmailName3", cannedEmailName3);
      } 
      if (cannedEmailName4 != null)
      {
        portData.setAttribute("cannedEmailName4", cannedEmailName4);
      }
      if (cannedEmailName5 != null)
      {
        portData.setAttribute("cannedEmailName5", cannedEmailName5);
      }            
      // Persists every attribute set above. Both failures are only logged, so the user gets no
      // indication that the save failed.
      portData.store();
    }
    catch (IOException e)
    {
      portletLog.error("Couldn't write the persistence data, because there was an IO error");
    }
    catch (AccessDeniedException e)
    {
      portletLog.error("Couldn't write the persistence data, because there was an IO error");
    }
  }

  /**
   * Saves the compose form as a message in the drafts folder instead of sending it, using a
   * subject-based item name that is made unique against the current draft list unless an existing
   * draft is being replaced.
   */
  private void draftMail(PortletRequest request, String extension)
  {
        System.getProperty("line.separator");    			
		String strTo = request.getParameter("to");
		String strCc = request.getParameter("cc");
		String strBcc = request.getParameter("bcc");
		String strSubject = request.getParameter("subject");
		String strBody = request.getParameter("body");		
        PortletSession session = request.getPortletSession();
        WpsExchangeEditBean exchangeEditBean = (WpsExchangeEditBean) session.getAttribute("exchangeEditBean");
        // The draft list is a single string of subjects, each ended by "<br>", which checkMatch
        // walks through.
        String draftList = exchangeEditBean.getDraftList();        
        if (strSubject == null || strSubject.equals(""))
        {
          strSubject = "No Subject";
        }
        // make sure we don't overwrite anything in the drafts folder
        String replaceDraft = request.getParameter("replaceDraft");                
        // When no draft is being replaced, the subject is suffixed until it no longer matches a
        // draft. Suffixes accumulate: if "Hi" and "Hi-1" both exist, "Hi" becomes "Hi-1", which
        // also matches, so it then becomes "Hi-1-2".
        if (replaceDraft == null)
        {
          int nextNumber = 1;        
          while (checkMatch(draftList, strSubject))
          {
            strSubject = strSubject+"-"+nextNumber;
            nextNumber++;
          }
        }
		String urlString = "";
        WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, portletLog);
        // Here the login name is passed as the alias instead of the strAlias field.
        urlString = wpsEFUtils.findFolder(strExchSvrName, userName, userName, password, "drafts");                
         // Without a discovered folder, the URL is built as protocol + server + "/" +
         // folderForExchange + "/" + user + "/" + folderForDraft. When secureConnection is "true",
         // it switches to https and sets a JVM-wide protocol handler system property, which
         // affects every URL created later in the process.
         if (urlString == null || urlString.equals(""))
        {
          String folderForDraft = request.getPortletSettings().getAttribute("folderForDraft");
          String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
          String protocol = "http://";
          String secureConn = (String) portData.getAttribute("secureConnection");
          if (secureConn != null && secureConn.equals("true"))
          {
            System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
            protocol = "https://";
          }
          urlString = protocol+strExchSvrName+"/"+folderForExchange+"/"+userName+"/"+folderForDraft;
          portletLog.info("WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "+urlString);
        } 
        // The slash is appended unconditionally so that the subject and extension form the item
        // name inside the folder.
        urlString = urlString+"/";		
        // Form values are concatenated into the XML as they are. The subject goes in before it is
        // escaped below, so the stored subject keeps its readable form while the URL uses the
        // escaped one.
        String infoToSend = "<e:subject>"+strSubject+"</e:subject>"+
          "<e:textdescription>"+strBody+"</e:textdescription>"+
          "<j:from>"+strFrom+"</j:from>"+			    
          "<j:to>"+strTo+"</j:to>"+			    
          "<j:cc>"+strCc+"</j:cc>"+
          "<j:bcc>"+strBcc+"</j:bcc>"+
          "";
        strSubject = encodeTheUrl(strSubject);
        // A PROPPATCH on a URL that does not exist yet creates the item with these properties;
        // content class "message" with IPM.Note marks it as an ordinary mail item.
        sendDavInfo(urlString+strSubject+extension, infoToSend, "message", "IPM.Note");		

  }
  /**
   * Sends an email to the mail server
   */
  private void setupAndSendMail(PortletRequest request, String extension)
  {
    // This local PortletData shadows the field but comes from the same request, so both refer to
    // the same stored attributes.
    PortletData portData = request.getData();
    String strSubURL = "";
        String strTo = request.getParameter("to");
        String strCc = request.getParameter("cc");
        String strBcc = request.getParameter("bcc");
        String strSubject = request.getParameter("subject");
        String strBody = request.getParameter("body");
        if (strSubject == null || strSubject.equals(""))
        {
          strSubject = "No Subject";
        }
        // The send-message folder URL cached by saveEditInfo is used first; the lookup here is
        // only a fallback when nothing was cached.
        strSubURL = (String)portData.getAttribute("subURL");
        if (strSubURL == null || strSubURL.equals(""))
        {
          WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, portletLog);
          strSubURL = wpsEFUtils.findFolder(strExchSvrName, strAlias, userName, password, "sendmsg");                
        } 
       // Without a send-message folder URL nothing is written to the server; only an error is
       // logged.
       if (strSubURL != null && !strSubURL.equals(""))
      {     
        String infoToSend = "<e:subject>"+strSubject+"</e:subject>"+
          "<e:textdescription>"+strBody+"</e:textdescription>"+
          "<j:from>"+strFrom+"</j:from>"+
          "<j:to>"+strTo+"</j:to>"+
          "<j:cc>"+strCc+"</j:cc>"+
          "<j:bcc>"+strBcc+"</j:bcc>";
      // The submission folder URL must end in "/" because it is used as a MOVE destination and
      // compared as a folder URL.
      if (!strSubURL.endsWith("/"))
      {
        strSubURL = strSubURL+"/";
      } 
      strSubject = encodeTheUrl(strSubject);     
      WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, portletLog);
      // The outbox location is looked up on every send; the message is first created there and
      // then moved.
      String outboxURL = wpsEFUtils.findFolder(strExchSvrName, strAlias, userName, password, "outbox");                
      if (!outboxURL.endsWith("/"))
      {
        outboxURL = outboxURL+"/";
      }
      // The item is created in the outbox with a PROPPATCH and then moved to the send-message
      // folder URL. The order matters: the MOVE needs the item to exist at its outbox URL already.
      sendDavInfo(outboxURL+strSubject+extension, infoToSend, "message", "IPM.Note");
        moveItem(outboxURL+strSubject+extension, strSubURL);
        // When the sent message came from a draft, replaceDraft holds that draft's URL, and the
        // draft is deleted only after the send steps above have run.
        String replaceDraft = request.getParameter("replaceDraft");
        if (replaceDraft != null)
        {
          deleteMailItem(replaceDraft);
        }
    }
    else
    {
      portletLog.error("No Mail Server provided");
    }

  }

  /**
   * deletes objects from an Exchange Server
   * @param   deleteSelected  the url of the object to delete
   * @return                  the results from the delete
   */ 	         
  private String deleteMailItem(String deleteSelected)
  {
    // The defaults are returned as "0: may have a problem" when the request throws before a
    // response is read.
    String message = "may have a problem";
    int code = 0;
    // The protected folders are matched by an exact, case-sensitive suffix that includes the
    // trailing slash, so "Inbox" without a slash is not caught by this check.
    if (!deleteSelected.endsWith("Inbox/") &&
      !deleteSelected.endsWith("Sent Items/") &&  
      !deleteSelected.endsWith("Drafts/"))
    {
      try
      {
        URL url = new URL(deleteSelected);
        // Requests are only sent to the host configured as the Exchange server; any other host
        // raises an IOException, which the catch below turns into a log entry.
        if (!isExchangeServerUrl(url))
        {
          throw new IOException("URL does not point to the Exchange server: " + url);
        }
        WebDAVURLConnection connection = new WebDAVURLConnection(url, url.getHost(), url.getPort());
        connection.setRequestMethod("DELETE");
        ((HttpURLConnection) connection).setRequestProperty("Host", url.getHost());
        ((HttpURLConnection) connection).setRequestProperty(
          "Authorization",
          new StringBuffer().append("Basic ").append(Credentials.base64Encode(userName + ":" +password)).toString());
        // Reading the response message is what sends the DELETE request; the code is read
        // afterwards from the same response.
        message = ((java.net.HttpURLConnection) connection).getResponseMessage();
        code = ((java.net.HttpURLConnection) connection).getResponseCode();
      }
      catch (Exception e)
      {
        portletLog.error("Couldn't delete object");
      }
      // Returns "code: message", for example "204: No Content"; callers in this class ignore the
      // returned text.
      return code + ": " + message;
    }
    else
    {
      return "Will not delete Inbox, Sent Items, or Drafts folder";
    }
  }

  /**
   * Creates an appointment.  If the start time is after the end time,
   * the entered data is stored in the edit bean as a failed appointment
   * so it can be edited again
   * @param request PortletRequest that contains all the data being set up and sent
   * @param extension File extension for the appointments object
   */
  private void setupAndCreateAppt(PortletRequest request, String extension)
  {
    // Parses the appointment form, rejects a start later than the end unless the span crosses
    // midnight, converts both times to UTC and writes the appointment with a PROPPATCH, moving an
    // edited item to its new name first.
    PortletData portData = request.getData();
    PortletSession session = request.getPortletSession();
    WpsExchangeEditBean exchangeEditBean = (WpsExchangeEditBean) session.getAttribute("exchangeEditBean");
        String startHour = request.getParameter("startHour");
        String startMinute = request.getParameter("startMinute");
        String startAmPm = request.getParameter("startAmPm");
        String stopHour = request.getParameter("stopHour");
        String stopMinute = request.getParameter("stopMinute");
        String stopAmPm = request.getParameter("stopAmPm");
        // Each Calendar starts at the current date and time in the request locale; only hour,
        // minute and AM/PM are replaced, so seconds and milliseconds stay from the current time. A
        // missing or non-numeric value throws NumberFormatException, which this method does not
        // catch.
        Calendar startTime = Calendar.getInstance(request.getLocale());
        startTime.set(Calendar.HOUR, new Integer(startHour).intValue());
        startTime.set(Calendar.MINUTE, new Integer(startMinute).intValue());    
        startTime.set(Calendar.AM_PM, new Integer(startAmPm).intValue());
        Calendar stopTime = Calendar.getInstance(request.getLocale());
        stopTime.set(Calendar.HOUR, new Integer(stopHour).intValue());
        stopTime.set(Calendar.MINUTE, new Integer(stopMinute).intValue());
        stopTime.set(Calendar.AM_PM, new Integer(stopAmPm).intValue());
        String yearText = request.getParameter("year");
        String monthText = request.getParameter("month");
        // Month and day are padded to two digits, for example "3" becomes "03". The month stays
        // 1-based here; findZuluTime subtracts one when parsing it.
        if (monthText.length() < 2)
        {
          monthText = "0"+monthText;
        }
        String dateText = request.getParameter("day");
        if (dateText.length() < 2)
        {
          dateText = "0"+dateText;
        }
        String location = request.getParameter("meetingLocation");
        String allDayEvent = request.getParameter("allDayEvent");
        String subject = request.getParameter("subject");
        String details = request.getParameter("body");
        if (subject == null || subject.equals(""))
        {
          subject = "No Subject";
        }
        // A checkbox parameter is only present when ticked, so its presence maps to the boolean
        // text "1" and its absence to "0".
        if (allDayEvent != null)
        {
          allDayEvent = "1";
        }
        else
        {
          allDayEvent = "0";
        }      
        // A start after the stop is accepted only for PM start and AM stop (AM_PM values 1 and 0),
        // which is treated as ending the next day. Any other inverted range is saved in the bean
        // as a failed appointment for re-editing, and nothing is sent.
        if (startTime.getTime().after(stopTime.getTime()))
        {
          if (new Integer(startAmPm).intValue() != 1 || new Integer(stopAmPm).intValue() != 0)
          {
            portletLog.info("WpsExchangeActionListener::setupAndCreateAppt:: start time is not before end time");
            WpsFailedAppt failedAppt = new WpsFailedAppt(subject, location, monthText, dateText, yearText, allDayEvent, startHour, startMinute, startAmPm, stopHour, stopMinute, stopAmPm, details);
            exchangeEditBean.setFailedApptResults(true);     
            exchangeEditBean.setFailedAppt(failedAppt);
            return;
          }    
        } 
        String schedulingDate = yearText+"-"+monthText+"-"+dateText;
        String startZuluTime = findZuluTime(schedulingDate, startHour+":"+startMinute+" "+startAmPm, session);      
        // For an overnight appointment the stop date is the next day, for example day "09" becomes
        // "10". Day "31" becomes "32", which findZuluTime sets on a lenient Calendar, so it rolls
        // into the first day of the following month.
        if (new Integer(startAmPm).intValue() == 1 && new Integer(stopAmPm).intValue() == 0)
        {
          dateText = new Integer(new Integer(dateText).intValue() + 1).toString();
          if (dateText.length() < 2)
          {
            dateText = "0"+dateText;
          } 
          schedulingDate = yearText+"-"+monthText+"-"+dateText;
        } 
        
        String stopZuluTime = findZuluTime(schedulingDate, stopHour+":"+stopMinute+" "+stopAmPm, session);
        // The last-modified stamp is the current time, converted the same way as the appointment
        // times.
        String lastModTime = findLastModTime(session);
        // The dtstart and dtend values are UTC strings typed as dateTime.tz; new appointments are
        // written as BUSY and TENTATIVE with instance type 0.
        String infoToSend =
          " <d:location>"+location+"</d:location>"+
          " <d:dtstart d:dt='dateTime.tz'>"+startZuluTime+"</d:dtstart>"+
          " <d:dtend d:dt='dateTime.tz'>"+stopZuluTime+"</d:dtend>"+		  		  
          " <e:subject>"+subject+"</e:subject>"+
          " <e:htmldescription>"+details+"</e:htmldescription>"+				
          " <d:instancetype d:dt='int'>0</d:instancetype>"+
          " <d:busystatus>BUSY</d:busystatus>"+
          " <d:alldayevent d:dt='boolean'>"+allDayEvent+"</d:alldayevent>"+
          " <d:meetingstatus>TENTATIVE</d:meetingstatus>"+
          " <d:lastmodified>"+lastModTime+"</d:lastmodified> "+		  		  		  		  		  		  		  
		  "";
          
       // The folder lookup and fallback mirror draftMail, except that the fallback uses the
       // folderForPim setting.
       WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, portletLog);
       String urlString = wpsEFUtils.findFolder(strExchSvrName, strAlias, userName, password, "calendar");                
        if (urlString == null || urlString.equals(""))
        {
          String folderForPim = request.getPortletSettings().getAttribute("folderForPim");
          String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
          String protocol = "http://";
          String secureConn = (String) portData.getAttribute("secureConnection");
          if (secureConn != null && secureConn.equals("true"))
          {
            System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
            protocol = "https://";
          }
          urlString = protocol+strExchSvrName+"/"+folderForExchange+"/"+userName+"/"+folderForPim;
          portletLog.info("WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "+urlString);
        } 
        urlString = urlString+"/";		  
		// The bean's old subject is the URL of the item being edited. When it differs from the new
		// escaped subject, the item is moved to the new URL before the PROPPATCH, so the
		// properties are written onto the moved item.
		String oldSubject = exchangeEditBean.getOldSubject();
        subject = encodeTheUrl(subject);		        
		if (oldSubject != null && !oldSubject.equals(""))
		{			
  		  portletLog.info("WpsExchangeActionListener::setupAndCreateAppt:: oldSubject is "+oldSubject);
		  if (!oldSubject.equals(subject))
		  {
		    portletLog.info("WpsExchangeActionListener::setupAndCreateAppt:: moving "+oldSubject +" to "+urlString+subject+extension);		  		    
			moveItem(oldSubject, urlString+subject+extension);
		  }		 
		}          		  		
		sendDavInfo(urlString+subject+extension, infoToSend, "appointment", "IPM.Appointment");		  

  }

  /**
   * Used to add new contacts
   * @param request PortletRequest with all of the data for the portlet
   * @param extension File type extension of the contact object
   */
  private void setupAndCreateContact(PortletRequest request, String extension)
  {
    // Collects the contact form fields into contact-schema properties and writes them with a
    // PROPPATCH to an item named after the person, moving an edited contact to its new name first.
    PortletData portData = request.getData();
    PortletSession session = request.getPortletSession();
    WpsExchangeEditBean exchangeEditBean = (WpsExchangeEditBean) session.getAttribute("exchangeEditBean");      
        String lastName = request.getParameter("lastName");
        String firstName = request.getParameter("firstName");
        String middleName = request.getParameter("middleName");
        
        String jobTitle = request.getParameter("jobTitle");
        String companyName = request.getParameter("companyName");
        
    		String homeStreet = request.getParameter("homeStreet");
    		String homeCity = request.getParameter("homeCity");
    		String homeState = request.getParameter("homeState");
    		String homePostalCode = request.getParameter("homePostalCode");
    		String homeCountry = request.getParameter("homeCountry");
    		
    		String businessStreet = request.getParameter("businessStreet");
    		String businessCity = request.getParameter("businessCity");
    		String businessState = request.getParameter("businessState");
    		String businessPostalCode = request.getParameter("businessPostalCode");
    		String businessCountry = request.getParameter("businessCountry");
    		
    		String busPhone = request.getParameter("busPhone");
    		String homePhone = request.getParameter("homePhone");
    		String cellPhone = request.getParameter("cellPhone");
    		String fax = request.getParameter("faxNumber");
    		String pager = request.getParameter("pagerNumber");

    		String emailAddress = request.getParameter("emailAddress");
    		String emailAddress2 = request.getParameter("emailAddress2");	
    		
    		String department = request.getParameter("department");
    		String officeNumber = request.getParameter("officeNumber");
    		String managerName = request.getParameter("managerName");
    		String assistantName = request.getParameter("assistantName");
    		
      String lastModTime = findLastModTime(session);		        
      // Fields use the g prefix (contacts schema) from xmlInfo. "fileas" is built as "last,
      // first", for example "Lee, Ann".
      String infoToSend =
        " <g:sn>"+lastName+"</g:sn>"+							// last name
        " <g:givenName>"+firstName+"</g:givenName>"+			// given name
        " <g:middlename>"+middleName+"</g:middlename>"+			// middle name
        " <g:profession>"+jobTitle+"</g:profession>"+			// job title
        " <g:o>"+companyName+"</g:o>"+							// company name
		
        " <g:homeStreet>"+homeStreet+"</g:homeStreet>"+			//Home street	
        " <g:homeCity>"+homeCity+"</g:homeCity>"+				//Home city
        " <g:homeState>"+homeState+"</g:homeState>"+			//Home state
        " <g:homePostalCode>"+homePostalCode+"</g:homePostalCode>"+			//Home zip
        " <g:homeCountry>"+homeCountry+"</g:homeCountry>"+		// home country
		
		
        " <g:street>"+businessStreet+"</g:street>"+				//Work street
          " <g:l>"+businessCity+"</g:l>"+							//Work city
          " <g:st>"+businessState+"</g:st>"+						//Work state
          " <g:postalcode>"+businessPostalCode+"</g:postalcode>"+			//Work zip
          " <g:co>"+businessCountry+"</g:co>"+					//work country
		
        " <g:telephoneNumber>"+busPhone+"</g:telephoneNumber>"+				// Work phone
        " <g:homePhone>"+homePhone+"</g:homePhone>"+							// Home Phone
        " <g:mobile>"+cellPhone+"</g:mobile>"+								// Cell Phone
        " <g:facsimiletelephonenumber>"+fax+"</g:facsimiletelephonenumber>"+			// Fax Number
        " <g:pager>"+pager+"</g:pager>"+								// Pager Number
		
        " <g:fileas>"+lastName+", "+firstName+"</g:fileas>"+					// File as last name, first name
        " <g:email1>"+emailAddress+"</g:email1>"+								//Primary Email Address
         " <g:email2>"+emailAddress2+"</g:email2>"+							// Secondary Email Address
        " <g:department>"+department+"</g:department>"+							// Department
        " <g:roomnumber>"+officeNumber+"</g:roomnumber>"+							// Office Number	
        " <g:manager>"+managerName+"</g:manager>"+							// Manager name
        " <g:secretarycn>"+assistantName+"</g:secretarycn>"+							// Assistant name
		
		
        " <d:lastmodified>"+lastModTime+"</d:lastmodified> "+
		  "";

    WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, portletLog);
    String urlString = wpsEFUtils.findFolder(strExchSvrName, strAlias, userName, password, "contacts");                
    if (urlString == null || urlString.equals(""))
    {
      String folderForPim = request.getPortletSettings().getAttribute("folderForPim");
      String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
      String protocol = "http://";
      String secureConn = (String) portData.getAttribute("secureConnection");
      if (secureConn != null && secureConn.equals("true"))
      {
        System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
        protocol = "https://";
      }
      urlString = protocol+strExchSvrName+"/"+folderForExchange+"/"+userName+"/"+folderForPim;
      portletLog.info("WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "+urlString);
    } 
    urlString = urlString+"/";		  
		String oldSubject = exchangeEditBean.getOldSubject();
    // The item name is the escaped first and last names run together with no separator, so "Ann"
    // and "Lee" give "AnnLee" plus the extension.
    String subject = encodeTheUrl(firstName+lastName);		        
		if (oldSubject != null && !oldSubject.equals(""))
		{			
  		portletLog.info("WpsExchangeActionListener::setupAndCreateAppt:: oldSubject is "+oldSubject);
		if (!oldSubject.equals(subject))
		{
		  portletLog.info("WpsExchangeActionListener::setupAndCreateAppt:: moving "+oldSubject +" to "+urlString+subject+extension);		  		    
			moveItem(oldSubject, urlString+subject+extension);
		}
		moveItem(oldSubject, urlString+subject+extension);		 
		}
		// Content class "person" with IPM.Contact marks the item as a contact entry.
		sendDavInfo(urlString+subject+extension, infoToSend, "person", "IPM.Contact");		  
  }
  
  /**
   * Creates a note or a task, depending on the portlet's nameOfPortlet
   * init parameter
   * @param request PortletRequest that contains all the data being set up and sent
   * @param extension File extension for the notes and tasks objects
   */
  private void setupAndCreateNoteOrTask(PortletRequest request, String extension)
  {
	// Writes a note or a task as a post item; the target folder depends on the portlet's
	// "nameOfPortlet" init parameter, and an edited item is moved to its new name before its
	// properties are written.
	PortletData portData = request.getData();    
	PortletSession session = request.getPortletSession();
    WpsExchangeEditBean exchangeEditBean = (WpsExchangeEditBean) session.getAttribute("exchangeEditBean");      
    request.getParameter("pimApplication");
	String subject = request.getParameter("subject");  		
	String body = request.getParameter("body");
	if (subject == null || subject.equals(""))
	{
		// The default subject here is "NoSubject", without the space used by the mail and
		// appointment defaults.
		subject = "NoSubject";
	}
	Encoding.escape(body);
		
	WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, portletLog);
	// The init parameter has to be set: a null value throws a NullPointerException on the
	// comparison. Exactly "Notes" selects the notes folder, and any other value selects tasks.
	String nameOfPortlet = ((ServletConfig) getPortlet().getPortletConfig()).getInitParameter("nameOfPortlet");
	String urlString = "";
	if (nameOfPortlet.equals("Notes"))
	{
		urlString = wpsEFUtils.findFolder(strExchSvrName, userName, userName, password, "notes");
	}		
	else
  	{
		urlString = wpsEFUtils.findFolder(strExchSvrName, userName, userName, password, "tasks");           
	}     
	if (urlString == null || urlString.equals(""))
	{
		String folderForPim = request.getPortletSettings().getAttribute("folderForPim");
		String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
		String protocol = "http://";
		String secureConn = (String) portData.getAttribute("secureConnection");
		if (secureConn != null && secureConn.equals("true"))
		{
			System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
			protocol = "https://";
		}
		urlString = protocol+strExchSvrName+"/"+folderForExchange+"/"+userName+"/"+folderForPim;
		portletLog.info("WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "+urlString);
	} 
	urlString = urlString+"/";		  
	String oldSubject = exchangeEditBean.getOldSubject();
	// The subject is escaped here before it is put into both the URL and the XML below, so, unlike
	// mail items, the stored subject property holds the escaped text.
	subject = encodeTheUrl(subject);		        
	if (oldSubject != null && !oldSubject.equals(""))
	{			
		portletLog.info("WpsExchangeActionListener::setupAndCreateAppt:: oldSubject is "+oldSubject);
		if (!oldSubject.equals(subject))
		{
		  portletLog.info("WpsExchangeActionListener::setupAndCreateAppt:: moving "+oldSubject +" to "+urlString+subject+extension);		  		    
			moveItem(oldSubject, urlString+subject+extension);
		}		 
	}          		  		
	String lastModTime = findLastModTime(session);		        
	// Notes and tasks are both written with content class "message" and IPM.Post; only the folder
	// tells them apart.
	String infoToSend = "<e:subject>"+subject+"</e:subject>"+
	"<e:textdescription>"+body+"</e:textdescription>"+
	"<e:sendername>"+userName+"</e:sendername>"+
	"<d:lastmodified>"+lastModTime+"</d:lastmodified> "+		  		  		  		  		  		  		  
	"";
          

	sendDavInfo(urlString+subject+extension, infoToSend, "message", "IPM.Post");
		  

  }  
  
  
  /**
   * Sends info to the Exchange Server using WebDAV
   */    
  private boolean sendDavInfo(String urlString, String infoToSend, String contentClass, String outlookMessage)
  {
    // Wraps a property fragment in a DAV propertyupdate/set/prop document with the given content
    // class and Outlook message class, PROPPATCHes it to the URL, and returns true only for a 2xx
    // response.
    boolean davInfoSent = false;
    String davInfo = "<?xml version='1.0'?>"+
    "<a:propertyupdate "+
    xmlInfo+
    ">"+
    "<a:set>"+
      "<a:prop>"+
        "<a:contentclass>urn:content-classes:"+contentClass+"</a:contentclass>"+
        "<f:outlookmessageclass>"+outlookMessage+"</f:outlookmessageclass>"+
          infoToSend+
          "</a:prop>"+
        "</a:set>"+
      "</a:propertyupdate>";

    try
    {
      URL url = new URL(urlString);
      // The URL's host and port are passed to the WebDAV connection. Authentication uses basicInfo
      // from initVariables rather than recomputing it.
      WebDAVURLConnection connection = new WebDAVURLConnection(url, url.getHost(), url.getPort());
      connection.setRequestMethod("PROPPATCH");
      ((HttpURLConnection) connection).setRequestProperty("Content-Type", "text/xml");
      ((HttpURLConnection) connection).setRequestProperty("Authorization", "Basic " + basicInfo);
      connection.setDoOutput(true);
      OutputStream xmlOs = connection.getOutputStream();
      // The body is written as UTF-8; the writer is closed before the response is read, so the
      // whole request body has been sent first.
      BufferedWriter os = new BufferedWriter(new OutputStreamWriter(xmlOs, "UTF-8"));
      os.write(davInfo);
      os.flush();
      os.close();

      // Reading the status code completes the request; 401 gets its own log message, and every
      // other non-2xx status is logged with its code and text.
      int connStatus = ((java.net.HttpURLConnection) connection).getResponseCode();
      String connStatusMsg = ((java.net.HttpURLConnection) connection).getResponseMessage();
      if (connStatus >= 200 && connStatus < 300)
      {
        portletLog.info("WpsExchangeActionListener::sendDavInfo:: Success!   PROPPATCH Results = " + connStatus + ": " + connStatusMsg);
        // The response body, a multistatus document for a successful PROPPATCH, is read line by
        // line and logged in full.
        BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	      String input = br.readLine();
	      StringBuffer sb = new StringBuffer();
	      while (input != null)
	      {
		      sb.append(input + "\r\n");
		      input = br.readLine();
	      }
        portletLog.info("WpsExchangeActionListener::sendDavInfo:: full results: "+sb.toString());
        davInfoSent = true;
      } 
      else if (connStatus == HttpURLConnection.HTTP_UNAUTHORIZED)
      {
        portletLog.error("WpsExchangeActionListener::sendDavInfo:: You don't have permission to do the job! Please check your permissions on this item.");
      }
      else
      {
        portletLog.error("WpsExchangeActionListener::sendDavInfo:: Request Failed.  Results = " + connStatus + ": " + connStatusMsg);
      }
    }
    catch (Exception e)
    {
      // Any exception, including a malformed URL or a connection failure, is logged here and leads
      // to a false return.
      portletLog.error("WpsExchangeActionListener::sendDavInfo:: Couldn't write DAV info "+e.toString());
    }
    return davInfoSent;
  }  
    
  /**
   * Creates a new folder on the Exchange Server
   * @param folderName  The new folder's url
   */ 	        
  private String createNewFolder(String folderName)
  {
    // Creates a collection with MKCOL and then marks it as a mail folder with a PROPPATCH; the
    // returned "code: message" comes from the second request.
    String message = "may have a problem";
    int code = 0;
    try
    {
      URL url = new URL(encodeTheUrl(folderName));
      // Like delete and move, folder creation is refused for any host other than the configured
      // Exchange server.
      if (!isExchangeServerUrl(url))
      {
        throw new IOException("URL does not point to the Exchange server: " + url);
      }
    	WebDAVURLConnection connection = new WebDAVURLConnection(url, url.getHost(), url.getPort());
      connection.setRequestMethod("MKCOL");
     
      ((HttpURLConnection) connection).setRequestProperty(
        "Authorization",
          new StringBuffer().append("Basic ").append(Credentials.base64Encode(userName + ":" +password)).toString());
      // Reading the response sends the MKCOL. The result is kept in message and code, but the
      // PROPPATCH below overwrites both.
      message = ((java.net.HttpURLConnection) connection).getResponseMessage();
      code = ((java.net.HttpURLConnection) connection).getResponseCode();
      StringBuffer query = new StringBuffer("<?xml version='1.0'?>");
      query.append("<a:propertyupdate xmlns:a='DAV:'>");
      query.append("<a:set>");
      query.append("<a:prop>");
      query.append("<a:contentclass>urn:content-classes:mailfolder</a:contentclass>");
      query.append("</a:prop>");
      query.append("</a:set>");
      query.append("</a:propertyupdate>");

	  // A new connection is needed because each HttpURLConnection carries only one request.
	  connection = new WebDAVURLConnection(url, url.getHost(), url.getPort());
	  ((HttpURLConnection) connection).setRequestProperty("Content-Type", "text/xml");
	  connection.setRequestMethod("PROPPATCH");	  
	  ((HttpURLConnection) connection).setRequestProperty(
		  "Authorization",
		  new StringBuffer().append("Basic ").append(Credentials.base64Encode(userName + ":" +password)).toString());
	  connection.setDoOutput(true);		  
	  OutputStream xmlOs = connection.getOutputStream();
	  BufferedWriter os = new BufferedWriter(new OutputStreamWriter(xmlOs, "UTF-8"));		  
	  os.write(query.toString());
	  os.flush();
	  os.close();	  
	  // If the MKCOL failed, this PROPPATCH still runs against the same URL.
	  message = ((java.net.HttpURLConnection) connection).getResponseMessage();
	  code = ((java.net.HttpURLConnection) connection).getResponseCode();
      
    }
    catch (Exception e)
    {
    	portletLog.error("Couldn't create folder: "+e.toString());
    }
    String results = code + ": " + message;
    portletLog.info("createNewFolder results "+results);
    return results;
  }  
  
  /**
   * Moves the entire old folder to the new folder name
   * @param oldFolder The old url of the folder
   * @param folderName    The new url of the folder
   */	         
  private void renameFolder(String oldFolder, String folderName)
  {
  	// The move is skipped when the new name ends with the text "null".
  	if (!folderName.endsWith("null"))
  	{ 
    moveItem(oldFolder, folderName);
  	} 
  }  
  
  /**
   * Moves one mail item to another folder
   * @param mailURLString  The URL of the mail item to move
   * @param folderName    The new URL of the folder to move it to
   */	
  private void moveToFolder(String mailURLString, String folderName)
  {
    // The item's file name is everything after its last slash. Without a slash the index becomes 0
    // after the increment and nothing is moved. For example ".../Inbox/a.eml" with folder
    // ".../Archive/" moves to ".../Archive/a.eml", so the folder must end in "/".
    int slashLoc = mailURLString.lastIndexOf("/");
    ++slashLoc;
    if (slashLoc > 0)
    {
      String destUrl = folderName+mailURLString.substring(slashLoc);
      moveItem(mailURLString, destUrl);
    } 
  }  

   /**
   * moves objects from one url to another on an Exchange Server
   * @param   mailURLString   the url of the object to move
   * @param   destUrl  the new url of the object
   * @return              the results from the move
   */      
  private String moveItem(String mailURLString, String destUrl)
  {
  	// Sends a WebDAV MOVE whose Destination header carries the target URL, and returns "code:
  	// message" from the response, or "0: may have a problem" when the request throws first.
  	portletLog.info("WpsExchangeActionListener::moveItem:: moving "+mailURLString+" to "+destUrl);
    String message = "may have a problem";
    int code = 0;
    try
    {
      URL url = new URL(mailURLString);
      if (!isExchangeServerUrl(url))
      {
        throw new IOException("URL does not point to the Exchange server: " + url);
      }
    	WebDAVURLConnection connection = new WebDAVURLConnection(url, url.getHost(), url.getPort());
      // The source URL is checked against the configured host; the destination is sent as given,
      // trimmed of surrounding whitespace.
      connection.setRequestMethod("MOVE");
      ((HttpURLConnection) connection).setRequestProperty("Host", url.getHost());      
      ((HttpURLConnection) connection).setRequestProperty("Destination", destUrl.trim());      
      ((HttpURLConnection) connection).setRequestProperty(
        "Authorization",
          new StringBuffer().append("Basic ").append(Credentials.base64Encode(userName + ":" +password)).toString());
      // Reading the response message sends the MOVE; failures only reach the log, and callers
      // continue regardless.
      message = ((java.net.HttpURLConnection) connection).getResponseMessage();
      code = ((java.net.HttpURLConnection) connection).getResponseCode();
  	portletLog.info("WpsExchangeActionListener::moveItem:: returned: "+ code + ": " + message);
    
    }
    catch (Exception e)
    {
    	portletLog.error("Couldn't move object");
    }
    return code + ": " + message;
  }  

  /**
   * Checks that a URL addresses the configured Exchange server
   */
  private boolean isExchangeServerUrl(URL url)
  {
    if (strExchSvrName == null || url.getHost() == null)
    {
      return false;
    }
    String server = strExchSvrName.trim();
    int schemeEnd = server.indexOf("://");
    if (schemeEnd != -1)
    {
      server = server.substring(schemeEnd + 3);
    }
    int slashLoc = server.indexOf('/');
    if (slashLoc != -1)
    {
      server = server.substring(0, slashLoc);
    }
    int colonLoc = server.indexOf(':');
    if (colonLoc != -1)
    {
      server = server.substring(0, colonLoc);
    }
    return server.length() > 0 && server.equalsIgnoreCase(url.getHost());
  }

   /**
    * Replaces each listed character with its URL or HTML escape, for example "a b&c" becomes
    * "a%20b%26c"; null becomes the empty string. Hashtable key order is unspecified, but
    * replaceStr leaves "&lt;", "&gt;", "&quot;" and "&amp;" alone when handling "&". Because of
    * that, the entities produced for "<", ">" and "\"" survive whether they are created before or
    * after "&" is processed.
    */
   private static String encodeStr(String str)
   {
     if (str == null)
     {
       return "";
     }      
     Hashtable encodeHash = new Hashtable();
     encodeHash.put("&", "%26");
     encodeHash.put("<", "&lt;");
     encodeHash.put(">", "&gt;");
     encodeHash.put("\"", "&quot;");
     encodeHash.put(" ", "%20");
     encodeHash.put("'", "%27");
     encodeHash.put("+", "%2B");
     encodeHash.put("~", "%7E");
     encodeHash.put("`", "%60");

     String key;
     String value;
     for (Enumeration encEnum = encodeHash.keys(); encEnum.hasMoreElements();)
     {
       key = (String)encEnum.nextElement();
       value = (String)encodeHash.get(key);
       str = replaceStr(str, key, value);
     }

     return str;
   }
   
  /**
   * Delegates escaping to Encoding.escape and logs both the input and the result at info level.
   */
  private String encodeTheUrl(String unencoded)
  {
  	portletLog.info("WpsExchangeActionListener::encodeTheUrl:: started with unencoded "+unencoded);  	
    String encoded = Encoding.escape(unencoded);
  	portletLog.info("WpsExchangeActionListener::encodeTheUrl:: returning "+encoded);      
    return encoded;
  } 
     
   /**
    * Copies str into a buffer, swapping each occurrence of toReplace for replaceWith; index marks
    * the last character already consumed, so every search starts after the previous match.
    */
   private static String replaceStr(String str, String toReplace
    , String replaceWith)
   {
     if (str == null)
     {
       return "";
     }

     StringBuffer sb = new StringBuffer();
     int index = -1;
     int next = -1;
     boolean done = false;
     while ((next = str.indexOf(toReplace, index + 1)) != -1)
     {
       done = false;
       // For "&", the text up to the next ";" is compared with the four known entities, and a
       // match is copied unchanged. Tracing "x&lt;y&z": "x&lt;" is kept, the second "&" has no ";"
       // after it and becomes "%26", giving "x&lt;y%26z".
       if (toReplace.equals("&"))
       {
         // leave already escaped entities untouched
         int semipos = str.indexOf(';', next);
         if (semipos != -1)
         {
           String match = str.substring(next, semipos + 1);
           if (match.equals("&amp;") || match.equals("&lt;")
             || match.equals("&gt;") || match.equals("&quot;"))
           {
             next = semipos;
             sb.append(str.substring(index + 1, next + 1));
             done = true;
           }
         }
       }
       if (!done)
       {
         sb.append(str.substring(index + 1, next));
         sb.append(replaceWith);
       }
       // Moves past the whole matched text, so multi-character patterns are not matched again
       // inside themselves; for a kept entity, next already points at its ";".
       index = next + toReplace.length() - 1;
     }
     // Appends whatever follows the last match, or the whole string when nothing matched.
     sb.append(str.substring(index + 1, str.length()));
     return sb.toString();
   }
   
   /**
    * Splits the draft list on "<br>" and reports whether any segment equals the subject exactly,
    * case-sensitively. Only segments ended by "<br>" are compared, so with "A<br>B" only "A" is
    * checked.
    */
   private boolean checkMatch(String draftList, String strSubject)
   {
    boolean match = false;
    int brSep = draftList.indexOf("<br>");
    while (brSep > -1)
    {
      String draftListParse = draftList.substring(0, brSep);
      if (draftListParse.equals(strSubject))
      {
        match = true;
      } 
      draftList = draftList.substring(brSep + "<br>".length());
      brSep = draftList.indexOf("<br>"); 
    }
    return match;
   }
     /**
      * Finds the current time, and returns it in the format
      * required by WebDAV
      * @param session PortletSession that holds all of data needed
      * @return String the current time in the format required
      */
   private String findLastModTime(PortletSession session)
   {
      // Formats the current local time the way findZuluTime expects: a 1-based month, a 12-hour
      // hour, and AM_PM as 0 or 1. For example 3:05 PM becomes "3:5 1", which findZuluTime pads
      // and converts to hour 15 before shifting to UTC.
      Calendar nowTime = Calendar.getInstance();
      String lastModYearText = new Integer(nowTime.get(Calendar.YEAR)).toString();
      String lastModMonthText = new Integer(nowTime.get(Calendar.MONTH)+1).toString();
      String lastModDateText = new Integer(nowTime.get(Calendar.DAY_OF_MONTH)).toString();
      String lastModHour = new Integer(nowTime.get(Calendar.HOUR)).toString();
      String lastModMinute = new Integer(nowTime.get(Calendar.MINUTE)).toString();
      String lastModAmPm = new Integer(nowTime.get(Calendar.AM_PM)).toString();
      String schedulingDate = lastModYearText+"-"+lastModMonthText+"-"+lastModDateText;
      return findZuluTime(schedulingDate, lastModHour+":"+lastModMinute+" "+lastModAmPm, session);
   }
   
     /**
      * Converts to the time format used by WebDAV
      * @param date Date in yyyy-mm-dd format
      * @param someLocalTime Time in hh:mm format followed by a space and 0 (AM) or 1 (PM)
      * @param session PortletSession that holds all of data needed
      * @return String Time in the format required
      */
   private String findZuluTime(String date, String someLocalTime, PortletSession session)
   {
    // Converts a local date and time into a UTC "yyyy-MM-ddTHH:mm:00.000Z" string, using the
    // offset of the Calendar returned by the edit bean and calling set and add on that same
    // Calendar.
    WpsExchangeEditBean exchangeEditBean = (WpsExchangeEditBean) session.getAttribute("exchangeEditBean");

    Calendar currentDate = exchangeEditBean.getCurrentDate();
    // Raw offset plus daylight offset in milliseconds, truncated to whole hours by integer
    // division; a +5:30 zone, 19800000 ms, gives 5.
    int zoneOffset = currentDate.get(Calendar.ZONE_OFFSET) + currentDate.get(Calendar.DST_OFFSET);
    zoneOffset = zoneOffset / 3600000;
    
    String hourString = "00";
	String minuteString = "00";	
	int yearInt = 1980;
	int monthInt = 1;
	int dayInt = 1;
    String monthString = "01";
    String dayString = "01";
    // Expects "year-month-day" with a 1-based month, which is stored 0-based in the Calendar, so
    // "03" becomes Calendar month 2. Without a dash, the 1980-01-01 defaults are used.
    int dashLoc = date.indexOf("-");
    if (dashLoc != -1)
    {
      yearInt = new Integer(date.substring(0, dashLoc)).intValue();
      int previousDashLoc = dashLoc;
      dashLoc = date.indexOf("-", previousDashLoc+1);
      monthInt = new Integer(date.substring(previousDashLoc+1, dashLoc)).intValue()-1;
      dayInt = new Integer(date.substring(dashLoc+1)).intValue();  
      currentDate.set(Calendar.YEAR, yearInt);
      currentDate.set(Calendar.MONTH, monthInt);
      currentDate.set(Calendar.DAY_OF_MONTH, dayInt);
    }
    // Expects "h:m a", where a is 0 for AM and 1 for PM. Without a colon, none of the strings
    // below are updated, so the result keeps its "00" and "01" defaults.
    int colonLoc = someLocalTime.indexOf(":");
    if (colonLoc != -1)
    {
      int hourInt = new Integer(someLocalTime.substring(0,colonLoc)).intValue();
      minuteString = someLocalTime.substring(colonLoc+1,someLocalTime.indexOf(" "));    
      String amPm = someLocalTime.substring(someLocalTime.indexOf(" ")+1);
      // Converts to a 24-hour clock: 12 AM becomes 0 and 12 PM becomes 12, while 1 PM becomes 13.
      if (hourInt == 12)
      {
        hourInt = 0;
      }
      if (new Integer(amPm).intValue() == 1)
      {
        hourInt = hourInt + 12;
      }
      // Subtracting the offset gives UTC, and a result outside 0..23 shifts the date by one day.
      // For example 1 AM local at +2 gives -1, which becomes 23 on the previous day.
      hourInt = hourInt - zoneOffset;
      if (hourInt < 0)
      {
        currentDate.add(Calendar.DAY_OF_MONTH, -1);
        hourInt = hourInt + 24;
      }
      if (hourInt >= 24)
      {
        hourInt = hourInt - 24;
        currentDate.add(Calendar.DAY_OF_MONTH, 1);
      }
      hourString = new Integer(hourInt).toString();
      if (hourString.length() < 2)
      {
        hourString = "0"+hourString;
      }
      if (minuteString.length() < 2)
      {
        minuteString = "0"+minuteString;
      }   
      // Day, month and year are read back from the Calendar after any day shift, so month or year
      // rollovers from the shift appear in the result.
      dayString = new Integer(currentDate.get(Calendar.DAY_OF_MONTH)).toString();
      if (dayString.length() < 2)
      {
        dayString = "0"+dayString;
      }
      
      monthString = new Integer(currentDate.get(Calendar.MONTH)+1).toString();    
      if (monthString.length() < 2)
      {
        monthString = "0"+monthString;
      }
      yearInt = currentDate.get(Calendar.YEAR);
    }

      // Seconds and milliseconds are always written as zero.
      return yearInt+"-"+monthString+"-"+dayString+"T"+hourString+":"+minuteString+":00.000Z";
   }
}
