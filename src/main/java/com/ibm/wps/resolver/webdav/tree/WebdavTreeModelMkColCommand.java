/*
 * Handles a WebDAV MKCOL request against a tree model. parse first requires that the command's
 * item exists, then hands off to the inherited two-argument execute. The item-level execute
 * requires a non-null collection and a request name. createCollection then builds the child URI
 * with combine, rejects an item already present there, and creates and inserts the node through
 * the controller's confirmCreate, create, resolve, confirmInsert and insert sequence. A missing
 * name, creation context or node class returns false, while controller refusals and an existing
 * item throw typed exceptions.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.CreationContext;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavMkColCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCollectionExpectedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateCollectionFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavInsertConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemAlreadyExistsException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavParentCollectionNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavResolutionFailedException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * T is the controller's node type and M the modifiable form: create returns an M, and resolve
 * turns it back into a T that can be inserted.
 */
public class WebdavTreeModelMkColCommand<T, M extends Modifiable> extends AbstractWebdavTreeModelControllerCommand<WebdavMkColCommand.Request
	, WebdavCommand.Response, T, M> implements WebdavMkColCommand
{
	protected static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";
	
	private static final String LOG_CLASS = WebdavTreeModelMkColCommand.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	public static interface Parameters extends AbstractWebdavTreeModelCommand.Parameters
	{
		// Tag interface only.
	}
	
	public WebdavTreeModelMkColCommand(Parameters aParameters)
	{
		super(aParameters);
	}
	
	/**
	 * Appends name to the scheme-specific part, adding a separator only when one is missing. For
	 * example, "dav:/a/b" with "c" gives "dav:/a/b/c", and "dav:/a/b/" with "c" gives the same
	 * result. The fragment is passed as null, so any fragment of aURI is dropped, and the
	 * three-argument URI constructor quotes characters that are illegal in a URI.
	 */
	protected URI combine(URI aURI, String name) throws URISyntaxException
	{
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "combine(aURI, name)", new Object[] { aURI, name });
		}
		
		final String scheme = aURI.getScheme ();
		final String ssp = aURI.getSchemeSpecificPart ();
		
		final URI result;
		
		if (ssp.endsWith ("/"))
		{
			result = new URI (scheme, ssp + name, null);
		}
		else
		{
			result = new URI (scheme, ssp + "/" + name, null);
		}
		
	    if (bIsLogging)
	    {
	    	LOGGER.exiting(LOG_CLASS, "combine(aURI, name)", result);
	    }
	    
	    return result;
	}	
	
	/**
	 * Returns true only after the new node has been inserted under parent. It returns false when
	 * no creation context or node class is available, and it throws when the target already exists
	 * or when the controller refuses or fails any step.
	 */
	protected boolean createCollection(String name, InputStream content, T parent, TreeModelController<T, M> ctrl) throws ModelException, IOException, URISyntaxException
	{
		assert (name != null);
		assert (parent != null);
		assert (ctrl != null);

		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "createCollection(name, parent, ctrl)", new Object[] { name, parent, ctrl });
		}		
		
		// The child URI is derived from the command's own URI, not from parent, so the two are
		// expected to address the same collection.
		final URI aURI = combine (getURI (), name);
		
		if (bIsLogging)
		{	
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollection(name, parent, ctrl)", "Collection URI [{0}]", aURI);
		}
		
		final WebdavTreeModelController<T, M> webdavCtrl = getWebdavTreeModelController ();
		
		assert (webdavCtrl != null);
		
		final T aNode = webdavCtrl.getItem(aURI);
		
		// Only an absent item proceeds; an item already present at the child URI ends in
		// WebdavItemAlreadyExistsException.
		if (aNode == null)
		{
			final WebdavCreationContext webdavContext = webdavCtrl.createCreationContext(name, true, content, parent);
			
			final boolean result;
			
			if (webdavContext != null)
			{
				// Unchecked cast: the context's node class is taken to be a subtype of M, and the
				// controller's create call relies on that.
				final Class<? extends M> clazz = (Class<? extends M>) webdavContext.getNodeClass ();
				
				if (clazz != null)
				{
					if (bIsLogging)
					{
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollection(name, parent, ctrl)", "Node-class to create [{0}].", clazz);
					}
					
					final CreationContext context = webdavContext.getCreationContext ();
					
					// Each controller step is confirmed before it is performed, and each refusal
					// or null result throws its own exception, so result is set to true on one
					// path only.
					if (ctrl.confirmCreate(clazz, context))
					{
						final M modifiable = ctrl.create(clazz, context);
						
						if (modifiable != null)
						{
							final T item = ctrl.resolve(modifiable);
							
							if (item != null)
							{
								// The third argument null is passed to both confirmInsert and
								// insert, so the confirmation and the insert are asked about the
								// same placement.
								if (ctrl.confirmInsert(item, parent, null))
								{
									ctrl.insert(item, parent, null);
									result = true;	
								}
								else
								{
									throw new WebdavInsertConfirmationFailedException(item, parent);
								}
							}
							else
							{
								throw new WebdavResolutionFailedException(modifiable);
							}							
						}
						else
						{
							throw new WebdavCreateCollectionFailedException (webdavContext);
						}
					}
					else
					{
						throw new WebdavCreateConfirmationFailedException (webdavContext);
					}
				}
				else
				{
					if (bIsLogging)
					{
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollection(name, parent, ctrl)", "Unable to determine the node class from the context [{0}].", webdavContext);
					}
					
					result = false;					
				}
			}
			else
			{
				if (bIsLogging)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollection(name, parent, ctrl)", "Unable to get a creation context.");
				}
				
				result = false;
			}
			
			if (bIsLogging)
			{
				LOGGER.exiting(LOG_CLASS, "createCollection(name, parent, ctrl)", Boolean.valueOf(result));
			}
			
			return result;
		}
		else
		{
			throw new WebdavItemAlreadyExistsException (aNode);
		}
	}
	
	/**
	 * Validates the target item and the request name, then delegates to createCollection; a
	 * request without a usable name yields false rather than an exception.
	 */
	protected boolean execute(T item, TreeModelController<T, M> ctrl, WebdavMkColCommand.Request req, WebdavCommand.Response resp) throws IOException, ModelException
	{
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "execute(item, ctrl, req, resp)", new Object[] { item, ctrl });
		}
		
		final boolean result;
		
		try
		{
			// A non-collection item throws WebdavCollectionExpectedException, and a null item
			// throws WebdavItemNotFoundException carrying the command URI.
			if (getWebdavTreeModel ().isCollection(item))
			{
				if (item != null)
				{
					final String name = req.getName();
					
					if (StringUtils.isStringNonEmpty (name))
					{
						result = createCollection (name, req.getInputStream(), item, ctrl);
					}
					else
					{
						if (bIsLogging)
						{
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "No name available for the new resource.");
						}
						
						result = false;									
					}
				}
				else
				{
					throw new WebdavItemNotFoundException (getURI ());
				}
			}
			else
			{
				throw new WebdavCollectionExpectedException(item);
			}
		}
		catch (URISyntaxException e)
		{
			throw new URISyntaxIOException (e);
		}
		
		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "execute(item, ctrl, req, resp)", Boolean.valueOf (result));
		}
		
		return result;
	}
	
	/**
	 * A missing item at the command URI is reported as a missing parent collection, because MKCOL
	 * creates its new collection beneath that item.
	 */
	public boolean parse(WebdavMkColCommand.Request req, WebdavCommand.Response resp) throws SAXException, IOException
	{
		boolean result;
		
		if (getItem() != null)
		{
			result = execute (req, resp);
		}
		else
		{
			throw new WebdavParentCollectionNotFoundException (getURI ());
		}
		
		return result;
	}	
}
