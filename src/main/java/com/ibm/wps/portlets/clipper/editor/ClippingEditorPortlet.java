/*
 * Runs a multi-page portal wizard that creates, edits and removes web clipping portlets. All
 * wizard state lives in an EditorConfigBean kept in the portlet session under "configBean". Its
 * action names the current step: doView runs any preparation that step needs and includes the JSP
 * the bean selects. The form post for that page comes back to actionPerformed, which dispatches on
 * the same action name to a doPost handler. That handler records the input and sets the next
 * action. Preparation steps fetch the target page through getContent and cache the parsed result
 * in the session, so re-renders reuse it. Finishing either updates an existing clipper or clones a
 * template application, stores the configuration in it, and then doCleanup removes every session
 * and servlet-context entry the wizard created.
 */
package com.ibm.wps.portlets.clipper.editor;

import com.ibm.transform.textengine.CommonHtmlParser;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.ClonePortletApplicationCommand;
import com.ibm.wps.command.applications.DeletePortletApplicationCommand;
import com.ibm.wps.command.applications.EnablePortletApplicationCommand;
import com.ibm.wps.command.applications.GetPortletApplicationPortletsCommand;
import com.ibm.wps.command.applications.GetPortletApplicationsCommand;
import com.ibm.wps.command.portlets.DeletePortletCommand;
import com.ibm.wps.command.portlets.LocaleSettingsBean;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.SetPortletLocaleCommand;
import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.ClippingConfigImpl;
import com.ibm.wps.portlets.clipper.common.CommentClipping;
import com.ibm.wps.portlets.clipper.common.ConfigStore;
import com.ibm.wps.portlets.clipper.common.ConnectionHelper;
import com.ibm.wps.portlets.clipper.common.HTMLGenerator;
import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.ibm.wps.portlets.clipper.common.PortletSupport;
import com.ibm.wps.portlets.clipper.common.ToDo;
import com.ibm.wps.portlets.clipper.common.URLRewritingImpl;
import com.ibm.wps.portlets.clipper.common.crawler.PageFilter;
import com.ibm.wps.portlets.clipper.editor.util.AnnotationUtil;
import com.ibm.wps.portlets.clipper.editor.util.HTMLModifier;
import com.ibm.wps.portlets.clipper.editor.util.PreviewSupport;
import com.ibm.wps.puma.User;
import com.tivoli.xtela.core.util.CrossSiteURLStreamHandlerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.transform.TransformerException;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlets.AbstractPortlet;
import org.apache.xerces.impl.Version;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Editor portlet that walks the user through adding, editing and
 * removing web clipping portlets.
 */
