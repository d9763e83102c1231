package com.ibm.wps.portlets.docviewer;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * DocViewer class is a document viewer which shows in two ways:
 * <li> a) In Portlet
 * <li> b) In a separate browser window
 *
 */
public class DocViewer extends PortletAdapter implements ActionListener
{
    /**
     * Not read by any code here; it only carries the license text in the class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    private static final String INPUT_FIELD_NAME = "file";
    private static final String MOZILLA = "Mozilla";

    /**
     * Replaced in init by the jsp.base init parameter, so this default lasts only until init runs.
     */
    private String jspBase = "/WEB-INF/viewer/jsp/";
    private String viewinjspName = null;
    private String viewoutjspName = null;
    private String viewoutjspNameNP = null;
    private String editjspName = null;
    private String helpjspName = null;
    /**
     * Never set from init parameters; doHelp builds its path from this base rather than jspBase.
     */
    private String jspHelpURL = "/WEB-INF/viewer/";

    /**
     * Constructs a <CODE>DocViewer</CODE> instance.
     *
     */
    public DocViewer()
    {
    }

    /**
     * Called by the portlet container to allow the portlet to perform initialization through PortletConfig.
     *
     * @param <CODE>PortletConfig</CODE> object, which is used to pass information to the portlet during initialization.
     * 
     * @throws UnavailableException
     */
    public void init(final PortletConfig portletConfig) throws UnavailableException {
        // Only UnavailableException is caught and rethrown. Other exceptions, such as a failed
        // ServletConfig cast, pass through as they are.
        try {
            // Logs through the passed config because super.init has not yet run at this point.
            if (portletConfig.getContext().getLog().isInfoEnabled()) {
                portletConfig.getContext().getLog().info("ViewerPortletHtmlConroller init started");
            }

            super.init(portletConfig);
            // The config must also be a ServletConfig. Each missing init parameter leaves its
            // field null.
            jspBase = ((ServletConfig) portletConfig).getInitParameter("jsp.base");
            viewinjspName = ((ServletConfig) portletConfig).getInitParameter("viewinjsp.name");
            viewoutjspName = ((ServletConfig) portletConfig).getInitParameter("viewoutjsp.name");
            editjspName = ((ServletConfig) portletConfig).getInitParameter("editjsp.name");
            viewoutjspNameNP = ((ServletConfig) portletConfig).getInitParameter("viewoutjspNP.name");
            helpjspName = ((ServletConfig) portletConfig).getInitParameter("helpjsp.name");

            if (this.getPortletLog().isInfoEnabled()) {
                this.getPortletLog().info("ViewerPortletHtmlConroller init ended");
            }
        }
        // Handle portlet exception
        catch (final UnavailableException e) {
            this.getPortletLog().error("ViewerPortletHtmlController: Unable to initialize");
            throw new UnavailableException("ViewerPortletHtmlController: Unable to initialize." + e);
        }
    }

    /** The doView method is invoked to show the document or the instruction text
     * @throws PortletException a portlet exception.
     * @throws IOException an i/o exception.
     */
    public void doView(final PortletRequest request, final PortletResponse response) throws PortletException, IOException {
        final PortletLog log = this.getPortletLog();
        if (log.isDebugEnabled()) {
            log.debug("ViewerPortletHtmlController: doView called.");
        }
        final PortletConfig config = this.getPortletConfig();
        final PortletContext context = config.getContext();

        PortletData data = null;
        data = request.getData();

        final PrintWriter writer = response.getWriter();
        // Both values come from the persisted PortletData written by actionPerformed, not from the
        // current request.
        final String file = (String) data.getAttribute(DocViewer.INPUT_FIELD_NAME);
        final String option = (String) data.getAttribute("option");

        // if file name is given then display the file in either in portlet or WPS page
        // If "Option" is "newWindow" then open the file in a separate window
        // If "Option" is "inPortlet" then open the file in the same portlet
        if (file == null || option == null || file.trim().equals("")) {
            // Instructions are shown when either value is missing or the file name is blank.
            writer.println("<BR><BR>");
            writer.println(context.getText("nls.docviewer", "instruction", request.getLocale()));
            writer.println("<BR><BR>");

        } else {
            // An option other than newWindow or inPortlet writes nothing at all.
            if (option.equals("newWindow")) {
                request.setAttribute(DocViewer.INPUT_FIELD_NAME, file);
                // MSIE is tested first, so an agent string holding both MSIE and Mozilla gets the
                // normal JSP. The NP variant is only for other Mozilla agents, including Opera
                // strings that contain Mozilla.
                if (this.getBrowserName(request).equals(MOZILLA)) {
                    context.include(this.jspBase + this.viewoutjspNameNP, request, response);
                } else {
                    context.include(this.jspBase + this.viewoutjspName, request, response);
                }
            } else if (option.equals("inPortlet")) {
                log.debug("ViewerPortletHtmlController: doView called. try to open in portlet page");
                // The inPortlet JSP also needs classid, codebase, height and width, not only the
                // file.
                this.setRequestAttributes(request, response);
                context.include(this.jspBase + this.viewinjspName, request, response);
            }
        }
    }

