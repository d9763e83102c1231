/*
 * Provides the request and response types of a WebDAV LOCK command on top of the shared
 * WebdavHandler types. RequestImpl keeps the depth, timeouts, lock scope, lock type and owner
 * given to its constructor, and passes the If header, resolver, context and parameters to its base
 * class. ResponseImpl reports a granted lock by writing its token into the Lock-Token response
 * header. Both inner classes log through the outer class's logger at FINER.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavLockCommand;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavLockHandler extends WebdavHandler implements Constants {

    public static class RequestImpl extends WebdavHandler.RequestImpl implements WebdavLockCommand.Request {

        private final int depth;
        private final DefaultWebdavContentHandler.LockScope lockScope;
        private final DefaultWebdavContentHandler.LockType lockType;
        private final Source owner;
        private final long[] timeouts;
        /**
         * Evaluated once per instance. Field initializers run after the base constructor returns
         * and before the constructor body, so both the entering and the exiting log in the
         * constructor use this value.
         */
        private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        public RequestImpl(int aDepth, long[] aTimeouts, DefaultWebdavContentHandler.LockScope aLockScope,
                DefaultWebdavContentHandler.LockType aLockType, Source aOwner,
                final String aIfHeader, final WebdavURIResolver aResolver, final Context ctx,
                final WebdavHandler.RequestImpl.Parameters aParams)
        {
            // The If header, resolver, context and parameters are kept only by the base class;
            // this class stores the lock values.
            super(aIfHeader, aResolver, ctx, aParams);

            if (bIsLogging) {
                // The logged arguments cover the lock values and the If header, but not the
                // resolver, context or parameters.
                LOGGER.entering(LOG_CLASS,
                        "RequestImpl(aDepth, aTimeouts, aLockScope, aLockType, aOwner, aIfHeader, aResolver, ctx, aParams)",
                        new Object[]{aDepth, aTimeouts, aLockScope, aLockType, aOwner, aIfHeader });
            }

            depth = aDepth;
            lockType = aLockType;
            lockScope = aLockScope;
            owner = aOwner;
            // The array is stored by reference, and getTimeouts returns that same array.
            timeouts = aTimeouts;
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS,
                        "RequestImpl(aDepth, aTimeouts, aLockScope, aLockType, aOwner, aIfHeader, aResolver, ctx, aParams)");
            }
        }

        public int getDepth()
        {
            return depth;
        }

        @Override
        public XMLReader getDumpReader(Map aParams)
        {
            // Chains the base class dump reader so that its fields are dumped together with depth,
            // lock scope, lock type and owner; the timeouts are not part of this dump.
            return new DebugParserBase(this, aParams, super.getDumpReader(aParams)) {

                public void dump(final Object aObject) throws SAXException, IOException
                {
                    dumpInt("depth", RequestImpl.this.depth);
                    dumpObject("lockScope", RequestImpl.this.lockScope);
                    dumpObject("lockType", RequestImpl.this.lockType);
                    dumpObject("owner", RequestImpl.this.owner);
                }
            };
        }

        public DefaultWebdavContentHandler.LockScope getLockScope()
        {
            return lockScope;
        }

        public DefaultWebdavContentHandler.LockType getLockType()
        {
            return lockType;
        }

        public Source getOwner()
        {
            return owner;
        }

        public long[] getTimeouts()
        {
            return timeouts;
        }

        public boolean isInfiniteDepth()
        {
            // Any negative depth means infinite; zero and positive values are finite depths.
            return depth < 0;
        }

        /**
         * Scope, type and owner are null when the request body held no lock information: the
         * request refreshes a lock.
         */
        public boolean isEmpty()
        {
            return lockScope == null && lockType == null && owner == null;
        }

    }

    public static class ResponseImpl extends WebdavHandler.ResponseImpl implements WebdavLockCommand.Response {

        /**
         * Headers of the response being built; setLockToken writes to them.
         */
        private final WebdavResponseHeaders headers;

        public ResponseImpl(final URI aResource, final URL aResourceURL, boolean isCollection, final DefaultWebdavContentHandler aHandler,
                final PocURLFactory aServletFactory, final WebdavResponseHeaders aHeaders,
                final WebdavHandler.ResponseImpl.Parameters aParams)
        {
            super(aResource, aResourceURL, isCollection, aHandler, aServletFactory, aParams);
            headers = aHeaders;
        }

        public void setLockToken(final URI aLockToken)
        {
            // aLockToken must be non-null; a null would fail at toString in any case.
            assert aLockToken != null;

            if (LOGGER.isLoggable(LOG_LEVEL)) {
                LOGGER.entering(LOG_CLASS, "setLockToken(lockToken)", new Object[]{aLockToken });
            }

            final StringBuilder theLockToken = new StringBuilder();
            // The token is wrapped in angle brackets, so a token URI urn:a gives the header value
            // <urn:a>.
            theLockToken.append("<").append(aLockToken.toString()).append(">");

            headers.setHeader("Lock-Token", theLockToken.toString());
        }

    }

    protected final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Shared by both inner classes for their log calls.
     */
    private final static String LOG_CLASS = WebdavLockHandler.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

}
