/*
 * Reports that an expected token character was not found, keeping the input string, position and
 * expected character both as message arguments and as readable fields.
 */
package com.ibm.wps.resolver.webdav.commands.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavTokenExpectedException extends WebdavIfHeaderParserException
{
  public WebdavTokenExpectedException(String data, int pos, char token)
  {
    // Arguments reach the message in the order data, pos, token; pos and token are autoboxed into
    // the array.
    super(new Object[]{data, pos, token}, MSG_CODE);
    
    this.data = data;
    this.pos = pos;
    this.token = token;
  }

  public String getData()                                  { return data; }
  public int getPos()                                      { return pos; }
  public char getToken()                                   { return token; }

  private final String data;
  private final int    pos;
  private final char   token;

  private static final String COPYRIGHT =
      "(C) Copyright Example Vendor - All Rights reserved.";
  private static final long serialVersionUID = 1L;
  /**
   * Static, so it is set when the class loads, before any constructor's super call reads it.
   */
  private static final MessageCode MSG_CODE = WebdavMessages.WEBDAV_TOKEN_EXPECTED_3;
}
