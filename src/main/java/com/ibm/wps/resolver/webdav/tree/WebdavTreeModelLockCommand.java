/*
 * Handles WebDAV LOCK for tree-model items. parse(request, response) stores the request and
 * response and passes them to the inherited execute. The item-level execute requires a
 * WebdavLockableTreeModelController, stores it and calls lockResource. lockResource locks the item
 * with lock info built from the request and puts any returned token on the response. It then
 * writes a prop/lockdiscovery block, filled by passing this object to visitLocks so that
 * activeLock writes each lock. getItem creates an empty resource when the target is missing, and
 * verifyLocks maps a failed If-header match to a locked or not-locked exception. The fields are
 * per-request state that execute and parse must set first and that dispose clears.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavLockCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavLock;
import com.ibm.portal.resolver.webdav.tree.WebdavLockChecker;
import com.ibm.portal.resolver.webdav.tree.WebdavLockHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavLockableTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavLockNotEnforceableException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavLockedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavNotLockedException;
import com.ibm.wps.resolver.webdav.tree.helper.WebdavTreeModelCreateItemHelper;
import com.ibm.wps.state.streams.NullInputStream;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class WebdavTreeModelLockCommand <T, M extends Modifiable>
	extends AbstractWebdavTreeModelControllerCommand
	<
		WebdavLockCommand.Request,
		WebdavLockCommand.Response,
		T,
		M
	>
	implements
		WebdavLockCommand,
		WebdavLockHandler,
		WebdavLockChecker <T, M> {

protected static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------------------------------

// for logging

private static final String LOG_CLASS =
	WebdavTreeModelLockCommand.class.getName ();

private static final Level LOG_LEVEL = Level.FINER;

private static final Logger LOGGER =
	Logger.getLogger (LOG_CLASS);

/**
 * Refreshed at the start of each parse(request, response), so a reused command follows the current
 * log level.
 */
private boolean bIsLogging =
	LOGGER.isLoggable (LOG_LEVEL);

//----------------------------------------------------------------------------

  private WebdavLockableTreeModelController <T,M> lockCtrl;
  /**
   * Set in parse(request, response) and again in execute. They are read by activeLock,
   * lockResource, parse(item) and verifyLocks, none of which receive them as parameters.
   */
  private WebdavLockCommand.Request request;
  private WebdavLockCommand.Response response;

//----------------------------------------------------------------------------

public WebdavTreeModelLockCommand (Parameters theParams) {
	super (theParams); }

//----------------------------------------------------------------------------
// Implementation of WebdavLockHandler
//----------------------------------------------------------------------------

public void activeLock (WebdavLock theLock)
throws SAXException {
	// Callback used while the lock discovery block is open. Null locks are skipped, and each other
	// lock is written to the response as an active lock.
	assert (response != null);

	if (theLock != null) {
		response.webdavActiveLock (theLock); }
}

//----------------------------------------------------------------------------

public void dispose () {
	// Drops the controller and the per-request objects, so lockResource and parse(item) must not
	// run again until execute has set them anew.
	lockCtrl = null;
	request = null;
	response = null;

	super.dispose ();
}

//----------------------------------------------------------------------------

protected boolean execute
(T theItem,TreeModelController<T,M> theCtrl,WebdavLockCommand.Request theReq,
 WebdavLockCommand.Response theResp) throws IOException,SAXException,ModelException
  {

	assert (theItem != null);
	assert (theCtrl != null);

	assert (theReq != null);
	assert (theResp != null);
	
	if (bIsLogging)
		LOGGER.entering (
			LOG_CLASS,
			"execute(item, ctrl, req, resp)",
			new Object[] {theItem });

	boolean bResult;
	
	// The controller is taken from getWebdavTreeModelController rather than from theCtrl, and its
	// type decides whether locking is possible.
	WebdavTreeModelController<T, M> ctrl = getWebdavTreeModelController ();
	
	// locking is only possible if the controller supports it
	if (ctrl instanceof WebdavLockableTreeModelController) {
		// Kept in fields so lockResource, parse(item) and the activeLock callback can reach them
		// without parameters.
		lockCtrl = (WebdavLockableTreeModelController <T,M>)ctrl;
		request = theReq;
		response = theResp;

		bResult = lockResource (theItem); }
	else {
		if (bIsLogging)
			LOGGER.logp (
				LOG_LEVEL,
				LOG_CLASS,
				"execute(item, ctrl, req, resp)",
				"Locking not supported, because [{0}] does not implement [{1}].",
				new Object[] {
					ctrl,
					WebdavLockableTreeModelController.class });
		// With a non-lockable controller execute never returns normally, so any returned result
		// comes from lockResource.
		throw (new WebdavLockNotEnforceableException (theItem)); }

	if (bIsLogging)
		LOGGER.exiting (
			LOG_CLASS,
			"execute(item, ctrl, req, resp)",
			bResult);

			return (bResult);
}

