/*
 * Gives out one ContentMetaDataModelProvider per home instance. The constructor builds a
 * ContentMetaDataModelProviderImpl once, and the getter returns that same object on every call.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.ContentMetaDataModelHome;
import com.ibm.portal.cor.service.ContentMetaDataModelProvider;

/**
 * Implementation of the {@link ContentMetaDataModelHome} interface.
 */
public class ContentMetaDataModelHomeImpl implements ContentMetaDataModelHome
{

    /** Prologue. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /** The portal delegate itself. */
    private final ContentMetaDataModelProvider cmdmProvider;

    /** Initialize <code>ContentMetaDataModelHomeImpl</code> instance. */
    public ContentMetaDataModelHomeImpl()
    {
        // The provider is created eagerly and held in a final field, so all callers of this home
        // share one provider.
        this.cmdmProvider = new ContentMetaDataModelProviderImpl();
    }

    /** {@inheritDoc} */
    public ContentMetaDataModelProvider getContentMetaDataModelProvider()
    {
        return this.cmdmProvider;
    }

}
