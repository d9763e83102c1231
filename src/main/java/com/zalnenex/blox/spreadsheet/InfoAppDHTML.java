/*
 * Holds the per-request state used to render the spreadsheet client page and writes the JavaScript
 * or HTML that embeds a spreadsheet in another page. initDHTML reads locale, browser, user and
 * server details from the request, then fills the ordered lists of script and style includes and
 * the layout variables kept in miscAppVars, and wraps the XML document in an InfoAppData. The
 * getters hand that state to a page template, and many of them pass through to the InfoAppData.
 * The static write methods turn a Document into a document.write script, an iframe or a plain HTML
 * table.
 */
package com.zalnenex.blox.spreadsheet;

import com.zalnenex.blox.infoapp.InfoAppUtils;
import com.zalnenex.blox.infoapp.ResourceFinder;
import com.zalnenex.blox.spreadsheet.conv.Xml2Html;
import com.zalnenex.net.UserAgent;
import com.zalnenex.resource.Messages;
import com.zalnenex.util.JavaScriptUtils;
import com.zalnenex.util.LocalizedException;
import com.zalnenex.util.Message;

import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
* The InfoAppDHTML class provides native JavaScript support as well as minimal XML configuration
* through a Document object for interacting with the client platform.
*/
public class InfoAppDHTML {
	/** @exclude */
    public static final String kDesignMode = "d";
	/** @exclude */
    public static final String kViewMode = "v";
	/** @exclude */
    public static final String kStaticMode = "t";
	/** @exclude */
    public static final String kEmbedStartMode = "e";
	/** @exclude */
    public static final String kEmbedFinishMode = "e1";

	/** @exclude */
    protected String serverName = "localhost";
	/** @exclude */
    protected int serverPort = 80;
	/** @exclude */
    protected String userName = null;
	/** @exclude */
    protected UserAgent agent = null;
	/** @exclude */
    protected Document xmlDoc = null;
	/** @exclude */
    protected InfoAppData appFileData = null;
	/** @exclude */
    protected String locale = "en";
	/** @exclude */
    private boolean allowPrivateVisibility = true;
	/** @exclude */
    private boolean allowPublicVisibility = true;
	/** @exclude */
    private boolean allowGroupVisibility = true;
	/** @exclude */
    private String[] allowedGroups = new String[0];
	/** @exclude */
    HashMap miscAppVars = new HashMap();
	/** @exclude */
    protected boolean showUI = true;
	/** @exclude */
    protected boolean showHeader = true;
	/** @exclude */
    protected boolean showTopDivision = true;
	/** @exclude */
    private String mode = null;
	/** @exclude */
    protected String clientAppName = new Messages().getMessage(-9719);
	/** @exclude */
    protected String productName = new Messages().getMessage(-9718);
	/** @exclude */
    ArrayList styleIncludes = new ArrayList();
	/** @exclude */
    ArrayList jsIncludes = new ArrayList();

   	/** @exclude */
    protected void setupLocale(HttpServletRequest req) {
        locale = InfoAppUtils.getLocale(req);
   	}

	/** @exclude */
    protected void initCore(HttpServletRequest req) {
        // The parsed agent is read by addCoreJs and by getBrowser and getBrowserSeries, so
        // initCore must run before any of them.
        agent = new UserAgent(req.getHeader("User-agent"));
        userName = req.getRemoteUser();
        String tmpServerName = req.getServerName();
        // An empty or missing server name keeps the "localhost" default, while the port is always
        // taken from the request.
        if (!JavaScriptUtils.emptyString(tmpServerName)) {
            serverName = tmpServerName;
        }
        serverPort = req.getServerPort();
	}

