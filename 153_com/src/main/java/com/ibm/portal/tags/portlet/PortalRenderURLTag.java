package com.ibm.portal.tags.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.WindowState;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Portal URL Tag implementation.
 */
public class PortalRenderURLTag implements Tag
{

    /** Initialze the logger. */
    private static final Logger logger = LogManager.getLogManager()
    .getLogger(PortalRenderURLTag.class);

    /**
     * Compared with equals, so only the exact lower-case "solo" turns solo mode on, while "normal"
     * further down matches in any case.
     */
    private static final String PORTAL_SOLO_STATE = "solo";
    private static final String PORTAL_NORMAL_STATE = "normal";

    //Tag attributes value cache, these will be used in doStartTag
    private String contentNode;
    private String portletWindow;
    private String locale;
    private String var;
    private String portalState;
    private ObjectID portletWindowOID;
    private WindowState windowState;
    private PortletMode portletMode;
    private Tag myParent;

    /** Page context instance */
    private PageContext pageContext;

    /** Returned portlet request instance */
    private PortletRequest portletRequest;
    /** Returned portlet response instance */
    private PortletResponse portletResponse;

    /**
     * Portlet State Manager Service interface reference.
     */
    private static PortletStateManagerService service;

    /**
     * Portlet State Manager interface reference. This will vary with requests.
     */
    private PortletStateManager manager;

    /**
     * Portlet Object Identification Service interface reference.
     */
    private static Identification identification;

    /**
     * The PortalURL under which URL state changes will be maintained.
     */
    private EngineURL portalURL;

