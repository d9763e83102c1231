/*
 * Holds a single ContentModelProviderImpl created in the constructor and returns that same
 * instance from every getContentModelProvider call.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.ContentModelHome;
import com.ibm.portal.cor.service.ContentModelProvider;

public class ContentModelHomeImpl implements ContentModelHome {

    private final ContentModelProvider contentModelProvider;

    public ContentModelHomeImpl() {
        contentModelProvider = new ContentModelProviderImpl();
    }

    public ContentModelProvider getContentModelProvider() {
        return contentModelProvider;
    }
}
