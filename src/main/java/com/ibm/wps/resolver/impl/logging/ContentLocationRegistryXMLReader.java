package com.ibm.wps.resolver.impl.logging;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.spi.ContentLocation;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.cor.ContentLocationRegistry;
import com.ibm.portal.resolver.cor.ServiceHandler;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * {@link ContentLocationRegistryXMLReader} renders the service handlers of a
 * content location registry as an ATOM feed.
 */
public class ContentLocationRegistryXMLReader extends XMLFilterImpl implements Comparator<ServiceHandler>,
                com.ibm.portal.resolver.xml.Constants, com.ibm.portal.resolver.Constants,
                com.ibm.portal.resolver.atom.Constants, Constants
{
    /**
     * Dependencies for {@link ContentLocationRegistryXMLReader}.
     */
    
    public interface Dependencies extends ServiceHandlerXMLReader.Dependencies
    {
        /**
         * Returns the {@link AtomXMLReaderFactory} object.
         * 
         * @return {@link AtomXMLReaderFactory} object.
         */

        AtomXMLReaderFactory getAtomXMLReaderFactory();

        /**
         * Returns the {@link PooledTemplates} for the
         * {@link ServiceHandler} stylesheets.
         * 
         * @return The {@link PooledTemplates} for the {@link ServiceHandler}
         * stylesheets. Must not return <code>null</code>.
         */

        PooledTemplates getServiceHandlerTemplates();
    }

    /**
     * The SAX attribute type CDATA
     */
    private static final String ATTR_TYPE_CDATA = "CDATA";
    
    /**
     * File version and copyright information
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Works 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

    /**
     * The location contribution attribute name title
     */
    private static final String KEY_TITLE = "title";

    /**
     * {@link InputSource} for {@link ContentLocationRegistryXMLReader}
     * instances.
     */
    private static final class ContentLocationInputSource extends InputSource
    {
        /**
         * Arguments of one feed rendering. parse(InputSource) reads these fields directly, so only
         * inputs built by getInputSource can be rendered.
         */
        private final ContentLocationRegistry contentLocationRegistry;
        private final Context ctx;
        private final ServiceHandler[] handlers;
        private final PocService pocService;

        /**
         * Creates a new {@link ContentLocationInputSource} object.
         * 
         * @param handlers An array of service handlers.
         * @param pocService A reference to the POC state provider service.
         * @param clr A reference to a content location registry.
         * @param ctx A reference to the request context.
         */

        public ContentLocationInputSource(final ServiceHandler[] handlers, final PocService pocService,
            final ContentLocationRegistry clr, final Context ctx)
        {
            super();
            assert handlers != null;
            assert pocService != null;
            assert clr != null;
            assert ctx != null;
            this.ctx = ctx;
            this.handlers = handlers;
            this.pocService = pocService;
            this.contentLocationRegistry = clr;
        }
    }
    
    /**
     * The class name
     */
    private static final String LOG_CLASS = ContentLocationRegistryXMLReader.class.getName();
    
    /**
     * The logger level
     */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /**
     * The logger
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Compares the specified arguments in descending order; <code>null</code>
     * sorts first.
     * 
     * @param lhs A reference to an object. May be <code>null</code>.
     * @param rhs A reference to an object. May be <code>null</code>.
     * @return <code>0</code> if both references refer to the same object,
     * <code>-1</code> if <code>lhs</code> is <code>null</code>,
     * <code>+1</code> if <code>rhs</code> is <code>null</code>, otherwise the
     * result of comparing <code>rhs</code> to <code>lhs</code>.
     */

    private static final <T extends Comparable<T>> int compare(final T lhs, final T rhs)
    {
        // Descending order with null first. For 5 and 3, rhs.compareTo(lhs) is 3.compareTo(5) < 0,
        // so 5 sorts before 3. A null lhs gives -1.
        int result;
        if (lhs == rhs)
        {
            result = 0;
        }
        else
        {
            if (lhs != null)
            {
                if (rhs != null)
                {
                    result = rhs.compareTo(lhs);
                }
                else
                {
                    result = 1;
                }
            }
            else
            {
                result = -1;
            }
        }
        return (result);
    }

    /**
     * Returns a {@link InputSource} for
     * {@link ContentLocationRegistryXMLReader} instances.
     * 
     * @param handlers An array of service handlers.
     * @param clr A reference to a content location registry.
     * @param pocService A reference to the POC state provider service.
     * @param ctx A reference to the request context.
     * @return A {@link InputSource} object.
     */

    public static InputSource getInputSource(final ServiceHandler[] handlers,
        final ContentLocationRegistry clr, final PocService pocService, final Context ctx)
    {
        assert handlers != null;
        assert pocService != null;
        assert clr != null;
        assert ctx != null;
        // parse(InputSource) casts its input to this class, so callers must obtain input sources
        // here. The asserts are checked only when assertions are enabled.
        return (new ContentLocationInputSource(handlers, pocService, clr, ctx));
    }
    
    /**
     * The string buffer.
     */

    private final CharWriter buffer;

    /**
     * A reference to the currently processed content location registry.
     */

    private ContentLocationRegistry clr;

    /**
     * The ATOM feed content handler.
     */

    private final DefaultAtomContentHandler handler;

    /**
     * The service handler XML reader.
     */

    private final XMLReader handlerReader;

    /**
     * A reference to the POC service.
     */

    private PocService pocService;

    /**
     * The service handler templates.
     */

    private final PooledTemplates serviceHandlerTemplates;

    /**
     * The transformer that renders the content of the currently processed service handler.
     */

    private DisposableTransformer serviceHandlerTransformer;

    /**
     * A reference to the URL factory.
     */
    private PocURLFactory urlFactory;

    /**
     * Creates a new {@link ContentLocationRegistryXMLReader} object.
     * 
     * @param d The {@link Dependencies} for this location contribution XML
     * reader.
     * @throws SAXException Iff an error occurs.
     */

    public ContentLocationRegistryXMLReader(final Dependencies d) throws SAXException
    {
        // The buffer, the ATOM handler and the handler reader are shared by every parse call on
        // this instance, so an instance renders one feed at a time.
        super();
        this.buffer = new CharWriter();
        this.handler = d.getAtomXMLReaderFactory().createAtomContentHandler(this);
        this.serviceHandlerTemplates = d.getServiceHandlerTemplates();
        this.handlerReader = new ServiceHandlerXMLReader(d);
    }

    /**
     * Compares the two specified service handlers for order by last
     * modification, association and ID, each in descending order.
     * 
     * @param lhs A reference to the first object. Must not be <code>null</code>.
     * @param rhs A reference to the second object. Must not be <code>null</code>.
     * @return A negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second.
     */

    @Override
    public int compare(final ServiceHandler lhs, final ServiceHandler rhs)
    {
        assert lhs != null;
        assert rhs != null;
        int result;
        if (lhs == rhs)
        {
            result = 0;
        }
        else
        {
            // Newest first. Ties are broken by association, then by ID, both also descending, so
            // handlers with equal timestamps still come out in a fixed order.
            result = compare(lhs.getLastModified(), rhs.getLastModified());
            if (result == 0)
            {
                result = compare(lhs.getAssociation(), rhs.getAssociation());
                if (result == 0)
                {
                    result = compare(lhs.getId(), rhs.getId());
                }
            }
        }
        return (result);
    }

    /**
     * Creates a POC URL.
     * 
     * @param uri The CoR URI. May be <code>null</code>.
     * @return The POC URL.
     * @throws StateException Iff an error occurs.
     * @throws IOException Iff an error occurs.
     */
    private PocURL createPocURL(final URI uri) throws StateException, IOException
    {
        final PocURL pocURL;

        // urlFactory is only set while parse(InputSource) runs. It is null before and after, so
        // this method must be called only from within a parse.
        pocURL = this.urlFactory.newURL(Boolean.FALSE);

        pocURL.setMode("download");
        // A null URI yields a download URL without a URI; the feed uses it as its xml:base.
        if (uri != null)
        {
            pocURL.setURI(uri);
        }
        return pocURL;
    }

    /**
     * Serializes the POC URL to a string and disposes it.
     * 
     * @param url The POC URL.
     * @return The POC URL string.
     * @throws StateException Iff an error occurs.
     * @throws IOException Iff an error occurs.
     */
    private String createString(final DisposableURL url) throws StateException, IOException
    {
        // The buffer is shared, so it is reset to make the result hold only this URL. writeDispose
        // disposes the URL, so it cannot be written a second time.
        this.buffer.reset();
        url.writeDispose(this.buffer);
        return this.buffer.toString();
    }

    /**
     * Parses the specified XML input source.
     * 
     * @param input The XML input source.
     * @throws SAXException A SAX error occured while parsing the input.
     * @throws IOException An I/O error occured while reading the input.
     */
    @Override
    public void parse(final InputSource input) throws SAXException, IOException
    {
        // Checked once per call. exiting is logged only when parse completes without an exception.
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "parse(input)", new Object[] { input });
        }

        try
        {
            // One transformer serves every entry of this feed. It is disposed in the finally block
            // even if rendering fails.
            this.serviceHandlerTransformer = this.serviceHandlerTemplates.newDisposableTransformer();
            try
            {
                final SaxAttributes attributes;

                final Context ctx;

                final ContentLocationInputSource clInput;

                final ServiceHandler[] handlers;

                // Any other InputSource type throws ClassCastException here.
                clInput = (ContentLocationInputSource) input;
                ctx = clInput.ctx;
                this.pocService = clInput.pocService;
                this.urlFactory = this.pocService.getURLFactory();
                this.clr = clInput.contentLocationRegistry;

                this.handler.startDocument();

                // start feed
                attributes = new SaxAttributes();
                attributes.addAttribute("http://www.w3.org/XML/1998/namespace", "base", "xml:base",
                    ATTR_TYPE_CDATA, createString(createPocURL(null)));
                this.handler.startFeed(attributes);

                // id, updated, title ...
                this.handler.atomId(URI_SERVICE_HANDLERS);
                this.handler.atomUpdated(this.clr.getLastModified());
                this.handler.atomTitle("serviceHandlers");

                // write entries: Sort the collection by lastUpdated times in descending order.
                handlers = clInput.handlers;
                // Sorts the caller's array in place, so the array passed to getInputSource is
                // reordered. An empty array still yields a complete feed with no entries.
                Arrays.sort(handlers, this);
                for (final ServiceHandler sh : handlers)
                {
                    this.parse(sh, ctx);
                }

                // end feed
                this.handler.endFeed();

                // flush
                this.handler.endDocument();
            }
            finally
            {
                // pocService and urlFactory are cleared after each feed. clr stays set until the
                // next parse replaces it.
                this.serviceHandlerTransformer.dispose();
                this.urlFactory = null;
                this.pocService = null;
            }
        }
        catch (final TransformerException x)
        {
            // parse may only throw SAXException and IOException, so the other checked exceptions
            // are wrapped in those types.
            throw new TransformerSAXException(x);
        }
        catch (final URISyntaxException x)
        {
            throw new URISyntaxIOException(x);
        }
        catch (final StateException x)
        {
            throw new StateIOException(x);
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "parse(input)");
        }
    }

    /**
     * Parses the specified service handler.
     * 
     * @param sh The service handler.
     * @param ctx The request context.
     * @throws SAXException A SAX error occured while parsing the XML input.
     * @throws TransformerException An error occured while transforming the content.
     * @throws IOException An error occured while reading the service handler content.
     * @throws URISyntaxException An error occured while creating a URI from the CoR entry
     * information.
     * @throws StateException An error occured while using the state management architecture.
     */
    private void parse(final ServiceHandler sh, final Context ctx) throws SAXException,
        TransformerException, IOException, URISyntaxException, StateException
    {
        final String locationTypeId;

        final String serviceHandlerId;

        final String schemeSpecificPart;

        final ContentLocation contentLocation;

        final String title;

        final URI uri;

        assert sh != null;
        assert ctx != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "parse(sh, ctx)", new Object[] { sh.getId(), ctx.getClass() });
        }

        serviceHandlerId = sh.getId();
        locationTypeId = sh.getAssociation();
        // The association is the type part and the handler ID is the location part. For example,
        // "loc" and "h1" give "com.ibm.content.operations.registry.api:loc/h1" when neither needs
        // escaping.
        uri = CorURI.newInstance(locationTypeId, serviceHandlerId);
        schemeSpecificPart = uri.getSchemeSpecificPart();

        // title: the location title followed by the handler ID, else the scheme-specific part
        contentLocation = this.clr.getContentLocationByLocationTypeID(locationTypeId);
        // For a location titled "Files" and handler "h1", the title is "Files (h1)". A missing
        // location, missing attributes or an empty title fall back to the scheme-specific part,
        // e.g. "loc/h1".
        if (contentLocation != null)
        {
            final Properties properties = contentLocation.getAttributes();
            if (properties != null)
            {
                final String locationTitle = properties.getProperty(KEY_TITLE);
                if (StringUtils.isStringNonEmpty(locationTitle))
                {
                    title = locationTitle + " (" + serviceHandlerId + ")";
                }
                else
                {
                    title = schemeSpecificPart;
                    if (loggable)
                    {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(sh, ctx)",
                            "ContentLocation [{0}] does not contain the property [{1}].",
                            new Object[] { locationTypeId, KEY_TITLE });
                    }
                }
            }
            else
            {
                title = schemeSpecificPart;
                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(sh, ctx)",
                        "ContentLocation [{0}] does not contain properties.", locationTypeId);
                }
            }
        }
        else
        {
            title = schemeSpecificPart;
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(sh, ctx)", "ContentLocation [{0}] not found.",
                    locationTypeId);
            }
        }

        // start entry
        this.handler.startEntry();

        // id, lastUpdated, title ...
        this.handler.atomId(uri);
        this.handler.atomTitle(title);
        this.handler.atomUpdated(sh.getLastModified());

        // start content
        this.handler.startContent("xhtml", null);

        // the actual handler content
        this.serviceHandlerTransformer.transform(new SAXSource(this.handlerReader, ServiceHandlerXMLReader
            .getInputSource(sh, ctx)), new SAXResult(this.handler.getInnerContentHandler()));

        // end content
        this.handler.endContent();

        // links
        this.writeDownloadLink("self", uri);

        // end entry
        this.handler.endEntry();
    }

    /**
     * Writes a download link to the ATOM content handler.
     * 
     * @param rel The link relationship.
     * @param uri The CoR URI of the entry.
     * @throws IOException An error occured while creating the link.
     * @throws StateException An error occured while creating the POC URL.
     * @throws SAXException An error occurred while writing the link to the SAX content handler.
     */
    private void writeDownloadLink(final String rel, final URI uri) throws IOException,
        StateException, SAXException
    {
        // The link target is a download POC URL that carries the entry's CoR URI.
        this.handler.atomLink(createString(createPocURL(uri)), rel);
    }
}
