/*
 * Writes the XML reply to the publishData command. On success the reply is
 * <response><info/></response>. On error it is <response><abort>, the error key and the arguments,
 * then </abort></response>. Both writers refuse to run once the headers are committed and set the
 * content type before printing.
 */
package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponse;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * The servlet response to the publishData command
 * 
 * 
 */
public class PublishDataResponse extends AbstractPublishResponse
{
  /** copyright notice **/
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  /** My logger **/
  private final static Logger log = LogFactory.getLog(PublishDataResponse.class);

  /**
   * Constructs a new <code>PublishDataResponse</code> object
   */
  public PublishDataResponse(HttpRequestContext context)
  {
    // SHOW_XML tells the superclass this response is rendered as XML.
    super(context, DisplayType.SHOW_XML);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.command.AbstractPublishResponse#writeResponse()
   */
  protected void writeResponse()
  {
    // Throws rather than printing into a response whose headers, including the content type set
    // below, can no longer change.
    if (areHeadersCommitted())
    {
      throw new IllegalStateException("Headers already committed");
    }
    getRequestContext().getResponse().setContentType("text/xml");
    getOutput().print("<response>");
    getOutput().print("<info/>");
    getOutput().println("</response>");

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.command.AbstractPublishResponse#writeError()
   */
  protected void writeError()
  {
    if (log.isEntryExitEnabled())
      log
          .entering(PublishDataResponse.class.getName(), "writeError");
    if (areHeadersCommitted())
    {
      throw new IllegalStateException("Headers already committed");
    }
    getRequestContext().getResponse().setContentType("text/xml");
    getOutput().print("<response><abort>");
    if (getError() != null){
      // A null error leaves the abort element empty; for example, "publish.error.unknown" prints
      // as the element's text.
      getOutput().print(getError());
    }
    // The superclass writes the message arguments inside the abort element, after the error key
    // and before the closing tags.
    writeArguments();
    getOutput().print("</abort></response>");
    if (log.isEntryExitEnabled())
      log.exiting(PublishDataResponse.class.getName(), "writeError");
  }
}
