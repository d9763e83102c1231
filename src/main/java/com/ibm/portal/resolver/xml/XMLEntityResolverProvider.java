package com.ibm.portal.resolver.xml;

import org.xml.sax.EntityResolver;

/**
 * Gives access to the EntityResolver a reader uses for external entities.
 */
public interface XMLEntityResolverProvider {

    /**
     * Get the entity resolver used by this reader.
     */
    EntityResolver getEntityResolver();

    /**
     * Allow an application to set an external EntityResolver to handle entities.
     */
    void setEntityResolver(EntityResolver resolver);
}
