package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponseParser;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import org.xml.sax.Attributes;

/**
 * Parser for receiving a confirmation to the PublishDataCommand request
 * 
 * 
 */
public class PublishDataResponseParser extends AbstractPublishResponseParser
{
  /** copyright notice **/
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  // element names
  protected static final String ABORT = "abort";

  protected static final String INFO = "info";

  // states
  protected static final int RESPONSE_STATE = 2;

  protected static final int ABORT_STATE = 3;

  protected static final int INFO_STATE = 4;

  protected static final int ARGUMENT_STATE = 5;

  // my status
  private PublishDataStatus _status = null;

  // used to construct messages and arguments
  private StringBuffer _sbfMessage = null;

  private StringBuffer _sbfArgument = null;

  /**
   * Construct a new <code>PublishDataResponseParser</code> object
   * 
   * @param factory
   *  
   */
  public PublishDataResponseParser(XmlObjectFactory factory)
  {
    super(factory);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.servlet.xml.ResponseParser#createStatus()
   */
  protected AbstractCommandStatus createStatus()
  {
    // Kept so the element handlers below update the same status object that is returned here.
    _status = new PublishDataStatus();
    return _status;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.servlet.xml.ResponseParser@endElement(int,
   *      java.lang.String)
   */
  protected void endElement(int state, String elementName)
  {
    switch (state)
    {
    case RESPONSE_STATE:
      if ("response".equals(elementName))
        stateStack.removeLast(); // leave the response state
    case ABORT_STATE:
      if (ABORT.equals(elementName))
      {
        if (_sbfMessage != null)
        {
          _status.setStatusMessage(_sbfMessage.toString());
          // Cleared so a later abort element does not append to this message.
          _sbfMessage.setLength(0);
        }
        else
          _status.setStatusMessage("");
        stateStack.removeLast();
      }
      break;
    case ARGUMENT_STATE:
      if ("argument".equals(elementName))
      {
        if (_sbfArgument != null)
        {
          _status.addArgument(_sbfArgument.toString());
          // Cleared so the next argument starts from empty.
          _sbfArgument.setLength(0);
        }
        else
          _status.addArgument("");
        stateStack.removeLast();
      }
      break;
    case INFO_STATE:
      if (INFO.equals(elementName))
        stateStack.removeLast(); // leave the info state
      break;
    default:
      break;
    }
  }

  /**
   * Handle the initial state of the parsing
   * 
   * @param elementName
   *          the xml element
   * @param attributes
   *          all the xml attributes
   * @return true if this was handled
   */
  protected boolean handleInitialState(String elementName,
      Attributes attributes)
  {
    boolean fHandled = true;
    if ("response".equals(elementName))
      stateStack.add(new Integer(RESPONSE_STATE));
    else
      fHandled = false;
    return fHandled;
  }

  public void handleResponseState(String elementName, Attributes attributes)
  {
    if (ABORT.equals(elementName))
    {
      stateStack.add(new Integer(ABORT_STATE));
      // The outcome depends only on which child of response appears: abort marks failure and info
      // marks success.
      _status.setTransferAborted();
    }
    else if (INFO.equals(elementName))
    {
      stateStack.add(new Integer(INFO_STATE));
      _status.setTransferSuccessful();
    }
    else
    {
      // A placeholder state is pushed so that text inside the unknown element matches no case in
      // characters and is ignored.
      stateStack.add(new Integer(0));
      internalError("parse.unknownElement", new Object[] { "response"
          + " / "
          + elementName });
    }
  }

  /**
   * Handle the start of an element
   * 
   * @param state
   *          the current parse state
   * @param elementName
   *          the xml element
   * @param attributes
   *          all the xml attributes
   * @return true if this was handled
   */
  protected boolean startElement(int state, String elementName,
      Attributes attributes)
  {
    boolean fHandled = true;
    switch (state)
    {
    case RESPONSE_STATE:
      handleResponseState(elementName, attributes);
      break;
    case ABORT_STATE:
      // Only argument children are tracked inside abort. Text in other children still goes to the
      // message because the state stays ABORT_STATE.
      if ("argument".equals(elementName))
      {
        stateStack.add(new Integer(ARGUMENT_STATE));
      }
      break;
    case INFO_STATE:
      break;
    default:
      fHandled = false;
      break;
    }
    return fHandled;
  }

  /**
   * Handle the characters in an element
   * 
   * @param ch
   * @param start
   * @param length
   */
  public void characters(char[] ch, int start, int length)
  {
    // SAX may deliver one text node over several calls, so text is appended rather than assigned.
    String characters = new String(ch, start, length);
    switch (getState())
    {
    case ABORT_STATE:
      if (_sbfMessage == null)
        _sbfMessage = new StringBuffer();
      _sbfMessage.append(characters);
      break;
    case ARGUMENT_STATE:
      if (_sbfArgument == null)
        _sbfArgument = new StringBuffer();
      _sbfArgument.append(characters);
      break;
    default:
      break;
    }
  }

}
