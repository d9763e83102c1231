package com.ibm.wps.navigation;

import com.ibm.portal.PortalMetaDataKeys;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.util.ObjectID;

/**
 * A page of a page group as the older navigation API gives it: the page's instance in the data
 * store, and the top-level page of the group that it lies below (a top-level page is its own root).
 */
public class Page
{
    private final PageInstance instance;
    private final Page root;

    Page(PageInstance instance, Page root)
    {
        this.instance = instance;
        this.root = root == null ? this : root;
    }

    public ObjectID getID()
    {
        return ObjectKey.getObjectKey(instance.getObjectID());
    }

    public PageInstance getInstance()
    {
        return instance;
    }

    public Page getRoot()
    {
        return root;
    }

    /** Hidden pages carry the hidden metadata set to true. */
    public boolean isHidden()
    {
        return "true".equalsIgnoreCase(instance.getParameterValue(PortalMetaDataKeys.HIDDEN_PAGE));
    }
}
