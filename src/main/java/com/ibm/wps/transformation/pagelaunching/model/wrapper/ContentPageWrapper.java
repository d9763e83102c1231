/*
 * Wraps a content page so it can stand in for the original: generic node calls go through
 * ContentNodeWrapper, while theme and page-instance lookups go to the wrapped page, which is also
 * what getOriginalNode returns.
 */
package com.ibm.wps.transformation.pagelaunching.model.wrapper;

import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.model.content.PageInstanceProvider;

public class ContentPageWrapper extends ContentNodeWrapper implements
        ContentPage, PageInstanceProvider
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private ContentPage originalPage;

    public ContentPageWrapper(ContentPage contentPage)
    {
        super(contentPage);
        originalPage = contentPage;
    }

    public Theme getTheme()
    {
        return originalPage.getTheme();
    }

    public ContentNode getOriginalNode()
    {
        return originalPage;
    }

    /**
     * Assumes the wrapped page also implements PageInstanceProvider; a page that does not makes
     * this cast throw ClassCastException, even though the constructor accepted it.
     */
    public PageInstance getPageInstance()
    {
        return ((PageInstanceProvider) originalPage).getPageInstance();
    }
}