//----------------------------------------------------------------------------

 protected boolean lockResource (T theItem) throws IOException,SAXException
  {
  assert (theItem != null);

  assert (lockCtrl != null);
  assert (request != null);
  assert (response != null);

  if (bIsLogging)
    LOGGER.entering (
      LOG_CLASS,
      "lockResource(item)",
      new Object[] {theItem });

  boolean bResult;
  
  // The lock request's details are wrapped for the controller, which decides the lock and returns
  // its token.
  WebdavLockInfoImpl info = new WebdavLockInfoImpl (request);

  URI token = lockCtrl.lock (theItem,info);

  // A null token leaves the response without a lock token, but the lock discovery body below is
  // still written.
  if (token != null)
    response.setLockToken (token);

  // parse(item) always returns true, so a normal return from lockResource is always true.
  bResult = parse (theItem);

  if (bIsLogging)
    LOGGER.exiting (
      LOG_CLASS,
      "lockResource(item)",
      bResult);

  return (bResult);
}

//----------------------------------------------------------------------------

 protected boolean parse (T theItem) throws SAXException,IOException
  {
  assert (theItem != null);

  assert (response != null);

  if (bIsLogging)
    LOGGER.entering (
      LOG_CLASS,
      "parse(item)",
      new Object[] {theItem });

  DefaultWebdavContentHandler hdlr =
    response.getContentHandler ();
  assert (hdlr != null);

  // The start and end calls must stay mirrored around visitLocks, because activeLock writes its
  // entries inside whatever element is open at that moment.
  hdlr.startProp ();
  hdlr.startLockDiscovery ();

  // Relies on execute having set lockCtrl, and passes this object as the lock handler, whose
  // activeLock writes each reported lock.
  lockCtrl.visitLocks (this, theItem);

  hdlr.endLockDiscovery ();
  hdlr.endProp ();

  if (bIsLogging)
    LOGGER.exiting (
      LOG_CLASS,
      "parse(item)");

  // Always true; problems surface only as SAX or IO exceptions.
  return (true);
}

//----------------------------------------------------------------------------

protected T getItem () {
	if (bIsLogging)
		LOGGER.entering (
			LOG_CLASS,
			"getItem");

	// A non-null item from the superclass is returned unchanged, without any creation attempt.
	T result = super.getItem ();

	// a missing item is created as an empty resource
	if (result == null) {
			try{
			WebdavTreeModelCreateItemHelper <T,M> helper =
				new WebdavTreeModelCreateItemHelper <T,M> ();
			helper.reset (this);

			// Creates the item at the command's URI from an empty stream, with a fresh empty set
			// of URIs, through the current tree-model controller.
			result = helper.createItem(NullInputStream.SINGLETON, getURI (),
					 new HashSet<URI> (), true, getWebdavTreeModelController ());
			helper.dispose ();
			}
			catch(ModelException ex){
				// Each of the four failures is only logged, and only while logging is enabled.
				// result stays null, so the caller receives null as if no item existed.
				if (bIsLogging)
					LOGGER.log (LOG_LEVEL,"getItem",ex);
			}
			catch(IOException ex){
				if (bIsLogging)
					LOGGER.log (LOG_LEVEL,"getItem",ex);
			}
			catch (URISyntaxException ex) {
				if (bIsLogging)
					LOGGER.log (LOG_LEVEL,"getItem",ex);		  
			}
			catch (SAXException ex) {
				if (bIsLogging)
					LOGGER.log (LOG_LEVEL,"getItem",ex);		  
			}		  
		}
	if (bIsLogging)
		LOGGER.exiting (
			LOG_CLASS,
			"getItem",
			result);
	
	return (result);
}

//----------------------------------------------------------------------------
// Implementation of WebdavLockChecker
//----------------------------------------------------------------------------

public void verifyLocks
(T theItem, Set<URI> theTokens, WebdavTreeModelController <T,M> theCtrl)
throws IOException, SAXException, ModelException {
	if (bIsLogging)
		LOGGER.entering (
			LOG_CLASS,
			"verifyLocks(item, model)",
			new Object[] {theItem });

	// Uses the If-header handler belonging to the current controller, and takes the first supplied
	// token's URI to ask about existing locks.
	AbstractWebdavTreeModelIfHandler hdlr = Helper.getAbstractWebdavTreeModelIfHandler (getWebdavTreeModelController ());
	URI uri = theTokens.iterator ().next ();

	// A failed If-header match throws WebdavLockedException when the handler reports locks for
	// that URI, and WebdavNotLockedException otherwise. A match returns normally.
	if (!matchesIfHeader (hdlr, request, response)) {
		if (hdlr.hasLocks(uri)) {
			throw (new WebdavLockedException (theItem)); }
		else {
			throw (new WebdavNotLockedException (theItem)); }
	}

	if (bIsLogging)
		LOGGER.exiting (
			LOG_CLASS,
			"verifyLocks(item, model)");
}

//----------------------------------------------------------------------------

public boolean parse
(WebdavLockCommand.Request theReq, WebdavLockCommand.Response theResp)
throws SAXException,IOException {

	// Re-checked per request because the same command object can be reused.
	bIsLogging = LOGGER.isLoggable (LOG_LEVEL);

	// Stored before execute runs, so verifyLocks and the other helpers already have the request
	// and response during execution.
	request = theReq;
	response = theResp;

	return (execute (theReq, theResp));
}

//----------------------------------------------------------------------------
// public inner classes
//----------------------------------------------------------------------------

	public static interface Parameters
	extends AbstractWebdavTreeModelCommand.Parameters {
	}
}


/* END WebdavTreeModelLockCommand.java */
