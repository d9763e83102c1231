/*
 * XML reader that walks a DocumentModel depth-first and reports each node as SAX events, so that a
 * transformer can serialize the model. getInputSource wraps the model in a ModelSource, and parse
 * accepts only that kind of source. The root node itself is not reported; its children become the
 * top-level elements.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class OutputMediatorImpl extends XMLReaderBase implements DocumentOutputMediator {

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(OutputMediatorImpl.class);

	protected static final Attributes NULL_ATTRS = SAXGenerator.NULL_ATTRS;

	/**
	 * Carries the model from getInputSource to parse; its constructor sets no system id or stream.
	 */
	public static class ModelSource extends InputSource {

		protected final DocumentModel model;

		public ModelSource(DocumentModel model) {
			this.model = model;
		}

		protected DocumentModel getModel() {
			return model;
		}
	}

	/**
	 * Reused for the text of every node; SAX handlers may read the passed array only during the
	 * characters call, so overwriting it for the next node is allowed, but one instance cannot
	 * parse two models at once.
	 */
	protected final CharWriter buffer = new CharWriter();

	
	public OutputMediatorImpl() {
		super();
	}

	public OutputMediatorImpl(OutputMediatorImpl impl) throws CloneNotSupportedException {
		super();
		
	}

	
	/* (non-Javadoc)
	 * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
	 */
	public void parse(InputSource source) throws SAXException, IOException {
		if (source instanceof ModelSource) {
			parse((ModelSource) source);
		} else {
			throw new IllegalArgumentException(
				"The given input source must implement the com.ibm.wps.state.dom.ModelSource interface.");
		}
	}
	
	
	protected void parse(ModelSource source) throws SAXException, IOException {
		parse(source.getModel());
	}

	protected void parse(Node path, DocumentModel model)
		throws SAXException, IOException {
	
		Attributes atts = model.getAttributes(path);
		if (atts == null) {
			atts = NULL_ATTRS;
		}
	
		String qName = path.getNodeName();
		// The node name is passed as both the local name and the qualified name.
		startElement(path.getNamespaceURI(), qName, qName, atts);

		String value = path.getNodeValue();
		if (value != null) {
			buffer.reset();
			buffer.write(value);
			// The value is reported before the children, so for a node a with value 1 and child b
			// the events are start a, text 1, start b, end b, end a.
			characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
		}

		parse(model.getChildren(path), model);

		endElement(path.getNamespaceURI(), qName, qName);
	}
	
	
	protected void parse(List path, DocumentModel model) throws SAXException, IOException {
		if (path != null) {
			for (int i = 0, last = path.size(); i < last; i++) {
				parse((Node) path.get(i), model);
			}
		}
	}
	
	protected void parse(DocumentModel model) throws SAXException, IOException {
		startDocument();
		parse(model.getChildren(model.getRoot()), model);
		endDocument();
	}
	
	
	

	public InputSource getInputSource(DocumentModel model) {
		return new ModelSource(model);
	}


	
	public Object clone() throws CloneNotSupportedException {
		return new OutputMediatorImpl(this);
	}

}
