/*
 * Implements a JSP tag that includes its body only when every condition given as a tag attribute
 * holds for the current portal request. Each setter stores one attribute as a Boolean, String or
 * ObjectID, and a field left null switches its test off. doStartTag runs the enabled tests in a
 * fixed order against the login attribute, navigation and content models, portlet state accessors,
 * client profile, locale and Tracker settings. The first test that fails returns SKIP_BODY.
 * doEndTag then clears all attributes through resetCustomAttributes, so the next use starts with
 * every test off. The private included method does the list matching for the String attributes,
 * and getObjectID parses the selection IDs.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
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
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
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
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Generic if tag.
 */
public class IfTag extends TagSupport {
	
	/**
	 * The logger is fetched for the class object that loadClass resolves by name, so a missing
	 * class fails during static initialisation as a NoClassDefFoundError.
	 */
	private static final Logger iLogger = LogManager.getLogManager().getLogger(loadClass("com.ibm.wps.engine.tags.IfTag"));
	
	//
	// Member variables
	//
	
	private Boolean iLoggedIn              = null;
	/**
	 * In this field and the attribute fields around it, null means the matching test in doStartTag
	 * is skipped. A Boolean asks for a true or false outcome of its test. A String holds a comma-
	 * or semicolon-separated list that is matched through included.
	 */
	private Boolean iNodeInSelectionPath   = null;
	private Boolean iNavigationAvailable   = null;
	private Boolean iPageBookmarkable	     = null;
	private Boolean iPageAvailablePrevious = null;
	private Boolean iPageAvailableNext     = null;
	private Boolean iPageCompletelyActive = null;
	private Boolean iPortletMaximized      = null;
    private Boolean iPortletSolo           = null;
	private String  iCapability            = null;
	private String  iNotCapability         = null;
	private String  iProblem               = null;
	private String  iScreen                = null;
	private String  iNotScreen             = null;
	private String  iPortletMode           = null;
	private String  iPortletState          = null;
	private String  iLocale                = null;
	private String  iNotLocale             = null;
	private String  iResumeLevel           = null;
	private Boolean iResumeOption			     = null;
	private Boolean iNewWindow             = null;
	private Boolean iShowTools             = null;
	/**
	 * Both setSelection and setNotSelection write this ID, so whichever runs last decides the ID
	 * that is tested. A null value, including one left by a failed parse in getObjectID, skips the
	 * selection test.
	 */
	private ObjectID iSelection						 = null;
	/**
	 * Inverts the selection match in doStartTag. It is set to true only by setNotSelection and
	 * cleared only by resetCustomAttributes.
	 */
	private boolean iNotSelection = false;			// is case of not-selection.
		
	/**
	 * IfTag default constructor.
	 */
  public IfTag() {
  	// Fields need no set-up here because their initialisers already leave every test disabled.
  	super();
  }
  
  //
  // static helpers
  //
  
  static final Class loadClass(final String className) {
  	// Resolves a class by name for the logger and for the lazily cached accessor factory classes
  	// used in doStartTag.
  	try {
  		return Class.forName(className);
  	} catch (final ClassNotFoundException e) {
  		// The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError with
  		// the original exception kept as its cause, so callers need no throws clause.
  		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  	}
  }
  
  //
  // TagSupport implementation
  //
  
