/*
 * Renders the HTML edit and help views of a news-feed portlet and saves the user's feed choices.
 * init reads the JSP paths and the source-list URL once and fails if any is missing. doEdit
 * branches on request parameters: it either includes a JSP or writes a form directly. Custom
 * searches follow a fixed order across requests: storeCustomInfo saves scratch custom_* attributes
 * in PortletData, createCustomBean reads them back, and parseCustomUrl turns the bean into a query
 * URL. Forms post to the "save" action, which doActionEvent turns into customtopic.* and topic.*
 * attributes before the next render.
 */
package com.ibm.wps.portlets.moreover;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class WpsMoreoverHTMLController extends WpsMoreoverBaseController {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-B88, " +
      "(C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

   /**
    * JSP file names, each resolved by prefixing JSPBase; all are required by init.
    */
   protected String editJSP = null;
   protected String createJSP = null;
   protected String editCustomJSP = null;
   protected String editCategoryJSP = null;
   protected String JSPBase = null;
   protected String helpJSP = null;
   /**
    * Page that fillSourceList scrapes for the names of selectable news sources.
    */
   protected String sourceListUrl = null;
   /**
    * Built lazily on first use and then shared by every later request to this portlet instance, so
    * it keeps the sort order of the locale that first filled it.
    */
   protected SortedSet sourceList = null;

   /**
    * Initialize the Portlet
    * @param conf  Configuration
    * @throws UnavailableException
    */
   public void init(PortletConfig conf) throws UnavailableException {
      // Assigned before super.init so the value is already in place while the base initialization
      // runs.
      markup = "html";
      super.init(conf);
      // The portlet config is cast to ServletConfig to read init parameters, so the container's
      // config object must implement that interface.
      stylesheetUrl = ((ServletConfig)conf).getInitParameter("html.stylesheet.url");
      editJSP = ((ServletConfig)conf).getInitParameter("edit.jsp");
      editCustomJSP = ((ServletConfig)conf).getInitParameter("edit.custom.jsp");
      createJSP = ((ServletConfig)conf).getInitParameter("create.custom.jsp");
      editCategoryJSP = ((ServletConfig)conf).getInitParameter("edit.category.jsp");
      JSPBase = ((ServletConfig)conf).getInitParameter("jsp.base");
      helpJSP = ((ServletConfig)conf).getInitParameter("help.jsp");
      sourceListUrl = ((ServletConfig)conf).getInitParameter("source.list.url");

      // A missing stylesheet URL is treated the same as a missing JSP: the portlet is made
      // unavailable instead of failing later at render time.
      if (editJSP == null ||
          editCategoryJSP == null ||
          helpJSP == null ||
          createJSP == null ||
          null == editCustomJSP ||
          null == stylesheetUrl ||
          JSPBase == null ||
          null == sourceListUrl) {
         logMessage("init", "one of init Parameters missing.");
         throw new UnavailableException("Init Parameters missing");
      }

      // make sure we end JSPBase with / or \
      if (!JSPBase.endsWith("/") && !JSPBase.endsWith("\\")) {
         JSPBase += "/";
      }
   }

   protected void fillSourceList(PortletRequest request, PortletResponse response) throws PortletException {
      // The collator orders names by the request locale, and the TreeSet drops any name the
      // collator treats as equal to one already present.
      sourceList = new TreeSet(Collator.getInstance(request.getLocale()));

      BufferedReader rd = null;
      try {
         // Any failure opening the stream becomes a PortletException, so callers see a single
         // exception type.
         rd = new BufferedReader(new InputStreamReader(getInputStream(sourceListUrl, request, response)));
      } catch (Exception e) {
         throw new PortletException("Error getting source list reader!" + e);
      }

      String line = null;
      boolean start = false;
      try {
         // Skips everything up to the header line containing "Source name". If the stream ends
         // first, readLine returns null and the indexOf call throws, which the catch below reports
         // as a PortletException.
         while (!start) {
            line = rd.readLine();
            if (line.indexOf("Source name") > -1) {
               start = true;
            }
         }

         while (line != null) {
            // Upper-casing makes tag matching case-insensitive, so the stored source names are
            // upper case too.
            line = line.toUpperCase();
            // Only plain entries end with <BR>; lines holding an anchor are skipped. Example:
            // "<br>Daily News<br>" becomes "<BR>DAILY NEWS<BR>", startindex 4, endindex 14, and
            // "DAILY NEWS" is added.
            if (line.indexOf("<BR>") != -1 && line.indexOf("<A ") == -1) {
               int startindex = 0;
               if (line.startsWith("<BR>")) {
                  startindex += 4;
               }
               // "ABC<BR>" gives startindex 0 and endindex 3, adding "ABC". "<BR><BR>" gives 4 and
               // 4, and "<BR>X" gives -1; both are skipped by the check below.
               int endindex = line.indexOf("<BR>", startindex);
               if (startindex < endindex) {
                  sourceList.add(line.substring(startindex, endindex));
               }
            }
            line = rd.readLine();
         }
      } catch (Exception e) {
         throw new PortletException("Error reading source list!" + e);
      }
   }

   /**
    * Present edit screen 
    * @param  rreq  The Portlet's Request
    * @param  rres  The Portlet's Response
    * @exception PortletException
    */
   public void doEdit(PortletRequest rreq, PortletResponse rres) throws PortletException, IOException {
      Locale loc = rreq.getLocale();
      PrintWriter wt = rres.getWriter();
      WpsMoreoverNlsBean nb = WpsMoreoverNlsBean.getInstance();

      String encoding = rres.getCharacterEncoding();

      // Render Topics for Edit
      if (!catalogSuccess) {
         catalog = new WpsMoreoverCatalog(rreq.getLocale());
         parseCatalog(catalogUrl, catalog, rreq, rres, 2);
         if (!catalogSuccess) {
            wt.println("<p>" + nb.getMessage("MoreoverNoCategoryAvailable", loc) + "</p>");
            wt.flush();
         }
      }

      // Feed ids are loaded in the same retry-until-success way as the catalog.
      if (!feedIdsSuccess) {
         feedIdsCategory = parseFeedIds(feedIds, rreq, rres, 2);
         if (!feedIdsSuccess) {
            wt.println("<p>" + nb.getMessage("MoreoverNoFeedIdsAvailable", loc) + "</p>");
            wt.flush();
         }
      }

      // The branches below are tested in a fixed order and only the first match renders: category,
      // searchtype, create, save/cancel, cus_topic, then the default edit page.
      String requestCategory = rreq.getParameter("category");
      String searchtype = rreq.getParameter("searchtype");

      if (requestCategory != null) {
         // we received a click. The user selects one of the categories
         // (or custom category). Store category name in the edit bean
         WpsMoreoverEditBean editBean = createEditBean(rreq, rres);
         editBean.setCurrentCategory(requestCategory);

         String edit = editCategoryJSP;

         // Matching ignores case, so any spelling of "custom category" leads to the custom-topic
         // editor instead of the category topic list.
         if (requestCategory.equalsIgnoreCase("custom category")) {
            edit = editCustomJSP;
         }
         getPortletConfig().getContext().include(JSPBase + edit, rreq, rres);
      } else if (searchtype != null) {         
         //Search type is not null, so we need to show a custom url
         storeCustomInfo(rreq);

         WpsMoreoverCustomBean cusBean = createCustomBean(rreq, rres);
         String cusUrl = parseCustomUrl(cusBean, encoding);
         String url = cusUrl;
         
         PortletURI newuri = rres.createURI();

         // cancelUri is taken before the action is added, so it renders the portlet without
         // triggering the "save" action that newuri carries.
         String cancelUri = newuri.toString();
         newuri.addAction(new DefaultPortletAction("save"));
         
         // URLs longer than 256 characters are not previewed or saved. Only an OK button is shown,
         // and it returns to the create form through the "create" parameter.
         if ( url.length() > 256 ) {
            PrintWriter out = rres.getWriter();
            out.println("<p class=\"wpsEditText\">" + nb.getMessage("MoreoverURLTooLong", loc) + "</p>");
            out.println("<FORM class=\"wpsEditBack\" method=\"post\" action=\"" + newuri.toString() + "\">");
            out.println("<div align=\"center\">");
            out.println("<INPUT class=\"wpsButtonText\" type=\"button\" value=\"" + nb.getMessage("MoreoverOKButton", loc) + "\" onClick=\"window.location.href='" + cancelUri + "?&" + rres.encodeNamespace("create") + "=Create'\">");
            out.println("</div>");
            out.println("</FORM>");
            out.flush();
         } else {
            
            logMessage("doEdit", "Custom URL: " + cusUrl);
                  
            // Values are XPath expressions for the stylesheet. Strings go through xpathLiteral and
            // booleans are written as true() or false(), so a missing logo becomes the literal
            // 'unknown'.
            Map parameters = new Hashtable();
            String topicname = cusBean.getTitle();
            String logourl = cusBean.getLogoUrl();
            if (logourl != null && logourl.trim().length() > 0) {
               parameters.put("logoUrl", xpathLiteral(logourl));
            } else {
               parameters.put("logoUrl", "'unknown'");
            }
            parameters.put("isFirst", "true()");
            parameters.put("title", xpathLiteral(topicname));
            parameters.put("itemdisplayed", "20");
            // doActionEvent stores showSrc as "y" only when the checkbox was sent, so its presence
            // alone means true.
            if(null != (String)rreq.getData().getAttribute("showSrc")){
              parameters.put("showSrc", "true()");
            } else {
              parameters.put("showSrc", "false()");
            }               
   
            doTransform(url, stylesheetUrl, parameters, rreq, rres, false, true, 3);   
          
            // After the preview, the verify form carries the URL, logo and title as URL-encoded
            // hidden fields. The save_cusurl branch of doActionEvent decodes them with the request
            // encoding.
            wt.println("<p class=\"wpsEditText\">" + nb.getMessage("MoreoverVerify", loc) + "</p>");
            wt.println("<FORM class=\"wpsEditBack\" method=\"post\" action=\"" + (newuri.toString()) + "\">");
            wt.println("<INPUT TYPE=\"hidden\" name=\"" + rres.encodeNamespace("cusurl") + "\" value=\"" + WpsURLEncoder.encode(cusUrl, encoding) + "\">");
            wt.println("<INPUT TYPE=\"hidden\" name=\"" + rres.encodeNamespace("logourl") + "\" value=\"" + WpsURLEncoder.encode(logourl, encoding) + "\">");
            wt.println("<INPUT TYPE=\"hidden\" name=\"" + rres.encodeNamespace("topicname") + "\" value=\"" + WpsURLEncoder.encode(topicname, encoding) + "\">");
            wt.println("<div align=\"left\">");
            wt.println("<INPUT class=\"wpsButtonText\" TYPE=\"submit\" name=\"" + rres.encodeNamespace("save_cusurl") + "\" value=\"" + nb.getMessage("MoreoverSaveButton", loc) + "\">");
            wt.println("<INPUT  class=\"wpsButtonText\" type=\"button\" value=\"" + nb.getMessage("MoreoverCancelButton", loc) + "\" onClick=\"window.location.href='" + cancelUri + "?&" + rres.encodeNamespace("create") + "=Create'\">");
            wt.println("</div>");
            wt.println("</FORM>");
            wt.flush();
         }
      } else if (rreq.getParameter("create") != null) {
         createEditBean(rreq, rres);
         logMessage("doEdit", "Storing custom info!");
         createCustomBean(rreq, rres);
         getPortletConfig().getContext().include(JSPBase + createJSP,rreq, rres);
      } else if (rreq.getParameter("save_cusurl") != null ||
                 rreq.getParameter("custom_cancel") != null ||
                 rreq.getParameter("save_topic") != null) {
         clearCustomInfo(rreq);
         WpsMoreoverEditBean editBean = createEditBean(rreq, rres);
         editBean.setCurrentCategory("Custom Category");
         getPortletConfig().getContext().include(JSPBase + editCustomJSP, rreq, rres);
      } else if (rreq.getParameter("cus_topic") != null) {
         // The topic name and logo come straight from the request. They are HTML-escaped where
         // shown as text or field values, and the name is URL-encoded in the hidden field that
         // doActionEvent decodes.
         String cusTopic = rreq.getParameter("cus_topic");
         String cusLogo = rreq.getParameter("cus_logo");
         PortletURI newuri = rres.createURI();
         String cancelUri = newuri.toString();
         newuri.addAction(new DefaultPortletAction("save"));

         wt.println("<p class=\"wpsEditHead\">" + nb.getMessage("MoreoverCustomTopic", loc) + " " + escapeHtml(cusTopic) + "</p>");
         wt.println("<FORM class=\"wpsEditBack\" method=\"post\" action=\"" + (newuri.toString()) + "\">");
         // Rename is preselected. Delete ignores the new name and logo fields.
         wt.println("<INPUT type=\"radio\" name=\"" + rres.encodeNamespace("edit_action") + "\" value=\"delete\">" + nb.getMessage("MoreoverDelete", loc) + "<br>");
         wt.println("<INPUT type=\"radio\" name=\"" + rres.encodeNamespace("edit_action") + "\" value=\"rename\" checked>" + nb.getMessage("MoreoverRename", loc) + "<br>");

         wt.println("<TABLE><TR><TD width ='5%'></TD><TD>" + nb.getMessage("MoreoverNewName", loc) + "</TD><TD><INPUT type=\"text\" name=\"" + rres.encodeNamespace("newname") + "\" value=\"" + escapeHtml(cusTopic) + "\"></TD></TR>");
         wt.println("<TR><TD></TD><TD>" + nb.getMessage("MoreoverNewLogo", loc) + "</TD><TD><INPUT type=\"text\" name=\"" +rres.encodeNamespace("logourl") + "\" value=\"" + escapeHtml(cusLogo) + "\"></TD></TR></TABLE><br><br>");

         wt.println("<INPUT TYPE=\"hidden\" name=\"" + rres.encodeNamespace("topicname") + "\" value=\"" + WpsURLEncoder.encode(cusTopic, encoding) + "\">");

         wt.println("<div align=\"left\">");
         wt.println("<INPUT  class=\"wpsButtonText\" TYPE=\"submit\" name=\"" + rres.encodeNamespace("save_topic") + "\" value=\"" + nb.getMessage("MoreoverSaveButton", loc) + "\">");
         wt.println("<INPUT  class=\"wpsButtonText\" type=\"button\" value=\"" + nb.getMessage("MoreoverCancelButton", loc) + "\" onClick=\"window.location.href='" + cancelUri + "?&" + rres.encodeNamespace("custom_cancel") + "=Cancel'\">");
         wt.println("</div>");
         wt.println("</FORM>");
         wt.flush();
      } else {  // no search , no selected
         createEditBean(rreq, rres);
         getPortletConfig().getContext().include(JSPBase + editJSP, rreq, rres);
      }
   }

   // escapes request text that is written back into the page
   private static String escapeHtml(String value) {
      // String.valueOf turns null into the text "null". Example: a<b "c" becomes a&lt;b
      // &quot;c&quot;.
      String text = String.valueOf(value);
      StringBuffer escaped = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         switch (c) {
            case '&': escaped.append("&amp;"); break;
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '"': escaped.append("&quot;"); break;
            case '\'': escaped.append("&#39;"); break;
            default: escaped.append(c);
         }
      }
      return escaped.toString();
   }

   protected void storeCustomInfo(PortletRequest rreq) throws AccessDeniedException {
      Locale loc = rreq.getLocale();
      WpsMoreoverNlsBean nb = WpsMoreoverNlsBean.getInstance();
      PortletData data = rreq.getData();
      String s = null;
      s = rreq.getParameter("topicname");
      // A missing or blank topic name is replaced by the localized default, so custom_topicname is
      // never empty.
      if ( s != null ) { s = s.trim(); }else{ s = ""; }
      if ( s.length() == 0 ) { s = nb.getMessage("MoreoverDefaultTopic", loc); }
      data.setAttribute("custom_topicname", s);

      s = rreq.getParameter("logourl");
      // A missing logo URL is stored as an empty string rather than left unset.
      if ( s != null ) { s = s.trim(); }else{ s = ""; }
      data.setAttribute("custom_logourl", s);

      logMessage("storeCusInfo", "logourl: " + rreq.getParameter("logourl"));
      // These three values are stored as received, so they may be null when a field was not sent.
      data.setAttribute("custom_searchtype", rreq.getParameter("searchtype"));
      data.setAttribute("custom_words", rreq.getParameter("words"));
      data.setAttribute("custom_notwords", rreq.getParameter("notwords"));

      // Multi-selected values are joined with "|", for example {"a","b"} gives "a|b", and no
      // selection gives "". createCustomBean splits on the same character, so a value that itself
      // contains "|" comes back as several entries.
      StringBuffer buf = new StringBuffer();           
      String[] topics = rreq.getParameterValues("topics");          
      if (topics != null && topics.length > 0) {
         for (int i = 0; i < topics.length; i++) {
            if (i > 0) {
               buf.append("|");
            }
            buf.append(topics[i]);
         }
      }
      data.setAttribute("custom_topics", buf.toString());

      // The buffer is emptied so the sources are not appended to the topics string.
      buf.delete(0, buf.length());
      String[] sources = rreq.getParameterValues("sources");
      if (sources != null && sources.length > 0) {
         for (int i = 0; i < sources.length; i++) {
            if (i > 0) {
               buf.append("|");
            }
            buf.append(sources[i]);
         }
      }      
      data.setAttribute("custom_sources", buf.toString());

      // A store failure is only logged, so the render continues even if the values were not
      // persisted.
      try {
         data.store();
      } catch (IOException e) {
         getPortletLog().error("WpsMoreoverHTMLController: storeCustomInfo: error during data store ", e);
      }
   }

   /**
    * Removes exactly the seven scratch keys that storeCustomInfo writes.
    */
   protected void clearCustomInfo(PortletRequest rreq) throws AccessDeniedException {
      PortletData data = rreq.getData();
      data.removeAttribute("custom_topicname");
      data.removeAttribute("custom_logourl");
      data.removeAttribute("custom_searchtype");
      data.removeAttribute("custom_words");
      data.removeAttribute("custom_notwords");
      data.removeAttribute("custom_topics");
      data.removeAttribute("custom_sources");
 
      try {
         data.store();
      } catch (IOException e) {
         getPortletLog().error("WpsMoreoverHTMLController: doActionEvent: error during data store ", e);
      }
   }

