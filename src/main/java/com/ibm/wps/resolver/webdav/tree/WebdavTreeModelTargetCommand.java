/*
 * Shared first stage for WebDAV commands that act on a destination named in the request, working
 * through the tree model controller. execute takes the source from this command's URI and resolved
 * item, then resolves the target and its parent. It rejects a missing destination or parent,
 * identical source and target, an existing target that may not be overwritten or whose deletion is
 * refused, and a parent that is not a collection; an existing target that passes these checks is
 * deleted. The resolved URIs, items, last path segment and a status are left in fields that
 * subclasses read through final getters, and dispose clears them.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCollectionExpectedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavDeleteConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavDestinationExistsException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavDestinationMissingException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavParentCollectionNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavSameSourceDestinationException;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This implementation command provides targeted methods with a WebdavTreeModelController.
 * 
 * @param <REQUEST>		The request implementor. 
 * @param <RESPONSE>	The response implementor. 
 */
public abstract class WebdavTreeModelTargetCommand<
REQUEST extends WebdavTargetCommand.Request,
RESPONSE extends WebdavCommand.Response,
T, M extends Modifiable> 
extends AbstractWebdavTreeModelControllerCommand<REQUEST, RESPONSE, T, M>
implements WebdavTargetCommand {
	public interface Parameters extends AbstractWebdavTreeModelCommand.Parameters {
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = WebdavTreeModelTargetCommand.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/**
	 * These fields stay null until execute fills them, and are null again after dispose.
	 */
	private String name;
	private URI parentURI;
	private T parentItem;

	private URI sourceURI;
	private T sourceItem;

	private URI targetURI;
	private T targetItem;

	/**
	 * CREATED when no target existed, OVERWRITTEN when an existing target was deleted.
	 */
	private STATUS status;

	public WebdavTreeModelTargetCommand(Parameters dependencies) {
		super(dependencies);
	}

	/*
	 * Releases all references.
	 */
	@Override
	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS,"dispose()");
			DisposableLogger.logDispose();
		}

		// Dropping the item references lets the content objects be released even while the command
		// object itself is still held.
		parentItem = null;
		parentURI = null;
		sourceItem = null;
		sourceURI = null;
		targetItem = null;
		targetURI = null;
		name = null;
		status = null;

		super.dispose();
		
		if (bIsLogging) 
			LOGGER.exiting(LOG_CLASS,"dispose()");
	}

	@Override
	protected boolean execute(
			T resolvedContent,
			TreeModelController<T, M> controller, 
			REQUEST request,
			RESPONSE response) throws SAXException,
			IOException, ModelException {
		assert resolvedContent != null;
		assert request != null;

		if (bIsLogging) 
			LOGGER.entering(LOG_CLASS, "execute(item, ctrl, req, resp)", resolvedContent);

		try {
			final WebdavTreeModelController webdavTreeModelController = getWebdavTreeModelController();
			assert webdavTreeModelController != null;

			// The source is the URI this command was reset to; the destination comes from the
			// request, and without one the command cannot proceed.
			sourceURI = getURI();
			targetURI = request.getTarget();

			if (targetURI == null) {
				throw new WebdavDestinationMissingException();
			}

			sourceItem = resolvedContent;
			// A null result means no item lives at the target URI; targetExists relies on that.
			targetItem = (T) webdavTreeModelController.getItem(targetURI);
			
			final String path = targetURI.getSchemeSpecificPart();

			// Ignores one trailing slash, so a collection target such as /a/b/c/ yields the same
			// name as /a/b/c.
			final int pathLength = path.endsWith("/") ? path.length() - 1 : path.length();
			
			// Trace for /a/b/c/: length 7, pathLength 6, the last slash at or before index 5 is at
			// 4, so parentPath is /a/b/ and name is c. A path with no slash, such as c, gives
			// nameBegin -1, parent / and name c; the path / gives pathLength 0, parent / and an
			// empty name.
			final int nameBegin = path.lastIndexOf('/', pathLength - 1);
			final String parentPath = (nameBegin >= 0) ? path.substring(0, nameBegin + 1) : "/";
			assert parentPath.length() > 0;
			
			name = path.substring(nameBegin + 1, pathLength);
			
			// Rebuilt from the target's scheme and the trimmed scheme-specific part with no
			// fragment; a malformed result throws URISyntaxException, which the catch below turns
			// into an IOException.
			parentURI = new URI(targetURI.getScheme(), parentPath, null);
			
			if (bIsLogging) 
				LOGGER.logp(
						LOG_LEVEL, 
						LOG_CLASS, 
						"execute(item, ctrl, req, resp)", 
						"parentURI [{0}], name [{1}]",
						new Object[] { parentURI, name });

			// The new member has to go into an existing parent, so a missing one ends the command.
			parentItem = (T) webdavTreeModelController.getItem(parentURI);
			
			if (parentItem == null) {
				throw new WebdavParentCollectionNotFoundException(parentURI);
			}
			
			// An identical URI is rejected before the existence and overwrite checks, so nothing
			// is deleted in that case.
			if (sourceURIEqualsTargetURI()) {
				throw new WebdavSameSourceDestinationException(getTargetURI());
			}

			final boolean bExists = targetExists();
			final boolean bOverwrite = request.isOverwrite();
			
			if (bIsLogging) 
				LOGGER.logp(
						LOG_LEVEL, 
						LOG_CLASS, 
						"execute(item, ctrl, req, resp)", 
						"Exists [{0}], overwrite [{1}], target [{2}].",
						new Object[] { bExists, bOverwrite, getTargetItem() });
						
			if (bExists) {
				// Distinct URIs can still resolve to the same item; deleting the target would then
				// remove the source, so this is rejected.
				if (sourceEqualsTarget()) {
					throw new WebdavSameSourceDestinationException(resolvedContent);
				}
				
				final T target = getTargetItem();
				assert target != null;
				
				// Without overwrite, an existing target is an error; with it, the controller must
				// confirm the deletion before the target is deleted here.
				if (!bOverwrite) {
					throw new WebdavDestinationExistsException(target);
				}
	
				if (!controller.confirmDelete(target)) {
					throw new WebdavDeleteConfirmationFailedException(target);
				}
				
				controller.delete(target);
				
				status = STATUS.OVERWRITTEN;
			}
			else {
				status = STATUS.CREATED;
			}

			// A parent that exists but is not a collection cannot hold the new member.
			final Object parent = getParentItem();

			if (!webdavTreeModelController.isCollection(parent)) {
				throw new WebdavCollectionExpectedException(parent);
			}
						
		} catch (URISyntaxException e) {
			// Wrapped so that callers only see the declared IOException.
			throw new URISyntaxIOException(e);
		}

		assert status != null;
		
		if (bIsLogging) 
			LOGGER.exiting(LOG_CLASS, "execute(item, ctrl, req, resp)");
		
		// Every rejection above is thrown, so a normal return is always true.
		return true;
	}

	@Override
	public XMLReader getDumpReader(Map properties) {
		// Adds this class's resolved fields to the dump produced by the superclass reader.
		return new DebugParserBase(this, properties, super.getDumpReader(properties)) {
			public void dump(Object processing) throws SAXException, IOException {
				dumpObject("name", WebdavTreeModelTargetCommand.this.name);
				dumpObject("parentURI", WebdavTreeModelTargetCommand.this.parentURI);
				dumpObject("parentItem", WebdavTreeModelTargetCommand.this.parentItem);
				dumpObject("sourceURI", WebdavTreeModelTargetCommand.this.sourceURI);
				dumpObject("sourceItem", WebdavTreeModelTargetCommand.this.sourceItem);
				dumpObject("targetURI", WebdavTreeModelTargetCommand.this.targetURI);
				dumpObject("targetItem", WebdavTreeModelTargetCommand.this.targetItem);
			}
		};
	}

	protected final String getName() {
		return name;
	}

	protected final T getParentItem() {
		return parentItem;
	}

	protected final URI getParentURI() {
		return parentURI;
	}

	protected final T getSourceItem() {
		return sourceItem;
	}

	protected final URI getSourceURI() {
		return sourceURI;
	}

	protected final STATUS getStatus() {
		return status;
	}

	protected final T getTargetItem() {
		return targetItem;
	}

	protected final URI getTargetURI() {
		return targetURI;
	}
	
	
	@Override
	public void reset(URI uri, WebdavTreeModelController<T, M> webdavTreeModelController, Context context) throws IOException {
		// Re-read before delegating, so each reuse follows the current log level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		super.reset(uri, webdavTreeModelController, context);
	}

	/**
	 * Requires sourceItem to be non-null, which holds once execute has stored the asserted
	 * resolvedContent; identity is tried before equals.
	 */
	protected final boolean sourceEqualsTarget() {
		return (sourceItem == targetItem) || sourceItem.equals(targetItem);
	}

	protected final boolean sourceURIEqualsTargetURI() {
		return Helper.equals(sourceURI, targetURI); 
	}

	/**
	 * True when the controller returned an item for the target URI during execute.
	 */
	protected final boolean targetExists() {
		return (targetItem != null);
	}
}
