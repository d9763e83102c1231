/*
 * Java serialization proxy for a document. Writing records the model's tree below the root in a
 * nested, count-prefixed format, and reading rebuilds it in a new controller obtained from the
 * state manager service. readResolve then puts that controller in place of this object, so
 * deserialization yields a DocumentController. The read and write methods mirror each other and
 * must keep the same order: namespace URI, name, value, attribute count and name/value pairs, then
 * child count and children.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.services.StateManagerService;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class SerializationMediator implements Serializable {

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(SerializationMediator.class);


	
	static final long serialVersionUID = 1L;

	/**
	 * Both fields are transient: model is set only by the constructor for writing, and ctrl is set
	 * only by readObject.
	 */
	protected transient DocumentController ctrl;
	protected transient DocumentModel model;

	public SerializationMediator(DocumentModel model) {
		this.model = model;
	}
	
	/**
	 * Returns null when the state manager cannot create a document; readObject turns that null
	 * into InvalidClassException.
	 */
	protected synchronized DocumentController newController() {
		try {
			StateManagerService service = (StateManagerService) ServiceManager
					.getService(StateManagerService.class);
			StateManagerImpl manager = (StateManagerImpl) service.getStateManager();
			return manager.getDocumentModelFactory().newDocument();
		} catch (StateException ex) {
			log(ex);
			return null;
		}
	}

	protected void log(Exception ex) {
	}
	
	protected Node readAttributes(Map dict, Node node, ObjectInputStream in) throws IOException, ClassNotFoundException {
		Node current = node;
		for (int i = 0, last = in.readInt(); i < last; i++) {
			String qName = readString(dict, in);
			String value = readString(dict, in);
			
			// addAttribute returns the node to use from then on, so the result is carried through
			// each iteration and returned.
			current = ctrl.addAttribute(current, qName, value);
		}
		return current;	
	}
	
	protected void readChildren(Map dict, Node parent, ObjectInputStream in) throws IOException, ClassNotFoundException {
		for (int i = 0, last = in.readInt(); i < last; i++) {
			String namespaceURI = readString(dict, in);
			String qName = readString(dict, in);
			String value = readString(dict, in);
			
			// we create a dummy node with empty path pointing to the current node 
			Node node = ctrl.create(namespaceURI, qName);
			node = ctrl.setValue(node, value);
			node = readAttributes(dict, node, in);
			// Each child's subtree is built completely before the child is inserted into its
			// parent.
			readChildren(dict, node, in);
			ctrl.insert(node, null, parent);
		}
	}
	
	private void readObject(ObjectInputStream in)  throws IOException, ClassNotFoundException {
		ctrl = newController();
		if (ctrl == null) {
			throw new InvalidClassException(DocumentModel.class.getName());
		}
		readChildren(new HashMap(), ctrl.getRoot(), in);
	}

	Object readResolve() throws ObjectStreamException {
		if (ctrl != null) {
			return ctrl;
		} else {
			throw new InvalidClassException(DocumentModel.class.getName());
		}
	}

	protected String readString(Map dict, ObjectInputStream in) throws IOException, ClassNotFoundException{
		// Strings are stored as serialized objects, so a null written by writeString reads back as
		// null.
		return (String) in.readObject();
	}
	
	protected void writeAttributes(Map dict, Attributes atts, ObjectOutputStream out) throws IOException {
		int last = atts.getLength();
		// write attribute count
		out.writeInt(last);
		for (int i = 0; i < last; i++) {
			writeString(dict, atts.getQName(i), out);
			writeString(dict, atts.getValue(i), out);
		}
	}
	
	protected void writeChildren(Map dict, List children, ObjectOutputStream out) throws IOException {
		if (children != null) {
			// write child count
			int last = children.size();
			out.writeInt(last);
			// write all children
			for (int i = 0; i < last; i++) {
				writeObject(dict, (Node) children.get(i), out);
			}
		} else {
			// A null child list is written as count zero, which reads back as a node with no
			// children.
			out.writeInt(0);
		}
	}

	protected void writeNode(Map dict, Node node, ObjectOutputStream out) throws IOException {
		writeString(dict, node.getNamespaceURI(), out);
		writeString(dict, node.getNodeName(), out);
		writeString(dict, node.getNodeValue(), out);
	}

	protected void writeObject(Map dict, Node node, ObjectOutputStream out) throws IOException {
		writeNode(dict, node, out);
		// Missing attributes are also written as count zero, which keeps the stream aligned with
		// readAttributes; for a root child a with attribute x=1 and no children the stream is 1,
		// namespace, a, value, 1, x, 1, 0.
		Attributes atts = model.getAttributes(node);
		// write attribute count
		if (atts != null) {
			writeAttributes(dict, atts, out);
		} else {
			out.writeInt(0);
		}
		writeChildren(dict, model.getChildren(node), out);
	}	

	private void writeObject(ObjectOutputStream out) throws IOException {
		// The root itself is not written; readChildren attaches the stored children to the root of
		// the new controller.
		List children = model.getChildren(model.getRoot());
		writeChildren(new HashMap(), children, out);
	}
	
	protected void writeString(Map dict, String str, ObjectOutputStream out) throws IOException {
		out.writeObject(str);
	}
	
	
	
	
	
}