   	/** @exclude */
	public void initDHTML(HttpServletRequest req, String mode) throws Exception
    {
        // The order matters: addCoreJs picks the strings module by locale and browser, so
        // setupLocale and initCore must come first, and createData reads xmlDoc, which the
        // three-argument overload sets before delegating here.
        setupLocale(req);
        initCore(req);
        addCoreJs();   // uses locale
        createData();

		// A null or empty mode falls back to design mode.
		if (JavaScriptUtils.emptyString(mode)) mode = kDesignMode;
        // The field keeps the lowercased request value as it was. The switch below only normalizes
        // the local copy, which decides the header, top division and addUIMods choices.
        this.mode = mode.toLowerCase();

		// The switch tests the first character without lowercasing it. "e" and "e1" stay embed
		// modes, while "ex" becomes view, and so does any value starting with an unlisted
		// character such as "D" or "x".
		switch(mode.charAt(0)) {
			case 'd': break;
			case 't': break;
			case 'v': break;
			case 'e': if (mode.length() != 1 && !kEmbedFinishMode.equals(mode)) {
						  mode = kViewMode;
					  }
					  break;
            default: mode = kViewMode; break;
		}

		// Don't display a header or top division in Design mode
        if (!kDesignMode.equals(mode)) {
            String strTopDiv = req.getParameter("topdiv");
            // An absent parameter or "1" shows the element, and any other value hides it.
            showTopDivision = (strTopDiv == null) || ("1".equals(strTopDiv));

			String strHeader = req.getParameter("header");
			showHeader = (strHeader == null) || ("1".equals(strHeader));

			String strUI = req.getParameter("ui");
			showUI = (strUI == null ) || ("1".equals(strUI));
			// Hiding the UI hides the header, and hiding the header hides the top division. So
			// ui=0 forces all three off whatever the other parameters say.
			if (!showUI) showHeader = false;
			if (!showHeader) showTopDivision = false;

            addUIMods(mode, showTopDivision, showHeader);
		}

        // The compiler, runtime and resource modules are appended after the core modules, so they
        // come last in jsIncludes.
        addJsModule("compiler");
        addJsModule("runtime");
        addJsModule("resource");
    }

	/** @exclude */
	public void initDHTML(HttpServletRequest req, Document doc, String mode) throws Exception
    {
        // xmlDoc has to be set before delegating because createData builds InfoAppData from it.
        // The mode field is overwritten again by the delegate.
        this.mode = mode;
        xmlDoc = doc;
        initDHTML(req, mode);
    }

	/** @exclude */
    public void initLifeboat(HttpServletRequest req) throws LocalizedException {
        // Lifeboat setup loads only the core scripts plus its own module; it creates no
        // InfoAppData and sets no mode or UI variables.
        setupLocale(req);
        initCore(req);
        addCoreJs();   // uses locale
        addJsModule("lifeboat");
    }

	/** @exclude */
    protected void addCoreJs() throws LocalizedException {
        // Internet Explorer series 4 is served the escaped strings module for the current locale,
        // and every other browser gets the plain one.
        boolean isV4IE = agent.getBrowser() == UserAgent.MSIE && agent.getSeries() == 4;

        addJsModule("browser_detect");

        // IE 4 gets the escaped variant of the strings module
        if (isV4IE) {
            addJsModule("strings_esc_" + locale);
        } else {
            addJsModule("strings_" + locale);
        }

        addJsModule("expose");
        addJsModule("utility");
        addJsModule("locale");
        addJsModule("cookie");
        addJsModule("dialog");
        addJsModule("platform");
        addJsModule("document");
    }

	/** @exclude */
    public boolean includeUI() {
        return showUI;
    }

   	/** @exclude */
    public String getButtonsBottom() {
        // The button values exist only after addUIMods has run, which initDHTML skips in design
        // mode. Without them the lookup is null and toString throws NullPointerException.
        return ((Integer)miscAppVars.get("gButtonsBottom")).toString();
    }
   	/** @exclude */
    public String getButtonsTop() {
        return ((Integer)miscAppVars.get("gButtonsTop")).toString();
    }
   	/** @exclude */
    public String getButtonsVisibility() {
        return (String)miscAppVars.get("gButtonsVisibility");
    }
   	/** @exclude */
    public String getTopDivisionVisibility() {
        return (String)miscAppVars.get("gTopDivisionVisibility");
    }

   	/** @exclude */
    public void addUIMods(String mode, boolean showTopDiv, boolean showHeader) {
        // These variables are to help get stuff setup based on the UI.

        String  buttonsV = "visible";
        // The defaults are for a visible header with no top division: buttons visible at top 0 and
        // bottom 30.
        int     buttonsT = 0,
                buttonsB = 30;
        String  topdivV = "hidden";

        // Without a header the buttons are hidden and moved to top -34 and bottom -4. In view mode
        // with a top division, the division is shown and both offsets shift by 4, giving top 4 and
        // bottom 34.
        if (!showHeader) {
            buttonsV = "hidden";
            buttonsT = -34;
            buttonsB = -4;
        } else if (kViewMode.equals(mode.toLowerCase()) && showTopDiv) {
            topdivV = "visible";
            buttonsT += 4;
            buttonsB += 4;
        }

        // These entries become the global JavaScript variables written out by getMiscInit.
        miscAppVars.put("gTopDivisionVisibility", topdivV);
        miscAppVars.put("gButtonsVisibility", buttonsV);
        miscAppVars.put("gButtonsTop", new Integer(buttonsT));
        miscAppVars.put("gButtonsBottom", new Integer(buttonsB));
    }

