/*
 * Collects a WebDAV LOCK request body from SAX events and runs a lock command when the document
 * ends. The startExclusive, startShared and startWrite callbacks record the lock scope and type.
 * The owner element is recorded separately: startOwner opens a delegate handler writing into a
 * SaxCopy, and every later event is forwarded to it until endOwner closes it and turns the copy
 * into a Source. Events outside the owner element are not forwarded, because the forwarding
 * methods do nothing while the delegate is null. The expected order is reset, startDocument, the
 * body events, then endDocument, which runs handleLock and then closes the default content
 * handler's document.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavLockCommand;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavLockHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavLockCommandNotAvailableException;
import com.ibm.wps.resolver.xml.SaxCopy;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LockHandler extends AbstractWebdavContentHandlerFilter implements Constants
{
    /**
     * Adds the XML reader factory used to build the owner recorder to the parameters shared by the
     * base filter, request and response.
     */
    public interface Parameters extends AbstractWebdavContentHandlerFilter.Parameters, 
      WebdavHandler.RequestImpl.Parameters, 
      WebdavHandler.ResponseImpl.Parameters
    {

        WebdavXMLReaderFactory getWebdavXMLReaderFactory();

    } // interface Parameters

    // ---------------------------------------- [ BEGIN: Constant Definitions
    protected final static String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    // ---------------------------------------- [ BEGIN: Logging
    private final static String LOG_CLASS = LockHandler.class.getName();
    /**
     * Uses java.util.logging at FINER, so entering, exiting and the dispatch message appear only
     * when that level is enabled for this class.
     */
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS); 
    /**
     * Set at construction and refreshed on every reset; startDocument and endOwner read the level
     * themselves instead.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);     
    // ---------------------------------------- ] [ END: Logging 
    // ---------------------------------------- ] [ END: Constant Definitions
    

    private final Parameters envParams;

    /**
     * Required; the constructor asserts it is non-null, and startOwner uses it to build the owner
     * recorder.
     */
    private final WebdavXMLReaderFactory webdavXMLReaderFactory;
    /**
     * Null until a scope callback arrives and cleared by reset; handed unchanged, possibly null,
     * to the lock request.
     */
    private DefaultWebdavContentHandler.LockScope lockScope;
    /**
     * Null until startWrite arrives and cleared by reset.
     */
    private DefaultWebdavContentHandler.LockType lockType;
    /**
     * Null until endOwner has converted the recorded owner element; a body without an owner leaves
     * it null.
     */
    private Source owner;
    /**
     * Non-null only between startOwner and endOwner; its presence decides whether the forwarding
     * callbacks pass events on.
     */
    private WebdavContentHandler delegate;
    /**
     * Receives the owner events from the delegate; released once endOwner has built the Source
     * from it.
     */
    private SaxCopy saxCopy;

    /**
     * Lock depth given to reset and passed first to the lock request.
     */
    private int depth;
    
    public LockHandler(final Parameters aParams)
    {
        super(aParams);

        envParams = aParams;
        
        // Fetched once here; the handler never replaces it.
        webdavXMLReaderFactory = aParams.getWebdavXMLReaderFactory();

        // Checked only when assertions are enabled.
        assert webdavXMLReaderFactory != null;
    } // LockHandler()

    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException
    {
        // Text is kept only inside the owner element; anywhere else it is dropped.
        if (delegate != null)
            delegate.characters(ch, start, length);
    } // characters

    /**
     * Clean up resources.
     */
    @Override
    public void dispose()
    {
        // Drops the owner recording state before the base class releases its own resources; the
        // lock scope and type are left for the next reset to clear.
        saxCopy = null;
        owner = null;
        delegate = null;
        super.dispose();
    } // dispose

    @Override
    public void endDocument() throws SAXException
    {
        if(bIsLogging)
            LOGGER.entering(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
        
        try
        {
	        // The lock runs first so the command's output through the default content handler is
	        // written before that handler's document is closed.
	        handleLock();
	        getDefaultWebdavContentHandler().endDocument();
        }
        catch(final IOException io)
        {
            // Keeps the IOException as the cause, since endDocument may only throw SAXException.
            throw new IOSAXException(io);
        }
        catch(final ResolutionException re)
        {
            throw new ResolutionSAXException(re);
        }
        
        if(bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
    } // endDocument

    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        if (delegate != null)
            delegate.endElement(uri, localName, qName);
    } // endElement

    @Override
    public void endHref() throws SAXException
    {
        if (delegate != null)
            delegate.endHref();
    } // endHref

    @Override
    public void endOwner() throws SAXException
    {
        // endOwner must follow startOwner, which created both the delegate and the copy.
        assert delegate != null;
        assert saxCopy != null;

        // Reads the level afresh instead of using the field refreshed by reset.
        final boolean b1IsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(b1IsLogging)
            LOGGER.entering(LOG_CLASS, "endOwner()"); //$NON-NLS-1$
        
        // Closes the owner element and the recorded document so the copy is complete before a
        // Source is made from it.
        delegate.endOwner();
        delegate.endDocument();
        // Cleared first so events after the owner element are no longer forwarded.
        delegate = null;
        // The owner fragment, as recorded between startOwner and endOwner, becomes the Source
        // given to the lock request.
        owner = saxCopy.createSource();
        assert owner != null;
        saxCopy = null;

        if(b1IsLogging)
            LOGGER.exiting(LOG_CLASS, "endOwner()"); //$NON-NLS-1$
    } // endOwner

    @Override
    public void endPrefixMapping(final String prefix) throws SAXException
    {
        if (delegate != null)
            delegate.endPrefixMapping(prefix);
    } // endPrefixMapping

    /**
     * handleLock reads the scope, type and owner through these getters, so a subclass that
     * overrides them changes what goes into the lock request.
     */
    protected DefaultWebdavContentHandler.LockScope getLockScope()
    {
        return lockScope;
    } // getLockScope

    protected DefaultWebdavContentHandler.LockType getLockType()
    {
        return lockType;
    } // getLockType

    protected Source getOwner()
    {
        return owner;
    } // getOwner

    /**
     * Asks the factory for a lock command for this URI, mode, parameters and context. A null
     * result becomes an exception naming the factory, so handleLock never receives null.
     */
    protected WebdavLockCommand getWebdavLockCommand() throws IOException, ResolutionException
    {
        final WebdavCommandFactory webdavCommandFactory = getWebdavCommandFactory();
        final WebdavLockCommand cmd = webdavCommandFactory.createWebdavLockCommand(
            getURI(), getMode(), getParameters(), getContext());

        if (cmd == null)
            throw new WebdavLockCommandNotAvailableException(webdavCommandFactory);

        return cmd;
    } // getWebdavLockCommand

    protected void handleLock() 
    throws SAXException, IOException, ResolutionException
    {
        if(bIsLogging)
            LOGGER.entering(LOG_CLASS, "handleLock()"); //$NON-NLS-1$
        
        // Scope, type and owner are whatever the body supplied; any the body lacked are passed as
        // null.
        final WebdavLockHandler.RequestImpl reqImpl = 
            new WebdavLockHandler.RequestImpl(
                depth,
                null,
                getLockScope(),
                getLockType(),
                getOwner(),                
                getIfHeader(),
                getWebdavURIResolver(), 
                getContext(), 
                envParams);
        // Unlike copy and delete, the response also receives the WebDAV response headers, so the
        // lock command can set them.
        final WebdavLockHandler.ResponseImpl rspImpl = 
            new WebdavLockHandler.ResponseImpl(getBaseURI(), 
                                               getBaseURL(), 
                                               getUseAbsoluteURL(), 
                                               getDefaultWebdavContentHandler(), 
                                               getPocURLFactory(), 
                                               getWebdavResponseHeaders(),
                                               envParams);
        // No catch here; IO and resolution failures propagate to endDocument, which wraps them as
        // SAX exceptions.
        try
        {
            // The locked resource is the only URI added to the request.
            reqImpl.add(getURI());
            final WebdavLockCommand cmd = getWebdavLockCommand();
            try
            {
                if(bIsLogging)
                    LOGGER.log(LOG_LEVEL, "Dispatching to command [{0}].", cmd.getClass());   //$NON-NLS-1$
                // Any result of parse is not checked here.
                cmd.parse(reqImpl, rspImpl);
            }
            finally
            {
                // Released whether parse returns or throws, before the request and response are
                // disposed.
                cmd.dispose();
            }
        }
        finally
        {
            reqImpl.dispose();
            rspImpl.dispose();
        }

        if(bIsLogging)
            LOGGER.exiting(LOG_CLASS, "handleLock()"); //$NON-NLS-1$
    } // handleLock

    /**
     * Prepares the handler for a new request and must be called before startDocument. The base
     * filter gets the URI, mode, flags, parameters, context and factory, while the depth and lock
     * fields are stored or cleared here.
     */
    public void reset(final int aDepth,
                      final URI aBaseURI, 
                      final URI aURI, 
                      final String aMode, 
                      final boolean aUseAbsoluteURL, 
                      final String aIfHeader, 
                      final Map<String, String[]> aParams, 
                      final Context aCtx, 
                      final WebdavCommandFactory aFct) 
    throws StateManagerException, IOException, URISyntaxException
    {
        // Refreshed so a level change since the last request takes effect.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset(aDepth, aBaseURI, aURI, aIfHeader, aParams, aCtx, aFct)", //$NON-NLS-1$
	                     new Object[]{Integer.valueOf(aDepth), aBaseURI, aURI, aParams, aFct});  
        
        super.reset(aBaseURI, 
                    aURI, 
                    aMode, 
                    aUseAbsoluteURL, 
                    aIfHeader, 
                    aParams, 
                    aCtx, 
                    aFct);
        // Clears every value the previous body set; the copy is cleared by startDocument instead.
        this.depth = aDepth;
        lockScope = null;
        lockType = null;
        owner = null;
        delegate = null;
        
        if(bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset(aDepth, aBaseURI, aURI, aIfHeader, aParams, aCtx, aFct)"); //$NON-NLS-1$
    } // reset

    @Override
    public void startDocument() throws SAXException
    {
        final boolean b1IsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(b1IsLogging)
            LOGGER.entering(LOG_CLASS, "startDocument()"); //$NON-NLS-1$
        
        // Starts from an empty owner state even if a previous parse stopped part way through the
        // owner element.
        saxCopy = null;
        owner = null;
        delegate = null;
        // Opens the document on the default content handler that the lock command's response
        // writes into; endDocument closes it.
        getDefaultWebdavContentHandler().startDocument();
        
        if(b1IsLogging)
            LOGGER.exiting(LOG_CLASS, "startDocument()"); //$NON-NLS-1$
    } // startDocument

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
            throws SAXException
    {
        // Elements are forwarded only while the owner element is being recorded.
        if (delegate != null)
            delegate.startElement(uri, localName, qName, attributes);
    } // startElement

    public void startExclusive(final Attributes attributes) throws SAXException
    {
        // If the body contains both scope elements, the one seen last wins.
        lockScope = DefaultWebdavContentHandler.LockScope.EXCLUSIVE;
    } // startExclusive

    @Override
    public void startHref(final Attributes attributes) throws SAXException
    {
        if (delegate != null)
            delegate.startHref(attributes);
    } // startHref

    @Override
    public void startOwner(final Attributes attributes) throws SAXException
    {
        // Owner elements cannot nest; a second startOwner before endOwner breaks these assertions.
        assert delegate == null;
        assert saxCopy == null;

        if(bIsLogging)
            LOGGER.entering(LOG_CLASS, "startOwner(attrs)"); //$NON-NLS-1$
        
        // the owner element is recorded into a copy that later becomes the owner source
        saxCopy = new SaxCopy();
        // Events sent to the delegate end up in saxCopy, from which endOwner builds the owner
        // Source.
        delegate = webdavXMLReaderFactory.createWebdavContentHandler(saxCopy);
        // Starting the delegate's document and then the owner element makes the recording a
        // complete document rooted at the owner element.
        delegate.startDocument();
        delegate.startOwner(attributes);

        if(bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startOwner(attrs)"); //$NON-NLS-1$
    } // startOwner

    @Override
    public void startPrefixMapping(final String prefix, final String uri) throws SAXException
    {
        // Namespace mappings are forwarded only inside the owner element, so the recorded copy
        // carries the prefixes it uses.
        if (delegate != null)
            delegate.startPrefixMapping(prefix, uri);
    } // startPrefixMapping

    public void startShared(final Attributes attributes) throws SAXException
    {
        // Overwrites any exclusive scope seen earlier in the same body.
        lockScope = DefaultWebdavContentHandler.LockScope.SHARED;
    } // startShared

    public void startWrite(final Attributes attributes) throws SAXException
    {
        // Write is the only lock type this handler records.
        lockType = DefaultWebdavContentHandler.LockType.WRITE;
    } // startWrite

} // class LockHandler
