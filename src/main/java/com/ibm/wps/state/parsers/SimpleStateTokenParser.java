/*
 * Reads the whole character stream of a SAX input as a single token and stores it in the document
 * of the content handler. The value goes into an attribute or into the value of a node made by the
 * path creator from the context. The document controller is taken only in setContentHandler, and
 * only when the handler is a DocumentInputMediator, so that call must come before parse. Empty
 * input is rejected with an IOException. When logging is on, the exit trace carries the document
 * serialized through an identity transform.
 */
package com.ibm.wps.state.parsers;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.OutputMediatorImpl;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SimpleStateTokenParser 
	extends XMLReaderBase
	implements com.ibm.wps.state.accessors.url.portlet.Constants {

	// ****** BEGIN CONTEXT *****************************************************
	public static interface Context {
		/**
		 * Supplies the path creator used to build the node that receives the token.
		 */
		PathCreator getNodeCreator ();

		/**
		 * A null result makes the parser store the token as the node's value instead of as an
		 * attribute.
		 */
		String getAttributeName ();
	}
	// ****** END CONTEXT *******************************************************

	// ****** BEGIN LOGGING******************************************************
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(SimpleStateTokenParser.class);
	protected static final int LOG_LEVEL = 111;
	// ****** END LOGGING********************************************************

	protected DocumentController ctrl;
	private final PathCreator nodeCreator;
	private final String attributeName;

	/**
	 * Creates new <code>SimpleStateTokenParser</code>.
	 * 
	 * @param ctx	non <code>null</code> context.
	 */
	public SimpleStateTokenParser(final Context ctx) {
		this.nodeCreator = ctx.getNodeCreator();
		this.attributeName = ctx.getAttributeName();
	}
	
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#parse(org.xml.sax.InputSource)
	 */
	public void parse (InputSource input) 
		throws SAXException, IOException {
		// These asserts check only when assertions are enabled; the controller comes from an
		// earlier setContentHandler call with a DocumentInputMediator.
		assert ctrl != null;
		assert input != null; 
		
		// Only the character stream is read; any byte stream or system id set on the input is
		// ignored.
		parse(input.getCharacterStream());
	}
	
	protected void parse(Reader reader) throws IOException {
		final boolean LOG = LOGGER.isLogging(LOG_LEVEL);
		if (LOG) {
			LOGGER.entry(LOG_LEVEL, "parse(rdr)", new Object[] { reader });
		}
		final StreamTokenizer tokenizer = new StreamTokenizer(reader);
		// resetSyntax followed by wordChars over the whole range makes every character a word
		// character, so there is no whitespace, quoting, comment or number handling; input "a b/c"
		// comes back as one token "a b/c".
		tokenizer.resetSyntax();
		tokenizer.wordChars(0, Integer.MAX_VALUE);
		// A single token is read, so nothing after it is consumed; an empty stream yields TT_EOF
		// and falls through to the exception.
		if (tokenizer.nextToken() != StreamTokenizer.TT_EOF) {
			final String val = tokenizer.sval;
			if (val != null && val.length() > 0) {
				final Node node = nodeCreator.createPath(null, ctrl);
				// Example: attribute name "x" stores the token as x on the node; with a null name
				// the token becomes the node's value.
				if (attributeName != null) {
					ctrl.addAttribute(node, attributeName, val);
				} else {
					ctrl.setValue(node, val);
				}
				if (LOG) {
					try {
						// Serializing the whole document is done only for the trace, and a failure
						// there is printed rather than thrown, so parsing still succeeds.
						LOGGER.exit(LOG_LEVEL, "parse(rdr)", serializeDocument());
					} catch (TransformerException e) {
						e.printStackTrace();
					}
				}
				return;
			}
		}
		// Reached for an empty stream or an empty token.
		throw new IOException("Missing state information in URL.");
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#setContentHandler(org.xml.sax.ContentHandler)
	 */
	public void setContentHandler (final ContentHandler handler) {
		final boolean LOG = LOGGER.isLogging(LOG_LEVEL);
		if (LOG) {
			LOGGER.entry(LOG_LEVEL, "setContentHandler(handler)", new Object[] { handler });
		}
		super.setContentHandler(handler);
		if (handler instanceof DocumentInputMediator) {
			// Other handlers set the controller to null, so a controller from an earlier handler
			// is never reused.
			this.ctrl = ((DocumentInputMediator)handler).getDocument();
			if (LOG) {
				LOGGER.text(
					LOG_LEVEL, 
					"setContentHandler(handler)", 
					"Detected the quick path, the handler [{0}] implements the interface [{1}].",
					new Object[] { handler, DocumentInputMediator.class});
			}
		} else {
			this.ctrl = null;
		}
		if (LOG) {
			LOGGER.exit(LOG_LEVEL, "setContentHandler(handler)");
		}
	}
	
	
	protected String serializeDocument () throws TransformerException {
		final StringWriter writer = new StringWriter();
		final DocumentOutputMediator out = new OutputMediatorImpl();
		final Transformer t = XMLUtil.getIdentity(true);
		// The output mediator acts as the SAX reader that replays the controller's document into
		// the identity transformer.
		t.transform(new SAXSource(out, out.getInputSource(ctrl)), new StreamResult(writer));
		return writer.toString();
	}
	
	
}
