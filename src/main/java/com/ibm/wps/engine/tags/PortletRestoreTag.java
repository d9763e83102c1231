package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;

import javax.ccpp.ProfileFactory;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/** <p> This tag creates a URL needed to cause a portlet to transition from minimized or 
 * maximized to normal.  The URL is not needed if the portlet is currently in the normal state.</p>
 */
public class PortletRestoreTag extends UrlParentTagBase
{
	private static final long serialVersionUID = 7000L;
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String WPS_PORTLET_RESTORE_URL = "wpsPortletRestoreURL";
	
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletRestoreTag.class);
	
	private StateManagerService iStateManagerService;
	private final PortalStateManagerServiceHome stateManagerServiceHome;
	private final ProfileFactory profileFactory;
	
	/**
	 * Default construction takes its service homes from EngineTagParameter.SINGLETON; the other
	 * constructor lets callers supply them.
	 */
	public PortletRestoreTag() {
		this(EngineTagParameter.SINGLETON);
	}
	
	public PortletRestoreTag(Parameters tagAccessorParameter) {
		super();
		this.stateManagerServiceHome = tagAccessorParameter.getPortalStateManagerServiceHome();
		this.profileFactory = tagAccessorParameter.getProfileFactory();
	}

	/**
	 * Set the page context, get the <code>StateManagerService</code>.
	 * @param pageContext
	 */
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		try {
			// One state manager service is held per page context and disposed when replaced or in release().
			// setPageContext cannot throw a checked exception, so a failure is rethrown unchecked.
			if (iStateManagerService != null) {
				iStateManagerService.dispose();
				iStateManagerService = null;
			}
			iStateManagerService = stateManagerServiceHome.getPortalStateManagerService(request, response);
		}
		catch (StateManagerException e) {
			throw new NlsStateRuntimeException(e);
		}
	}
	
	/**
	 * Creates a portlet restore URL and sets the attribute "wpsPortletRestoreURL".
	 * The URL is not needed if the portlet is currently in the normal state.
	 * @return Tag.EVAL_BODY_INCLUDE if a URL was created, otherwise Tag.SKIP_BODY
	 */
	public int doStartTag() {
		// The body is skipped and no attribute is set when the portlet is already NORMAL or when
		// anything fails. Failures are only logged.
		int result = Tag.SKIP_BODY;
		
		try {
			RunData data = RunData.from(pageContext.getRequest());
			URL url = createURL(pageContext, data, iAllowRelativeURL);
			if (url != null) {
				// The attribute name must match the variable declared by TEI, which is visible
				// only inside the tag body.
				pageContext.setAttribute(WPS_PORTLET_RESTORE_URL, url, PageContext.PAGE_SCOPE);
				setURL(url);
				result = Tag.EVAL_BODY_INCLUDE;
			}
		}
		catch (Throwable e) {
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		}
		return result;
	}

	/**
	 * Returns null when the portlet window is already NORMAL. Requires the current layout control
	 * in the request attribute "com.ibm.wps.composition.element"; otherwise it throws
	 * IllegalStateException.
	 */
	public URL createURL(PageContext pageContext, RunData data, Boolean allowRelativeURL) throws Exception {
		EngineUrlEx url = null;
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		LayoutControl control =
				(LayoutControl) request.getAttribute("com.ibm.wps.composition.element");
		if (control == null) {
			throw new java.lang.IllegalStateException("PortletRestoreTag: Control cannot be found!");
		}

		StateAccessorFactory stateAccessorFactory = iStateManagerService.getAccessorFactory(StateAccessorFactory.class);
		StateAccessor stateAccessor = stateAccessorFactory.getStateAccessor();
		StateHolder stateHolder = stateAccessor.getStateHolder(request);
		// Only the holder is needed from the accessor, so the accessor is disposed at once while
		// stateHolder stays in use.
		stateAccessor.dispose();
		PortletAccessorFactory portletAccessorFactory = iStateManagerService.getAccessorFactory(PortletAccessorFactory.class);

		
		PortletAccessor portletAccessor = portletAccessorFactory.getPortletAccessor(control.getObjectID(), stateHolder);

		if (!WindowState.NORMAL.equals(portletAccessor.getWindowState())) {
			//The portlet state is one of MAXIMIZED or MINIMIZED.  Thus a restore URL is needed.
			URLAccessorFactoryEx urlAccessorFactoryEx = iStateManagerService.getAccessorFactory(URLAccessorFactoryEx.class);
			// A null allowRelativeURL leaves the relative-URL choice to the factory. TRUE and
			// FALSE force it either way.
			if (allowRelativeURL == null) {
				url = urlAccessorFactoryEx.newURL(request, response, stateHolder,
					Constants.SMART_COPY);
			}
			else if (allowRelativeURL.booleanValue()) {
				url = urlAccessorFactoryEx.newURL(request, response, stateHolder,
					URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
			}
			else {
				url = urlAccessorFactoryEx.newURL(request, response, stateHolder,
					URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
			}
			// The controller works on the state carried by the new URL rather than on stateHolder,
			// so NORMAL is recorded in the link's state.
			PortletAccessorController portletAccessorController =
					portletAccessorFactory.getPortletAccessorController(control.getObjectID(), url.getState());
			portletAccessorController.setWindowState(WindowState.NORMAL);
			portletAccessorController.dispose();
			// The portlet's object ID is appended as a fragment only when the client profile's
			// "FragmentIdentifier" attribute reads true.
			if(CcppUtils.readBooleanAttribute("FragmentIdentifier", profileFactory.newProfile(request))) {
				ObjectID objectID = control.getObjectID();
				
				if (logger.isLogging(112)) {
					logger.text(	112, "createURL", "Setting fragment identifier: {0}",new Object[]{objectID});
				}
				
				url.addFragmentID(objectID);
			}
		}
		portletAccessor.dispose();
		return url;
	}
	
	/**
	 * Releases the tag resource, and disposes of the <code>StateManagerService</code>.
	 */
	public void release() {
		super.release();
		// The service may be null if no page context was set or release() already ran, and a
		// second dispose is avoided.
		if (iStateManagerService != null) {
			iStateManagerService.dispose();
			iStateManagerService = null;
		}
	}
	

	/**
	 * Provides information about the scripting variables that this tag will create.
	 */
	public static class TEI extends TagExtraInfo {
		/**
		 * One shared array, built once, is returned for every tag use.
		 */
		private static VariableInfo[] vi = new VariableInfo[1];

		static {
			vi[0] = new VariableInfo(WPS_PORTLET_RESTORE_URL, URL.class.getName(), true, VariableInfo.NESTED);
		}

		public VariableInfo[] getVariableInfo(TagData td) {
			return vi;
		}
	}
	
	public interface Parameters {

		PortalStateManagerServiceHome getPortalStateManagerServiceHome();

		ProfileFactory getProfileFactory();
	}
}
