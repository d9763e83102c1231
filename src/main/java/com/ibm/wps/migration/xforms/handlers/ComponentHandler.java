/*
 * Copies the component subtree of one composition, chosen by its handle attribute, out of a SAX
 * stream as rewritten XML. startElement and endElement track whether the parser is inside the
 * matching composition and inside a component, using depth counters so that nested compositions
 * and components close correctly. Component and portletinstance start tags go through
 * handlePageNode and handlePortletinstance, which swap reference attributes for node numbers taken
 * from the supplied lookup maps. The characters method collects text only inside parameter
 * elements, and writeText flushes it before the next tag. Output goes either to the BufferedWriter
 * or, when save is set, to the shared StringBuffer.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;
import com.ibm.wps.migration.xforms.parsers.SearchParser;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * the extracted content view handler which describes the children in a content node.
 */
public class ComponentHandler extends DefaultHandler {

    /**
     * True only while inside a parameter element of a copied component; it controls both text
     * buffering in characters and the flush in writeText.
     */
    private boolean m_gettext;
    /**
     * Text gathered since the last tag. Null means nothing is pending, and writeText resets it to
     * null after each flush.
     */
    private StringBuffer m_convertBuff;
    /**
     * Set when the composition whose handle equals m_handle opens, and cleared when that outermost
     * composition closes.
     */
    private boolean m_getComponents;
    /**
     * True from the first copied component start until the outermost one closes, so parameter and
     * portletinstance elements are copied at any depth inside it.
     */
    private boolean m_inComponent;
    private String m_filePath;
    /**
     * Nesting depth of open components: -1 when none is open, 0 for one, 1 when a component sits
     * inside another, and so on. Opening an outer and then an inner component gives 0 then 1;
     * closing them gives 0 then -1, and reaching -1 clears m_inComponent.
     */
    private int m_componentCount;
    /**
     * Same -1-based depth scheme for composition elements, counted only while m_getComponents is
     * set.
     */
    private int m_compositionCount;
    private BufferedWriter m_bw;
    /**
     * Raised on each start tag and lowered on each end tag written to m_bw; it is left unchanged
     * in save mode.
     */
    private int m_indents;
    /**
     * Handle of the composition whose components are copied; it is compared against each
     * composition's handle attribute.
     */
    private String m_handle;
    /**
     * Lookup maps from reference values in the input to Element objects whose node numbers replace
     * those references in the output. portletref keys go to m_portlets, skinref to m_skins, and
     * shadowref and shadow-parentref to m_components, while m_maps is passed to
     * determineUniqueName.
     */
    private HashMap m_portlets;
    private HashMap m_maps;
    private HashMap m_skins;
    private HashMap m_components; // component handles
    /**
     * Receives every objectid this handler emits, with the same string as key and value; the
     * caller gets the same map back from getPrintedIds.
     */
    private HashMap m_printedIds;
    /**
     * Chooses the output target for the whole parse: true appends to m_saveContents, false writes
     * to m_bw.
     */
    private boolean m_save;
    private StringBuffer m_saveContents;
    /**
     * Count of start tags seen so far in the document, including the one being handled, so it
     * gives each element a 1-based position.
     */
    private int m_nodeCount;

    /**
     * Stores the references as given, so the maps, writer and buffer are shared with the caller,
     * which reads the results through getPrintedIds and getSaveContents. Both depth counters start
     * at -1, meaning no composition or component is open.
     */
    public ComponentHandler(String handle, String fileHandle, BufferedWriter bw, int indents, HashMap portlets, HashMap maps, HashMap skins, HashMap components, HashMap printedIds,
                            boolean save, StringBuffer saveContents) {
        m_handle = handle;
        m_gettext = false;
        m_convertBuff = null;
        m_getComponents = false;
        m_inComponent = false;
        m_filePath = fileHandle;
        m_componentCount = -1;
        m_compositionCount = -1;
        m_bw = bw;
        m_indents = indents;
        m_portlets = portlets;
        m_maps = maps;
        m_skins = skins;
        m_components = components;
        m_printedIds = printedIds;
        m_save = save;
        m_saveContents = saveContents;

    }

    /**
     * SAX may deliver one text node in several calls, so the chunks are appended to a single
     * buffer and written out as one piece by writeText. Text outside parameters is not buffered at
     * all.
     */
    public void characters(char buf[], int offset, int len) throws SAXException {

        String s = new String(buf, offset, len);
        if (m_gettext) {
            if (m_convertBuff == null) {
                m_convertBuff = new StringBuffer(s);
            } else {
                m_convertBuff.append(s);
            }

        }

    }

