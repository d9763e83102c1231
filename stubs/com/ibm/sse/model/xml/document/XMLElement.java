// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): an element of
// an open page, with its tags' source regions, its place in the source and its editability. The
// IDE's DOM was of level 2: the level 3 members that the JDK's Element adds get defaults here, which
// the IDE's elements do not support.
package com.ibm.sse.model.xml.document;

import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IndexedRegion;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.text.IStructuredDocumentRegion;
import com.ibm.sse.model.text.ITextRegion;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

public interface XMLElement extends Element, XMLNode, IndexedRegion, INodeNotifier {
	String getEndTagName();

	boolean hasEndTag();

	boolean hasStartTag();

	boolean isCommentTag();

	boolean isEmptyTag();

	boolean isEndTag();

	boolean isGlobalTag();

	boolean isImplicitTag();

	boolean isJSPTag();

	boolean isStartTagClosed();

	boolean isXMLTag();

	void setCommentTag(boolean commentTag);

	void setEmptyTag(boolean emptyTag);

	void setJSPTag(boolean jspTag);

	void notifyEndTagChanged();

	void notifyStartTagChanged();

	IStructuredDocumentRegion getEndStructuredDocumentRegion();

	IStructuredDocument getStructuredDocument();

	IStructuredDocumentRegion getLastStructuredDocumentRegion();

	ITextRegion getNameRegion();

	IStructuredDocumentRegion getStartStructuredDocumentRegion();

	ITextRegion getValueRegion();

	String getValueSource();

	boolean isChildEditable();

	boolean isClosed();

	boolean isContainer();

	boolean isDataEditable();

	void setChildEditable(boolean editable);

	void setDataEditable(boolean editable);

	void setEditable(boolean dataEditable, boolean childEditable);

	void setSource(String source) throws InvalidCharacterException;

	void setValueSource(String valueSource);

	int getEndStartOffset();

	int getStartEndOffset();

	default String getBaseURI() { throw unsupported(); }

	default short compareDocumentPosition(Node other) { throw unsupported(); }

	default String getTextContent() { throw unsupported(); }

	default void setTextContent(String textContent) { throw unsupported(); }

	default boolean isSameNode(Node other) { return this == other; }

	default String lookupPrefix(String namespaceURI) { throw unsupported(); }

	default boolean isDefaultNamespace(String namespaceURI) { throw unsupported(); }

	default String lookupNamespaceURI(String prefix) { throw unsupported(); }

	default boolean isEqualNode(Node arg) { throw unsupported(); }

	default Object getFeature(String feature, String version) { return null; }

	default Object setUserData(String key, Object data, UserDataHandler handler) { throw unsupported(); }

	default Object getUserData(String key) { return null; }

	default TypeInfo getSchemaTypeInfo() { return null; }

	default void setIdAttribute(String name, boolean isId) { throw unsupported(); }

	default void setIdAttributeNS(String namespaceURI, String localName, boolean isId) { throw unsupported(); }

	default void setIdAttributeNode(Attr idAttr, boolean isId) { throw unsupported(); }

	static DOMException unsupported() {
		return new DOMException(DOMException.NOT_SUPPORTED_ERR, "DOM level 3");
	}
}