   	/** @exclude */
    protected void createData() throws LocalizedException {
       // An existing document is wrapped, and its root must be BLOX; otherwise a new document is
       // built with the current time as its creation date.
       if (xmlDoc != null) {
            appFileData = new InfoAppData(xmlDoc);
       } else {
            appFileData = new InfoAppData();
       }
    }

	/** @exclude */
    public InfoAppData getData() {
        return appFileData;
    }

   	/** @exclude */
    public void setAppId(String id) {
        appFileData.setId(id);
    }

   	/** @exclude */
    public Date getCreated() {
        return appFileData.getDateCreated();
    }

   	/** @exclude */
    public void setCreated(Date date) {
        appFileData.setDateCreated(date);
    }

   	/** @exclude */
    public Date getModified() {
        return appFileData.getDateModified();
    }

   	/** @exclude */
    public void setModified(Date date) {
        appFileData.setDateModified(date);
    }

   	/** @exclude */
    public String getDescription() {
        // The quotes are escaped so the description can be put inside a JavaScript string literal
        // in the page. Use getDescription(false) for the raw text.
        return JavaScriptUtils.escapeQuotes(appFileData.getDescription());
    }

   	/** @exclude */
    public String getDescription(boolean escape) {
		if (escape) {
			return JavaScriptUtils.escapeQuotes(appFileData.getDescription());
		} else {
			return appFileData.getDescription();
		}
    }

   	/** @exclude */
    public void setDescription(String s) {
        appFileData.setDescription(s);
    }

   	/** @exclude */
    public String getSavedLocale() {
        return appFileData.getAppLocale();
    }

   	/** @exclude */
    public void setSavedLocale(String alocale) {
        appFileData.setAppLocale(alocale);
    }

   	/** @exclude */
    public String getSummary() {
        return JavaScriptUtils.escapeQuotes(appFileData.getSummary());
    }

   	/** @exclude */
    public void setSummary(String s) {
        appFileData.setSummary(s);
    }

   	/** @exclude */
    public String getAppLocale() {
        return locale;
    }

   	/** @exclude */
    public String getRootURL() {
        return "";
    }

   	/** @exclude */
    public String getSaveHostname() {
        return "";
    }

   	/** @exclude */
    public String getProvider() {
        return "Zalnenex";
    }

   	/** @exclude */
    public String getProduct() {
        return productName;
    }

   	/** @exclude */
    public String getAppName() {
        return clientAppName;
    }

   	/** @exclude */
    public String getMode() {
        return mode;
    }

   	/** @exclude */
    public String getTitle() {
        // An empty description falls back to the localized "strUntitledSmall" string, which is not
        // escaped.
        String title = getDescription();
        if (JavaScriptUtils.emptyString(title)) {
            title = InfoAppUtils.getString("strUntitledSmall", getAppLocale());
        }
        return title;
    }

   	/** @exclude */
    public String getTitle(boolean escape) {
        String title = getDescription(escape);
        if (JavaScriptUtils.emptyString(title)) {
            title = InfoAppUtils.getString("strUntitledSmall", getAppLocale());
        }
        return title;
    }

   	/** @exclude */
    public int getBrowser() {
        return agent.getBrowser();
    }

   	/** @exclude */
    public int getBrowserSeries() {
        return agent.getSeries();
    }

   	/** @exclude */
    public Collection getStyleIncludes() {
        return styleIncludes;
    }

   	/** @exclude */
    public Collection getJsIncludes() {
        return jsIncludes;
    }

   	/** @exclude */
    public void addStyleSheet(String name) throws LocalizedException {
        // The name is resolved to a file through ResourceFinder under the "css" kind, and the
        // includes list keeps the order of the calls.
        String file = ResourceFinder.getModule(name, "css");
        styleIncludes.add(file);
    }

   	/** @exclude */
    public void addJsModule(String name) throws LocalizedException {
        // Modules are resolved under the "lib" kind and appended in call order, which is the order
        // jsIncludes returns them.
        String file = ResourceFinder.getModule(name, "lib");
        jsIncludes.add(file);
    }

   	/** @exclude */
    public String getGUIStyleFile() {
        String result;

        // Only design mode gets the design stylesheet, and every other mode, embed modes included,
        // gets the view stylesheet.
        if (kDesignMode.equals(mode)) {
        	result = "/SpreadsheetBlox/internal/gui/design_mode_ie.style.tpl";
		} else {
        	result = "/SpreadsheetBlox/internal/gui/view_mode_ie.style.tpl";
        }

        return result;
    }

