/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a document: its metadata, its version, its file resources and its lock.
 */
package com.ibm.dm.content;

import com.ibm.dm.base.HierarchyItem;
import com.ibm.dm.base.User;
import com.ibm.dm.base.Version;

import java.util.ArrayList;
import java.util.List;

public class ContentItem extends HierarchyItem {

    /** the object ID property name */
    public static final String OBJECTID = "id";

    public ContentItem() {
        props.put("resourceItem", new ArrayList());
    }

    public User getAuthor() { return (User) get("author"); }
    public void setAuthor(User author) { set("author", author); }
    public User getCreator() { return (User) get("creator"); }
    public String getLanguage() { return (String) get("language"); }
    public void setLanguage(String language) { set("language", language); }
    public Version getVersion() { return (Version) get("version"); }
    public void setVersion(Version version) { set("version", version); }
    /** the file resources of the document */
    public List getResourceItem() { return (List) get("resourceItem"); }
    /** asks for the lock; the repository gives it to the user who applies the change */
    public void lock() { set("lockRequested", Boolean.TRUE); }
}
