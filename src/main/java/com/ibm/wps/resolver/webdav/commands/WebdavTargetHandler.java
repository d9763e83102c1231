/*
 * Request state for WebDAV commands that act on a second, destination URI, such as MOVE, which
 * extends it: the target, an overwrite flag and a depth, all fixed at construction and read
 * through the WebdavTargetCommand.Request getters.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;

import java.net.URI;

public class WebdavTargetHandler extends WebdavHandler {
  public static class RequestImpl extends WebdavHandler.RequestImpl implements WebdavTargetCommand.Request {
   private final boolean bOverride;
   
   private final int depth;
   
   private final URI targetURI;
   
   
   public RequestImpl(URI aTarget, boolean aIsOverwrite, int aDepth, String aContextPath, WebdavURIResolver aResolver, Context aCtx, WebdavHandler.RequestImpl.Parameters aParameters) {
    super(aContextPath, aResolver, aCtx, aParameters);
    
    // Checked only when assertions are enabled; otherwise a null target is stored and returned by
    // getTarget.
    assert aTarget != null;
    
    targetURI = aTarget;
    // bOverride holds the overwrite flag that isOverwrite returns.
    bOverride = aIsOverwrite;
    depth = aDepth;
   }
   
   public int getDepth() {
    return depth;
   }
   
   public URI getTarget() {
    return targetURI;
   }
   
   public boolean isOverwrite() {
    return bOverride;
   }
  }
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";
}
