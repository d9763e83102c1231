/*
 * Turns the early-binding data source into one with public, shareable cache defaults: public
 * scope, not private, no Vary headers, and created and last-modified times at millisecond zero.
 * The constructor, clear and dispose each let the parent run first, and the parent's own reset
 * restores private defaults. Each then reapplies these values, so the public ones win.
 */
package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.data.CacheControlDataSource;

import java.util.Date;

public class AbstractStaticDataSource extends EarlyBindingDataSource {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Date EARLIEST_DATE = new Date( 0L );

    /**
     * Creates a new AbstractStaticDataSource.
     */
    protected AbstractStaticDataSource() {
        super();
        // Runs after the parent constructor has already set the private defaults, and overrides
        // them.
        this.internalReset();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#clear()
     */
    @Override
    public void clear() {
        super.clear();
        this.internalReset();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();
        this.internalReset();
    }

    private final void internalReset() {
        this.setCacheScope( CacheControlDataSource.CACHE_SCOPE.PUBLIC );
        this.setPrivate( Boolean.FALSE );
        this.setVaryHeaders( NO_VARY_HEADERS );
        this.setLastMod( EARLIEST_DATE );
        this.setCreated( EARLIEST_DATE );
    }

}
