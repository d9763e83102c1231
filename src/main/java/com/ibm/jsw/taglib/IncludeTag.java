/*
 * A JSP tag handler that writes the stylesheet links for the widget theme and, when the page lists
 * the widget tags it uses, the matching script includes plus a jswUtil configuration block. All
 * output comes from doStartTag. It publishes the handler in the page context, prints the default
 * theme stylesheet and any session-supplied theme URLs, then asks calcJsFiles to turn the
 * comma-separated tags attribute into an ordered file list. It then resolves the instance id from
 * the tag attribute, the request or the page context, and writes the paths, the instance id
 * parameters and the bidi settings from the request locale. Attribute setters such as setPath read
 * the request through pageContext, and the resolved id stays on the handler after doStartTag
 * returns.
 */
package com.ibm.jsw.taglib;

import com.ibm.websphere.personalization.log.LogFactory;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

///////////////////////////////////////////////////////////////////////////////
//
// A JSP tag used to include core CSS and JS files required by one or more
// other tags. Also sets up a couple of config flags like the bidi direction
// derived from the end-user's locale.
//
///////////////////////////////////////////////////////////////////////////////
public class IncludeTag extends JswTagSupport
{
  ///////////////////////////////////////////////////////////////////////////////
  //  Trace
  ///////////////////////////////////////////////////////////////////////////////
   private static final String copyright =
      "Licensed Materials - Property of Example Corp\n" +
      "\n" +
	  "5724-B88\n" +
      "\n" +
      "\u00a9 Copyright Example Corp.  2001, 2002";
  private static final com.ibm.websphere.personalization.log.Logger log = LogFactory.getLog(IncludeTag.class);

  ///////////////////////////////////////////////////////////////////////////////
  //  Tag Properties
  ///////////////////////////////////////////////////////////////////////////////
  private String tags = "";
  /**
  * Sets the tag types which are used in this page.
  */
  public void setTags(String tags)
  {
    // The value is a comma-separated list of tag names, which calcJsFiles trims and matches
    // case-sensitively. The default empty string makes doStartTag write only the stylesheet links.
    this.tags = tags;
  }

  public String getTags()
  {
    return tags;
  }

  // stores the jsw instance id from parameter on the include tag
  private String instanceId = null;
  // the instance id set on the tag itself; doStartTag resolves instanceId from it afresh
  private String instanceIdAttribute = null;

  /**
   * Set the instance id from the jsp.
   * This will override the instance id if set from a jsp param.
   *
   * @param instanceId - jsw instance id
   */
  public void setInstanceId(String instanceId) {
    // Both fields get the value. doStartTag later overwrites instanceId with the resolved id, but
    // instanceIdAttribute keeps what the JSP supplied.
    this.instanceId = instanceId;
    instanceIdAttribute = instanceId;
  }

  /**
   * Get the jsw instance id from the include tag.
   *
   * @return The instance id of this tag, or null if none has been set.
   */
  public String getInstanceId() {
    // Before doStartTag this is the attribute value, or null. After doStartTag has run with a
    // non-empty tags list, it is the resolved id, which may be the empty string.
    return instanceId;
  }

  /**
   * Null means getPath falls back to the context-relative default.
   */
  private String path = null;
  /**
   * Sets the path where the jsw css and javascript files are located.
   */
  public void setPath(String path) {
    // Try to derive the absolute path from the relative one.
    this.path = path;
    // The request is read from pageContext, so this setter relies on the page context being set
    // before attribute setters run, as the JSP tag lifecycle does.
    try {
      String requestURL = ((HttpServletRequest)pageContext.getRequest()).getRequestURL().toString();
      int offset = requestURL.indexOf('?');
      if (offset != -1) {
        requestURL = requestURL.substring(0, offset);
      }
      this.path = new URL(new URL(requestURL), path).getPath();
    }
    catch (MalformedURLException e) {
      // If the URL cannot be built, path keeps the raw attribute value, and the trailing-slash
      // rule below still applies.
      e.printStackTrace(System.err);
    }

    // the path must end in a slash before being inserted into script tags
    if (!this.path.endsWith("/")) {
      // doStartTag appends file names straight onto the path, so "/app/jsw" must become
      // "/app/jsw/" or the file name would be glued to the last directory name.
      this.path = this.path + "/";
    }
  }

