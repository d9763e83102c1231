/*
 * Executes a WebDAV DELETE against a tree model. parse hands the request and response to the
 * inherited two-argument execute. The four-argument execute overridden here passes the item and
 * controller to deleteItem. deleteItem deletes only after the controller confirms the deletion. A
 * refusal is reported by throwing WebdavDeleteItemNotFoundException, not by returning false.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavDeleteCommand;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavDeleteItemNotFoundException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class WebdavTreeModelDeleteCommand <T, M extends Modifiable>
	extends AbstractWebdavTreeModelControllerCommand
	<
		WebdavDeleteCommand.Request,
		WebdavCommand.Response,
		T,
		M
	>
	implements WebdavDeleteCommand {

protected static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------------------------------

// for logging

private static final String LOG_CLASS =
	WebdavTreeModelDeleteCommand.class.getName ();

private static final Level LOG_LEVEL = Level.FINER;

private static final Logger LOGGER =
	Logger.getLogger (LOG_CLASS);

//----------------------------------------------------------------------------

public WebdavTreeModelDeleteCommand (Parameters theParams) {
	super (theParams); }

//----------------------------------------------------------------------------

protected boolean deleteItem (T theItem, TreeModelController <T, ?> theCtrl)
throws ModelException, WebdavDeleteItemNotFoundException {
	assert (theItem != null);
	assert (theCtrl != null);

	// Checked on each call, since this class keeps no cached logging flag.
	final boolean bIsLogging =
		LOGGER.isLoggable (LOG_LEVEL);

	if (bIsLogging)
		LOGGER.entering (
			LOG_CLASS,
			"deleteItem(item, ctrl)",
			new Object [] {
				theItem,
				theCtrl });

	boolean result;

	// confirmDelete gates the deletion. When it returns false, nothing is deleted and the item is
	// reported as not found.
	if (theCtrl.confirmDelete (theItem)) {
		theCtrl.delete (theItem);
		// The only value ever returned is true. Any failure reaches the caller as an exception
		// from the controller or the not-found exception.
		result = true; }
	else
		throw (new WebdavDeleteItemNotFoundException (theItem));

	if (bIsLogging)
		LOGGER.exiting (
			LOG_CLASS,
			"deleteItem(item, ctrl)",
			result);

	return (result);
}

//----------------------------------------------------------------------------

protected boolean execute (
  T theItem, TreeModelController <T,M> theCtrl, WebdavDeleteCommand.Request theReq, WebdavCommand.Response theResp)
throws IOException, ModelException {
  // The outcome of the command is exactly the outcome of deleteItem.
  return (deleteItem (theItem, theCtrl));
}

//----------------------------------------------------------------------------

public boolean parse (WebdavDeleteCommand.Request theReq, WebdavCommand.Response theResp)
throws SAXException, IOException {
	return (execute (theReq, theResp));
}

//----------------------------------------------------------------------------
// public inner classes
//----------------------------------------------------------------------------

	public static interface Parameters
	extends AbstractWebdavTreeModelCommand.Parameters {
	}
}


/* END WebdavTreeModelDeleteCommand.java */
