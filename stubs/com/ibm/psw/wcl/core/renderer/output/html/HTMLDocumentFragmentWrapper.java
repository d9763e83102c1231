/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * an HTML fragment being built with the W3C HTML DOM (Xerces' HTML document does the work): the
 * content, the elements for the page head (a reusable one, such as a script, only once) and
 * markup of either given as text (also as a text node written unescaped). As a renderer's output
 * it writes itself as HTML.
 */
package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

import java.util.HashMap;
import java.util.Map;

import org.apache.html.dom.HTMLDocumentImpl;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.UserDataHandler;
import org.w3c.dom.html.*;

public class HTMLDocumentFragmentWrapper implements IHTMLDocumentFragmentOutput {
    private final HTMLDocumentImpl document = new HTMLDocumentImpl();
    private final DocumentFragment head = document.createDocumentFragment();
    private final DocumentFragment content = document.createDocumentFragment();
    private final StringBuffer headBuffer = new StringBuffer();
    private final StringBuffer contentBuffer = new StringBuffer();
    private final Map reusable = new HashMap();

    public HTMLAnchorElement createAElement() { return (HTMLAnchorElement) document.createElement("A"); }
    public HTMLDivElement createDIVElement() { return (HTMLDivElement) document.createElement("DIV"); }
    public HTMLFormElement createFORMElement() { return (HTMLFormElement) document.createElement("FORM"); }
    public HTMLImageElement createIMGElement() { return (HTMLImageElement) document.createElement("IMG"); }
    public HTMLInputElement createINPUTElement() { return (HTMLInputElement) document.createElement("INPUT"); }
    public HTMLLabelElement createLABELElement() { return (HTMLLabelElement) document.createElement("LABEL"); }
    public HTMLScriptElement createSCRIPTElement() { return (HTMLScriptElement) document.createElement("SCRIPT"); }
    public HTMLElement createSPANElement() { return (HTMLElement) document.createElement("SPAN"); }
    public HTMLTableElement createTABLEElement() { return (HTMLTableElement) document.createElement("TABLE"); }
    public HTMLTableRowElement createTRElement() { return (HTMLTableRowElement) document.createElement("TR"); }
    public HTMLTableCellElement createTDElement() { return (HTMLTableCellElement) document.createElement("TD"); }
    public HTMLBRElement createBRElement() { return (HTMLBRElement) document.createElement("BR"); }
    public Text createTextNode(String text) { return document.createTextNode(text); }
    /** text that is written as markup, unescaped */
    public Text createMarkupTextNode(String markup) {
        Text text = document.createTextNode(markup);
        text.setUserData(MARKUP, Boolean.TRUE, new KeepMarkup());
        return text;
    }
    private static final String MARKUP = "markup";
    /** a copy of such a text node (an imported one) is written unescaped too */
    private static final class KeepMarkup implements UserDataHandler {
        public void handle(short operation, String key, Object data, Node source, Node copy) {
            if (copy != null)
                copy.setUserData(key, data, this);
        }
    }

    public void appendToContentFragment(Node node) { content.appendChild(adopt(node)); }
    public void appendToHeadFragment(Node node) { head.appendChild(adopt(node)); }
    public void appendToContentBuffer(String markup) { contentBuffer.append(markup); }
    public void appendToHeadBuffer(String markup) { headBuffer.append(markup); }
    /** readies the text buffers (they are always ready here) */
    public void createBuffers() { }
    public DocumentFragment getHeadFragment() { return head; }

    /** an element of the head that the page needs once: a later one with the same key is dropped */
    public void makeElementReusable(Element element, String key) {
        Element first = (Element) reusable.get(key);
        if (first == null)
            reusable.put(key, element);
        else if (first != element && element.getParentNode() != null)
            element.getParentNode().removeChild(element);
    }

    public IOutput createOutput(RenderingContext rc) { return this; }

    public void appendContentFragment(HTMLElement parent) {
        parent.appendChild(parent.getOwnerDocument().importNode(content, true));
        if (contentBuffer.length() > 0)
            parent.appendChild(parent.getOwnerDocument().createTextNode(contentBuffer.toString()));
    }

    public void appendHeadFragment(Node fragment) {
        fragment.appendChild(fragment.getOwnerDocument().importNode(head, true));
    }

    private Node adopt(Node node) { return node.getOwnerDocument() == document ? node : document.importNode(node, true); }

    public String serializeHeadFragment() {
        StringBuffer out = new StringBuffer();
        write(head, out);
        return out.append(headBuffer).toString();
    }

    public String serializeContentFragment() {
        StringBuffer out = new StringBuffer();
        write(content, out);
        return out.append(contentBuffer).toString();
    }

    /** the head's and the content's markup */
    public String toString() { return serializeHeadFragment() + serializeContentFragment(); }

    private static void write(Node node, StringBuffer out) {
        if (node instanceof Text) {
            String text = node.getNodeValue();
            boolean raw = node.getUserData(MARKUP) != null
                || node.getParentNode() != null && "SCRIPT".equals(node.getParentNode().getNodeName());
            out.append(raw ? text : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            return;
        }
        String name = node instanceof Element ? node.getNodeName().toLowerCase() : null;
        if (name != null) {
            out.append('<').append(name);
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node a = attributes.item(i);
                out.append(' ').append(a.getNodeName().toLowerCase()).append("=\"")
                   .append(a.getNodeValue().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append('"');
            }
            out.append('>');
            if (name.equals("input") || name.equals("img") || name.equals("br"))
                return;
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            write(child, out);
        if (name != null)
            out.append("</").append(name).append('>');
    }
}
