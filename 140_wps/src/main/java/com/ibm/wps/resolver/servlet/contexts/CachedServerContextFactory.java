/*
 * Supplies a no-argument subclass of the state-accessor caching factory. Its constructor passes a
 * freshly built ServerContextOnRequestFactory to the superclass as the factory to wrap, so callers
 * can create the cached variant without building the inner factory themselves.
 */
package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.state.accessors.url.ServerContextOnRequestFactory;

/**
 * Content handler variant of
 * {@link com.ibm.wps.state.accessors.url.CachedServerContextFactory
 * CachedServerContextFactory} that wraps a
 * {@link ServerContextOnRequestFactory ServerContextOnRequestFactory}.
 */
public class CachedServerContextFactory extends com.ibm.wps.state.accessors.url.CachedServerContextFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
        
    public CachedServerContextFactory() {
        super(new ServerContextOnRequestFactory());
    }
}
