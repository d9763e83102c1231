/*
 * Holds the depth shared by the PROPFIND requests for property values and for property names,
 * which both extend this RequestImpl. The constructor records the depth between entry and exit
 * trace calls on this handler's logger at LOG_LEVEL. The debug dump adds the depth to the
 * inherited reader.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavPropFindHandler extends WebdavHandler {
  public static class RequestImpl extends WebdavHandler.RequestImpl implements WebdavPropFindCommand.Request {
   private final boolean bIsLogging;
   
   private final int depth;
   
   
   public RequestImpl(int aDepth, String aContextPath, WebdavURIResolver aResolver, Context aCtx, WebdavHandler.RequestImpl.Parameters aParameters) {
    super(aContextPath, aResolver, aCtx, aParameters);
    
    // Read once, so the entry and exit trace calls stay paired even if the log level changes in
    // between.
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "RequestImpl(aDepth, ctx)", new Object[] {
       new Integer(
         aDepth)
     });
    depth = aDepth;
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "RequestImpl(aDepth, ctx)");
   }
   
   public int getDepth() {
    return depth;
   }
   
   public XMLReader getDumpReader(Map aOptions) {
    return new DebugParserBase(this, aOptions, super.getDumpReader(aOptions)) {
     public void dump(Object aData) throws IOException, SAXException {
      dumpInt("depth", depth);
     }
    };
   }
   
   // a negative depth stands for "infinity"
   public boolean isInfiniteDepth() {
    // For example a depth of -1 gives true, while 0 and 1 give false and are returned unchanged by
    // getDepth.
    return depth < 0;
   }
  }
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";
  /**
   * Used with LOGGER for the constructor's entry and exit traces.
   */
  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WebdavPropFindHandler.class);
}
