package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.UnknownStateFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.misc.ResettableStringReader;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.Tokenizer;

import java.io.IOException;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.XMLReader;

/**
 * Binds a factory directly to a specific state markup. The factory stores information
 * about the right decoding of the state.
 */
public abstract class PreselectedUrlInputMediator extends UrlInputMediatorBase implements UrlInputFactory, Tokenizer.Token
{
    /**
     * Stores the copyright notice.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44"
            + ", (C) Copyright Example Vendor 2001, 2008" + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Stores the logger used for debugging and logging.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PreselectedUrlInputMediator.class);

    /**
     * Stores the tokenizer.
     */
    protected final Tokenizer tokenizer;

    /**
     * Stores the factory.
     */
    protected final Factory factory;

    /**
     * Stores the reader.
     */
    protected ResettableReader ioReader;

    /**
     * Stores the XML reader.
     */
    protected XMLReader xmlReader;

    /**
     * Stores the length of the token.
     */
    protected int tokenLen;

    /**
     * Stores the length of the delimiter.
     */
    protected int delimLen;

    /**
     * Stores the buffer temporarily.
     */
    protected ResettableStringReader buffer;

    /**
     * @param tokenizer The tokenizer.
     * @param factory The factory.
     * @param iResolver The document model factory.
     */
    public PreselectedUrlInputMediator(final Tokenizer tokenizer, final Factory factory, final DocumentModelFactory iResolver)
    {
        // tokenizer and factory are fixed for the life of the mediator; the readers are created
        // lazily later.
        super(iResolver);

        this.factory = factory;
        this.tokenizer = tokenizer;
    }

    /**
     * Returns this mediator as the factory, independent of the URL.
     * 
     * @param request The servlet request to be parsed.
     * @return The URL input factory.
     * @exception UnknownStateFormatException In case that UrlInputFactory can't be found from parse results
     * of the input.
     */
    protected UrlInputFactory getFactoryFromURL(final HttpServletRequest request) throws UnknownStateFormatException
    {
        // The request is not inspected; this mediator always decodes with its own preselected
        // factory.
        return this;
    }

    /**
     * Obtains the XML reader.
     * 
     * @return Returns the XML reader created by the factory.
     * @throws IOException In case an IO exception occurs.
     */
    public XMLReader getReader() throws IOException
    {
        // Created once and reused on later calls; no properties or handlers are set on it here.
        if (xmlReader == null)
        {
            xmlReader = factory.newXMLReader();
            // no initialization of the XMLReader

        }
        return xmlReader;
    }

    /**
     * Obtains the reader
     * @param reader The reader to be used.
     * @return Returns an Reader.
     * @throws IOException In case an IO exception occurs.
     */
    public Reader getReader(final Reader reader) throws IOException
    {
        // One reader instance is created and then reset to wrap each new source. Every call
        // returns that same instance, so a reader handed out earlier is pointed at the new source.
        if (ioReader == null)
        {
            ioReader = factory.newReader();
        }
        ioReader.reset(reader);
        return ioReader;
    }

    /**
     * Disposes the object.
     */
    public void dispose()
    {
    }

    /**
     * Gets the token data from its attached toke to the input state information.
     * 
     * @param result The result token to be filled.
     * @param input The input string.
     * @param offset The offset inside the input string.
     * @param max The maximum amount of characters to parse.
     * @exception IOException The exception thrown because of IO problems.
     */
    public void getToken(final UrlInputFactory.Token result, final String input, final int offset, final int max)
            throws IOException
    {
        // The tokenizer reports back through setResult on this object, so tokenLen and delimLen
        // are valid only after this call and must be set before the buffer is reset.
        tokenizer.getToken(this, input, offset, max);
        // The buffer covers only the token characters; the delimiter is not passed to the reader.
        buffer.reset(input, offset, tokenLen);
        // The count reported as consumed includes the delimiter. For example, a 5-character token
        // followed by a 1-character delimiter advances the input by 6.
        result.setResult(getReader(buffer), tokenLen + delimLen);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.xml.Tokenizer.Token#setResult(int, int)
     */
    public void setResult(final int len, final int delim)
    {
        // Callback from the tokenizer during getToken; the values are overwritten on every token.
        this.tokenLen = len;
        this.delimLen = delim;
    }

    /**
     * @see com.ibm.wps.state.inputmediators.UrlInputFactory#getObjectID()
     */
    public ObjectID getObjectID()
    {
        // The identifier comes from the factory, not from this mediator.
        return factory.getObjectID();
    }
}
