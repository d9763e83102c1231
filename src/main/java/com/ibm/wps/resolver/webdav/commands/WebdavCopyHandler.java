package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;

import java.net.URI;

/**
 * Handler for Copy and Move commands.
 */
public class WebdavCopyHandler extends WebdavTargetHandler {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Class providing implementation for this command's request
	 */
	public static class RequestImpl extends WebdavTargetHandler.RequestImpl
			implements WebdavTargetCommand.Request {

		/**
		 * Creates a new request and passes all arguments to the superclass.
		 * @param aTarget The target uri.
		 * @param aOverwrite Whether the target may be overwritten.
		 * @param aDepth The depth of the operation.
		 * @param aIfHeader The If-Header of the request.
		 * @param aResolver The resolver used for the If-Header.
		 * @param ctx The context of the request.
		 * @param aParameters The parameters of this request.
		 */
		public RequestImpl(
				URI aTarget,
				boolean aOverwrite,
				int aDepth,
				String aIfHeader,
				WebdavURIResolver aResolver,
				Context ctx,
				WebdavHandler.RequestImpl.Parameters aParameters) {
			// All state, including the target, the overwrite flag and the depth, is held by the
			// superclass. This class only adds the Request interface of the target command, so
			// copy and move share one request type and differ only in how their command is run.
			super(aTarget, aOverwrite, aDepth, aIfHeader, aResolver, ctx, aParameters);
		}
	}
}
