/*
 * Renders the HTML edit and help views of the feed portlet and turns the edit form's submission
 * into stored portlet data. init sets the inherited markup to "html", runs the base
 * initialization, then reads the help page path and base directory from init parameters. doHelp
 * uses those two values to include the help page. doEdit draws a form with one checkbox per usable
 * feed and a headline-count selector, and posts a "save" action. doActionEvent replaces all stored
 * data with the submitted ItemCount and one "OCSFeed.<title>" key per chosen topic. doEdit reads
 * those same keys back to pre-check boxes and preselect the count.
 */
package com.ibm.wps.portlets.ocs;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class WpsOCSHTMLController extends WpsOCSBaseController 
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
   /**
    * Help page path relative to helpBase, taken from the help.jsp init parameter; null when the
    * parameter is absent.
    */
   private String helpFile = null;
   /**
    * Directory prefix for helpFile, taken from the help.base init parameter; once init has run, it
    * ends in a slash or backslash whenever it is set.
    */
   private String helpBase = null;
   
   public WpsOCSHTMLController()
   {
      super();
   }
    
   
   public void init(PortletConfig portletConfig) throws UnavailableException
   {
      // Set before delegating so the value is already in place while the base init runs.
      super.markup = "html";
      super.init(portletConfig);
      helpFile = ((ServletConfig)getPortletConfig()).getInitParameter("help.jsp");
      helpBase = ((ServletConfig)getPortletConfig()).getInitParameter("help.base");
      if (helpBase != null)
      {
         // Adds a separator so that plain concatenation with helpFile forms a path: base docs and
         // file intro.jsp give docs/intro.jsp, while docs/ or docs\ are left unchanged.
         if ( (!helpBase.endsWith("/")) && (!helpBase.endsWith("\\")) )
         {
            helpBase = helpBase + "/";
         }         
      }
   }


   public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException
   {
      // Both values are needed to build the include path; if either is missing, a plain text
      // notice is written instead.
      if (helpBase == null || helpFile == null)
         response.getWriter().println("Help file not specified in config.");
      else
         getPortletConfig().getContext().include(helpBase + helpFile, request, response);
   }
   
   /**
    * Process an action event.
    */
   public void doActionEvent(ActionEvent event) throws PortletException
   {
      logMessage("doActionEvent", " Called");
      event.getAction();

      // Get request, session, and data objects.
      PortletRequest   request = event.getRequest();
      request.getPortletSession();
      PortletData      data    = request.getData();
	  // Clearing first is what removes topics the user unchecked, because unchecked boxes send no
	  // parameter; afterwards the stored data holds only what this submission carried.
	  data.removeAllAttributes();
      // ItemCount is kept only when it was submitted; otherwise it stays cleared and doEdit marks
      // no option as selected.
      if (null != request.getParameter("ItemCount"))
          data.setAttribute("ItemCount",request.getParameter("ItemCount"));
      logMessage("doActionEvent"," ItemCount="+request.getParameter("ItemCount"));
	  String[] pvalues = request.getParameterValues("SelectedTopics");
	  if (null != pvalues)
	  {
	     for (int i=0;i<pvalues.length;i++)
	  	 {
			 // Each chosen topic becomes a key with an empty value, and only the key's presence
			 // matters. For example, choosing News and Sports stores OCSFeed.News and
			 // OCSFeed.Sports.
			 data.setAttribute("OCSFeed."+pvalues[i],"");
			 logMessage("doActionEvent"," Feed selected: "+pvalues[i]);
		 }
	  }
	  // A store failure is logged rather than rethrown, so the action event finishes without
	  // signalling an error.
	  try { data.store(); } catch (IOException ioe){ getPortletLog().error("WpsOCSHTMLController: doActionEvent: error during data store ", ioe); };
   }

   public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException
   {
      // some initialization before getting Localized Messages
      if (feeds != null) 
      {
          // feeds have already been parsed, we are in real edit mode
      } else 
      {
          // feeds have not been initialized yet
          feeds = new WpsOCSFeedsContainer();
          // also parse file, just to render the heading correct on first display
          parseOCSFile(contentURL, stylesheetURL, request, response);
      }
      logMessage("doEdit"," Called");
      getPortletConfig().getContext();
      request.getLocale();
      String resourceBundle = "OCSPortlet.custom";
      
      // Create writer
      PrintWriter pw = response.getWriter();

      // Create action for target URL
      PortletURI   targetURI = response.createReturnURI();
      // The form posts to a return URI carrying this action, so submitting raises an action event
      // named save.
      DefaultPortletAction action = new DefaultPortletAction("save");
      targetURI.addAction(action);

      // Display configuration editor
      pw.println("<FORM method=\"POST\" action=\"" + targetURI + "\">");
      pw.println("<TABLE class =\"wpsConfigureBack\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" width=\"100%\">");
      pw.println("<TR class=\"wpsEditHead\">");
      pw.println("<TD class=\"wpsEditHead\">" + this.getMessage("customize",request.getLocale()) + ": " + escapeHtml(feeds.getTitle()) + "</TD>");
      pw.println("</TR>");     
      pw.println("<TR>");
      pw.println("<TD>&nbsp;&nbsp;</TD>"); 
      pw.println("</TR>");

      // Select the topics  
      pw.println("<TR>");
      pw.println("<TD class=\"wpsEditSmText\"><BR>");
      pw.println(this.getMessage("selectTopics",request.getLocale()) + "<BR>");
      pw.println("<BR>");
      pw.println("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      Iterator it = feeds.iterator();
      WpsOCSFeedItem currentFI = null;
      while (it.hasNext())
      {
         currentFI = (WpsOCSFeedItem)it.next();
         String url   = currentFI.getContentURL();
         String style = currentFI.getStylesheetURL();
         String title = currentFI.getTitle();
         // Feeds missing a content URL, a stylesheet or a title are not offered for selection.
         if ((url != null) && (style != null) && (title != null))
         {
             pw.println("<TR>" );
             pw.println("<TD>&nbsp;&nbsp;</TD>");
             pw.println("<TD align=\"right\" width=\"5%\">");
             // A box is checked when the stored data holds the OCSFeed. key for this title,
             // matching the keys doActionEvent writes.
             String checked = (String)request.getData().getAttribute("OCSFeed."+title)==null ? "" : "checked";
             // The name is namespaced so the parameter reaches this portlet as SelectedTopics. The
             // value is the escaped title, which the browser unescapes before sending, so the
             // stored key uses the raw title.
             pw.println("<INPUT name=\"" + response.encodeNamespace("SelectedTopics") + "\" type=\"checkbox\" value=\"" + escapeHtml(title) + "\" " + checked + ">");
             pw.println("</TD>");
             pw.println("<TD  nowrap class=\"wpsEditText\">" +  escapeHtml(title) + "&nbsp;&nbsp;</TD>");
             pw.println("<TD width=\"80%\">&nbsp;</TD>");
             pw.println("</TR>");
         }
      }

      // number of headlines selector
      pw.println("<TR>" );
      pw.println("<TD colspan=\"4\">&nbsp;&nbsp;</</TD>");
      pw.println("</TR>");
      pw.println("<TR>" );
      pw.println("<TD  nowrap class=\"wpsEditText\" colspan=\"3\">" + this.getMessage("headlines",request.getLocale()) + ":");
      pw.println("<SELECT class=\"wpsEditField\" name=\"" + response.encodeNamespace("ItemCount") + "\">");
      String hl = (String)request.getData().getAttribute("ItemCount");
      // Options run from 1 to maxItem inclusive. With maxItem 3 and a stored ItemCount of 2, only
      // the second option is marked selected; with no stored count, none are.
      for (int i=1;i<=maxItem;i++)
      {
          if ((null != hl)&&(i==Integer.parseInt(hl)))
              pw.println("<OPTION class=\"wpsEditField\" selected value=\""+Integer.toString(i)+"\">"+Integer.toString(i)+"</OPTION>");
          else
              pw.println("<OPTION class=\"wpsEditField\" value=\""+Integer.toString(i)+"\">"+Integer.toString(i)+"</OPTION>");
      }; 
      pw.println("</SELECT>");
      pw.println("</TD>");
      pw.println("<TD width=\"80%\">&nbsp;</TD>");
      pw.println("</TR>");
      
      // Save and cancel buttons
      pw.println("<TR>"); 
      pw.println("<TD colspan=\"4\">&nbsp;&nbsp;</</TD>"); 
      pw.println("</TR>");
      pw.println("<TR>");
      pw.println("<TD align=\"center\" colspan=\"3\" nowrap>");
      pw.println("<INPUT class=\"wpsButtonText\" type=\"submit\" value=\"" + this.getMessage("save",request.getLocale()) + "\">");
      // Cancel navigates to a return URI that has no action attached, so no action event fires and
      // the stored data stays as it was.
      PortletURI cURI = response.createReturnURI();
      pw.println("<INPUT class=\"wpsButtonText\" type=\"button\" value=\"" + this.getMessage("cancel",request.getLocale()) + "\" onClick=\"window.location.href='" + cURI + "'\">");
      pw.println("</TD>");
      pw.println("<TD width=\"80%\">&nbsp;</TD>");
      pw.println("</TR>");
      pw.println("</TABLE>");
      pw.println("</TD>");
      pw.println("</TR>");
      pw.println("<TR>");
      pw.println("<TD>&nbsp;&nbsp;</TD>");
      pw.println("</TR>");    
      
      // Close out table
      pw.println("</TABLE>");
      pw.println("</FORM>");
   }
   
   /**
    * Escapes the five HTML-special characters, and null is returned as null. For example, A&B <x>
    * becomes A&amp;B &lt;x&gt;.
    */
   private static String escapeHtml(String text)
   {
      if (text == null)
         return null;
      StringBuffer sb = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         switch (c)
         {
            case '<':  sb.append("&lt;");   break;
            case '>':  sb.append("&gt;");   break;
            case '&':  sb.append("&amp;");  break;
            case '"':  sb.append("&quot;"); break;
            // Single quotes are encoded too, so the result fits inside attributes quoted either
            // way.
            case '\'': sb.append("&#39;");  break;
            default:   sb.append(c);
         }
      }
      return sb.toString();
   }

   public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException 
   {
      // Configure mode writes no output; it only logs a line when info logging is enabled.
      if( getPortletLog().isInfoEnabled() )
         getPortletLog().info("new Portlet API: configure mode");
   }

}
