package com.ibm.wps.navigation;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.Locale;

/**
 * A page group as the older navigation API gives it: a node of the content tree whose child pages
 * are its top-level pages, in the order of the node's place among its siblings.
 */
public class PageGroup
{
    private final PageInstance node;
    private final PageList pages = new PageList();

    /** The group of the node, with the pages below it as the data store holds them now. */
    public PageGroup(PageInstance node) throws DataBackendException
    {
        this.node = node;
        addChildren(pages, node, null);
    }

    public ObjectID getID()
    {
        return ObjectKey.getObjectKey(node.getObjectID());
    }

    /** The group's title in the server's default language. */
    public String getName()
    {
        return node.getTitle(Locale.getDefault());
    }

    public int getOrdinal()
    {
        return node.getOrdinal();
    }

    public PageList getPageList()
    {
        return pages;
    }

    private static void addChildren(PageList list, PageInstance parent, Page root) throws DataBackendException
    {
        PageInstanceHome home = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);
        for (Iterator i = home.findContentChildren(parent).iterator(); i.hasNext();)
        {
            PageInstance child = (PageInstance) i.next();
            Page page = new Page(child, root);
            list.add(page);
            addChildren(list, child, page.getRoot());
        }
    }
}
