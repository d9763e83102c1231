/*
 * Provides document helpers over a DocumentModelFactory: creating and cloning documents, finding
 * child nodes by name, and converting between XML and documents. Reading sends SAX events from a
 * parsed InputSource through a whitespace filter into an input mediator, which builds nodes in the
 * given controller. Writing lets an output mediator act as an XML reader that replays the model as
 * SAX events, and an identity transformer writes those events to a stream. Both name lookups share
 * one filtering pass over a node's children.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.NoWhitespaceFilter;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

public class DocumentUtilsImpl implements DocumentUtils, DocumentUtilsController, DocumentFactory {

	/**
	 * Predicate that getFirst and getList use to select nodes from a child list.
	 */
	protected interface NodeFilter {
		public boolean accept(Node node);
	
	}
	
	protected static class NameFilter implements NodeFilter {
	
		protected String name;
		
		public NameFilter(String name) {
			this.name = name;
		}

		public boolean accept(Node node) {
			// Matches by exact, case-sensitive node name; a null name throws NullPointerException
			// on the first node checked.
			return name.equals(node.getNodeName());
		}
	}
	
	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(DocumentUtilsImpl.class);
			
	
	protected final DocumentModelFactory modelFactory;
	
	public DocumentUtilsImpl(DocumentModelFactory modelFactory) {
		this.modelFactory = modelFactory;
	}

	public DocumentController cloneDocument(DocumentModel model,
			boolean deepCopy) throws CannotCreateDocumentException,
			CannotCloneDocumentModelException {
		return modelFactory.cloneDocument(model, deepCopy);
	}


	
	/**
	 * Returns the first accepted node in list order, or null when the list is null or nothing
	 * matches.
	 */
	protected Node getFirst(List list, NodeFilter filter) {
		if (list == null) return null;
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			Node node = (Node)it.next();
			if (filter.accept(node)) return node;
		}
		return null;
	}
	
	/**
	 * Unlike getFirst, this tells a null list (returns null) apart from no matches (returns an
	 * empty list); for children a, b, a and filter name a, the result is the two a nodes in their
	 * original order.
	 */
	protected List getList(List list, NodeFilter filter) {
		if (list == null) return null;
		List result = new ArrayList(list.size());
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			Node node = (Node)it.next();
			if (filter.accept(node)) result.add(node);
		}
		return result;
	}


	public Node getNode(String qName, Node path, DocumentModel model) {
		return getFirst(model.getChildren(path), new NameFilter(qName));
	}
		
	public List getNodes(String qName, Node path, DocumentModel model) {
		return getList(model.getChildren(path), new NameFilter(qName));
	}


	public DocumentController newClone(DocumentModel type) throws CannotCloneDocumentModelException, CannotCreateDocumentException {
		// Requires the factory passed to the constructor to be a DocumentModelFactoryImpl; any
		// other factory makes this cast throw ClassCastException.
		return ((DocumentModelFactoryImpl)modelFactory).getDocumentFactory().newClone(type);
	}


	public DocumentController newDocument() throws CannotCreateDocumentException {
		return modelFactory.newDocument();
	}
	
	
	public DocumentInputMediator newInputMediator() {
		return modelFactory.newInputMediator();
	}

	public DocumentOutputMediator newOutputMediator() {
		return modelFactory.newOutputMediator();
	}

	
	public DocumentController readDocument(InputSource source,
			DocumentController document) throws TransformerConfigurationException,
			TransformerException {

		// The mediator is released in the finally block, so it is disposed even when the transform
		// fails, and it must not be used after this method returns.
		DocumentInputMediator mediator = newInputMediator();
		try {
			mediator.setDocument(document);
			Transformer trans = XMLUtil.getIdentity(false);
			// Parsed events pass through NoWhitespaceFilter before they reach the mediator, which
			// fills the given document in place; that same controller is then returned.
			trans.transform(new SAXSource(source), new SAXResult(new NoWhitespaceFilter(mediator)));
			return document;
		} finally {
			mediator.dispose();
		}
	}

	public DocumentModel writeDocument(OutputStream baos, DocumentModel document) throws TransformerConfigurationException, TransformerException {
		DocumentOutputMediator mediator = newOutputMediator();
		Transformer trans = XMLUtil.getIdentity(true);
		// The mediator is both the XMLReader and, through getInputSource, the source that reader
		// expects, so the transformer pulls SAX events from the model and serializes them to the
		// stream.
		trans.transform(new SAXSource(mediator, mediator.getInputSource(document)), new StreamResult(baos));
		return document; 
	}
		
	
}
