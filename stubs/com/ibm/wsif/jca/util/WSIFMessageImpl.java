// Stand-in for the process server's WSIF message base class: a message of its own, or a typed
// view that hands every part to the message it wraps.
package com.ibm.wsif.jca.util;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class WSIFMessageImpl implements WSIFMessage {

    private final WSIFMessage message;

    private final Map parts = new HashMap();

    public WSIFMessageImpl() {
        this.message = null;
    }

    public WSIFMessageImpl(WSIFMessage message) {
        this.message = message;
    }

    /** The message that holds the parts: the wrapped one, or this one. */
    public WSIFMessage message() {
        return message == null ? this : message;
    }

    public Object getObjectPart(String name) throws WSIFException {
        if (message != null) {
            return message.getObjectPart(name);
        }
        if (!parts.containsKey(name)) {
            throw new WSIFException("No part named " + name);
        }
        return parts.get(name);
    }

    public void setObjectPart(String name, Object part) throws WSIFException {
        if (message != null) {
            message.setObjectPart(name, part);
        } else {
            parts.put(name, part);
        }
    }

    public Message getMessageDefinition() {
        return message == null ? null : message.getMessageDefinition();
    }
}