    /**
    * The doEdit method is invoked to generate the edit page
    * <P>
    * @param request Portlet Web action request
    * @param response Portlet Web action response
    * @throws PortletException exception is thrown by portlet
    *
    */
    public void doEdit(final PortletRequest request, final PortletResponse response) throws PortletException, IOException {

        final PortletLog log = this.getPortletLog();
        if (log.isDebugEnabled()) {
            log.debug("ViewerPortletHtmlController: doEdit called.");
        }
        // Create a bean and define the 3 required attributes: save URI, edit URI
        // and file value
        final ViewerEditBean viewerEditBean = new ViewerEditBean();
        // create a return URI using createURI or createReturnURI methods
        // Create a URI to the edit mode and create returnURI to perform the validation

        final PortletURI editURI = response.createURI();

        // Save and cancel both return from edit mode. Only save gets the "save" action, so cancel
        // never reaches the store in actionPerformed.
        final PortletURI saveURI = response.createReturnURI();

        final PortletURI cancelURI = response.createReturnURI();
        request.setAttribute("cancelURI", cancelURI.toString());
        final PortletAction saveAction = new DefaultPortletAction("save");
        saveURI.addAction(saveAction);
        // Set URI

        request.setAttribute("saveURI", saveURI.toString());
        // Set URI
        request.setAttribute("editURI", editURI.toString());

        // Creating variable in the bean
        viewerEditBean.setSaveURI(saveURI.toString());
        // Creating variable in the bean
        viewerEditBean.setEditURI(editURI.toString());

        // Get the attribute "file" from the portlet data.
        final String file = (String) request.getData().getAttribute(DocViewer.INPUT_FIELD_NAME);
        // May be null; the bean's getter then supplies "inPortlet".
        final String option = (String) request.getData().getAttribute("option");
        // Null when file_extension is not configured, and then any file is accepted on save.
        final String filetype = ((ServletConfig) this.getPortletConfig()).getInitParameter("file_extension");
        // Now add these values to bean
        viewerEditBean.setFile(file);
        viewerEditBean.setOption(option);
        viewerEditBean.setSupportFileType(filetype);

        // Get the objects width and height

        final String width = this.getAttributeValue("width", request);
        // Per-user data wins; otherwise the init parameter of the same name is used.
        final String height = this.getAttributeValue("height", request);
        viewerEditBean.setWidth(width);
        viewerEditBean.setHeight(height);

        // The edit JSP reads the bean under this attribute name.
        request.setAttribute("viewerEditBean", viewerEditBean);

        // Now include the jsp to show the portlet in edit mode

        final PortletContext context = this.getPortletConfig().getContext();
        // Include the jsp to show the portlet in edit mode
        context.include(this.jspBase + this.editjspName, request, response);
    }

    /**
     * The doHelp method is invoked to generate the help page
     * <P>
     * @param request Portlet Web action request
     * @param response Portlet Web action response
     * @exception PortletException exception is sent from portlet.
     * @exception IOException i/o exception
     */
    public void doHelp(final PortletRequest request, final PortletResponse response) throws PortletException, IOException {
        // Display help text
        final PortletContext context = this.getPortletConfig().getContext();
        // Include the jsp to show the portlet in help mode
        context.include(this.jspHelpURL + this.helpjspName, request, response);
    }

