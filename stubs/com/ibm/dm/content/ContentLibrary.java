/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * a library: the top of a tree of folders and documents, with its capabilities ("LOCK=ON", ...).
 */
package com.ibm.dm.content;

import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;

import java.util.ArrayList;
import java.util.List;

public class ContentLibrary extends Base {

    private final List capability = new ArrayList();

    public String getLibraryPath() { return getModelPath(); }
    /** the capabilities as "key=value" strings */
    public List getCapability() { return capability; }
    public List getContentItem() { return getBaseObjects(ContentItem.class); }
    public List getFolder() { return getBaseObjects(Folder.class); }
}
