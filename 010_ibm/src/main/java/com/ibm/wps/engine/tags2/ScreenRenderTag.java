/*
 * Renders the portal screen for a JSP tag. On start it finds the selected navigation node and
 * reads the screen template name from the request's portal state. It switches to the "spa"
 * template when the selection is a static page that is not embedded and the stored template is a
 * default one. The navigation selection model comes from getNavigationSelectionModel, whose
 * provider is looked up by JNDI and then kept in a static field shared by every tag instance.
 * Rendering goes through ScreenTemplate.render with a RunDataWrapper that is closed afterwards,
 * and the tag never processes its body.
 */
package com.ibm.wps.engine.tags2;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.StaticContentPage;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.engine.templates.help.SPAHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ScreenRenderTag extends TagSupport {
    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ScreenRenderTag.class);

	protected static final int LOG_LEVEL = 111;

	/**
	 * Null until the first getNavigationSelectionModel call fills it; being static, every instance
	 * of this tag and of its subclasses reuses the same lookup.
	 */
	protected static NavigationSelectionModelProvider nsmProvider = null;

	/**
	 * Constructor for ScreenRenderTag.
	 */
	public ScreenRenderTag() {
		super();
	}

	/**
	 * Called by base tag.
	 * @throws JspException
	 */
	public int doStartTag() throws JspException {

		// Computed once so the entry message and the later detail messages at LOG_LEVEL all follow
		// the same check.
		final boolean trace = LOGGER.isLogging(LOG_LEVEL);

		if (trace) {
			LOGGER.entry(LOG_LEVEL, "doStartTag()");
		}

		try {
            // Gives access to the request and response; the finally below closes it even when
            // rendering throws.
            RunDataWrapper rundata = new RunDataWrapper(this.pageContext);
			try {
				HttpServletRequest req = rundata.getRequest();
				HttpServletResponse resp = rundata.getResponse();
				// get the selected navigation node
				NavigationSelectionModel<NavigationNode> nsm = this.getNavigationSelectionModel(req, resp);
				// sel is null when nothing is selected; selContentNode then stays null and the
				// template override check is skipped.
				NavigationNode sel = nsm.getSelectedNode();
				ContentNode selContentNode = null;
				if (sel != null) {
					selContentNode = sel.getContentNode();
				}

				// Read the screen template from the state accessor
				final StateManager stateManager = StateHelper.getStateManager();
				// Both accessor factories come from the same state manager: the first yields the
				// state holder for this request, and the second reads the screen template out of
				// that holder.
				StateAccessorFactory stateAccessorFactory = (StateAccessorFactory) stateManager
						.getAccessorFactory(StateAccessorFactory.class);
				final StateAccessor stateAccessor = stateAccessorFactory.getStateAccessor();
				final StateHolder stateHolder = stateAccessor.getStateHolder(req);
				ScreenTemplateAccessorFactory screenTemplateAccessorFactory = (ScreenTemplateAccessorFactory) stateManager
						.getAccessorFactory(ScreenTemplateAccessorFactory.class);
				final ScreenTemplateAccessor screenTemplateAccessor = screenTemplateAccessorFactory
						.getScreenTemplateAccessor(stateHolder);
				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "doStartTag", "rendering screen template " + screenTemplateAccessor.getScreenTemplate());
				}
				// The template name is captured before both accessors are disposed, so the rest of
				// the method works only with this string.
				String defaultTemplate = screenTemplateAccessor.getScreenTemplate();
				screenTemplateAccessor.dispose();
				stateAccessor.dispose();
				if (trace) {
					LOGGER.text(LOG_LEVEL, "doStartTag()", "defaultTemplate = [{0}].", new Object[] { defaultTemplate });
				}
				
				String renderTemplate = defaultTemplate;
				// verify if template should be overridden
				if (selContentNode != null) {
					// Only a static page whose stored template SPAHelper counts as a default one,
					// and that is not an embed-type page, switches to "spa". For example, a
					// non-embedded static page under the default template renders "spa", while an
					// embedded one, or any page under another template, keeps defaultTemplate.
					if (selContentNode.getContentNodeType().equals(ContentNodeType.STATICPAGE)) {
						StaticContentPage staticPage = (StaticContentPage) selContentNode;
						if (SPAHelper.isDefaultTemplate(defaultTemplate) && (!SPAHelper.isPageEmbedType(staticPage, req, resp))) {
							renderTemplate = "spa";
							if (LOGGER.isLogging(112)) {
								LOGGER.text(112, "doStartTag", "Selecting the screen template [{0}] for static page rendering.", new Object[] { renderTemplate });
							}
						}
					}				
				}
				
				if (trace) {
					LOGGER.text(LOG_LEVEL, "doStartTag()", "Rendering template [{0}].", new Object[] { renderTemplate });
				}

				ScreenTemplate.render(rundata, renderTemplate);
			} finally {
				rundata.close();
			}
		} catch (IOException ioe) {
			// An IOException is rethrown wrapped in a JspException, and its warning is written
			// only when level 112 is enabled.
			if (LOGGER.isLogging(112))
				LOGGER.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED_0, ioe);
			throw new JspException(ioe);
		} catch (Throwable e) {
			// Any other Throwable is only logged, so the tag still returns SKIP_BODY and the page
			// goes on without this screen.
			LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		}
		
		return SKIP_BODY;
	}

	/**
	 * Helper method that obtains the {@link NavigationSelectionModel}.
	 * @param req
	 * @param resp
	 * @return the navigation selection model
	 * @throws ModelException 
	 */
	protected NavigationSelectionModel<NavigationNode> getNavigationSelectionModel(HttpServletRequest req, HttpServletResponse resp) throws ModelException {
		// The first call does the JNDI lookup and caches the provider, and later calls go straight
		// to it. A NamingException becomes an NlsModelException and leaves nsmProvider null, so
		// the next call tries the lookup again.
		if (nsmProvider == null) {
			NavigationSelectionModelHome nsmHome;
			try {
				InitialContext ctx = new InitialContext();
				nsmHome = (NavigationSelectionModelHome) ctx.lookup("portal:service/model/NavigationSelectionModel");
			} catch (NamingException ne) {
				throw new NlsModelException(ModelMessages.LOGEXCP_0, ne);
			}
			nsmProvider = nsmHome.getNavigationSelectionModelProvider();
		}
		assert nsmProvider != null;		
		return nsmProvider.getNavigationSelectionModel(req, resp);
	}

}
