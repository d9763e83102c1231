/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a sandbox: the drafts of a user, kept apart from the library until they are committed.
 */
package com.ibm.dm.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class Sandbox {
    private static int nextId = 1;
    private final String id;
    private final String name;
    private final User owner;
    private final Map items = new LinkedHashMap();

    public Sandbox(String name, User owner) {
        synchronized (Sandbox.class) { id = "sb" + (nextId++); }
        this.name = name;
        this.owner = owner;
    }
    public String getId() { return id; }
    public String getName() { return name; }
    public User getOwner() { return owner; }
    /** the drafts by model path */
    public Map getItems() { return items; }
}
