/*
 * Turns the full text of an input into a static-resource target inside a document that belongs to
 * the content handler. The text is read completely, and a target node is created under the
 * document root with its attributes cleared. A type child set to STATIC_RESOURCE and an id child
 * holding the text are created beneath that target. The document comes from setContentHandler when
 * the handler is a DocumentInputMediator, or from setDocument, and parse throws
 * UnsupportedOperationException without one. Through getDocument, the class also hands that same
 * document on as a DocumentInputMediator, and dispose drops it.
 */
package com.ibm.wps.state.parsers;

import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class StaticPageResourceParser 
	extends XMLReaderBase
	implements DocumentInputMediator {
	
	// *** BEGIN LOGGING ***********************************************
	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(StaticPageResourceParser.class);
	// *** END LOGGING *************************************************
	
	private DocumentController docCtrl;
	/**
	 * The type and id creators build their paths relative to the target node, while the target
	 * creator builds from the document root.
	 */
	private final PathCreator resourceIdCreator;
	private final PathCreator targetCreator;
	private final PathCreator targetTypeCreator;
	
	
	
	public StaticPageResourceParser(
		final PathCreator target,
		final PathCreator targetType,
		final PathCreator resourceIdPath) {
		
		this.targetCreator = target;
		this.targetTypeCreator = targetType;
		this.resourceIdCreator = resourceIdPath;
	}
	
	
	/**
	 * After this, parse throws until a document is supplied again.
	 */
	public void dispose() {
		this.docCtrl = null;
	}
	
	/*
	 * Partial implementation of API for access to dom optimization for i/o processing uniformity. 
	 */


	/* (non-Javadoc)
	 * @see com.ibm.portal.state.dom.DocumentInputMediator#getDocument()
	 */
	public DocumentController getDocument() {
		// May be null when no mediator handler or document has been set.
		return this.docCtrl;
	}	
	

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#parse(org.xml.sax.InputSource)
	 */
	public void parse (final InputSource input) throws IOException, SAXException {
		final boolean LOG = LOGGER.isLogging(LOG_LEVEL);
		if (LOG) {
			LOGGER.entry(LOG_LEVEL, "parse(input)", new Object[] { input });
		}
		// No SAX events are produced; the result is written straight into the document.
		if (docCtrl != null) {
			parse(docCtrl, getResource(input));
		} else {
			throw new UnsupportedOperationException();
		}
		if (LOG) {
			LOGGER.exit(LOG_LEVEL, "parse(input)");
		}
	}
	
	 
	private final String getResource(final InputSource input) throws IOException {
		final CharWriter writer = new CharWriter();
		// The whole character stream is read unchanged, with no trimming or token splitting.
		writer.read(input.getCharacterStream());
		return writer.toString();
	}
	
	
	private void parse(final DocumentController doc, final String resource) {
		assert doc != null;
		assert resource != null;
		
		final boolean LOG = LOGGER.isLogging(LOG_LEVEL);
		if (LOG) {
			LOGGER.entry(LOG_LEVEL, "parse(doc, resource)", new Object[] { doc, resource });
		}
		
		Node target;
		target = targetCreator.createPath(doc.getRoot(), doc);
		assert target != null;
		// Clears attributes the target may still carry from earlier state before its type and id
		// are rewritten.
		doc.clearAttributes(target);
		
		Node type;
		type = targetTypeCreator.createPath(target, doc);
		assert type != null;
		// Marks the target as a static resource so its id is read as a resource path.
		doc.setValue(type, TargetType.STATIC_RESOURCE.toString());
		
		Node id;
		id = resourceIdCreator.createPath(target, doc);
		assert id != null;
		// The id holds the complete input text.
		doc.setValue(id, resource);
		if (LOG) {
			LOGGER.exit(LOG_LEVEL, "parse(doc, resource)");
		}
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#setContentHandler(org.xml.sax.ContentHandler)
	 */
	public void setContentHandler (final ContentHandler handler) {
		final boolean LOG = LOGGER.isLogging(LOG_LEVEL);
		if (LOG) {
			LOGGER.entry(LOG_LEVEL, "setContentHandler(handler)", new Object[] { handler });
		}
		
		// The superclass is called first, so the handler is registered even when it gives no
		// document.
		super.setContentHandler(handler);
		
		if (handler instanceof DocumentInputMediator) {
			this.docCtrl = ((DocumentInputMediator)handler).getDocument();
			if (LOG) {
				LOGGER.text(LOG_LEVEL, "setContentHandler(handler)", "Detected the quick path, the handler [{0}] implements the interface [{1}].", new Object[] {handler, DocumentInputMediator.class});
			}
		} else {
			// A handler that is not a mediator also discards any document given earlier through
			// setDocument.
			docCtrl = null;
		}
		if (LOG) {
			LOGGER.exit(LOG_LEVEL, "setContentHandler(handler)");
		}
	}
	

	/**
	 * A later setContentHandler call replaces this value, so it must be called after the handler
	 * is set.
	 */
	public void setDocument(final DocumentController doc) {
		this.docCtrl = doc;
	}
}
