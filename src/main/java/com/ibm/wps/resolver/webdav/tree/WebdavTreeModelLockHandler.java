/*
 * A WebdavLockHandler that records each reported lock in a map supplied by the caller. Each entry
 * is keyed by the lock token and holds the lock's infinite-depth flag. The constructor keeps the
 * given map itself rather than a copy, and getLocks returns that same instance, so the caller sees
 * every entry as soon as activeLock adds it.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.webdav.tree.WebdavLock;
import com.ibm.portal.resolver.webdav.tree.WebdavLockHandler;

import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class WebdavTreeModelLockHandler implements WebdavLockHandler {

protected static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------------------------------

// for logging

private static final String LOG_CLASS =
	WebdavTreeModelLockHandler.class.getName ();

private static final Level LOG_LEVEL = Level.FINER;

private static final Logger LOGGER =
	Logger.getLogger (LOG_CLASS);

//----------------------------------------------------------------------------

  private final Map <URI,Boolean> locks;

//----------------------------------------------------------------------------

  public WebdavTreeModelLockHandler (Map <URI,Boolean> theLocks)
  {
  // The map is shared with the caller, so the caller's map holds every lock this handler records.
  locks = theLocks;
  }

//----------------------------------------------------------------------------

 public void activeLock (WebdavLock theLock)
  throws SAXException
  {
  final boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);

  if (bIsLogging)
    LOGGER.entering (
      LOG_CLASS,
      "activeLock(aLock)",
      new Object[] {theLock});

  // Keyed by token, so a second lock with the same token overwrites the first. For example,
  // reports of A with infinite depth and then A without it leave A mapped to false.
  locks.put (theLock.getLockToken (),theLock.isInfiniteDepth ());

  if (bIsLogging)
    LOGGER.exiting (
      LOG_CLASS,
      "activeLock(aLock)");
  }

//----------------------------------------------------------------------------

public Map <URI, Boolean> getLocks () {
	// Returns the live map that activeLock fills, not a snapshot.
	return (locks);
}

//----------------------------------------------------------------------------
}


/* END WebdavTreeModelLockHandler.java */
