/*
 * Turns the xml reply of a requestPublish call into a RequestPublishStatus, using a stack of
 * integer states shared with the base parser. handleInitialState pushes RESPONSE_STATE for the
 * response element. startElement then dispatches on the current state: it pushes ACCEPT_STATE,
 * REJECT_STATE or ARGUMENT_STATE for known children, or 0 after reporting an unknown one.
 * endElement pops a state when the element that pushed it closes. characters collects reject text
 * and argument text into separate buffers, which endElement copies into the status and clears;
 * createStatus must have run before any handler, since they all write to _status.
 */
package com.ibm.websphere.personalization.publish.command.request;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponseParser;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import org.xml.sax.Attributes;

public class RequestPublishResponseParser extends AbstractPublishResponseParser {

    private static final String COPYRIGHT = "Licensed Materials - (C) Copyright Example Corp. All Rights reserved.";

    protected static final String ACCEPT = "accept";
    
    protected static final String REJECT = "reject";

    /**
     * States 2 to 5 name positions in the reply; 0 is pushed for an element that has been reported
     * as unknown.
     */
    protected static final int  RESPONSE_STATE = 2;

    protected static final int  ACCEPT_STATE = 3;
    
    protected static final int  REJECT_STATE = 4;

    protected static final int  ARGUMENT_STATE = 5;
    
    private RequestPublishStatus _status = null;
    
    /**
     * Each buffer is created on its first text and reused afterwards; endElement empties it after
     * copying so the next reject or argument starts empty.
     */
    private StringBuffer _sbfMessage = null;    
    private StringBuffer _sbfArgument = null;
    
    public RequestPublishResponseParser(XmlObjectFactory factory) {
        super(factory);
    }

    protected AbstractCommandStatus createStatus() {
        _status = new RequestPublishStatus();
        return _status;
    }    
    
    protected void endElement(int state, String elementName) {
        switch (state) {
            case RESPONSE_STATE: {
                if ("response".equals(elementName)) {
                    stateStack.removeLast();
                }
            }
            // falls through
            case ACCEPT_STATE: {
                // When RESPONSE_STATE falls through to here the name is response, which never
                // equals accept, so at most one state is popped.
                if (ACCEPT.equals(elementName)) {
                    stateStack.removeLast();
                }
                break;
            }
            case REJECT_STATE: {
                if (REJECT.equals(elementName)) {
                    // If no text ever arrived the buffer is null and an empty message is stored;
                    // otherwise its content is copied and the buffer is emptied.
                    if (_sbfMessage != null) {
                        _status.setStatusMessage(_sbfMessage.toString());
                        _sbfMessage.setLength(0);
                    }
                    else {
                        _status.setStatusMessage("");
                    }
                    stateStack.removeLast();
                }            
                break;
            }
            case ARGUMENT_STATE: {
                if ("argument".equals(elementName)) {
                    // For <reject>key<argument>a</argument><argument/></reject> the arguments
                    // become "a" and then "", and the message becomes "key" when reject closes.
                    if (_sbfArgument != null) {
                        _status.addArgument(_sbfArgument.toString());
                        _sbfArgument.setLength(0);
                    }
                    else {
                        _status.addArgument("");
                    }
                    stateStack.removeLast();
                }                                 
                break;
            }            
        }                
    }

    protected boolean handleInitialState(String elementName, Attributes attributes) {
        boolean fHandled = true;
        // Only a top-level response element is accepted; any other root element is reported as not
        // handled.
        if ("response".equals(elementName)) {           
            stateStack.add(new Integer(RESPONSE_STATE));
        }
        else {
            fHandled = false;
        }
        return fHandled;
    }

    /**
     * Reads the taskId attribute by its local name; a missing or blank value clears the id and
     * overturns the acceptance the caller has just set.
     */
    protected void parseAcceptState(String elementName, Attributes attributes) {
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.getLocalName(i);
            if ("taskId".equals(name)) {
                _status.setTaskId(attributes.getValue(i));
            }
        }
        // For example, taskId="" and a missing attribute both end with taskId null and
        // requestAccepted false.
        if (_status.getTaskId()==null 
                || _status.getTaskId().trim().length()==0) {
            _status.setTaskId(null);
            _status.setRequestAccepted(false);
        }
    }
    
    public void handleResponseState(String elementName, Attributes attributes)  {
        if (ACCEPT.equals(elementName)) {
            // Acceptance is set before parseAcceptState is called so that a bad task id can still
            // reset it to false.
            _status.setRequestAccepted(true);
            parseAcceptState(elementName, attributes);
            stateStack.add(new Integer(ACCEPT_STATE));
        }
        else {
            if (REJECT.equals(elementName)) {
                _status.setRequestAccepted(false);
                stateStack.add(new Integer(REJECT_STATE));
            }
            else {
                // A 0 state is pushed for an unknown child, so startElement treats anything nested
                // inside it as not handled, since 0 matches no case.
                stateStack.add(new Integer(0));
                internalError("parse.unknownElement", new Object[] {
                        "response / " + elementName });                               
            }
        }
    }
    
    /**
     * Elements nested inside accept are ignored without an error.
     */
    public void handleAcceptState(String elementName, Attributes attributes)  {
       // nothing done for accept
    }
    
    public void handleRejectState(String elementName, Attributes attributes) {
        // Only argument children are expected inside reject; their text goes to _sbfArgument
        // instead of the message.
        if ("argument".equals(elementName)) {
            stateStack.add(new Integer(ARGUMENT_STATE));
        }
        else {
            stateStack.add(new Integer(0));
            internalError("parse.unknownElement", new Object[] {
                    "response / " + elementName });                                         
        }
    }
    
    protected boolean startElement(int state, String elementName,
            Attributes attributes) {
        boolean fHandled = true;
        switch (state) {        
            case RESPONSE_STATE: {
                handleResponseState(elementName, attributes);
                break;
            }                
            case ACCEPT_STATE: {
                handleAcceptState(elementName, attributes);
                break;
            }
            case REJECT_STATE: {
                handleRejectState(elementName, attributes);
                break;
            }
            // ARGUMENT_STATE and the 0 state both land here, so elements nested inside an argument
            // or an unknown element are reported as not handled.
            default: {
                fHandled = false;
            }
        }
        return fHandled;
    }
    
    /**
     * Text is routed by the current state: under REJECT_STATE it joins the message, including any
     * whitespace between argument elements, and under ARGUMENT_STATE it joins the argument. Text
     * in other states is dropped, and appending handles SAX splitting one text run over several
     * calls.
     */
    public void characters(char[] ch, int start, int length) {
        String s = new String(ch, start, length);        
        switch(getState()) {
            case REJECT_STATE: {           
                if (_sbfMessage == null) {
                    _sbfMessage = new StringBuffer();
                }
                _sbfMessage.append(s);
                break;
            }
            case ARGUMENT_STATE: {
                if (_sbfArgument == null) {
                    _sbfArgument = new StringBuffer();
                }
                _sbfArgument.append(s);  
                break;
            }
        }
    }        
}
