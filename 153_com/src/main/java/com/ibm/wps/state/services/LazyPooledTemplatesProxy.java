package com.ibm.wps.state.services;

import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.DisposableTransformerHandler;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;

import java.util.Properties;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.URIResolver;

import org.xml.sax.EntityResolver;

/**
 * Transformer work is delegated to the identity templates of the PortalPocServiceHome, while the
 * entity and URI resolvers come from a lazily resolved XMLFactory.
 */
public class LazyPooledTemplatesProxy implements PooledTemplates {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, "
        + "5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The identity templates are requested from the home on every call and never cached, so each
     * call uses whatever the home returns at that moment.
     */
    private final PortalPocServiceHome portalPocServiceHome;
    /**
     * A lazily resolved XMLFactory proxy which supplies the entity resolver and
     * the URI resolver.
     */
    private final XMLFactory xmlFactory =
            (XMLFactory) LazyServiceProxy.createServiceProxy(XMLFactory.class,
                                                             "com.ibm.portal.resolver.xml.XMLFactory",
                                                             "com.ibm.wps.resolver.XMLFactory",
                                                             "class");

    /**
     * Public constructor to create an instance of this object.
     *
     * The given <code>PortalPocServiceHome</code> provides the identity templates
     * to which the template calls are delegated.
     */
    public LazyPooledTemplatesProxy(final PortalPocServiceHome portalPocServiceHome) {
        super();
        // The home is not checked here; a null home first fails with a NullPointerException on the
        // first template call.
        this.portalPocServiceHome = portalPocServiceHome;
    }

    /**
     * @see com.ibm.portal.resolver.xml.PooledTemplates#compact()
     */
    public int compact() {
        // Compaction acts on the identity templates as returned by the home, not on this proxy.
        return portalPocServiceHome.getIdentityTemplates().compact();
    }

    /**
     * Returns the <code>EntityResolver</code> instance of the XML factory.
     * 
     * @return              an entity resolver instance.
     */
    public EntityResolver getEntityResolver() {
        // The entity resolver comes from the XMLFactory, not from the identity templates.
        return xmlFactory.getEntityResolver();
    }

    /**
     * @see com.ibm.portal.resolver.xml.PooledTemplates#getOutputProperties()
     */
    public Properties getOutputProperties() {
        return portalPocServiceHome.getIdentityTemplates().getOutputProperties();
    }

    /**
     * Returns the <code>URIResolver</code> instance of the XML factory.
     *
     * @return              an URI resolver instance.
     */
    public URIResolver getURIResolver() {
        // The URI resolver also comes from the XMLFactory, so both resolvers come from one source.
        return xmlFactory.getURIResolver();
    }

    /**
     * @see com.ibm.portal.resolver.xml.PooledTemplates#newDisposableTransformer()
     */
    public DisposableTransformer newDisposableTransformer()
            throws TransformerConfigurationException {
        // Like newTransformer(), this returns a DisposableTransformer taken directly from the
        // identity templates.
        return portalPocServiceHome.getIdentityTemplates().newDisposableTransformer();
    }

    /**
     * @see com.ibm.portal.resolver.xml.PooledTemplates#newTransformer()
     */
    public DisposableTransformer newTransformer()
            throws TransformerConfigurationException {
        return portalPocServiceHome.getIdentityTemplates().newTransformer();
    }

    /**
     * @see com.ibm.portal.resolver.xml.PooledTemplates#newTransformerHandler()
     */
    public DisposableTransformerHandler newTransformerHandler()
            throws TransformerConfigurationException {
        return portalPocServiceHome.getIdentityTemplates().newTransformerHandler();
    }

}
