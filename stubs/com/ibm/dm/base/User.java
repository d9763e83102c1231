/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a user of the repository, known by the unique ID (distinguished name) of the portal user.
 */
package com.ibm.dm.base;

public class User implements java.io.Serializable {
    private final String uniqueId;
    private final String displayName;
    public User(String uniqueId, String displayName) { this.uniqueId = uniqueId; this.displayName = displayName; }
    public String getUniqueId() { return uniqueId; }
    public String getDisplayName() { return displayName; }
    public boolean equals(Object o) { return o instanceof User && uniqueId.equals(((User) o).uniqueId); }
    public int hashCode() { return uniqueId.hashCode(); }
    public String toString() { return uniqueId; }
}
