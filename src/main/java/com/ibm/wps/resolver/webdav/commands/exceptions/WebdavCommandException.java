/*
 * Serves as the base exception for WebDAV command errors, passing message arguments and code
 * unchanged to WebdavException.
 */
package com.ibm.wps.resolver.webdav.commands.exceptions;

import com.ibm.wps.resolver.webdav.exceptions.WebdavException;
import com.ibm.wps.util.MessageCode;

public class WebdavCommandException extends WebdavException
{
  /**
   * Protected, so only subclasses or package code create it.
   */
  protected WebdavCommandException(Object[] args, MessageCode code)
  {
    super(args, code);
  }

  private static final String COPYRIGHT =
      "(C) Copyright Example Vendor - All Rights reserved.";
  private static final long serialVersionUID = 1L;
}
