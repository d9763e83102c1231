package com.ibm.portal.content;

import com.ibm.portal.admin.Markup;
import com.ibm.portal.state.DisposableURL;

/**
 * Specialized interface for URL-based composition model resources.
 * 
 */
public interface ContentURL extends ContentNode
{
    /**
     * newURL returns a DisposableURL; getURL resolves the URL for a markup.
     */
    public DisposableURL newURL();

    public String getURL(Markup markup);

    public String getURL(String markupName);
}
