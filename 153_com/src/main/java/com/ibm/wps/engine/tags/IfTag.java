/*
 * Implements a JSP condition tag that includes its body only when every attribute set on it
 * matches the current portal request, and skips the body otherwise. The setters store each
 * attribute as a Boolean, a list string or an ObjectID. doStartTag then runs one check per
 * non-null attribute in a fixed order, returning SKIP_BODY at the first mismatch. The checks read
 * the user, the navigation and content models, portlet state accessors, the device profile, the
 * locale and tracker state. The selection check runs last and sets the result instead of
 * returning, and doEndTag clears every attribute so a reused handler starts with no conditions.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessor;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Attributes combine as a logical AND: each set attribute adds one more condition the request must
 * satisfy, and an unset attribute adds none.
 */
public class IfTag extends TagSupport
{
	private static final Logger iLogger = LogManager.getLogManager().getLogger(IfTag.class);
	
	/**
	 * A null Boolean means the attribute was not given and its check in doStartTag is skipped;
	 * true or false states which outcome is required for the body to be included.
	 */
	private Boolean iLoggedIn = null;
	private Boolean iNodeInSelectionPath = null;
	private Boolean iNavigationAvailable = null;
	private Boolean iPageBookmarkable = null;

	private Boolean iPageAvailablePrevious = null;
	private Boolean iPageAvailableNext = null;

	private Boolean iPageCompletelyActive = null;
	private Boolean iPortletMaximized = null;
	private Boolean iPortletSolo = null;
	/**
	 * Capability lists go to CcppUtils.checkCapability, while the other string fields below hold
	 * lists separated by ',' or ';' that are matched entry by entry through included.
	 */
	private String iCapability = null;
	private String iNotCapability = null;
	private String iProblem = null;
	private String iScreen = null;
	private String iNotScreen = null;
	private String iPortletMode = null;
	private String iPortletState = null;
	private String iLocale = null;
	private String iNotLocale = null;
	private String iResumeLevel = null;
	private Boolean iResumeOption = null;
	private Boolean iNewWindow = null;
	private Boolean iShowTools = null;
	/**
	 * iSelection holds the deserialized page id for both the selection and not-selection
	 * attributes; iNotSelection flips the comparison so the body shows when the selected page
	 * differs.
	 */
	private ObjectID iSelection = null;
	private boolean iNotSelection = false;

