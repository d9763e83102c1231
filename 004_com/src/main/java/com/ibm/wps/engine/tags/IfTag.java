/*
 * Decides, when a JSP custom tag starts, whether its body is included, by testing each attribute
 * that was set against the current request's portal state. The setters store each attribute either
 * as a Boolean or as a raw string, and a null field means that condition is not tested. doStartTag
 * reads RunData, the navigation models, the composition map and Tracker, checks the conditions in
 * a fixed order, and returns SKIP_BODY at the first mismatch or EVAL_BODY_INCLUDE when all pass.
 * doEndTag clears every field so a reused handler starts with no conditions, and included matches
 * a value against a comma- or semicolon-separated list.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.admin.Client;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.engine.ClientImpl;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;
import java.util.Locale;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 *
 * Provides conditional execution based upon attributes. Will not execute
 * the nested content in the doStartTag() call if the current engine state
 * does not match the parameters stored within the tag attributes.
 *
 */
public class IfTag extends TagSupport {
    private final static String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

    /** Class Logger. */
    private static final Logger iLogger = LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.IfTag.class);

    /**
     * Tri-state conditions: null means the condition is not tested, and TRUE or FALSE gives the
     * state the request must be in for the body to be included; set by the setters through
     * StringUtils.booleanOf and reset to null by resetCustomAttributes.
     */
    private Boolean iLoggedIn             = null;
    private Boolean iNodeInSelectionPath  = null;
    private Boolean iNavigationAvailable  = null;
    private Boolean iPageBookmarkable     = null;
    private Boolean iPageAvailablePrevious= null;
    private Boolean iPageAvailableNext    = null;
    private Boolean iPageCompletelyActive = null;
    private Boolean iPortletMaximized     = null;
    private Boolean iPortletSolo          = null;
    /**
     * String conditions hold lists of accepted values separated by commas or semicolons and are
     * matched by included; the two capability strings are passed whole to isCapableOf instead.
     */
    private String  iCapability           = null;
    private String  iNotCapability        = null;
    private String  iProblem              = null;
    private String  iScreen               = null;
    private String  iNotScreen            = null;
    private String  iPortletMode          = null;
    private String  iPortletState         = null;
    private String  iLocale               = null;
    private String  iNotLocale            = null;
    private String  iResumeLevel          = null;
    private Boolean iResumeOption         = null;
    private Boolean iNewWindow            = null;
    private Boolean iShowTools            = null;


    public IfTag() {
        super();
    }

    public int doStartTag()
        {
        // Only the early SKIP_BODY returns below change the outcome, so falling through every
        // check, or catching an exception, leaves the body included.
        int result = Tag.EVAL_BODY_INCLUDE;

        if (iLogger.isLogging(112))
            {
            // The trace label tells an UnlessTag apart from a plain IfTag, since both run this
            // method.
            String prep = this instanceof UnlessTag ? "unless" : "if";

            StringBuffer buf = new StringBuffer(300);
            buf.append(">> " + prep);
            buf.append(" [LoggedIn=" + iLoggedIn);
            buf.append(",NodeInSelectionPath=" + iNodeInSelectionPath);
            buf.append(",NavigationAvailable=" + iNavigationAvailable);
            buf.append(",PageBookmarkable=" + iPageBookmarkable);
            buf.append(",PageAvailablePrevious=" + iPageAvailablePrevious);
            buf.append(",PageAvailableNext=" + iPageAvailableNext);
            buf.append(",PortletMaximized=" + iPortletMaximized);
            buf.append(",PortletSolo=" + iPortletSolo);
            buf.append(",PageCompletelyActive=" + iPageCompletelyActive);
            buf.append(",Capability=" + iCapability);
            buf.append(",NotCapability=" + iNotCapability);
            buf.append(",Problem=" + iProblem);
            buf.append(",Screen=" + iScreen);
            buf.append(",NotScreen=" + iNotScreen);
            buf.append(",PortletMode=" + iPortletMode);
            buf.append(",PortletState=" + iPortletState);
            buf.append(",Locale=" + iLocale);
            buf.append(",NotLocale=" + iNotLocale);
            buf.append(",ResumeLevel=" + iResumeLevel);
            buf.append(",ResumeOption=" + iResumeOption);
            buf.append(",NewWindow=" + iNewWindow);
            buf.append(",ShowTools=" + iShowTools);
            buf.append("]");
            iLogger.text(112, "doStartTag()", buf.toString());
            }

        // outermost try/catch to log unhandled exceptions at the component level
        try {
            // Every check below reads its request state from this RunData, so it is fetched once
            // before any condition is tested.
            RunData runData = (RunData)RunData.from(pageContext.getRequest());

            // check login
            if (iLoggedIn!=null)
                {
                Object user = runData.getUser();
                // Example: loggedIn=TRUE with no user gives TRUE == true, so the body is skipped;
                // loggedIn=FALSE with a user gives FALSE == false, also skipped.
                if (iLoggedIn.booleanValue() == (user == null))
                    {
                    // login state does not match what was asked for
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }
                }
            
            // check if node is in the selection path
            if (iNodeInSelectionPath!=null)
                {
                ModelUtil modelUtil = ModelUtil.from(runData.getRequest());
                NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
                // This condition needs the tag to be nested directly in a NavigationLoopTag, whose
                // current node is tested; if that node is null the condition counts as met.
                NavigationNode node = ((NavigationLoopTag)this.getParent()).getNavigationNode();
                if (node != null) {
                    boolean isSelected = selectionModel.isNodeInSelectionPath(node);
                    if (iNodeInSelectionPath.booleanValue() != isSelected)
                        {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                        }
                }
            }            
            
            // check if navigation is available
            if (iNavigationAvailable!=null)
                {
                ModelUtil modelUtil = ModelUtil.from(runData.getRequest());
                NavigationModel navigationModel = modelUtil.getNavigationModel();
                NavigationNode root = (NavigationNode) navigationModel.getRoot();
                boolean nodeAvailable = true;
                // Navigation counts as available only when the model has a root and that root has
                // at least one child.
                if (root==null || !navigationModel.hasChildren(root))
                    nodeAvailable=false;

                if (iNavigationAvailable.booleanValue() != nodeAvailable)
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }

            // check if selected page is bookmarkable
            if (iPageBookmarkable!=null)
                {
                // Stays false unless a selected page whose composition is bookmarkable is found
                // below.
                boolean pageBookmarkable = false;
                CompositionMap map = CompositionMap.from(runData);
                Composition rootComposition = (Composition)map.getRootComposition();

                // With no root composition the body is skipped whatever value was requested, so
                // bookmarkable=false does not pass here either.
                if (rootComposition==null)
                    {
                    // no root composition available - skip the body
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }

                RootContainer rootContainer = (RootContainer)rootComposition.getAggregationRoot();
                Component topComponent = (Component)((RootContainer)rootComposition.getAggregationRoot()).getChild();
                // Asks Tracker which child of the top component under the aggregation root is
                // selected; with no selection the page counts as not bookmarkable.
                ObjectID selectedId = Tracker.getSelection(runData, topComponent.getID());
                if (selectedId!=null)
                    {
                    Component selectedComponent = (Component)rootComposition.getComponent(selectedId);
                    ObjectID pageOid = (ObjectID)((LayeredContainer)selectedComponent).getInstanceRoot().getCompositionReference();
                    // The selected component is cast to LayeredContainer, and the composition
                    // referenced by its instance root is looked up in the same map to read the
                    // bookmarkable flag.
                    Composition selectedComposition = (Composition)map.get(((LayeredContainer)selectedComponent).getInstanceRoot().getCompositionReference());
                    if (selectedComposition!=null && selectedComposition.isBookmarkable())
                        pageBookmarkable=true;
                    }

                if (iPageBookmarkable.booleanValue() != pageBookmarkable)
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }


            // check if a page on the selected node has a previous page
            if (iPageAvailablePrevious!=null)
                {
                ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
                SelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
                Iterator iter = selectionModel.iterator();
                // The navigation level to examine is 1 unless a request attribute overrides it.
                int startLevel = 1;
                Integer temp = (Integer)pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
                if (temp != null) {
                    startLevel = temp.intValue();
                }
                int i = 0;
                NavigationNode navNode;
                // Walks the selection path and stops at position startLevel, counting from 1, or
                // at the last node if the path is shorter; for a path root,A,B with startLevel 2
                // the loop reads root, then A, and stops on A.
                do {
                    i++;
                    navNode = (NavigationNode)iter.next();
                } while (iter.hasNext() && (i < startLevel));
                
                boolean pageAvailablePrevious = false;
                if (navNode!=null)
                    {
                    Integer start=Tracker.getPageLoopStart(runData,(ObjectID)((Identifiable)navNode).getObjectID());
                    // A previous page exists when Tracker holds a page loop start index above 0
                    // for that node; no stored start means none.
                    pageAvailablePrevious = ( start != null && start.intValue()> 0); 
                    }
                
                if (iPageAvailablePrevious.booleanValue() != pageAvailablePrevious)
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }


            // check if a page on the selected node has a next page
            if (iPageAvailableNext!=null)
                {
                ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
                SelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
                Iterator iter = selectionModel.iterator();
                int startLevel = 1;
                Integer temp = (Integer)pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
                if (temp != null) {
                    startLevel = temp.intValue();
                }
                int i = 0;
                NavigationNode navNode = null;
                // Same walk as for the previous-page check, with the same level default and the
                // same early stop on a short path; an empty path leaves navNode null.
                if (iter.hasNext()) do {
                    i++;
                    navNode = (NavigationNode)iter.next();
                } while (iter.hasNext() && i < startLevel);
                
                Integer start=navNode==null ? null : Tracker.getPageLoopStart(runData,(ObjectID)((Identifiable)navNode).getObjectID());
                // A missing loop start is treated as 0, that is, the page list begins at its first
                // child.
                if (start==null)
                  start = new Integer(0);
                // The page-size maximum is read from the page scope of this JSP; without it there
                // is no next page.
                Integer max =(Integer)pageContext.getAttribute("com.ibm.wps.page.loop.max");
                boolean pageAvailableNext = false;
                if (navNode!=null && max!=null)
                    {
                    int size=0;

                    NavigationModel navigationModel = modelUtil.getNavigationModel();
                    if (navigationModel.hasChildren(navNode)) {
                        Iterator pageIter = navigationModel.getChildren(navNode);
                        while (pageIter.hasNext()) {
                            size ++;
                            pageIter.next();
                        }
                        // Children are counted one by one through the iterator. Example: 7
                        // children, max 5, start 1 gives 7 - 5 = 2 > 1, so a next page exists;
                        // with start 2 it gives 2 > 2, false.
                        pageAvailableNext = size - max.intValue() > start.intValue();
                    }                                            
                    }

                if (iPageAvailableNext.booleanValue() != pageAvailableNext)
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }


            // check if a portlet is maximized on the page
            if (iPortletMaximized!=null)
                {
                boolean portletMaximized = false;
                // The current composition comes from a request attribute; without one no portlet
                // counts as maximized.
                Composition composition = (Composition)runData.getAttribute("com.ibm.wps.composition");
                if (composition!=null)
                    {
                    // Any non-null maximized portlet id recorded by Tracker for this composition
                    // means a portlet is maximized.
                    ObjectID currentMax = Tracker.getPortletMax(runData, composition.getID());
                    if (currentMax!=null)
                        portletMaximized=true;
                    }

                if (iPortletMaximized.booleanValue() != portletMaximized)
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }
            
            // check if a portlet is shown solo
            if (iPortletSolo!=null)
                {
                boolean portletSolo = false;
                // A portlet counts as shown solo whenever Tracker returns any id.
                ObjectID oID = Tracker.getPortletSolo(runData);
                if (oID!=null)
                    portletSolo=true;                  

                if (iPortletSolo.booleanValue() != portletSolo)
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }

            // check if a page is completely active
            if (iPageCompletelyActive!=null)
                {
                Boolean incomplete = Tracker.isCompositionIncomplete(runData);
                // No answer from Tracker is read as complete.
                if (incomplete==null) incomplete=new Boolean(false);
                
                // Skip when "incomplete" equals the requested "completely active": requested TRUE
                // with an incomplete page gives true == true and skips, and requested FALSE with a
                // complete page gives false == false and skips.
                if (incomplete.booleanValue() == iPageCompletelyActive.booleanValue())
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }

            // check if the client supports capability
            if (iCapability!=null)
                {
                Client client = runData.getClient();
                // With no client the capability cannot be confirmed, so the body is skipped.
                if (client == null || !(((ClientImpl)client).isCapableOf(iCapability)))
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }
                
            // check if the client does not support capability
            if (iNotCapability!=null)
                {
                Client client = runData.getClient();
                // The reverse of the check above: with no client nothing rules the body out, so
                // this condition passes.
                if (client != null && (((ClientImpl)client).isCapableOf(iNotCapability)))
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }
                
            // check if a problem has occured
            if (iProblem!=null)
                {
                Problem problem = runData.getProblem();
                // Needs a current problem whose cause appears in the list; with no problem the
                // body is skipped.
                if (problem==null || !included(iProblem, problem.getCause()))
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }

            // check if we're part of the current template
            if (iScreen!=null)
                {
                // The name of the current screen template must appear in the list.
                if (!included(iScreen, runData.getScreenTemplate()))
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }

            // check if we're not part of the current template
            if (iNotScreen!=null)
                {
                // Skips when the current screen template appears in the excluded list.
                if (included(iNotScreen, runData.getScreenTemplate()))
                    {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                    }
                }

            // check portlet mode
            if (iPortletMode!=null)
                {
                // The current composition element is read from a request attribute; if it is
                // absent, or Tracker holds no mode for it, the condition counts as met.
                Control control = (Control)runData.getAttribute("com.ibm.wps.composition.element");
                if (control!=null)
                    {
                    Portlet.Mode mode = Tracker.getPortletMode(runData, control.getID());
                    // The mode's string form is matched against the list with included.
                    if (mode!=null && !included(iPortletMode, mode.toString())) 
                        {
                            if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                            return Tag.SKIP_BODY;
                        }
                    }
                }
            
            // check portlet state
            if (iPortletState!=null)
                {
                // As with the mode, the condition is only enforced when both an element and a
                // Tracker state for it exist.
                Component control = (Component)runData.getAttribute("com.ibm.wps.composition.element");
                if (control!=null)
                    {
                    if (control instanceof Container)
                        {
                        // better look above ourselves to catch nested containers
                        Component component = null;
                        for (Tag tag = this; component==null && tag!=null; tag=tag.getParent())
                            {
                            }
                        if (component!=null) control=component;
                        }
                    // The state's string form is matched against the accepted list; a null state
                    // lets the body through.
                    PortletWindow.State state = Tracker.getPortletState(runData, control.getID());
                    if (state!=null && !included(iPortletState, state.toString()))
                        {
                        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        return Tag.SKIP_BODY;
                        }
                    }
                }

            // check locale
            if (iLocale!=null)
                {
                Locale locale = runData.getLocale();
                // Either the full locale form or its language alone may match. Example: list
                // "en;de" and locale en_US, where "en_US" is not found but "en" sits at the start,
                // followed by ';', so the condition is met.
                if (!included(iLocale, locale.toString()) && !included(iLocale, locale.getLanguage()))
                    {
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }
                }

            // check not locale
            if (iNotLocale!=null)
                {
                Locale locale = runData.getLocale();
                // Excludes the body if either the full locale form or its bare language appears in
                // the list.
                if (included(iNotLocale, locale.toString()) || included(iNotLocale, locale.getLanguage()))
                    {
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }
                }

            // check resume level
            if (iResumeLevel!=null)
                {
                // The Tracker resume level is turned into a string so it can be matched against
                // the list like any other value.
                if (!included(iResumeLevel, Tracker.RESUME_LEVEL + ""))
                    {
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }
                }   
                
            // check resume option
            if (iResumeOption!=null)
                {
                // The resume option counts as on only when Tracker.RESUME_OPTION equals 1.
                if (iResumeOption.booleanValue() != (Tracker.RESUME_OPTION == 1))
                    {
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }
                }
                                                
            // check new window
            if (iNewWindow!=null)
                {
                String spid = Tracker.getSessionPartitionID(runData);
                // A new window means Tracker reports a session partition id; newWindow=TRUE with
                // no id skips, and newWindow=FALSE with an id skips.
                if (iNewWindow.booleanValue() == (spid==null))
                    {
                    // window state does not match what was asked for
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }
                }

            // check show tools
            if (iShowTools!=null)
                {
                // Tools count as shown when the session holds the show-tools attribute; a mismatch
                // with the requested state skips the body.
                if (iShowTools.booleanValue() == (runData.getSessionAttribute("com.ibm.wps.engine.show.tools")==null))
                    {
                    // tools state does not match what was asked for
                    if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    return Tag.SKIP_BODY;
                    }
                }                                
                                

            }

        catch(Throwable t) {
            // Any Throwable from the checks, such as a failed cast or a missing model, is logged
            // here and then falls through with result unchanged, so the body is included.
            iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG, t);
            }

        if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=" + result);

        return (result);
        }


    /**
     * Final so subclasses keep the reset; clears every condition before the rest of the page is
     * evaluated.
     */
    public final int doEndTag() {
        resetCustomAttributes();
        return EVAL_PAGE;
    }


    /**
     * Must list every condition field; a field left out would carry its value into the next use of
     * a reused handler and silently add a condition there.
     */
    public void resetCustomAttributes() {
        iLoggedIn              = null;
        iNodeInSelectionPath   = null;
        iNavigationAvailable   = null;
        iPageBookmarkable      = null;
        iPageAvailablePrevious= null;
        iPageAvailableNext    = null;
        iPortletMaximized      = null;
        iPortletSolo           = null;
        iPageCompletelyActive  = null;
        iCapability            = null;
        iNotCapability         = null;
        iProblem               = null;
        iScreen                = null;
        iNotScreen             = null;
        iPortletMode           = null;
        iPortletState          = null;
        iLocale                = null;
        iNotLocale             = null;
        iResumeLevel           = null;
        iResumeOption          = null;
        iNewWindow             = null;
        iShowTools             = null;
    }

    /**
     * Boolean attributes are converted with StringUtils.booleanOf and held until doEndTag resets
     * them.
     */
    public void setLoggedIn(String aLoggedIn) {
        iLoggedIn = StringUtils.booleanOf(aLoggedIn);
    }

    /**
     * Only read when the tag sits inside a NavigationLoopTag, because doStartTag casts its parent
     * to that type.
     */
    public void setNodeInSelectionPath(String aNodeSelected) {
        iNodeInSelectionPath = StringUtils.booleanOf(aNodeSelected);
    }

    public void setNavigationAvailable(String aNavigationAvailable) {
        iNavigationAvailable = StringUtils.booleanOf(aNavigationAvailable);
    }

    /**
     * Its check reads the Tracker page loop start for the node chosen on the selection path.
     */
    public void setPageAvailablePrevious(String aPageAvailablePrevious) {
        iPageAvailablePrevious = StringUtils.booleanOf(aPageAvailablePrevious);
    }

    /**
     * Its check also needs the page-scope loop maximum; without it the next-page state is false.
     */
    public void setPageAvailableNext(String aPageAvailableNext) {
        iPageAvailableNext = StringUtils.booleanOf(aPageAvailableNext);
    }

    public void setPortletMaximized(String aPortletMaximized) {
        iPortletMaximized = StringUtils.booleanOf(aPortletMaximized);
    }

    public void setPortletSolo(String aPortletSolo) {
        iPortletSolo = StringUtils.booleanOf(aPortletSolo);
    }

    /**
     * Capability names are kept as given and passed whole to ClientImpl.isCapableOf, not split as
     * a list.
     */
    public void setCapableOf(String aCapability) {
        iCapability = aCapability;
    }

    public void setNotCapableOf(String aCapability) {
        iNotCapability = aCapability;
    }
    
    /**
     * The problem, screen, mode, state, locale and resume-level strings below are all lists
     * matched by included.
     */
    public void setProblem(String aProblem) {
        iProblem = aProblem;
    }

    public void setScreen(String aScreen) {
        iScreen = aScreen;
    }

    public void setNotScreen(String aScreen) {
        iNotScreen = aScreen;
    }
    
    public void setPortletMode(String aPortletMode) {
        iPortletMode = aPortletMode;
    }
    
    public void setPortletState(String aPortletState) {
        iPortletState = aPortletState;
    }

    public void setLocale(String aLocale) {
        iLocale = aLocale;
    }
    
    public void setNotLocale(String aLocale) {
        iNotLocale = aLocale;
    }
    
    /**
     * Matched against the string form of Tracker.RESUME_LEVEL.
     */
    public void setResumeLevel(String aResumeLevel) {
        iResumeLevel = aResumeLevel;
    }

    public void setResumeOption(String aResumeOption) {
        iResumeOption = StringUtils.booleanOf(aResumeOption);
    }

    public void setNewWindow(String aNewWindow) {
        iNewWindow = StringUtils.booleanOf(aNewWindow);
    }

    public void setPageCompletelyActive(String aPageCompletelyActive) {
        iPageCompletelyActive = StringUtils.booleanOf(aPageCompletelyActive);
    }

    public void setPageBookmarkable(String aPageBookmarkable) {
        iPageBookmarkable = StringUtils.booleanOf(aPageBookmarkable);
    }
    
    public void setShowTools(String aShowTools) {
        iShowTools = StringUtils.booleanOf(aShowTools);
    }


    /**
     * Finds whether aItem occurs in aList as a whole entry, with list start or a comma or
     * semicolon before it and list end or a comma or semicolon after it. Example: "view,edit" with
     * "edit" hits offset 5, preceded by ',', ends at 9, the list length, so true; "it" hits offset
     * 2 inside "edit", preceded by 'd', and is skipped. Spaces are not trimmed, so "view, edit"
     * does not match "edit".
     */
    private boolean included(String aList, String aItem) {
        int listLength = aList.length();
        int currentOffset = 0;
        // Each pass either returns or moves currentOffset past the last hit, so the search moves
        // forward until no further occurrence exists.
        while (currentOffset <= listLength) {
            int stringStartPos = aList.indexOf(aItem, currentOffset);
            if (-1 == stringStartPos) {
                // no more occurrences of item in list - give up
                return false;
                }

            // Moving one past the start of the hit, not past its end, lets the next search still
            // find an occurrence that overlaps this one.
            currentOffset = stringStartPos + 1;

            // A hit at offset 0 has no character before it and counts as starting an entry.
            if (stringStartPos > 0) {
                char preceeding = aList.charAt(stringStartPos - 1);
                if (preceeding != ',' && preceeding != ';') {
                    // item found in middle of an element
                    continue;
                    }
                }
                
            int endPos = stringStartPos + aItem.length();
            // Reaching the end of the list counts as a closing boundary, just like a separator.
            if (endPos >= aList.length()) {
                return true; // item at end of list
                }
            char trailing = aList.charAt(endPos);
            if (trailing == ',' || trailing == ';') {
                return true; // item followed by a separator
                }
            }
        return false;
    }
}
