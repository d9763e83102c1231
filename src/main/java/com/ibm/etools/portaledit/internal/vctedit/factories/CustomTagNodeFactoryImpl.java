/*
 * Creates DOM elements named by a fixed prefix plus the tag name given at construction, and checks
 * whether such an element has a content-model declaration at a selected position.
 * canCreateCustomTag builds a throwaway element, wraps it in CustumTagDecorator so that it reports
 * the range's start container offset as its own start offset, and asks CommandUtil for its
 * declaration. A non-null declaration means the tag can be created. The decorator forwards nearly
 * every XMLElement, DOM and notifier call to the wrapped element. It overrides only the offsets
 * and the two tag-change notifications.
 */
package com.ibm.etools.portaledit.internal.vctedit.factories;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.portaledit.internal.vctedit.commands.CommandUtil;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IndexedRegion;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.text.IStructuredDocumentRegion;
import com.ibm.sse.model.text.ITextRegion;
import com.ibm.sse.model.xml.document.InvalidCharacterException;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.Collection;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * 汎用的なカスタムタグ用のNodeFactory
 * カスタムタグは'wps:'がprefixについているものとする
 */
public class CustomTagNodeFactoryImpl implements CustomTagNodeFactory {
	
	/**
	 * Bare tag name without prefix; getTagName joins the two on every call.
	 */
	private String tagName;
	
	public CustomTagNodeFactoryImpl(String tagName){
		this.tagName = tagName;
	}

	/**
	 * Reports true for any document, null included; the content-model check happens only in
	 * canCreateCustomTag.
	 */
	public boolean canCreateNode(Document document) {
		return true;
	}

	/**
	 * Returns a new, unattached element; with tagName "title" its name is "wps:title". The range
	 * is ignored, and placing the node is left to the caller.
	 */
	public Node createNode(Document document, Range range) {
		return document.createElement(getTagName(document));
	}

	public boolean canCreateCustomTag(Document document, Range range) {
		// A null document returns false at once, but range is not checked, so a non-null document
		// needs a non-null range.
		if(document == null){
			return false;
		} 
		// This element is never inserted into the document; it exists only to be looked up against
		// the content model.
		Element element = document.createElement(getTagName(document));
		
		// The start container must be a structured-model node implementing IndexedRegion, or the
		// cast fails. Its own start offset is used, not the offset inside it that the range points
		// to.
		final IndexedRegion region = (IndexedRegion) range.getStartContainer();
		
		// createElement must return an XMLElement for this cast to hold. Wrapping lets any code
		// that reads getStartOffset see the container's position instead of the detached element's
		// own.
		XMLElement xmlElement = new CustumTagDecorator((XMLElement) element, region.getStartOffset());
		
		
		// Returns true only when CommandUtil yields a declaration for the decorated element; null
		// means false.
		CMElementDeclaration declaration= this.getElementDeclaration(	xmlElement, document);
		return declaration != null;
	}
	
	/**
	 * このファクトリによって生成されるタグ文字を取得します。(prefix付き)
	 * @param document 対象となるドキュメント
	 * @return prefix付きのタグ名
	 */
	protected String getTagName(Document document){
		// The prefix is fetched on each call, so a subclass overriding getPrefix changes every
		// name this factory produces.
		String prefix = getPrefix(document);
		return prefix + this.tagName;
	}
	
	/**
	 * 生成されるタグのprefixを返します。
	 * 現在のところ"wps:"で固定
	 * @param document 対象ドキュメント。現在は使われていません。
	 * @return prefix
	 */
	protected String getPrefix(Document document){
		// Fixed for every document; the parameter is not read.
		return "wps:";
	}
	
	
	/**
	 * Passes its arguments unchanged to CommandUtil; from canCreateCustomTag the element is the
	 * decorator, not the raw element.
	 */
	private final  CMElementDeclaration getElementDeclaration( Element element,  Document document) {
		
		return CommandUtil.getElementDeclaration(element, document);
		
	}
	
	/**
	 * CustomTagのDecorator. startOffset を設定できるように
	 */
	class CustumTagDecorator implements XMLElement{

		/**
		 * Wrapped element that receives every forwarded call and keeps its own offsets.
		 */
		XMLElement element;
		/**
		 * Value returned by getStartOffset in place of the wrapped element's start offset.
		 */
		int offset;
		
		public CustumTagDecorator(XMLElement element, int offset){
			this.element = element;
			this.offset = offset;
		}
		
		public String getEndTagName() {
			return element.getEndTagName();
		}

		public boolean hasEndTag() {
			return element.hasEndTag();
		}