  public String getPath() {
    // Without a path attribute the default is the context path plus "/jsw/", for example
    // "/app/jsw/", or "/jsw/" for the root context.
    if (path == null) {
      return ((HttpServletRequest)pageContext.getRequest()).getContextPath() + _slashJswSlash;
    }
    return path;
  }

  private String themePath = null;
  /**
   * Sets the path where the theme files are located.
   */
  public void setThemePath(String themePath) {
    // Unlike setPath, the theme path is stored as given and not resolved against the request URL,
    // so a relative value is resolved by the browser against the page's own URL.
    this.themePath = themePath;

    // the path must end in a slash before being inserted into script tags
    if (!this.themePath.endsWith("/")) {
      this.themePath = this.themePath + "/";
    }
  }

  /**
   * Get the path of the themes location.
   * @return value of themePath
   */
  public String getThemePath() {
    return themePath;
  }

  private String getFinalThemePath() {
    // An explicit theme path wins. Otherwise the default theme folder is put under the script
    // path, for example "/app/jsw/themes/default/".
    return (themePath == null) ? (getPath() + _defaultThemePath) : themePath;
  }

   /**
    * Store the theme URLs in the session.
    */
   public static void setThemeUrls(HttpSession session, String[] themeUrls) {
      // Static, so application code can register extra stylesheets without a tag instance.
      // getThemeUrls reads the array back on every later request in the same session, and null
      // entries are allowed.
      session.setAttribute("extraThemeUrls", themeUrls);
   }

   /**
    * Get the array of the theme URLs added by the app from the session.
    */
   public String[] getThemeUrls(HttpServletRequest request) {
      // request.getSession() with no argument creates a session if the request has none.
      String[] themeUrls = (String[]) request.getSession().getAttribute("extraThemeUrls");

      // protect against NPE
      if (themeUrls == null)
      {
         // Missing theme URLs become an empty array, so the loop in doStartTag runs zero times.
         themeUrls = new String[0];
      }

      return themeUrls;
   }

  ///////////////////////////////////////////////////////////////////////////////
  // Statics
  ///////////////////////////////////////////////////////////////////////////////
  private static final String  _defaultThemePath       = "themes/default/";
  /**
   * The page-context key under which doStartTag publishes this handler.
   */
  private static final String  _jswIncludeTag          = "jswIncludeTag";
  private static final String  _slashJswSlash          = "/jsw/";

