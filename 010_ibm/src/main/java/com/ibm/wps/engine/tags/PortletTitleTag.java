package com.ibm.wps.engine.tags;

import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.HttpServletResponseWrapperOnWriter;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LazyPortalLocalizedContextHome;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.waspc.RenderHeadersStateBean;

import java.io.StringWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>This tag writes out the title of the portlet found in the request.
 * For active non-standard portlets the title is obtained from the portlet container; otherwise
 * the title set during render headers or the static title is used.
 * By default, this tag generates output to the presentation.  However, when the optional attribute 
 * called id is used, the title is saved into a page attribute with the given name instead.</p>
 */
public class PortletTitleTag extends TagSupport {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static class TEI extends PortletTitleTagTEI {
		// no implementation
	};

	private static final Logger logger = LogManager.getLogManager().getLogger(PortletTitleTag.class);
	private static final PortalLocalizedContextHome PORTAL_CTX_HOME = LazyPortalLocalizedContextHome.SINGLETON;
	
	private String iID;

	/**
	 * End tag
	 */
	final public int doEndTag() {
		// The id is cleared after each use so a reused handler instance does not keep storing into
		// the previous name.
		resetCustomAttributes();
		return (javax.servlet.jsp.tagext.Tag.EVAL_PAGE);
	}

	/** 
	 * Sets the name of the page attribute that receives the title.
	 */
	public void setId(String id) {
		// Surrounding whitespace is trimmed, and an empty or whitespace-only id is rejected. A
		// null id throws NullPointerException here.
		iID = id.trim();
		if (iID.length() == 0)
			throw new IllegalArgumentException("ComponentLoopTag: Attribute \"id\" cannot be an empty string.");
	}

	public int doStartTag() throws JspException {
		int result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
		
		if (logger.isLogging(112))
			logger.entry(112, "doStartTag");
		
		HttpServletRequest request = null;
		try {
			request = (HttpServletRequest) pageContext.getRequest();
			LayoutControl control = (LayoutControl) request.getAttribute("com.ibm.wps.composition.element");
			if (control == null) {
				throw new IllegalStateException("PortletTitleTag: Control cannot be found for "+request);
			}
			// The layout control is assumed to also be a PortletWindow; any other control ends in
			// the catch below and is only logged.
			PortletDefinition dency = ((PortletWindow) control).getPortletDefinition();
			// Only active non-standard portlets write their own title through the container.
			// Everything else uses the render-headers title or the static title.
			if (dency.isActive() && !dency.isStandard()) {
				StringWriter out = null;
				RunDataWrapper data = null;
				if (iID == null) {
					if (logger.isLogging(112))
						logger.text(112, "doStartTag", "attribute is null; writing directly to output");
					// For direct printing, we use the output writer from the Jsp tag
					data = new RunDataWrapper(pageContext);
				}
				else {
					// With an id set, the container's output is captured here instead of reaching
					// the page, and it becomes the attribute value.
					out = new StringWriter(100);
					// But for saving to a variable, we wrap the writer from the Jsp tag and see what the included portlet wrote...
					HttpServletResponseWrapperOnWriter response = new HttpServletResponseWrapperOnWriter(out, (HttpServletResponse) pageContext.getResponse());
					if (logger.isLogging(112))
						logger.text(112, "doStartTag", "attribute is "+iID+", wrapping response with "+response);
					data = new RunDataWrapper(request, response);
				}
				try {
					if (logger.isLogging(112))
						logger.text(112, "doStartTag", "calling portlet, writing to "+data.getResponse().getWriter());
					PortletContainerMgr.getContainer().includePortletTitle((PortletWindow) control, data.getRequest(), data.getResponse());
				}
				catch (Throwable t) {
					// On failure a problem is recorded and the body is included so it can render a
					// fallback.
					RunData.from(request).setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
					result = javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
				}
				finally {
					// Runs even after a failed include, so the attribute may receive whatever
					// partial or empty text was captured.
					data.close();
					if (out != null) {
						out.close();
						String title = out.toString();
						if (logger.isLogging(112))
							logger.text(112, "doStartTag", "title is "+title);
						
						pageContext.setAttribute(iID, title);
					}
				}
			}
			else {
				// Inactive or standard (JSR) portlet
				if (logger.isLogging(112))
					logger.text(112, "doStartTag", "inactive or JSR portlet, using title set during render_headers or static title");
				String title = null;
				Map stateMap = (Map) request.getAttribute("com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES");
				if (stateMap != null) {
					// The render-headers map is keyed by the portlet window's object ID.
					RenderHeadersStateBean state = (RenderHeadersStateBean) stateMap.get(((PortletWindow) control).getObjectID());
					if (state != null) {
						title = state.getPortletTitle();
					}
				}
				// The static localized title is used only when render headers set none.
				if (title == null) {
					title = PORTAL_CTX_HOME.getLocalizedContext(request).getTitle(control);
				}
				if (logger.isLogging(112))
					logger.text(112, "doStartTag", "attribute is "+iID+", title is "+title);
				
				// With no title at all, nothing is written or stored, and the body is included
				// instead.
				if (title == null) {
					// No static title; therefore show an error message

					RunData.from(request).setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
					result = javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
				}
				else {
					if (iID != null) {
						pageContext.setAttribute(iID, title);
					}
					else {
						// output on current writer if no id is set
						pageContext.getOut().print(title);
					}
				}
			}			
		}
		catch (Throwable e) {
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
			if (request != null) {
				RunData.from(request).setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
			}
			result = javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
		}

		if (logger.isLogging(112))
			logger.exit(112, "doStartTag", result);
		
		return result;
	}

	/**
	 * Resets the tag's attributes.
	 */
	public void resetCustomAttributes() {
		iID = null;
	}
}
