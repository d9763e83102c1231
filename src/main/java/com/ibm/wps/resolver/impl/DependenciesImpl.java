/*
 * Collects the four services required by ResourceDataSourceFactoryImpl.Dependencies from a
 * ContentOperationsRegistryDependencies once, at construction, and returns them unchanged from the
 * getters. The content and portlet model providers are taken from home objects looked up in the
 * registry, while Identification and PumaHome are looked up directly. Every lookup passes null as
 * its second argument. All fields are final, so later changes in the registry are not seen by an
 * existing instance.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.portal.cor.service.ContentModelHome;
import com.ibm.portal.cor.service.ContentModelProvider;
import com.ibm.portal.cor.service.PortletModelHome;
import com.ibm.portal.cor.service.PortletModelProvider;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.um.PumaHome;

/**
 * Holds the dependencies looked up from the content operations registry
 * dependencies passed on construction.
 *
 */
public class DependenciesImpl implements ResourceDataSourceFactoryImpl.Dependencies {
    
    /** Copyright. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The dependency <code>ContentModelProvider</code> injected via constructor. */
    private final ContentModelProvider contentModelProvider;

    /** The dependency <code>Identification</code> injected via constructor. */
    private final Identification identification;
    
    /** The dependency <code>PortletModelProvider</code> injected via constructor. */
    private final PortletModelProvider portletModelProvider;

    /** The dependency <code>PumaHome</code> injected via constructor. */
    private final PumaHome pumaHome;

    /**
     * Constructor.
     * 
     * @param aDependencies the dependencies holder.
     */
    public DependenciesImpl(final ContentOperationsRegistryDependencies aDependencies) {
        // If this lookup yields null, the next line throws NullPointerException and no instance is
        // created; the same holds for the portlet model home below.
        final ContentModelHome contentModelHome = aDependencies.getDependency(
            ContentModelHome.class, null); 
        this.contentModelProvider = contentModelHome.getContentModelProvider();
        // Stored exactly as returned, without dereferencing, so a null here only shows up when a
        // caller uses the getter's result.
        this.identification = aDependencies.getDependency(
            Identification.class, null); 
        final PortletModelHome portletModelHome = aDependencies.getDependency(
            PortletModelHome.class, null); 
        this.portletModelProvider = portletModelHome.getPortletModelProvider();
        this.pumaHome = aDependencies.getDependency(PumaHome.class, null);
    }
    
    /**
     * {@inheritDoc}
     */
    public ContentModelProvider getContentModelProvider() {
        // Returns the same provider on every call, fixed when the constructor ran.
        return contentModelProvider;
    }

    /**
     * {@inheritDoc}
     */
    public Identification getIdentification() {
        return identification;
    }

    /**
     * {@inheritDoc}
     */
    public PortletModelProvider getPortletModelProvider() {
        return portletModelProvider;
    }

    /**
     * {@inheritDoc}
     */
    public PumaHome getPumaHome() {
        return pumaHome;
    }
}
