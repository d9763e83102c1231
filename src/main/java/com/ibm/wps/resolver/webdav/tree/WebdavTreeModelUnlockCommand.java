/*
 * Handles a WebDAV UNLOCK request against one tree model item. The inherited execute(req, resp) is
 * reached through the public parse method. The item-level execute checks whether the WebDAV
 * controller from getWebdavTreeModelController supports locking. If it does, unlockResource asks
 * that controller to release the request's lock token and throws if the release fails; otherwise
 * the command throws WebdavUnlockNotEnforceableException. matchesIfHeader refills a per-instance
 * token list on every call, so the instance carries mutable state between requests.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavLockCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavUnlockCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavLock;
import com.ibm.portal.resolver.webdav.tree.WebdavLockableTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavUnlockFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavUnlockNotEnforceableException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * @param <T>
 *            the type of the item
 * @param <M>
 *            the type of the model controller
 */
public class WebdavTreeModelUnlockCommand<T, M extends Modifiable> extends
		AbstractWebdavTreeModelControllerCommand<WebdavUnlockCommand.Request, WebdavCommand.Response, T, M> implements WebdavUnlockCommand {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = com.ibm.wps.resolver.webdav.tree.WebdavTreeModelUnlockCommand.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(com.ibm.wps.resolver.webdav.tree.WebdavTreeModelUnlockCommand.LOG_CLASS);

	/**
	 * Scratch list that holds only the current request's lock token; because matchesIfHeader
	 * clears and refills it each time, concurrent calls on one instance would overwrite each
	 * other's token.
	 */
	private final List<URI> tokens = Collections.newList();

	/**
	 * Constructs a new WebDAV tree model unlock command using the specified
	 * parameters.
	 * 
	 * @param params
	 *            the parameters
	 */
	public WebdavTreeModelUnlockCommand(final com.ibm.wps.resolver.webdav.tree.WebdavTreeModelUnlockCommand.Parameters params) {
		super(params);
	}

	@Override
	protected boolean execute(final T item, final TreeModelController<T, M> ctrl, final WebdavUnlockCommand.Request req, final WebdavCommand.Response resp) throws IOException, SAXException, ModelException {
		assert (item != null);
		assert (ctrl != null);
		assert (req != null);
		assert (resp != null);

		// Sampled once per call so the entering and exiting records are written under the same
		// condition.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "execute(item, ctrl, req, resp)", new Object[] { item, ctrl });
		}

		// The lock capability is decided by this controller, not by the ctrl argument passed in.
		final WebdavTreeModelController webdavCtrl = getWebdavTreeModelController();

		boolean bUnlocked;

		// Only a lockable controller can release a lock; with any other controller the method
		// throws instead of returning false.
		if (webdavCtrl instanceof WebdavLockableTreeModelController) {
			final URI lockToken = req.getLockToken();

			assert (lockToken != null);

			// If unlockResource returns at all, bUnlocked is true, because it throws when the
			// controller reports failure.
			bUnlocked = unlockResource(lockToken, item, (WebdavLockableTreeModelController) webdavCtrl, req, resp);
		} else {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "Locking not supported, because [{0}] does not implement [{1}].", new Object[] {
						webdavCtrl, WebdavLockableTreeModelController.class });
			}

			throw new WebdavUnlockNotEnforceableException(item);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "execute(item, ctrl, req, resp)", Boolean.valueOf(bUnlocked));
		}

		return bUnlocked;
	}

	@Override
	protected boolean matchesIfHeader(final WebdavCommand.IfHandler ifHandler, final WebdavUnlockCommand.Request req, final WebdavCommand.Response resp) throws IOException {
		// Cleared first so a token from an earlier request cannot satisfy this request's If header
		// check.
		this.tokens.clear();
		this.tokens.add(req.getLockToken());

		// True only when the If header lists this request's lock token for the command's URI.
		return ifHandler.containsLockTokens(getURI(), this.tokens);
	}

	/**
	 * Writes prop, then lockdiscovery, then the active lock entry for lock into the response's
	 * content handler; the start and end calls must stay paired and in this nesting order for the
	 * XML to stay well formed, and item is used only for logging.
	 */
	protected void parse(final T item, final WebdavLock lock, final WebdavLockCommand.Response resp) throws SAXException {
		assert (lock != null);
		assert (resp != null);

		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "parse(item, lock, resp)", new Object[] { item, lock, resp });
		}

		final DefaultWebdavContentHandler contentHandler = resp.getContentHandler();

		assert (contentHandler != null);

		contentHandler.startProp();
		contentHandler.startLockDiscovery();
		resp.webdavActiveLock(lock);
		contentHandler.endLockDiscovery();
		contentHandler.endProp();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "parse(item, lock, resp)");
		}
	}

	@Override
	public boolean parse(final WebdavUnlockCommand.Request req, final WebdavCommand.Response resp) throws SAXException, IOException {
		// Public entry point that delegates to the inherited execute(req, resp).
		return execute(req, resp);
	}

	protected boolean unlockResource(final URI lockToken, final T item, final WebdavLockableTreeModelController<T, M> ctrl, final WebdavUnlockCommand.Request req, final WebdavCommand.Response resp) throws IOException, SAXException {
		assert (lockToken != null);

		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "lockResource(lockToken, item, ctrl, req, resp)", new Object[] { lockToken, item, ctrl, req, resp });
		}

		// A false result means the controller did not release the lock for this token; it becomes
		// WebdavUnlockFailedException, so this method only ever returns true.
		final boolean bUnlocked = ctrl.unlock(lockToken, item);

		if (!bUnlocked) {
			throw new WebdavUnlockFailedException(lockToken, item);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "lockResource(lockToken, item, ctrl, req, resp)", Boolean.valueOf(bUnlocked));
		}

		return bUnlocked;
	}

	/**
	 * Marker type; the command needs nothing beyond the inherited parameters.
	 */
	public static interface Parameters extends AbstractWebdavTreeModelCommand.Parameters {
		// no additional parameters
	}
}
