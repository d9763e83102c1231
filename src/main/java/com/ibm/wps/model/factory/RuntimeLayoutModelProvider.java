package com.ibm.wps.model.factory;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;

/**
 * Provides a runtime layout model for a content page.
 */
public interface RuntimeLayoutModelProvider
{
    /**
     * The content page is the only input; no isolation mode or context is passed.
     */
    public RuntimeLayoutModel getRuntimeLayoutModel(ContentPage aContentPage);
}
