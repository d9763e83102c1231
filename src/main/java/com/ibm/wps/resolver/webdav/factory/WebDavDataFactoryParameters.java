/*
 * Supplies the environment that the WebDAV command implementations read. It provides a POC service
 * home, taken either from the content operations registry dependencies or from a JNDI lookup. It
 * also provides a namespace-aware DocumentBuilderFactory created for each instance, and identity
 * templates that are fetched from the POC home on every call. The XML reader factory is always the
 * shared singleton.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.webdav.WebdavXMLReaderFactoryImpl;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;

public class WebDavDataFactoryParameters implements WebDavDataFactoryImpl.Parameters {
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009"
            + " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The namespace aware {@link DocumentBuilderFactory}.
     */
    private final DocumentBuilderFactory documentBuilderFactory;

    /**
     * The POC service home.
     */
    private final CorPocServiceHome pocHome;

    public WebDavDataFactoryParameters(ContentOperationsRegistryDependencies dependencies) {
        // The service home is fetched by its class from the registry dependencies. No JNDI lookup
        // is involved.
        pocHome = dependencies.getDependency(CorPocServiceHome.class, null);
        documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is switched on right after creation, so documents parsed through
        // getDocumentBuilderFactory keep their element namespaces.
        documentBuilderFactory.setNamespaceAware(true);
    }

    /**
     * 
     * @param ctx
     * @throws NamingException
     */
    public WebDavDataFactoryParameters(Context ctx) throws NamingException {
        // The result of the JNDI lookup is cast to CorPocServiceHome. A NamingException propagates
        // to the constructor's caller.
        pocHome = (CorPocServiceHome) ctx.lookup("portal:service/resolver/CorPocServiceHome");
        documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setNamespaceAware(true);
    }

    @Override
    public CorPocServiceHome getCorPocServiceHome() {
        return pocHome;
    }

    public DocumentBuilderFactory getDocumentBuilderFactory() {
        return documentBuilderFactory;
    }

    @Override
    public PooledTemplates getIdentityTemplates() {
        // This method does not cache the templates; it asks pocHome on every call and so requires
        // pocHome to be non-null.
        return pocHome.getIdentityTemplates();
    }

    @Override
    public WebdavXMLReaderFactory getWebdavXMLReaderFactory() {
        // Every instance returns the same singleton reader factory.
        return WebdavXMLReaderFactoryImpl.SINGLETON;
    }
}