    public void endElement(String namespaceURI, String sName, // simple name
            String qName // qualified name
    ) throws SAXException {

        String element = ParserHelper.getElementName(sName, qName);
        if (m_gettext) {
            try {
                // Flushes the parameter's text before its end tag is written, so the text lands
                // inside the element.
                writeText();
            } catch (IOException e) {
                throw new SAXException(e);
            }
        }
        // Closing tags are written under the same conditions that wrote the opening tags in
        // startElement, which keeps the output balanced; a component end tag outside the copied
        // composition is skipped.
        if ((m_getComponents && "component".equals(element)) || m_inComponent && "parameter".equals(element) || m_inComponent && "portletinstance".equals(element)) {

            try {
                if (m_save) {
                    m_saveContents.append("</");
                    m_saveContents.append(element);
                    m_saveContents.append(">");
                } else {
                    m_indents--;
                    m_bw.write("</");
                    m_bw.write(element);
                    m_bw.write(">");
                }
            } catch (IOException e) {
                throw new SAXException(e);
            }
        }
        // Leaving a parameter stops text collection, so text between sibling elements is not
        // copied.
        if (m_inComponent && "parameter".equals(element)) {
            m_gettext = false;
        }

        // When the depth is 0 this is the outermost copied component, so the counter goes back to
        // -1 and component mode ends.
        if (m_getComponents && "component".equals(element)) {
            if (m_componentCount > 0) {
                m_componentCount--;
            } else {
                m_componentCount = -1;
                m_inComponent = false;
            }

        }
        // Only the close of the composition that started copying, at depth 0, ends
        // m_getComponents; nested compositions just lower the depth.
        if (m_getComponents && "composition".equals(element)) {
            if (m_compositionCount > 0) {
                m_compositionCount--;
            } else {
                m_compositionCount = -1;
                m_getComponents = false;
            }
        }
    }

    /**
     * Returns the map given to the constructor, which now also holds each objectid written during
     * the parse.
     */
    public HashMap getPrintedIds() {
        return m_printedIds;
    }

    /**
     * Returns the buffer given to the constructor; it grows only when the handler was built with
     * save set.
     */
    public StringBuffer getSaveContents() {
        return m_saveContents;
    }

