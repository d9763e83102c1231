/*
 * JSP tag handler that renders the selected portal page's layout tree into the response. When a
 * request attribute asks for the navigation to be rendered first, it instead picks a skin and
 * includes that skin's LayeredContainer template. doStartTag finds the content node from the
 * navigation selection, a portal URL override or the alias attribute. It then chooses the render
 * root from the solo portlet, a maximized portlet found by getPortletMax, or the tree root. The
 * setters store per-use options in fields; doEndTag clears the skin-force flag it set and resets
 * those fields and the inherited state holder. Most failures flag the request with
 * CONTENT_NOT_AVAILABLE and let the tag body be evaluated.
 */
package com.ibm.wps.engine.tags2;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.UrlParentTagBase;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.Constants;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.filters.ControlFilter;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.WindowState;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This class implements the PageRenderTag TAG-Library TAG.
 */

public class PageRenderTag extends UrlParentTagBase implements Constants {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Calls on this trigger fire the page render events.
     */
    private static final PageRenderEventListener pageTrigger = (PageRenderEventListener) EventBroker
            .getTrigger(PageRenderEventListener.class);
    /**
     * When true, doStartTag calls the container's beginPage before rendering, at most once per
     * request because of a request-scoped marker attribute; set through setIncludeBeginPage and
     * restored to true by resetCustomAttributes.
     */
    private boolean iIncludeBeginPage = true;
    /**
     * When true, endPage is called after the tree is rendered; unlike beginPage it has no
     * once-per-request guard, so each tag use with this flag set calls it.
     */
    private boolean iIncludeEndPage = true;
    /**
     * Unique name resolved through the identification service; when it maps to a page, that page
     * replaces the one chosen from the navigation selection.
     */
    private String iAlias; // alias
    /**
     * Skin name forced onto the run data for one tag use; null lets the navigation branch fall
     * back to the theme's default skin and leaves the skin unchanged in the normal branch.
     */
    private String iSkin;
    /**
     * Set whenever doStartTag forces a skin, so that doEndTag switches skin forcing off again;
     * without it the forced flag would stay on in the run data for the rest of the request.
     */
    private boolean iResetSkinForce;
    /**
     * Created lazily by getLogger and shared by every instance of the tag.
     */
    private static Logger ivjLogger = null;
 
    /**
     * Static, so the obsolescence warning is logged only the first time any instance takes the
     * navigation branch, not once per request.
     */
    private static boolean fShowedWarning = false; // true if the warning has
                                                   // been showed already