	public int doStartTag() 
	{
	    // Starts as include; every check below can only change it to SKIP_BODY, so a tag with no
	    // attributes always includes its body.
	    int result = javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
        // Evaluated once so the entry dump and every exit trace share one test.
        boolean logging = iLogger.isLogging(112);
        
        if (logging)
        {
    		// The same method serves the UnlessTag subclass, so the trace names which tag form
    		// produced it.
    		String tag = (this instanceof UnlessTag) ? "unless" : "if";
    	    StringBuffer buffer = new StringBuffer(300);
    	    buffer.append(">> ").append(tag);
    	    buffer.append(" [LoggedIn=").append(iLoggedIn);
    	    buffer.append(",NodeInSelectionPath=").append(iNodeInSelectionPath);
            buffer.append(",NavigationAvailable=").append(iNavigationAvailable);
            buffer.append(",PageBookmarkable=").append(iPageBookmarkable);
            buffer.append(",PageAvailablePrevious=").append(iPageAvailablePrevious);
            buffer.append(",PageAvailableNext=").append(iPageAvailableNext);
            buffer.append(",PortletMaximized=").append(iPortletMaximized);
            buffer.append(",PortletSolo=").append(iPortletSolo);
            buffer.append(",PageCompletelyActive=").append(iPageCompletelyActive);
            buffer.append(",Capability=").append(iCapability);
            buffer.append(",NotCapability=").append(iNotCapability);
            buffer.append(",Problem=").append(iProblem);
    	    buffer.append(",Screen=").append(iScreen);
    	    buffer.append(",NotScreen=").append(iNotScreen);
    	    buffer.append(",PortletMode=").append(iPortletMode);
    	    buffer.append(",PortletState=").append(iPortletState);
    	    buffer.append(",Locale=").append(iLocale);
    	    buffer.append(",NotLocale=").append(iNotLocale);
    	    buffer.append(",ResumeLevel=").append(iResumeLevel);
    	    buffer.append(",ResumeOption=").append(iResumeOption);
    	    buffer.append(",NewWindow=").append(iNewWindow);
    	    buffer.append(",ShowTools=").append(iShowTools);
    	    buffer.append(",Selection=").append(iSelection);
    	    buffer.append("]");
    	    iLogger.text(112, "doStartTag()", buffer.toString());
        }
        
		try {
		    // The request-scoped RunData supplies the user, locale, problem and tracker state read
		    // by the checks below.
		    RunData data = RunData.from(pageContext.getRequest()); 
			if (iLoggedIn != null)
			{
				User user = data.getUser();
				// Skips when the required state disagrees with the user: loggedIn=true with no
				// user gives true==true and skips, loggedIn=false with a user gives false==false
				// and skips.
				if (iLoggedIn.booleanValue() == (user == null))
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}
			}
		    
			if (iNodeInSelectionPath != null)
			{
			    ModelUtil model = ModelUtil.from(pageContext.getRequest());
				NavigationSelectionModel selectionModel = model.getNavigationSelectionModel();
				// Requires the enclosing tag to be a NavigationLoopTag; any other parent makes
				// this cast throw, which the catch below logs, leaving the body included.
				NavigationLoopTag loopTag = (NavigationLoopTag)getParent();
				NavigationNode node = loopTag.getNavigationNode();
				// With no current loop node the check passes rather than skipping.
				if (node != null)
				{
					boolean b = selectionModel.isNodeInSelectionPath(node);
					if (iNodeInSelectionPath.booleanValue() != b)
					{
					    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
						return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
					}
				}
			}
			if (iNavigationAvailable != null)
			{
			    ModelUtil model = ModelUtil.from(pageContext.getRequest());
				NavigationModel navModel = model.getNavigationModel();
				
                NavigationNode root = (NavigationNode) navModel.getRoot();
                boolean av = true;
                // Navigation counts as available only when a root exists and has at least one
                // child, so a bare root reads as unavailable.
                if (root == null || !navModel.hasChildren(root))
                {
                    av = false;
                }
            
				if (iNavigationAvailable.booleanValue() != av)
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
				}
			}
			if (iPageBookmarkable != null)
			{
				boolean b = false;
			    ModelUtil model = ModelUtil.from(pageContext.getRequest());
				ContentNode contentRoot = (ContentNode)model.getContentModel().getRoot();
				// Without a content root the body is skipped whatever value was requested, even
				// bookmarkable=false.
				if ( contentRoot == null)
					{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
					}
				NavigationNode node = (NavigationNode)model.getNavigationSelectionModel().getSelectedNode();
			    if (node != null)
				{
					// Only a selected node of type PAGE can be bookmarkable; any other node, or no
					// selection, leaves b false.
					if (node.getContentNode().getContentNodeType().equals(ContentNodeType.PAGE))
					b = model.getContentModel().getLayoutModel((ContentPage)node.getContentNode()).isBookmarkable();;
				}
				if (iPageBookmarkable.booleanValue() != b)
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
				}
			}

			// Previous-page test: finds the selection-path node at the configured end level and
			// asks its shifting parameters whether the page window has been shifted past its
			// start.
			if (iPageAvailablePrevious != null)
			{
				// get the iterator to the selectionModel
				ModelUtil model = ModelUtil.from(pageContext.getRequest());
			    
				NavigationNode lastNode = null;
                
				boolean av = false;
                
                Iterator navSelectionItr = ((SelectionModel)model.getNavigationSelectionModel()).iterator();
                
                // check if there is an end level specified
                int endLevel = 1;
                
                // An optional request attribute overrides the default end level of 1.
                Integer levelObj = (Integer)pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
                
                if(null != levelObj)
                {
                    endLevel = levelObj.intValue();
                    if (logging) iLogger.text(112, "doStartTag()", "IfTag:doStartTag End Level set to " + endLevel);
                    
                }
                
                int level = 0;
                
                // Takes at most endLevel + 1 nodes: with endLevel 1, level goes 0 to 1 to 2, so
                // lastNode is the second entry of the selection path, or the last entry if the
                // path is shorter.
                while(navSelectionItr.hasNext() && level <= endLevel)
                {
                    level++;
                    
                    lastNode = (NavigationNode)navSelectionItr.next();
                }

			    if (lastNode != null)
			    {
			        // Get the navigation shifting parameters hashmap from the request
			        HashMap shiftParameterMap = (HashMap)pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");
    				NavigationShiftParameters shiftParameters = null;

    				if (shiftParameterMap != null)
    				{
    				    shiftParameters = (NavigationShiftParameters)shiftParameterMap.get((( com.ibm.portal.Identifiable) lastNode).getObjectID());
    				}

    				if (shiftParameters != null)
    				{
    				    // A window start above zero means earlier entries are hidden, so a
    				    // previous page exists.
    				    av = (shiftParameters.getWindowStart((HttpServletRequest)pageContext.getRequest()) > 0);
    				}
			    }
			    
				if (iPageAvailablePrevious.booleanValue() != av)
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
				}

			}
            
            // Next-page test: same node lookup as the previous-page test, but compares the end of
            // the visible window with the total number of pages.
            if (iPageAvailableNext != null)
			{
				boolean av = false;
            
                int visiblePages = 0;
  
                int windowStart = 0;
                
                int windowWidth = 0;
                
			    // get the iterator to the selectionModel
				ModelUtil model = ModelUtil.from(pageContext.getRequest());
                
                Iterator navSelectionItr = ((SelectionModel)model.getNavigationSelectionModel()).iterator();
                
                // check if there is an end level specified
                int endLevel = 1;
                
                Integer levelObj = (Integer)pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
                
                if(null != levelObj)
                {
                    endLevel = levelObj.intValue();
                }
				
				int level = 0;
				
				NavigationNode navNode;
				
				// Reads one node before testing hasNext, so this check needs a non-empty selection
				// path; otherwise next() throws and the catch below leaves the body included. The
				// bound then matches the walk above: at most endLevel + 1 nodes.
				do
				{
					level++;
					
					navNode = (NavigationNode)navSelectionItr.next();
					
				} while (navSelectionItr.hasNext() && level <= endLevel);
						
                // Only need the last node
                NavigationNode node = navNode;
                
			    // Get the navigation shifting parameters hashmap from the request
			    HashMap shiftParameterMap = (HashMap)pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");

				NavigationShiftParameters shiftParameters = null;

				if (shiftParameterMap != null)
				{
				    shiftParameters = (NavigationShiftParameters)shiftParameterMap.get(((com.ibm.portal.Identifiable)node).getObjectID());
				}
				
				if (shiftParameters != null)
				{
				    windowStart = shiftParameters.getWindowStart((HttpServletRequest)pageContext.getRequest());
				    windowWidth = shiftParameters.getWindowWidth();
				    visiblePages = shiftParameters.getVisiblePages((HttpServletRequest)pageContext.getRequest());
				    
				    // More pages lie after the window when visiblePages - windowWidth exceeds
				    // windowStart: 10 pages, width 4, start 5 gives 6 > 5, true; start 6 gives 6 >
				    // 6, false.
				    av = ((visiblePages - windowWidth) > windowStart);				    
				}
                        				    
				if (iPageAvailableNext.booleanValue() != av)
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
				}

			}

            
			// True only if some portlet in the maximized window state is also found in the layout
			// of the currently selected page; maximized portlets on other pages do not count.
			if (iPortletMaximized != null)
			{
				boolean b = false;
				ModelUtil model = ModelUtil.from(pageContext.getRequest());
				NavigationNode node = (NavigationNode)model.getNavigationSelectionModel().getSelectedNode();
				if (node != null)
				{
					Object contentNode = null;
					if (node.getContentNode().getContentNodeType().equals(ContentNodeType.PAGE))
					{
						LayoutModel layoutModel = model.getContentModel().getLayoutModel((ContentPage)node.getContentNode());
						PortletListAccessor portletList = ((PortletAccessorFactory)StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class)).getPortlets(getStateHolder());
						Collection maximized = portletList.getPortlets(WindowState.MAXIMIZED);
						portletList.dispose();
						// Stops at the first maximized portlet id the page layout locator
						// resolves.
						for (Iterator it = maximized.iterator(); it.hasNext(); )
						{
							ObjectID objectID = (ObjectID) it.next();
							contentNode = layoutModel.getLocator().findByID(objectID);
							if (contentNode != null)
							{
								b = true;
								break;
							}
						}
					}
				}				
				
				if (iPortletMaximized.booleanValue() != b)
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
				}
			}


			if (iPortletSolo != null)
			{
				boolean b = false;
				ContentNode contentNode = null;
				// Solo mode is on exactly when the solo accessor reports a solo portlet id; the
				// accessor is disposed right after that single read.
				SoloAccessor soloAccessor = ((SoloAccessorFactory) StateHelper.getStateManager().getAccessorFactory(SoloAccessorFactory.class)).getSolo(getStateHolder());
				ObjectID soloOid = soloAccessor.getSoloPortlet();
				soloAccessor.dispose();
				if (soloOid != null)
				{
					b = true;
				}
				
				if (iPortletSolo.booleanValue() != b)
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
				}
			}


			if (iPageCompletelyActive != null)
			{
			    // A null tracker answer is treated as complete composition.
			    Boolean activityIncompleted = Tracker.isCompositionIncomplete(data);
				if (activityIncompleted == null)
				{
					activityIncompleted = Boolean.FALSE;
				}
				// Skips when the incomplete flag equals the requested active flag:
				// pageCompletelyActive=true needs the composition to be complete (incomplete
				// false).
				if (activityIncompleted.booleanValue() == iPageCompletelyActive.booleanValue())
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return Tag.SKIP_BODY;
				}
			}
			if (iCapability != null)
			{
			    Profile p = ProfileFactory.getInstance().newProfile(data.getRequest());
				// A request with no device profile cannot satisfy a required capability, so the
				// body is skipped.
				if (p == null || !CcppUtils.checkCapability(iCapability, p))
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}
			}
			if (iNotCapability != null)
			{
			    Profile p = ProfileFactory.getInstance().newProfile(data.getRequest());
				// A missing profile passes the negative capability test, because nothing proves
				// the capability is present.
				if (p != null && CcppUtils.checkCapability(iNotCapability, p))
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}
			}
			if (iProblem != null)
			{
			    Problem problem = data.getProblem(); 
				// The body needs an actual problem whose cause appears in the listed causes; no
				// problem at all skips.
				if (problem == null ||
					!included(iProblem, problem.getCause()))
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}	
			}
			if (iScreen != null)
			{
			    // The current screen template name must appear in the list; the accessor is
			    // disposed before the match so it is released on both outcomes.
			    ScreenTemplateAccessor screenTemplateAccessor = 
			    	((ScreenTemplateAccessorFactory)StateHelper.getStateManager().getAccessorFactory(ScreenTemplateAccessorFactory.class)).getScreenTemplateAccessor(getStateHolder());
				String screenTemplate = screenTemplateAccessor.getScreenTemplate();
				screenTemplateAccessor.dispose();
				if (!included(iScreen, screenTemplate))
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}	
			}
			if (iNotScreen != null)
			{
			    ScreenTemplateAccessor screenTemplateAccessor = 
			    	((ScreenTemplateAccessorFactory)StateHelper.getStateManager().getAccessorFactory(ScreenTemplateAccessorFactory.class)).getScreenTemplateAccessor(getStateHolder());
				String screenTemplate = screenTemplateAccessor.getScreenTemplate();
				screenTemplateAccessor.dispose();
				if (included(iNotScreen, screenTemplate))
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}	
			}

			if (iPortletMode != null)
			{
			    // The portlet being rendered is read from the composition element attribute; with
			    // no element, or no mode, the check passes.
			    LayoutControl element = (LayoutControl)data.getAttribute("com.ibm.wps.composition.element");
				if (element != null)
				{
				    PortletAccessor portletAccessor = 
				    	((PortletAccessorFactory)StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class)).getPortlet(element.getObjectID(), getStateHolder());

					PortletMode portletMode = portletAccessor.getPortletMode();
					portletAccessor.dispose();
					if (portletMode != null)
					{
						// Both sides are lowercased, so 'EDIT,View' matches a mode whose string
						// form is 'view'.
						if (!included(iPortletMode.toLowerCase(), portletMode.toString().toLowerCase()))
						{
						    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
							return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
						}
					}
				}
			}
			if (iPortletState != null)
			{
			    // Window-state check mirrors the portlet mode check: same element lookup, same
			    // pass on missing element or state, case-insensitive list match.
			    LayoutNode element = (LayoutNode)data.getAttribute("com.ibm.wps.composition.element");
				if (element != null)
				{
				    PortletAccessor portletAccessor = 
				    	((PortletAccessorFactory)StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class)).getPortlet(element.getObjectID(), getStateHolder());
					
				    WindowState windowState = portletAccessor.getWindowState();
					portletAccessor.dispose();
					if (windowState != null)
					{
						if (!included(iPortletState.toLowerCase(), windowState.toString().toLowerCase()))
						{
						    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
							return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
						}
					}
				}
			}
			if (iLocale != null)
			{
			    Locale locale = data.getLocale();
				// Passes if either the full locale string or its language alone is listed: list
				// 'de,en' with locale en_US misses 'en_US' but matches 'en'.
				if (!included(iLocale, locale.toString()) &&
					!included(iLocale, locale.getLanguage()))
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}
			}
			if (iNotLocale != null)
			{
                Locale locale = data.getLocale();
                // Skips if either the full locale string or its language is listed, so 'en' in the
                // list also excludes en_US.
                if (included(iNotLocale, locale.toString()) ||
					included(iNotLocale, locale.getLanguage()))
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}
			}
			if (iResumeLevel != null)
			{
			    // The resume level number is turned into text and matched against the listed
			    // levels, for example '1;2'.
			    if (!included(iResumeLevel, Tracker.RESUME_LEVEL + ""))
				{
				    if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}	
			}
			
			if (iResumeOption != null)
			{
			    // Resume is considered enabled only when RESUME_OPTION equals 1.
			    if (iResumeOption.booleanValue() != (Tracker.RESUME_OPTION == 1))
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}
			}
			if (iNewWindow != null)
			{
			    String sessionPartition = Tracker.getSessionPartitionID(data);
				// newWindow=true needs a session partition id; newWindow=false needs its absence.
				if (iNewWindow.booleanValue() == (sessionPartition == null))
				{
					if (logging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				}
			}
		
			if (iShowTools != null)
			{
			    ShowToolsAccessor stAccessor = 
			    	((ShowToolsAccessorFactory)StateHelper.getStateManager().getAccessorFactory(ShowToolsAccessorFactory.class)).getShowTools(StateHelper.getCurrentState((HttpServletRequest)pageContext.getRequest()));
				// The ternary is the negation of isActive, so this skips whenever the requested
				// value differs from the accessor's active flag; the accessor is disposed on both
				// paths.
				if (iShowTools.booleanValue() == (stAccessor.isActive() ? false : true))
				{
					if (iLogger.isLogging(112)) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
					stAccessor.dispose();
					return Tag.SKIP_BODY;
				}
				stAccessor.dispose();
			}
			
			// Runs last and sets result rather than returning, so it decides the outcome only
			// after every earlier check passed.
			if (iSelection != null)
			{
				// Defaults to skipping, so with no selected node or no content node the body is
				// hidden for both selection and not-selection.
				result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
				ModelUtil model = ModelUtil.from(pageContext.getRequest());
				NavigationNode navNode = (NavigationNode)model.getNavigationSelectionModel().getSelectedNode();
				if (navNode != null)
				{
					ContentNode node = navNode.getContentNode();
					// Comparing the equality result with iNotSelection acts as XOR: plain
					// selection includes on a match, not-selection includes on a mismatch.
					if (node != null && iSelection.equals(node.getObjectID()) != iNotSelection)
					{
						result = javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
					}
						
				}
			}

			
			
		} catch (Throwable t) {
			// Any failure in a check is logged and the current result is kept, which before the
			// selection check is still EVAL_BODY_INCLUDE.
			iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG, t);
		}
		if (logging) iLogger.text(112, "doStartTag()", "<< result=" + result);
		return result;
	}

	/**
	 * Final so every subclass clears its attributes after each use; without the reset, a handler
	 * instance reused by the container would keep conditions set by an earlier tag occurrence.
	 */
	public final int doEndTag()
	{
		resetCustomAttributes();
		return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
	}
	
	/**
	 * Resets all custom attributes members. Rembember to do this within a doEndTag() 
	 * implementation.
	 */
	public void resetCustomAttributes()
	{
		iLoggedIn = null;
		iNodeInSelectionPath = null;
		iNavigationAvailable = null;
		iPageBookmarkable = null;
        iPageAvailablePrevious = null;
        iPageAvailableNext = null;
		iPageCompletelyActive = null;
		iPortletMaximized = null;
		iPortletSolo = null;
		iCapability = null;
		iNotCapability = null;
		iProblem = null;
		iScreen = null;
		iNotScreen = null;
		iPortletMode = null;
		iPortletState = null;
		iLocale = null;
		iNotLocale = null;
		iResumeLevel = null;
		iResumeOption = null;
		iNewWindow = null;
		iShowTools = null;
		iSelection = null;
		iNotSelection = false;
	}
	
	
	//======  State acceess helper method ===================================================//
	
	/**
	 * Returns current portlet state holder.
	 */
	protected StateHolder getStateHolder() throws StateException
	{
	    // Uses the current state of this request, which the portlet, solo and screen-template
	    // accessors read from.
	    return StateHelper.getCurrentState((HttpServletRequest)pageContext.getRequest());
	}
	
	//======  Tag configuration methods =====================================================//

	public void setLoggedIn(String loggedIn)
	{
		// Whatever StringUtils.booleanOf returns is stored as is; a null result leaves the
		// condition unset.
		iLoggedIn = StringUtils.booleanOf(loggedIn);
	}
	public void setNodeInSelectionPath(String nodeInSelectionPath)
	{
		iNodeInSelectionPath = StringUtils.booleanOf(nodeInSelectionPath);
	}
	public void setNavigationAvailable(String navigationAvailable)
	{
		iNavigationAvailable = StringUtils.booleanOf(navigationAvailable);
	}
    
    public void setPageAvailablePrevious(String previous)
    {
        iPageAvailablePrevious = StringUtils.booleanOf(previous);
    }
    
    public void setPageAvailableNext(String next)
    {
        iPageAvailableNext = StringUtils.booleanOf(next);
    }
    
	public void setPortletMaximized(String portletMaximized)
	{
		iPortletMaximized = StringUtils.booleanOf(portletMaximized);
	}
	public void setPortletSolo(String portletSolo)
	{
		iPortletSolo = StringUtils.booleanOf(portletSolo);
	}
	public void setCapableOf(String list)
	{
		iCapability = list;
	}
	public void setNotCapableOf(String list)
	{
		iNotCapability = list;
	}
	public void setProblem(String list)
	{
		iProblem = list;
	}
	public void setScreen(String list)
	{
		iScreen = list;
	}
	public void setNotScreen(String list)
	{
		iNotScreen = list;
	}
	public void setPortletMode(String list)
	{
		iPortletMode = list;
	}
	public void setPortletState(String list)
	{
		iPortletState = list;
	}
	public void setLocale(String list)
	{
		iLocale = list;
	}
	public void setNotLocale(String list)
	{
		iNotLocale = list;
	}
	public void setResumeLevel(String list)
	{
		iResumeLevel = list;
	}
	public void setResumeOption(String resumeOption)
	{
		iResumeOption = StringUtils.booleanOf(resumeOption);
	}
	public void setNewWindow(String newWindow)
	{
		iNewWindow = StringUtils.booleanOf(newWindow);
	}
	public void setPageCompletelyActive(String pageActive)
	{
		iPageCompletelyActive = StringUtils.booleanOf(pageActive);
	}
	public void setPageBookmarkable(String pageBookmarkable)
	{
		iPageBookmarkable = StringUtils.booleanOf(pageBookmarkable);
	}
	public void setShowTools(String showTools)
	{
		iShowTools = StringUtils.booleanOf(showTools);
	}
	/**
	 * A selection that fails to deserialize stores null, which disables the selection check
	 * entirely.
	 */
	public void setSelection(String selection)
	{
		iSelection = getObjectID(selection);
	}
	/**
	 * Shares iSelection with setSelection, so whichever of the two setters runs last determines
	 * the id, while the negation flag stays true once set until the reset.
	 */
	public void setNotSelection(String selection)
	{
		iSelection = getObjectID(selection);
		iNotSelection = true;
	}
	
	private ObjectID getObjectID(String selection)
	{
		try {
			// On a SerializationException the error is logged under the same message as doStartTag
			// failures and null is returned.
			return IdentificationMgr.getIdentification().deserialize(selection, 0);
		} catch (SerializationException se) {
			iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG, se);
		}
		return null;
	}
	
	/**
	 * Returns whether needle occurs in haystack as a whole entry of a
	 * list separated by ',' or ';'.
	 */
	private boolean included(String haystack, String needle)
	{
		// Scans every occurrence of needle in haystack and accepts one bounded by the string edges
		// or by ',' or ';' on both sides. Example: needle 'view' in 'edit,view' is found at 5
		// after a ',' and ends at the string end, so true; needle 'vie' is followed by 'w',
		// scanning resumes at 6 and finds nothing, so false.
		int hayStart = 0;
		int hayLength = haystack.length();
		while (hayStart <= hayLength)
		{
			int found = haystack.indexOf(needle, hayStart);
			if (found == -1)
			{
				break;
			}
			// Resuming one character past the match lets overlapping occurrences be tried, and
			// guarantees progress so the loop ends.
			hayStart = found + 1;
			// check start end
			if (found > 0)
			{
				char prev = haystack.charAt(found-1);
				if (prev != ',' && prev != ';')
				{
					// A match glued to a preceding character, such as 'view' in 'preview', is
					// rejected and the scan moves on.
					continue;
				}
			}
			int hayEnd = found + needle.length();
			if (hayEnd >= haystack.length())
			{
				return true;
			}
			char next = haystack.charAt(hayEnd);
			if (next == ',' || next == ';')
			{
				return true;
			}
		}
		return false;
	}
	
}