    /**
     * Writes the start tag for one component. Attributes are copied one by one so that some can be
     * rewritten: action create becomes update, an empty or absent ordinal becomes undefined,
     * references become node numbers, and type layered or unlayered becomes container. The tag is
     * closed with > after objectid and uniquename are added.
     */
    private void handlePageNode(Attributes attrs) throws IOException, SAXException {

        if (m_save) {
            m_saveContents.append("<");
            m_saveContents.append("component");
        } else {
            m_indents++;
            m_bw.write("<");
            m_bw.write("component");
        }
        String type = null;
        if (attrs != null) {
            String action = attrs.getValue("action");
            // An input component marked create is emitted as an update; any other action value is
            // passed through as it is.
            if ("create".equals(action)) {
                if (m_save) {
                    m_saveContents.append(OutputHandlerHelper.getAttr("action", "update"));
                } else {
                    printAttr("action", "update");
                }
            } else {
                if (m_save) {
                    m_saveContents.append(OutputHandlerHelper.getAttr("action", action));
                } else {
                    printAttr("action", action);
                }
            }
            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("active", attrs.getValue("active")));
                m_saveContents.append(OutputHandlerHelper.getAttr("deletable", attrs.getValue("deletable")));
                m_saveContents.append(OutputHandlerHelper.getAttr("maxsize", attrs.getValue("maxsize")));
                m_saveContents.append(OutputHandlerHelper.getAttr("modifiable", attrs.getValue("modifiable")));
                m_saveContents.append(OutputHandlerHelper.getAttr("movable", attrs.getValue("movable")));
                m_saveContents.append(OutputHandlerHelper.getAttr("nestable", attrs.getValue("nestable")));
            } else {
                printAttr("active", attrs.getValue("active"));
                printAttr("deletable", attrs.getValue("deletable"));
                printAttr("maxsize", attrs.getValue("maxsize"));
                printAttr("modifiable", attrs.getValue("modifiable"));
                printAttr("movable", attrs.getValue("movable"));
                printAttr("nestable", attrs.getValue("nestable"));
            }
            String ordinal = attrs.getValue("ordinal");
            // Missing and empty ordinal values both become undefined, so an ordinal attribute is
            // written even when the input has none.
            if (ordinal == null || "".equals(ordinal)) {
                ordinal = "undefined";
            }
            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("ordinal", ordinal));
            } else {
                printAttr("ordinal", ordinal);
            }

            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("orientation", attrs.getValue("orientation")));
                m_saveContents.append(OutputHandlerHelper.getAttr("width", attrs.getValue("width")));
                m_saveContents.append(OutputHandlerHelper.getAttr("expand-state", attrs.getValue("expand-state")));
            } else {
                printAttr("orientation", attrs.getValue("orientation"));
                printAttr("width", attrs.getValue("width"));
                printAttr("expand-state", attrs.getValue("expand-state"));
            }

            String skinref = attrs.getValue("skinref");
            if (skinref != null) {
                // The literal undefined is kept as it is; any other skin reference is replaced by
                // the node number of the matching entry in m_skins. If no entry matches, or the
                // entry has no node number, the skinref attribute is left out.
                if ("undefined".equals(skinref)) {
                    if (m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("skinref", skinref));
                    } else {
                        printAttr("skinref", skinref);
                    }
                } else {
                    Element skin = (Element) m_skins.get(skinref);
                    if (skin != null) {
                        String nodeNumber = skin.getNodeNumber();
                        if (nodeNumber != null) {
                            if (m_save) {
                                m_saveContents.append(OutputHandlerHelper.getAttr("skinref", nodeNumber));
                            } else {
                                printAttr("skinref", nodeNumber);
                            }
                        }
                    }
                }
            }

        }

        // Shadow references name other components, so they are resolved through m_components in
        // the same way as skinref; an unresolved reference is dropped rather than copied.
        String shadowref = attrs.getValue("shadowref");
        if (shadowref != null) {
            Element component = (Element) m_components.get(shadowref);
            if (component != null) {
                String nodeNumber = component.getNodeNumber();
                if (nodeNumber != null) {
                    if (m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("shadowref", nodeNumber));
                    } else {
                        printAttr("shadowref", nodeNumber);
                    }
                }
            }
        }

        String shadowparentref = attrs.getValue("shadow-parentref");
        if (shadowparentref != null) {
            Element component = (Element) m_components.get(shadowparentref);
            if (component != null) {
                String nodeNumber = component.getNodeNumber();
                if (nodeNumber != null) {
                    if (m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("shadow-parentref", nodeNumber));
                    } else {
                        printAttr("shadow-parentref", nodeNumber);
                    }
                }
            }
        }

        // m_nodeCount was already raised for this element in startElement, so a component that is
        // the 12th start tag in the document gets objectid N12. Recording the id in m_printedIds
        // lets the caller see which ids were emitted.
        if (m_nodeCount > 0) {

            String compid = "N" + m_nodeCount;
            m_printedIds.put(compid, compid);
            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("objectid", compid));
            } else {
                printAttr("objectid", compid);
            }
           
        }

        // The uniquename is derived from the component's handle through m_maps and is written only
        // when a name is found.
        String uname = OutputHandlerHelper.determineUniqueName(attrs.getValue("handle"), m_maps);
        if (uname != null) {
            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("uniquename", uname));
            } else {
                printAttr("uniquename", uname);
            }
        }
        if (attrs != null) {
            type = attrs.getValue("type");
            if (type != null) {
                // Both layered and unlayered input types map to container; other types are copied
                // unchanged.
                if ("layered".equals(type) || "unlayered".equals(type)) {
                    if (m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("type", "container"));
                    } else {
                        printAttr("type", "container");
                    }
                } else {
                    if (m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("type", type));
                    } else {
                        printAttr("type", type);
                    }
                }
            }
        }

        // Closes only the start tag; the matching end tag is written in endElement.
        if (m_save) {
            m_saveContents.append(">");
        } else {
            m_bw.write(">");
        }

    }

    /**
     * Writes the start tag of a portletinstance inside a copied component. It uses the same
     * objectid and uniquename scheme as handlePageNode and resolves shareref and portletref to
     * node numbers.
     */
    private void handlePortletinstance(Attributes attrs) throws IOException, SAXException {

        if (m_save) {
            m_saveContents.append("<");
            m_saveContents.append("portletinstance");
        } else {
            m_indents++;
            m_bw.write("<");
            m_bw.write("portletinstance");
        }
        if (attrs != null) {
            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("action", attrs.getValue("action")));
            } else {
                printAttr("action", attrs.getValue("action"));
            }

            // A shared instance is resolved by running a SearchParser over the whole input file
            // for a portletinstance whose handle equals the shareref, so each such element costs a
            // separate parse of the file. If there is no match or no node number, shareref is left
            // out.
            String shareref = attrs.getValue("shareref");
            if (shareref != null) {
                ArrayList attributes = new ArrayList();
                ArrayList values = new ArrayList();
                attributes.add("handle");
                values.add(shareref);
                SearchParser sp = new SearchParser(m_filePath, "portletinstance", attributes, values, null, null, null, null, false);
                Element portletinstance = sp.getResElement();
                if (portletinstance != null) {
                    String nodeNumber = portletinstance.getNodeNumber();
                    if (nodeNumber != null) {
                        if (m_save) {
                            m_saveContents.append(OutputHandlerHelper.getAttr("shareref", nodeNumber));
                        } else {
                            printAttr("shareref", nodeNumber);
                        }
                    }
                }
            }
        }

        if (m_nodeCount > 0) {
            String objectid = "N" + m_nodeCount;
            m_printedIds.put(objectid, objectid);
            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("objectid", objectid));
            } else {
                printAttr("objectid", objectid);
            }
        }
        String uname = OutputHandlerHelper.determineUniqueName(attrs.getValue("handle"), m_maps);
        if (uname != null) {
            if (m_save) {
                m_saveContents.append(OutputHandlerHelper.getAttr("uniquename", uname));
            } else {
                printAttr("uniquename", uname);
            }
        }

        // An absent portletref falls back to the fixed welcome portlet key before the lookup. The
        // attribute is written only when m_portlets holds that key and the element has a node
        // number.
        String pref = null;
        if (attrs != null) {
            pref = attrs.getValue("portletref");
        }
        Element portlet = null;
        if (pref == null) {
            pref = "com.ibm.wps.portlets.welcome.1.Welcome_Portlet";
        }
        if (m_portlets != null) {
            portlet = (Element) m_portlets.get(pref);
        }
        if (portlet != null) {
            String nodeNumber = portlet.getNodeNumber();
            if (nodeNumber != null) {
                if (m_save) {
                    m_saveContents.append(OutputHandlerHelper.getAttr("portletref", nodeNumber));
                } else {
                    printAttr("portletref", nodeNumber);
                }
            }
        }

        if (m_save) {
            m_saveContents.append(">");
        } else {
            m_bw.write(">");
        }

    }

    /**
     * Writes a leading space followed by name="value", or writes nothing when the value is null.
     */
    private void printAttr(String attr, String val) throws IOException {
        if (val != null) {
            m_bw.write(" ");
            m_bw.write(attr);
            m_bw.write("=\"");
            m_bw.write(val);
            m_bw.write("\"");
        }
    }

    /**
     * Every start tag raises m_nodeCount, even outside the copied composition, because the count
     * is the element's document position used for objectids.
     */
    public void startElement(String namespaceURI, String sName, // simple name
            String qName, // qualified name
            Attributes attrs) throws SAXException {
        m_nodeCount++;

        String element = ParserHelper.getElementName(sName, qName);

        try {
            // Pending parameter text is flushed before any new tag, so text that precedes a child
            // element is written before that child's start tag.
            writeText();
        } catch (IOException e) {
            throw new SAXException(e);
        }

        if ("composition".equals(element)) {
            if (attrs != null) {
                String handle = attrs.getValue("handle");
                // m_handle must be non-null here. Only a composition whose handle equals it starts
                // copying, and any nested composition raises the depth instead of restarting it.
                if (m_getComponents || m_handle.equals(handle)) {
                    if (m_compositionCount >= 0) {
                        m_compositionCount++;
                    } else {
                        m_compositionCount = 0;
                    }
                    m_getComponents = true;

                }
            }
        } else if (m_getComponents && "component".equals(element)) {
            // Component mode starts on any component under the matching composition, and the depth
            // counter lets endElement recognise the outermost one.
            m_inComponent = true;
            if (m_componentCount >= 0) {
                m_componentCount++;
            } else {
                m_componentCount = 0;
            }

            try {
                handlePageNode(attrs);
            } catch (IOException e) {
                throw new SAXException(e);
            }

        } else if (m_inComponent && "parameter".equals(element)) {
            // Parameters are copied with all their attributes, and text collection starts so that
            // their content follows the tag.
            m_gettext = true;
            try {
                if (m_save) {
                    m_saveContents.append("<");
                    m_saveContents.append(element);
                    if (attrs != null) {
                        String sAttrs = OutputHandlerHelper.getAttributes(attrs);
                        m_saveContents.append(sAttrs);
                    }
                    m_saveContents.append(">");
                } else {
                    m_indents++;
                    m_bw.write("<");
                    m_bw.write(element);
                    if (attrs != null) {
                        String sAttrs = OutputHandlerHelper.getAttributes(attrs);
                        m_bw.write(sAttrs);
                    }
                    m_bw.write(">");
                }
            } catch (IOException e) {
                throw new SAXException(e);
            }
        } else if (m_inComponent && "portletinstance".equals(element)) {
            try {
                handlePortletinstance(attrs);
            } catch (IOException e) {
                throw new SAXException(e);
            }
        }

    }

    /**
     * Writes the buffered text only while inside a parameter, then clears the buffer in every
     * case, so text gathered outside parameters never reaches the output. With nothing buffered it
     * writes nothing.
     */
    public void writeText() throws IOException {

        if (!(m_convertBuff == null) && m_gettext) {
            if (m_save) {
                m_saveContents.append("");
                m_saveContents.append(m_convertBuff.toString());
            } else {
                m_bw.write("");
                m_bw.write(m_convertBuff.toString());
            }
        }

        m_convertBuff = null;

    }
}
