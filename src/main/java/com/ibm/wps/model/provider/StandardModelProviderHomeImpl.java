/*
 * Acts as the single home object for eleven portal model and list kinds, handing out the provider
 * for each kind. One instance is created when the class loads and returned by getInstance. Every
 * provider getter returns whatever StandardModelProviderImpl.getInstance() gives. So one
 * implementation answers all eleven provider interfaces, whichever home interface a caller uses.
 * No state is held besides the static instance.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.model.ClientListHome;
import com.ibm.portal.model.ClientListProvider;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.LanguageListHome;
import com.ibm.portal.model.LanguageListProvider;
import com.ibm.portal.model.MarkupListHome;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.model.SkinListProvider;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.model.VirtualPortalListHome;
import com.ibm.portal.model.VirtualPortalListProvider;
import com.ibm.portal.model.derivation.DerivationModelHome;
import com.ibm.portal.model.derivation.DerivationModelProvider;

/**
 * Implementation of the homes for the standard model providers.
 */
public class StandardModelProviderHomeImpl implements ContentModelHome, LanguageListHome,
        MarkupListHome, NavigationModelHome, NavigationSelectionModelHome, SkinListHome,
        ThemeListHome, ContentMetaDataModelHome, VirtualPortalListHome, ClientListHome,
        DerivationModelHome {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Systems, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems Inc. "
            + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Systems Inc.";

    /**
     * Built eagerly at class load, so getInstance never returns null and needs no lazy check.
     */
    private final static StandardModelProviderHomeImpl INSTANCE = new StandardModelProviderHomeImpl();

    public static StandardModelProviderHomeImpl getInstance() {
        // Every caller receives this same home object, so references to it can be shared freely.
        return INSTANCE;
    }

    /**
     * @see com.ibm.portal.model.ContentModelHome#getContentModelProvider()
     */
    @Override
    public ContentModelProvider getContentModelProvider() {
        // The value must be assignable to ContentModelProvider. Every getter returns the same
        // factory call, so the type StandardModelProviderImpl.getInstance() returns has to
        // implement all eleven provider interfaces for this class to compile.
        return StandardModelProviderImpl.getInstance();
    }

    /**
     * @see com.ibm.portal.model.LanguageListHome#getLanguageListProvider()
     */
    @Override
    public LanguageListProvider getLanguageListProvider() {
        return StandardModelProviderImpl.getInstance();
    }

    /**
     * @see com.ibm.portal.model.MarkupListHome#getMarkupListProvider()
     */
    @Override
    public MarkupListProvider getMarkupListProvider() {
        return StandardModelProviderImpl.getInstance();
    }

    /**
     * @see com.ibm.portal.model.NavigationModelHome#getNavigationModelProvider()
     */
    @Override
    public NavigationModelProvider getNavigationModelProvider() {
        return StandardModelProviderImpl.getInstance();
    }

    /**
     * @see com.ibm.portal.model.NavigationSelectionModelHome#getNavigationSelectionModelProvider()
     */
    @Override
    public NavigationSelectionModelProvider getNavigationSelectionModelProvider() {
        // Navigation selection is served by the same implementation as navigation itself, so both
        // providers come from one source.
        return StandardModelProviderImpl.getInstance();
    }

    /**
     * @see com.ibm.portal.model.SkinListHome#getSkinListProvider()
     */
    @Override
    public SkinListProvider getSkinListProvider() {
        return StandardModelProviderImpl.getInstance();
    }

    /**
     * @see com.ibm.portal.model.ThemeListHome#getThemeListProvider()
     */
    @Override
    public ThemeListProvider getThemeListProvider() {
        return StandardModelProviderImpl.getInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.model.ContentMetaDataModelHome#getContentMetaDataModelProvider()
     */
    @Override
    public ContentMetaDataModelProvider getContentMetaDataModelProvider() {
        return StandardModelProviderImpl.getInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.model.derivation.DerivationModelHome#getDerivationModelProvider()
     */
    @Override
    public DerivationModelProvider getDerivationModelProvider() {
        // The derivation provider comes from the same implementation as the content and navigation
        // providers, not from a separate derivation class.
        return StandardModelProviderImpl.getInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.model.VirtualPortalListHome#getVirtualPortalListProvider()
     */
    @Override
    public VirtualPortalListProvider getVirtualPortalListProvider() {
        // The virtual portal list provider is likewise that shared implementation, exposed through
        // its list-provider interface.
        return StandardModelProviderImpl.getInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.model.ClientListHome#getClientListProvider()
     */
    @Override
    public ClientListProvider getClientListProvider() {
        // The client list provider is the last of the eleven getters, all backed by the same
        // factory call.
        return StandardModelProviderImpl.getInstance();
    }
}
