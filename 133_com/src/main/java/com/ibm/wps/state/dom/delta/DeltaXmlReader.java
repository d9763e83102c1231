/*
 * A SAX filter that replays a recorded delta against a copy of a document model and reports each
 * operation as SAX events to the current content handler. The delta is four parts: verb, int and
 * token-ID streams plus a token list, bundled in a DeltaInputSource. parse resets the one shared
 * handler with a fresh clone of the model, lets the one shared ModificationInputStream read the
 * streams and call that handler, and disposes the handler afterwards. Both objects are fields
 * reused by every parse on the same reader.
 */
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
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

public class DeltaXmlReader extends XMLFilterImpl
{

    /**
     * Only a holder for the delta streams and the model; it carries no byte or character stream,
     * so it works only with this reader's parse.
     */
    protected static class DeltaInputSource extends InputSource
    {

        protected final DocumentModel docModel;
        protected final IntWriter ints;
        protected final IntWriter tokenIDs;
        protected final List tokens;
        protected final IntWriter verbs;

        public IntWriter getInts()
        {
            return ints;
        }

        public DocumentModel getModel()
        {
            return docModel;
        }

        public IntWriter getTokenIDs()
        {
            return tokenIDs;
        }

        public List getTokens()
        {
            return tokens;
        }

        public IntWriter getVerbs()
        {
            return verbs;
        }

        public DeltaInputSource(IntWriter verbs, IntWriter ints, IntWriter tokenIDs, List tokens, DocumentModel docModel)
        {
            this.verbs = verbs;
            this.ints = ints;
            this.tokens = tokens;
            this.tokenIDs = tokenIDs;
            this.docModel = docModel;
        }
    }


    /**
     * Created once in the constructor and reset for each parse, not rebuilt.
     */
    protected final DocumentControllerHandler handler;
    protected final ModificationInputStream in;

    public DeltaXmlReader(DocumentFactory docFct, IntFactory intFct, TokenMapper tknMpr)
    {
        in = new ModificationInputStream(intFct, tknMpr);
        handler = new DocumentControllerHandler(docFct);
    }

    /**
     * Reset clones the model through the factory and binds the filter's current content handler,
     * so setContentHandler must be called before parse for events to reach anyone.
     */
    protected DocumentControllerHandler getHandler(DocumentModel docModel)
        throws CannotCreateDocumentException, CannotCloneDocumentModelException
    {
        handler.reset(docModel, getContentHandler());
        return handler;
    }

    public InputSource newInputSource(IntWriter verbStream, IntWriter intStream, IntWriter idStream, List tknLst, DocumentModel docModel)
    {
        return new DeltaInputSource(verbStream, intStream, idStream, tknLst, docModel);
    }

    public InputSource newInputSource(DocumentModel docModel, ModificationOutputStream out)
    {
        IntOutputStream vbs = out.getVerbs();
        IntOutputStream ints = out.getInts();
        // Stores the verb count in slot 0 of the int stream before wrapping it, changing `out`'s
        // int stream in place. Example: 12 recorded verbs leave 12 at position 0.
        ints.put(0, vbs.getSize());
        return newInputSource(vbs, ints, out.getTokenIDs(), out.getTokens(), docModel);
    }

    protected void parse(DeltaInputSource src)
        throws DeltaIllegalStartNodeException, DeltaIllegalIndexException, DeltaIndexOutOfSyncException,
        DeltaMissingTokenException, DeltaIllegalVerbException, IOException, CannotCreateDocumentException,
        CannotCloneDocumentModelException, SAXException
    {
        // Obtained before the try block, so a failure to clone the model propagates without
        // calling dispose.
        DocumentControllerHandler handler = getHandler(src.getModel());
        try
        {
            // startDocument opens the DeltaOperations element that endDocument closes, so all
            // operations read by `in` land inside it.
            handler.startDocument();
            in.reset(src.getVerbs(), src.getInts(), src.getTokenIDs(), src.getTokens(), handler);
            in.read();
            handler.endDocument();
        }finally {
        // Runs even when reading fails, releasing the cloned controller and clearing the handler's
        // references.
        handler.dispose();        }
    }

    public void parse(InputSource source)
        throws SAXException, IOException
    {
        try
        {
            // Any other InputSource type fails this cast with ClassCastException.
            parse((DeltaInputSource)source);
            return;
        }
        catch(StateException exc)
        {
            // StateException is wrapped to fit the checked exceptions that XMLReader.parse allows.
            throw new SAXException(exc);
        }
    }

}
