/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a saved query of a library, shown as a folder.
 */
package com.ibm.dm.content;

import com.ibm.dm.base.Folder;

public class UserView extends Folder {
    public String getQuery() { return (String) get("query"); }
    public void setQuery(String query) { set("query", query); }
    public String getUihint() { return (String) get("uihint"); }
    public void setUihint(String uihint) { set("uihint", uihint); }
}