		public boolean hasStartTag() {
			return element.hasStartTag();
		}

		public boolean isCommentTag() {
			return element.isCommentTag();
		}

		public boolean isEmptyTag() {
			return element.isEmptyTag();
		}

		public boolean isEndTag() {
			return element.isEndTag();
		}

		public boolean isGlobalTag() {
			return element.isGlobalTag();
		}

		public boolean isImplicitTag() {
			return element.isImplicitTag();
		}

		public boolean isJSPTag() {
			return element.isJSPTag();
		}

		public boolean isStartTagClosed() {
			return element.isStartTagClosed();
		}

		public boolean isXMLTag() {
			return element.isXMLTag();
		}

		public void setCommentTag(boolean newIsCommentTag) {
			element.setCommentTag(newIsCommentTag);
		}

		public void setEmptyTag(boolean newIsEmptyTag) {
			element.setEmptyTag(newIsEmptyTag);
		}

		public void setJSPTag(boolean newIsJSPTag) {
			element.setJSPTag(newIsJSPTag);
		}

		/**
		 * Tag-change notifications stop here and are not passed to the wrapped element.
		 */
		public void notifyEndTagChanged() {
		}

		/**
		 * Dropped the same way as notifyEndTagChanged.
		 */
		public void notifyStartTagChanged() {
		}

		public IStructuredDocumentRegion getEndStructuredDocumentRegion() {
			return element.getEndStructuredDocumentRegion();
		}

		public IStructuredDocumentRegion getFirstStructuredDocumentRegion() {
			return element.getFirstStructuredDocumentRegion();
		}

		public IStructuredDocument getStructuredDocument() {
			return element.getStructuredDocument();
		}

		public IStructuredDocumentRegion getLastStructuredDocumentRegion() {
			return element.getLastStructuredDocumentRegion();
		}

		public XMLModel getModel() {
			return element.getModel();
		}

		public ITextRegion getNameRegion() {
			return element.getNameRegion();
		}

		public String getSource() {
			return element.getSource();
		}

		public IStructuredDocumentRegion getStartStructuredDocumentRegion() {
			return element.getStartStructuredDocumentRegion();
		}

		public ITextRegion getValueRegion() {
			return element.getValueRegion();
		}

		public String getValueSource() {
			return element.getValueSource();
		}

		public boolean isChildEditable() {
			return element.isChildEditable();
		}

		public boolean isClosed() {
			return element.isClosed();
		}

		public boolean isContainer() {
			return element.isContainer();
		}

		public boolean isDataEditable() {
			return element.isDataEditable();
		}

		public void setChildEditable(boolean b) {
			element.setChildEditable(b);
		}

		public void setDataEditable(boolean b) {
			element.setDataEditable(b);
		}

		public void setEditable(boolean dataEditable, boolean childEditable) {
			element.setEditable(dataEditable, childEditable);
		}

		/**
		 * Source edits go straight to the wrapped element, which stays unattached when made by
		 * canCreateCustomTag.
		 */
		public void setSource(String s) throws InvalidCharacterException {
			element.setSource(s);
		}

		public void setValueSource(String valueSource) {
			element.setValueSource(valueSource);
		}

		public String getAttribute(String name) {
			return element.getAttribute(name);
		}

		public Attr getAttributeNode(String name) {
			return element.getAttributeNode(name);
		}

		public Attr getAttributeNodeNS(String namespaceURI, String localName) {
			return element.getAttributeNodeNS(namespaceURI, localName);
		}

		public String getAttributeNS(String namespaceURI, String localName) {
			return element.getAttributeNS(namespaceURI, localName);
		}

		public NodeList getElementsByTagName(String name) {
			return element.getElementsByTagName(name);
		}

		public NodeList getElementsByTagNameNS(
				String namespaceURI,
				String localName) {
			return element.getElementsByTagNameNS(namespaceURI, localName);
		}

		public String getTagName() {
			return element.getTagName();
		}

		public boolean hasAttribute(String name) {
			return element.hasAttribute(name);
		}

		public boolean hasAttributeNS(String namespaceURI, String localName) {
			return element.hasAttributeNS(namespaceURI, localName);
		}

		public void removeAttribute(String name) throws DOMException {
			element.removeAttribute(name);
		}

		public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
			return element.removeAttributeNode(oldAttr);
		}

		public void removeAttributeNS(String namespaceURI, String localName)
				throws DOMException {
			element.removeAttributeNS(namespaceURI, localName);
		}

		public void setAttribute(String name, String value) throws DOMException {
			element.setAttribute(name, value);
		}

