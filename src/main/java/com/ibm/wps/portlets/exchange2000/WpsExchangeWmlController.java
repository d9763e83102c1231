/*
 * Renders an Exchange mailbox over WebDAV as WML pages for one of five kinds of portlet (mail,
 * calendar, contacts, tasks or notes) and sends mail composed on the device. doView checks the
 * stored server, user, password and sender address, shows the configuration JSP when any is blank,
 * and otherwise builds the edit bean and a session-scoped XSL bean before dispatching on the
 * inherited portlet name to one handler per kind. Each handler finds its folder with
 * WpsExchangeFolderUtils or builds a fallback URL from portlet settings. It then picks a
 * stylesheet under XSL_DIR, passes localized labels and namespaced form field names as transformer
 * parameters, and prints what getXMLResults returns. Sending writes the message into the outbox
 * with PROPPATCH and then issues a MOVE to the submission URL.
 */
package com.ibm.wps.portlets.exchange2000;

import com.ibm.jsse.JSSEProvider;
import com.ibm.wps.engine.RunData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.security.Security;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.transform.Transformer;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.xpath.objects.XNumber;

import java.net.HttpURLConnection;

/**
 * Relies on state inherited from WpsExchangeBaseController: context for JSP includes and localized
 * text, protocol for fallback folder URLs, maxPerDisplay for paging, nameOfPortlet for dispatch
 * and portletLog for logging. It also relies on the inherited helpers that fetch and transform
 * WebDAV results.
 */
public class WpsExchangeWmlController extends WpsExchangeBaseController
{
    private final static String COPYRIGHT =
        "Product #5724-C94,  (C) COPYRIGHT International Business Machines Corp., 2002. "
            + "All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Namespace declarations that sendDavInfo pastes straight after the element name of the
     * propertyupdate root, which is why the string starts with a space. Prefix a is used for the
     * DAV elements and f for the message class in sendDavInfo. Prefixes e and j are used by the
     * subject, body, from, to and cc elements that setupAndSendMail builds, so those prefixes must
     * stay declared here.
     */
    private String xmlInfo = " xmlns:a='DAV:' xmlns:b='urn:uuid:c2f41010-65b3-11d1-a29f-00aa00c14882/' xmlns:c='xml:' xmlns:d='urn:schemas:calendar:' xmlns:e='urn:schemas:httpmail:' xmlns:f='http://schemas.microsoft.com/exchange/' xmlns:g='urn:schemas:contacts:' xmlns:h='urn:schemas-microsoft-com:exch-data:' xmlns:i='urn:schemas-microsoft-com:office:office' xmlns:j='urn:schemas:mailheader:' xmlns:k='http://schemas.microsoft.com/mapi' xmlns:l='http://schemas.microsoft.com/mapi/proptag/' xmlns:m='http://schemas.microsoft.com/repl/'";
    

    /**
     * Context-relative base for every stylesheet this controller loads; handlers append a subpath,
     * so "mail/inbox.xsl" becomes "/WEB-INF/exchange2000/wml/xsl/mail/inbox.xsl". The field is
     * protected, static and not final, so a subclass or other class in the package can reassign it
     * for all instances.
     */
    protected static String XSL_DIR = "/WEB-INF/exchange2000/wml/xsl/";

   
    /**
     * initialize
     */
    public void init(PortletConfig config) throws UnavailableException
    {
        // Only the base class initialisation runs; this controller keeps no per-instance setup of
        // its own beyond its field initialisers.
        super.init(config);
    }

    /**
     * Convenience used by every handler in this class; it always asks for the non-PocketPC
     * variant.
     */
    private String getXSLDir()
    {
        return getXSLDir(false);
    }

    /**
     * Returns XSL_DIR whatever the flag, so the PocketPC and WML requests share one stylesheet
     * tree in this controller.
     */
    public String getXSLDir(boolean usingPocketPC)
    {
        return XSL_DIR;
    }

    /**
     * Do Real Work!
     */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
         // Exchange portlets have been built so that each doing EITHER 
         // Mail , Calendard, COntacts, Tasks or Notes.
         // NameofPortlet returns the name of that portlet at the moment
         
         // get the portlet data from the request
         PortletData portData = request.getData();
         
         // wecan retrieve editable data here, too, like server name etc
         String serverName = (String) portData.getAttribute("serverName");
         // All four values come from the per-user portlet data. If any one is null or only
         // whitespace, the configuration JSP is included instead and no connection to the server
         // is attempted.
         String userName = (String) portData.getAttribute("userName");
         String password = (String) portData.getAttribute("password");
         String fromAddress = (String) portData.getAttribute("fromAddress");
         
