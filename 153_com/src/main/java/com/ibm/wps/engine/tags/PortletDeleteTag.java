/*
 * Builds the delete URL for the portlet control now being rendered, and exposes it to the tag
 * body. doStartTag calls getURL, which reads the control from the run data and the composition
 * from the selected navigation node's content page. It then checks permissions, container locks
 * and deletability before asking DeletePortlet for the URL. The body is included only when a URL
 * comes back, under the name that the nested TEI class declares as a scripting variable.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.DeletePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag for generating the delete url of a portlet. The tag scans the request 
 * attributes for the actual control instance of the portlet. If no such
 * control exists in the request attributes, the tag ends immediately
 * without invoking any of the child tags. 
 * 
 */
public class PortletDeleteTag extends UrlParentTagBase {

	
    private static final String COPYRIGHT  =
	"Licensed Materials - Property of Example Corp, " +
	"5724-E76, 5724-E77, and 5655-M44, " + 
	"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US " + 
	"Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Used as both the page attribute key and the TEI variable name, so the two must stay equal
	 * for the body to see the URL.
	 */
	private static final String WPS_PORTLET_DELETE_URL = "wpsPortletDeleteURL";
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletDeleteTag.class);

	/**
	 * Returns EVAL_BODY_INCLUDE only for a non-null URL. Any Throwable, including the
	 * IllegalStateException that getURL raises when the control or composition is missing, is
	 * logged at level 100 and the body is skipped.
	 */
	public int doStartTag() {
		boolean tracing = logger.isLogging(110);
		if (tracing) {
			logger.entry(110, "doStartTag");
		}
		int iTagReturn = TagSupport.SKIP_BODY; // default no body processing
		try {
			RunData runData = RunData.from(pageContext.getRequest());
			URL url = getURL(runData);
			if (url != null) {
				// Hands the URL to the base tag and also publishes it in page scope, so nested
				// tags and the scripting variable can both reach it.
				setURL(url);
				this.pageContext.setAttribute(WPS_PORTLET_DELETE_URL, url);
				iTagReturn = TagSupport.EVAL_BODY_INCLUDE;
			}
		} 
		catch (Throwable t) {
			logger.message(100, "doStartTag",
				EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
			iTagReturn = TagSupport.SKIP_BODY;
		}
		if (tracing) {
			logger.exit(110, "doStartTag", iTagReturn);
		}
		return iTagReturn;
	}

	/**
	 * Returns null when the element is not a Control or when a check fails. It throws when the
	 * control or the composition is absent, and doStartTag treats both outcomes as skipping the
	 * body.
	 */
	private URL getURL(RunData aRunData) throws Exception {
		boolean tracing = logger.isLogging(110);
		if (tracing) {
			logger.entry(110, "getURL");
		}
		// retrieve the control from the request
		ControlCompositionNode controlNode = (ControlCompositionNode) aRunData.getAttribute("com.ibm.wps.composition.element");
		if (controlNode == null) {
			throw new IllegalStateException("PortletDeleteTag: Control cannot be found!");
		}
		if (!(controlNode instanceof Control)) {
			return null; // does not support PortletDeleteTag
		}
		Control control = (Control) controlNode;
		
		PortletHolder holder = control.getPortletHolder();
		holder.getPortletDescriptorID();
		// first obtain the current composition
		
		ModelUtil modelUtil = ModelUtil.from(aRunData.getRequest());
		NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
		NavigationNode navigationNode = (NavigationNode)selectionModel.getSelectedNode();
		ContentNode contentNode = (ContentNode)navigationNode.getContentNode();
		Composition layoutModel = null;
		// Only a ContentPageImpl supplies a runtime layout model; any other content node leaves
		// layoutModel null and triggers the exception below.
		if(contentNode instanceof ContentPageImpl) {
			layoutModel = (Composition)((ContentPageImpl)contentNode).getRuntimeLayoutModel();
		}
		if (layoutModel == null) {
			throw new IllegalStateException("PortletDeleteTag: Composition cannot be found!");
		}

		if (logger.isLogging(111)) {
			logger.text(111, "getURL",
				new String(
					"Control is: "
						+ ObjectIDUtils.dump(control.getID())
						+ ", composition is: "
						+ ObjectIDUtils.dump(layoutModel.getObjectID())));
		}
			
		URL deleteURL = null; // contract: if not allowed then null
		//----PAC support
		if (layoutModel.hasContentModifyPermission() || layoutModel.hasContentPersonalizePermission()) {
			if (layoutModel.isParentContainerLocked(control) == false
				&& layoutModel.isDeletable(control)){
				deleteURL = DeletePortlet.getURL(aRunData, layoutModel.getID(), control.getID());
			}
		}
		// Trace output only; it re-runs the lock and deletable checks and reports the control's
		// own permissions, which the decision above does not consult.
		if (logger.isLogging(112)) {
			StringBuffer sb = new StringBuffer(200);
			sb.append("Performed PAC and Lock checks on composition ").append(layoutModel).append(" :").append(
				StringUtils.lineSeparator);
			sb.append("  - EDITOR Role on control                : ").append(control.hasModifyPermission()).append(StringUtils.lineSeparator);
			sb.append("  - Allowed to create implicit derivation : ").append(control.hasPersonalizePermission()).append(
				StringUtils.lineSeparator);
			sb.append("  - is container parent modifiable        : ").append(!layoutModel.isParentContainerLocked(control)).append(StringUtils.lineSeparator);
			sb.append("  - is control deletable                  : ").append(layoutModel.isDeletable(control)).append(StringUtils.lineSeparator);
			logger.text(112, "getURL", sb.toString());
		}
		if (tracing) {
			logger.exit(110, "getURL", deleteURL);
		}
		return deleteURL;
	}
	
    /**
     * Lazily filled cache for the URL class, set on first use by the TEI static initializer.
     */
    static Class urlClass;

    public static class TEI extends TagExtraInfo {

        private static VariableInfo[] vi = new VariableInfo[1];

        static {

            // True declares a new variable; NESTED limits its visibility to the tag body, matching
            // where doStartTag sets the attribute.
            vi[0] = new VariableInfo(WPS_PORTLET_DELETE_URL, (urlClass == null ? ( urlClass = loadClass("com.ibm.portal.URL")) : urlClass).getName(), true, VariableInfo.NESTED);

        }

        public VariableInfo[] getVariableInfo(TagData aTagData) {

            return vi;
        }
    };

	/* Resolves a class by name; a missing class is reported as NoClassDefFoundError */
	static Class loadClass(String className) { 
	    try {
	        return Class.forName(className);
	    }
	    catch (ClassNotFoundException ex) {
	        // Keeps the ClassNotFoundException as the cause so the original lookup failure stays
	        // in the stack trace.
	        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	    }
	}
}