  /**
   * Tag names recognised by calcJsFiles, and each one maps to one or more script files below.
   */
  private static final String  _tag_listTable          = "listTable";
  private static final String  _tag_listTableColumn    = "listTableColumn";
  private static final String  _tag_tree               = "tree";
  private static final String  _tag_treeNode           = "treeNode";
  private static final String  _tag_toolbar            = "toolbar";
  private static final String  _tag_toolbarButton      = "toolbarButton";
  private static final String  _tag_drawerContainer    = "drawerContainer";
  private static final String  _tag_drawer             = "drawer";
  private static final String  _tag_notebook           = "notebook";
  private static final String  _tag_notebookPage       = "notebookPage";
  private static final String  _tag_notebookStatus     = "notebookStatus";
  private static final String  _tag_notebookPadding    = "notebookPadding";
  private static final String  _tag_dialog             = "dialog";
  private static final String  _tag_inlineDialog       = "inlineDialog";
  private static final String  _tag_form               = "form";
  private static final String  _tag_formText           = "formText";
  private static final String  _tag_formPassword       = "formPassword";
  private static final String  _tag_formTextArea       = "formTextArea";
  private static final String  _tag_formCheckBox       = "formCheckBox";
  private static final String  _tag_formRadio          = "formRadio";
  private static final String  _tag_formSelect         = "formSelect";
  private static final String  _tag_formHidden         = "formHidden";
  private static final String  _tag_formButton         = "formButton";
  private static final String  _tag_formPrompter       = "formPrompter";
  private static final String  _tag_formDatePicker     = "formDatePicker";
  private static final String  _tag_formLabel          = "formLabel";
  private static final String  _tag_formListTable      = "formListTable";
  private static final String  _tag_formNoWrapSection  = "formNoWrapSection";
  private static final String  _tag_formHtmlSection    = "formHtmlSection";
  private static final String  _tag_formRadioSection   = "formRadioSection";
  private static final String  _tag_formCheckBoxSection   = "formCheckBoxSection";
  private static final String  _tag_formExpandableSection = "formExpandableSection";
  private static final String  _tag_formGroupBoxSection   = "formGroupBoxSection";
  private static final String  _tag_formAutoSection    = "formAutoSection";
  private static final String  _tag_drawerTreeHandler        = "drawerTreeHandler";
  private static final String  _tag_drawer_ListTableHandler  = "drawerListTableHandler";
  private static final String  _tag_toolbarTreeHandler       = "toolbarTreeHandler";
  private static final String  _tag_toolbarListTableHandler  = "toolbarListTableHandler";
  private static final String  _tag_listTableToolbarHandler  = "listTableToolbarHandler";
  private static final String  _tag_toolbarInlineDialogHandler  = "toolbarInlineDialogHandler";
  private static final String  _tag_inlineDialogToolbarHandler  = "inlineDialogToolbarHandler";
  private static final String  _tag_listTableWindowHandler      = "listTableWindowHandler";
  private static final String  _tag_listTableNotebookWindowHandler = "listTableNotebookWindowHandler";
  private static final String  _tag_treeWindowHandler           = "treeWindowHandler";
  private static final String  _tag_treeToolbarHandler       = "treeToolbarHandler";
  private static final String  _tag_treeDrawerHandler        = "treeDrawerHandler";
  private static final String  _tag_listTableDrawerHandler   = "listTableDrawerHandler";
  private static final String  _tag_debugger               = "debugger";

  /**
   * Script file names, each appended to getPath() to form a script src.
   */
  private static final String  _jswwidget_js      = "jswwidget.js";
  private static final String  _jswtoolbar_js     = "jswtoolbar.js";
  private static final String  _jswtoolbarhandler_js    = "jswtoolbarhandler.js";
  private static final String  _jswlisttable_js   = "jswlisttable.js";
  private static final String  _jswlisttablehandler_js = "jswlisttablehandler.js";
  private static final String  _jswtree_js        = "jswtree.js";
  private static final String  _jswtreehandler_js = "jswtreehandler.js";
  private static final String  _jswnotebook_js    = "jswnotebook.js";
  private static final String  _jswdrawer_js      = "jswdrawer.js";
  private static final String  _jswdrawerhandler_js = "jswdrawerhandler.js";
  private static final String  _jswdialog_js      = "jswdialog.js";
  private static final String  _jswinlinedialog_js = "jswinlinedialog.js";
  private static final String  _jswinlinedialoghandler_js = "jswinlinedialoghandler.js";
  private static final String  _jswform_js        = "jswform.js";
  private static final String  _jswformtext_js    = "jswformtext.js";
  private static final String  _jswwindowhandler_js = "jswwindowhandler.js";
  private static final String  _jswformpassword_js = "jswformpassword.js";
  private static final String  _jswformtextarea_js = "jswformtextarea.js";
  private static final String  _jswformcheckbox_js = "jswformcheckbox.js";
  private static final String  _jswformradio_js    = "jswformradio.js";
  private static final String  _jswformselect_js   = "jswformselect.js";
  private static final String  _jswformhidden_js   = "jswformhidden.js";
  private static final String  _jswformbutton_js   = "jswformbutton.js";
  private static final String  _jswformprompter_js = "jswformprompter.js";
  private static final String  _jswformdatepicker_js = "jswformdatepicker.js";
  private static final String  _jswformlabel_js    = "jswformlabel.js";
  private static final String  _jswformlisttable_js = "jswformlisttable.js";
  private static final String  _jswformnowrapsection_js = "jswformnowrapsection.js";
  private static final String  _jswformhtmlsection_js = "jswformhtmlsection.js";
  private static final String  _jswformradiosection_js = "jswformradiosection.js";
  private static final String  _jswformcheckboxsection_js = "jswformcheckboxsection.js";
  private static final String  _jswformexpandablesection_js = "jswformexpandablesection.js";
  private static final String  _jswformgroupboxsection_js = "jswformgroupboxsection.js";
  private static final String  _jswformautosection_js = "jswformautosection.js";
  private static final String  _jswhandler_js      = "jswhandler.js";

