package com.ibm.portal.communication;

import com.ibm.portal.ObjectID;

import javax.xml.namespace.QName;

/**
 * One step of a communication between portlets: the node (for example a portlet window) that
 * sends or receives, the qualified name of the event or property, and the payload.
 */
public interface CommunicationNode {

    /** The qualified name of the event or property carried. */
    public QName getQName();

    /** The object ID of the sending or receiving node. */
    public ObjectID getNode();

    /** The value carried; may be null. */
    public Object getPayload();
}
