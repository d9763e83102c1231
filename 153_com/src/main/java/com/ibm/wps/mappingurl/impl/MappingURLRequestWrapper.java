package com.ibm.wps.mappingurl.impl;

import com.ibm.wps.engine.PathHttpServletRequestWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wsspi.webcontainer.servlet.IServletRequest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * <b>Description:</b><br>
 * This implements an HttpServletRequest wrapper for mapping URL requests
 * that reports the given path info instead of the original one.
 * </p>
 */
public class MappingURLRequestWrapper extends PathHttpServletRequestWrapper
    implements IServletRequest {

  
  public static final String COPYRIGHT = "Licensed Materials - "
    + "Property of Acme, " + "5724-E76, 5655-R17, and 5655-M44, "
    + "(C) Copyright Acme Corp. 2001, 2008 "
    + "- All Rights reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Corp.";

  /** The Logger */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MappingURLRequestWrapper.class);

  /** The log level to be used in this class */
  protected static final int LOG_LEVEL = 111;
  
  
  /**
   * Create the wrapper around the given HttpServletRequest.
   * 
   * @param req
   *          HttpServletRequest to wrap.
   * @param pathInfo
   *          String representing pathInfo for servlet
   * @throws IOException 
   */
  public MappingURLRequestWrapper(HttpServletRequest req, String pathInfo) 
    throws IOException {
    // The third argument is always true for wrappers built from a live request.
    super(req, pathInfo, true);
  }

	/**
	 * Copy constructor used only by clone. The superclass copy decides what state is shared, and
	 * its CloneNotSupportedException propagates.
	 */
	protected MappingURLRequestWrapper(MappingURLRequestWrapper request)
			throws CloneNotSupportedException {
		super(request);
	}

	/**
	 * Builds a new wrapper through the copy constructor instead of Object.clone. The covariant
	 * return type spares callers a cast.
	 */
	public MappingURLRequestWrapper clone() throws CloneNotSupportedException {
		return new MappingURLRequestWrapper(this);
	}
	
}