   	/** @exclude */
    public String getGUIHTMLFile() {
        String result;

        if (kDesignMode.equals(mode)) {
            // The template path embeds the request locale; with locale "en" in design mode it is
            // "/internal/gui/design_mode_en_ie.tpl".
            result = "/internal/gui/design_mode_" + locale + "_ie.tpl";
		} else {
            result = "/internal/gui/view_mode_" + locale + "_ie.tpl";
        }

        return result;
    }

   	/** @exclude */
    public void setUserVisibilityChoices(String[] choices, String[] groups) {
        boolean privat = false,
                publik = false,
                byGroup = false;

        // Matching ignores case, and unknown entries are skipped. For example {"Public", "foo"}
        // leaves only public allowed.
        for (int i = 0, len = choices.length; i < len; i++) {
            if ("private".equalsIgnoreCase(choices[i])) privat = true;
            else if ("public".equalsIgnoreCase(choices[i])) publik = true;
            else if ("groups".equalsIgnoreCase(choices[i])) byGroup = true;
        }

        // When no entry is recognized, including an empty array, all three visibilities are
        // allowed again rather than none.
        if (privat || publik || byGroup) {
            allowPrivateVisibility = privat;
            allowPublicVisibility = publik;
            allowGroupVisibility = byGroup;
        } else {
            allowPrivateVisibility = true;
            allowPublicVisibility = true;
            allowGroupVisibility = true;
        }
    }

   	/** @exclude */
    public String getUserVisibilityChoices(String title) throws Exception {
        // The JavaScript literal is built from the allowed private and public choices, in that
        // order.
        List choices = new ArrayList();

        String[] names = allowedGroups;
        boolean privat = allowPrivateVisibility,
                publik = allowPublicVisibility,
                byGroup = allowGroupVisibility;

        if (privat) choices.add("private");
        if (publik) choices.add("public");

        return JavaScriptUtils.buildJsLiteral(choices);
    }

   	/** @exclude */
    public String getMiscInit() throws Exception {
        // This emits a JavaScript declaration for each entry in miscAppVars, such as the button
        // and top division values set by addUIMods.
        return JavaScriptUtils.buildJsDeclarations(miscAppVars);
    }

   	/** @exclude */
    public static boolean writeEmbedScript(
        HttpServletRequest request, HttpServletResponse response, Writer writer,
        Document doc, String serverUrl, String openFileUrl, boolean stream) throws Exception
    {
        SpreadsheetDHTML dhtml;
        String embedHtml;

        // Without a document one is taken from the request; if none can be produced, the method
        // writes nothing and returns false.
        if (doc == null) {
            doc = requestToXml(request, response, false);
            if (doc == null) {
                return false;
            }
        }
        if (serverUrl == null) {
            serverUrl = InfoAppUtils.getServerUrl(request);
        }
        if (openFileUrl == null) {
            openFileUrl = InfoAppUtils.kDefaultOpenFileURL;
        }

        dhtml = new SpreadsheetDHTML();
        // The mode request parameter drives the page setup, and SpreadsheetDHTML supplies
        // getEmbedDimensions used below.
        dhtml.initDHTML(request, doc, request.getParameter("mode"));

        response.setHeader("Pragma", "no-cache");
        response.setHeader("Expires", "Sat, 23 May 1970 21:55:14 GMT");
        response.setContentType("application/x-javascript");

        // Streaming is allowed only when getBrowserSupport reports level 3, whatever the caller
        // asked for.
        if (InfoAppUtils.getBrowserSupport(request) != 3) {
            stream = false; // stream not supported for other browsers
        }

        if (stream) {
            String[] passThru = { "command", "openurl", "saveurl", "ui", "header", "derived", "new", "savePrompt", "saveprompt" };
            // The iframe reloads the page in the "e1" embed finish mode and carries over the
            // listed request parameters. For example, with ui=0 the query becomes "?mode=e1&ui=0".
            String extraParms = "?mode=" + kEmbedFinishMode + passThruParameters(request, passThru);

            boolean ui = true;
            boolean header = true;

            String uiStr = request.getParameter("ui");
            if (uiStr != null) {
                ui = "1".equals(uiStr);
            }

            String headerStr = request.getParameter("header");
            if (headerStr != null) {
                header = "1".equals(headerStr);
            }

            // Here ui and header default to true and become false only for a value other than "1",
            // the same rule initDHTML applies.
            int[] dims = dhtml.getEmbedDimensions(request, ui, header);
            String border = ui ? "border: solid black 1px;" : "";

            // The full URL is HTML-escaped so quotes or ampersands in it cannot break the src
            // attribute.
            embedHtml = "<iframe src=\"" + escapeHtml(serverUrl + openFileUrl + extraParms)
                        + "\" width=\"" + dims[0] + "\" height=\"" + dims[1]
                        + "\" scrolling=\"no\" style=\"" + border + "\"></iframe>";
        } else {
            SpreadsheetData sdata;

            // Browsers that cannot stream get a static HTML table built from the spreadsheet data
            // instead of an iframe.
            sdata = new SpreadsheetData(doc);
            embedHtml = Xml2Html.buildHtmlTable(sdata);
        }
        // The markup is encoded so it fits in the single-quoted document.write string written
        // next.
        embedHtml = JavaScriptUtils.encode(embedHtml, false);

        writer.write("document.write('" + embedHtml + "');");

        return true;
    }

