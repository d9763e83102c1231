/*
 * Request state for a WebDAV UNLOCK: the lock token, given as a URI, on top of the base request
 * built by WebdavHandler.RequestImpl. The constructor records the token between entry and exit
 * traces on this handler's logger, and the debug dump adds it to the inherited reader.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavUnlockCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavUnlockHandler extends WebdavHandler {
  public static class RequestImpl extends WebdavHandler.RequestImpl implements WebdavUnlockCommand.Request {
   private final boolean bIsLogging;
   
   private final URI lockToken;
   
   
   public RequestImpl(URI aToken, String aContextPath, WebdavURIResolver aResolver, Context aCtx, WebdavHandler.RequestImpl.Parameters aParameters) {
    super(aContextPath, aResolver, aCtx, aParameters);
    
    // Only enforced when assertions are enabled; without them a null token is kept and returned by
    // getLockToken.
    assert aToken != null;
    
    // Cached so the exit trace is written only if the entry trace was.
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "RequestImpl(aLockToken, ctx)", new Object[] {
      aToken
     });
    lockToken = aToken;
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "RequestImpl(aLockToken, ctx)");
   }
   
   public XMLReader getDumpReader(Map aOptions) {
    // Builds on the inherited dump reader and adds just the lock token.
    return new DebugParserBase(this, aOptions, super.getDumpReader(aOptions)) {
     public void dump(Object aData) throws IOException, SAXException {
      dumpObject("lockToken", lockToken);
     }
    };
   }
   
   public URI getLockToken() {
    return lockToken;
   }
  }
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";
  protected static final int LOG_LEVEL = 111;
  
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WebdavUnlockHandler.class);
}
