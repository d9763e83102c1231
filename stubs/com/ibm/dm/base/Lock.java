/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the lock a user holds on a document.
 */
package com.ibm.dm.base;

public class Lock implements java.io.Serializable {
    private final User holder;
    public Lock(User holder) { this.holder = holder; }
    public User getHolder() { return holder; }
}
