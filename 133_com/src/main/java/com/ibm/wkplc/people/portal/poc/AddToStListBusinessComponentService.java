/*
 * Resolves a URI to the page whose unique name is held in PEOPLE_FINDER_PAGE and to the first
 * portlet control in that page's layout. resolve gets the portal content model through
 * getContentModel, which works only when the resolver context is a ServletContext. It then locates
 * the page and passes it to findPortletOnPage, which walks the layout tree through findPortlet.
 * The answer is an anonymous DomainObjectRef whose object ID and portlet window ID are the same
 * control ID. A missing model, a missing or non-page node, or a model error gives null rather than
 * an exception.
 */
package com.ibm.wkplc.people.portal.poc;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.cai.BusinessComponentService;
import com.ibm.portal.resolver.cai.DomainObjectRef;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class AddToStListBusinessComponentService implements BusinessComponentService
{
	/**
	 * Shared by all instances and assigned in the static initializer at the end of the class,
	 * which runs before any instance method can log.
	 */
	private static final Logger _logger;

	/**
	 * Unique name used to locate the target page. It is also assigned in the static block.
	 */
	private static final String PEOPLE_FINDER_PAGE;

	public DomainObjectRef resolve(URI uri, Map map, Context ctx)
			throws ResolutionException
	{
		// A null model means the context was not a servlet context or a lookup step failed.
		// Returning null tells the caller that this service cannot resolve the URI.
		ContentModel cm = getContentModel(ctx);
		if (cm == null)
		{
			return null;
		}
		final ObjectID pageID;
		final ObjectID portletID;
		
		// The locator returns a generic object. The cast comes before the null and type checks
		// below, so a node that is not a page is rejected there.
		ContentNode cn = (ContentNode) cm.getLocator().findByUniqueName(AddToStListBusinessComponentService.PEOPLE_FINDER_PAGE);
		
		if(_logger.isLogging(111))
		{
			Object[] parms = { "AddToStListBusinessComponentService", uri, map, ctx };
			_logger.entry(111, "AddToStListBusinessComponentService.resolve", parms);
		}
		
		try
		{
			// Only a ContentPage has a layout model. Any other node kind falls through to the null
			// return at the end.
			if ((cn != null) && (cn instanceof ContentPage))
			{
				pageID = cn.getObjectID();
				// This can be null when no control lies on the first-child path of the layout. The
				// reference is still returned, with a null portlet ID.
				portletID = findPortletOnPage(cm, (ContentPage) cn);
				// pageID and portletID are final so the anonymous class can capture them.
				return new DomainObjectRef()
				{
					public ObjectID getObjectID()
					{
						// Delegates to getPortletWindowID so the domain object and the portlet
						// window always report the same ID.
						return getPortletWindowID();
					}

					public ObjectID getPageID()
					{
						return pageID;
					}

					public ObjectID getPortletWindowID()
					{
						return portletID;
					}
				};
			}
		}
		catch (ModelException e)
		{
			// A model failure while reading the layout is only logged. Control continues to the
			// null return below.
			if(_logger.isLogging(111))
			{
				_logger.text(111, "AddToStListBusinessComponentService.resolve", "cought ModelException " + e);
			}
		}
		if(_logger.isLogging(111))
		{
			_logger.exit(111,"AddToStListBusinessComponentService.resolve");
		}
		return null;
	}

	private ContentModel getContentModel(Context ctx)
	{
		if(_logger.isLogging(111))
		{
			Object[] parms = { "AddToStListBusinessComponentService", ctx};
			_logger.entry(111, "AddToStListBusinessComponentService.getContentModel", parms);
		}
		ContentModel model = null;
		// Only a servlet context carries the request and response that the content model provider
		// needs. Any other context leaves model null.
		if (ctx instanceof ServletContext)
		{
			try
			{
				// A new JNDI InitialContext is created on every call, and the content model home
				// is looked up by its portal service name.
				InitialContext initCtx = new InitialContext();
				ContentModelHome contentModelHome = (ContentModelHome) initCtx
						.lookup("portal:service/model/ContentModel");
				if (contentModelHome != null)
				{
					ServletContext servletCtx = (ServletContext) ctx;
					model = contentModelHome.getContentModelProvider()
							.getContentModel(servletCtx.getRequest(),
							servletCtx.getResponse());
				}
			}
			catch (NamingException e)
			{
				if(_logger.isLogging(111))
				{
					_logger.text(111, "AddToStListBusinessComponentService.getContentModel", "cought NamingException " + e);
				}
			}
			catch (ModelException e)
			{
				if(_logger.isLogging(111))
				{
					_logger.text(111, "AddToStListBusinessComponentService.getContentModel", "cought ModelException " + e);
				}
			}
			catch (RuntimeException e)
			{
				if(_logger.isLogging(111))
				{
					_logger.text(111, "AddToStListBusinessComponentService.getContentModel", "cought RuntimeException " + e);
				}
				// Naming and model failures are swallowed and give null, but runtime exceptions
				// are logged and rethrown to the caller.
				throw e;
			}
		}
		if(_logger.isLogging(111))
		{
			_logger.exit(111,"AddToStListBusinessComponentService.getContentModel");
		}
		return model;
	}

	private ObjectID findPortletOnPage(ContentModel cm, ContentPage page)
			throws ModelException
	{
		// The layout model belongs to this one page, and its root is where the descent starts.
		LayoutModel lm = cm.getLayoutModel(page);
		Object root = lm.getRoot();
		return findPortlet(lm, root);
	}

	// descends along the first child of each layout node until a control is found
	private ObjectID findPortlet(LayoutModel lm, Object node)
			throws ModelException
	{
		if(_logger.isLogging(111))
		{
			Object[] parms = { "AddToStListBusinessComponentService", lm, node};
			_logger.entry(111, "AddToStListBusinessComponentService.findPortlet", parms);
		}
		Iterator itt = lm.getChildren(node);
		// Only the first child is examined and its siblings are ignored. Example: the root's first
		// child is a container, and that container's first child is a control, so the second
		// recursive call returns that control's ID.
		if (itt.hasNext())
		{
			LayoutNode ln = ((LayoutNode) itt.next());
			if (ln instanceof LayoutControl)
			{
				return ((LayoutControl) ln).getObjectID();
			}
			else
			{
				return findPortlet(lm, ln);
			}
		}
		if(_logger.isLogging(111))
		{
			_logger.exit(111,"AddToStListBusinessComponentService.findPortlet");
		}
		// Reached when a node has no children, such as an empty layout. Exit is logged only on
		// this path.
		return null;
	}

	static
	{
		_logger = LogManager.getLogManager().getLogger(AddToStListBusinessComponentService.class);
		PEOPLE_FINDER_PAGE = "ibm.portal.addtostlist";
	}
}