  /**
   * Start tag method.
   * @return a static int.
   */
  public int doStartTag() {
    // Only the selection test at the end changes this value. Every other failing test returns
    // SKIP_BODY at once, so reaching the end with no selection test means the body is included.
    int result = Tag.EVAL_BODY_INCLUDE;
    
    // The logging check is read once and reused, so the long attribute dump and each exit trace
    // cost nothing when tracing is off.
    final boolean isLogging = iLogger.isLogging(112);
    
    if (isLogging) {
    	// The trace label says "unless" when this instance is an UnlessTag and "if" otherwise.
    	final String className = this instanceof UnlessTag ? "unless" : "if";
      final StringBuffer buf = new StringBuffer(300);
    
      buf.append(">> " + className);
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
      buf.append(",Selection=" + iSelection);
      buf.append("]");
            
      iLogger.text(112, "doStartTag()", buf.toString());
    }

    // Each test below returns as soon as it fails. Any Throwable thrown along the way is caught at
    // the end and logged, and result is returned unchanged. For an error in any test before the
    // selection test, that means EVAL_BODY_INCLUDE.
    try {
     
      // Get current run-data
      final RunData rundata = RunData.from((ServletRequest) pageContext.getRequest());
      
        // Logged in?
        if ( iLoggedIn != null ) {
          // Test for user available
          final ServletRequest request = pageContext.getRequest();
		  // A user counts as logged in when this request attribute is present. Its type does not
		  // matter, only whether it is null.
		  final Object user = (Object) request.getAttribute("com.ibm.portal.puma.request-user");
          // The body is skipped when the wish and the state disagree. For example, loggedIn="true"
          // with no user gives true == true, so the result is SKIP_BODY.
          if (iLoggedIn.booleanValue() == (user == null)) {
		    if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;
	  }
        }
       
        // Node selected ?
        if ( iNodeInSelectionPath != null ) {
          // Check
          final ModelUtil modelUtil = ModelUtil.from((ServletRequest) pageContext.getRequest());
          // The selection model answers whether the loop node lies on the path from the root to
          // the selected node.
          final NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();          
	      // The parent tag is cast without a check, so this test works only inside a
	      // NavigationLoopTag. Otherwise the ClassCastException goes to the outer catch and the
	      // body is included.
	      final NavigationNode node = ((NavigationLoopTag)getParent()).getNavigationNode();
		  // When the loop tag has no current node, the test is passed instead of failed.
		  if (node != null) {
	        final boolean isSelected = selectionModel.isNodeInSelectionPath(node);	 	
	        if (iNodeInSelectionPath.booleanValue() != isSelected) {
				if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
				return BodyTag.SKIP_BODY;
			}    
		  }
	}
        
        
        // Navigation available?
        if ( iNavigationAvailable != null ) {
          // Test for navigation available
	  final ModelUtil modelUtil = ModelUtil.from((ServletRequest) pageContext.getRequest());
          final NavigationModel navigationModel = modelUtil.getNavigationModel();
          // Navigation counts as available only when the navigation model has a root and that root
          // has at least one child.
          final NavigationNode root = (NavigationNode) navigationModel.getRoot();
          boolean nodeAvailable = true;
          if (root == null || !navigationModel.hasChildren(root))
		nodeAvailable = false;
          if (iNavigationAvailable.booleanValue() != nodeAvailable) {
				if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;
	  }  
        }
        
        // Page bookmarkable?
        if ( iPageBookmarkable != null ) {
          // Test for page bookmarkable
          boolean pageBookmarkable= false;
          // A page counts as bookmarkable only when the selected navigation node is a page whose
          // layout model reports isBookmarkable.
          final ModelUtil modelUtil = ModelUtil.from((ServletRequest) pageContext.getRequest());
          final ContentModel contentModel = modelUtil.getContentModel();
          final ContentNode contentRoot = (ContentNode) contentModel.getRoot();
          // A missing content root skips the body whatever value was asked for, so even
          // pageBookmarkable="false" hides the body here.
          if (contentRoot == null) {
          	if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
            return BodyTag.SKIP_BODY;
          }
        	final NavigationSelectionModel navigationModel = modelUtil.getNavigationSelectionModel();
          final NavigationNode selectedNode = (NavigationNode) navigationModel.getSelectedNode();
          // A selected node whose content is not a page leaves pageBookmarkable false, because
          // only pages are cast to ContentPage to get a layout model.
          if (selectedNode != null && selectedNode.getContentNode().getContentNodeType().equals(ContentNodeType.PAGE)) {
            final ContentModel contentModel2 = modelUtil.getContentModel();
			final LayoutModel selectedCompositionModel = contentModel2.getLayoutModel((ContentPage)selectedNode.getContentNode());
			if (selectedCompositionModel.isBookmarkable())
		      pageBookmarkable = true;
	  }  
        
        // For example, pageBookmarkable="false" with a bookmarkable selected page gives false !=
        // true, so the body is skipped.
        if (iPageBookmarkable.booleanValue() != pageBookmarkable) {// pageBookmarkable?
        	if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
          return BodyTag.SKIP_BODY;
        }
        }

        // Page available previous?
        if ( iPageAvailablePrevious != null ) {
          // Test for Something to the left
          ModelUtil modelUtil = ModelUtil.from((ServletRequest) pageContext.getRequest());
          NavigationNode navNode = null;
          // The selection model iterates the selected path from the root downward. This test takes
          // one node of that path as the owner of the shifted navigation window.
          SelectionModel selectionModel = (SelectionModel)modelUtil.getNavigationSelectionModel();
          Iterator iter = selectionModel.iterator();

          // The path level defaults to 1 and is replaced by the Integer request attribute when
          // another part of the page has set it.
          int startLevel = 1;
		  Integer temp = (Integer) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
		  if (temp != null) {
			  startLevel = temp.intValue();
			  if (isLogging) iLogger.text(112, "doStartTag()", "IfTag:doStartTag End Level set to " + startLevel);
		  }
          int i=0;
          // The loop reads at most startLevel + 1 nodes. For example, with startLevel 1 and a path
          // root, A, B, it reads root (i=1), then A (i=2), then stops on 2 <= 1. navNode is A, or
          // the last node of a shorter path.
          while (iter.hasNext() && (i<=startLevel)) {
              i++;
              navNode = (NavigationNode)iter.next();
          }
          
          boolean pageAvailablePrevious = false;
          if (navNode != null) {
          	NavigationShiftParameters shiftParameters = null;
          	// The shift parameters are kept in a request-scoped map keyed by the ObjectID of a
          	// navigation node. With no map or no entry, pageAvailablePrevious stays false.
          	HashMap shiftParamMap = (HashMap) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");
          	if (shiftParamMap != null)
          		shiftParameters = (NavigationShiftParameters) shiftParamMap.get(((Identifiable)navNode).getObjectID());
          	if (shiftParameters != null) {
         		int iStartNodeNumber = shiftParameters.getWindowStart((HttpServletRequest) pageContext.getRequest());
         		// A window that starts after index 0 has hidden pages before it. For example, a
         		// start of 3 gives true, and a start of 0 gives false.
         		pageAvailablePrevious = (iStartNodeNumber > 0);
				}  
          }

          if (iPageAvailablePrevious.booleanValue() != pageAvailablePrevious) {
		 	  if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		 	  return BodyTag.SKIP_BODY;
	  }
        }

        // Page available next?
        if ( iPageAvailableNext != null ) {
          // Test for Something to the right
          ModelUtil modelUtil = ModelUtil.from((ServletRequest) pageContext.getRequest());
          // The same node lookup as in the previous-page test picks the navigation node whose
          // window is examined for hidden pages after it.
          SelectionModel selectionModel = (SelectionModel)modelUtil.getNavigationSelectionModel();
          Iterator iter = selectionModel.iterator();
          
          // The level defaults to 1 and is otherwise taken from the same request attribute as in
          // the previous-page test. Both tests therefore look at the same path node.
          int startLevel = 1;
		  Integer temp = (Integer) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
		  if (temp != null)
			  startLevel = temp.intValue();

          NavigationNode navNode = null;
          int i=0;
          // Unlike the previous-page test, this loop reads one node before checking hasNext,
          // unless the selection path is empty.
          if (iter.hasNext()) do {
              i++;
              navNode = (NavigationNode)iter.next();
          } while (iter.hasNext() && (i<=startLevel));
          		
          // The counters stay 0 and pageAvailableNext stays false when no shift parameters are
          // found for the node.
          int iStartNodeNumber = 0;
		  int iWindowWidth = 0;
		  int iVisiblePages = 0;
		  boolean pageAvailableNext = false;
		  	HashMap shiftParamMap = (HashMap) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");
		  	NavigationShiftParameters shiftParameters = null;
          	if (shiftParamMap != null && navNode != null)
          		shiftParameters = (NavigationShiftParameters) shiftParamMap.get(((Identifiable)navNode).getObjectID());
		  if (shiftParameters != null) {
			  iStartNodeNumber = shiftParameters.getWindowStart((HttpServletRequest) pageContext.getRequest());
			  iWindowWidth = shiftParameters.getWindowWidth();
			  iVisiblePages = shiftParameters.getVisiblePages((HttpServletRequest) pageContext.getRequest());
			  // There are more pages when the visible-page count minus the window width exceeds
			  // the window start. For example, 10 visible pages, width 4 and start 5 give 6 > 5,
			  // which is true. A start of 6 gives false.
			  pageAvailableNext = (iVisiblePages - iWindowWidth) > iStartNodeNumber;
		  }

          if (iPageAvailableNext.booleanValue() != pageAvailableNext) {
		 	  if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		 	  return BodyTag.SKIP_BODY;
	  }
        }

		// Portlet maximized?
        if ( iPortletMaximized != null ) {
          // Test for portlet maximized
		  boolean portletMaximized = false;
		  final ModelUtil modelUtil = ModelUtil.from((ServletRequest) pageContext.getRequest());
          	final NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
          	final NavigationNode selectedNode = (NavigationNode) selectionModel.getSelectedNode();
            // With no selected node, or a selected node that is not a page, portletMaximized stays
            // false.
            if (selectedNode != null) {
              LayoutModel layoutModel = null;
              if (selectedNode.getContentNode().getContentNodeType().equals(ContentNodeType.PAGE)) {
                final ContentModel contentModel = modelUtil.getContentModel();
				layoutModel = contentModel.getLayoutModel((ContentPage)selectedNode.getContentNode());
				// The factory class is resolved on first use and kept in a static field. Later
				// requests skip the lookup by name. The same pattern is used for each accessor
				// factory below.
				PortletAccessorFactory accessorFactory = (PortletAccessorFactory)StateHelper.getStateManager().getAccessorFactory(portletAccessorFactoryClass == null ? (portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory")) : portletAccessorFactoryClass );
				PortletListAccessor portletListAccessor = accessorFactory.getPortlets(getStateHolder());
				Collection maxPortlets = portletListAccessor.getPortlets(WindowState.MAXIMIZED);
				// The accessor is disposed as soon as the collection of maximized portlet IDs has
				// been read. The loop then uses only that collection.
				portletListAccessor.dispose();	
				Iterator iter = maxPortlets.iterator();
				while (iter.hasNext()) {
				  final ObjectID curr = (ObjectID) iter.next();				  
				  // Looking up the maximized ID in the page's layout limits the match to portlets
				  // placed on this page. The loop stops at the first hit.
				  final Object temp = layoutModel.getLocator().findByID(curr);
				  if (temp != null){
					portletMaximized = true;			
					break;
				  }
				}
              }
            }
				
          if (iPortletMaximized.booleanValue() != portletMaximized) {
		 	     if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		 	     return BodyTag.SKIP_BODY;
	             } 
        }        

		// Portlet solo?
        if ( iPortletSolo != null ) {
          // Test for portlet solo
		  boolean portletSolo = false;
		  ObjectID oID = null;
		  // Solo mode is read from the current portlet state. Any non-null solo portlet ID counts
		  // as solo.
		  SoloAccessorFactory soloAccFac = (SoloAccessorFactory)StateHelper.getStateManager().getAccessorFactory(soloAccessorFactoryClass == null ? (soloAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.solo.SoloAccessorFactory")) : soloAccessorFactoryClass);
		  SoloAccessor sac = soloAccFac.getSolo(getStateHolder());
		  oID = sac.getSoloPortlet();
		  // The accessor is disposed before the comparison, because only the ID it returned is
		  // needed afterwards.
		  sac.dispose();

		  if (oID != null)
		    portletSolo = true;
				
          if (iPortletSolo.booleanValue() != portletSolo) {
		 	     if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		 	     return BodyTag.SKIP_BODY;
	             } 
        }        

      // Page completely active?
      if (iPageCompletelyActive != null) {
          // Test for Page completely active
        Boolean incomplete = Tracker.isCompositionIncomplete(rundata);
        // A null answer from Tracker is treated as a complete composition, so the page counts as
        // completely active.
        if (incomplete == null)
          incomplete = Boolean.FALSE;
        // A page is completely active when the composition is not incomplete, so equal flags mean
        // disagreement. For example, pageCompletelyActive="true" with incomplete true gives
        // SKIP_BODY.
        if (incomplete.booleanValue() == iPageCompletelyActive.booleanValue()) {
          if (isLogging)
            iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
          return BodyTag.SKIP_BODY;
        }
      }


      
      // Capable of?
      if (iCapability != null) {
          // Test for Capability
          final ProfileFactory factory = ProfileFactory.getInstance();        
          // The client profile is built from the HTTP request. A null profile fails the capableOf
          // test.
          final Profile clientProfile = factory.newProfile((HttpServletRequest)(pageContext.getRequest()));
          if (clientProfile == null || !CcppUtils.checkCapability(iCapability, clientProfile)) {
			if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;    	    
	     }  
	  }
	     
	  // Not capable of?
      if (iNotCapability != null) {
          // Test for Not Capability
          final ProfileFactory factory = ProfileFactory.getInstance();        
          final Profile clientProfile = factory.newProfile((HttpServletRequest)(pageContext.getRequest()));
          // A null profile passes the notCapableOf test, so a client without a profile counts as
          // lacking every capability.
          if (clientProfile != null && CcppUtils.checkCapability(iNotCapability, clientProfile)) {
			if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;    	    
	    }  
   	  }
   	  
        // Problem?
        if ( iProblem != null ) {
          // Test for problem
	      final Problem problem = rundata.getProblem();
          // With no problem recorded in the run data, the body is skipped. Otherwise the cause of
          // the problem must appear in the configured list.
          if (problem == null || !included(iProblem, problem.getCause())) {
              if(isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
	      return BodyTag.SKIP_BODY;
	  }  
        }
        
        // On Screen?
        if ( iScreen != null ) {
          // Test for on screen
	  final ScreenTemplateAccessorFactory screenAccessorFactory = (ScreenTemplateAccessorFactory) StateHelper.getStateManager().getAccessorFactory(screenTemplateAccessorFactoryClass == null ? (screenTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory")) : screenTemplateAccessorFactoryClass);
	  // The screen template name is read from the current state. The accessor is disposed before
	  // matching, because only the returned string is used.
	  final ScreenTemplateAccessor screenAccessor = screenAccessorFactory.getScreenTemplateAccessor(getStateHolder());
	  final String screenTemplate = screenAccessor.getScreenTemplate();
	  screenAccessor.dispose();   	  
	  if (!included(iScreen, screenTemplate)) {
			if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;
	  } 
        }
        
        // Not on Screen?
        if ( iNotScreen != null ) {
          // Test for Not on screen
	      final ScreenTemplateAccessorFactory screenAccessorFactory = (ScreenTemplateAccessorFactory) StateHelper.getStateManager().getAccessorFactory(screenTemplateAccessorFactoryClass == null ? (screenTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory")) : screenTemplateAccessorFactoryClass);
	      // This is the same template lookup as the screen test. The body is skipped when the
	      // template name appears in the notScreen list.
	      final ScreenTemplateAccessor screenAccessor = screenAccessorFactory.getScreenTemplateAccessor(getStateHolder());
	      final String screenTemplate = screenAccessor.getScreenTemplate();
	      screenAccessor.dispose();   	  
	      if (included(iNotScreen, screenTemplate)) {
			if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;
	  } 
        }  
  
        // In portlet mode?
        if ( iPortletMode != null ) {
          // Test for portlet mode
          final LayoutControl control = (LayoutControl) rundata.getAttribute("com.ibm.wps.composition.element");
          // The mode test applies only while a layout control is being rendered, as recorded in
          // the run data. Without one, the test is passed.
          if (control != null) {
            final PortletAccessorFactory accessorFactory = (PortletAccessorFactory)StateHelper.getStateManager().getAccessorFactory(portletAccessorFactoryClass == null ? (portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory")) : portletAccessorFactoryClass);
            final PortletAccessor portletAccessor = accessorFactory.getPortlet(control.getObjectID(), getStateHolder());
            final PortletMode portletMode = portletAccessor.getPortletMode();
            portletAccessor.dispose();
            // Both the list and the mode are lowercased, so "VIEW" matches "view". A null mode
            // from the accessor passes the test.
            if ((portletMode != null) && !included(iPortletMode.toLowerCase(), portletMode.toString().toLowerCase())) {
			  if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		      return BodyTag.SKIP_BODY;
	    }  
  	  }
        }
        
        // In portlet state?
        if ( iPortletState != null ) {
          // Test for portlet state
          final LayoutNode control = (LayoutNode) rundata.getAttribute("com.ibm.wps.composition.element");
          // The state test uses the same composition element as the mode test. When that element
          // is absent, the test is passed.
          if (control != null) {
            final PortletAccessorFactory accessorFactory = (PortletAccessorFactory)StateHelper.getStateManager().getAccessorFactory(portletAccessorFactoryClass == null ? (portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory")) : portletAccessorFactoryClass);
            final PortletAccessor portletAccessor = accessorFactory.getPortlet(control.getObjectID(), getStateHolder());
            final WindowState windowState = portletAccessor.getWindowState();
            portletAccessor.dispose();
            // The match ignores case as in the mode test. For example, "maximized;normal" matches
            // a MAXIMIZED window state, and a null window state passes.
            if ((windowState != null) && !included(iPortletState.toLowerCase(), windowState.toString().toLowerCase())) {
				if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
				return BodyTag.SKIP_BODY;
	    }  
  	  }
        }
        
        // In locale?
        if ( iLocale != null ) {
          // Test for locale
          final ServletRequest request = pageContext.getRequest();
          // The request locale is matched in full or by language alone. For example, a list
          // "en,de" with locale en_US fails on "en_US" but passes on "en".
          final Locale locale = request.getLocale();
          if ( !included( iLocale ,locale.toString() ) && !included( iLocale , locale.getLanguage() ) ) {
		if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		return BodyTag.SKIP_BODY;
	  }  
        }
        
        // Not in locale?
        if ( iNotLocale != null ) {
          // Test for not locale
          final ServletRequest request = pageContext.getRequest();
          final Locale locale = request.getLocale();
          // The body is skipped if the locale or its language appears in the list. For example,
          // notLocale "de" hides the body for de_AT.
          if ( included( iNotLocale ,locale.toString() ) || included( iNotLocale , locale.getLanguage() ) ) {
			if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;
	  }  
        }
        
        // In resume level?
        if (iResumeLevel != null && !included(iResumeLevel, "" + Tracker.RESUME_LEVEL)) {
			 if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
			return BodyTag.SKIP_BODY;
	      } 

        // Is resume optioned ?	
        if (iResumeOption != null && iResumeOption.booleanValue() != (Tracker.RESUME_OPTION == 1)) {
			if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;
	    } 
        
        // In new window?
        if (iNewWindow != null) {
        	// A new window is detected by the state partition: a non-null partition ID means new
        	// window. Equal flags therefore mean disagreement.
        	final StatePartitionAccessorFactory accessorFactory = (StatePartitionAccessorFactory)StateHelper.getStateManager().getAccessorFactory(statePartitionAccessorFactoryClass == null ? (statePartitionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory")) : statePartitionAccessorFactoryClass);
            final StatePartitionAccessor accessor = accessorFactory.getStatePartitionAccessor(StateHelper.getCurrentState(((HttpServletRequest)pageContext.getRequest())));
            final String spid = accessor.getStatePartitionId();
            accessor.dispose();
	    if (iNewWindow.booleanValue() == (spid == null)) {
			if (isLogging) iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
		    return BodyTag.SKIP_BODY;
	}  
       }
        
      // In SHOW TOOLS
      if (iShowTools != null) {
        final ShowToolsAccessorFactory accessorFactory = (ShowToolsAccessorFactory)StateHelper.getStateManager().getAccessorFactory(showToolsAccessorFactoryClass == null ? (showToolsAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory")) : showToolsAccessorFactoryClass);
        // This accessor is read through the Boolean test that follows and is disposed on both
        // paths, because the skip path returns before the dispose below.
        final ShowToolsAccessor accessor = accessorFactory.getShowTools(StateHelper.getCurrentState(((HttpServletRequest)pageContext.getRequest())));
        // The body is skipped when the wish is the opposite of whether show tools is active. For
        // example, showTools="true" while tools are inactive gives true == true.
        if (iShowTools.booleanValue() == !accessor.isActive()) {
        	if (iLogger.isLogging(112))
        	    iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
        	accessor.dispose();
        	return BodyTag.SKIP_BODY;
        }
        accessor.dispose();
      }
      
      // Selection ?
      if (iSelection != null) {
      		// Body is only evaluated if the selected content node matches (or, for not-selection, doesn't match)
      		result = BodyTag.SKIP_BODY;
      		final ModelUtil util = ModelUtil.from((ServletRequest) pageContext.getRequest());
            final NavigationSelectionModel nsm = (NavigationSelectionModel) util.getNavigationSelectionModel();
            final NavigationNode nn = (NavigationNode) nsm.getSelectedNode();
            if (nn != null) {
                final ContentNode cn = nn.getContentNode();
                // Equality is XORed with iNotSelection. With notSelection set to the selected ID,
                // equals is true and true != true is false, so the body stays skipped.
                if (cn != null && (iSelection.equals(cn.getObjectID()) != iNotSelection))
                	result = Tag.EVAL_BODY_INCLUDE;
            }    
      }
      
      
    } catch (Throwable t) {
      // The failure is logged at its own level whether or not tracing is enabled. result is not
      // changed, so the body is usually shown after an error.
      iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG, t);
    } 
    
    // The exit trace is written only on this path. Each early return writes its own SKIP_BODY
    // trace.
    if (isLogging) iLogger.text(112, "doStartTag()", "<< result=" + result);
        
    return result;
  }

  // cached accessor factory classes
  static Class portletAccessorFactoryClass, soloAccessorFactoryClass, screenTemplateAccessorFactoryClass, statePartitionAccessorFactoryClass, showToolsAccessorFactoryClass;

  
  
  /**
   * Finish custom tag.
   * Resets custom fields to their default value.
   */
  public final int doEndTag() {
    // Clearing the attributes after each use keeps a reused handler from applying tests of a
    // previous tag invocation. The page is always evaluated further.
    resetCustomAttributes();
	return Tag.EVAL_PAGE;
  }
  
  /**
   * Reset custom attributes.
   */
  public void resetCustomAttributes() {
    // Reset
    iLoggedIn              = null;
    // Each field goes back to its declared initial value, so every test is disabled until a setter
    // runs again.
    iNodeInSelectionPath   = null;
    iNavigationAvailable   = null;
	iPageBookmarkable	   = null;
    iPageAvailablePrevious = null;
    iPageAvailableNext     = null;
    iPageCompletelyActive = null;
    iPortletMaximized      = null;
    iPortletSolo           = null;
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
    iSelection			   = null;
    // Reset here so a later setSelection on a reused handler does not inherit the inverted match.
    iNotSelection		   = false;

  }
  
  /**
   * Get state holder
   * @return The state holder for this tag's page context
   * @exception StateException
   */
  protected StateHolder getStateHolder() throws StateException {
      // Each accessor test calls this for the state of the current HTTP request. A StateException
      // goes to the catch in doStartTag.
      return StateHelper.getCurrentState(((HttpServletRequest)pageContext.getRequest()));
  }
  

  //
  // Tag attribute set methods 
  //
  
  /**
   * Set logged in flag
   * @param aLoggedIn flag is logged in
   */
  public void setLoggedIn( String aLoggedIn ) {
    // The attribute text is turned into a Boolean by StringUtils. The test in doStartTag compares
    // against that value and runs only when it is not null.
    iLoggedIn = StringUtils.booleanOf(aLoggedIn);
  }
  
  /**
   * Set node in selection path
   * @param aNodeSelected 
   */
  public void setNodeInSelectionPath( String aNodeSelected ) {
    iNodeInSelectionPath = StringUtils.booleanOf(aNodeSelected);
  }
  
  /**
   * Set availability of navigation
   * @param aNavigationAvailable 
   */
  public void setNavigationAvailable( String aNavigationAvailable ) {
    iNavigationAvailable = StringUtils.booleanOf(aNavigationAvailable);
  }
  
  /**
   * Set availability of a page to the left.
   * @param aPageAvailablePrevious 
   */
  public void setPageAvailablePrevious( String aPageAvailablePrevious ) {
    iPageAvailablePrevious = StringUtils.booleanOf(aPageAvailablePrevious);
  }
  
  /**
   * Set availability of a page to the right.
   * @param aPageAvailableNext 
   */
  public void setPageAvailableNext( String aPageAvailableNext ) {
    iPageAvailableNext = StringUtils.booleanOf(aPageAvailableNext);
  }
  
  /**
   * Set portlet maximized
   * @param aPortletMaximized 
   */
  public void setPortletMaximized( String aPortletMaximized ) {
    // The stored flag is compared against whether a maximized portlet lies on the selected page,
    // not only whether any portlet is maximized.
    iPortletMaximized = StringUtils.booleanOf(aPortletMaximized);
  }
  
  /**
   * Set portlet solo
   * @param aPortletSolo 
   */
  public void setPortletSolo( String aPortletSolo ) {
    iPortletSolo = StringUtils.booleanOf(aPortletSolo);
  }

  /**
   * Set capability
   * @param aCapability capability string as checked by CcppUtils
   */
  public void setCapableOf( String aCapability ) {
    // The string is passed as given to CcppUtils.checkCapability. It is not matched through
    // included.
    iCapability = aCapability;
  }  
  
  /**
   * Set not capability
   * @param aCapability capability string as checked by CcppUtils
   */
  public void setNotCapableOf( String aCapability ) {
    iNotCapability = aCapability;
  }  
  
  /**
   * Set problem
   * @param aProblem list of comma or semicolon separated problem causes
   */
  public void setProblem( String aProblem ) {
    // The list is matched against the cause of the request's problem with included, so each entry
    // must match a cause exactly.
    iProblem = aProblem;
  }  
  
  /**
   * Set screen
   * @param aScreen list of comma or semicolon separated screen IDs
   */
  public void setScreen( String aScreen ) {
    iScreen = aScreen;
  }  
  
  /**
   * Set not screen
   * @param aScreen list of comma or semicolon separated screen IDs
   */
  public void setNotScreen( String aScreen ) {
    iNotScreen = aScreen;
  }  
  
  /**
   * Set portlet mode
   * @param aPortletMode one or a list of comma or semicolon separated portlet modes
   */
  public void setPortletMode( String aPortletMode ) {
    // The list is lowercased at test time, so the case used in the attribute does not matter here.
    iPortletMode = aPortletMode;
  }  
  
  /**
   * Set portlet state
   * @param aPortletState one or a list of comma or semicolon separated window states
   */
  public void setPortletState( String aPortletState ) {
    iPortletState = aPortletState;
  }  
  
  /**
   * Set locale to display
   * @param aLocale locales separated by comma or semicolon; matched against the request locale or its language
   */
  public void setLocale( String aLocale ) {
    // Entries are matched as given, with no trimming, so a space after a comma stops the next
    // entry from matching.
    iLocale = aLocale;
  }  
  
  /**
   * Set locale not to display
   * @param aLocale locales separated by comma or semicolon; matched against the request locale or its language
   */
  public void setNotLocale( String aLocale ) {
    iNotLocale = aLocale;
  }  
  
  /**
   * Set resume level
   * @param aResumeLevel
   */
  public void setResumeLevel( String aResumeLevel ) {
    // Entries are compared as strings against the decimal text of Tracker.RESUME_LEVEL.
    iResumeLevel = aResumeLevel;
  }  

 /**
   * Set resume option
   * @param aResumeOption
   */
  public void setResumeOption( String aResumeOption ) {
    iResumeOption = StringUtils.booleanOf(aResumeOption);
  }
  
 /**
   * Set new window
   * @param aNewWindow
   */
  public void setNewWindow( String aNewWindow ) {
    iNewWindow = StringUtils.booleanOf(aNewWindow);
  }
  
  public void setPageCompletelyActive( String aPageCompletelyActive ) {
    this.iPageCompletelyActive = StringUtils.booleanOf(aPageCompletelyActive);
  }
  
 /**
   * Set page bookmarkable
   * @param aPageBookmarkable
   */
  public void setPageBookmarkable( String aPageBookmarkable ) {
    iPageBookmarkable = StringUtils.booleanOf(aPageBookmarkable);
  }
  
 /**
   * Set showtools
   * @param aShowTools
   */
  public void setShowTools( String aShowTools ) {
    iShowTools = StringUtils.booleanOf(aShowTools);
  }

 /**
   * Set object ID of the selection
   * @param aSelectionID
   */
  public void setSelection( String aSelectionID ) {
    // A string that cannot be parsed leaves iSelection null, and the selection test is then
    // skipped.
    iSelection = getObjectID(aSelectionID);
  }
  
  /**
   * Set object ID of the selection that must not be selected
   * @param aSelectionID
   */
  public void setNotSelection( String aSelectionID ) {
    // This shares iSelection with setSelection and also inverts the match. If both attributes are
    // given, the ID set last is the one tested.
    iSelection = getObjectID(aSelectionID);
    iNotSelection = true;
  }
  
  /**
   * Get the Object ID, using the Identification Mgr.
   * @param aString serialized version of the object ID.
   * @return instantiated objectid.
   */
  private ObjectID getObjectID(final String aString) {
  		// This stays null when deserialisation fails, so a bad ID switches the selection test off
  		// instead of throwing from a setter.
  		ObjectID oid = null;
        try {
            // The string is parsed by the portal identification service, and the result is cast to
            // ObjectID.
            oid = (ObjectID) IdentificationMgr.getIdentification().deserialize(aString, 0);				
        } catch (final SerializationException e) {
            // A parse failure is logged under the doStartTag label and error message used by the
            // tag itself.
            iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG, e);
        }
        return oid;
  }

  
  //
  // Private methods
  //
  
  /**
   * Perform a simple check to see if aItem is included within aList.
   * Included hereby means that the aItem is included within aList and that
   * it is separated from other content in aList by ',' or ';'.
   *
   * @param aList list of items
   * @param aItem item to check if present in list.
   * @return <code>true</code>if the item is present,
   *         <code>false</code> otherwise.
   */
  private boolean included(String aList, String aItem) {
    
    // Matching is case-sensitive and does not trim spaces. Callers lowercase both sides where case
    // must be ignored.
    int listLength = aList.length();
    int currentOffset = 0;

    while ( true ) {
      // This stops the scan once the offset has passed the end of the list.
      if ( currentOffset > listLength ) {
        return false;
      }
      
      // This finds the next occurrence of the item at or after the offset. No occurrence means the
      // item is not listed.
      final int stringStartPos = aList.indexOf( aItem , currentOffset );
      if ( -1 == stringStartPos ) {
        return false;
      }
      
      // Advancing by one lets the next round find an overlapping occurrence when this one is not
      // bounded by separators.
      currentOffset = stringStartPos + 1;
                    
      // An occurrence at index 0 needs no check before it. Anywhere else, it must follow a comma
      // or semicolon. For example, "bc" inside "abc,d" is rejected because 'a' comes before it.
      if ( (stringStartPos > 0) ) {
        final char preceeding = aList.charAt( stringStartPos-1 );
        if ( ( preceeding != ',') && ( preceeding != ';') ) {
          continue;
        }
      } //... if ...
      
      final int endPos = stringStartPos + aItem.length();
      // An occurrence that reaches the end of the list is bounded on the right, so the item counts
      // as listed.
      if ( endPos >= aList.length() ) {
        return true;
      }
      
      final char trailing = aList.charAt( endPos );
      // A comma or semicolon after the occurrence completes the match. For example, in "a,bc;d"
      // the item "bc" is found at index 2 after ',' and followed by ';', so the result is true.
      if ( ( trailing == ',' ) || ( trailing == ';' ) ) {
        return true;
      }
    } //... while ...
    
  }
  
}