    /**
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(PageContext pageContext)
    {
        this.pageContext = pageContext;
        /* The request will vary throughout the request processing time.
         * Therefore, will set the value each time we move onto the next JSP tag. */
        this.portletRequest = (PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request");
        this.portletResponse = (PortletResponse) pageContext.getRequest().getAttribute("javax.portlet.response");
        // we may need to re-initialize the portlet state manager service and the identification
        if (service == null || identification == null)
        {
            try
            {
                Context c = new InitialContext();

                PortletServiceHome home = (PortletServiceHome) c.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
                service = (PortletStateManagerService) home
                .getPortletService(PortletStateManagerService.class);
                identification = (Identification) c.lookup("portal:service/Identification");
            }
            catch (NamingException e)
            {
                /* We may receive a NamingException */
                logger.text(100, "setPageContext(PageContext)", "Error occurred", e);
            }
            catch (PortletServiceUnavailableException e)
            {
                /* We may receive a PortletServiceUnavailableException */
                logger.text(100, "setPageContext(PageContext)", "Error occurred", e);
            }
        }
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
     */
    public void setParent(Tag t)
    {
        myParent = t;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#getParent()
     */
    public Tag getParent()
    {
        return myParent;
    }

    /**
     * Initialization for the tag instance.
     *
     * <I>Note: This method is necessary because the parent does not exist in
     * the constructor but <B>does</B> exist at the time doStartTag is
     * called.</I>
     *
     * @throws JspException on Errors
     * @return EVAL_BODY_INCLUDE if any URL state was set, otherwise SKIP_BODY
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        logger.entry(102, "doStartTag()");

        // Stays SKIP_BODY unless normal state, a content node or a locale changed the URL.
        int returnValue = Tag.SKIP_BODY;
        try
        {
            // Get reference to manager interface for this request
            manager = service.getPortletStateManager(portletRequest, portletResponse);

            // Create the escaped portal URL that we'll maintain state on
            portalURL = manager.newURL(Constants.SMART_COPY);

            //If we want normal state, we need to set it first
            // otherwise it may throw a solo exception.
            if (portalState != null && portalState.equalsIgnoreCase(PORTAL_NORMAL_STATE)){

                SoloAccessorFactory soloFactory = (SoloAccessorFactory) manager.getAccessorFactory(SoloAccessorFactory.class);
                SoloAccessorController soloController = soloFactory.getSoloAccessorController(portalURL.getState());
                soloController.removeSoloPortlet();
                soloController.dispose();
                returnValue = Tag.EVAL_BODY_INCLUDE;
            }

            // The URL targets a page only when contentNode is set. portletWindow and the solo
            // state are applied only inside this block.
            if (contentNode != null){

                logger.text(102, "doStartTag", "contentNode is set to " + contentNode);

                //Create URI object
                identification.deserialize(contentNode);

                // Set the current selected portal page or navigational node

                SelectionAccessorFactory s_factory = (SelectionAccessorFactory) manager.getAccessorFactory(SelectionAccessorFactory.class);
                SelectionAccessorController selection = s_factory.getSelectionAccessorController(portalURL.getState());
                selection.setSelection(contentNode);
                selection.dispose();

                if (portletWindow != null){

                    // Set the current selected portlet window (it will create a JSR 168 control)
                    portletWindowOID = identification.deserialize(portletWindow);

                    // The window id is serialized again from the parsed ObjectID instead of using
                    // the attribute string, and no fragment is added when parsing gives null.
                    if (portletWindowOID != null){
                        portalURL.addFragmentID(identification.serialize(portletWindowOID));
                    }

                    // Window state and mode are applied to portletWindowOID only when at least one
                    // of them was given, so no portlet controller is created otherwise.
                    if (windowState != null || portletMode != null){ //TODO check if the portletWindow exists?

                        PortletAccessorFactory factory = (PortletAccessorFactory) manager.getAccessorFactory(PortletAccessorFactory.class);
                        PortletAccessorController pac = factory.getPortletAccessorController(portletWindowOID, portalURL.getState());

                        //Control mode and window states
                        if (windowState != null){
                            pac.setWindowState(windowState);
                        }
                        if (portletMode != null){
                            pac.setPortletMode(portletMode);
                        }
                        pac.dispose();
                    }

                    //Setting solo mode state? we need to set it last
                    if (portalState != null && portalState.equals(PORTAL_SOLO_STATE))
                    {
                        // Sets portlet to solo mode and disallows URL changes so
                        // we need to save the selection state now
                        SelectionAccessor sa = s_factory.getSelectionAccessor(manager.getStateHolder());
                        SoloAccessorFactory af = (SoloAccessorFactory) manager.getAccessorFactory(SoloAccessorFactory.class);
                        SoloAccessorController controller = af.getSoloAccessorController(portalURL.getState());
                        // Set the URL in solo
                        controller.setSoloPortlet(portletWindow);
                        controller.setReturnSelection(sa.getSelection());
                        controller.dispose();
                        sa.dispose();
                    }
                }
                returnValue = Tag.EVAL_BODY_INCLUDE;
            }

            //Appending the locale attribute
            if (locale != null){
                // Set the locale in the URL
                LocaleAccessorFactory la_factory = (LocaleAccessorFactory) manager.getAccessorFactory(LocaleAccessorFactory.class);
                LocaleAccessorController locale_controller = la_factory.getLocaleAccessorController(portalURL.getState());

                // Space, hyphen and underscore all split the locale, so "en-GB", "en_GB" and "en
                // GB" each give language "en", country "GB" and an empty variant. A third token
                // such as "de_DE_POSIX" becomes the variant, and any tokens after that are
                // ignored.
                StringTokenizer st = new StringTokenizer(locale, " -_");
                //Default values for Country and Variant
                String country = "";
                String variant = "";
                //Default null for language
                String language = null;
                // An empty or all-separator locale string has no token here, so the
                // NoSuchElementException is wrapped into a JspException by the Throwable handler.
                language = st.nextToken();
                if (st.hasMoreTokens()){
                    country = st.nextToken();
                }
                if (st.hasMoreTokens()){
                    variant = st.nextToken();
                }

                locale_controller.setLocale(new Locale(language, country, variant));
                locale_controller.dispose();
                returnValue = Tag.EVAL_BODY_INCLUDE;
            }

            // if var attribute is set, then expose the url as a page attribute
            if (var != null){
                // Exposed only after all state above is set, so the page attribute holds the
                // finished URL.
                exposeURL();
            }

        }
        catch (StateException e)
        {
            reset();
            throw new JspException(e);
        }
        catch (Throwable t)
        {
            reset();
            throw new JspException(t);
        }

        return returnValue;

    }

    /**
     * Ending a tag instance.
     *
     * <i>Note: This method is necessary because the class is reused in places
     * when the start of the next tag occurs before the end of the current
     * one.</i>
     *
     * @return EVAL_PAGE if var is set, otherwise 0 after writing the URL
     * @throws JspException on Errors
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {

        // With var set, the URL was already handed to the page, so nothing is written here.
        // Removing the attribute ends the NESTED variable scope, and reset disposes the URL.
        if (var != null)
        {
            pageContext.removeAttribute(var);
            reset();
            return Tag.EVAL_PAGE;
        }
        else
        {
            try
            {
                // writeDispose both writes the URL and releases it, so portalURL must not be used
                // after this.
                portalURL.writeDispose(pageContext.getOut());
            }
            catch (IOException e)
            {
                throw new JspException(e);
            }
            catch (StateException e)
            {
                throw new JspException(e);
            }
            finally
            {
                portalURL = null;
                reset();
            }
            return 0;
        }
    }

    /**
     * Reset for reuse.
     */
    protected void reset()
    {
        contentNode = null;
        portletWindow = null;
        portletWindowOID = null;
        locale = null;
        var = null;
        windowState = null;
        portletMode = null;
        portalState = null;
        myParent = null;
        portletRequest = null;
        portletResponse = null;
        manager = null;
        // Guarded so the null check and the assignment below keep a second reset from disposing
        // the URL twice.
        if (portalURL != null)
        {
            portalURL.dispose();
            portalURL = null;
        }

    }

    /**
     * Exposes the portal URL as a page attribute under the var name.
     */
    protected void exposeURL()
    {
        if (var != null){
            // Stored under page scope with the key var, which the TEI declares as a URL variable.
            pageContext.setAttribute(var, portalURL);
        }
    }

    /**
     * Adds a render parameter for the targeted portlet window.
     * @param name
     * @param value
     */
    void addRenderParameter(String name, String value){
        try {
            if (portletWindowOID != null){
                    // Set up the control for the portlet that we are targetting
                    PortletAccessorFactory factory = (PortletAccessorFactory) manager.getAccessorFactory(PortletAccessorFactory.class);
                    PortletAccessorController controlHandler = factory.getPortletAccessorController(portletWindow, portalURL.getState());
                    // Replaces any earlier values for name with a single value. Calling this twice
                    // with the same name keeps only the last value.
                    controlHandler.getParameters().put(name, new String[] {value});
                    controlHandler.dispose();
                    // Sets the page attribute again so a var-bound URL reflects the new parameter.
                    exposeURL();
            }else {
                //TODO need I log to Error?
                logger.text(102, "addRenderParameter(String,String)", "No control is set");
            }
        } catch(StateException e) {
            logger.text(100, "addRenderParameter(String,String)",
                       "Error occurred", e);
        }

    }

    /**
     * Release stated resources.
     *
     * <i>Note: This method is necessary because the class is reused in places
     * when the start of the next tag occurs before the end of the current
     * one.</i>
     *
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        // Clears the per-instance state manager reference. The shared static service stays set.
        manager = null;
    }

    /**
     * Sets the content node to select in the URL.
     *
     * @param uri the content node id
     */
    public void setContentNode(String uri)
    {
        this.contentNode = uri;
    }

    /**
     * Sets the portletWindow and creates a control of the type
     * JSR 168 Control and put it in the control list.
     * The id string is the same one that renderer receives.
     *
     * <i>Note: If there are already controls in the control list
     * when this method is called the portlet id is needed to
     * identify what kind of control to be created.
     * For the time being we assume that if there are already controls
     * they will not be stacking but just be replaced.</i>
     *
     * @param id the portlet id
     */
    public void setPortletWindow(String id){
        this.portletWindow = id;

    }

    /**
     * Sets the name for a scoped variable to store the URL.
     *
     * @param varName
     */
    public void setVar(String varName)
    {
        var = varName;
    }

    /**
     * Sets the locale. Note that the locale is minimally a language, then
     * country and/or variant are optional.
     *
     * @param localeString
     */
    public void setLocale(String localeString)
    {
        locale = localeString;
    }

    /**
     * Sets the mode of the portlet.
     *
     * @param portletModeString
     */
    public void setPortletMode(String portletModeString)
    {
        portletMode = new PortletMode(portletModeString);
    }

    /**
     * Sets the window state of the portlet.
     *
     * @param windowStateString
     */
    public void setWindowState(String windowStateString)
    {
        windowState = new WindowState(windowStateString);
    }

    /**
     * portal state string e.g. "solo" or "normal"
     */
    public void setPortalState(String portalState)
    {
        this.portalState = portalState;
    }

    /**
     * Tag's extra information.
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Shared because an empty array cannot be changed.
         */
        private static VariableInfo[] EMPTY = new VariableInfo[0];

        /*
         * (non-Javadoc)
         *
         * @see
         * javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet
         * .jsp.tagext.TagData)
         */
        public VariableInfo[] getVariableInfo(TagData data){
            // The variable exists only when var is given, and NESTED limits it to the tag body,
            // matching its removal in doEndTag.
            String varName = data.getAttributeString("var");
            if (varName != null)
            {
                return new VariableInfo[] { new VariableInfo(varName,
                    URL.class.getName(), true,
                        VariableInfo.NESTED) };
            }
            else
            {
                return EMPTY;
            }
        }
    }

    /**
     * Assorted tests.
     *
     * @param request unused
     * @param response unused
     * @param selectionString the selection to set
     * @param portletWindowString the portlet window to target
     * @return the written URL
     */
    private String test(PortletRequest request, PortletResponse response, String selectionString, String portletWindowString)
    throws Exception
    {

        // Builds a standalone URL with a selection and one render parameter and returns its
        // written form. The portlet request and response come from the fields, not from the
        // parameters.
        Context c = new InitialContext();
        PortletServiceHome home = (PortletServiceHome) c.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
        PortletStateManagerService service = (PortletStateManagerService) home
        .getPortletService(PortletStateManagerService.class);

        PortletStateManager manager = service.getPortletStateManager(portletRequest, portletResponse);
        EngineURL url = manager.newURL(Constants.SMART_COPY);

        // 1. Set the current selected portlet and navigational page node

        // Create a selection control and add it to control set
        SelectionAccessorFactory s_factory = (SelectionAccessorFactory) manager.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessorController selection = s_factory.getSelectionAccessorController(url.getState());
        selection.setSelection(selectionString);
        selection.dispose();

        // 2. Set a render parameter in a portlet

        // Create a control and add it to control set
        PortletAccessorFactory p_factory = (PortletAccessorFactory) manager.getAccessorFactory(PortletAccessorFactory.class);
        PortletAccessorController portlet = p_factory.getPortletAccessorController(portletWindowString, url.getState());
        portlet.getParameters().put("lsid", "12345");
        portlet.dispose();

        StringWriter sw = new StringWriter();
        // Writes into the StringWriter and disposes the URL in one step.
        url.writeDispose(sw);

        return sw.toString();
    }

    static
    {
        try
        {
            // Runs once per class load. A lookup failure leaves service or identification null and
            // is not reported here.
            Context c = new InitialContext();
            PortletServiceHome home = (PortletServiceHome) c.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
            service = (PortletStateManagerService) home
            .getPortletService(PortletStateManagerService.class);
            identification = (Identification) c.lookup("portal:service/Identification");
        }
        catch (NamingException e)
        {
            //TODO log these exceptions.
        }
        catch (PortletServiceUnavailableException e)
        {
            //TODO log these exceptions.
        }
    }
}
