/*
 * Wraps another resolver and sends the names given to reset to the portal scope
 * "ibm.portal.scope", leaving every other name to the delegate. reset must run before getScope or
 * getScopes, because both read names, which starts out null. getScopes caches the delegate's
 * scopes, with the portal scope added when names is non-empty, and reset clears that cache. unFct
 * lets the proxy serve as a name-to-scope function, and getDumpReader exposes names and delegate
 * for debug dumps.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PortalPublicRenderParameterResolverProxy
    implements PublicRenderParameterResolver, Functional.UnaryOperator<QName,String>, DebugParser, Constants
{
    protected static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
      "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Example Corp.";

    private final static String LOG_CLASS = PortalPublicRenderParameterResolverProxy.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Logging flag used by getScope and getScopes; it is re-read only in reset, so a level change
     * takes effect for those methods at the next reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private final PublicRenderParameterResolver delegate;
    /**
     * Portal-specific names, kept by reference from reset, so later changes to the caller's set
     * affect isPortalSpecific but not an already cached scopes value.
     */
    private Set<QName> names;
    /**
     * Cached result of getScopes; null means it must be recomputed.
     */
    private Set<String> scopes;

    public PortalPublicRenderParameterResolverProxy(final PublicRenderParameterResolver delegate)
    {
        super();

        // Only checked when assertions are enabled; otherwise a null delegate fails later, at the
        // first delegated call.
        assert(null != delegate);
        this.delegate = delegate;
    }

    public XMLReader getDumpReader(final Map state)
    {
        return new DebugParserBase(this, state) {
            @Override
            public void dump(final Object object) throws SAXException, IOException
            {
                dumpObject("name", PortalPublicRenderParameterResolverProxy.this.names);
                dumpObject("delegate", PortalPublicRenderParameterResolverProxy.this.delegate);
            }
        };
    }

    public String getScope(final QName name)
    {
        assert(null != name);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "getScope", name);

        final String result;

        // For example, if reset received a set holding {ns}foo, then getScope({ns}foo) returns
        // "ibm.portal.scope" and any other name goes to the delegate.
        if (isPortalSpecific(name)) {
            result = "ibm.portal.scope";
        } else {
            result = delegate.getScope(name);
        }

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "getScope", result);
        return result;
    }

    /**
     * Returns the scopes of the delegate, extended by the portal scope when
     * portal specific names are set.
     */
    public Set<String> getScopes()
    {
        if (null == scopes)
        {
            final Set<String> baseScopes = delegate.getScopes();
            // A non-empty names set needs the extra scope, so the delegate's scopes are copied
            // into a new hash set first, leaving the delegate's set unchanged. For example,
            // {"global"} becomes {"global", "ibm.portal.scope"}. With no portal names, the
            // delegate's set is returned as is.
            if (!names.isEmpty()) {
                scopes = Collections.newHashSet(baseScopes);

                scopes.add("ibm.portal.scope");
            } else {
                scopes = baseScopes;
            }

            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getScopes()", "Scopes [{0}].", scopes);
        }

        return scopes;
    }

    private final boolean isPortalSpecific(final QName p)
    {
        final boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLoggable) LOGGER.entering(LOG_CLASS, "isPortalSpecific", p);

        final boolean result = names.contains(p);

        if (bIsLoggable) LOGGER.exiting(LOG_CLASS, "isPortalSpecific", result);
        return result;
    }

    public void reset(final Set<QName> qnames)
    {
        assert(null != qnames);
        // Refreshes the cached logging flag so getScope and getScopes follow the current logger
        // level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(qnames)", qnames);

        this.names = qnames;
        // Drops the cached scopes so the next getScopes reflects whether the new names set is
        // empty.
        this.scopes = null;

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(qnames)");
    }

    @Override
    public String toString()
    {
        return Helper.toDebugString(this);
    }

    @Override
    public String unFct(final QName operand)
        throws StlException
    {
        // Same result as getScope, so this proxy can be used wherever a QName-to-String unary
        // operator is expected.
        return getScope(operand);
    }
}