  private static final String  _jswdebugger_js    = "jswdebugger.js";

  ///////////////////////////////////////////////////////////////////////////////
  // DoStartTag
  ///////////////////////////////////////////////////////////////////////////////
  public int doStartTag() throws JspTagException
  {
    // The entry trace records the page class and the request URL.
    if (log.isEntryExitEnabled()) {
      log.entering(IncludeTag.class.getName(), "doStartTag", new Object[] {pageContext.getPage().getClass().getName(), ((HttpServletRequest)pageContext.getRequest()).getRequestURL()});
    }

    try
    {
      HttpServletRequest  request = (HttpServletRequest)pageContext.getRequest();
      // Called before anything is written, and its return value is not used here.
      JswTagUtility.getInstance(pageContext);

      // set this tag in page context (so others can access the path)
      pageContext.setAttribute(_jswIncludeTag, this);

      JspWriter out = pageContext.getOut();

      // include the theme stylesheet
      out.print("<link rel=\"stylesheet\" href=\"");
      out.print(getFinalThemePath());
      // The theme stylesheet is a JSP under the theme path, for example
      // "/app/jsw/themes/default/widget.jsp".
      out.println("widget.jsp\" type=\"text/css\">");

      // Add all theme URLs stored in the session
      String[] themeUrls = getThemeUrls(request);
      // Application stylesheets follow the default one, so under normal CSS cascading their rules
      // override default rules of equal specificity. Null entries are skipped.
      for (int i=0; i<themeUrls.length; i++) {
         if (themeUrls[i] != null)
         {
            out.print("<link rel=\"stylesheet\" href=\"");
            out.print( themeUrls[i] );
            out.println("\" type=\"text/css\">");
         }
      }

      // With an empty tags list only the stylesheet links are written: no scripts, no jswUtil
      // block, no instance id resolution and no object-cache setup.
      if (tags.length() > 0)
      {
        // write out statically referenced javascript files
        Vector files = calcJsFiles();
        // Scripts are emitted in list order, so the core files calcJsFiles puts first load before
        // the widget files.
        for (int i = 0; i < files.size(); i++)
        {
          out.print("<script language=\"JavaScript\" src=\"");
          out.print(getPath());
          out.print(files.elementAt(i));
          out.println("\"></script>");
        }

        // handle instanceid
        // an instanceId set on the tag takes precedence over the request,
        // which in turn takes precedence over the page context
        instanceId = instanceIdAttribute;
        // The reset on the line above means this starts from the JSP attribute and not from an id
        // left over from an earlier run of a reused handler.
        String resolvedInstanceId = getInstanceId();
        // A null or whitespace-only id counts as missing and falls through to the request.
        if (resolvedInstanceId == null ||
            resolvedInstanceId.trim().length() == 0) {
          resolvedInstanceId = JswTagUtility.getInstanceIdFromRequest(request);
        }

        if (resolvedInstanceId == null ||
            resolvedInstanceId.trim().length() == 0) {
          // The page-context value is taken even if it is blank, and only a null is replaced
          // below.
          resolvedInstanceId = JswTagUtility.getInstanceIdFromPageContext(pageContext);
        }
        // if instanceid is still null then use an empty string (this represents default instance id)
        if (resolvedInstanceId == null) {
          // For example, an attribute of "  ", no request id and a null page-context id end up as
          // "", the default instance.
          resolvedInstanceId = "";
        }
        // the other tags of the page read the resolved id from this tag
        instanceId = resolvedInstanceId;

        // write out the utility object (dynamic data/methods) to the page
        out.println("<script language='JAVASCRIPT'>");
        // The path, theme path and context path are written as they are, and only the instance id
        // values below go through escapeJsString.
        out.print("jswUtil.path = \"");   out.print(getPath());    out.println("\";");
        out.print("jswUtil.themePath = \"");  out.print(getFinalThemePath()); out.println("\";");
        out.print("jswUtil.contextPath = \"");  out.print(((HttpServletRequest)pageContext.getRequest()).getContextPath()); out.println("\";");
        out.print("jswUtil.instanceId = \"");
        // Escaped so quotes or markup in the id cannot end the string literal or the script block.
        out.print(escapeJsString(resolvedInstanceId));
        out.println("\";");
        out.print("jswUtil.iidParam1 = \"");
        // Two forms of the same parameter: iidParam1 starts with "?" to begin a query string, and
        // iidParamN starts with "&" to follow other parameters.
        out.print(escapeJsString("?" + JswTagUtility.getInstanceIdParameter(pageContext)));
        out.println("\";");
        out.print("jswUtil.iidParamN = \"");
        out.print(escapeJsString("&" + JswTagUtility.getInstanceIdParameter(pageContext)));
        out.println("\";");

        // The direction comes from the request locale, for example false for an Arabic or Hebrew
        // locale.
        boolean isLTR = ComponentOrientation.getOrientation(request.getLocale()).isLeftToRight();

        // tell the client code the text direction of the user's locale
        out.print("jswUtil.isLeftToRight = ");
        out.print(isLTR);
        out.println(";");

        // For a right-to-left locale bidiDir is "rtl" and the two alignments swap, so
        // bidiAlignLeft means the leading edge ("right") and bidiAlignRight the trailing edge
        // ("left").
        out.print("jswUtil.bidiDir = \"");       out.print(isLTR ? "ltr": "rtl"); out.println("\";");
        out.print("jswUtil.bidiAlignLeft = \""); out.print(isLTR ? "left": "right"); out.println("\";");
        out.print("jswUtil.bidiAlignRight = \""); out.print(isLTR ? "right": "left"); out.println("\";");

        // A default cache is set only when none is present, so a cache already in the page context
        // is kept.
        if (JswTagUtility.getObjectCache(pageContext) == null)
          JswTagUtility.setDefaultObjectCache(pageContext);

        // print, not println, so nothing follows the closing script tag on that line.
        out.print("</script>");
      }
    }
    catch (IOException ex)
    {
      // Any write failure becomes a JspTagException with a fixed message, and the exit trace below
      // is not logged.
      throw new JspTagException("Jsp tag error writing to response stream.");
    }

    if (log.isEntryExitEnabled()) {
      log.exiting(IncludeTag.class.getName(), "doStartTag");
    }
    // The tag body is never evaluated, because all output is written above.
    return SKIP_BODY;
  }

