package com.ibm.portal.spa.renderer.helper;

import com.ibm.portal.Disposable;
import com.ibm.portal.content.StaticContentPage;

/**
 * Tells how a static content page is embedded: as a page of its own or in the content area.
 */
public interface StaticContentPageDistincter extends Disposable
{
    boolean isPageEmbedType(StaticContentPage page);

    boolean isContentAreaEmbedType(StaticContentPage page);
}