		public Attr setAttributeNode(Attr newAttr) throws DOMException {
			return element.setAttributeNode(newAttr);
		}

		public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
			return element.setAttributeNodeNS(newAttr);
		}

		public void setAttributeNS(
				String namespaceURI,
				String qualifiedName,
				String value)
			throws DOMException {
			element.setAttributeNS(namespaceURI, qualifiedName, value);
		}

		/**
		 * Uses the wrapped element's own offsets, not the offset field, so it can disagree with
		 * getStartOffset.
		 */
		public boolean contains(int position) {
			return element.contains(position);
		}

		/**
		 * The end offset still comes from the wrapped element, so start and end here come from
		 * different sources.
		 */
		public int getEndOffset() {
			return element.getEndOffset();
		}

		/**
		 * Always 0 rather than the wrapped element's value.
		 */
		public int getEndStartOffset() {
			return 0;
		}

		/**
		 * Always 0, like getEndStartOffset.
		 */
		public int getStartEndOffset() {
			return 0;
		}

		/**
		 * The one offset the decorator replaces; canCreateCustomTag sets it to the range
		 * container's start offset.
		 */
		public int getStartOffset() {
			return offset;
		}

		public void addAdapter(INodeAdapter adapter) {
			element.addAdapter(adapter);
		}

		public INodeAdapter getAdapterFor(Object type) {
			return element.getAdapterFor(type);
		}

		public Collection getAdapters() {
			return element.getAdapters();
		}

		public INodeAdapter getExistingAdapter(Object type) {
			return element.getExistingAdapter(type);
		}

		/**
		 * Forwards change events through an explicit INodeNotifier cast of the wrapped element.
		 */
		public void notify(
				int eventType,
				Object changedFeature,
				Object oldValue,
				Object newValue,
				int pos) {
			((INodeNotifier)element).notify(eventType, changedFeature, oldValue, newValue, pos);
			
		}

		public void removeAdapter(INodeAdapter adapter) {
			element.removeAdapter(adapter);
		}

		/**
		 * Child changes apply to the wrapped element directly; the decorator holds no children of
		 * its own.
		 */
		public Node appendChild(Node newChild) throws DOMException {
			return element.appendChild(newChild);
		}

		/**
		 * The clone comes from the wrapped element, so it is not a decorator and loses the offset
		 * override.
		 */
		public Node cloneNode(boolean deep) {
			return element.cloneNode(deep);
		}

		public NamedNodeMap getAttributes() {
			return element.getAttributes();
		}

		public NodeList getChildNodes() {
			return element.getChildNodes();
		}

		public Node getFirstChild() {
			return element.getFirstChild();
		}

		public Node getLastChild() {
			return element.getLastChild();
		}

		public String getLocalName() {
			return element.getLocalName();
		}

		public String getNamespaceURI() {
			return element.getNamespaceURI();
		}

		public Node getNextSibling() {
			return element.getNextSibling();
		}

		public String getNodeName() {
			return element.getNodeName();
		}

		public short getNodeType() {
			return element.getNodeType();
		}

		public String getNodeValue() throws DOMException {
			return element.getNodeValue();
		}

		/**
		 * For decorators made in canCreateCustomTag, this is the document that was passed in.
		 */
		public Document getOwnerDocument() {
			return element.getOwnerDocument();
		}

		/**
		 * An element made by canCreateCustomTag is never inserted, so DOM reports no parent here.
		 */
		public Node getParentNode() {
			return element.getParentNode();
		}

		public String getPrefix() {
			return element.getPrefix();
		}

		public Node getPreviousSibling() {
			return element.getPreviousSibling();
		}

		public boolean hasAttributes() {
			return element.hasAttributes();
		}

		public boolean hasChildNodes() {
			return element.hasChildNodes();
		}

		public Node insertBefore(Node newChild, Node refChild)
			throws DOMException {
			return element.insertBefore(newChild, refChild);
		}

		public boolean isSupported(String feature, String version) {
			return element.isSupported(feature, version);
		}

		public void normalize() {
			element.normalize();
		}

		public Node removeChild(Node oldChild) throws DOMException {
			return element.removeChild(oldChild);
		}

		public Node replaceChild(Node newChild, Node oldChild)
			throws DOMException {
			return element.replaceChild(newChild, oldChild);
		}

		public void setNodeValue(String nodeValue) throws DOMException {
			element.setNodeValue(nodeValue);
			
		}

		public void setPrefix(String prefix) throws DOMException {
			element.setPrefix(prefix);
			
		}
		
		
		
		
	}
}
