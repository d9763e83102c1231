package com.ibm.portal.spa.service;

import com.ibm.portal.Disposable;
import com.ibm.portal.spa.renderer.helper.StaticContentPageDistincter;

/**
 * Static page service of one request.
 */
public interface PortalStaticPageService extends Disposable
{
    /**
     * @return the distincter of the ways a static content page is embedded; or null.
     */
    StaticContentPageDistincter createStaticContentPageDistincter();
}