   	/** @exclude */
    public static void writeEmbedMessage(Writer writer, String msg, String reason)
        throws Exception
    {
        // With no message, a default text is built by putting one catalog message into another.
        if (msg == null || msg.length() == 0) {
            String detail = new Messages().getMessage(-9721);
            msg = new Messages().getMessage(-9728, new Object[] { detail });
        }

        if (reason != null) {
            // The reason is appended unescaped as smaller text, so it may contain HTML.
            msg += "<br><font size=\"-1\">" + reason + "</font>";
        }

        // The quotes are escaped so the text stays inside the single-quoted document.write
        // argument.
        msg = JavaScriptUtils.escapeQuotes(msg);

        writer.write("document.write('<p>" + msg + "</p>');");
    }

   	/** @exclude */
    public static boolean writeStaticHtml(
        HttpServletRequest request, HttpServletResponse response, Writer writer,
        Document doc, String title, boolean complete) throws Exception
    {
        if (doc == null) {
            doc = requestToXml(request, response, false);
            if (doc == null) {
                return false;
            }
        }

        String body = "";
        // A table build failure is logged and replaced by a short error paragraph, so the method
        // still writes a page and returns true.
        try {
            SpreadsheetData sdata = new SpreadsheetData(doc);
            body = Xml2Html.buildHtmlTable(sdata);
        } catch (Exception ex) {
            new Message(0, "Could not generate the HTML table", ex.getMessage()).send();
            body = "<P>Failed generating the HTML table</P>";
        }

        writeSimpleHtml(writer, title, body, complete);

        return true;
    }

   	/** @exclude */
    public static void writeSimpleHtml(Writer writer, String title, String body, boolean complete)
        throws Exception
    {
        // Null title and body become empty strings, which also keeps escapeHtml from getting null.
        if (title == null) {
            title = "";
        }
        if (body == null) {
            body = "";
        }

        // When complete is false only the body is written, for inclusion in an existing page.
        if (complete) {
            writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n" +
                "<HTML><HEAD><TITLE>");
            writer.write(escapeHtml(title));
            writer.write("</TITLE></HEAD><BODY>\n");
        }
        writer.write(body);
        if (complete) {
            writer.write("\n</BODY></HTML>");
        }
    }

   	/** @exclude */
    private static String escapeHtml(String s) {
        // Each of the five HTML-special characters becomes an entity, so "a<b" gives "a&lt;b"; the
        // input must not be null.
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0, len = s.length(); i < len; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c); break;
            }
        }
        return buf.toString();
    }

   	/** @exclude */
    private static String passThruParameters(HttpServletRequest request, String[] names)
        throws UnsupportedEncodingException
    {
        String passThru = "";

        // Only parameters present on the request are added, each as "&name=value" with the value
        // URL-encoded in UTF-8. The result is meant to follow an existing "?" query.
        for (int i = 0, len = names.length; i < len; i++) {
            String val = request.getParameter(names[i]);
            if (val != null) {
                passThru += "&" + names[i] + "=" + URLEncoder.encode(val, "UTF-8");
            }
        }

        return passThru;
    }

   	/** @exclude */
    protected static Document requestToXml(HttpServletRequest request,
        HttpServletResponse response, boolean openNew) throws Exception
    {
        // A new document comes from OpenFile only when openNew is set and there is no id
        // parameter. With openNew false and no id the result is null.
        if (request.getParameter("id") != null) {
            throw new NullPointerException();
        } else if (openNew) {
            return OpenFile.getNewXml(request, response);
        }

        return null;
    }
}
