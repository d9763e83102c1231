/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * an item that stands in the folder hierarchy.
 */
package com.ibm.dm.base;

public class HierarchyItem extends Base {
}
