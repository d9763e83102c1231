package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.KeyManagerConsumer;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A <code>MultiCodecInputMediator</code> that wraps each codec so that XML readers
 * supporting a key manager receive the key manager for the current request.
 */
public class KeyManagerInputMediator extends MultiCodecInputMediator
{
    /**
     * Stores the copyright notice.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44"
            + ", (C) Copyright Example Vendor 2001, 2008" + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Encapsulates the environment
     */
    protected static interface Context extends CodecInputMediator.Context
    {
        /**
         * Fetches the instance to be used.
         * @return The key manager factory.
         */
        KeyManagerFactory getKeyManagerFactory();
    }

    /**
     * Stores the logger used for debugging and logging.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(KeyManagerInputMediator.class);

    /**
     * Stores the KeyManagerFactory to be used.
     */
    protected final KeyManagerFactory iKeyManagerFactory;

    /**
     * Creates the instance.
     * @param env The environment.
     * @throws InvalidStringRepresentationException Thrown to indicate that a string is not in the correct format.
     */
    public KeyManagerInputMediator(final Context env) throws InvalidStringRepresentationException
    {
        // The parent is built from the same environment; the key manager factory is fetched only
        // afterwards.
        super(env);

        // Read by every proxy's getReader; it stays fixed for the life of the mediator.
        iKeyManagerFactory = env.getKeyManagerFactory();
    }

    // wraps the codec of the superclass in a key manager aware proxy
    protected UrlInputFactory newCodec(final String codecID) throws UnknownCodecException,
            InvalidStringRepresentationException, ObjectInstantiationException
    {
        // Every codec created by the parent is wrapped, so each of its readers can be given a key
        // manager.
        return new UrlFactoryProxy(super.newCodec(codecID));
    }

    /**
     * Stores the servlet request currently being read.
     */
    protected HttpServletRequest request;

    /**
     * Reads the stream.
     * @param request The servlet request.
     * @param persistentGetter The persistent state holder getter controller.
     * @exception InputMediatorException In case anything goes wrong with the input determination.
     * @exception IOException Thrown to indicate IO problems.
     */
    public void read(final HttpServletRequest request, final StateHolderController persistentGetter)
            throws InputMediatorException, IOException
    {
        // The request is held in a field because proxy readers fetch the key manager for it while
        // the parent is reading. Outside read the field is null.
        this.request = request;

        try
        {
            super.read(request, persistentGetter);
        }
        finally
        {
            // Cleared even on failure, so no request stays referenced after read returns or
            // throws.
            this.request = null;
        }
    }

    /**
     * Delegating factory that passes the key manager to readers of the delegate.
     */
    protected class UrlFactoryProxy implements UrlInputFactory, DebugParser
    {
        /**
         * Stores the delegate to be used.
         */
        protected UrlInputFactory delegate;

        /**
         * Creates the instance.
         * 
         * @param delegate The delegate.
         */
        public UrlFactoryProxy(final UrlInputFactory delegate)
        {
            this.delegate = delegate;
        }

        /**
         * Disposes the instance.
         */
        public void dispose()
        {
            // After dispose the proxy has no delegate, so any later call, including a second
            // dispose, throws NullPointerException.
            delegate.dispose();
            delegate = null;
        }

        /**
         * @param idRemap The id remap.
         * @return Returns an XMLReader for DebugParser methods.
         * @see com.ibm.wps.state.logging.DebugParser
         * @see com.ibm.wps.state.logging.DebugParserBase
         */
        public XMLReader getDumpReader(final Map idRemap)
        {
            return new DebugParserBase(this, idRemap)
            {
                /**
                 * Helper.
                 * @param o The object to be written.
                 * @exception SAXException In case a SAXexception occurs.
                 * @exception IOException In case an IO exception occurs.
                 * @see com.ibm.wps.state.logging.DebugParserBase
                 */
                public void dump(final Object o) throws SAXException, java.io.IOException
                {
                    // Only the delegate is dumped; the key manager factory is not part of the
                    // output.
                    dumpObject("delegate", UrlFactoryProxy.this.delegate);
                }
            };
        }

        /**
         * Obtains the object identifier.
         * @return The object identifier.
         */
        public ObjectID getObjectID()
        {
            return delegate.getObjectID();
        }

        /**
         * Obtains the reader.
         * 
         * @return The XMLReader to use.
         * @exception IOException In case an IO exception occurs.
         */
        public XMLReader getReader() throws IOException
        {
            //Retrieve XMLReader
            final XMLReader delegateReader = delegate.getReader();

            // Initialize reader if key manager support is available
            if (delegateReader instanceof KeyManagerConsumer)
            {
                ((KeyManagerConsumer) delegateReader).setKeyManager(iKeyManagerFactory.getKeyManager(KeyManagerInputMediator.this.request));
            }

            // The key manager is set on every call from the request stored by read, so a reader
            // that is reused gets the key manager of the current request. Readers that are not a
            // KeyManagerConsumer are returned untouched.
            return delegateReader;
        }

        /**
         * Gets a UrlParseToken from this UrlInputFactory that will 
         * hold the result input Reader and string offset.
         * 
         * @param result The result pessage, not <code>null</code>.
         * @param input The corresponding input string, not <code>null</code>
         * @param position The position inside the input string.
         * @param max The maximum number of characters to be parsed. 
         * @exception IOException In case an IO exception occurs.
         */
        public void getToken(final UrlInputFactory.Token result, final String input, final int position, final int max)
                throws IOException
        {
            // Tokenizing passes straight through; the key manager is involved only through
            // getReader.
            delegate.getToken(result, input, position, max);
        }

        /**
         * Creates a <code>ToString</code> represetation of this object.
         * @return The string representation.
         * @see com.ibm.wps.state.logging.Helper
         */
        public String toString()
        {
            return Helper.toString(this.getClass().getName(), this);
        }
    }
}
