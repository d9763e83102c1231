/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a library: the top folder of a tree of documents, with its capabilities ("LOCK=true", ...).
 */
package com.ibm.dm.content;

import com.ibm.dm.base.Folder;

import java.util.ArrayList;
import java.util.List;

public class ContentLibrary extends Folder {

    private final List capability = new ArrayList();

    public String getLibraryPath() { return getModelPath(); }
    /** the capabilities as "key=value" strings */
    public List getCapability() { return capability; }
    public List getContentItem() { return getBaseObjects(ContentItem.class); }
    public List getFolder() { return getBaseObjects(Folder.class); }
}
