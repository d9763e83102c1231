package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The DOMHelper class uses a DOM structure to generate SAX events
 * for a handler, and can print a DOM structure to the trace log.
 */
public class DOMHelper 
{
    // Copyright
    private static final String COPYRIGHT =
        "Licensed Materials - " +
        "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved." +
        " US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";
    
    /**
     * Only the one-argument constructor sets this. printElement never reads it, but parseElement
     * sends every event to it.
     */
    private DefaultHandler handler = null;

    // Method constants
    private  static final String M_PTE = "printElement";
    private  static final String M_PSE = "parseElement";

    // Lazily resolved class of this helper
    static Class domHelperClass;

    // Logger
    private static final Logger logger = LogManager.getLogManager().
            getLogger(domHelperClass == null ? (domHelperClass = loadClass("com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper")) : domHelperClass);

    /**
     * This constructor suits callers that only dump a tree with printElement.
     */
    public DOMHelper(){}
    
    /**
     * Constructor for the DOMHelper.
     *
     */
    public DOMHelper(DefaultHandler handlerItem)
    {
        this.handler = handlerItem;
    }


    /**
     * parseElement.
     * Send the events from the DOM tree represented by the element passed in to the handler.
     */
    public void parseElement(Element el) throws SAXException
    {
       // collects the trace output
       StringBuffer buf = new StringBuffer();
       // Events go to the handler during the walk. The trace text is logged once afterwards as a
       // single entry.
       parseElement(el,0,buf);
       if(logger.isLogging(111)){
           logger.text(111, M_PSE, buf.toString());
       }
    }

    /**
     * parseElement.
     * Send the events from the DOM tree represented by the element passed in to the handler.
     * This is a recursive method.
     */
    private void parseElement(Element el, int level, StringBuffer buf) throws SAXException
    {
        NodeList list;
        Node node;
        boolean hastext = false;
        boolean model_subtag = false;

        list  = el.getChildNodes();

        // add to the debug string
       
        if (logger.isLogging(111)) {
          // Each element starts a new line indented two spaces per level, so level 3 gives 6
          // spaces.
          buf.append(StringUtils.lineSeparator);

          for(int x=0;x<level*2;x++){
                buf.append(" ");
          }
          buf.append("<");
          buf.append(el.getNodeName());
        }

        // Send attributes to handler as well.
        NamedNodeMap nNM = el.getAttributes();
        AttributesImpl atts = new AttributesImpl();

        // Attributes go to the handler last to first, in reverse of NamedNodeMap order.
        if(nNM != null)
        {
            // Attributes are processed in reverse order.
            for(int i = nNM.getLength()-1; i>=0; i--)
            {
                if (logger.isLogging(111)) {
                    buf.append(" " + nNM.item(i).getNodeName());
                    buf.append("=" + nNM.item(i).getNodeValue());
                }
                // Namespace URI and type are empty strings, and the local and qualified names both
                // carry the DOM node name.
                atts.addAttribute("",nNM.item(i).getNodeName(),nNM.item(i).getNodeName(),"",nNM.item(i).getNodeValue());
            }
        }

        // The element name is passed only as the local name, with an empty qName. Handlers must
        // read the local-name argument.
        handler.startElement("", el.getNodeName(), "", atts);

        // only worry about children
        if(el.hasChildNodes()){
            if (logger.isLogging(111)) {
               buf.append(">");
            }
            for(int j=0;j<list.getLength();j++)
            {
                node = list.item(j);
                // Only element and text children are forwarded. CDATA sections, comments and
                // processing instructions produce no events.
                switch(node.getNodeType())
                {
                //process for children of the node type
                case Node.ELEMENT_NODE :
                    // if a child of a child, then recursive call
                    parseElement ((Element)node,level+1, buf);
                    // These flags reflect only the last element or text child, and they pick how
                    // the closing tag is written.
                    hastext = false;
                    model_subtag = true;
                    break;
                case Node.TEXT_NODE :
                    // any text, send as a character string
                    if (logger.isLogging(111)) {
                       buf.append(node.getNodeValue());
                    }
    		        char[] chars = (node.getNodeValue().toCharArray());
                    // Each text node goes to the handler whole, in one characters call.
                    handler.characters(chars, 0, node.getNodeValue().length());
                    hastext = true;
                    model_subtag = false;
                    break;
                }
            }
            if (logger.isLogging(111)) {
              buf.append("");
            }
        }

        handler.endElement("", el.getNodeName(), "");

    	if (logger.isLogging(111)) {
           // If the last child was an element, the closing tag goes on its own line at this
           // element's indentation.
           if(model_subtag){
               buf.append(StringUtils.lineSeparator);
                for(int x=0;x<level*2;x++){
                    buf.append(" ");
                }
           }
           // An element whose children gave neither text nor elements ends with "/>".
           if(hastext | model_subtag) {
                buf.append("</");
                buf.append(el.getNodeName());
                buf.append(">");
           }
           else {
                buf.append("/>");
           }
        }

    }

    /**
     * printElement.
     * Print the DOM tree represented by the element passed in to the trace log.
     */
    public void printElement(Element el)
    {
        // The whole tree walk is skipped unless trace level 111 is on.
        if (logger.isLogging(111)) {
          StringBuffer buf = new StringBuffer();
          printElement(el,0,buf);
          logger.text(111, M_PTE, buf.toString());
       }
    }

    /**
     * printElement.
     * Append the DOM tree represented by the element passed in to the given buffer.
     * This is a recursive method.
     */
    private void printElement(Element el, int level, StringBuffer buf)
    {
        NodeList list;
        Node node;
        boolean hastext = false;
        boolean model_subtag = false;

        list  = el.getChildNodes();


        // The layout matches the parseElement trace: a new line, two spaces per level, then the
        // tag.
        buf.append(StringUtils.lineSeparator);
        for(int x=0;x<level*2;x++){
            buf.append(" ");
        }
        buf.append("<");
        buf.append(el.getNodeName());


        NamedNodeMap nNM = el.getAttributes();
        if(nNM != null){
            // Attributes are listed last to first, the same order parseElement uses.
            for(int i = nNM.getLength()-1; i>=0; i--){
                buf.append(" " + nNM.item(i).getNodeName());
                buf.append("=" + nNM.item(i).getNodeValue());
            }
        }

        // only worry about children
        if(el.hasChildNodes())
        {
            buf.append(">");
            for(int j=0;j<list.getLength();j++)
            {
                node = list.item(j);
                switch(node.getNodeType())
                {
                //process for children of the node type
                case Node.ELEMENT_NODE :
                    // if a child of a child, then recursive call

                    printElement ((Element)node,level+1, buf);
                    hastext = false;
                    model_subtag = true;
                    break;
                case Node.TEXT_NODE :
                    // Text and attribute values are appended unescaped, so the dump is trace text,
                    // not guaranteed well-formed XML.
                    buf.append(node.getNodeValue());
                    hastext = true;
                    model_subtag = false;
                    break;
                }
            }
           buf.append("");
        }

        if(model_subtag){
           buf.append(StringUtils.lineSeparator);
            for(int x=0;x<level*2;x++){
                buf.append(" ");
            }
        }
        if(hastext | model_subtag){
            buf.append("</");
            buf.append(el.getNodeName());
            buf.append(">");
        }
        else
       {
            buf.append("/>");
        }
    }
    
    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String className){
        try{
            return Class.forName(className);
        }catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
