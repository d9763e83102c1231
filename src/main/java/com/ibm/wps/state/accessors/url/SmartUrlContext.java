package com.ibm.wps.state.accessors.url;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.UrlContextFactory;

import java.io.IOException;
import java.io.Writer;

/**
 * Picks between the relative and server-relative factories at writePrefix time: the server factory
 * is used when the requested secure or protected setting differs from this context's.
 */
public class SmartUrlContext 
        implements UrlContext, Disposable {

    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(SmartUrlContext.class);

    protected boolean bIsSecure;
    protected boolean bIsProtected;
    protected ServerContext svrCtx;
    protected final UrlContextFactory relativeFactory;
    protected final UrlContextFactory serverFactory;
    protected UrlContext selectedContext;
    protected final ObjectPool pool;
    
    
    public SmartUrlContext(final UrlContextFactory relativeFactory, final UrlContextFactory serverFactory, 
        final ObjectPool pool) { 
        super();
        this.relativeFactory = relativeFactory;
        this.serverFactory = serverFactory;
        this.pool = pool;
    }


    /**
     * Does the requested protected setting differ from the protected setting of this context?
     * 
     * @param testIsProtected - requested protected setting, or null if none was given.
     * @return true if a protected setting was given and it differs from this context's setting.
     */
    protected boolean isProtectedDiff(final Boolean testIsProtected) {
         return testIsProtected != null && 
            testIsProtected.booleanValue() != bIsProtected;
    }
    
    
    /**
     * Same rule as isProtectedDiff: null means no request, and only an explicit differing value
     * counts.
     */
    protected boolean isSecureDiff(final Boolean testIsSecure) {
        return testIsSecure != null &&
           testIsSecure.booleanValue() != bIsSecure;
    }

    /**
     * Initializer used by the builder object or object recycler.
     * 
     * @param isSecure - Flag indicating if this is a secure URL.
     * @param isProtected - Flag indicating if this is a rule-based protected URL.
     * @param si - URL context encoding source helper.
     */
    public void reset(final boolean isSecure, final boolean isProtected, final ServerContext si) {
        // Called for each reuse from the pool; selectedContext is not cleared here but replaced on
        // the next writePrefix.
        this.bIsProtected = isProtected;
        this.bIsSecure = isSecure;
        this.svrCtx = si;
    }


    // @see UrlContext#writePrefix(java.io.Writer, java.lang.Boolean, java.lang.Boolean)
    @Override
    public UrlContextConstant writePrefix(final Writer out, final Boolean secureParameter, 
            final Boolean protectedParameter) throws IOException {
        // A non-secure context asked for secure TRUE uses serverFactory, while null or FALSE with
        // a matching protected setting uses relativeFactory. Either way the chosen context gets
        // this context's own flags, and the requested ones go to its writePrefix.
        final UrlContextFactory fact = 
            isSecureDiff(secureParameter) || isProtectedDiff(protectedParameter)
                ? serverFactory : relativeFactory;
        this.selectedContext = fact.newUrlContext(this.bIsSecure, this.bIsProtected, this.svrCtx);
        return this.selectedContext.writePrefix(out, secureParameter, protectedParameter);
    }

    
    // @see UrlContext#writeSuffix(java.io.Writer, QueryParameters, java.lang.String)
    @Override
    public Writer writeSuffix(final Writer out, final QueryParameters queryParameters, 
            final String fragment) throws IOException {
        // Delegates to the context chosen by the last writePrefix, so writePrefix must run first.
        return this.selectedContext.writeSuffix(out, queryParameters, fragment);
    }


    // @see UrlContext#getProtected()
    @Override
    public boolean getProtected() {
        return this.bIsProtected;
    }

    // @see UrlContext#getSecure()
    @Override
    public boolean getSecure() {
        return this.bIsSecure;
    }


    // @see com.ibm.portal.Disposable#dispose()
    @Override
    public void dispose() {
        // The pool put comes last so the object is fully cleared before another user can take it;
        // a null pool means this instance is not recycled.
        if (this.selectedContext != null) this.selectedContext.dispose();
        this.selectedContext = null;
        this.svrCtx = null;
        if (this.pool !=  null) this.pool.put(this);  // return this object to the recycler
    }

}
