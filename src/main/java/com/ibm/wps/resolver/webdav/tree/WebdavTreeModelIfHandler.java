/*
 * Builds on the abstract tree-model If-header handler with the given model, and treats lock tokens
 * as satisfied only when none are supplied.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

 public class WebdavTreeModelIfHandler <T>
  extends AbstractWebdavTreeModelIfHandler <T> {

protected static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------------------------------

// for logging

private static final String LOG_CLASS =
	WebdavTreeModelIfHandler.class.getName ();

private static final Level LOG_LEVEL = Level.FINER;

private static final Logger LOGGER =
	Logger.getLogger (LOG_CLASS);

//----------------------------------------------------------------------------

public WebdavTreeModelIfHandler (WebdavTreeModel <T> theModel) {
	super (theModel); }

//----------------------------------------------------------------------------
// Public methods
//----------------------------------------------------------------------------

public boolean containsLockTokens (URI theURI, List <URI> theLockTokens)
throws IOException {
	// Gives true for an empty token list and false for any non-empty one, without looking at
	// theURI. For example, a request carrying one token always yields false.
	return (theLockTokens.isEmpty ());
}

//----------------------------------------------------------------------------
}


/* END WebdavTreeModelIfHandler.java */
