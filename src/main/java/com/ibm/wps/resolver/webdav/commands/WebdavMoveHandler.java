/*
 * Defines the request of a WebDAV MOVE as a WebdavTargetHandler request with no extra state: the
 * destination, overwrite flag and depth are passed straight through and read back with the
 * inherited getters.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;

import java.net.URI;

public class WebdavMoveHandler extends WebdavTargetHandler {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";

  public static class RequestImpl extends WebdavTargetHandler.RequestImpl implements WebdavTargetCommand.Request {
   public RequestImpl(URI aTarget, boolean aIsOverwrite, int aDepth, String aContextPath, WebdavURIResolver aResolver, Context aCtx, WebdavHandler.RequestImpl.Parameters aParameters) {
    // All checks, such as the non-null target assertion, happen in the parent constructor.
    super(aTarget, aIsOverwrite, aDepth, aContextPath, aResolver, aCtx, aParameters);
   }
  }
}
