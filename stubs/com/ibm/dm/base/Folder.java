/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a folder of the in-memory repository.
 */
package com.ibm.dm.base;

public class Folder extends HierarchyItem {
    public java.util.List getHierarchyItem() { return getBaseObjects(HierarchyItem.class); }
}
