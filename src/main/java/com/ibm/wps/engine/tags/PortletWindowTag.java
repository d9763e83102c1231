/*
 * Includes one child of the current layout element per use of the tag: the first use on a page
 * takes the children of the request's current element and keeps their iterator in page scope, and
 * each start renders the next child. Only a child that is a LayoutControl is rendered, through the
 * layout model render service from the injected Parameters. The body is never evaluated, and any
 * failure is only logged.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.layout.rendering.PortalLayoutModelRenderServiceHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Include the content of a portlet window into the current page.
 */
public class PortletWindowTag extends BodyTagSupport {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletWindowTag.class);

	/** Used to store the portlet window iterator */
	private static final String INTERNAL_ITERATOR = "wps.window.iterator";
	
	/** Supplies the layout model render service home */
	final private PortletWindowTag.Parameters parameters;
	
	/**
	 * Reloaded from page scope at each start, so this field holds the iterator for one tag
	 * invocation only.
	 */
	private Iterator<LayoutNode> components;
	
	public PortletWindowTag() {
		this(EngineTagParameter.SINGLETON);
	}

	public PortletWindowTag(PortletWindowTag.Parameters parameters) {
		super();
		this.parameters = parameters;
	}

	public int doStartTag() {
		
		try {
			// Reading page scope first lets each occurrence of the tag on the same page continue
			// with the next child instead of starting over.
			components = (Iterator) pageContext.getAttribute(INTERNAL_ITERATOR);
			LayoutModel composition = (LayoutModel)pageContext.getRequest().getAttribute("com.ibm.wps.composition");
			if (composition == null) {
				throw new IllegalStateException("PortletWindowTag: Composition cannot be found");
			}
			LayoutNode element = null;
			if (components == null) {
				// With no current element in the request, components stays null and nothing is
				// rendered.
				element = (LayoutNode)pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
				if (element != null) {
					components = composition.getChildren(element);
					pageContext.setAttribute(INTERNAL_ITERATOR, components);
				}
			}
			if (components != null && components.hasNext()) {
				// The child is consumed even when it is not a LayoutControl, so such a child is
				// skipped and the next use moves past it.
				LayoutNode node = components.next();
				if (node != null && node instanceof  LayoutControl) {
					// The wrapper is closed in the finally block even when rendering throws.
					RunDataWrapper runDataWrapper = new RunDataWrapper(pageContext);
					try {
						PortalLayoutModelRenderServiceHome serviceHome = parameters.getPortalLayoutModelRenderServiceHome();
						HttpServletRequest request = runDataWrapper.getRequest();
						HttpServletResponse response = runDataWrapper.getResponse();
						serviceHome.getLayoutModelRenderService(request, response)
								.render(composition, node, null, request , response);
					}
					finally {
						runDataWrapper.close();
					}
				}
			}
		}
		catch (Throwable e) {
			// A missing composition ends up here as well; the tag still returns SKIP_BODY.
			LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		}
		return (javax.servlet.jsp.tagext.Tag.SKIP_BODY);
	}

	public int doEndTag() {
		resetCustomAttributes();
		return (javax.servlet.jsp.tagext.Tag.EVAL_PAGE);
	}

	/**
	 * Resets internal attributes. 
	 */
	public void resetCustomAttributes() {
		// Clears only the field; the iterator stored under INTERNAL_ITERATOR stays in page scope
		// for later uses of the tag.
		components = null;
	}
	

	
	public interface Parameters {
		
		public PortalLayoutModelRenderServiceHome getPortalLayoutModelRenderServiceHome();

	}

}