  ///////////////////////////////////////////////////////////////////////////////
  // DoEndTag
  ///////////////////////////////////////////////////////////////////////////////
  public int doEndTag()
  {
    // The rest of the page is always processed.
    return EVAL_PAGE;
  }

  ///////////////////////////////////////////////////////////////////////////////
  // CalcJsFiles
  ///////////////////////////////////////////////////////////////////////////////
  private Vector calcJsFiles()
  {
    Logger.traceEntry(pageContext.getServletContext(), this, "calcJsFiles");

    Vector  files = new Vector();
    // Commas separate the names and empty tokens are skipped, so ",," yields no tokens and no
    // files, while " " yields one blank token.
    StringTokenizer st = new StringTokenizer(tags, ",");

    // add the core jsw files when any tag is listed
    if (st.hasMoreTokens())
    {
      // The two core files come first whenever at least one token exists, even if no name matches.
      files.add(_jswwidget_js);
      files.add(_jswhandler_js);
    }

    while (st.hasMoreTokens())
    {
      // Trimming lets the list be written as "tree, toolbar".
      String  tag = st.nextToken().trim();

      // Only the first matching branch runs for each token, and unknown names are ignored. For
      // example, "formPassword, tree" gives jswwidget.js, jswhandler.js, jswform.js,
      // jswformtext.js, jswformpassword.js and jswtree.js, in that order.
      if      (tag.equals(_tag_listTable) ||
               tag.equals(_tag_listTableColumn))
      {
        if (!files.contains(_jswlisttable_js))
          files.add(_jswlisttable_js);
      }
      else if (tag.equals(_tag_tree) ||
               tag.equals(_tag_treeNode))
      {
        if (!files.contains(_jswtree_js))
          files.add(_jswtree_js);
      }
      else if (tag.equals(_tag_toolbar) ||
               tag.equals(_tag_toolbarButton))
      {
        if (!files.contains(_jswtoolbar_js))
          files.add(_jswtoolbar_js);
      }
      else if (tag.equals(_tag_drawerContainer) ||
               tag.equals(_tag_drawer))
      {
        if (!files.contains(_jswdrawer_js))
          files.add(_jswdrawer_js);
      }
      else if (tag.equals(_tag_notebook) ||
               tag.equals(_tag_notebookPage) ||
               tag.equals(_tag_notebookStatus) ||
               tag.equals(_tag_notebookPadding))
      {
        if (!files.contains(_jswnotebook_js))
          files.add(_jswnotebook_js);
      }
      else if (tag.equals(_tag_dialog))
      {
        if (!files.contains(_jswdialog_js))
          files.add(_jswdialog_js);
      }
      else if (tag.equals(_tag_inlineDialog))
      {
        files.add(_jswinlinedialog_js);
      }
      else if (tag.equals(_tag_toolbarTreeHandler) ||
               tag.equals(_tag_drawerTreeHandler))
      {
        // The tree handler tags also load the dialog script, added once.
        files.add(_jswtreehandler_js);

        if (!files.contains(_jswdialog_js))
          files.add(_jswdialog_js);
      }
      else if (tag.equals(_tag_drawer_ListTableHandler))
      {
        files.add(_jswlisttablehandler_js);
      }
      else if (tag.equals(_tag_toolbarListTableHandler))
      {
        files.add(_jswlisttablehandler_js);

        if (!files.contains(_jswdialog_js))
          files.add(_jswdialog_js);
      }
      else if (tag.equals(_tag_listTableToolbarHandler) ||
               tag.equals(_tag_inlineDialogToolbarHandler) ||
               tag.equals(_tag_treeToolbarHandler))
      {
        if (!files.contains(_jswtoolbarhandler_js))
          files.add(_jswtoolbarhandler_js);
      }
      else if (tag.equals(_tag_toolbarInlineDialogHandler))
      {
        files.add(_jswinlinedialoghandler_js);
      }
      else if (tag.equals(_tag_listTableWindowHandler) ||
               tag.equals(_tag_treeWindowHandler) ||
               tag.equals(_tag_listTableNotebookWindowHandler))
      {
         if (!files.contains(_jswwindowhandler_js))
            files.add(_jswwindowhandler_js);
      }
      else if (tag.equals(_tag_listTableDrawerHandler) ||
               tag.equals(_tag_treeDrawerHandler))
      {
         if (!files.contains(_jswdrawerhandler_js))
            files.add(_jswdrawerhandler_js);
      }
      else if (tag.equals(_tag_form))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
      }
      else if (tag.equals(_tag_formText))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        if (!files.contains(_jswformtext_js))
          files.add(_jswformtext_js);
      }
      else if (tag.equals(_tag_formPassword))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        if (!files.contains(_jswformtext_js))
          files.add(_jswformtext_js);