public final
    class ClippingEditorPortlet extends AbstractPortlet
    implements ActionListener, IJSPConstants, IStringConstants
{

    /**
     * Constant item to facilitate copyright detection
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-B88, " +
        "(C) Copyright Example Corp 2001, 2002 - All Rights reserved.";

    /**
     * Application/portlet title constants.
     */
    public static final String ABSTRACT_CLIPPING_APP_NAME =
        "Abstract Clipping Portlets";
    /**
     * Portal titles of the template application and its portlets. createWebClipper looks up the
     * abstract application and template portlets by literal strings with the same text, so
     * changing a title here does not change those lookups; the two have to be kept in agreement by
     * hand.
     */
    public static final String ABSTRACT_CLIPPING_EDITOR_PORTLET_NAME =
        "Abstract Web Clipping";
    public static final String ABSTRACT_CLIPPING_HTML_RUNTIME_PORTLET_NAME =
        "Abstract Web Clipper HTML Template";
    public static final String ABSTRACT_CLIPPING_MULTI_DEVICE_RUNTIME_PORTLET_NAME =
        "Abstract Web Clipper Multi-device Template";
    /**
     * Concrete counterparts of the abstract titles. The text "Clipping Portlets" also appears as a
     * literal application-list key inside createWebClipper.
     */
    public static final String CONCRETE_CLIPPING_APP_NAME =
        "Clipping Portlets";
    public static final String CONCRETE_CLIPPING_EDITOR_PORTLET_NAME =
        "Web Clipping";
    public static final String CONCRETE_CLIPPING_HTML_RUNTIME_PORTLET_NAME =
        "Web Clipper HTML Template";
    public static final String CONCRETE_CLIPPING_MULTI_DEVICE_RUNTIME_PORTLET_NAME =
        "Web Clipper Multi-device Template";

    /**
     * A constant holding the className of Clipping Portlet.
     */
    private static final String CLIPPING_CLIPPINGPORTLETIMPLEMENTATION = "com.ibm.wps.portlets.clipper.runtime.Clipper";

    /**
     * The portlet context.
     */
    protected PortletContext context = null;

    /**
     * Sets up the shared portlet context and logging once per portlet instance, then installs a
     * JVM-wide URL stream handler factory so URLs built later, such as in getContent and
     * doPreHtmlClipping, use its handlers.
     */
    public void init(PortletConfig config) throws UnavailableException
    {
        // The superclass must store the config first; getPortletConfig on the next line depends on
        // it.
        super.init(config);
        // The context kept here is the one every JSP include in doView and doHelp goes through, so
        // init must complete before any render.
        context = ((PortletAdapter)this).getPortletConfig().getContext();
        // Logging is configured against the context before anything else logs, because every
        // method in this class writes debug output through LogSupport.
        LogSupport.getInstance().setUpLog(context);
        try
        {
            // URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error
            // on any later call. Catching Error lets a second instance, or a reinitialised one,
            // start normally with whichever factory is already installed.
            URL.setURLStreamHandlerFactory(new CrossSiteURLStreamHandlerFactory());
        }
        catch (Error e)
        {
        }
    }

    /**
     * Handles the view mode.
     */
    public void doView(PortletRequest request, PortletResponse response)
    throws PortletException, IOException
    {
        // Rendering has three phases: make sure a bean exists, run the step-specific preparation,
        // then build the return URI and include the step's JSP. The JSP reads the results of the
        // preparation from the session and from the bean.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Entry...");

        // Get the configuration bean.
        PortletSession session = request.getPortletSession();

        LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Retrieving config bean from session...");
        // The bean is shared across requests through the session; every handler in this class
        // reads and updates this same object, and replacing it means storing a new one under the
        // same key, as doPreAdd and doPreEdit do.
        EditorConfigBean configBean =
            (EditorConfigBean)session.getAttribute("configBean");

        // In the event the configBean is null, for instance if someone
        // tries to view the page without pushing the "Edit" button,
        // we will initialise it anyway.
        if (configBean == null)
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Creating new config bean...");
            // A fresh bean starts at the first wizard step. This is also the path taken after
            // doCleanup has removed the bean, which is how a finished or cancelled wizard returns
            // to the choose page.
            configBean = new EditorConfigBean();
            configBean.setAction("ChooseAction");
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Storing bean in session...");
            session.setAttribute("configBean", configBean);
        }

        // Check for any logic that needs to be performed
        // before the JSP is displayed.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Performing preliminary steps...");
        // Only the three steps that show fetched content need preparation; every other action goes
        // straight to its JSP. Each preparation reports failures through bean status entries
        // instead of throwing, so the JSP still renders and can show the error.
        if (configBean.getAction().equals("CommentClipping"))
        {
            doPreCommentClipping(request, response, configBean);
        }
        else
        if (configBean.getAction().equals("HtmlClipping"))
        {
            doPreHtmlClipping(request, response, configBean);
        }
        else
        if (configBean.getAction().equals("Finish"))
        {
            doPreFinish(request, response, configBean);
        }

        LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Creating the return URI...");
        // The action added to the URI carries the current step name. When the form is posted,
        // actionPerformed receives this name and uses it to choose the handler, so the post is
        // always handled as the step that was rendered.
        PortletURI uri = response.createURI();
        uri.addAction(new DefaultPortletAction(configBean.getAction()));
        String returnURI = uri.toString();
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Setting return URI = "+returnURI+"...");
        // The JSP reads the return URL from the bean to use as its form target.
        configBean.setReturnURL(returnURI);

        // Invoke the appropriate JSP to handle the request
        String jsp = configBean.getNextJsp();
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Calling JSP = "+jsp+"...");
        // getNextJsp decides the page from the bean's state; the include passes this request and
        // response, so anything set in the session above is visible to the JSP.
        context.include(jsp, request, response);
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doView() - Exit...");
    }

    /**
     * Handles the help mode.
     */
    public void doHelp(PortletRequest request, PortletResponse response)
    throws PortletException, IOException
    {
        // Help mode ignores the wizard state and always shows a single fixed help page.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doHelp() - Entry...");

        String jsp = "/WEB-INF/jsp/WpsClippingHelp.jsp";

        // Invoke the appropriate JSP to handle the request
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doHelp() - Calling JSP = "+jsp+"...");
        // Included through the same context as the view pages, so relative resources resolve the
        // same way.
        context.include(jsp, request, response);
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doHelp() - Exit...");
    }

    /**
     * Process the action events.
     */
    public void actionPerformed(ActionEvent event)
    throws PortletException
    {
        // Form posts arrive here before the next doView. The action name selects the page handler;
        // SubmitType says which button was pressed. A missing or empty SubmitType skips the
        // handler, but the fixed return to BasicSettings after some branches still applies.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Entry...");

        // The cast to Event is how the request is obtained from the action event.
        PortletRequest request = ((Event)event).getRequest();
        // Get the configuration bean.
        PortletSession session = request.getPortletSession();
        LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Retrieving config bean from session...");
        EditorConfigBean configBean =
            (EditorConfigBean)session.getAttribute("configBean");

        // Errors from the previous request are dropped first, so any errors the next page shows
        // are those raised while handling this post.
        configBean.clearErrors();

        // Deterine what action to take.
        DefaultPortletAction action = (DefaultPortletAction)event.getAction();
        // This name is the step string that doView put into the return URI, so the branches below
        // correspond one-to-one with wizard steps.
        String name = action.getName();

        LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Action name = "+name);

        // Get the submit type.
        String submitType = request.getParameter("SubmitType");
        LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Submit type = "+submitType);
        // The choose, basic settings, locale title, HTML clipping, comment clipping and finish
        // handlers pick the next step themselves. The remaining sub-pages always return to
        // BasicSettings once their handler has run.
        if (name.equals("ChooseAction"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post choose action...");
            if (submitType != null && submitType.length() > 0)
            {
                // For this step the submit type is the chosen operation, "add", "edit" or
                // "remove", rather than a button such as "done".
                doPostChooseAction(request, configBean, submitType);
            }
        }
        else
        if (name.equals("BasicSettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post basic settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostBasicSettings(request, configBean, submitType);
            }
        }
        else if (name.equals("LocaleTitleSettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing locale title settings...");
            if (submitType != null && submitType.length() > 0)
            {
                // doPostLocaleTitle sets the next step itself, so unlike the branches below the
                // action is not overwritten afterwards.
                doPostLocaleTitle(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from locale title settings...");
        }
        else if (name.equals("LocaleEditSettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing locale edit settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostLocaleEdit(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings...");
            // The locale edit page is a sub-page of basic settings. Whatever the handler did,
            // including a cancel that changes nothing, the wizard returns to the basic page.
            configBean.setAction("BasicSettings");
        }
        else
        if (name.equals("ClippingSettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post clipping type settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostClippingType(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from clipping type settings...");
            // Returning to BasicSettings here applies on both done and cancel, so the clipping
            // type page never advances the wizard itself.
            configBean.setAction("BasicSettings");
        }
        else
        if (name.equals("AuthSettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post authentication settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostAuthentication(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from authentication settings...");
            // Set after the handler, so any status added by doPostAuthentication is shown on the
            // basic settings page.
            configBean.setAction("BasicSettings");
        }
        else
        if (name.equals("RewriteSettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post URL rewrite settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostURLRewrite(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from URL rewrite settings...");
            configBean.setAction("BasicSettings");
        }
        else
        if (name.equals("FirewallSettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post firewall settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostFirewall(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from firewall settings...");
            // Proxy validation errors added by doPostFirewall do not keep the user on the firewall
            // page; the step still switches to BasicSettings, carrying the errors with it.
            configBean.setAction("BasicSettings");
        }
        else
        if (name.equals("SecuritySettings"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post security settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostSecurity(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from security settings...");
            configBean.setAction("BasicSettings");
        }
        else
        if (name.equals("HtmlClipping"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post HTML clipping settings...");
            if (submitType != null && submitType.length() > 0)
            {
                // On "next" without a selection, doPostHtmlClipping adds an error and leaves the
                // action unchanged, so the HTML clipping page is shown again.
                doPostHtmlClipping(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from post HTML clipping settings...");
        }
        else
        if (name.equals("CommentClipping"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post comment clipping settings...");
            if (submitType != null && submitType.length() > 0)
            {
                doPostCommentClipping(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from post comment clipping settings...");
        }
        else
        if (name.equals("Finish"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Processing post finish...");
            if (submitType != null && submitType.length() > 0)
            {
                // doPostFinish returns at once if the bean is already finished, and on success it
                // removes the bean from the session, so the next render starts over at
                // ChooseAction.
                doPostFinish(request, configBean, submitType);
            }
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - returning to basic settings from post finish...");
        }

        LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Exit...");
    }

    /**
     * Do any processing that is required before the comment clipping page
     * is rendered.
     */
    private void
        doPreCommentClipping(
        PortletRequest request,
        PortletResponse response,
        EditorConfigBean configBean)
    {
        // Fetches the target page, extracts the delimited snippets, neutralises FORM tags in each
        // one and stores the list for the comment clipping JSP. The session attribute acts as a
        // cache: the fetch runs once per visit to this step, and doPostBasicSettings clears it
        // when the user moves on with "next" so a new URL or tag pair is picked up.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Entry.");
        PortletSession session = request.getPortletSession();

        // Do this only if it hasn't been done already.
        if (session.getAttribute("clipping_commentSnippets") == null)
        {
            try
            {
                // Check the config bean for the start and end tags.
                byte[] startTag = configBean.getCommentStartTag().getBytes();
                byte[] endTag = configBean.getCommentEndTag().getBytes();
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Start tag = "+new String(startTag));
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - End tag = "+new String(endTag));

                // Create the comment clipper.
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Creating comment clipper...");
                // The clipper is built from the tag pair configured on the clipping type page,
                // after any &lt; and &gt; entities were turned into angle brackets by
                // substituteAngleBrackets.
                CommentClipping clipping = new CommentClipping(startTag, endTag);

                // Get the content.
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Retrieving content...");
                String content = getContent(configBean);
                // A null result from getContent means the page could not be fetched; this is
                // reported as fetch-failed with the content URL rather than as an exception.
                if (content != null)
                {
                    byte[] data = content.getBytes();

                    // Clip.
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Performing comment clipping...");
                    // The include indicator is the "comment_include_tag" checkbox recorded in
                    // doPostClippingType. It is passed to the clipper so the clipper decides which
                    // parts of the page the snippets contain.
                    clipping.doClipping(
                        data,
                        configBean.getCommentIncludeIndicator());

                    // Get the snippets.
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Getting snippets...");
                    List list = clipping.getAllSnippets();

                    // Eliminte FORM tags.
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Disabling FORMs...");
                    // Each snippet is replaced in place in the list. disableFormTag may return a
                    // longer array, so the element has to be set back rather than modified.
                    for (int i = 0; i < list.size(); i++)
                    {
                        byte[] snippet = (byte[])list.get(i);
                        list.set(i, disableFormTag(snippet));
                    }

                    // When an existing clipper is being edited, its stored selection is placed in
                    // the session so the JSP can pre-select it. New clippers have no annotation to
                    // restore.
                    if (configBean.exists())
                    {
                        prepareCommentSnippets(request, configBean);
                    }

                    // Store it in the session for JSP access.
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreCommentClipping() - Storing snippets in sesssion...");
                    session.setAttribute("clipping_commentSnippets", list);

                    // An empty list is a user-facing error that quotes both tags, so the user can
                    // see which pair did not match anything.
                    if (list.size() == 0)
                    {
                        configBean.addStatus(
                            "error.missing-clippings",
                            "error",
                            null,
                            new Object [] {
                                configBean.getCommentStartTag(),
                                configBean.getCommentEndTag() });
                    }
                }
                else
                {
                    configBean.addStatus(
                        "error.fetch-failed",
                        "error",
                        null,
                        new Object [] {
                            configBean.getContentURLAsString() });
                }
            }
            catch (Exception e)
            {
                // Any failure, including one inside getContent or the clipper, becomes a
                // fetch-failed status with the exception attached, and the comment page still
                // renders.
                LogSupport.getInstance().error("**# Clipping EditorPortlet doPreCommentClipping() - Exception occurred!", e);
                configBean.addStatus(
                    "error.fetch-failed",
                    "error",
                    e,
                    new Object [] {
                        configBean.getContentURLAsString() });
            }
        }
    }

    private void
        prepareCommentSnippets(
            PortletRequest request,
            EditorConfigBean configBean)
    {
        // For comment clipping the annotation is the Vector of snippet strings that
        // doPostCommentClipping stored, hence the cast. An HTML-clipping annotation is a String,
        // so this method is only reached from the comment path.
        PortletSession session = request.getPortletSession();
        Vector annotation = (Vector)configBean.getAnnotation();
        if (annotation != null)
        {
            // A null annotation leaves any earlier session value in place.
            session.setAttribute("clipping_selectedSnippets", annotation);
        }
    }

    /**
     * Do any processing that is required before the HTML clipping page
     * is rendered.
     */
    private void
        doPreHtmlClipping(
        PortletRequest request,
        PortletResponse response,
        EditorConfigBean configBean)
    {
        // Fetches and parses the target page into a DOM, rejects framed pages, and lets
        // HTMLModifier rework the document for the selection JSP. For an existing clipper it also
        // recovers the earlier selection. The document goes into the session, and a
        // ClippingPreviewData goes into the servlet context keyed by session id. As with comment
        // clipping, the session attribute caches the work until doPostBasicSettings removes it.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Entry...");
        PortletSession session = request.getPortletSession();

        // Do this only if it hasn't been done already.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Checking for existing doc in session...");
        Object theDoc = session.getAttribute("clipping_htmlDocument");
        if (theDoc == null)
        {
            try
            {
                // Get the content.
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Retrieving HTML content...");
                String rawContent = getContent(configBean);
                if (rawContent != null)
                {
                    // The parser version is read only so it can be logged.
                    String xercesJVersion = Version.fVersion;
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - XERCES VERSION: " + xercesJVersion);

                    // Parse it so that the target elements are identified for
                    // the clipping.
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Using CommonHTMLParser to generate DOM...");
                    CommonHtmlParser htmlParser = new CommonHtmlParser();
                    // The same parser instance is passed to HTMLModifier below, so both steps work
                    // with one parser for this document.
                    Document doc = htmlParser.generateDOM(rawContent);
                    // With debug enabled, every render that reaches this point writes a new
                    // temporary file with the parsed document; the file path is logged.
                    if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
                    {
                        File postParseDoc = File.createTempFile("postHtmlParse", ".html");
                        LogSupport.getInstance().debug("Dumping post parse HTML to file - "+postParseDoc.getAbsolutePath());
                        LogSupport.dumpDocument(doc, new FileOutputStream(postParseDoc));
                    }

                    // If the document contains frames then report it
                    // as unsupported.
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Check to see if the document contains FRAMEs...");
                    // Only FRAME elements are checked. A framed page produces an error status and
                    // nothing is cached, so each re-render fetches and parses again.
                    NodeList nodeList = doc.getElementsByTagName("FRAME");
                    if (nodeList.getLength() != 0)
                    {
                        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Document contains FRAMEs...");
                        // This page contains frames, unsupported!
                        configBean.addStatus(
                            "error.unsupported-tag",
                            "error",
                            null,
                            new Object [] { "FRAME" });
                    }
                    else
                    {
                        // Get all elements that will be clipped.
                        Set clippings = null;
                        // Previously kept elements are looked up on the unmodified parse tree,
                        // before HTMLModifier changes it. The result holds DOM nodes, which keep
                        // their identity while the document is modified.
                        if (configBean.exists())
                        {
                            clippings = getClippedElements(request, configBean, (HTMLDocument)doc);
                        }

                        // Modify the html.
                        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Modifying HTML...");
                        HTMLModifier htmlModifier = new HTMLModifier();
                        // A null clippings set is passed through for new clippers; the set is the
                        // only state carried from the stored annotation into the modifier.
                        htmlModifier.modify((HTMLDocument)doc, htmlParser.getParser(), clippings);

                        if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
                        {
                            File postModifyDoc = File.createTempFile("postHtmlModify", ".html");
                            LogSupport.getInstance().debug("Dumping post modify HTML to file - "+postModifyDoc.getAbsolutePath());
                            LogSupport.dumpDocument(doc, new FileOutputStream(postModifyDoc));
                        }

                        // The ids are read only after modify has run, so they are the ids the
                        // nodes carry in the document the JSP will display.
                        if (clippings != null)
                            prepareHtmlClipElements(request, configBean, (HTMLDocument)doc, clippings);

                        // Store it in the session for JSP access.
                        session.setAttribute("clipping_htmlDocument", doc);

                        // Set up the necessary items for the ClippingPreviewData bean.
                        ClippingPreviewData data = new ClippingPreviewData();
                        // An absolute URL for this portlet is built from the request's scheme,
                        // host and port plus the portlet URI. The URI carries a "clippingurl"
                        // parameter with a fixed value.
                        PortletURI uriTemplate = response.createURI();
                        String scheme = ((ServletRequest)request).getScheme();
                        String serverName = ((ServletRequest)request).getServerName();
                        int serverPort = ((ServletRequest)request).getServerPort();
                        uriTemplate.addParameter("clippingurl", "8675309");
                        URL portletURL = new URL(scheme + "://" + serverName + ":" + serverPort + uriTemplate);
                        data.setContent(rawContent);
                        data.setDocument((HTMLDocument)doc);
                        data.setConfig(configBean);
                        data.setPortletURL(portletURL);

                        // Store it in the servlet context, keyed by session id.
                        ((Portlet)this).getServletContext().setAttribute("com.ibm.wps.portlets.clipper."+((HttpSession)session).getId(), data);
                    }
                }
                else
                {
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Content was null...");
                    configBean.addStatus(
                         "error.fetch-failed",
                        "error",
                        null,
                        new Object [] {
                            configBean.getContentURLAsString() });
                }
            }
            catch (Exception e)
            {
                LogSupport.getInstance().error("**# ClippingEditorPortlet doPreHtmlClipping() - Caught exception!", e);
                // Checked and runtime exceptions are reported as fetch-failed, with the exception
                // attached for the message.
                configBean.addStatus(
                    "error.fetch-failed",
                   "error",
                   e,
                   new Object [] {
                       configBean.getContentURLAsString() });
            }
            catch (Throwable t)
            {
                LogSupport.getInstance().error("**# ClippingEditorPortlet doPreHtmlClipping() Caught throwable!", t);
                // Catching Throwable as well means errors raised while parsing or modifying the
                // page still become a status entry, and the render continues.
                configBean.addStatus(
                    "error.fetch-failed",
                   "error",
                   t,
                   new Object [] {
                       configBean.getContentURLAsString() });
            }
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreHtmlClipping() - Exit.");
    }

    /**
     * Parses the stored HTML annotation and returns the set of document nodes selected by every
     * description that contains a keep element. Each description's target attribute is evaluated
     * as an XPath expression against the document.
     */
    private Set
        getClippedElements(
            PortletRequest request,
            EditorConfigBean configBean,
            HTMLDocument doc)
    {
        request.getPortletSession();
        // For HTML clipping the annotation is the String produced by AnnotationUtil in
        // doPostHtmlClipping.
        String annotation = (String)configBean.getAnnotation();

        InputSource in = null;
        Document annot = null;
        NodeList descs = null;
        Element description = null;
        int descCount;
        int i, j;
        String target;
        NodeList keeps;
        CachedXPathAPI finder = null;
        Set xpaths = null;

        try
        {
             // Parse the annoation to create a Document object.
            in = new InputSource();
            in.setCharacterStream(new StringReader(annotation));
            DOMParser parser = new DOMParser();

            String httmlClipElements = "";

            // Turn off validation and external loading.
            parser.setFeature("http://xml.org/sax/features/validation", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            parser.parse(in);
            annot = parser.getDocument();

            // Get the description tags
            descs = annot.getElementsByTagName("description");
            descCount = descs.getLength();

            // The XPath finder
            finder = new CachedXPathAPI();
            // The set is created only after a successful parse. If parsing fails, the method
            // returns null, and doPreHtmlClipping then skips prepareHtmlClipElements.
            xpaths = new HashSet();

            // Loop through the descriptions, get the target values of
            // those descriptions that contain a keep statement.
            for (i = 0; i < descCount; i++)
            {
                ToDo.toDo(
                    "WARNING: The logic here for determining if a given description specifies" +
                    "a keep state or something else really should be modified to be more robust." +
                    "At current however, we know that the only thing we are generating into the" +
                    "annotation data is keep and remove descriptions so it will be one of the two." +
                    "Thus for now, just see if the description has a keep to determine whether or not" +
                    "the element is being kept or removed." +
                    "In general however, the element could have multiple keeps and removes" +
                    "in which case we'd have to resolve the last one and use that." +
                    "Also, once we add support for more complex annotations, this functionality" +
                    "will need to be updated.");

                description = (Element)descs.item(i);

                target = description.getAttribute("target");

                keeps = description.getElementsByTagName("keep");
                // A description counts as kept when it has at least one keep child and a non-empty
                // target; any remove element it also holds is not consulted.
                if (keeps.getLength() > 0 && target != null && target.length() > 0  && ! xpaths.contains(target))
                {
                    try
                    {
                        // One XPath expression can match several nodes; all of them are added. The
                        // set removes duplicates, so a node matched by two descriptions appears
                        // once.
                        NodeList nodes = finder.selectNodeList(doc, target);
                        int nodeCount = nodes.getLength();
                        for (j = 0; j < nodeCount; j++)
                        {
                            Node node = nodes.item(j);
                            // An invalid XPath in one description is skipped silently, and the
                            // loop continues with the rest, so the result can be partial.
                            if (! xpaths.contains(node))
                                xpaths.add(node);
                        }
                    }
                    catch (TransformerException tfe)
                    {
                    }
                }
            }
        }
        catch (IOException ioe)
        {
        }
        catch (SAXException saxex)
        {
        }

        // The result is null after an IOException or SAXException during parsing; otherwise it is
        // a set of nodes, possibly empty.
        return xpaths;
    }

    private void
        prepareHtmlClipElements(
            PortletRequest request,
            EditorConfigBean configBean,
            HTMLDocument doc,
            Set clippings)
    {
        // Joins, with single spaces, the ids of the chosen HTML elements whose id starts with
        // "clipping-" or "hidden-". Example: nodes with ids "clipping-4", "main" and "hidden-9"
        // give "clipping-4 hidden-9", in HashSet iteration order. The JSP receives this string
        // through the session and posts it back as the "html_clip_elements" parameter, which
        // doPostHtmlClipping reads.
        PortletSession session = request.getPortletSession();
        String htmlClipElements = "";
        boolean firstId = true;
        Iterator i = clippings.iterator();
        while (i.hasNext())
        {
            Node node = (Node)i.next();
            // Nodes that are not HTML elements, such as text nodes matched by an XPath, have no id
            // here and are skipped.
            if (node instanceof HTMLElement)
            {
                HTMLElement e = (HTMLElement)node;
                String value = e.getId();
                if (! (value.startsWith("clipping-") || value.startsWith("hidden-")))
                    continue;
                if (firstId)
                {
                    htmlClipElements = value;
                    firstId = false;
                }
                else
                {
                    htmlClipElements = htmlClipElements + ' ' + value;
                }
            }
        }

        // An empty string is stored when nothing qualifies, which clears any earlier list.
        session.setAttribute("html_clip_elements", htmlClipElements);
    }

    /**
     * Processing prior to the finish page being rendered.
     */
    private void
        doPreFinish(
        PortletRequest request,
        PortletResponse response,
        EditorConfigBean configBean)
    {
        // Renders the finished clipping for the finish page, using the device of the current
        // client so the preview matches what that device would get. It fetches the page again
        // rather than reusing the cached document.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreFinish() - Entry.");
        PortletSession session = request.getPortletSession();
        try
        {
            // Generate the preview.
            String content = null;
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - Retrieving content...");
            // The fetch runs on every render of the finish page; no session cache guards it.
            content = getContent(configBean);

            if (content != null)
            {
                // PreviewSupport applies the bean's settings to the fetched content, and the
                // result is stored as markup for the JSP to show.
                String output = PreviewSupport.generate(
                                    content,
                                    configBean,
                                    PortletSupport.getDeviceId(request.getClient()),
                                    request);
                session.setAttribute("preview_content", output);
            }
            else
            {
                configBean.addStatus(
                    "error.fetch-failed",
                    "error",
                    null,
                    new Object [] {
                        configBean.getContentURLAsString() });
            }
        }
        catch (Exception e)
        {
            // Unlike the other preparations, the exception is logged at debug level only, though
            // it is still attached to the status entry.
            LogSupport.getInstance().debug("**# ClippingEditorPortlet actionPerformed() - " + e);
            configBean.addStatus(
                    "error.fetch-failed",
                    "error",
                    e,
                    new Object [] {
                        configBean.getContentURLAsString() });
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreFinish() - Exit.");
    }

    /**
     * Processes the choose action POST requests.
     */
    private void
        doPostChooseAction(
            PortletRequest request,
            EditorConfigBean configBean,
            String action)
    {
        // Handles the first page, where the submit type names the chosen operation. The selected
        // clipper's object id comes from the "clipper_choice" parameter. Any other submit type
        // changes nothing, and the page is shown again.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostChooseAction() - Entry.");

        request.getPortletSession();
        if (action.equals("add"))
        {
            // Adding needs no selection; doPreAdd replaces the session bean with one filled from
            // the default configuration.
            doPreAdd(request, configBean);
        }
        else
        if (action.equals("edit"))
        {
            // Get the selected item
            String oid = request.getParameter("clipper_choice");

            // If nothing is selected then indicate no selection made.
            if (oid == null || oid.length() == 0)
            {
                // Without a selection the wizard stays on the choose page with a
                // selection-required error.
                configBean.addStatus(
                        "error.selection-required",
                        "error",
                        null);
                configBean.setAction("ChooseAction");
            }
            // Perform the edit.
            else
            {
                // doPreEdit decides the next step itself: basic settings on success, back to
                // choose on error.
                doPreEdit(request, configBean, oid);
            }
        }
        else
        if (action.equals("remove"))
        {
            // Get the selected item
            String oid = request.getParameter("clipper_choice");

            // If nothing is selected then indicate no selection made.
            if (oid == null || oid.length() == 0)
            {
                configBean.addStatus(
                        "error.selection-required",
                        "error",
                        null);
            }
            // Perform the remove.
            else
            {
                // After removal, whether it succeeded or not, the choose page is shown again, now
                // with the updated list of clippers or with the error.
                doRemove(request, configBean, oid);
            }
            configBean.setAction("ChooseAction");
        }

        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostChooseAction() - Exit.");
    }

    /**
     * Performs pre Add logic.
     */
    private void
        doPreAdd(
            PortletRequest request,
            EditorConfigBean configBean)
    {
        // Starts a new clipper by replacing the session bean with one built from the application's
        // default configuration. The step is then set on whichever bean is now in the session:
        // setting it on the old one would have no effect, because doView reads the bean from the
        // session.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreAdd() - Entry.");
        EditorConfigBean currentBean = configBean;
        PortletSession session = request.getPortletSession();

        // Retrieve the applications default settings.
        try
        {
            ClippingConfig config = ConfigStore.getInstance().getConfiguration(request);
            if (config != null)
            {
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreAdd() - Creating a new config bean for default values...");
                EditorConfigBean newConfigBean = new EditorConfigBean(config);
                // The later steps need a rewriting object, so a default one is supplied when the
                // stored defaults have none.
                if (newConfigBean.getURLRewriting() == null)
                {
                    newConfigBean.setURLRewriting(new URLRewritingImpl());
                }

                // Older configurations are raised to at least version 1.0; for example 0.5 becomes
                // 1.0, while 1.2 is kept.
                if (newConfigBean.getVersion() < 1.0f)
                {
                    newConfigBean.setVersion(1.0f);
                }

                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreAdd() - Storing bean in session...");
                session.setAttribute("configBean", newConfigBean);
                currentBean = newConfigBean;
            }
        }
        catch (IOException ioe)
        {
            // If the defaults cannot be read, the error is only logged; the existing bean moves on
            // to basic settings with no user-visible status.
            LogSupport.getInstance().error("**# ClippingEditorPortlet doPreAdd() - Retrieve default settings failed!", ioe);
        }

        currentBean.setAction("BasicSettings");
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreAdd() - Exit.");
    }

    /**
     * Performs pre-Edit logic.
     */
    private void
        doPreEdit(
            PortletRequest request,
            EditorConfigBean configBean,
            String oid)
    {
        // Loads an existing clipper for editing: resolves the portlet from the object id as the
        // managing user, reads its stored configuration and locale titles, and puts a new bean
        // that carries the portlet key into the session. The bean's exists() presumably depends on
        // that key, which later decides whether finishing updates or creates.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreEdit() - Entry.");
        PortletSession session = request.getPortletSession();
        ClippingConfig config = null;
        EditorConfigBean currentBean = configBean;

        // Retrieve the clipper's settings
        try
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreEdit() - Retrieving settings for clipper with oid = "+oid+"...");
            // The managing user is held in the session under "session.user"; doCleanup removes
            // that entry at the end of the wizard.
            User managingUser = PortletSupport.getCurrentUser(session, "session.user");
            PortletStub portletStub = PortletSupport.getPortletStub(ObjectKey.getObjectKey(oid), managingUser);
            if (portletStub != null)
            {
                // The null second argument is passed where updateWebClipper also passes null as
                // the user when storing, so configurations are read and written the same way.
                config = ConfigStore.getInstance().getConfiguration(portletStub, null, managingUser);
                if (config != null)
                {
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreEdit() - Creating a new config bean for clipper with oid = "+oid+"...");
                    EditorConfigBean newConfigBean = new EditorConfigBean(config, ObjectKey.getObjectKey(oid));
                    newConfigBean.setPortletName(portletStub.getName());

                    // pull locale specific values
                    Map localeSettings = portletStub.getLocaleSettings();
                    // Titles and descriptions for each locale come from the portlet's own
                    // settings. updateWebClipper writes them back one locale at a time.
                    newConfigBean.setLocaleInformation(localeSettings);
                    newConfigBean.dumpLocaleInfoMap();

                    if (newConfigBean.getURLRewriting() == null)
                    {
                        newConfigBean.setURLRewriting(new URLRewritingImpl());
                    }

                    if (newConfigBean.getVersion() < 1.0f)
                    {
                        newConfigBean.setVersion(1.0f);
                    }

                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreEdit() - Storing bean in session...");
                    session.setAttribute("configBean", newConfigBean);
                    currentBean = newConfigBean;
                }
            }
        }
        catch (CommandException ce)
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreEdit() - Couldn't retrieve configuration, exception = "+ce+"...");
            currentBean.addStatus(
                "error.fetch-config-failed",
                "error",
                ce);
        }
        catch (IOException ioe)
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreEdit() - Couldn't retrieve configuration, exception = "+ioe+"...");
            currentBean.addStatus(
                "error.fetch-config-failed",
                "error",
                ioe);
        }

        // Errors are recorded on currentBean but checked on configBean. This works because each
        // exception in the try block is raised before the bean is replaced, so at that point the
        // two refer to the same object.
        if (configBean.hasErrors())
        {
            // When the stub or stored configuration is null, no status is added, and the unchanged
            // bean still moves on to BasicSettings.
            currentBean.setAction("ChooseAction");
        }
        else
        {
            currentBean.setAction("BasicSettings");
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPreEdit() - Exit.");
    }

    /**
     * Removes the clipper with the specified oid.
     */
    private void
        doRemove(
            PortletRequest request,
            EditorConfigBean configBean,
            String oid)
    {
        // Deletes the chosen clipper: first the portlet, then the application that contains it,
        // both run as the managing user. The application is resolved before anything is deleted,
        // so a missing application leaves the portlet in place.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doRemove() - Entry.");
        PortletSession session = request.getPortletSession();
        try
        {
            ObjectKey portletKey = ObjectKey.getObjectKey(oid);
            User managingUser = PortletSupport.getCurrentUser(session, "session.user");
            PortletStub portletStub = PortletSupport.getPortletStub(portletKey, managingUser);
            if (portletStub != null)
            {
                // Retrieve the application.
                ObjectKey portletAppKey = portletStub.getApplicationKey();
                ApplicationDescriptorStub appStub = PortletSupport.getApplicationStub(portletAppKey, managingUser);
                if (appStub != null)
                {
                    // Delete the portlet.
                    DeletePortletCommand deletePortletCommand = new DeletePortletCommand();
                    deletePortletCommand.setUser(managingUser);
                    deletePortletCommand.setPortletStub(portletStub);
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doRemove() - Deleting portlet...");
                    // The portlet is deleted before its application. A CommandException from
                    // either command leads to the status below; if it comes from the second, the
                    // portlet is already gone.
                    deletePortletCommand.execute();

                    // Delete the portlet application.
                    DeletePortletApplicationCommand deletePortletAppCommand = new DeletePortletApplicationCommand();
                    deletePortletAppCommand.setUser(managingUser);
                    deletePortletAppCommand.setApplicationStub(appStub);
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doRemove() - Deleting portlet application...");
                    deletePortletAppCommand.execute();
                }
                else
                {
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet doRemove() - Couldn't delete application, no such application exists!");
                    configBean.addStatus(
                        "error.delete-clipper-failed",
                        "error",
                        null);
                }
            }
            else
            {
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doRemove() - Couldn't delete portlet, no such portlet exists!");
                configBean.addStatus(
                        "error.delete-clipper-failed",
                        "error",
                        null);
            }
        }
        catch (CommandException ce)
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doRemove() - Couldn't delete portlet or application, exception = "+ce);
            configBean.addStatus(
                "error.delete-clipper-failed",
                "error",
                ce);
        }

        // On failure the selection is kept in the session so the choose page still shows it
        // selected; on success the selection is set to "-1".
        if (configBean.hasErrors())
        {
            session.setAttribute("session.selectedOID", oid);
        }
        else
        {
            session.setAttribute("session.selectedOID", Integer.toString(-1));
        }

        LogSupport.getInstance().debug("**# ClippingEditorPortlet doRemove() - Exit.");
    }

    //------------------------------------------
    // State processing methods
    //------------------------------------------

    /**
     * Processes the 'basic' page.
     */
    private void
        doPostBasicSettings(
            PortletRequest request,
            EditorConfigBean configBean,
            String action)
    {
        // Records the basic page fields and, if there are no errors, moves to the step named by
        // the button. "next" goes into clipping according to the clipping type; each "modify_"
        // button opens its sub-page; any other value stays on the basic page. "cancel" ends the
        // wizard.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Entry.");
        // Before processing, clear any existing errors.
        configBean.clearErrors();

        // If cancelling then clean up and return to the "choose" state.
        if (action.equals("cancel"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Cancelling basic settings...");
            // doCleanup removes the bean from the session, so the action set on the next line only
            // affects this detached object. The choose page comes back because doView creates a
            // fresh bean.
            doCleanup(request, configBean);
            configBean.setAction("ChooseAction");
        }
        // Otherwise process the basic page.
        else
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Extracting FORM settings...");

            // Get the basic form information.
            String portletName = request.getParameter("portlet_name");
            String portletDescription = request.getParameter("portlet_desc");
            String contentURL = request.getParameter("content_url");
            String connectionTimeout = request.getParameter("timeout");

            if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
            {
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Portlet name = "+portletName);
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Portlet description = "+portletDescription);
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Base content URL = "+contentURL);
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Connection timeout = "+connectionTimeout);
            }

            // Get the current locale
            Locale currentLocale = request.getLocale();
            // A request with no locale falls back to English, so titles are always stored under
            // some locale.
            if (currentLocale == null)
               currentLocale =  Locale.ENGLISH;

            // Set the information at the bean level.
            // Important to note that these values are being set at a locale specific level
            // of the configuration bean.
            if (portletName != null)
            {
                // If this is a new entry, set the default portlet entry to the name.
                if (!configBean.exists())
                {
                    // The portal-wide portlet name is set only for a new clipper. For an existing
                    // one, editing the title changes only the current locale's title, and the
                    // portlet name stays the one read in doPreEdit.
                    configBean.setPortletName(portletName);
                }

                // Title and short title both get the same text for the current locale. Other
                // locales are edited on the locale pages.
                configBean.setPortletTitle(portletName, currentLocale);
                configBean.setPortletShortTitle(portletName, currentLocale);
            }

            configBean.setPortletDescription(portletDescription, currentLocale);
            // Only the setters called since clearErrors can have recorded errors; the check below
            // therefore looks only at this page's input.
            configBean.setContentURL(contentURL);
            configBean.setTimeOut(connectionTimeout);

            configBean.dumpLocaleInfoMap();

            // If there are errors then return to the basic page.
            if (configBean.hasErrors())
            {
                configBean.setAction("BasicSettings");
            }
            // There are no errors so now we can look for the various
            // next step actions.
            else
            {
                // If the next button was pressed, then we move to the clipping pages
                if (action.equals("next"))
                {
                    PortletSession session = request.getPortletSession();

                    // Depending on the clipping type the next page
                    // will be different.
                    int clippingType = configBean.getClippingType();

                    // Before proceeding clean up any stored clipping values.
                    session.removeAttribute("clipping_htmlDocument");
                    session.removeAttribute("clipping_commentSnippets");

                    // The clipping type is kept as an int: 0 skips selection and goes straight to
                    // Finish, 1 leads to comment clipping, and 2 to HTML clipping. Any other value
                    // leaves the action unchanged.
                    switch (clippingType)
                    {
                        case 0:
                            configBean.setAction("Finish");
                            break;
                        case 1:
                            configBean.setAction("CommentClipping");
                            break;
                        case 2:
                            configBean.setAction("HtmlClipping");
                            break;
                    }

                }
                // If pressing the locale_title button, that means we're going to the
                // second page to get information for locale-based settings
                else if (action.equals("modify_locale_title"))

                {
                    // go to the locale title page
                    configBean.setAction("LocaleTitleSettings");
                }
                // The user has pressed modify for the clipping settings.
                else
                if (action.equals("modify_clipping"))
                {
                    configBean.setAction("ClippingSettings");
                }
                // The user has pressed modify for firewall and/or proxy.
                else
                if (action.equals("modify_firewall"))
                {
                    configBean.setAction("FirewallSettings");
                }
                // The user has pressed modify for authentication.
                else
                if (action.equals("modify_authentication"))
                {
                    configBean.setAction("AuthSettings");
                }
                // The user has pressed modify for URL re-writing.
                else
                if (action.equals("modify_rewriting"))
                {
                    configBean.setAction("RewriteSettings");
                }
                // The user has pressed modify for security.
                else
                if (action.equals("modify_security"))
                {
                    configBean.setAction("SecuritySettings");
                }
                // Stay at this page.
                else
                {
                    // Unrecognised buttons keep the user on the basic page with the values just
                    // saved.
                    configBean.setAction("BasicSettings");
                }
            }
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostBasicSettings() - Exit.");
    }
    /**
     * Process the locale title page
     */
    private void
        doPostLocaleTitle(
            PortletRequest request,
            EditorConfigBean configBean,
            String submitType)
    {
        // Both "done" and "cancel" return to the basic page, since titles are only changed on the
        // locale edit page. "modify_locale_edit" remembers which locale was picked, as the string
        // from "title_locale", and opens the edit page for it.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostLocaleTitle()");

        // done with this page; return to main basic settings page
        if (submitType.equals("done"))
            configBean.setAction("BasicSettings");

        // cancel from this page; return to basic settings
        else
        if (submitType.equals("cancel"))
            configBean.setAction("BasicSettings");

        else
        // set up for edit
        if (submitType.equals("modify_locale_edit"))
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostLocaleTitle(): submitType = MODIFY_LOCALE_EDIT_TYPE");

            // now we need to go to the locale edit page; we now know which locale we
            // are doing the edit for
            configBean.setAction("LocaleEditSettings");
            String titleLocale = request.getParameter("title_locale");
            // The locale is kept only as its string form; doPostLocaleEdit maps it back to a
            // Locale key by comparing toString values.
            configBean.setTitleLocale(titleLocale);
        }
    }

    /**
     * Process the locale edit page
     */
    private void
        doPostLocaleEdit(
            PortletRequest request,
            EditorConfigBean configBean,
            String submitType)
    {
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostLocaleEdit()");

        // user modifications need to be made
        if (submitType.equals("done"))
        {
            // Applies a new title and description to one locale. The key is found by comparing
            // each Locale key's toString with the stored string; for example "de_DE" matches
            // Locale("de", "DE"). When nothing matches, nothing is changed.
            String newTitle = request.getParameter("new_title");
            String newDescription = request.getParameter("new_desc");

            String localeStr = configBean.getTitleLocale();
            Iterator it = configBean.getLocaleSettings().keySet().iterator();
            Locale titleLocale = null;
            boolean found = false;
            // The loop stops at the first match, so titleLocale is the matching key only when
            // found is true.
            while (it.hasNext() && !found)
            {
                titleLocale = (Locale) it.next();
                if (titleLocale.toString().equals(localeStr))
                    found = true;
            }

            if (found)
            {
                // Only the title is changed here; the short title set on the basic page stays as
                // it was.
                configBean.setPortletTitle(newTitle, titleLocale);
                configBean.setPortletDescription(newDescription, titleLocale);
            }
        }
        // user cancelled the edit
        else
            if (submitType.equals("cancel"))
                ;
    }

    /**
     * Processes the 'clipping' page.
     */
    private void
        doPostClippingType(
            PortletRequest request,
            EditorConfigBean configBean,
            String submitType)
    {
        // On "done", records the clipping type and, for comment clipping, the delimiter tags and
        // the include indicator. On "cancel", resets to HTML clipping with no comment settings,
        // rather than restoring the earlier values.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostClippingType()");
        // Check if OK was selected.
        if (submitType.equals("done"))
        {
            // Obtain the clipping type
            String clippingType = request.getParameter("clipping_type");
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostClippingType() clippingType = "+clippingType);
            // The type is stored from its string form; the bean's int value is what the switches
            // in doPostBasicSettings and doPostFinish use.
            configBean.setClippingType(clippingType);

            // If the type is comment clipping then get the start, end tags
            // And the include indicator.
            if (clippingType.equals("comment"))
            {
                // Look up the start and end tags
                String startValue = request.getParameter("comment_start_tag");
                String endValue = request.getParameter("comment_end_tag");

                // Accomodate comment clipping using &lt; and &gt; instead of
                // < and >.
                startValue = substituteAngleBrackets(startValue);
                endValue = substituteAngleBrackets(endValue);
                configBean.setCommentClippingParameter(startValue, endValue);

                // Look up the include indicator-- if it's "on" then it is checked so
                // we need to keep the clipped portions.
                String commentIndicator = request.getParameter("comment_include_tag");
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostClippingType() - commentIndicator = "+commentIndicator);
                // If the parameter is not a valid string then there
                // is no indicator.
                if (commentIndicator != null && commentIndicator.equals("on"))
                {
                    configBean.setCommentIncludeIndicator(true);
                }
                else
                {
                    configBean.setCommentIncludeIndicator(false);
                }
            }
        }
        // Otherwise check if Cancel was pressed and clear
        // any items that might normally be stored.
        else
        if (submitType.equals("cancel"))
        {
            // Cancelling is therefore not an undo: any earlier comment clipping settings are lost.
            clearClippingTypeSettings(configBean);
        }
    }

    private void clearClippingTypeSettings(EditorConfigBean configBean)
    {
        LogSupport.getInstance().debug("**# ClippingEditorPortlet clearClippingTypeSettings() - Clearing proxy information...");
        // The defaults that a cancel restores: HTML clipping, no comment tags, include indicator
        // off.
        configBean.setClippingType("html");
        configBean.setCommentClippingParameter(null, null);
        configBean.setCommentIncludeIndicator(false);
    }

    /**
     * Processes the 'authentication' page.
     */
    private void doPostAuthentication(
        PortletRequest request,
        EditorConfigBean configBean,
        String submitType)
    {
        // Collects the authentication fields into a map keyed by form parameter name and hands it
        // to the bean. "none", or no selection at all, clears authentication, and so does cancel.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication()");
        // Check if OK was selected.
        if (submitType.equals("done"))
        {
            String authentication = request.getParameter("authentication");
            String authType = request.getParameter("auth_type");
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - authentication = "+authentication);
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - authType = "+authType);
            // If authetnication is specified then process those settings.
            if (    authentication != null &&
                !authentication.equals("none"))
            {
                HashMap params = new HashMap();
                // Form-login fields are always copied, whatever the type, so the map holds every
                // key the bean may read.
                params.put("auth_type", authType);

                // Pick up the form based parameters; the username and password
                // are taken from the form fields when the type is html form.
                params.put("auth_form_realm", request.getParameter("auth_form_realm"));
                params.put("auth_form_url", request.getParameter("auth_form_url"));
                params.put("auth_form_user", request.getParameter("auth_form_user"));
                params.put("auth_form_password", request.getParameter("auth_form_password"));

                // For "html_form" the generic username and password come from the form-login
                // fields; for other types they come from the auth_username and auth_password
                // fields. This lets getContent read one user and password pair for either kind.
                if (authType != null && authType.equals("html_form"))
                {
                    params.put("auth_username", request.getParameter("auth_form_user"));
                    params.put("auth_password", request.getParameter("auth_form_password"));
                }
                else
                {
                    params.put("auth_username", request.getParameter("auth_username"));
                    params.put("auth_password", request.getParameter("auth_password"));
                }
                params.put("auth_form_add_data", request.getParameter("auth_form_add_data"));
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - auth_username = "+request.getParameter("auth_username"));
                // Passwords are masked in the debug output; the other fields are logged in clear.
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - auth_password = ********");
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - auth_realm = "+request.getParameter("auth_form_realm"));
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - auth_form_url = "+request.getParameter("auth_form_url"));
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - auth_form_user = "+request.getParameter("auth_form_user"));
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - auth_form_password = ********");
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostAuthentication() - auth_data = "+request.getParameter("auth_form_add_data"));
                configBean.setAuthentication(params);
            }
            else
            {
                // The cast chooses the overload that takes an Authentication object, since null
                // alone would be ambiguous with the map overload.
                configBean.setAuthentication((ClippingConfig.Authentication)null);
            }
        }
        // If cancel was pressed, clear any items that
        // might be already stored.
        else
        if (submitType.equals("cancel"))
        {
            configBean.setAuthentication((ClippingConfig.Authentication)null);
        }
    }

    /**
     * Processes the 'rewriting' page.
     */
    private void doPostURLRewrite(
        PortletRequest request,
        EditorConfigBean configBean,
        String submitType)
    {
        // Enables rewriting with the two rule lists only when the checkbox posts "on"; otherwise
        // rewriting is set to null. Cancel leaves the current settings as they are.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostURLRewrite()");
        // Check if OK was selected.
        if (submitType.equals("done"))
        {
            String enableRewriting = request.getParameter("url_rewriting");
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostURLRewrite() enableRewriting = "+enableRewriting);

            // If re-writing is enabled then process the settings,
            // otherwise, clear any that might already be stored.
            if (enableRewriting != null && enableRewriting.equals("on"))
            {
                String rulesNoProxy =
                    request.getParameter("rules_noproxy_list");
                String rulesNewWindow =
                    request.getParameter("rules_newwindow_list");
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostURLRewrite() rulesNoProxy = "+rulesNoProxy);
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostURLRewrite() rulesNewWindow = "+rulesNewWindow);
                // The lists are passed as posted; any parsing of them happens inside the bean.
                configBean.setURLRewriting(
                    rulesNoProxy,
                    rulesNewWindow);
            }
            else
            {
                configBean.setURLRewriting(null);
            }
        }
    }


    /**
     * Processes the 'firewall' page.
     */
    private void doPostFirewall(
        PortletRequest request,
        EditorConfigBean configBean,
        String submitType)
    {
        // Proxy settings are taken only when "use_proxy" is "on". The user and password must be
        // given together; either one alone adds an error, but the values are kept. Turning the
        // proxy off, or cancelling, clears all proxy fields.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall()");
        // Check if OK was selected.
        if (submitType.equals("done"))
        {
            // Obtain the firewall information.
            String useProxy = request.getParameter("use_proxy");
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall() - useProxy = "+useProxy);

            // If the proxy is specified then obtain the information
            // from the request.
            if (useProxy != null &&
                useProxy.equals("on"))
            {
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall() - Setting proxy information...");
                configBean.setUseProxy(true);
                configBean.setProxyHost(request.getParameter("firewall_host"));
                configBean.setProxyPort(request.getParameter("firewall_port"));
                configBean.setProxyUserid(request.getParameter("firewall_user"));
                configBean.setProxyPassword(request.getParameter("firewall_password"));

                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall() - Use Proxy = "+configBean.getUseProxy());
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall() - Proxy Host = "+configBean.getProxyHost());
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall() - Proxy Port = "+configBean.getProxyPort());
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall() - Proxy User = "+configBean.getProxyUserid());
                LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFirewall() - Proxy Password = ********");

                // If proxy password is specified then
                // a proxy user must be specified.
                if ((configBean.getProxyUserid() == null ||
                    configBean.getProxyUserid().length() == 0)
                    &&
                    configBean.getProxyPassword() != null &&
                    configBean.getProxyPassword().length() > 0)
                {
                    configBean.addStatus(
                        "error.proxy-username-required",
                        "error",
                        null
                    );
                }

                // If proxy user is specified then
                // a proxy password must be specified.
                if ((configBean.getProxyPassword() == null ||
                    configBean.getProxyPassword().length() == 0)
                    &&
                    configBean.getProxyUserid() != null &&
                    configBean.getProxyUserid().length() > 0)
                {
                    configBean.addStatus(
                        "error.proxy-password-required",
                        "error",
                        null
                    );
                }
            }
            else
            {
                clearFirewallSettings(configBean);
            }
        }
        // Check the cancel option.
        else
        if (submitType.equals("cancel"))
        {
            clearFirewallSettings(configBean);
        }
    }

    /**
     * Resets every proxy field together, so no host or credentials linger once the proxy is off.
     */
    private void clearFirewallSettings(EditorConfigBean configBean)
    {
        LogSupport.getInstance().debug("**# ClippingEditorPortlet clearFirewallSettings() - Clearing proxy information...");
        configBean.setUseProxy(false);
        configBean.setProxyHost(null);
        configBean.setProxyPort(null);
        configBean.setProxyUserid(null);
        configBean.setProxyPassword(null);
    }

    /**
     * Processes the 'security' page.
     */
    private void doPostSecurity(
        PortletRequest request,
        EditorConfigBean configBean,
        String submitType)
    {
        // Only "done" is handled; the JavaScript removal flag follows the checkbox. Cancel leaves
        // the flag unchanged.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostSecurity()");
        // Check if OK was selected.
        if (submitType.equals("done"))
        {
            // Obtain the security information.
            String removeJavaScript = request.getParameter("remove_javascript");
            LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostSecurity() removeJavaScript = "+removeJavaScript);

            // On/off remove the Java Script.
            if (removeJavaScript != null &&
                removeJavaScript.equals("on"))
            {
                configBean.setRemoveJavaScript(true);
            }
            else
            {
                configBean.setRemoveJavaScript(false);
            }
        }
    }

    /**
     * Processes the 'HTML clipping page.
     */
    private void
        doPostHtmlClipping(
            PortletRequest request,
            EditorConfigBean configBean,
            String submitType)
    {
       // On "next", turns the posted id list into an annotation and moves on to Finish; with no
       // ids it adds an error and stays on this page. Cancel returns to the basic page and keeps
       // the cached document.
       LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostHtmlClipping() - Entry");

        // If the next button was pressed then extract any
        // clipping parameters.
        if (submitType.equals("next"))
        {
            // Retrieve the selections.
            String clipElements = request.getParameter("html_clip_elements");
            if (clipElements == null || clipElements.length() == 0)
            {
                configBean.addStatus(
                    "error.element-selection-required",
                    "error",
                    null
                );
            }
            else
            {
                // Retrieve the HTML document.
                PortletSession session = request.getPortletSession();
                // This is the document doPreHtmlClipping cached and modified, so the posted ids
                // refer to elements in it.
                HTMLDocument doc =
                    (HTMLDocument)session.getAttribute("clipping_htmlDocument");

                // Generate the annotation for the clipping selection.
                String annotator = AnnotationUtil.generateAnnotator(clipElements, doc, true);

                configBean.setAnnotation(annotator);

                // Prepare for the finish state.
                configBean.setAction("Finish");
            }
        }
        // Check the cancel option.
        else
        if (submitType.equals("cancel"))
        {
            configBean.setAction("BasicSettings");
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostHtmlClipping() - Exit");
    }

    /**
     * Processes the 'Comment clipping' page.
     */
    private void
        doPostCommentClipping(
            PortletRequest request,
            EditorConfigBean configBean,
            String submitType)
    {
        // On "next", stores the checked snippets, in posted order, as a Vector annotation and
        // moves on to Finish; with none checked it adds an error and stays on this page.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostCommentClipping() - Entry");

        // If the next button was pressed then extract any
        // clipping parameters.
        if (submitType.equals("next"))
        {
            // Retrieve all of the selections.
            String[] snippets = request.getParameterValues("comment_snippet");
            if (snippets == null || snippets.length == 0)
            {
                configBean.addStatus(
                    "error.snippet-selection-required",
                    "error",
                    null
                );
            }
            else
            {
                Vector annotation = new Vector();
                for (int i = 0; i < snippets.length; i++)
                    annotation.add(snippets[i]);

                // Store it in the config bean.
                configBean.setAnnotation(annotation);

                // And prepare for the finish state.
                configBean.setAction("Finish");
            }
        }
        // Check the cancel option.
        else
        if (submitType.equals("cancel"))
        {
            configBean.setAction("BasicSettings");
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostCommentClipping() - Exit");
    }

    /**
     * Processes post finish type actions.
     */
    private void doPostFinish(
        PortletRequest request,
        EditorConfigBean configBean,
        String submitType)
    {
       // On "finish", updates an existing clipper or creates a new one. Success marks the bean
       // finished and clears the session. On failure the action stays Finish, so the finish page
       // shows the errors. On "cancel", the wizard goes back to the selection page for the
       // clipping type.
       LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFinish() - Entry");
        // If the configuration is finished, then return.
        if (configBean.isFinished())
            return;

        // If finished then create the clipper and
        // set the finished flag of the config bean.
        if (submitType.equals("finish"))
        {
            // If the editor data exists then that means that
            // a set of config settings is being edited.
            if (configBean.exists())
            {
                updateWebClipper(request, configBean);
            }
            else
            {
                createWebClipper(request, configBean);
            }

            // If no errors then perform the clean up.
            if (! configBean.hasErrors())
            {
                configBean.setFinished(true);
                // The finished flag is set before cleanup; the bean is then detached from the
                // session, and the next render starts a new wizard.
                doCleanup(request, configBean);
            }
        }
        // If cancel then return to the clipping
        // type page.
        else
        if (submitType.equals("cancel"))
        {
            // Depending on the clipping type the next page
            // will be different.
            int clippingType = configBean.getClippingType();
            // Mirrors the forward switch in doPostBasicSettings: 1 goes back to comment clipping,
            // 2 to HTML clipping, and type 0, or any other value, to the basic page.
            switch (clippingType)
            {
                case 1:
                    configBean.setAction("CommentClipping");
                    break;
                case 2:
                    configBean.setAction("HtmlClipping");
                    break;
                default:
                    configBean.setAction("BasicSettings");
                    break;
            }
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet doPostFinish() - Exit");
    }

    /**
     * Updates the web clipper with the data currently entered in
     * the config bean.
     */
    private void
        updateWebClipper(
            PortletRequest request,
            EditorConfigBean configBean)
    {
        // Resolves the edited portlet from the key stored in the bean and delegates to the
        // five-argument overload. A missing key or stub leaves the clipper untouched and adds no
        // status.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet updateWebClipper() - Entry");

        // If the portlet key is not available then return.
        ObjectKey portletKey = configBean.getPortletKey();
        if (portletKey != null)
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet updateWebClipper() - Updating configuration for portlet with key = "+portletKey+"...");
            PortletSession session = request.getPortletSession();
            // Retrieve a portlet stub
            User managingUser = PortletSupport.getCurrentUser(session, "session.user");
            try
            {
                PortletStub portletStub = PortletSupport.getPortletStub(portletKey, managingUser);
                if (portletStub != null)
                {
                    updateWebClipper(request, configBean, portletStub, null, managingUser);
                }
            }
            catch (CommandException ce)
            {
                LogSupport.getInstance().error("**# ClippingEditorPortlet updateWebClipper() - Command exception occurred!", ce);
                configBean.addStatus(
                    "error.store-config-failed",
                    "error",
                    ce,
                    new Object [] { configBean.getPortletName() });
            }
        }
    }

    /**
     * Updates a web clipper with the values from the config bean.
     */
    private void
        updateWebClipper(
            PortletRequest request,
            EditorConfigBean configBean,
            PortletStub stub,
            User user,
            User managingUser)
    {
        // Writes the bean's locale titles into the portal, one SetPortletLocaleCommand run per
        // locale, and then stores the clipping configuration for the given portlet. The first
        // CommandException stops the remaining steps, so later locales and the configuration may
        // not be written; that failure is reported as store-config-failed.
        LogSupport.getInstance().debug("**# ClippingEditorPortlet updateWebClipper() - Exit");
        try
        {
            // Store any locale specific information for the default
            // titles.
            SetPortletLocaleCommand setPortletLocaleCommand = new SetPortletLocaleCommand();

            Map localeSettings = configBean.getLocaleSettings();

            Iterator it = localeSettings.keySet().iterator();
            LocaleSettingsBean localeBean = null;

            configBean.dumpLocaleInfoMap();

            //step through entries in locale settings
            while (it.hasNext())
            {
                localeBean = (LocaleSettingsBean) localeSettings.get(it.next());
                // Each locale bean is bound to the target portlet before it is saved. For a new
                // clipper this attaches the titles to the clone, not to the template.
                localeBean.setPortletStub(stub);

                setPortletLocaleCommand.setLocaleBean(localeBean);
                setPortletLocaleCommand.setUser(managingUser);
                setPortletLocaleCommand.execute();
            }

            // The configuration is saved last, as a ClippingConfigImpl copied from the bean, with
            // the user argument passed through as given and managingUser running the store.
            ConfigStore.getInstance().setConfiguration(
                new ClippingConfigImpl(configBean),
                stub,
                user,
                managingUser);
        }
        catch (CommandException ce)
        {
            LogSupport.getInstance().error("**# ClippingEditorPortlet updateWebClipper() - Command exception occurred!", ce);
            configBean.addStatus(
                "error.store-config-failed",
                "error",
                ce,
                new Object [] { configBean.getPortletName() });
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet updateWebClipper() - Exit");
    }

    /**
     * Creates a new web clipper and initialises it with the settings
     * from the config bean.  The clipper is created from the
     * template application.
     */
    private void
        createWebClipper(
            PortletRequest request,
            EditorConfigBean configBean)
    {
       // Creates a clipper by cloning the abstract clipping application. It finds the template
       // portlet and clones the application with only that portlet, renamed to the clipper's name.
       // It then enables the clone, finds the new portlet by that name and stores the settings
       // through updateWebClipper. Any exception becomes a create-clipper-failed status.
       LogSupport.getInstance().debug("**# ClippingEditorPortlet createWebClipper() - Entry");
        try
        {
            // Retrieve the portlet applications through the command API.
            GetPortletApplicationsCommand getAppsCommand = new GetPortletApplicationsCommand();
            PortletSession session = request.getPortletSession();
            User currentUser = PortletSupport.getCurrentUser(session, "session.user");
            getAppsCommand.setUser(currentUser);
            //And the command to get the apps
            LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() Executing get applications command...");
            getAppsCommand.execute();
            //Grab the Apps Map from the command
            Map apps = getAppsCommand.getApplicationsList();
            if (apps != null)
            {
               // Perform this section only if debug is enabled.
               if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
               {
                   Iterator i = apps.keySet().iterator();
                   while (i.hasNext())
                   {
                      LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() app name = "+ i.next());
                   }
               }

               // Now pull the clipping apps from the app collection
               ApplicationDescriptorStub concreteClippingAdminAppDesc =
                   (ApplicationDescriptorStub)apps.get("Clipping Portlets");
               ApplicationDescriptorStub nonConcreteClippingAdminAppDesc =
                   (ApplicationDescriptorStub)apps.get("Abstract Clipping Portlets");
               //Create a GetPortletApplicationPortlets command
               GetPortletApplicationPortletsCommand getAppPortletsCommand = new GetPortletApplicationPortletsCommand();
               getAppPortletsCommand.setUser(currentUser);
               // Only the abstract application is queried and cloned; the templates live in it.
               getAppPortletsCommand.setApplicationStub(nonConcreteClippingAdminAppDesc);
               LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() Executing get application portlets command "+
                             "with parameters: user = " + currentUser.getName() +
                             " app name = " + nonConcreteClippingAdminAppDesc.getName() );
               getAppPortletsCommand.execute();
               //Grab the Portlets Map from the command
               Map portletList = getAppPortletsCommand.getPortletsList();
               // Perform this section only if debug is enabled.
               if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
               {
                   Iterator i = portletList.keySet().iterator();
                   while (i.hasNext())
                   {
                      String key = (String) i.next();
                      PortletStub pStub = (PortletStub)portletList.get(key);
                      LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() portlet name = " +
                                     key);
                      LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() portlet ObjectID = " +
                                     pStub.getPortletKey());
                   }
               }

               //Now extract the correct template portlet from the list
               PortletStub clipperRuntimeDesc;
               // The template is chosen by PortletSupport.isWebSphereEveryPlaceAccess(): true
               // selects the multi-device template, otherwise the HTML template.
               if (PortletSupport.isWebSphereEveryPlaceAccess())
               {
                   LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() - Retrieving multi-device template stub...");
                   clipperRuntimeDesc = (PortletStub)portletList.get(
                                                "Abstract Web Clipper Multi-device Template");
               }
               else
               {
                   LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() - Retrieving HTML-only template stub...");
                   clipperRuntimeDesc = (PortletStub)portletList.get(
                                              "Abstract Web Clipper HTML Template");
               }

               // When no template is found, nothing is created and no status is recorded.
               if (clipperRuntimeDesc != null)
               {
                   ClonePortletApplicationCommand cloneAppCommand = new ClonePortletApplicationCommand();
                   // Declare the name under which you want to clone the app
                   String cloneName = nonConcreteClippingAdminAppDesc.getName() +
                                           " - " +
                                           configBean.getPortletName();
                   cloneAppCommand.setUser(currentUser);
                   cloneAppCommand.setApplicationStub(nonConcreteClippingAdminAppDesc);
                   cloneAppCommand.setNameOfNewApp(cloneName);
                   // The portlet table defines the portlets to clone
                   Hashtable portletTable = new Hashtable();
                   // The table maps the template's key to the new portlet name; the portlet is
                   // later found in the clone by that name.
                   portletTable.put(clipperRuntimeDesc.getPortletKey(),
                         configBean.getPortletName());
                   cloneAppCommand.setPortletTable(portletTable);
                   LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() Executing clone application command "+
                         "with parameters: user = " + currentUser.getName() +
                         " app name = " + nonConcreteClippingAdminAppDesc.getName() +
                         " cloned app name = " + cloneName +
                         " portletTable = ");
                   Iterator i = portletTable.keySet().iterator();
                   while (i.hasNext())
                   {
                      ObjectKey okey = (ObjectKey)i.next();
                      String dokey = (String)portletTable.get(okey);
                      LogSupport.getInstance().debug("(" + okey + ", " + dokey + ")");
                   }
                   //Run the command
                   cloneAppCommand.execute();
                   // A null stub means no clone was returned; no further steps run and no status
                   // is added.
                   ApplicationDescriptorStub clippingAdminAppCloneDesc = cloneAppCommand.getNewApplicationStub();

                   if (clippingAdminAppCloneDesc != null)
                   {
                      // The clone was successful so enable it.
                      LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() Clone successful!");
                      EnablePortletApplicationCommand enableAppCommand = new EnablePortletApplicationCommand();
                      enableAppCommand.setUser(currentUser);
                      enableAppCommand.setApplicationStub(clippingAdminAppCloneDesc);
                      LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() Executing enable application portlets command "+
                         "with parameters: user = " + currentUser.getName() +
                         " app name = " + clippingAdminAppCloneDesc.getName() );
                      enableAppCommand.execute();
                      //Now get the portlets of the cloned application
                      getAppPortletsCommand.reset();
                      getAppPortletsCommand.setUser(currentUser);
                      getAppPortletsCommand.setApplicationStub(clippingAdminAppCloneDesc);
                      LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() Executing get application portlets command "+
                         "with parameters: user = " + currentUser.getName() +
                         " app name = " + clippingAdminAppCloneDesc.getName() );
                      getAppPortletsCommand.execute();
                      portletList = getAppPortletsCommand.getPortletsList();
                      // Perform this section only if debug is enabled.
                      if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
                      {
                          Iterator i1 = portletList.keySet().iterator();
                          while (i1.hasNext())
                          {
                             String key = (String)i1.next();
                             PortletStub pStub = (PortletStub)portletList.get(key);
                             LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() portlet name = " +
                                            key);
                             LogSupport.getInstance().debug("ClippingEditorPortlet doPreFinish() portlet ObjectID = " +
                                            pStub.getPortletKey());
                          }
                      }

                      // The clone's portlet is looked up by the clipper name given in the portlet
                      // table above.
                      PortletStub newClipperDesc =
                          (PortletStub)portletList.get(configBean.getPortletName());
                      // Store the settings in the new clipper
                      updateWebClipper(request, configBean, newClipperDesc, null, currentUser);
                   }
               }
            }
        }
        catch (Exception e)
        {
            LogSupport.getInstance().error("**# ClippingEditorPortlet createWebClipper() - Exception occurred!", e);
            configBean.addStatus(
                "error.create-clipper-failed",
                "error",
                e,
                new Object [] { configBean.getPortletName() });
        }
        LogSupport.getInstance().debug("**# ClippingEditorPortlet createWebClipper() - Exit");
    }

    /**
     * Performs any necessary clean up.
     */
    private void
        doCleanup(
        PortletRequest request,
        EditorConfigBean configBean)
    {
        // Removes every session entry the wizard creates, plus the servlet-context preview data
        // keyed by this session's id. Both cancel on the basic page and a successful finish call
        // it, and the next doView then starts fresh at ChooseAction.
        PortletSession session = request.getPortletSession();
        session.removeAttribute("configBean");
        session.removeAttribute("clipping_htmlDocument");
        session.removeAttribute("clipping_commentSnippets");
        session.removeAttribute("session.selectedOID");
        // The managing user cached under "session.user" is dropped too, so
        // PortletSupport.getCurrentUser resolves it again for the next wizard.
        session.removeAttribute("session.user");
        session.removeAttribute("preview_content");
        session.removeAttribute("html_clip_elements");
        ((Portlet)this).getServletContext().removeAttribute("com.ibm.wps.portlets.clipper."+((HttpSession)session).getId());
    }

    /**
     * Fetches the configured URL through HTMLGenerator, applying authentication, timeout, cookies
     * and proxy from the bean, then runs PageFilter with the root URL. It returns null when the
     * generator produced nothing, and the callers report that as fetch-failed. Other failures
     * propagate as exceptions, which each caller turns into a status.
     */
    private String getContent(EditorConfigBean configBean)
    throws PortletException, java.io.IOException
    {
        ToDo.toDo(
            "This code is essentially the same as generateContent() in the" +
            "Clipper and thus should be factored out into a common static method somewhere.");

        LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Entry...");
        ClippingConfig.Authentication auth = configBean.getAuthentication();
        URL rooturl = null;
        HTMLGenerator generator = new HTMLGenerator();
        String url = configBean.getContentURL().toString();

        Hashtable authCookies = new Hashtable();

        // A malformed content URL throws MalformedURLException here, an IOException, before
        // anything is fetched.
        rooturl = new URL(url);

        // pass any necessary information for authentication (username/password, etc.)
        LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Setting up HTML generator...");
        generator.setURL(rooturl);

        // Redirects are followed by default; form-based login below turns this off.
        generator.setCheckRedirects(true);

        // set up authentication information
        if (auth != null)
        {
            LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Setting up authentication...");
            String realm = auth.getRealm();
            String userid = configBean.getAuthUser();
            String password = configBean.getAuthPassword();

            // Type 1 hands realm, user and password to the generator. Type 2 logs in through a
            // form first and passes the resulting cookies on. Any other type adds no credentials.
            if (auth.getAuthenticationType() == 1)
            {
                generator.setRealm(realm);
                generator.setUserId(userid);
                generator.setPassword(password);
            }
            else
            if (auth.getAuthenticationType() == 2)
            {
                ToDo.toDo("Handle exception properly...");
                ToDo.whatThe("What is this all about?  What is form based URL authentication??");
                // disable redirection check for form-based authentication
                generator.setCheckRedirects(false);

                try
                {
                    ToDo.toDo(
                        "If we use this method here, why have it rewritten when we use it in" +
                        "HTMLGenerator... How lame is that?");
                    // The login fills authCookies in place. If it fails the error is only logged,
                    // and the fetch continues without session cookies.
                    ConnectionHelper.getFormBasedURL(
                        auth,
                        userid,
                        password,
                        authCookies); // cookies are saved in authCookies
                }
                catch (Exception e)
                {
                    LogSupport.getInstance().error("**# ClippingEditorPortlet getContent() - Form-based authentication failed!", e);
                }
            }
        }

        // set connection timeout
        LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Setting timeout...");
        int timeOut = configBean.getTimeOut();
        generator.setConnetionTimeout(timeOut);

        // set cookies if any
        LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Setting cookies...");
        generator.setCookieTable(authCookies);
        ToDo.toDo(
            "If we use this method here, why have it rewritten when we use it in" +
            "HTMLGenerator... How lame is that?");
        // A non-empty cookie header is built from the collected cookies; when there are none the
        // string is empty and no header is set.
        String cookieStr = ConnectionHelper.generateCookies(null, authCookies);

        if (cookieStr.length() > 0)
        {
           generator.setCookies(cookieStr);
        }

        // set the language information
        LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Setting language...");
        ToDo.whatThe("Why do we set this to empty string?");
        generator.setLanguage("");

        ToDo.toDo("Fix this....");

        // Check for any firewall.
        if (configBean.getUseProxy())
        {
            generator.setProxyHost(configBean.getProxyHost());
            // The proxy port is converted to an Integer here; a value that cannot be converted
            // fails at this point and the fetch is reported as failed.
            generator.setProxyPort(new Integer(configBean.getProxyPort()));
            generator.setProxyUserId(configBean.getProxyUserid());
            generator.setProxyPassword(configBean.getProxyPassword());
        }

        // set the agent name-- automatic default for now...
        ToDo.whatThe("I assume this is also a future enhancement...");
        generator.setAgentName(null);

        LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Generating content...");
        String content = generator.generate();

        if (content != null)
        {
            if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
            {
                // Debug mode dumps the raw page and then the filtered page to new temporary files,
                // so every fetch adds two files.
                File rawHtmlDoc = File.createTempFile("rawHtml", ".html");
                LogSupport.getInstance().debug("**# Dumping raw HTML to file - "+rawHtmlDoc.getAbsolutePath());
                LogSupport.dumpDocument(content, new java.io.FileOutputStream(rawHtmlDoc));
            }

            // Now run the page filter
            PageFilter filter = new PageFilter();
            LogSupport.getInstance().debug("**# ClippingEditorPortlet getContent() - Running page filter...");
            // The filter receives the root URL, so any URL-dependent processing it does is
            // relative to the configured page; it may itself return null.
            content = filter.filter(content, rooturl);

            if (content != null)
            {
                if (LogSupport.getInstance().getPortletLog().isDebugEnabled())
                {
                    File postFilterHtml = File.createTempFile("postFilterHtml", ".html");
                    LogSupport.getInstance().debug("**# Dumping filtered HTML to file - "+postFilterHtml.getAbsolutePath());
                    LogSupport.dumpDocument(content, new java.io.FileOutputStream(postFilterHtml));
                }
            }
        }

        return content;
    }

    /**
     * Locate the forms and disable them so that they are
     * ignored during presentation.
     */
    private byte[] disableFormTag(byte[] data)
    {
        // Turns each FORM tag, opening or closing, into an HTML comment so that snippets shown in
        // the editor cannot submit. Each conversion inserts five bytes, so a new, larger array is
        // returned. Letters are matched in either case, and spaces or slashes after the '<' are
        // skipped. Example: "<form a>" becomes "<!--form a-->", and "</form>" becomes
        // "<!--/form-->".
        int start = 0;

        // '<'
        int open = 60;

        // 'f', 'F'
        int f1 = 102;
        int f2 = 70;

        // 'o', 'O'
        int o1 = 111;
        int o2 = 79;

        // 'r', 'R'
        int r1 = 114;
        int r2 = 82;

        // 'm', 'M'
        int m1 = 109;
        int m2 = 77;

        // '>'
        int close = 62;

        // ' '
        int space = 32;

        // '/'
        int slash = 47;

        // '!'
        byte bang = 33;

        // '-'
        byte dash = 45;

        for (int i = 0; i < data.length; i++)
        {
            // If the current byte identifies the start of a
            // potential FORM tag, continue.
            if (data[i] == open)
            {
                // start keeps the index of '<', and the post-increment moves the scan to the next
                // byte.
                start = i++;


                // Skip any spaces or slashes that might be embedded
                // between the '<' and the 'FORM' tag.
                while (i < data.length &&
                    (data[i] == space || data[i] == slash))
                {
                    i++;
                }

                // If the next 4 bytes identify a FORM tag, continue.
                if (i + 3 < data.length &&
                    (data[i] == f1 || data[i] == f2) &&
                    (data[i + 1] == o1 || data[i + 1] == o2) &&
                    (data[i + 2] == r1 || data[i + 2] == r2) &&
                    (data[i + 3] == m1 || data[i + 3] == m2))
                {
                    int end = 0;
                    int j = i + 3;
                    LogSupport.getInstance().debug("**# ClippingEditorPortlet disableFormTag() - Found a form, disabling it...");

                    // Continue until the closing '>' is reached.
                    while (end == 0 && j++ < data.length)
                    {
                        if (data[j] == close)
                            end = j;
                    }

                    // Turn the FORM tag into a comment.
                    byte[] temp = data;
                    // Five bytes are added: "!--" after the '<' and "--" before the '>'.
                    data = new byte[temp.length + 5];

                    // Layout for "<form>" (start 0, end 5): byte 0 '<' is copied, the old bytes 0
                    // to 4 go to positions 3 to 7, and '>' goes to position 10. Positions 1 to 3
                    // become "!--" and positions 8 and 9 become "--", which gives "<!--form-->".
                    System.arraycopy(temp, 0, data, 0, start + 1);
                    System.arraycopy(temp, start, data, start + 3, end - start);
                    System.arraycopy(temp, end, data, end + 5, temp.length - end);

                    // Position start+3 first receives a copy of '<' from the second arraycopy, and
                    // the third dash write replaces it.
                    start++;
                    data[start] = bang;
                    start++;
                    data[start] = dash;
                    start++;
                    data[start] = dash;
                    data[end + 3] = dash;
                    data[end + 4] = dash;
                }
            }
        }

        return data;
    }

    /**
     * Workaround for comment clipping.  When dealing with HTML, we like
     * to use < and > as the beginning and ending delimiters; but in
     * XML/XSL for instance, you must use the entity equivalents (&lt; &gt;).
     */
    private String substituteAngleBrackets(String aString)
    {
        // Replaces every "&lt;" with '<' and every "&gt;" with '>'. Example: "&lt;!-- a --&gt;"
        // becomes "<!-- a -->". No other entity is decoded.
        String returnString = aString;
        int index = returnString.indexOf("&lt;");
        while (index != -1)
        {
            returnString = returnString.substring(0, index) +
                           '<' + returnString.substring(index + 4);
            // The search resumes at the same index, because the four-character entity has shrunk
            // to one character there. So "&lt;&lt;x" becomes "<<x" in two passes.
            index = returnString.indexOf("&lt;", index);
        }

        index = returnString.indexOf("&gt;");
        while (index != -1)
        {
            returnString = returnString.substring(0, index) +
                           '>' + returnString.substring(index + 4);
            // The same resumption is used for "&gt;". Because all "&lt;" are handled first, a
            // "&gt;" produced by that first pass is also replaced.
            index = returnString.indexOf("&gt;", index);
        }

        return returnString;
    }

}