    /**
     * The actionPerform method is based on the actionEvent
     * @exception PortletException if the event is null
     */
    public void actionPerformed(final ActionEvent anEvent) throws PortletException {

        if (this.getPortletLog().isDebugEnabled()) {
            this.getPortletLog().debug("ViewerPortletHtmlController: doActionEvent: started");
        }
        if (anEvent == null) {
            throw new PortletException("ViewerPortlet: Unable to handle action null");
        }
        // The event's action is expected to be a DefaultPortletAction. Names other than "save" are
        // ignored.
        final DefaultPortletAction action = (DefaultPortletAction) anEvent.getAction();
        final String stringValue = action.getName();
        if (stringValue.equals("save")) {
            final String file_extension = ((ServletConfig) this.getPortletConfig()).getInitParameter("file_extension");
            // Validation runs only when file_extension is configured.
            final boolean valid = file_extension != null ? validate(anEvent) : true;
            if (!valid) {
                String invalid = this.getPortletConfig().getContext().getText("nls.docviewer", "invalid",
                                                                              (((Event) anEvent).getRequest().getLocale()));
                // Not null here, because validate only returns false when file_extension is set.
                final String supportFileType = ((ServletConfig) this.getPortletConfig()).getInitParameter("file_extension").toLowerCase();
                final Object[] args = { supportFileType };
                // The localized text receives the lowercase extension list as argument 0.
                invalid = MessageFormat.format(invalid, args);
                ((Event) anEvent).getRequest().setAttribute("invalidMsg", invalid);
                ((Event) anEvent).getRequest().setModeModifier(Portlet.ModeModifier.CURRENT);
                return;
            }
            // Taken from request parameters; a missing parameter is stored as null.
            final String file = ((Event) anEvent).getRequest().getParameter(DocViewer.INPUT_FIELD_NAME);
            final String option = ((Event) anEvent).getRequest().getParameter("option");

            final String width = ((Event) anEvent).getRequest().getParameter("width");
            final String height = ((Event) anEvent).getRequest().getParameter("height");

            ((Event) anEvent).getRequest().getData().removeAttribute(DocViewer.INPUT_FIELD_NAME);
            ((Event) anEvent).getRequest().getData().removeAttribute("option");
            ((Event) anEvent).getRequest().getData().removeAttribute("width");
            ((Event) anEvent).getRequest().getData().removeAttribute("height");

            ((Event) anEvent).getRequest().getData().setAttribute(DocViewer.INPUT_FIELD_NAME, file);
            ((Event) anEvent).getRequest().getData().setAttribute("option", option);
            ((Event) anEvent).getRequest().getData().setAttribute("width", width);
            ((Event) anEvent).getRequest().getData().setAttribute("height", height);

            // A failed store is logged and reported to the container as a PortletException.
            try {
                if (this.getPortletLog().isDebugEnabled()) {
                    this.getPortletLog().debug("ViewerHtmlController: Store file = " + file + " to persistence");
                }
                ((Event) anEvent).getRequest().getData().store();
            } catch (final IOException exc) {
                this.getPortletLog().error("ViewerHtmlController:Unable to store data to persistence. Stacktrace follows" + exc);
                throw new PortletException("ViewerHtmlController: Unable to store data to persistence. " + exc);
            }
        }
    }

    /**
     * Returns the per-user value if present, else the init parameter, else null. An empty string
     * in the data counts as present.
     */
    public String getAttributeValue(final String attributeName, final PortletRequest request) throws PortletException {
        final PortletConfig config = this.getPortletConfig();
        PortletData data;

        data = request.getData();
        String value = (String) data.getAttribute(attributeName);
        if (value == null) {
            value = ((ServletConfig) config).getInitParameter(attributeName);
        }

        return value;
    }

    public String getBrowserName(final PortletRequest request) {
        final String userAgent = request.getClient().getUserAgent();
        String browserName = "UNKNOWN";

        // Plain case-sensitive substring tests in this order. Anything unmatched gives "UNKNOWN".
        if (userAgent.indexOf("MSIE") >= 0) {
            browserName = "MSIE";
        } else if (userAgent.indexOf(DocViewer.MOZILLA) >= 0) {
            browserName = DocViewer.MOZILLA;
        } else if (userAgent.indexOf("Opera") >= 0) {
            browserName = "Opera";
        }
        return browserName;
    }

    public boolean validate(final ActionEvent anEvent) {

        final String openFile = ((Event) anEvent).getRequest().getParameter(DocViewer.INPUT_FIELD_NAME);

        this.getPortletLog().debug("File is  " + openFile);
        // A blank or missing file name always passes.
        if (openFile == null || openFile.trim().equals("")) {
            return true;
        }

        // Takes the text after the last dot, or the whole name when there is none. For example
        // "Report.PDF" gives "pdf". A name ending in a dot gives "", which never matches because
        // StringTokenizer returns no empty tokens.
        final String openFileType = openFile.substring(openFile.lastIndexOf(".") + 1,
                                                       openFile.length()).toLowerCase();
        final String supportFileType = ((ServletConfig) this.getPortletConfig()).getInitParameter("file_extension").toLowerCase();
        // Tokens are not trimmed: with "pdf, doc" the second token is " doc" and never matches
        // "doc".
        final StringTokenizer temp = new StringTokenizer(supportFileType, ",");
        String support;

        // Parse each supported file type separated by comma
        while (temp.hasMoreTokens()) {
            support = temp.nextToken();
            if (support.equals(openFileType)) {
                return true;
            }
        }

        // Invalid file type
        return false;
    }

    /**
     * Copies the persisted file, and classid, codebase, height and width with their init-parameter
     * fallback, into request attributes for the JSP.
     */
    public void setRequestAttributes(final PortletRequest request, final PortletResponse response) throws PortletException {
        PortletData data;
        data = request.getData();
        final String file = (String) data.getAttribute(DocViewer.INPUT_FIELD_NAME);
        request.setAttribute(DocViewer.INPUT_FIELD_NAME, file);
        request.setAttribute("classid", this.getAttributeValue("classid", request));
        request.setAttribute("codebase", this.getAttributeValue("codebase", request));
        request.setAttribute("height", this.getAttributeValue("height", request));
        request.setAttribute("width", this.getAttributeValue("width", request));
    }

}
