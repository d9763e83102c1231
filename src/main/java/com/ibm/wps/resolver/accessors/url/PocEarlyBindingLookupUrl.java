/*
 * Writes a URL by fetching a source through the lookup service and running it through a link
 * processor, then emits URLs through an encoding dispatcher. reset stores the per-request values
 * and picks a portlet, servlet or no-op encoder from the type of the request context. After that,
 * writeURL and write can be called. writeURL builds the lookup parameters, runs the link processor
 * over the lookup's source, and passes this object to the processor as its UrlWriter. dispose
 * clears the per-request state, which is what allows reset to be called again, because reset
 * asserts that no context is still held.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.resolver.accessors.url.lookup.LinkProcessor;
import com.ibm.wps.resolver.accessors.url.lookup.UrlWriter;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.url.EncodeUrlDispatcher;
import com.ibm.wps.state.streams.url.EncodeUrlWriterHttpServletResponse;
import com.ibm.wps.state.streams.url.EncodeUrlWriterNoop;
import com.ibm.wps.state.streams.url.EncodeUrlWriterPortletResponse;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PocEarlyBindingLookupUrl extends PocURLBase implements UrlWriter, DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String LOG_CLASS = PocEarlyBindingLookupUrl.class.getName();
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
    private static final Level LOG_LEVEL = Level.FINER;
    private final LookupService lookupSvc;
    /**
     * Reused parameter map for the lookup. It is cleared at the start of each writeURL and in
     * dispose, so no entries carry over between calls.
     */
    private final Map<String, String[]> params = Collections.newHashMap();
    private final EncodeUrlWriterHttpServletResponse servletWriter = new EncodeUrlWriterHttpServletResponse();
    private final EncodeUrlWriterPortletResponse portletWriter = new EncodeUrlWriterPortletResponse();
    private final EncodeUrlWriterNoop noopWriter = new EncodeUrlWriterNoop();
    /**
     * Single dispatcher whose target changes on every write call. Its encoder is fixed by
     * initEncodeURLWriter during reset.
     */
    private final EncodeUrlDispatcher dispatcher = new EncodeUrlDispatcher();
    /**
     * bIsLogging is refreshed only in the constructor and in reset, while the other methods query
     * the logger themselves. isProtected and isSecure hold the defaults given to reset and are
     * used when the URL's own flags are null.
     */
    private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL ), isProtected, isSecure;
    /**
     * Set by writeURL and read by write, so write uses the escaping flag of the most recent
     * writeURL call.
     */
    private boolean bEscapeXML;
    private com.ibm.content.operations.registry.api.Context corCtx;
    private URLContext allowedCtx;
    private URL baseURL;
    /**
     * Taken from the pool once in the constructor and held for the life of this object. It is
     * reset and disposed around each transform in writeURL.
     */
    private final LinkProcessor linkProcessor;

    public PocEarlyBindingLookupUrl( ObjectPool<LinkProcessor> aLinkPool, Context ctx )
    {
        bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
        if( bIsLogging )
            LOGGER.entering( LOG_CLASS, "PocEarlyBindingLookupUrl(aLinkPool, ctx)" );
        lookupSvc = ctx.getLookupService();
        try
        {
            this.linkProcessor = aLinkPool.get();
        } catch (ObjectInstantiationException e)
        {
            // Wraps the checked pool failure so the constructor fails with an unchecked exception.
            throw new IllegalStateException( e );
        }
        if( bIsLogging )
            LOGGER.exiting( LOG_CLASS, "PocEarlyBindingLookupUrl(aLinkPool, ctx)" );
    }


    public static interface Context extends LinkProcessor.Parameters
    {
        LookupService getLookupService();
    }

    public void dispose()
    {
        // dispose expects a preceding reset, because corCtx is only set there.
        assert corCtx != null;
        if( bIsLogging )
        {
            LOGGER.entering( LOG_CLASS, "dispose()" );
            DisposableLogger.logDispose();
        }
        corCtx = null;
        baseURL = null;
        allowedCtx = null;
        servletWriter.dispose();
        portletWriter.dispose();
        noopWriter.dispose();
        dispatcher.dispose();
        params.clear();
        super.dispose();
        if( bIsLogging )
            LOGGER.exiting( LOG_CLASS, "dispose()" );
    }

    /**
     * Returns the given value unless it is null. For example, null with a default of true yields
     * true, and Boolean.FALSE yields false whatever the default.
     */
    protected boolean getBoolean( Boolean value, boolean defaultValue )
    {
        return value !=  null ? value : defaultValue;
    }

    public XMLReader getDumpReader( Map settings )
    {
        // Extends the parent class's dump with this class's base URL and request context.
        return new DebugParserBase( this, settings, super.getDumpReader( settings ) )
        {
            public void dump( Object target ) throws SAXException, IOException
            {
                dumpObject( "baseURL", PocEarlyBindingLookupUrl.this.baseURL );
                dumpObject( "corCtx", PocEarlyBindingLookupUrl.this.corCtx );
            }
        };
    }

    private final void initEncodeURLWriter( com.ibm.content.operations.registry.api.Context aCtx )
    {
        assert aCtx != null;
        boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
        if( bLogging )
            LOGGER.entering( LOG_CLASS, "initEncodeURLWriter(ctx)", new Object[] { aCtx.getClass() } );
        // PortletContext is tested before ServletContext, so a context that is both gets the
        // portlet encoder. Any other context gets the no-op encoder.
        if( aCtx instanceof PortletContext )
        {
            portletWriter.reset( ( ( PortletContext )aCtx ).getResponse() );
            dispatcher.reset( portletWriter );
        }
        else if( aCtx instanceof ServletContext )
        {
            servletWriter.reset( ( ( ServletContext )aCtx ).getResponse() );
            dispatcher.reset( servletWriter );
        }
        else
            dispatcher.reset( noopWriter );

        if( bLogging )
            LOGGER.exiting( LOG_CLASS, "initEncodeURLWriter(ctx)" );
    }

    /**
     * The bEscapeXML parameter shadows the field. URLUtils writes aValue using the base URL and
     * URL context stored by reset.
     */
    private final Writer internalWriteURL( Writer aOut, URL aValue, boolean bEscapeXML ) throws IOException
    {
        boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
        if( bLogging )
            LOGGER.entering( LOG_CLASS, "internalWriteURL(out, url)", new Object[] { baseURL, aValue, bEscapeXML } );
        URLUtils.writeURL( aOut, allowedCtx, baseURL, aValue, bEscapeXML );
        if( bLogging )
            LOGGER.exiting( LOG_CLASS, "internalWriteURL(out, url)" );
        return aOut;
    }

    public void reset( boolean aIsSecure, boolean aIsProtected, URL aBaseURL, URLContext aUrlCtx, String aDigest, com.ibm.content.operations.registry.api.Context aCtx )
    {
        assert aCtx != null;
        // Requires a fresh or disposed instance, because corCtx is cleared only in dispose.
        assert corCtx == null;
        bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
        if( bIsLogging )
            LOGGER.entering( LOG_CLASS, "reset(bIsSecure, bIsProtected, aBaseURL, aUrlCtx, aDigest, aCtx)", new Object[] { aIsSecure, aIsProtected, aBaseURL, aUrlCtx, aDigest, aCtx.getClass() } );
        super.reset( aDigest );
        isProtected = aIsProtected;
        isSecure = aIsSecure;
        baseURL = aBaseURL;
        corCtx = aCtx;
        allowedCtx = aUrlCtx;
        // The encoder is chosen from the same context that was just stored in corCtx.
        initEncodeURLWriter( aCtx );
        if( bIsLogging )
            LOGGER.exiting( LOG_CLASS, "reset(bIsSecure, bIsProtected, aBaseURL, aUrlCtx, aDigest, aCtx)" );
    }

    /**
     * Writes the encoded form of aValue to aOut. Both branches produce the same output; the
     * logging branch only buffers it on the way.
     */
    public Writer write( Writer aOut, URL aValue ) throws IOException
    {
        assert aOut != null;
        assert corCtx != null;
        boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
        if( bLogging )
            LOGGER.entering( LOG_CLASS, "createURL(out)" );
        if( bLogging )
        {
            // buffer the plain and the encoded URL so that both can be logged
            CharWriter baseURL = new CharWriter();
            // This local buffer shadows the baseURL field, which internalWriteURL still reads.
            internalWriteURL( baseURL, aValue, bEscapeXML );
            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "createURL(out)", "URL: [{0}]", baseURL );
            CharWriter urlTarget = new CharWriter();
            // The dispatcher is pointed at a second buffer so the encoded text can be logged
            // before it is copied to aOut.
            dispatcher.reset( urlTarget );
            baseURL.write( dispatcher );
            // close is called before the buffer is logged or copied, so the encoded output is
            // complete.
            dispatcher.close();
            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "createURL(out)", "Encoded URL: [{0}]", urlTarget );
            urlTarget.write( aOut );
        }
        else
        {
            // Without logging, the URL streams through the encoder straight into aOut.
            dispatcher.reset( aOut );
            internalWriteURL( dispatcher, aValue, bEscapeXML );
            dispatcher.close();
        }
        if( bLogging )
            LOGGER.exiting( LOG_CLASS, "createURL(out)" );
        return aOut;
    }


    protected Writer writeURL( Writer writer, boolean bEscapeXML ) throws IOException
    {
        assert corCtx != null;
        boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
        if( bLogging )
            LOGGER.entering( LOG_CLASS, "writeURL(out, bEscapeXML)" );
        this.bEscapeXML = bEscapeXML;
        try
        {
            // The URL's own protected and secure flags win when they are non-null; otherwise the
            // values from reset are used.
            boolean isProtected = getBoolean( this.isProtected(), this.isProtected );
            boolean isSecure = getBoolean( this.isSecure(), this.isSecure );
            this.params.clear();
            // The digest is put in first, so a "digest" entry from getParameters replaces it.
            Parameters.setParameter( "digest", this.getDigest(), this.params );
            this.params.putAll( this.getParameters() );
            if( bLogging )
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "writeURL(out, bEscapeXML)", "Performing a lookup for uri [{0}] with parameters [{1}].", new Object[] {this.getURI(), MapHelper.toString( this.params )} );
            // When no lookup is found, nothing is written and the writer is returned unchanged.
            Lookup lookup = this.lookupSvc.newLookup( this.getURI(), this.getMode(), this.params, isProtected, isSecure, this.corCtx );
            if( lookup != null )
            {
                if( bLogging )
                    LOGGER.logp( LOG_LEVEL, LOG_CLASS, "writeURL(out, bEscapeXML)", "Found lookup [{0}].", Helper.getClass( lookup ) );
                LinkProcessor linkProcessor = this.linkProcessor;
                // The processor receives the base URL, the output writer and this object. Its
                // state is cleared again in the finally block.
                linkProcessor.reset( this.baseURL, writer, this );
                try
                {
                    linkProcessor.transform( lookup.getSource() );
                } finally
                {
                    // Both the processor and the lookup are disposed even when transform throws.
                    linkProcessor.dispose();
                    lookup.dispose();
                }

            }
            else if( bLogging )
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "writeURL(out, bEscapeXML)", "Unable to serialize the URL [{0}] because the [{1}] could not be found.", new Object[] { this, Lookup.class.getName() } );
            if( bLogging )
                LOGGER.exiting( LOG_CLASS, "writeURL(out, bEscapeXML)" );
            return writer;
        } catch( IOException e )
        {
            throw e;
        } catch( RuntimeException e )
        {
            throw e;
        } catch( Exception e )
        {
            throw new LocalizedIOException( e );
        }
    }
}