        // The password script comes after the form and text scripts, which it is listed with.
        files.add(_jswformpassword_js);
      }
      else if (tag.equals(_tag_formTextArea))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformtextarea_js);
      }
      else if (tag.equals(_tag_formCheckBox))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformcheckbox_js);
      }
      else if (tag.equals(_tag_formRadio))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        if (!files.contains(_jswformradio_js))
          files.add(_jswformradio_js);
      }
      else if (tag.equals(_tag_formSelect))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformselect_js);
      }
      else if (tag.equals(_tag_formHidden))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        files.add(_jswformhidden_js);
      }
      else if (tag.equals(_tag_formButton))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        files.add(_jswformbutton_js);
      }
      else if (tag.equals(_tag_formPrompter))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        files.add(_jswformprompter_js);

        if (!files.contains(_jswdialog_js))
          files.add(_jswdialog_js);
      }
      else if (tag.equals(_tag_formDatePicker))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        files.add(_jswformdatepicker_js);
      }
      else if (tag.equals(_tag_formLabel))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        files.add(_jswformlabel_js);
      }
      else if (tag.equals(_tag_formListTable))
      {
        // A form list table loads the generic list table script and the dialog script as well as
        // its own form script.
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);
        if (!files.contains(_jswlisttable_js))
          files.add(_jswlisttable_js);

        files.add(_jswformlisttable_js);

        if (!files.contains(_jswdialog_js))
          files.add(_jswdialog_js);
      }
      else if (tag.equals(_tag_formNoWrapSection))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformnowrapsection_js);
      }
      else if (tag.equals(_tag_formHtmlSection))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformhtmlsection_js);
      }
      else if (tag.equals(_tag_formRadioSection))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformradiosection_js);

        if (!files.contains(_jswformradio_js))
          files.add(_jswformradio_js);
      }
      else if (tag.equals(_tag_formCheckBoxSection))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformcheckboxsection_js);

        if (!files.contains(_jswformcheckbox_js))
          files.add(_jswformcheckbox_js);
      }
      else if (tag.equals(_tag_formExpandableSection))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformexpandablesection_js);
      }

      else if (tag.equals(_tag_formGroupBoxSection))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        files.add(_jswformgroupboxsection_js);
      }
      else if (tag.equals(_tag_formAutoSection))
      {
        if (!files.contains(_jswform_js))
          files.add(_jswform_js);

        // The auto section pulls in every control script listed below, and each contains check
        // keeps one copy if another tag already added it.
        files.add(_jswformautosection_js);

        // the auto section may generate any of these controls
        if (!files.contains(_jswformtext_js))
          files.add(_jswformtext_js);
        if (!files.contains(_jswformnowrapsection_js))
          files.add(_jswformnowrapsection_js);
        if (!files.contains(_jswformradio_js))
          files.add(_jswformradio_js);
        if (!files.contains(_jswformdatepicker_js))
          files.add(_jswformdatepicker_js);
        if (!files.contains(_jswformselect_js))
          files.add(_jswformselect_js);
        if (!files.contains(_jswlisttable_js))
          files.add(_jswlisttable_js);
        if (!files.contains(_jswformlisttable_js))
          files.add(_jswformlisttable_js);
        if (!files.contains(_jswdialog_js))
          files.add(_jswdialog_js);
      }
      else if (tag.equals(_tag_debugger))
      {
        // The debugger script is added after whatever files precede it in the list.
        files.add(_jswdebugger_js);
      }
    }

    Logger.traceExit(pageContext.getServletContext(), this, "calcJsFiles");
    // The Vector holds only String file names, in the order in which doStartTag writes them.
    return files;
  }

  /** Escapes a value for use inside a quoted JavaScript string literal. */
  private static String escapeJsString(String s) {
    // Null is passed through unchanged.
    if (s == null) {
      return s;
    }
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Backslash and both quote characters get a backslash prefix, so ab"c becomes ab\"c.
      if (c == '\\' || c == '"' || c == '\'') {
        sb.append('\\').append(c);
      } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

}