    private static LocatorFilter CONTROL_FILTER = new ControlFilter(); // for resolving controls
 
    
    public int doStartTag() throws JspException {
        int result = SKIP_BODY;
        // Level 112 is checked once and reused for the trace calls below, so their strings are
        // only built when that level is enabled.
        boolean fTraceHigh = getLogger().isLogging(112);
        RunData runData = RunData.from(pageContext.getRequest());
        ModelUtil util;
        try {
            // Without a model utility no navigation, content or skin can be resolved, so the
            // request is flagged and the body is evaluated instead of rendering anything.
            util = ModelUtil.from(runData.getRequest());
        } catch (ModelException e) {
            runData.setProblem(com.ibm.wps.engine.Problem.CONTENT_NOT_AVAILABLE);
            getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            return EVAL_BODY_INCLUDE;
        }

        // does the navigation still have to be rendered first?
        if (fTraceHigh)
            getLogger().text(112, "doStartTag()", new StringBuffer().append("looking for " + "navigation.not.rendered" + " in request ").append(pageContext.getRequest()).toString());
        // Only the presence of this attribute matters, not its value; it is removed at once, so a
        // second use of the tag on the same request renders page content instead.
        if (pageContext.getRequest().getAttribute("navigation.not.rendered") != null) {
            if (fTraceHigh)
                getLogger().text(112, "doStartTag()", "attribute found, that means we have to render the navigation first.");
            // ok, remove the attribute from the request and let me include the
            // Navigation Tree.
            pageContext.getRequest().removeAttribute("navigation.not.rendered");

            if (!fShowedWarning) {
                fShowedWarning = true;
                // for compatibility log the fact that this method is obsolete
 
                getLogger().message(101, "doStartTag()", EngineMessages.WARNING_COMPOSITIONRENDERTAG);
            }

            try {
                // ------------------------------------------------------------
                // First, let us set the skin for the theme.
 
                Theme theme = runData.getThemeObject();
                // With no theme the skin is left as it is, and the template lookup below uses
                // whatever skin the run data already holds.
                if (theme != null) {
                    // if the skin attribute has been set, use it, ...
                    if (iSkin != null) {
                        // The forced skin set here is undone in doEndTag through iResetSkinForce.
                        runData.setSkin(iSkin);
                        runData.setSkinForce(true);
                        // ...and remember that we have to reset the
                        // skinforce-flag
                        iResetSkinForce = true;
                    }
                    // if not, use the default skin of the theme.
                    else {
                        // the default Skin is either the default skin of the
                        // current theme or the system default skin as
                        // fallback.
                        ObjectID skinID = theme.getDefaultSkinObjectID();
                        // A theme without its own default skin falls back to the skin list's
                        // default; otherwise the theme's skin is looked up by its ID.
                        Skin defaultSkin = null;
                        if (skinID == null)
                            defaultSkin = util.getSkinList().getDefault();
                        else
                            defaultSkin = (Skin) util.getSkinList().getLocator().findByID(skinID);
                        // The skin's resource root, not the skin object, is what the template
                        // finder later reads back through getSkin.
                        runData.setSkin(defaultSkin.getResourceRoot());
                    }
                }

                // Second, find the right page to include
                ProfileFactory factory = ProfileFactory.getInstance();
                // The client profile built from the request lets the finder choose a
                // device-specific variant of the template.
                Profile clientProfile = factory.newProfile(runData.getRequest());

                String template;
                try {
 
                    // LayeredContainer is looked up under the current skin, locale and client
                    // profile; any failure flags the request and evaluates the body instead of
                    // propagating.
                    template = Finder.findSkinTemplate(runData.getContext(), clientProfile, runData.getLocale(), runData.getSkin(), "LayeredContainer");
                } catch (Exception ex) {
                    getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);
 
                    runData.setProblem(com.ibm.wps.engine.Problem.CONTENT_NOT_AVAILABLE);
                    return EVAL_BODY_INCLUDE;
                }
                if (fTraceHigh)
                    getLogger().text(112, "render()", new StringBuffer().append("Passing request on to ").append(template).toString());

                // Include the template
                Dispatcher.include(runData, template);

            } catch (IOException exc) {
                if (getLogger().isLogging(112))
                    getLogger().message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
                // I/O failures are the only case in this branch that aborts the JSP; they are
                // wrapped in a JspException, while the warning itself is only logged when level
                // 112 is on.
                throw new JspException(exc);
            } catch (ModelException ex) {
                getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);
 
                runData.setProblem(com.ibm.wps.engine.Problem.CONTENT_NOT_AVAILABLE);
                return EVAL_BODY_INCLUDE;
            }
        }

        else {
            // it's the 'normal' case: Just render the page Content
 
            if (fTraceHigh)
                getLogger().text(112, "doStartTag()", "nothing found, just render page content then.");
            // In the normal branch a skin is forced only from the attribute; no theme default is
            // applied here.
            if (iSkin != null) {
                runData.setSkin(iSkin);
                runData.setSkinForce(true);
                iResetSkinForce = true;
            } else
                // remember not to reset here
                iResetSkinForce = false;

            // Layout tree of the page to render; it is only set for content nodes of type PAGE,
            // and if it stays null the request is flagged further below.
            SearchableTreeModel currentComposition = null;
            // Declared outside the try so the catch block can pass the node to the render-failed
            // event.
            ContentNode cNode = null;

            try {
                PortletContainer portletContainer = PortletContainerMgr.getContainer();

                NavigationSelectionModel nsm = util.getNavigationSelectionModel();
                NavigationNode navNode = (NavigationNode) nsm.getSelectedNode();
                if (fTraceHigh)
                    getLogger().text(112, "doStartTag()", new StringBuffer().append("selected NavigationNode is ").append(navNode).toString());

                // With no selected navigation node, only the alias below can supply a page;
                // otherwise the composition stays null and the request is flagged.
                if (navNode != null) {
                    cNode = navNode.getContentNode();
 
                    if (fTraceHigh)
                        getLogger().text(112, "doStartTag()", new StringBuffer().append("assigned ContentNode is ").append(cNode).toString());

                    // LABEL nodes carry no content, so they are treated the same as a missing
                    // content node.
                    if (cNode != null && cNode.getContentNodeType() != ContentNodeType.LABEL) {
                        ContentModel contentModel = util.getContentModel();

                        // When the portal URL asks to overwrite the composition, the page comes
                        // from the resource the URL references instead of the navigation node; any
                        // missing URL, ID or non-page node leaves currentComposition null.
                        final Object OCVAL = runData.getAttribute("PortalURL.OverwriteComposition");
                        if(Boolean.TRUE.equals(OCVAL)){
                            if (fTraceHigh)
                                getLogger().text(112, "doStartTag()",
                                                "PortalURL.OverwriteComposition" + " found in runData");

                            PortalURL portalURL = (PortalURL)runData.getAttribute("PortalURL");
                            if(portalURL != null){
                                if (fTraceHigh)
                                    getLogger().text(112, "doStartTag()",
                                                "Component != null" + " Portal URL mode");

                                ObjectID resourceID = portalURL.getReferencedResourceID();
                                if(resourceID != null){
                                    if (fTraceHigh)
                                        getLogger().text(112, "doStartTag()",
                                                    "Mapping URL, referenced Resource="+resourceID);

                                    cNode = (ContentNode)contentModel.getLocator().findByID(resourceID);
                                    // Only PAGE nodes have a layout model; for another node type
                                    // cNode still points to that node, and it is the node passed
                                    // to the events fired later.
                                    if(cNode!=null && cNode.getContentNodeType()==ContentNodeType.PAGE ){
                                        currentComposition = contentModel.getLayoutModel((ContentPage)cNode);
                                    }
                                }
                            }
                        }
                        else {
                            if (cNode != null && cNode.getContentNodeType() == ContentNodeType.PAGE)
                                currentComposition = contentModel.getLayoutModel((ContentPage) cNode);
                            if (fTraceHigh)
                                getLogger().text(112, "doStartTag()",
                                                 new StringBuffer().append("got ").append(currentComposition).append(" for contentNode with oid ").append(cNode.getObjectID()).toString());
                        }
                    // no content available...

                    } else {
                        if (fTraceHigh)
                            getLogger().text(112, "doStartTag()", "no Content available");
                        runData.setProblem(com.ibm.wps.engine.Problem.CONTENT_NOT_AVAILABLE);
                    }

                    // Once a navigation node is selected the body is evaluated, whether or not
                    // content was found for it.
                    result = EVAL_BODY_INCLUDE;
                }

                // The alias is applied after the navigation selection, so a resolved alias page
                // wins over it; if the alias resolves to a non-page node, the earlier composition
                // is kept but cNode changes.
                if (iAlias != null) { // alias was set
                    ObjectID oid = IdentificationMgr.getIdentification().resolveUniqueName(iAlias);
                    if (fTraceHigh)
                        getLogger().text(112, "doStartTag()", new StringBuffer().append("an alias is set: ").append(oid).toString());
                    if (oid != null) {
                        ContentModel contentModel = util.getContentModel();
                        cNode = (ContentNode) contentModel.getLocator().findByID(oid);
                        if (cNode != null && cNode.getContentNodeType() == ContentNodeType.PAGE)
                            currentComposition = contentModel.getLayoutModel((ContentPage) cNode);
                        if (fTraceHigh)
                            getLogger().text(112, "doStartTag()",
                                             new StringBuffer().append("currentComposition is now ").append(currentComposition).toString());
                    }
                }

                if (currentComposition != null) {
                    if (fTraceHigh)
                        getLogger().text(102, "doStartTag()", "composition != null");
                    // Exposes the layout model being rendered as a run data attribute for the rest
                    // of the request.
                    runData.setAttribute("com.ibm.wps.composition", currentComposition);

                    // see if we have a single portlet that is maximized
                    ObjectID currentMax = getPortletMax(pageContext, currentComposition);

                    // render the solo portlet, else the maximized portlet, else the whole composition

                    SoloAccessor soloAccessor;
                    StateManager manager = StateHelper.getStateManager();
                    StateHolder state = getStateHolder();
                    SoloAccessorFactory soloFactory = manager.getAccessorFactory(SoloAccessorFactory.class);
                    soloAccessor = soloFactory.getSolo(state);
                    // The solo portlet ID is read and the accessor disposed straight away; a solo
                    // portlet takes precedence over any maximized one.
                    ObjectID soloPortlet = soloAccessor.getSoloPortlet();
                    soloAccessor.dispose();
                    // Example: with no solo portlet and a maximized portlet whose control is in
                    // this layout, root is that control and only it is rendered; a solo or
                    // maximized ID not found in this layout falls back to the whole tree.
                    Object root = null;
                    if (soloPortlet != null) {
                        root = currentComposition.getLocator().findByID(soloPortlet);
                        // if the solo portlet is not part of the composition
                        // then the root has to be rendered
                        if (root == null)
                            root = currentComposition.getRoot();
                    } else {
                        if (currentMax == null)
                            root = currentComposition.getRoot();
                        else {
                            root = currentComposition.getLocator().findByID(currentMax);
                            if (root == null)
                                root = currentComposition.getRoot();
                        }
                    }

                    // render the beginPage() if not yet done
                    if (root != null) {
                        // flush the out stream before the tree's views write directly to the output
                        pageContext.getOut().flush();
                        // Fire the beginrender() event before the tree is
                        // rendered but after the root node is determined.
                        pageTrigger.beginRender(runData.getRequest(), cNode);
 
                        // The marker attribute keeps beginPage to one call per request even when
                        // several tags render on the same request.
                        if (iIncludeBeginPage && runData.getAttribute("com.ibm.wps.composition.beginpagecalled") == null) {
                            portletContainer.beginPage(runData.getRequest(), runData.getResponse());
                            runData.setAttribute("com.ibm.wps.composition.beginpagecalled", "true");
                        }

                        // render the tree
                        try {
                            ((LayoutModel) currentComposition).render(root);
                        } catch (Exception exc) {
                            // A failed render is logged and reported through the event trigger,
                            // but endPage still runs afterwards.
                            getLogger().message(100, "doStartTag", EngineMessages.ERROR_COMPOSITION_TREE, exc);
                            pageTrigger.renderFailed(runData.getRequest(), cNode, exc);
                        }

                        // render the endPage()

                        if (iIncludeEndPage) {
                            portletContainer.endPage(runData.getRequest(), runData.getResponse());
                        }
                    } else if (getLogger().isLogging(110)) {
                        // No problem is flagged and the body is skipped here; the only trace is
                        // this log text.
                        getLogger().text(110, "doStartTag()", "The composition tree could not be loaded.");
                    }
                } else {
                    if (getLogger().isLogging(111))
                        getLogger().text(111, "doStartTag()", "composition == null");
                    // A missing composition flags the request and lets the tag body be evaluated.
                    runData.setProblem(com.ibm.wps.engine.Problem.CONTENT_NOT_AVAILABLE);
                    result = EVAL_BODY_INCLUDE;
                }

            } catch (Throwable t) {
                // Any other failure, including ones from state reading, beginPage or endPage, is
                // reported to listeners and logged but not rethrown; result keeps whatever value
                // it had reached.
                PageRenderEventListener trigger = (PageRenderEventListener) EventBroker
                        .getTrigger(PageRenderEventListener.class);
 
                trigger.renderFailed(runData.getRequest(), cNode, t);
                getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            }
        }

        return result;
    }

    /**
     * The method checks if a portlet in the current composition has been maximized.
     * 
     * @param pageContext the pageContext
     * @param currentComposition the current composition
     * @return the id of the maximized portlet. <code>null</code> if no portlet has been maximized.
     * @throws Exception if an exception occurs while reading the state or the composition.
     */
    private ObjectID getPortletMax(PageContext pageContext, SearchableTreeModel currentComposition) throws Exception {
        ObjectID currentMax = null;

        StateManager manager = StateHelper.getStateManager();
        StateHolder state = getStateHolder();
        PortletAccessorFactory portletFactory = manager.getAccessorFactory(PortletAccessorFactory.class);
        PortletListAccessor portletListAccessor = portletFactory.getPortlets(state);
        // Lists every portlet ID the state holds as maximized, which can include IDs that are not
        // in this layout; only IDs equal to an object ID collected from this layout count.
        Collection portletList = portletListAccessor.getPortlets(WindowState.MAXIMIZED);
        portletListAccessor.dispose();
        if (portletList != null && portletList.size() > 0) {

            Locator loc = currentComposition.getLocator();

            // Collect the controls of the current composition.
            Iterator controls = null;
            // If the locator supports resolving controls, use these facilities.
            if (loc instanceof ControlLocator) {
                    // A ControlLocator returns the controls directly; other locators need the tree
                    // walked depth-first post-order from the root, with the visitor's collected
                    // nodes used instead.
                    controls = ((ControlLocator)loc).findAllControls().iterator();
            }
            else {

                // Walk through the tree model and collect its components.
                TreeModelHelper.Collector myVisitor = new TreeModelHelper.Collector();

                TreeModelHelper.apply(currentComposition, currentComposition.getRoot(), myVisitor,
                                        TreeModelHelper.DEPTH_FIRST_POST_ORDER);
                controls = myVisitor.iterator();
            }
            
            // place all objectids into a set
            Set ciids = new HashSet();
            // Each collected node is cast to Identifiable and its object ID put into a set, so
            // each maximized ID is checked with one lookup.
            while (controls.hasNext())
                ciids.add(((Identifiable)controls.next()).getObjectID());
                
            // The first maximized ID found in the layout wins; when several match, the iteration
            // order of the state's collection decides.
            for (Iterator portletsIter = portletList.iterator(); portletsIter.hasNext();) {

                ObjectID maximizedID = (ObjectID) portletsIter.next();
                if (getLogger().isLogging(110)) {
 
                    getLogger().text(110, "getMaximizedID", new StringBuffer().append("Looking for maximized ObjectID: ").append(((Object) maximizedID).toString()).toString());
                }

                if (ciids.contains(maximizedID)) {
                    // found maximized portlet, we are done.
                    currentMax = maximizedID;
                    break;
                }
            }
        }

        // Null when the state holds no maximized portlet or none of them is part of this layout.
        return currentMax;
    }

    /**
     * Undoes the per-use changes of doStartTag so the next use of this instance starts from the
     * defaults.
     */
    public int doEndTag() {
        // if we have altered the skinforce-flag, we have reset it to it's
        // original value now
        if (iResetSkinForce) {
            RunData runData = RunData.from(pageContext.getRequest());
            runData.setSkinForce(false);
            iResetSkinForce = false;
        }
        // Attributes not set on the next use would otherwise carry over from this one.
        resetCustomAttributes();
        // the state holder read for this request is not kept for the next use of a pooled tag
        stateHolder = null;
        return EVAL_PAGE;
    }

    // set method for includeBeginPage attribute
    public void setIncludeBeginPage(String aFlag) {
        // An unparsable string leaves the previous value in place and only logs a warning.
        Boolean value = StringUtils.booleanOf(aFlag);
        if (value != null)
            iIncludeBeginPage = value.booleanValue();
        else
            getLogger()
                    .message(101, "setIncludeBeginPage", EngineMessages.WARNING_INVALID_ARGUMENT, new Object[] { aFlag });
    }

    // set method for includeEndPage attribute
    public void setIncludeEndPage(String aFlag) {
        // Same rule as setIncludeBeginPage: an unparsable flag keeps the current value and logs a
        // warning.
        Boolean value = StringUtils.booleanOf(aFlag);
        if (value != null)
            iIncludeEndPage = value.booleanValue();
        else
            getLogger()
                    .message(101, "setIncludeEndPage", EngineMessages.WARNING_INVALID_ARGUMENT, new Object[] { aFlag });
    }

    /**
     * This method sets the alias of the composition associated with this renderer.
     * 
     * @param aAlias the alias to set
     */
    public void setAlias(String aAlias) {
        // Only read in doStartTag, after the navigation selection; cleared by
        // resetCustomAttributes.
        iAlias = aAlias;
    }

    public void setSkin(String aSkin) {
        // A non-null skin is forced in both branches of doStartTag and also sets iResetSkinForce.
        iSkin = aSkin;
    }

    /**
     * Restores both include flags to true and clears alias and skin; called from doEndTag.
     */
    public void resetCustomAttributes() {
        iIncludeBeginPage = true;
        iIncludeEndPage = true;
        iAlias = null;
        iSkin = null;
    }

    /**
     * Returns the logger of this class, creating it on first use.
     * 
     * @return The logger value
     */
    public static Logger getLogger() {
        // Lazy creation without synchronization; concurrent first calls may each look up the
        // logger before one of them is kept.
        if (ivjLogger == null) {
            ivjLogger = LogManager.getLogManager().getLogger(PageRenderTag.class);
        }
        return ivjLogger;
    }

}
