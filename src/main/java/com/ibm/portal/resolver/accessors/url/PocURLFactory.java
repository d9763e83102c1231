package com.ibm.portal.resolver.accessors.url;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.state.Constants.Clone;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Creates {@link PocURL}s. A <code>null</code> or <code>TRUE</code> binding flag asks for a URL
 * that is resolved when it is written (late binding), <code>FALSE</code> for one that is resolved
 * when it is created.
 */
public interface PocURLFactory {

    Boolean LATE_BINDING = Boolean.TRUE;

    ServerContext getServerContext(Boolean bMustBeProtected);

    PocURL newURL(Boolean lateBinding) throws IOException;

    PocURL newURL(Clone type, Boolean lateBinding) throws StateException;

    PocURL newURL(DataSource dataSource) throws IOException, URISyntaxException;

    PocURL newURL(StateHolder state, Clone type, Boolean lateBinding) throws StateException;

    PocURL newURL(StateHolder state, URLContext allowedContext, Clone type, Boolean lateBinding)
            throws StateException;

    PocURL newURL(URLContext allowedContext, Boolean lateBinding) throws IOException;

    PocURL newURL(URLContext allowedContext, Clone type, Boolean lateBinding) throws StateException;
}
