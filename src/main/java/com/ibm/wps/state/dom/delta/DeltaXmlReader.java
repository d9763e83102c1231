package com.ibm.wps.state.dom.delta;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.dom.DocumentFactory;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalIndexException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalStartNodeException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalVerbException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIndexOutOfSyncException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaMissingTokenException;
import com.ibm.wps.state.dom.xml.DocumentControllerHandler;
import com.ibm.wps.state.utils.IntWriter;
import com.ibm.wps.state.xml.IntOutputStream;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Instances of this class can read delta streams and report the resulting document as SAX events.
 * 
 * The delta is presented by the means of an {@link InputSource InputSource}. The input sources have to be
 * created by means of the <code>newInputSource</code> methods.
 * 
 */
public class DeltaXmlReader extends XMLReaderBase {

    /**
     * Instances of this class hold data for a delta input source.
     */
    protected static class DeltaInputSource extends InputSource {

        /**
         * The delta stream in form of integer streams.
         */
        protected final IntWriter verbs;
        /**
         * Position 0 holds the number of operations, which ModificationInputStream.read consumes
         * first. Node ID, path and count data follow.
         */
        protected final IntWriter ints;
        protected final IntWriter tokenIDs;

        /**
         * The tokens.
         */
        protected final List tokens;

        /**
         * The document model referring to a readable document source.
         */
        protected final DocumentModel docModel;

        public DeltaInputSource(IntWriter verbs, IntWriter ints, IntWriter tokenIDs, List tokens,
                DocumentModel docModel) {
            super();
            this.verbs = verbs;
            this.ints = ints;
            this.tokens = tokens;
            this.tokenIDs = tokenIDs;
            this.docModel = docModel;
        }

        public IntWriter getInts() {
            return this.ints;
        }

        public DocumentModel getModel() {
            return this.docModel;
        }

        public IntWriter getTokenIDs() {
            return this.tokenIDs;
        }

        public List getTokens() {
            return this.tokens;
        }

        public IntWriter getVerbs() {
            return this.verbs;
        }

    }

    /**
     * The handler translating the delta stream into SAX events to be send towards the set content handler.
     */
    protected final DocumentControllerHandler handler;

    /**
     * The stream reading, filtering out and decoding the delta events.
     */
    protected final ModificationInputStream in;

    /**
     * Creates a new XML delta reader whose handler uses the passed document factory.
     */
    public DeltaXmlReader(DocumentFactory df, IntFactory intFactory, TokenMapper tokenMapper) {
        // Both objects are created once and reused by every parse. A reader can therefore serve
        // only one parse at a time.
        this.in = new ModificationInputStream(intFactory, tokenMapper);
        this.handler = new DocumentControllerHandler(df);
    }

    /**
     * Return a DocumentControllerHandler reset with the DocumentModel.
     */
    protected DocumentControllerHandler getHandler(DocumentModel source) throws CannotCreateDocumentException,
            CannotCloneDocumentModelException {
        // The shared handler is re-bound to the new model and the current content handler on every
        // parse. Set the content handler before parsing.
        this.handler.reset(source, getContentHandler());
        return this.handler;
    }

    /**
     * Returns a new input source specifying the contents of a delta stream and the document to apply the
     * delta on.
     */
    public InputSource newInputSource(IntWriter verbs, IntWriter ints, IntWriter tokenIDs, List tokens,
            DocumentModel model) {
        return new DeltaInputSource(verbs, ints, tokenIDs, tokens, model);
    }

    /**
     * @see DeltaXmlReader#newInputSource(IntWriter, IntWriter, IntWriter, List, DocumentModel)
     */
    public InputSource newInputSource(DocumentModel model, ModificationOutputStream out) {
        IntOutputStream allVerbs = out.getVerbs();
        IntOutputStream allInts = out.getInts();
        // Overwrites slot 0 of the caller's int stream with the verb count. For example, five
        // recorded verbs make slot 0 hold 5, which becomes the loop bound in read().
        allInts.put(0, allVerbs.getSize());
        return newInputSource(allVerbs, allInts, out.getTokenIDs(), out.getTokens(), model);
    }

    /**
     * This method reads the specified input stream delta and feeds it to the model and the content handler
     * provided by the handler.
     * 
     * Summarized, this method can be split in three parts:
     * <ul>
     * <li>reset the DocumentControllerHandler to handle a readable DocumentModel</li>
     * <li>start the SAX event stream</li>
     * <li>try to apply the delta and always clean the handler up</li>
     * </ul>
     */
    protected void parse(DeltaInputSource ds) throws DeltaIllegalStartNodeException, DeltaIllegalIndexException,
            DeltaIndexOutOfSyncException, DeltaMissingTokenException, DeltaIllegalVerbException, IOException,
            CannotCreateDocumentException, CannotCloneDocumentModelException, SAXException {

        // Reset the DocumentControllerHandler with the DocumentModel
        DocumentControllerHandler model = getHandler(ds.getModel());

        // startDocument is sent before any delta operation reaches the handler. endDocument is
        // reached only if the whole delta applied. dispose runs in every case.
        try {
            model.startDocument();
            this.in.reset(ds.getVerbs(), ds.getInts(), ds.getTokenIDs(), ds.getTokens(), model);
            this.in.read();
            model.endDocument();

        } finally {
            // Always dispose the handler.
            model.dispose();
        }

    }

    /**
     * @see DeltaXmlReader#parse(DeltaInputSource)
     */
    public void parse(InputSource source) throws SAXException, IOException {
        try {
            // Only sources created by newInputSource are accepted; any other InputSource fails the
            // cast with ClassCastException. StateException subclasses are wrapped, so callers see
            // only SAXException and IOException.
            parse((DeltaInputSource) source);
        } catch (StateException e) {
            throw new SAXException(e);
        }
    }

}
