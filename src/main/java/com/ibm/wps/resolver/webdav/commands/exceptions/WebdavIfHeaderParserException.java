/*
 * Adds an exception level between command exceptions and specific parser errors such as
 * WebdavTokenExpectedException, forwarding arguments and message code unchanged.
 */
package com.ibm.wps.resolver.webdav.commands.exceptions;

import com.ibm.wps.util.MessageCode;

public class WebdavIfHeaderParserException extends WebdavCommandException
{
  protected WebdavIfHeaderParserException(Object[] args, MessageCode code)
  {
    super(args, code);
  }

  private static final String COPYRIGHT =
      "(C) Copyright Example Vendor - All Rights reserved.";
  private static final long serialVersionUID = 1L;
}
