package com.ibm.portal.content;

import com.ibm.portal.admin.Markup;

/**
 * Provides a URL source for URL-type composition model resources or URL-type shell resources. The URL can either point
 * to an external site or to an internal site such as a Portal page or a Web page.
 * 
 */
public interface ExternalContentURL extends ContentURL
{

    /**
     * Redeclares the ContentURL signatures unchanged, so one method in an implementation serves
     * both interfaces.
     */
    public String getURL(Markup markup);

    public String getURL(String markupName);

}