/**
 * Set atributes in a WpsMoreoverCustomBean instance for the edit
 * jsp page using the portlet request and its portlet data
 * @param rreq the portlet request
 * @param rres the portlet response
 * @return the custom edit jsp bean
 * @throws PortletException
 */
   protected WpsMoreoverCustomBean createCustomBean(PortletRequest rreq, PortletResponse rres) throws PortletException {
      logMessage("fillCustomBean", "is called");

      Locale loc = rreq.getLocale();
      WpsMoreoverNlsBean nb = WpsMoreoverNlsBean.getInstance();
      WpsMoreoverCustomBean customBean = new WpsMoreoverCustomBean();
      // The bean is published as request attribute "customBean" before it is filled, so included
      // JSPs can read it by that name.
      rreq.setAttribute("customBean", customBean);

      PortletData data = rreq.getData();

      String topicName = (String) data.getAttribute("custom_topicname");
      topicName = (topicName == null ? nb.getMessage("MoreoverDefaultTopic", loc) : topicName);
      customBean.setTitle(topicName);
      logMessage("createCustomBean, used in test", "setTitle='" + topicName + "'");
      customBean.setLogoUrl((String) data.getAttribute("custom_logourl"));
      logMessage("createCusBean", "logourl: " + customBean.getLogoUrl());

      // Full-text mode is on only when the stored search type is "fulltext" in any case. A null or
      // other value gives keyword mode.
      boolean fullText = false;
      if("fulltext".equalsIgnoreCase((String)data.getAttribute("custom_searchtype")))
        fullText = true;
      customBean.setFullText(fullText);

      String temp = null;
      String words = (String) data.getAttribute("custom_words");
      String notWords = (String) data.getAttribute("custom_notwords");
      if (words != null) {
         customBean.setWords(words);
      }
      if (notWords != null) {
        customBean.setNotWords(notWords);
      }

      String topicDataString = (String) data.getAttribute("custom_topics");
      if (topicDataString != null && topicDataString.length() > 0) {
         // StringTokenizer skips empty tokens, so "a||b" yields only "a" and "b".
         StringTokenizer tz = new StringTokenizer(topicDataString, "|");
         while (tz.hasMoreTokens()) {
            customBean.addTopic(tz.nextToken());
         }
      }
                    
      temp = (String) data.getAttribute("custom_sources");
      if (temp != null && temp.length() > 0) {
        StringTokenizer tz = new StringTokenizer(temp, "|");
        while(tz.hasMoreTokens()){
          customBean.addSource(tz.nextToken());
        }
      }
      
      // The source list is scraped once per portlet instance, using the locale of the request that
      // first needs it.
      if (sourceList == null) {
         fillSourceList(rreq, rres);
      }
      customBean.setSourceList(sourceList);

      return customBean;
   }

   /**
    * Assembles the query from the bean. Keyword mode example: words "x|y,z", not-words "w", topic
    * T, source S gives "...&k=x|y&k=z&k=!w&c=T&s=S&o=xml". Full-text example: words "a|b,c" gives
    * &query=(("a"OR"b")AND("c")), and not-words are appended as NOT(...) right after it.
    */
   protected String parseCustomUrl(WpsMoreoverCustomBean cbean, String enc){
     StringBuffer urlB = new StringBuffer("http://p.moreover.com/cgi-local/page?");

     boolean fullText = cbean.getFullText();
     String words = cbean.getWords();
     String notwords = cbean.getNotWords();
     boolean qAdded = false;

     // qAdded makes "&query=" appear once even when both words and not-words are present in
     // full-text mode.
     if(null != words && !words.trim().equalsIgnoreCase("")){
       if(fullText){
         urlB.append("&query=");
         qAdded = true;
       }
       urlB.append(parseWords(words, fullText, false, enc));       
     }
     if(null != notwords && !notwords.trim().equalsIgnoreCase("")){
       if(fullText && !qAdded){
         urlB.append("&query=");
       }
       urlB.append(parseWords(notwords, fullText, true, enc));
     }
     // Each topic and source is URL-encoded on its own, while the "|" separators stay literal.
     Iterator it = cbean.topicIterator();
     if(it.hasNext()){
       urlB.append("&c=" + WpsURLEncoder.encode((String)it.next(), enc));
       while(it.hasNext()){
         urlB.append("|" + WpsURLEncoder.encode((String)it.next(), enc));
       }
     }
     it = cbean.sourceIterator();
     if(it.hasNext()){
       urlB.append("&s=" + WpsURLEncoder.encode((String)it.next(), enc));
       while(it.hasNext()){
         urlB.append("|" + WpsURLEncoder.encode((String)it.next(), enc));
       }
     }
     
     urlB.append("&o=xml");
     return urlB.toString();
   }

   /**
    * Commas separate AND groups. In full-text mode the groups are joined with AND inside
    * parentheses, prefixed by NOT for excluded words.
    */
   protected String parseWords(String words, boolean fullText, boolean not, String enc){
     StringBuffer wordsB = new StringBuffer();
     StringTokenizer st = new StringTokenizer(words, ",");

     if(fullText){
       if(not){
         wordsB.append("NOT");
       }
       wordsB.append("(");
     }

     boolean first = true;
     while(st.hasMoreTokens()){
       String word = st.nextToken();
       if(!first && fullText)
         wordsB.append("AND");
       // In keyword mode with negation, only the first comma group is used: "w|v,u" yields
       // "&k=!w&k=!v" and "u" is dropped.
       if(!first && !fullText && not)
         break;
       wordsB.append(parseWord(word, fullText, not, enc));
       first = false;
     }
     if(fullText)
       wordsB.append(")");

     return wordsB.toString();
   }

   /**
    * Within a group, "|" separates alternatives. Full text gives ("p"OR"q"), keywords give &k=p|q,
    * and negated keywords give &k=!p&k=!q. Quotes and operators are added after encoding, so they
    * stay unencoded.
    */
   protected String parseWord(String word, boolean fullText, boolean not, String enc){
     StringBuffer wordB = new StringBuffer();
     if(fullText)
       wordB.append("(");
     else
       wordB.append("&k=" + (not ? "!" : ""));

     StringTokenizer st = new StringTokenizer(word, "|");

     boolean first = true;
     while(st.hasMoreTokens()){
       if(fullText){
         if(!first)
           wordB.append("OR");
         wordB.append("\"" + WpsURLEncoder.encode(st.nextToken(), enc) + "\"");
       } else{
         if(!first)
           wordB.append(not ? "&k=!" : "|");
         wordB.append(WpsURLEncoder.encode(st.nextToken(), enc));
       }
       first = false;
     }
     if(fullText)
       wordB.append(")");

     return wordB.toString();
   }

   public void doHelp(PortletRequest rreq, PortletResponse rres) throws PortletException, IOException {
     // Help is one static JSP under JSPBase.
     getPortletConfig().getContext().include(JSPBase + helpJSP, rreq, rres);
   }

    /**
     * Each parameter group below is handled independently, and several may apply to one event. All
     * changes are written by one store call at the end.
     */
    public void doActionEvent(ActionEvent e) throws PortletException {
      logMessage("doActionEvent", " Called");
      WpsMoreoverNlsBean nb = WpsMoreoverNlsBean.getInstance();

        e.getAction();
        PortletRequest rreq = e.getRequest();
        String encoding = rreq.getCharacterEncoding();

        Locale loc = rreq.getLocale();
        rreq.getPortletSession();

        PortletData data = rreq.getData();


       // stores number of items displayed per page
       if (rreq.getParameter("ItemCount") != null){
         data.setAttribute("ItemCount", rreq.getParameter("ItemCount"));
         if(null != rreq.getParameter("showSrc")){
           data.setAttribute("showSrc", "y");
           logMessage("doActionEvent", "showSrc: " + rreq.getParameter("showSrc"));
         } else {
           data.removeAttribute("showSrc");
         }
       }

       // stores topic
       if(null != rreq.getParameter("save_cusurl")){         
         try{         
           String title = WpsURLDecoder.decode(rreq.getParameter("topicname"), encoding);
           data.setAttribute("customtopic." + title + ".url", WpsURLDecoder.decode(rreq.getParameter("cusurl"), encoding));
           logMessage("doActionEvent", "Saved " + WpsURLDecoder.decode(rreq.getParameter("topicname"), encoding) + " URL: " + WpsURLDecoder.decode(rreq.getParameter("cusurl"), encoding));
           String temp = rreq.getParameter("logourl");
           if ( temp != null ) { temp = (WpsURLDecoder.decode(temp,encoding)).trim(); }else{ temp = ""; }
           if ( temp.length() > 0 ) {
             data.setAttribute("customtopic." + title + ".logourl", temp);
           }else{
             data.removeAttribute("customtopic." + title + ".logourl");
           }
         } catch (Exception ex) {
           throw new PortletException("Error getting parameters: ", ex);
         }
       }

       // Only topicname is URL-decoded because it comes from a hidden field. newname and logourl
       // come from text inputs and are used as received, apart from trimming.
       if (rreq.getParameter("save_topic") != null) {
          String editAction = rreq.getParameter("edit_action");
          String cusTopic = null;
          try{
            cusTopic = WpsURLDecoder.decode(rreq.getParameter("topicname"), encoding);
          } catch(Exception ex){
            throw new PortletException("Error getting parameters: ", ex);
          }
         
          // Delete removes the topic's URL and logo and its selection flag under Custom Category.
          if ("delete".equalsIgnoreCase(editAction)) {
             logMessage("doActionEvent", "Removed " + cusTopic + " URL");
             data.removeAttribute("customtopic." + cusTopic + ".url");
             data.removeAttribute("customtopic." + cusTopic + ".logourl");
             data.removeAttribute("topic.Custom Category." + cusTopic);
          } else if ("rename".equalsIgnoreCase(editAction)) {
             String newName = rreq.getParameter("newname");
             if ( newName != null ) { newName = newName.trim(); }else{ newName = ""; }
             if ( newName.length() == 0 ) { newName = nb.getMessage("MoreoverDefaultTopic", loc); }

             String temp = rreq.getParameter("logourl");
             if ( temp != null ) { temp = temp.trim(); }else{ temp = ""; }
             // The URL and logo are written under the new name first, and the old keys are removed
             // only when the name actually changed. Renaming to the same name therefore only
             // updates the logo.
             String oldUrl = (String)data.getAttribute("customtopic." + cusTopic + ".url");
             if(null != oldUrl)
               data.setAttribute("customtopic." + newName + ".url", oldUrl);
             if ( temp.length() > 0 ) {
               data.setAttribute("customtopic." + newName + ".logourl", temp);
             }else{
               data.removeAttribute("customtopic." + newName + ".logourl");
             }
             
             logMessage("doActionEvent", "newName='" + newName + "'" + "topic='" + cusTopic + "'");
             if(!newName.equals(cusTopic)){
               logMessage("doActionEvent", "newName!=topic");
               data.removeAttribute("customtopic." + cusTopic + ".url");
               data.removeAttribute("customtopic." + cusTopic + ".logourl");            
               // The topic stays selected under its new name only if it was selected before the
               // rename.
               if(null != (String)data.getAttribute("topic.Custom Category." + cusTopic)){
                 data.setAttribute("topic.Custom Category." + newName, "y");
                 data.removeAttribute("topic.Custom Category." + cusTopic);
               }
             }
          }
       }

       // topic has changed for a category
       String category = rreq.getParameter("save_category");
       if (category != null) {
          // clean category
          Enumeration e2 = data.getAttributeNames();
          String s = null;
          while (e2.hasMoreElements()) {
             s = (String) e2.nextElement();
             if (s.startsWith("topic." + category)) {
                data.removeAttribute(s);
             }
          }

          // store all topics
          String[] pvalues = rreq.getParameterValues("SelectedTopics");
          if (pvalues != null) {
             for (int i = 0; i < pvalues.length; i++) {
                logMessage("doActionEvent", "Selected topic:" + pvalues[i]);
                data.setAttribute("topic." + category + "." + pvalues[i], "y");
             }
          } else {
             logMessage("doActionEvent", "No topics selected!");
          }
       }

       // A failed store is only logged, so the following render may show changes that were not
       // persisted.
       try {
          data.store();
       } catch (IOException es) {
          getPortletLog().error("WpsMoreoverHTMLController: doActionEvent: error during data store ", es);
       }

       // list all the topics stored - for debugging
       Enumeration e2 = data.getAttributeNames();
       String s = null;
       while (e2.hasMoreElements()) {
          s = (String) e2.nextElement();
          if (s.startsWith("topic.")) {
             logMessage("doActionEvent", "stored topic:" + s.substring(s.indexOf(".")+1));
          }
       }
    }
}
