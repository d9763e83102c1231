/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a message of a repository operation: the operation, the message code, the object type and
 * the path it concerns.
 */
package com.ibm.dm.view;

public class Message implements java.io.Serializable {
    private final String operationCode;
    private final String messageCode;
    private final String objectType;
    private final String path;

    public Message(String operationCode, String messageCode, String objectType, String path) {
        this.operationCode = operationCode;
        this.messageCode = messageCode;
        this.objectType = objectType;
        this.path = path;
    }
    public String getOperationCode() { return operationCode; }
    public String getMessageCode() { return messageCode; }
    public String getObjectType() { return objectType; }
    public String getPath() { return path; }
    public String toString() { return operationCode + ":" + messageCode + ":" + objectType + ":" + path; }
}
