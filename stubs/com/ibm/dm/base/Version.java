/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a named version of a document, with its comment.
 */
package com.ibm.dm.base;

public class Version implements java.io.Serializable {
    private final String name;
    private final String comment;
    public Version(String name, String comment) { this.name = name; this.comment = comment; }
    public String getName() { return name; }
    public String getComment() { return comment; }
}
