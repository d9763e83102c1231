package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.utils.Helper;

import java.net.URI;
import java.security.Principal;
import java.util.Map;

/**
 * Provides information about the context of a render request to a portlet
 * window.
 */
public class RenderEventRequestImpl extends AbstractRenderEventRequestImpl {
	/** copyright */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 "
			+ "- All Rights reserved. "
			+ "US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private final PortletEntity portletEntity;
	private final PortletDefinition portletDefinition;
	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			RenderEventRequestImpl.class);
	private final ContentPage contentPage;
	private final PortletModel portletModel;

	/**
	 * Creates a new render event request
	 * 
	 * @param pocURI
	 *            the uri to which the render request shall be applied to, must
	 *            not be null.
	 * @param params
	 *            the parameters to the current URI, must not be null.
	 * @param page
	 *            the page to which the portlet belongs to, must not be null.
	 * @param entity
	 *            the targeted portlet window, must not be null.
	 * @param portletEntity
	 *            the targeted portlet entity, must not be null.
	 * @param portletDefinition
	 *            the targeted portlet definition, must not be null.
	 * @param user
	 *            the user for which the request was received, must not be null.
	 * @param portletModel
	 *            the portlet model service, must not be null.
	 * @param ctx
	 *            the context to which the request shall be applied to.
	 * @exception ModelException
	 *                in case of a model exception.
	 */
	private RenderEventRequestImpl(final URI pocURI,
			final Map<String, String[]> params, final ContentPage page, PortletWindow entity, final PortletEntity portletEntity,
			final PortletDefinition portletDefinition, Principal user,
			PortletModel portletModel, final Context ctx)
			throws ModelException {
		// The preferences hierarchy is fetched from the model inside the super call, because super
		// must come first. So portletModel is used before any field of this class is set, and a
		// null model throws here.
		super(pocURI, params, entity, portletEntity, portletDefinition, portletModel.getPreferencesHierarchy(portletEntity),
				user, ctx);
		this.portletEntity = portletEntity;
		this.portletDefinition = portletDefinition;
		contentPage = page;
		this.portletModel = portletModel;

	}

	/**
	 * Creates a new render event request
	 * 
	 * @param pocURI
	 *            the uri to which the render request shall be applied to, must
	 *            not be null.
	 * @param params
	 *            the parameters to the current URI, must not be null.
	 * @param page
	 *            the page to which the portlet belongs to, must not be null.
	 * @param entity
	 *            the targeted portlet window, must not be null.
	 * @param user
	 *            the user for which the request was received, must not be null.
	 * @param model
	 *            the portlet model service, must not be null.
	 * @param ctx
	 *            the context to which the request shall be applied to.
	 * @exception ModelException
	 *                in case of a model exception.
	 */
	public RenderEventRequestImpl(final URI pocURI,
			final Map<String, String[]> params, final ContentPage page,
			final PortletWindow entity, final Principal user,
			final PortletModel model, final Context ctx)
			throws ModelException {
		// The entity and definition are derived from the window through the model and fixed for
		// the life of the request. They do not follow later model changes.
		this(pocURI, params, page, entity,
				model.getPortletEntity(entity), model
						.getPortletDefinition(entity), user,
				model, ctx);
	}

	/**
	 * Returns the page to which this request was sent to.
	 * 
	 * @return the page to which the request was sent to.
	 */
	public ContentPage getContentPage() {
		return contentPage;
	}

	/**
	 * Returns the portlet model service, which contains portlet information.
	 * 
	 * @return The portlet model service.
	 */
	public PortletModel getPortletModel() {
		return portletModel;
	}

	/**
	 * Returns the service id configured under the given name for the
	 * targeted portlet.
	 */
	public String getProperty(String serviceName) throws ModelException {
		// The lookup uses the entity and definition captured at construction, with null as the
		// last argument. RenderEventResolver rejects a null or empty result with
		// ServiceNotFoundException.
		return Helper.getServiceID(serviceName, portletEntity,
				portletDefinition, portletModel, null);
	}
}
