/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a resource of a document (its file), with its size.
 */
package com.ibm.dm.content;

import com.ibm.dm.base.Base;

public class ResourceItem extends Base {
    public long getSize() { Long s = (Long) get("size"); return s == null ? 0 : s.longValue(); }
    public void setSize(long size) { set("size", new Long(size)); }
}