         // make sure we have everything
         if (serverName == null || serverName.trim().equals("") || userName == null || userName.trim().equals("") || password == null || password.trim().equals("") || fromAddress == null || fromAddress.trim().equals(""))
         {
             // no info, so ge them to fill it in
             super.context.include("/WEB-INF/exchange2000/WpsExchangeConfigure.jsp", request, response);
         }
         else
         {
             // The inherited protocol field is rewritten on every request before any handler
             // builds a fallback folder URL from it. This keeps a secure setting from an earlier
             // request from carrying over to a user who has not asked for one.
             super.protocol = "http://";
             String secureConn = (String) portData.getAttribute("secureConnection");
             
             // Only the exact string "true" switches to HTTPS; values such as "TRUE" or "yes"
             // leave plain HTTP.
             if (secureConn != null && secureConn.equals("true"))
             {
                 // System.setProperty changes the URL handler package list for the whole JVM, not
                 // just this request. Later URL objects in any thread may therefore pick up this
                 // handler package.
                 System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
                 super.protocol = "https://";
             }
             
             // The edit bean returned here is the single source of server, user, password and
             // sender address for the handlers below; the handlers read these values back from the
             // bean rather than from the portlet data.
             WpsExchangeEditBean exchangeEditBean = setupEditBean(serverName, userName, password, fromAddress, 
                                                                   super.maxPerDisplay, secureConn, request);
             
             // let's get the Session local to this class so we can have info in anormal application scope
             PortletSession session = request.getPortletSession();
             
             // see if there is an instance of bean there yet
             WpsExchangeXslBean xslBean = (WpsExchangeXslBean) session.getAttribute("exchangeXslBean");
             
             // if not make it and put into scope
             if (xslBean == null)
             {
                 // One XSL bean is created per portlet session and kept under "exchangeXslBean".
                 // Later requests reuse it, so the stylesheet processors, start number, response
                 // and URIs stored on it persist between requests of the same session.
                 xslBean = new WpsExchangeXslBean(this);
                 session.setAttribute("exchangeXslBean", xslBean);
             }
             
             // start number
             String startNumberText = xslBean.getStartNumberText();
             // The start number remembered in the session bean can be overridden by the request
             // parameter "startNumber".
             String newStartNumberText = request.getParameter("startNumber");
            
             // The net effect is that a non-null request value always wins. With a stored "6" and
             // a request "11", the test sees a difference and takes "11". With a request "6" the
             // stored "6" is kept, which is the same value. With no parameter the stored value
             // stays.
             if (newStartNumberText != null && (startNumberText == null || startNumberText.trim().equals("") || ! newStartNumberText.equals(startNumberText)))
             {                 
                 startNumberText = newStartNumberText;
             }
             
             // Both a missing start number and a blank one, whether stored or sent, end as "1",
             // the first item.
             if (startNumberText == null || startNumberText.trim().equals(""))
             {
                 startNumberText = "1";
             }
             
             // The resolved start number is written back so the next request in this session
             // starts from it when no parameter is sent.
             xslBean.setStartNumberText(startNumberText);
             
             // store the response locally
             xslBean.setResponse(response);
                  
             // store username locally
             xslBean.setUserName(userName);
             
             // put it all in the log
             Enumeration fred = request.getParameterNames();
             
             // Every request parameter name and its value is written to the info log, one line
             // each, before the handler runs.
             while (fred.hasMoreElements())
             {
                 String fredParam = (String) fred.nextElement();
                 String checkItValue = request.getParameter(fredParam);
                 
                 super.portletLog.info("WpsExchangeWmlController.doView: param " + fredParam + ": " + checkItValue);
             }          
             
             
             
             // Reads the per-user page size, defaulting to "5" when unset. A non-numeric value
             // makes new Integer throw NumberFormatException out of doView before any handler
             // runs.
             String maxPerDisplayText = (String) portData.getAttribute("maxPerDisplay");
         
             if (maxPerDisplayText == null)
                 maxPerDisplayText = "5";
         
             int maxPerDisplayInt = (new Integer(maxPerDisplayText)).intValue();
         
         
             // Dispatch is by exact, case-sensitive name: "Calendar", "Contacts", "Notes" and
             // "Tasks" go to their handlers, and Notes and Tasks share one. Any other value,
             // including an unexpected spelling, falls through to the mail handler.
             if (super.nameOfPortlet.equals("Calendar"))
             {
                 doingCalendar(request, response, secureConn, exchangeEditBean, xslBean);
             }
             else
             {
                 if (super.nameOfPortlet.equals("Contacts"))
                 {
                     doingContacts(request, response, exchangeEditBean, xslBean);
                 }
                 else
                 {
                     if (super.nameOfPortlet.equals("Notes"))
                     {
                         doingNotesOrTask(request, response, exchangeEditBean, xslBean);
                     }
                     else
                     {
                         if (super.nameOfPortlet.equals("Tasks"))
                         {
                             doingNotesOrTask(request, response, exchangeEditBean, xslBean);
                         }
                         else
                         {
                             doingMail(request, response, exchangeEditBean, xslBean);
                         }                     
                     }                 
                 }
             }      
         }
    }
    
    /**
     * Handles one mail request in a fixed order. It sends a composed message first if the "to"
     * field was posted, then renders one of three pages: a forward, reply or reply-all form, a
     * single message view, or the paged inbox listing through mailFolderData.
     */
    private void doingMail(PortletRequest request, PortletResponse response, WpsExchangeEditBean exchangeEditBean, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        PortletSession session = request.getPortletSession();
        PortletData portData = request.getData();
        // Output goes to the portlet's writer; the nested handlers receive this same writer so
        // everything lands in one response.
        PrintWriter writer = response.getWriter();
        String runStyleSheet = "";
        String serverName = exchangeEditBean.getServerName();
        String userName = exchangeEditBean.getUserName();
        String password = exchangeEditBean.getPassword();
        String fromAddress = exchangeEditBean.getFromAddress();
        
        // The canned messages and recipients must be copied into the edit bean before any
        // stylesheet parameter or setupAndSendMail reads them from it.
        setupCannedValues(portData, exchangeEditBean);
        
        // Parsed the same way as in doView, so a non-numeric stored value throws
        // NumberFormatException here too.
        String maxPerDisplayText = (String) portData.getAttribute("maxPerDisplay");
         
        if (maxPerDisplayText == null)
            maxPerDisplayText = "5";
        
        int maxPerDisplayInt = (new Integer(maxPerDisplayText)).intValue();
        
        // These three parameters carry the link of the message being forwarded or answered. When
        // more than one is present, the order of the checks below makes forward win over reply,
        // and reply win over reply-all.
        String forwardSelected = request.getParameter("forwardSelected");
        String replySelected = request.getParameter("replySelected");
        String replyAllSelected = request.getParameter("replyAllSelected");
        // A "to" parameter is only posted by the compose forms, so its presence means a message is
        // to be sent in this request.
        String toValue = request.getParameter("to");
        
        // The portal's character set for this request is passed to encodeTheSubject so item names
        // are encoded to match the page encoding.
        RunData runData = RunData.from(request);
        String charSet = runData.getCharSet();
        
       
        // Only the last path segment of the link is kept. "Inbox/Hello.EML" becomes "Hello.EML",
        // and a value with no slash is left unchanged.
        String contentsLink = request.getParameter("contentsLink");
            
        // encode cheap to side step double encoding problem
        if (contentsLink != null && ! contentsLink.equals(""))
        {
            int lastSlash = contentsLink.lastIndexOf("/");
            if (lastSlash != -1)
                contentsLink = new String(contentsLink.substring(lastSlash + 1));
        }
        
           
        // The return URI is kept on the session bean so stylesheet-driven pages can link back to
        // this portlet.
        PortletURI mailURI = response.createReturnURI();
        
        // store this locally
        xslBean.setMailURI(mailURI);
        
        // Sending happens before the folder lookup and rendering, so the page shown afterwards
        // comes from the same request.
        if (toValue != null)
        {
           // then we have a "send" saved, so let's do this send
            setupAndSendMail(request, toValue, exchangeEditBean);
        }
        
        // lets retrieve folder list
        WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, super.portletLog);
        // The user name is passed both as the mailbox alias and as the login; the "inbox" key
        // selects which folder URL is wanted. A null or empty result triggers the fallback below.
        String urlString = wpsEFUtils.findFolder(serverName, userName, userName, password, "inbox");
        
        // vector for xml request
        Vector returnProps = new Vector(11, 2);

        // PROPFIND property list, one XML fragment per element: the first and last entries open
        // and close a:prop with their own prefixes, and the 11 entries match the initial capacity.
        // These are the properties the mail stylesheets can read for a single message.
        returnProps.add("<a:prop xmlns:d='urn:schemas:mailheader:' xmlns:e='urn:schemas:httpmail:'>");
        returnProps.add("<a:href/>");
        returnProps.add("<a:isfolder/>");
        returnProps.add("<d:to/>");
        returnProps.add("<d:cc/>");
        returnProps.add("<d:bcc/>");
        returnProps.add("<e:fromemail/>");
        returnProps.add("<e:subject/>");
        returnProps.add("<e:htmldescription/>");
        returnProps.add("<e:textdescription/>");
        returnProps.add("</a:prop>");
        
        // Fallback folder URL is protocol, server, the folderForExchange setting, user and the
        // folderForPim setting joined with slashes. For example, server mail1, folders exchange
        // and Inbox and user u1 give the protocol followed by mail1/exchange/u1/Inbox.
        if (urlString == null || urlString.equals(""))
        {
            // get pim
            
            String folderForPim = request.getPortletSettings().getAttribute("folderForPim");
            String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
            
            urlString = protocol + serverName + "/" + folderForExchange + "/" + userName + "/" + folderForPim;
            super.portletLog.info("WpsExchangeWmlController::doingMail:: couldn't find folder, so using default values for pim: " + urlString);
        }
        
        Transformer transformer = null;
        
        String xmlResults;
        
        // No forward, reply or reply-all selector was posted, so this is either a request to open
        // one message or a request for the listing.
        if (forwardSelected == null && replySelected == null && replyAllSelected == null)
        {
            if (contentsLink != null && ! contentsLink.trim().equals(""))
            {
                // A non-blank link selects the single-message view stylesheet.
                runStyleSheet = getXSLDir() + "mail/mailView.xsl";
           
                transformer = xslBean.getWmlProcessor(runStyleSheet);
           
                // Labels are looked up in the exchange2000 resource bundle for the request locale
                // and handed to the stylesheet, so the XSL holds no user-visible text of its own.
                transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
                transformer.setParameter("nlsTo", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "to", request.getLocale()));
                transformer.setParameter("nlsCc", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cc", request.getLocale()));
                transformer.setParameter("nlsFrom", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "from", request.getLocale()));
                transformer.setParameter("nlsSubject", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "subject", request.getLocale()));
                transformer.setParameter("nlsReply", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "reply", request.getLocale()));
                transformer.setParameter("nlsReplyAll", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "replyAll", request.getLocale()));
                transformer.setParameter("nlsForward", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "forward", request.getLocale()));
            
                // The bare item name is encoded against the folder URL and character set, and that
                // result, not the bare name, is what getXMLResults fetches with the property list
                // above.
                contentsLink = encodeTheSubject(contentsLink, urlString, charSet);
                xmlResults = getXMLResults(contentsLink, userName, password, transformer, xslBean, returnProps);
            
                // An empty transform result is treated as a failed fetch, and the inbox listing is
                // rendered instead of an empty page.
                if (xmlResults.length() > 0)
                    writer.println(xmlResults);
                else
                    mailFolderData(request, response, urlString, userName, password, portData, writer, xslBean);
            }
            else
                mailFolderData(request, response, urlString, userName, password, portData, writer, xslBean);
        }
        else
        {
            // Holds the link of the message to answer or forward, and is reduced below to its last
            // segment before it is fetched.
            String someThingSelected;
            
            if (forwardSelected != null)
            {
                someThingSelected = forwardSelected;
                runStyleSheet = getXSLDir() + "mail/forward.xsl";
            }
            else
            {
                if (replySelected != null)
                {
                    someThingSelected = replySelected;
                    runStyleSheet = getXSLDir() + "mail/reply.xsl";
                }
                else
                {
                    if (replyAllSelected != null)
                    {
                        someThingSelected = replyAllSelected;
                        runStyleSheet = getXSLDir() + "mail/replyAll.xsl";
                    }
                    else
                    {
                        // should not get here
                        someThingSelected = urlString;
                        runStyleSheet = getXSLDir() + "mail/inbox.xsl";
                    }
                }
            }
         
            // there is something select for reply, forward, etc
            
            transformer = xslBean.getWmlProcessor(runStyleSheet);
                            
            // Form field names are namespace-encoded so that they come back as the parameters this
            // class reads: "cannedToName", "cannedCcName" and "cannedReply" in setupAndSendMail,
            // and the send control that posts the compose form.
            transformer.setParameter("encSendText", response.encodeNamespace("send"));
            transformer.setParameter("encCannedToName", response.encodeNamespace("cannedToName"));
            transformer.setParameter("encCannedCcName", response.encodeNamespace("cannedCcName"));
                            
            // The key names are the choice labels shown for the five canned recipients; choosing
            // one posts its number, which findRecipient maps to the matching cannedEmailName
            // value.
            transformer.setParameter("keyCannedEmailName1", exchangeEditBean.getKeyCannedEmailName1());
            transformer.setParameter("keyCannedEmailName2", exchangeEditBean.getKeyCannedEmailName2());
            transformer.setParameter("keyCannedEmailName3", exchangeEditBean.getKeyCannedEmailName3());
            transformer.setParameter("keyCannedEmailName4", exchangeEditBean.getKeyCannedEmailName4());
            transformer.setParameter("keyCannedEmailName5", exchangeEditBean.getKeyCannedEmailName5());
                            
            // The five canned-message keys work the same way; the posted number is resolved by
            // findMessage when the reply is sent.
            transformer.setParameter("encCannedReply", response.encodeNamespace("cannedReply"));
            transformer.setParameter("keyCannedMessage1", exchangeEditBean.getKeyCannedMessage1());
            transformer.setParameter("keyCannedMessage2", exchangeEditBean.getKeyCannedMessage2());
            transformer.setParameter("keyCannedMessage3", exchangeEditBean.getKeyCannedMessage3());
            transformer.setParameter("keyCannedMessage4", exchangeEditBean.getKeyCannedMessage4());
            transformer.setParameter("keyCannedMessage5", exchangeEditBean.getKeyCannedMessage5());
                            
            // Compose pages need the send label in addition to the labels used by the single
            // message view.
            transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
            transformer.setParameter("nlsSend", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "send", request.getLocale()));
            transformer.setParameter("nlsTo", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "to", request.getLocale()));
            transformer.setParameter("nlsCc", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cc", request.getLocale()));
            transformer.setParameter("nlsFrom", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "from", request.getLocale()));
            transformer.setParameter("nlsSubject", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "subject", request.getLocale()));
            transformer.setParameter("nlsReply", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "reply", request.getLocale()));
            transformer.setParameter("nlsReplyAll", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "replyAll", request.getLocale()));
            transformer.setParameter("nlsForward", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "forward", request.getLocale()));
    
            // chop off url
            int lastSlash = someThingSelected.lastIndexOf("/");
            // Keeps only the text after the last slash, for example "Inbox/Re%20Hi.EML" becomes
            // "Re%20Hi.EML", before it is encoded against the folder URL.
            if (lastSlash != -1)
                someThingSelected = new String(someThingSelected.substring(lastSlash + 1));
            
            // The same encoding step as in the view branch, so that the forward and reply pages
            // fetch the item exactly as the view page does.
            someThingSelected = encodeTheSubject(someThingSelected, urlString, charSet);
    
            // The same property list is used, so the forward and reply stylesheets can prefill
            // recipients, subject and body from the original message.
            xmlResults = getXMLResults(someThingSelected, userName, password, transformer, xslBean, returnProps);
            
            // An empty result falls back to the listing, just as in the view branch.
            if (xmlResults.length() > 0)
                writer.println(xmlResults);
            else
                mailFolderData(request, response, urlString, userName, password, portData, writer, xslBean);
        }
    }
    
    /**
     * Renders one page of the mail folder listing. It reads the start number and paging buttons
     * from the request, moves the start by the inherited maxPerDisplay, and prints the inbox
     * stylesheet output. If nothing came back, it includes the server error JSP instead.
     */
    private void mailFolderData(PortletRequest request, PortletResponse response, String urlString, String userName, 
                                String password, PortletData portData, PrintWriter writer, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        // This method reads "startNumber" from the request, not from the session bean; a missing
        // value means 1, and non-numeric text throws NumberFormatException.
        String startNumberText = request.getParameter("startNumber");
        
        if (startNumberText == null)
            startNumberText  = "1";
        
        int startNumber = (new Integer(startNumberText)).intValue();
        
        // This local variable shadows the inherited protocol field within this method; the folder
        // URL used here arrives already built.
        String protocol = "http://";
        String secureConn = (String) portData.getAttribute("secureConnection");

        // Sets the same JVM-wide handler property as doView when the stored setting is "true".
        if (secureConn != null && secureConn.equals("true"))
        {
            System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");  
            protocol = "https://"; 
        }
            
        // Image submit buttons post their click coordinates as name.x and name.y, so only the
        // presence of the ".x" parameter is tested, never its value.
        String previousSelected = request.getParameter("previousSelected.x");
        String nextSelected = request.getParameter("nextSelected.x");
        
        if (previousSelected != null || nextSelected != null) 
        {   
            // "totalMessages" must be posted with either paging button; when it is absent or
            // non-numeric, new Integer throws NumberFormatException.
            int totalMessages = (new Integer(request.getParameter("totalMessages"))).intValue();
            
            // Previous steps back one page but never below 1. With maxPerDisplay 5, a start of 3
            // gives 1 and a start of 11 gives 6.
            if (previousSelected != null)
            {
                if (startNumber - maxPerDisplay < 1)
                    startNumber = 1;
                else
                    startNumber -= maxPerDisplay;     
            }
            else
            {
                // Next only advances when the new start still falls within the total. With 5 per
                // page and 10 messages, a start of 1 becomes 6, while a start of 6 stays 6 because
                // 11 is more than 10.
                if (startNumber + maxPerDisplay <= totalMessages)
                    startNumber += maxPerDisplay;
            }
        }
            
        String runStyleSheet = getXSLDir() + "mail/inbox.xsl";

        Transformer transformer = xslBean.getWmlProcessor(runStyleSheet);
                   
        transformer.setParameter("startNumber", new XNumber(startNumber));
        // The end bound passed is the start plus maxPerDisplay plus 1; with start 6 and 5 per page
        // the stylesheet receives 6 and 12.
        transformer.setParameter("endNumber", new XNumber(startNumber + maxPerDisplay + 1));
        
        String nlsPim = "";
        // The folder's display title is the last path segment of its URL, for example "Inbox",
        // passed through decodeTheSubject. It stays empty when the URL has no slash.
        int lastSlashLoc = urlString.lastIndexOf("/");
        if (lastSlashLoc != -1)
        {
            nlsPim = urlString.substring(lastSlashLoc+1);
        }
        
        transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
        transformer.setParameter("nlsPrevious", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "previousButton", request.getLocale()));
        transformer.setParameter("nlsNext", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "nextButton", request.getLocale()));
            
        transformer.setParameter("nlsFrom", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "from", request.getLocale()));
        transformer.setParameter("nlsSubject", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "subject", request.getLocale()));
        transformer.setParameter("nlsPim", decodeTheSubject(nlsPim, ""));     
                    
        // This overload is called without a property list, unlike the single-item fetches that
        // pass their own.
        String xmlResults = getXMLResults(urlString, userName, password, transformer, xslBean);
        
        // An empty result means the folder could not be read or transformed, so the server error
        // JSP is included instead of an empty deck.
        if (xmlResults.length() > 0)
            writer.println(xmlResults);
        else
        {
            super.context.include("/WEB-INF/exchange2000/WpsExchangeServerError.jsp", request, response);
        }
    }
    
    /**
     * Builds and sends one message from the posted compose form. Canned text and recipients are
     * expanded through the edit bean, the submission URL is taken from portlet data or looked up
     * by PROPFIND, and the item is saved to the outbox with PROPPATCH and then moved to the
     * submission URL with MOVE. If no submission URL can be found, only an error is logged.
     */
    private void setupAndSendMail(PortletRequest request, String strTo, WpsExchangeEditBean exchangeEditBean)
    {
        PortletData portData = request.getData();
        // The platform line separator joins the parts of the body, so the separators depend on the
        // server's operating system.
        String lineSep = System.getProperty("line.separator");        
        
        String serverName = exchangeEditBean.getServerName();
        String userName = exchangeEditBean.getUserName();
        String password = exchangeEditBean.getPassword();
        String strSubURL = "";

        String strAlias = exchangeEditBean.getUserName();
        String strFrom = exchangeEditBean.getFromAddress();        
        // cc is read as posted and may be null when the form had no cc field.
        String strCc = request.getParameter("cc");
        String strSubject = request.getParameter("subject");
        // The body is assembled as the global canned message, a separator, the canned reply chosen
        // by number, another separator, and then any free text appended below.
        String strBody = exchangeEditBean.getCannedGlobalMessage()+lineSep+findMessage(portData, request.getParameter("cannedReply"), exchangeEditBean)+lineSep;
        String otherStrBody = request.getParameter("body");
        
        if (otherStrBody != null)
            strBody += otherStrBody;

        // Canned "to" choices arrive as numbers separated by ";", are expanded to addresses by
        // findRecipients, and are appended after ", " to the typed recipient.
        String otherTos = request.getParameter("cannedToName");
        
        if (otherTos != null && ! otherTos.equals(""))
        {
            // then there are other "To's"
            strTo += ", " + findRecipients(portData, otherTos, exchangeEditBean);
        }
        
        // Canned cc choices are expanded the same way; the ", " separator is only added when a
        // typed cc value is already present.
        String otherCcs = request.getParameter("cannedCcName");
        
        if (otherCcs != null && ! otherCcs.equals(""))
        {
            // then there are other "Cc's"
            if (strCc != null && ! strCc.equals(""))
                strCc += ", ";
                
            strCc += findRecipients(portData, otherCcs, exchangeEditBean);
        }
      
        // A missing or empty subject becomes "No Subject", which also becomes part of the outbox
        // item name below.
        if (strSubject == null || strSubject.equals(""))
            strSubject = "No Subject";
            
        // A submission URL stored in portlet data takes precedence, and the PROPFIND lookup is
        // only made when none is stored.
        strSubURL = (String) portData.getAttribute("subURL");
        
        if (strSubURL == null || strSubURL.equals(""))
        {
            // try again for submission url
            // go into xml folder, retrieve 
            // sendmsg property   
            strSubURL = findSubmissionURL(serverName, strAlias, userName, password, portData);    
        }
            
        // Nothing is sent unless a non-empty submission URL was found; otherwise the else branch
        // logs an error.
        if (strSubURL != null && ! strSubURL.equals(""))
        {
            // The subject as posted is kept for the outbox item name in the URL, while the decoded
            // subject and body go into the XML property values.
            String encodedSubject = strSubject;
            
            strSubject = decodeTheSubject(strSubject, "");
            strBody = decodeTheSubject(strBody, "");
            
            // Each value is passed through escapeXml so that characters such as & or < in user
            // text cannot end an element early in the PROPPATCH body.
            String infoToSend = "<e:subject>" + escapeXml(strSubject) + "</e:subject>" + 
                                "<e:textdescription>" + escapeXml(strBody) + "</e:textdescription>" + 
                                "<j:from>" + escapeXml(strFrom) + "</j:from>" + 
                                "<j:to>" + escapeXml(strTo) + "</j:to>" +
                                "<j:cc>" + escapeXml(strCc) + "</j:cc>"; 
    
            // check to makre sure there is a trailing de-lim on the send URL
            if (! strSubURL.endsWith("/"))
                strSubURL += "/";
                    
            // find the outbox
            WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, super.portletLog);
            
            // The outbox is found the same way as the inbox in doingMail, with the "outbox" key;
            // the trailing slash added next lets the item name be appended directly.
            String outboxURL = wpsEFUtils.findFolder(serverName, strAlias, userName, password, "outbox");
            
            // make uesr outboxURL ends with slash, too
            if (! outboxURL.endsWith("/"))
                outboxURL += "/";

            // use the current time for the mail item name in the outbox
            Calendar currentTime = Calendar.getInstance();
            
            // The item name suffix comes from the current time fields, none of them zero-padded.
            // Calendar.MONTH is zero-based, so January appears as 0, and Calendar.HOUR is on a
            // 12-hour clock. "%20" is an already-encoded space that separates the date from the
            // time.
            String extension = ".ibmwps-" + currentTime.get(Calendar.YEAR) + "-" + currentTime.get(Calendar.MONTH) + "-" + 
                               currentTime.get(Calendar.DATE) + "%20" + currentTime.get(Calendar.HOUR) + ":" + 
                               currentTime.get(Calendar.MINUTE) + ":" + currentTime.get(Calendar.SECOND) + "." + currentTime.get(Calendar.MILLISECOND) + ".eml";
    
            // The Basic credentials are encoded once and reused. The message is first created in
            // the outbox by PROPPATCH, and that same outbox URL is then the source of the MOVE to
            // the submission URL, so both calls must use identical item URLs.
            String basicInfo = Credentials.base64Encode(userName + ":" + password);
    
            // first save email to outbox
            sendDavInfo(outboxURL + encodedSubject + extension, infoToSend, "message", "IPM.Note", basicInfo);
    
            // then move it to the submission URL
            moveItem(outboxURL + encodedSubject + extension, strSubURL, basicInfo);
        } 
        else
        {
            // Reached when neither portlet data nor the PROPFIND lookup gave a submission URL; no
            // message is saved.
            super.portletLog.error("No Mail Server provided");
        }    
    }
    
    /**
     * Replaces the five XML special characters with entities, so user text cannot break the
     * PROPPATCH body. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null input
     * returns null.
     */
    private static String escapeXml(String text)
    {
        if (text == null)
            return null;

        // Sized to the input length; the buffer grows on its own when entities make the output
        // longer.
        StringBuffer sb = new StringBuffer(text.length());

        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);

            switch (c)
            {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                // Every other character, including non-ASCII text, is copied unchanged and left
                // for the UTF-8 writer in sendDavInfo to encode.
                default:   sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Finds the mail submission URL by sending a depth-0 PROPFIND for the httpmail sendmsg
     * property to the mailbox root. It returns the text between the sendmsg tags of the reply, or
     * an empty string when the request fails, the status is not 2xx or the tag is not found.
     */
    private String findSubmissionURL(String strExchSvr, String strAlias, String userName, String password, PortletData portData)
    {
        // try to http connect to inbox and retrieve  email address and sendmsg url
        String urlString = "http://" + strExchSvr + "/exchange/" + strAlias;

        String secureConn = (String) portData.getAttribute("secureConnection");

        if (secureConn != null && secureConn.equals("true"))
        {
            System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");  
            
            // Security.addProvider returns -1 and changes nothing when a provider of the same name
            // is already installed, so repeating this call on every secure lookup adds no
            // duplicates.
            Security.addProvider(new JSSEProvider());
            
            urlString = "https://" + strExchSvr + "/exchange/" + strAlias;    
        } 

        // These defaults are what the error log shows when an exception happens before any
        // response has been read.
        String foundSubmissionURL = "";
        String message = "Problems";
        int code = 0;
        
        try
        {
            // A malformed URL throws MalformedURLException, which the generic catch below turns
            // into an empty result.
            URL url = new URL(urlString);

            // The casts below require WebDAVURLConnection to extend java.net's HttpURLConnection. A
            // ClassCastException would be caught by the generic catch and return an empty URL.
            com.ibm.webdav.protocol.http.WebDAVURLConnection connection = new com.ibm.webdav.protocol.http.WebDAVURLConnection(url, url.getHost(), url.getPort());
            
            ((java.net.HttpURLConnection) connection).setRequestProperty("Content-Type", "text/xml");  
            ((java.net.HttpURLConnection) connection).setRequestProperty("Depth", "0");  
            ((java.net.HttpURLConnection) connection).setRequestProperty("Host", url.getHost());  

            // PROPFIND is not one of the methods that HttpURLConnection accepts, so the method is
            // set on the WebDAV connection class itself.
            connection.setRequestMethod("PROPFIND");
            
            ((java.net.HttpURLConnection) connection).setRequestProperty("Authorization", "Basic " + Credentials.base64Encode(userName + ":" + password));
            
            // The request body asks for just one property, sendmsg, in the httpmail namespace
            // under the prefix m.
            StringBuffer query = new StringBuffer("<?xml version='1.0'?>");
            
            query.append("<a:propfind xmlns:a='DAV:'>");
            query.append("<a:prop xmlns:m='urn:schemas:httpmail:'>");
            query.append("<m:sendmsg/>");
            query.append("</a:prop>");
            query.append("</a:propfind>");

            // Output must be enabled before getOutputStream is called, or the connection refuses
            // to give a body stream.
            connection.setDoOutput(true);

            OutputStream xmlOs = connection.getOutputStream();
           
            // No charset is given, so the platform default encoding is used; the query is plain
            // ASCII, so that choice does not change its bytes.
            BufferedWriter os = new BufferedWriter(new OutputStreamWriter(xmlOs));

            os.write(query.toString());
            os.flush();
            os.close();
                        
            // Reading the status after the body stream is closed is what completes the exchange;
            // either call waits for the server's reply.
            message = ((HttpURLConnection) connection).getResponseMessage();  
            code = ((HttpURLConnection) connection).getResponseCode(); 
           
            // Any 2xx status counts as success, which includes the 207 Multi-Status that a
            // PROPFIND normally returns.
            if (code >= 200 && code < 300)
            {
                InputStream xmlIs = connection.getInputStream();

                String line = null;
                StringBuffer xmlStringBuffer = new StringBuffer("");

                BufferedReader is = new BufferedReader(new InputStreamReader(xmlIs));

                // readLine drops line breaks, so the whole reply is joined into one string and a
                // tag split across lines still matches.
                while ((line = is.readLine()) != null)
                {
                    xmlStringBuffer.append(line);
                }
                
                is.close();

                String xmlString = xmlStringBuffer.toString();
                
                // looks good, so write it out
                
                int sendMsgLoc = xmlString.indexOf("<d:sendmsg>") + 11;
                // The start offset adds 11, the length of "<d:sendmsg>". When the tag is missing,
                // indexOf returns -1 and the offset becomes 10, which the test below rejects. A
                // tag at index 40 gives a start of 51. The prefix d is matched literally, so a
                // reply that uses another prefix yields an empty result.
                int endOfSendMsgLoc = xmlString.indexOf("</d:sendmsg>");
                
                if (sendMsgLoc > 10 && endOfSendMsgLoc > -1)
                    foundSubmissionURL = xmlString.substring(sendMsgLoc, endOfSendMsgLoc);
            }
        } 
        catch (Exception e) 
        {
            // Any exception is caught here and logged with the last code and message read, which
            // stay at 0 and "Problems" when the failure came first.
            super.portletLog.error("Error in finding outgoing mail server " + code + ": " + message);
        } 
        
        // An empty string tells the caller that no submission URL was found.
        return foundSubmissionURL;
    } 


    /**
     * Writes a set of properties to one item with PROPPATCH and returns true only when the server
     * answers with a 2xx status and the reply body is read without an exception. Failures are
     * logged rather than thrown.
     */
    private boolean sendDavInfo(String urlString, String infoToSend, String contentClass, String outlookMessage, String basicInfo)
    {
        // PROPPATCH CODE
        boolean davInfoSent = false;

        // The body wraps the caller's properties in a:set and a:prop and adds the content class
        // and message class. contentClass "message" becomes "urn:content-classes:message", and the
        // message class is written as given, for example "IPM.Note".
        String davInfo = ("<?xml version='1.0'?>" + 
                         "<a:propertyupdate " + xmlInfo + ">" +
                         "<a:set>" +
                         "<a:prop>" +
                         "<a:contentclass>urn:content-classes:" + contentClass + "</a:contentclass>" +
                         "<f:outlookmessageclass>" + outlookMessage + "</f:outlookmessageclass>" + 
                         infoToSend +
                         "</a:prop>" +
                         "</a:set>" +
                         "</a:propertyupdate>");

        try
        {
            URL url = new URL(urlString);

            com.ibm.webdav.protocol.http.WebDAVURLConnection connection = new com.ibm.webdav.protocol.http.WebDAVURLConnection(url, url.getHost(), url.getPort());

            // The request goes to the full item URL, which the caller builds from the outbox URL,
            // the subject and the time-based suffix.
            connection.setRequestMethod("PROPPATCH");

            ((java.net.HttpURLConnection) connection).setRequestProperty("Content-Type", "text/xml");  
            ((java.net.HttpURLConnection) connection).setRequestProperty("Authorization", "Basic " + basicInfo); 

            connection.setDoOutput(true);

            OutputStream xmlOs = connection.getOutputStream();
           
            // UTF-8 is used because the XML declaration names no encoding, and XML defaults to
            // UTF-8 in that case, so the bytes and the declaration agree.
            BufferedWriter os = new BufferedWriter(new OutputStreamWriter(xmlOs, "UTF-8"));

            os.write(davInfo);
            os.flush();
            os.close();
                        
            // The status code is read first; this completes the request before the message text is
            // taken.
            int connStatus = ((HttpURLConnection) connection).getResponseCode();  
            String connStatusMsg = ((HttpURLConnection) connection).getResponseMessage(); 

            // On success the full reply body is copied into the info log, and only then is the
            // flag set.
            if (connStatus >= 200 && connStatus < 300) 
            {
                super.portletLog.info("WpsExchangeWmlController::sendDavInfo:: Success!   PROPPATCH Results = " + connStatus + ": " + connStatusMsg);

                // The reply is decoded with the platform default charset, since this text only
                // goes to the log.
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream() ));
                String input = br.readLine();

                StringBuffer sb = new StringBuffer();

                while (input != null) 
                {
                    // Lines are rejoined with CRLF so the logged reply keeps its line structure.
                    sb.append(input + "\r\n");
                    input = br.readLine();
                }

                super.portletLog.info("WpsExchangeWmlController::sendDavInfo:: full results: " + sb.toString());    

                davInfoSent = true;
            }
            else 
            {
                // 401 gets its own log message; every other non-2xx status is logged with its code
                // and text.
                if (connStatus == HttpURLConnection.HTTP_UNAUTHORIZED) 
                {
                    super.portletLog.error("WpsExchangeWmlController::sendDavInfo:: You don't have permission to do the job! Please check your permissions on this item.");
                } 
                else 
                {
                    super.portletLog.error("WpsExchangeWmlController::sendDavInfo:: Request Failed.  Results = " + connStatus + ": " + connStatusMsg);
                }
            }
        } 
        catch (Exception e) 
        {
            // Any exception, from a bad URL to a broken connection, is logged with its text, and
            // false is returned.
            super.portletLog.error("WpsExchangeWmlController::sendDavInfo:: Couldn't write DAV info " + e.toString());
        } 

        return davInfoSent;
    }

    /**
     * Moves an item with a WebDAV MOVE and a Destination header, with no request body. It returns
     * the status as "code: message", for example "201: Created". The result is "0: may have a
     * problem" when the request failed before a response was read.
     */
    private String moveItem(String mailURLString, String destUrl, String basicInfo) 
    {
        // The source and destination URLs are logged before the attempt so that a failed move can
        // be traced.
        super.portletLog.info("WpsExchangeWmlController::moveItem:: moving " + mailURLString + " to " + destUrl);

        String message = "may have a problem";
        int code = 0;

        try
        {
            URL url = new URL(mailURLString);

            com.ibm.webdav.protocol.http.WebDAVURLConnection connection = new com.ibm.webdav.protocol.http.WebDAVURLConnection(url, url.getHost(), url.getPort());

            // No output is enabled because MOVE carries no body; the Destination header is trimmed
            // because the submission URL comes from stored data or a parsed reply and may carry
            // whitespace.
            connection.setRequestMethod("MOVE");

            ((java.net.HttpURLConnection) connection).setRequestProperty("Host", url.getHost());  
            ((java.net.HttpURLConnection) connection).setRequestProperty("Destination", destUrl.trim());  
            ((java.net.HttpURLConnection) connection).setRequestProperty("Authorization", "Basic " + basicInfo); 


            // Asking for the response message is what sends the request; the code is read from
            // that same response.
            message = ((HttpURLConnection) connection).getResponseMessage();  
            code = ((HttpURLConnection) connection).getResponseCode(); 

            super.portletLog.info("WpsExchangeWmlController::moveItem:: returned: " + code + ": " + message);
        } 
        catch (Exception e) 
        {
            super.portletLog.error("Couldn't move object");
        } 

        // The status is returned as text; setupAndSendMail does not use it, and the result is only
        // seen in the log above.
        return code + ": " + message;
    }
    
    /**
     * Maps a posted canned-message number to its text by exact string match: "1" to "5" select
     * cannedMessage1 to cannedMessage5, and any other string, including " 1", gives "".
     */
    private String findMessage(PortletData portData, String messageNumber, WpsExchangeEditBean exchangeEditBean)
    {
        // do quick switch
        if (messageNumber.equals("1"))
            return exchangeEditBean.getCannedMessage1();
        
        if (messageNumber.equals("2"))
            return exchangeEditBean.getCannedMessage2();
        
        if (messageNumber.equals("3"))
            return exchangeEditBean.getCannedMessage3();
        
        if (messageNumber.equals("4"))
            return exchangeEditBean.getCannedMessage4();
        
        if (messageNumber.equals("5"))
            return exchangeEditBean.getCannedMessage5();
        
        return "";
    }
    
    /**
     * Expands a ";"-separated list of canned recipient numbers into addresses joined by ";". For
     * "1;3", the first pass adds recipient 1 and ";", start becomes 2, no further ";" is found,
     * and recipient 3 is appended, giving "name1;name3". A trailing ";" as in "2;" ends the loop
     * with start at the end, so an empty entry adds "". A leading ";" at index 0 fails the loop
     * test, and the whole string goes to findRecipient.
     */
    private String findRecipients(PortletData portData, String messageNumber, WpsExchangeEditBean exchangeEditBean)
    {
        StringBuffer sb = new StringBuffer();
        // start of the current ";"-separated entry
        int start = 0;
        int semiColonLoc = messageNumber.indexOf(";");
        
        while (semiColonLoc > 0)
        {
            sb.append(findRecipient(portData, messageNumber.substring(start, semiColonLoc), exchangeEditBean) + ";");
            start = semiColonLoc + 1;
            
            if (start < messageNumber.length())
            {
                semiColonLoc = messageNumber.indexOf(";", start);
            }
            else
            {
                semiColonLoc = -1;
            }
        }
        
        sb.append(findRecipient(portData, messageNumber.substring(start), exchangeEditBean));
        
        return sb.toString();
    }
    
    /**
     * Maps one canned recipient number to its address by exact match on "1" to "5"; any other
     * text, including an empty entry, gives "".
     */
    private String findRecipient(PortletData portData, String messageNumber, WpsExchangeEditBean exchangeEditBean)
    {
        // do quick switch
        if (messageNumber.equals("1"))
            return exchangeEditBean.getCannedEmailName1();
        
        if (messageNumber.equals("2"))
            return exchangeEditBean.getCannedEmailName2();
        
        if (messageNumber.equals("3"))
            return exchangeEditBean.getCannedEmailName3();
        
        if (messageNumber.equals("4"))
            return exchangeEditBean.getCannedEmailName4();
        
        if (messageNumber.equals("5"))
            return exchangeEditBean.getCannedEmailName5();
        
        return "";
    }
    
    /**
     * Copies up to 21 stored values into the edit bean: the global message and five each of
     * message keys, messages, recipient keys and recipient addresses. A null attribute leaves the
     * bean's current value in place, so only the values that are set overwrite it.
     */
    private void setupCannedValues(PortletData portData, WpsExchangeEditBean exchangeEditBean)
    {
        String checkIt = (String) portData.getAttribute("cannedGlobalMessage");
         
        if (checkIt != null)
            exchangeEditBean.setCannedGlobalMessage(checkIt);
          
        checkIt = (String) portData.getAttribute("keyCannedMessage1");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedMessage1(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedMessage2");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedMessage2(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedMessage3");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedMessage3(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedMessage4");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedMessage4(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedMessage5");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedMessage5(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedMessage1");
        
        if (checkIt != null)
            exchangeEditBean.setCannedMessage1(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedMessage2");
        
        if (checkIt != null)
            exchangeEditBean.setCannedMessage2(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedMessage3");
        
        if (checkIt != null)
            exchangeEditBean.setCannedMessage3(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedMessage4");
        
        if (checkIt != null)
            exchangeEditBean.setCannedMessage4(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedMessage5");
        
        if (checkIt != null)
            exchangeEditBean.setCannedMessage5(checkIt);
           
        checkIt = (String) portData.getAttribute("keyCannedEmailName1");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedEmailName1(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedEmailName2");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedEmailName2(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedEmailName3");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedEmailName3(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedEmailName4");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedEmailName4(checkIt);
        
        checkIt = (String) portData.getAttribute("keyCannedEmailName5");
        
        if (checkIt != null)
            exchangeEditBean.setKeyCannedEmailName5(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedEmailName1");
        
        if (checkIt != null)
            exchangeEditBean.setCannedEmailName1(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedEmailName2");
        
        if (checkIt != null)
            exchangeEditBean.setCannedEmailName2(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedEmailName3");
        
        if (checkIt != null)
            exchangeEditBean.setCannedEmailName3(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedEmailName4");
        
        if (checkIt != null)
            exchangeEditBean.setCannedEmailName4(checkIt);
        
        checkIt = (String) portData.getAttribute("cannedEmailName5");
        
        if (checkIt != null)
            exchangeEditBean.setCannedEmailName5(checkIt);   
    }
    
    /**
     * Handles one calendar request. It applies the posted day, month and year to the edit bean's
     * current date and finds the calendar folder. It then shows a single appointment when a link
     * is posted and its view contains the start-time label; otherwise it shows the month view
     * through calendarFolderData.
     */
    private void doingCalendar(PortletRequest request, PortletResponse response, String secureConn, WpsExchangeEditBean exchangeEditBean, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        super.portletLog.info("WpsExchangeWmlController.doingCalendar: started");
        
        PortletData portData = request.getData();
        PrintWriter writer = response.getWriter();
        String runStyleSheet = "";
        String serverName = exchangeEditBean.getServerName();
        String userName = exchangeEditBean.getUserName();
        String password = exchangeEditBean.getPassword();

        // The return URI is passed to both calendar stylesheets so their links come back to this
        // portlet.
        PortletURI calendarURI = response.createReturnURI();
        
        // in Java, January is 0, but in the request months start at 1
        
        // let's see if we were given a date, month, year
        
        Calendar currentDate = exchangeEditBean.getCurrentDate();
        
        // The date object from the edit bean is changed in place by the sets below and stored back
        // on the bean, so the chosen date carries over to later requests.
        String chosenDate = request.getParameter("chosenDate");
        
        super.portletLog.info("WpsExchangeWmlController.doingCalendar: chosenDate from request is " + chosenDate);
        
        if (chosenDate != null)
        {
            // The posted day of month is parsed as an integer; non-numeric text throws
            // NumberFormatException out of the handler.
            currentDate.set(Calendar.DAY_OF_MONTH, (new Integer(chosenDate)).intValue());
        }
        else
        {
            chosenDate = (new Integer(currentDate.get(Calendar.DAY_OF_MONTH))).toString();
            super.portletLog.info("WpsExchangeWmlController.doingCalendar: chosenDate from request was null, so changed it to " + chosenDate);
        }
        
        String monthText = request.getParameter("chosenMonth");
        
        super.portletLog.info("WpsExchangeWmlController.doingCalendar: chosenMonth from request is " + monthText);
        
        if (monthText != null && ! monthText.equals(""))
        {
            // Request months are 1-based and Calendar months are 0-based, so "3" becomes
            // Calendar.MONTH 2, which is March.
            currentDate.set(Calendar.MONTH, (new Integer(monthText)).intValue() - 1 );
        }
        else
        {
            // With no month posted, the text is rebuilt in 1-based form from the calendar, so
            // Calendar.MONTH 0 gives "1".
            monthText = (new Integer(currentDate.get(Calendar.MONTH) + 1)).toString();
            super.portletLog.info("WpsExchangeWmlController.doingCalendar: chosenMonth from request was null, so changed it to " + monthText);
        }
        
        String yearText = request.getParameter("chosenYear");
        
        super.portletLog.info("WpsExchangeWmlController.doingCalendar: chosenYear from request is " + yearText);
        

        if (yearText != null && ! yearText.equals(""))
        {
            currentDate.set(Calendar.YEAR, (new Integer(yearText)).intValue());
        }
        else
        {
            yearText = (new Integer(currentDate.get(Calendar.YEAR))).toString();
            super.portletLog.info("WpsExchangeWmlController.doingCalendar: chosenYear from request was null, so changed it to " + yearText);
        }
        
        // These values are read back from the calendar after all the sets, so they are the ones
        // passed to the stylesheets as numbers.
        int yearInt = currentDate.get(Calendar.YEAR);
        int monthInt = currentDate.get(Calendar.MONTH) + 1;
        int dayInt   = currentDate.get(Calendar.DAY_OF_MONTH);
        
        // correct for single digit month
        if (monthText.length() < 2)
            monthText = "0" + monthText;
        
        // The month is padded to two digits before joining, so a month of "7" gives the year, a
        // hyphen and "07". Both findLocalTime and detailCalendar receive this text.
        String yearMonthText = yearText + "-" + monthText;
        
        RunData runData = RunData.from(request);
        String charSet = runData.getCharSet();
        
        // Same last-segment trimming as for mail: "Calendar/Meeting.EML" keeps "Meeting.EML".
        String contentsLink = request.getParameter("contentsLink");
        
        if (contentsLink != null && ! contentsLink.equals(""))
        {
            int lastSlash = contentsLink.lastIndexOf("/");
            if (lastSlash != -1)
                contentsLink = new String(contentsLink.substring(lastSlash + 1));
        }
        
        
        // store current date
        exchangeEditBean.setCurrentDate(currentDate);
              
        // lets retrieve folder list
        WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, super.portletLog);
        // Uses the "calendar" key; a null or empty result falls back to the URL built from portlet
        // settings below.
        String urlString = wpsEFUtils.findFolder(serverName, userName, userName, password, "calendar");
        
        if (urlString == null || urlString.equals(""))
        {
            // get pim & exchange
            String folderForPim = request.getPortletSettings().getAttribute("folderForPim");
            String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
                        
            urlString = protocol + serverName + "/" + folderForExchange + "/" + userName + "/" + folderForPim;
            super.portletLog.info("WpsExchangeWmlController::doingCalendar:: couldn't find folder, so using default values for pim: " + urlString);
        } 
        
        // A non-blank link selects the single-appointment view; otherwise only the month view is
        // built.
        if (contentsLink != null && ! contentsLink.trim().equals(""))
        {
            // there is something to look at so use that stylesheet
            runStyleSheet = getXSLDir() + "calendar/calendarView.xsl";
                    
            Transformer transformer = xslBean.getWmlProcessor(runStyleSheet);
                
            super.portletLog.info("WpsExchangeWmlController.doingCalendar: contentsLink was not null, so using " + runStyleSheet);
                
            // The item name is encoded against the calendar folder URL and the page charset, and
            // the stylesheet also receives this value as selectedHref.
            contentsLink = encodeTheSubject(contentsLink, urlString, charSet);
            
            // pass localized labels to the stylesheet
            transformer.setParameter("calendarURI", calendarURI);
            // The encoded href and the namespaced day field name let the view page link back to
            // the same day of the month view.
            transformer.setParameter("selectedHref", contentsLink);
            transformer.setParameter("encChosenDate", response.encodeNamespace("chosenDate"));
            transformer.setParameter("chosenDate", new XNumber(dayInt));
                
            // The localized start-time label is kept because it serves as a marker below: rendered
            // output that lacks it is taken as a failed fetch.
            String checkForStartTime = super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "startTime", request.getLocale());
                
            transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
            transformer.setParameter("nlsStartTime", checkForStartTime);
            transformer.setParameter("nlsEndTime", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "endTime", request.getLocale()));
            transformer.setParameter("nlsDuration", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "duration", request.getLocale()));
            transformer.setParameter("nlsActivity", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "activity", request.getLocale()));
            transformer.setParameter("nlsMinutes", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "minutes", request.getLocale()));
            transformer.setParameter("nlsAllDayEvent", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "allDayEvent", request.getLocale()));
            transformer.setParameter("nlsSubject", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "subject", request.getLocale()));
            transformer.setParameter("nlsLocation", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "location", request.getLocale()));
            transformer.setParameter("nlsDate", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "date", request.getLocale()));  
            
            // vector for xml request
            Vector returnProps = new Vector(10, 2);
            
            returnProps.add("<a:prop xmlns:d='urn:schemas:calendar:' xmlns:e='urn:schemas:httpmail:'>");
            returnProps.add("<a:href/>");
            returnProps.add("<d:dtstart/>");
            returnProps.add("<d:dtend/>");
            returnProps.add("<d:alldayevent/>");
            returnProps.add("<d:location/>");
            returnProps.add("<e:subject/>");
            returnProps.add("<e:htmldescription/>");
            returnProps.add("<e:textdescription/>");
            returnProps.add("</a:prop>");
        
            String xmlResults = getXMLResults(contentsLink, userName, password, transformer, xslBean, returnProps);
        
            // Only output that contains the start-time label is printed; anything else, including
            // an empty string, falls back to the month view.
            if (xmlResults.indexOf(checkForStartTime) != -1)
            {
                // The single-item output passes through findLocalTime with the flag false, while
                // the month view in calendarFolderData passes true.
                xmlResults = findLocalTime(xmlResults, yearMonthText, false, exchangeEditBean);
                
                writer.println(xmlResults);
            }
            else
            {
                // problem with link so show calendar instead
                calendarFolderData(request, response, urlString, userName, password, super.portletLog, exchangeEditBean, chosenDate, yearMonthText, dayInt, monthInt, yearInt, calendarURI, xslBean);
            }
        }
        else
        {
            // Without a link, the month view is built directly from the folder URL and the chosen
            // date.
            calendarFolderData(request, response, urlString, userName, password, super.portletLog, exchangeEditBean, chosenDate, yearMonthText, dayInt, monthInt, yearInt, calendarURI, xslBean);
        }
        
    }
    
    /**
     * Builds the month view of the calendar folder. It passes the chosen date and namespaced field
     * names to calendar.xsl, fetches the folder through getXMLResults, adjusts the result with
     * findLocalTime, and hands it to detailCalendar with the response. Nothing is printed in this
     * method itself.
     */
    private void calendarFolderData(PortletRequest request, PortletResponse response, String urlString, String userName, 
                                    String password, PortletLog portletLog, WpsExchangeEditBean exchangeEditBean, 
                                    String chosenDate, String yearMonthText, int dayInt, int monthInt, int yearInt, 
                                    PortletURI calendarURI, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        // there is nothing to look at, so show the calendar stylesheet
        String runStyleSheet = getXSLDir() + "calendar/calendar.xsl";
 
        Transformer transformer = xslBean.getWmlProcessor(runStyleSheet);
            
        // The year-month text and the chosen date go to the stylesheet; the encChosen* values are
        // the namespaced field names whose posted values doingCalendar reads back on the next
        // request.
        transformer.setParameter("yearMonthText", yearMonthText);
        transformer.setParameter("calendarURI", calendarURI);
        transformer.setParameter("encChosenDate", response.encodeNamespace("chosenDate"));
        transformer.setParameter("chosenDate", new XNumber(dayInt));
        transformer.setParameter("encChosenMonth", response.encodeNamespace("chosenMonth"));
        transformer.setParameter("chosenMonth", new XNumber(monthInt));
        transformer.setParameter("encChosenYear", response.encodeNamespace("chosenYear"));
        transformer.setParameter("chosenYear", new XNumber(yearInt));
                            
        // The start-time label is passed here as well, so both calendar pages show the same
        // localized label.
        String checkForStartTime = super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "startTime", request.getLocale());
                            
        transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
        transformer.setParameter("nlsStartTime", checkForStartTime);
        transformer.setParameter("nlsEndTime", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "endTime", request.getLocale()));
        transformer.setParameter("nlsDuration", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "duration", request.getLocale()));
        transformer.setParameter("nlsActivity", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "activity", request.getLocale()));
        transformer.setParameter("nlsMinutes", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "minutes", request.getLocale()));
        transformer.setParameter("nlsAllDayEvent", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "allDayEvent", request.getLocale()));
        transformer.setParameter("nlsSubject", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "subject", request.getLocale()));
        transformer.setParameter("nlsLocation", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "location", request.getLocale()));
        transformer.setParameter("nlsDate", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "date", request.getLocale()));  
        transformer.setParameter("nlsMonth", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "month", request.getLocale()));
        transformer.setParameter("nlsYear", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "year", request.getLocale()));
        transformer.setParameter("nlsChangeDate", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "changeDate", request.getLocale()));
                            
        // The folder is fetched without a property list, as in the other listing methods.
        String xmlResults = getXMLResults(urlString, userName, password, transformer, xslBean);
            
        // The flag true marks the month-view case for findLocalTime; detailCalendar then receives
        // the result with the response that it renders into.
        xmlResults = findLocalTime(xmlResults, yearMonthText, true, exchangeEditBean);        
                            
        // ok, we got results so give first time around back to user                  
        detailCalendar(xmlResults, yearMonthText, chosenDate, response);
    }
    
    /**
     * Handles one contacts request. It shows a single contact when a link is posted and the
     * rendered output contains the localized last-name label; otherwise it shows the folder
     * listing through contactsFolderData.
     */
    private void doingContacts(PortletRequest request, PortletResponse response, WpsExchangeEditBean exchangeEditBean, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        PortletData portData = request.getData();
        PrintWriter writer = response.getWriter();
        String runStyleSheet = "";
        String serverName = exchangeEditBean.getServerName();
        String userName = exchangeEditBean.getUserName();
        String password = exchangeEditBean.getPassword();

        PortletURI contactsURI = response.createReturnURI();
        
        RunData runData = RunData.from(request);
        String charSet = runData.getCharSet();
        
        // if coming from contact view
        String contentsLink = request.getParameter("contentsLink");
        
        if (contentsLink != null && ! contentsLink.equals(""))
        {
            int lastSlash = contentsLink.lastIndexOf("/");
            if (lastSlash != -1)
                contentsLink = new String(contentsLink.substring(lastSlash + 1));
        }
   
        // lets retrieve folder list
        WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, super.portletLog);
        // Uses the "contacts" key; a null or empty result falls back to the URL built from portlet
        // settings.
        String urlString = wpsEFUtils.findFolder(serverName, userName, userName, password, "contacts");
        
        if (urlString == null || urlString.equals(""))
        {
            // get pim & exchange
            String folderForPim = request.getPortletSettings().getAttribute("folderForPim");
            String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
            
            urlString = protocol + serverName + "/" + folderForExchange + "/" + userName + "/" + folderForPim;
            super.portletLog.info("WpsExchangeWmlController::doingContacts:: couldn't find folder, so using default values for pim: " + urlString);
        }
        
        // Takes the folder title from the last path segment of the folder URL, in the same way as
        // the other handlers.
        String nlsPim = "";
        int lastSlashLoc = urlString.lastIndexOf("/");
        if (lastSlashLoc != -1)
        {
            nlsPim = urlString.substring(lastSlashLoc+1);
        }
   
        // A non-blank link selects the single-contact view stylesheet.
        if (contentsLink != null && ! contentsLink.trim().equals(""))
        {
            // then there is a link to look at
            // use that style sheet
            runStyleSheet = getXSLDir() + "contacts/contactView.xsl";
        
            Transformer transformer = xslBean.getWmlProcessor(runStyleSheet);
        
            // The bare item name is encoded against the contacts folder URL before it is fetched
            // and passed as selectedHref.
            contentsLink = encodeTheSubject(contentsLink, urlString, charSet);
        
            transformer.setParameter("contactsURI", contactsURI);
            transformer.setParameter("selectedHref", contentsLink);
        
            transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
        
            transformer.setParameter("nlsName", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "name", request.getLocale()));
            transformer.setParameter("nlsBusinessPhone", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "businessPhone", request.getLocale()));
            transformer.setParameter("nlsEmail", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "emailAddress", request.getLocale()));
        
            // The localized last-name label is kept as the marker for a successful render; the
            // check below looks for it in the output.
            String checkForLastName = super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "lastName", request.getLocale());
            transformer.setParameter("nlsLastName", checkForLastName);
        
            transformer.setParameter("nlsBusinessPhone", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "businessPhone", request.getLocale()));
            transformer.setParameter("nlsFirstName", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "firstName", request.getLocale()));
            transformer.setParameter("nlsHomePhone", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "homePhone", request.getLocale()));
            transformer.setParameter("nlsMiddleName", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "middleName", request.getLocale()));
            transformer.setParameter("nlsMobilePhone", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "mobilePhone", request.getLocale()));
            transformer.setParameter("nlsPager", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "pager", request.getLocale()));
            transformer.setParameter("nlsFax", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "fax", request.getLocale()));
            transformer.setParameter("nlsJobTitle", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "jobTitle", request.getLocale()));
            transformer.setParameter("nlsCompany", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "companyName", request.getLocale()));
            transformer.setParameter("nlsLongEmailAddress1", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "longEmailAddress1", request.getLocale()));
            transformer.setParameter("nlsLongEmailAddress2", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "longEmailAddress2", request.getLocale()));
            transformer.setParameter("nlsBusinessAddress", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "businessAddress", request.getLocale()));
            transformer.setParameter("nlsHomeAddress", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "homeAddress", request.getLocale()));
            transformer.setParameter("nlsStreet", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "street", request.getLocale()));
            transformer.setParameter("nlsCity", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "city", request.getLocale()));
            transformer.setParameter("nlsState", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "state", request.getLocale()));
            transformer.setParameter("nlsPostalCode", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "postalCode", request.getLocale()));
            transformer.setParameter("nlsCountry", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "country", request.getLocale()));
            transformer.setParameter("nlsDepartment", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "department", request.getLocale()));
            transformer.setParameter("nlsManager", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "manager", request.getLocale()));
            transformer.setParameter("nlsOfficeNum", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "officeNum", request.getLocale()));
            transformer.setParameter("nlsSecretary", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "secretary", request.getLocale()));
            
            // Contact properties fetched for one item; the 29 entries, counting the opening and
            // closing prop elements, match the initial capacity.
            Vector returnProps = new Vector(29, 2);
             
            returnProps.add("<a:prop xmlns:g='urn:schemas:contacts:' xmlns:e='urn:schemas:httpmail:'>");
            returnProps.add("<a:href/>");
            returnProps.add("<g:sn/>");
            returnProps.add("<g:givenName/>");
            returnProps.add("<g:middlename/>");
            returnProps.add("<g:profession/>");
            returnProps.add("<g:o/>");
            returnProps.add("<g:homeStreet/>");
            returnProps.add("<g:homeCity/>");
            returnProps.add("<g:homeState/>");
            returnProps.add("<g:homePostalCode/>");
            returnProps.add("<g:homeCountry/>");
            returnProps.add("<g:street/>");
            returnProps.add("<g:l/>");
            returnProps.add("<g:st/>");
            returnProps.add("<g:postalcode/>");
            returnProps.add("<g:co/>");
            returnProps.add("<g:telephoneNumber/>");
            returnProps.add("<g:homePhone/>");
            returnProps.add("<g:mobile/>");
            returnProps.add("<g:facsimiletelephonenumber/>");
            returnProps.add("<g:pager/>");
            returnProps.add("<g:email1/>");
            returnProps.add("<g:email2/>");
            returnProps.add("<g:department/>");
            returnProps.add("<g:roomnumber/>");
            returnProps.add("<g:manager/>");
            returnProps.add("<g:secretarycn/>");
            returnProps.add("</a:prop>");
            
      
            String xmlResults = getXMLResults(contentsLink, userName, password, transformer, xslBean, returnProps);
        
            // Output without the last-name label, including an empty string, is treated as a
            // failed fetch and replaced by the listing.
            if (xmlResults.indexOf(checkForLastName) != -1)
            {
                writer.println(xmlResults);
            }
            else
            {
                contactsFolderData(request, writer, urlString, userName, password, contactsURI, xslBean);
            }
        }
        else
        {
            contactsFolderData(request, writer, urlString, userName, password, contactsURI, xslBean);
        }
    }
    
    /**
     * Renders the contacts folder listing and prints whatever getXMLResults returns. Unlike the
     * mail listing, it does not check for an empty result.
     */
    private void contactsFolderData(PortletRequest request, PrintWriter writer, String urlString, String userName, 
                                    String password, PortletURI contactsURI, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        // there is nothing to look at, so show that style sheet
        String runStyleSheet = getXSLDir() + "contacts/contacts.xsl";
        
        // The return URI is passed as an object here, as in the calendar pages, while the notes
        // pages pass its string form.
        Transformer transformer = xslBean.getWmlProcessor(runStyleSheet);       
        
        transformer.setParameter("contactsURI", contactsURI);
    
        String nlsPim = "";
        int lastSlashLoc = urlString.lastIndexOf("/");
        if (lastSlashLoc != -1)
        {
            nlsPim = urlString.substring(lastSlashLoc+1);
        }
         
        transformer.setParameter("nlsName", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "name", request.getLocale()));
        transformer.setParameter("nlsBusinessPhone", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "businessPhone", request.getLocale()));
        transformer.setParameter("nlsEmail", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "emailAddress", request.getLocale()));

        // The folder title is decoded before display, as the mail and notes listings do.
        transformer.setParameter("nlsPim", decodeTheSubject(nlsPim, ""));       
                                                
        String xmlResults = getXMLResults(urlString, userName, password, transformer, xslBean);

        // ok, we got results so give first time around back to user                            
        writer.println(xmlResults);    
    }
    
    /**
     * Handles one notes or tasks request; both portlet kinds share this method and the notes
     * stylesheets. Only the folder key differs, chosen from the inherited portlet name. A posted
     * link opens one item, and an empty result or no link shows the listing.
     */
    private void doingNotesOrTask(PortletRequest request, PortletResponse response, WpsExchangeEditBean exchangeEditBean, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        PortletData portData = request.getData();
        PrintWriter writer = response.getWriter();
        String runStyleSheet = "";
        String serverName = exchangeEditBean.getServerName();
        String userName = exchangeEditBean.getUserName();
        String password = exchangeEditBean.getPassword();

        PortletURI notesURI = response.createReturnURI();
        
        RunData runData = RunData.from(request);
        String charSet = runData.getCharSet();
        
        // if coming from note or task view
        String contentsLink = request.getParameter("contentsLink");
        
        if (contentsLink != null && ! contentsLink.equals(""))
        {
            int lastSlash = contentsLink.lastIndexOf("/");
            if (lastSlash != -1)
                contentsLink = new String(contentsLink.substring(lastSlash + 1));
        }
        
        String urlString = "";
                
        // The pim folder setting is read before the lookup because it is needed when the lookup
        // fails.
        String folderForPim = request.getPortletSettings().getAttribute("folderForPim");
        
        WpsExchangeFolderUtils wpsEFUtils = new WpsExchangeFolderUtils(portData, super.portletLog);
           
        // do different lookups for notes and tasks
            
        if (super.nameOfPortlet.equals("Tasks"))
        {
            // The exact name "Tasks" selects the tasks folder key; every other name handled here
            // uses "notes".
            urlString = wpsEFUtils.findFolder(serverName, userName, userName, password, "tasks");
        }
        else
        {
            urlString = wpsEFUtils.findFolder(serverName, userName, userName, password, "notes");
        }
        
        // Fallback URL built from the settings, as in the other handlers, using the pim folder
        // read above.
        if (urlString == null || urlString.equals(""))
        {
            // get exchange part of url
            String folderForExchange = request.getPortletSettings().getAttribute("folderForExchange");
                
            urlString = protocol + serverName + "/" + folderForExchange + "/" + userName + "/" + folderForPim;
            super.portletLog.info("WpsExchangeWmlController::doingNotesOrTask:: couldn't find folder, so using default values for pim: " + urlString);
        }
        else
        {
            // fix folderForPim list
            int slashLoc = urlString.lastIndexOf("/");
            
            if (slashLoc != -1)
            {
                folderForPim = urlString.substring(slashLoc+1);
            }
        }
        
        String nlsPim = "";
        int lastSlashLoc = urlString.lastIndexOf("/");
        if (lastSlashLoc != -1)
        {
            nlsPim = urlString.substring(lastSlashLoc+1);
        }
            
        if (contentsLink != null && ! contentsLink.trim().equals(""))
        {
            // there is something to look at...so use that style sheet
            
            contentsLink = encodeTheSubject(contentsLink, urlString, charSet);
            // Tasks and notes items are both rendered with the note view stylesheet.
            runStyleSheet = getXSLDir() + "notes/noteView.xsl";
        
            Transformer transformer = xslBean.getWmlProcessor(runStyleSheet);
        
            // pass localized labels to the stylesheet
            transformer.setParameter("notesURI", notesURI.toString());
            // The encoded item name is passed as selectedHref so the view can link to the same
            // item.
            transformer.setParameter("selectedHref", contentsLink);
            transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
            transformer.setParameter("nlsSubject", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "subject", request.getLocale()));
        
            // Note properties fetched for one item; the 6 entries, counting the opening and
            // closing prop elements, match the initial capacity.
            Vector returnProps = new Vector(6, 2);
             
            returnProps.add("<a:prop xmlns:e='urn:schemas:httpmail:'>");
            returnProps.add("<a:href/>");
            returnProps.add("<a:displayname/>");
            returnProps.add("<e:htmldescription/>");
            returnProps.add("<e:textdescription/>");
            returnProps.add("</a:prop>");

        
            String xmlResults = getXMLResults(contentsLink, userName, password, transformer, xslBean, returnProps);
         
            // Unlike calendar and contacts, no label marker is checked here; any non-empty output
            // counts as success.
            if (xmlResults.length() > 0)
            {
                writer.println(xmlResults);
            }
            else
            {
                notesFolderData(request, writer, urlString, userName, password, notesURI, xslBean);
            }
        }
        else
        {
            notesFolderData(request, writer, urlString, userName, password, notesURI, xslBean);
        }
    }    
    
    /**
     * Renders the notes or tasks folder listing with notes.xsl, using the folder's last path
     * segment as the title, and prints the result without checking whether it is empty.
     */
    private void notesFolderData(PortletRequest request, PrintWriter writer, String urlString, String userName, 
                                 String password, PortletURI notesURI, WpsExchangeXslBean xslBean) throws PortletException, IOException
    {
        String runStyleSheet = getXSLDir() + "notes/notes.xsl";
        
        Transformer transformer = xslBean.getWmlProcessor(runStyleSheet);    
        
        // The stylesheet receives the return URI as a string rather than as the URI object.
        transformer.setParameter("notesURI", notesURI.toString());
    
        // folder name, shown as the title
        String nlsPim = "";
        int lastSlashLoc = urlString.lastIndexOf("/");
        if (lastSlashLoc != -1)
        {
            nlsPim = urlString.substring(lastSlashLoc+1);
        }
        
        transformer.setParameter("nlsCancel", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "cancel", request.getLocale()));
        transformer.setParameter("nlsSubject", super.context.getText("com.ibm.wps.portlets.exchange2000.exchange2000", "subject", request.getLocale()));
        transformer.setParameter("nlsPim", decodeTheSubject(nlsPim, ""));     
                       
    
        // The listing is fetched without a property list, like the other folder listings in this
        // class.
        String xmlResults = getXMLResults(urlString, userName, password, transformer, xslBean);              
        
        writer.println(xmlResults);  
    }
}
