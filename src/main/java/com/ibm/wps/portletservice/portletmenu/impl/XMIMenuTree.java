/*
 * Parses a validated XML menu definition into a DOM and presents its menu-node elements as
 * MenuNode objects, reading them through XPath queries. The constructor builds the shared static
 * XPath expressions once. It then parses the reader with an entity resolver that admits only the
 * bundled menu DTD, and with an error handler that turns any parser warning or error into a
 * failure. getRoot and child iteration wrap DOM nodes in NodeWrapper instances cached in a
 * per-tree pool. Titles, descriptions and URLs are worked out on demand from the portlet request
 * and response held in the MenuContext. Serializing this tree writes a MemoryMenuTree in its
 * place.
 */
package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.portlet.menu.MenuTreeInfoCopyCtrl;
import com.ibm.wps.portlet.menu.MenuTreeInfoCtrl;
import com.ibm.wps.portletservice.portletmenu.XMIMenuTreeException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.xml.utils.PrefixResolver;
import org.apache.xml.utils.PrefixResolverDefault;
import org.apache.xpath.XPath;
import org.apache.xpath.XPathContext;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** Menu tree implementation for XMI config files.
 * 
 */
public class XMIMenuTree
    implements MenuTree, MenuTreeInfoCopyCtrl, Serializable
{
    private static final String COPYRIGHT = "Copyright (C) Example Corp. All rights reserved.";

   /**
    * Public Id for 1.1 portlet menu DTD.
    */
    private static final String RES_PUBLIC_ID_1_1 = "-//IBM//DTD Portlet Menu 1.0//EN";
    
   /**
    * Resource location for 1.1 portlet menu DTD.
    */
    private static final String RES_DTD_1_1 = "/com/ibm/wps/portlet/menu/menu-tree.dtd";
    /**
     * Matched as a suffix of the system id, so any path ending in this file name is served from
     * the bundled resource.
     */
    private static final String RES_DTD_NAME_1_1 = "menu-tree.dtd";

    /**
     * An entity that names the menu DTD, by public id or by a system id ending in its file name,
     * is read from the classpath resource. Every other external entity is logged and rejected with
     * a SAXException, which ends the parse.
     */
    private static class XmiEntityResolver implements EntityResolver {
        public static final String publicDTD = "-//IBM//DTD Portlet Menu 1.0//EN";
        public static final String resourceDTD = "/com/ibm/wps/portlet/menu/menu-tree.dtd";
        public static final String resourceDTDName = "menu-tree.dtd";

        public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
            // Only if we want to load the 1.1 DTD.
            if ((publicId != null && publicId.equals(RES_PUBLIC_ID_1_1))
            || (systemId != null && systemId.endsWith(RES_DTD_NAME_1_1)))
            {
                // This is a resource in a jar, so we use getResourceAsStream().
        InputStream is = getClass().getResourceAsStream(RES_DTD_1_1);
        // When the resource is absent, control falls through to the log call and the SAXException
        // below instead of returning.
        if (is != null) {
            return new InputSource(is);
            }
            logger.message(100,
               METHOD_RESOLVE_ENTITY,
               PortletContainerMessages.MENU_XMI_TREE_DTD_RESOURCE_NOT_FOUND_ERROR_4,
               new Object[] {RES_DTD_1_1,
                 RES_PUBLIC_ID_1_1,
                 publicId,
                 systemId  });
            throw new SAXException("External DTD resource " + RES_DTD_1_1
                + " or public DTD " + RES_PUBLIC_ID_1_1 + " not found");
            }
            // Reached for any entity whose ids do not match the menu DTD.
            logger.message(100,
           METHOD_RESOLVE_ENTITY,
                PortletContainerMessages.MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2,
           new Object [] {publicId, systemId});
            throw new SAXException("External entites are not permitted in XML configuration files");
        }
    }

    /**
     * Every callback rethrows, warnings included. Because validation is switched on, any DTD
     * violation aborts the parse and surfaces from the constructor as a SAXParseException.
     */
    private static class ErrorHandler implements org.xml.sax.ErrorHandler {
        public void warning(SAXParseException exception) throws SAXException {
            throw exception;
        }
        public void error(SAXParseException exception) throws SAXException {
            throw exception;
        }
        public void fatalError(SAXParseException exception) throws SAXException {
            throw exception;
        }
    }
    
    /**
     * The parsed document. It is set once in the constructor and is the context for the absolute
     * root query.
     */
    private Document root;
    /**
     * Supplies the portlet request, for locales, and the portlet response, for URL creation, to
     * every NodeWrapper of this tree.
     */
    private MenuContext ctx;
    /**
     * Maps each DOM node handed out so far to its NodeWrapper, so repeated lookups of one node
     * within this tree return the same wrapper.
     */
    private Map pool = new HashMap();
    
    /**
     * Shared by all instances and created once under the class lock in initXPath. Evaluation
     * reuses the single XPathContext, so every query also runs under that lock.
     */
    private static XPathContext xpathSupport;
    private static PrefixResolver xpathResolver;
    private static XPath xMenuNodes;
    private static XPath xMenuTree;
    private static XPath xMenuTreeNode;
    private static XPath xDefaultTitle;
    private static XPath xDefaultDesc;
    private static XPath xAction;
    private static XPath xLocale;
    private static XPath xTitle;
    private static XPath xDesc;
    private static XPath xAllParam;
    private static XPath xAllDispInfo;

    /**
     * Per-tree caches of compiled locale-specific title and description queries, keyed by
     * Locale.toString().
     */
    private Map xLang2Title = new HashMap();
    private Map xLang2Description = new HashMap();
    private Map xParamXPaths = new HashMap();

    private void initXPath() throws TransformerException {
        synchronized (XMIMenuTree.class) {
        // xpathSupport is assigned last, so a non-null value means every expression above has
        // already been compiled.
        if (xpathSupport == null) {
            xpathResolver = new PrefixResolverDefault(null);
            xMenuTree = newXPath("/menu-tree");
            // Absolute path used by getRoot; it finds the first menu-node directly under the
            // menu-tree element.
            xMenuTreeNode = newXPath("/menu-tree/menu-node");
            // The expressions from here on are relative and are evaluated with a menu-node or
            // display-info element as context.
            xMenuNodes = newXPath("menu-node");
            xDefaultTitle = newXPath("display-info/title/text()");
            xDefaultDesc = newXPath("display-info/description/text()");
            xAction = newXPath("action-name/text()");
            xAllDispInfo = newXPath("display-info");
            xAllParam = newXPath("param");
            xLocale = newXPath("locale/text()");
            xTitle = newXPath("title/text()");            
            xDesc = newXPath("description/text()");            
            xpathSupport = new XPathContext();
        }
        }
    }

    private XPath newXPath(String expr) throws TransformerException {
        return new XPath(expr, null, xpathResolver, XPath.SELECT, null);
    }

    /**
     * The XPathContext is shared across all trees and threads, which is why evaluation holds the
     * class lock. The result is returned as a DOM NodeList.
     */
    private NodeList selectNodeList(Node context, XPath xpath) throws TransformerException {
        synchronized (XMIMenuTree.class) {
            return xpath.execute(xpathSupport, context, xpathResolver).nodelist();
        }
    }

    /**
     * Returns the first selected node in document order, or null when nothing matches.
     */
    private Node selectSingleNode(Node context, XPath xpath) throws TransformerException {
        synchronized (XMIMenuTree.class) {
            return xpath.execute(xpathSupport, context, xpathResolver).nodeset().nextNode();
        }
    }

    /**
     * Compiles the query for a locale on first use and then reuses it. For example, Locale de_DE
     * yields display-info[locale="de_DE"]/title/text(), which only matches a display-info whose
     * locale text is exactly "de_DE".
     */
    private Node selectTitle(Node context, Locale locale) throws TransformerException {

      XPath xpath = null;

      String localeString = locale.toString();

      if ( xLang2Title.containsKey(localeString) )
      {
        xpath = (XPath ) xLang2Title.get(localeString);
      }
      else
      {
        xpath = new XPath("display-info[locale=\"" + localeString + "\"]/title/text()", null, xpathResolver, XPath.SELECT, null );
        xLang2Title.put(localeString,xpath);
      }

      return selectSingleNode(context,xpath);
    }

    /**
     * Same caching scheme as selectTitle, but selecting the description text of the display-info
     * for the exact locale string.
     */
    private Node selectDescription(Node context, Locale locale) throws TransformerException {

      XPath xpath = null;

      String localeString = locale.toString();

      if ( xLang2Description.containsKey(localeString) )
      {
        xpath = (XPath ) xLang2Description.get(localeString);
      }
      else
      {
        xpath = new XPath("display-info[locale=\"" + localeString + "\"]/description/text()", null, xpathResolver, XPath.SELECT, null );
        xLang2Description.put(localeString,xpath);
      }

      return selectSingleNode(context,xpath);
    }

    /**
     * XPath positions are 1-based, so callers pass i+1. For example, 2 builds
     * param[2]/param-name/text(), the name of the second param child. A new expression is compiled
     * on every call.
     */
    private Node selectParameterName(Node context, int i) throws TransformerException {

      StringBuffer sb = new StringBuffer(128);

      sb.append("param[").append(i).append("]/param-name/text()");

      XPath xPath = newXPath(sb.toString());

      return selectSingleNode(context,xPath);

    }

    /**
     * Same as selectParameterName but reads param-value. Name and value are looked up separately,
     * so each can be absent independently.
     */
    private Node selectParameterValue(Node context, int i) throws TransformerException {

      StringBuffer sb = new StringBuffer(128);

      sb.append("param[").append(i).append("]/param-value/text()");

      XPath xPath = newXPath(sb.toString());

      return selectSingleNode(context,xPath);

    }

  /**
   * These constants are the method labels passed to the logger.
   */
  private static final String M_XMT = "XMIMenuTree";
  private static final String METHOD_GET_ROOT = "getRoot";
  private static final String M_NW = "NodeWrapper";
  private static final String METHOD_GET_DESCRIPTION = "getDescription";
  private static final String METHOD_GET_TITLE = "getTitle";
  private static final String METHOD_GET_URL = "getURL";
  private static final String METHOD_RESOLVE_ENTITY = "resolveEntity";
  private static final String METHOD_GET_SINGLE_NODE = "getSingleNode";
  private static final String METHOD_COPY_NODE = "copyNode";
  private static final String M_WO = "writeObject";
  private static final String M_RO = "readObject";
  private static final String M_WR = "writeReplace";

  private static final Logger logger = LogManager.getLogManager().getLogger(XMIMenuTree.class);

    /**
     * initXPath runs before parsing because every later query depends on the static XPath objects
     * and context. A failure there is rethrown as an XMIMenuTreeException carrying the cause's
     * text.
     */
    public XMIMenuTree(Reader reader, MenuContext ctx)
        throws IOException, SAXException, ParserConfigurationException, XMIMenuTreeException
    {
        this.ctx = ctx;
        try {
            initXPath();
        } catch (TransformerException e) {
            logger.message(100, M_XMT, PortletContainerMessages.MENU_XMI_TREE_INIT_XPATH_ERROR_0, new Object[0], e);
            throw new XMIMenuTreeException("Failed to init XPath environment. Reason: " + e);
        }
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        if ( builderFactory == null ) {
            logger.message(100, M_XMT , PortletContainerMessages.MENU_XMI_TREE_GET_DOC_BUILDER_FACTORY_ERROR_0);
            throw new XMIMenuTreeException("Failed to get DocumentBuilderFactory.");
        }
        // With validation on, the document is checked against its declared DTD, which is resolved
        // through XmiEntityResolver.
        builderFactory.setValidating(true);

        DocumentBuilder bldr = builderFactory.newDocumentBuilder();
        if ( bldr == null ) {
            logger.message(100, M_XMT , PortletContainerMessages.MENU_XMI_TREE_GET_DOC_BUILDER_ERROR_0);
            throw new XMIMenuTreeException("Failed to get DocumentBuilder from factory.");
        }
        // Both must be set before parse, so that the strict error handling and the DTD restriction
        // apply to this parse.
        bldr.setErrorHandler(new ErrorHandler());
        bldr.setEntityResolver(new XmiEntityResolver()); 
        root = bldr.parse(new InputSource(reader));
        if ( root == null ) {
            logger.message(100, M_XMT , PortletContainerMessages.MENU_XMI_TREE_GET_DOC_ROOT_ERROR_0);
            throw new XMIMenuTreeException("Failed to get document root from parser.");
        }
    }

    // APIs
    
    
    public boolean hasChildren(MenuNode menuNode) {
        // The node must be a NodeWrapper, as produced by getRoot or getChildren; any other
        // MenuNode causes a ClassCastException.
        return ((NodeWrapper)menuNode).hasChildren();
    }

    public Iterator getChildren(MenuNode menuNode) throws MenuTreeException {
        return ((NodeWrapper)menuNode).getChildren();
    }

    public MenuNode getRoot() throws XMIMenuTreeException {
        try {
            // Goes through the pool, so repeated calls return the same wrapper object.
            return getNode(selectSingleNode(root, xMenuTreeNode));
        } catch (TransformerException te) {
            logger.message(100, METHOD_GET_ROOT, PortletContainerMessages.MENU_XMI_TREE_GET_ROOT_NODE_ERROR_0, new Object[0], te);
            throw new XMIMenuTreeException("Failed to get root node. Reason: " + te);
        }
    }

    private MenuNode wrapNode(Node node) {
        return new NodeWrapper(node);
    }
    
    /**
     * Shared by getRoot and the child iterator, so the root and every child reached through
     * iteration keep one identity per DOM node in this tree.
     */
    private MenuNode getNode(Node node) {
        MenuNode n = (MenuNode)pool.get(node);
        if (n == null) {
            n = wrapNode(node);
            pool.put(node, n);
        }
        return n;
    }
    
    /**
     * Returns the value of the first node the XPath selects, or null.
     */
    private String getSingleNode(Node node, XPath xPath) {
        try {
            node = selectSingleNode(node, xPath);
            if (node != null) {
                return node.getNodeValue();
            }
        } catch (TransformerException ex) {
            logger.message(100, METHOD_GET_SINGLE_NODE, PortletContainerMessages.MENU_XMI_TREE_GET_NODE_ERROR_0, new Object[0], ex);
        }
        return null;
    }
    
    /**
     * Copies the localized display info, the action name and the action parameters of the source
     * node onto dst through dstTree. src must be a NodeWrapper.
     */
    public void copyNode(MenuNode dst, MenuTreeInfoCtrl dstTree, MenuNode src) throws MenuTreeException {
        try {
            Node node = ((NodeWrapper)src).getInternalNode();

            String sLocale = null;
            String sTitle = null;
            String sDescription = null;

            String language = null;
            String country = null;
            String variant = null;

            StringTokenizer tokenizer = null;

            NodeList dispInfos = selectNodeList(node, xAllDispInfo);

            // Walks the display-info elements in reverse document order, so the earliest one in
            // the document is passed to setInformation last.
            for (int i = dispInfos.getLength()-1; i >= 0; i--) {

                Node info = dispInfos.item(i);

                sLocale = getSingleNode(info, xLocale);
                sTitle = getSingleNode(info, xTitle);
                sDescription = getSingleNode(info, xDesc);

                // A display-info without a locale is skipped entirely.
                if ( sLocale != null ) {

                    language = "";
                    country  = "";
                    variant  = "";

                    // Splits on underscores into at most three parts. For example, "en_US" gives
                    // ("en","US",""), and "fr" gives ("fr","",""). StringTokenizer skips empty
                    // tokens, so "en__POSIX" gives ("en","POSIX","").
                    tokenizer = new StringTokenizer(sLocale, "_");
                    if ( tokenizer.hasMoreTokens() ) {
                        language = tokenizer.nextToken();
                        if ( tokenizer.hasMoreTokens() ) {
                            country = tokenizer.nextToken();
                            if ( tokenizer.hasMoreTokens() ) {
                                variant = tokenizer.nextToken();
                            }
                        }
                    }
                    Locale locale = new Locale(language,country,variant);
                    // Title or description may be null when that child element is missing.
                    dstTree.setInformation(locale,sTitle,sDescription, dst);
                }
            }

            String sAction = getSingleNode(node, xAction);
            // When the source has no action-name, the action already on dst is left as it is.
            if ( sAction != null) {
                dstTree.setAction(sAction, dst);
            }

            // Runs whether or not an action was found, so dst ends up with only the parameters
            // copied below.
            dstTree.clearActionParameters(dst);
            
            String sParamName = null;
            String sParamValue = null;

            NodeList parameters = selectNodeList(node, xAllParam);
            if ( parameters != null) {
                // The count comes from all param children; each one is then read by its 1-based
                // position. A param lacking either a name or a value is skipped.
                for (int i = 0; i < parameters.getLength(); ++i ) {
                    sParamName = null;
                    sParamValue = null;
                    Node n = selectParameterName(node, i+1);
		            if (n != null)
                        sParamName = n.getNodeValue();

                    n = selectParameterValue(node, i+1);
                    if (n != null)
                        sParamValue = n.getNodeValue();

                    if ( sParamName != null && sParamValue != null) {
                        dstTree.addActionParameter(sParamName,sParamValue, dst);
                    }
                }
            }
        } catch (TransformerException ex) {
            logger.message(100, METHOD_COPY_NODE, PortletContainerMessages.MENU_XMI_TREE_COPY_NODE_ERROR_0, new Object[0], ex);
            // Every XPath failure in this method surfaces to callers as a MenuTreeException.
            throw new TransformerMenuTreeException(this, ex);
        }
    }
    
    /**
     * Carries the XPath failure and the tree it came from. Its message is the cause's toString.
     */
    private static class TransformerMenuTreeException extends MenuTreeException {
        private TransformerException ex;
        private final XMIMenuTree menuTree;

        TransformerMenuTreeException(XMIMenuTree menuTree, TransformerException ex) {
            super(ex.toString());
            this.menuTree = menuTree;
            this.ex = ex;
        }
    }
    
    /**
     * Lets writeReplace report a MenuTreeException through the ObjectStreamException it is
     * declared to throw.
     */
    private static class MenuTreeObjectStreamException extends ObjectStreamException {
        private MenuTreeException ex;
        private final XMIMenuTree menuTree;
        MenuTreeObjectStreamException(XMIMenuTree menuTree, MenuTreeException ex) {
            super(ex.toString());
            this.menuTree = menuTree;
            this.ex = ex;
        }
    }

    /**
     * An inner class, so each wrapper reads the enclosing tree's ctx, pool and XPath helpers.
     */
    private class NodeWrapper implements MenuNode, Localized {
        
        private Node node;
        private NodeList children;
        
        private NodeWrapper(Node node) {
            this.node = node;
            // Merging adjacent text nodes makes each text() query below return the whole text as
            // one node, so getNodeValue yields the full string.
            node.normalize();
            try {
                // Child menu-node elements are selected once, here, and reused by hasChildren and
                // the iterator. A failure is logged.
                children = selectNodeList(node, xMenuNodes);
            } catch (TransformerException te) {
                logger.message(100, M_NW, PortletContainerMessages.MENU_XMI_TREE_GET_SUBNODES_ERROR_0, new Object[0], te);
            }
        }

        private Node getInternalNode() {
          return node;
        }

        public String toString() {
            return getTitle() + " (" + getDescription() + ")";
        }
        
        public boolean hasChildren() {
            int length = children.getLength();
            return length > 0;
        }

        public Iterator getChildren() {
            return new IteratorWrapper();
        }

        /**
         * Tries each locale the LocaleIterator yields for the request locale and the localizer
         * default, in order. It returns the first non-null description, or null when none match.
         */
        public String getDescription() {
            PortletRequest portletRequest = ctx.getPortletRequest();
            LocaleIterator it = new LocaleIterator(portletRequest.getLocale(), Localizer.getDefault());

            String description = null;

            while ( it.hasNext() ) {
                description = getDescription(it.next());
                if ( description != null ) {
                    return description;
                }
            }

            return null;
        }

        /**
         * Reads the id attribute. It returns null only when the node has no attribute map at all.
         */
        public String getId() {
            NamedNodeMap nmap = node.getAttributes();
            if ( nmap != null ) {
                return nmap.getNamedItem("id").getNodeValue();
            }
            return null;
        }

        public int getScope() {
            return 3;
        }

        /**
         * A null locale, no matching display-info, or a query failure (which is logged) all give
         * null.
         */
        public String getTitle(Locale locale) {

          if ( locale != null ) {
            Node titleNode = null;

            try {
              titleNode = selectTitle(node, locale);
              if ( titleNode != null ) {
                return titleNode.getNodeValue();
              }
            } catch ( TransformerException te ) {
              logger.message(100, METHOD_GET_TITLE, PortletContainerMessages.MENU_XMI_TREE_NODE_GET_TITLE_ERROR_0, new Object[0], te);
            }
          }

          return null;
        }

        /**
         * Uses the same locale walk as getDescription, stopping at the first locale with a title.
         */
        public String getTitle() {
            PortletRequest portletRequest = ctx.getPortletRequest();
            LocaleIterator it = new LocaleIterator(portletRequest.getLocale(), Localizer.getDefault());

            String title = null;

            while ( it.hasNext() ) {
                title = getTitle(it.next());
                if ( title != null ) {
                    return title;
                }
            }

            return null;
        }
        
        /**
         * Builds a fresh URI from the current portlet response on each call. The action is added
         * only if present, and parameters follow the same name-and-value rule as copyNode. After a
         * query failure the partly built URI is still returned.
         */
        public String getURL() {
            String strAction = null;
            String strParamName = null;
            String strParamValue = null;
            Node n = null;
            
            PortletURI portletURI = ctx.getPortletResponse().createURI();
            
            try {
                
                n = selectSingleNode(node, xAction);
                if (n != null) {
                    strAction = n.getNodeValue();
                }
                if (strAction != null) {
                    portletURI.addAction(strAction);
                }
                NodeList parameters = selectNodeList(node, xAllParam);
                if (parameters != null ) {
                    for ( int i = 0; i < parameters.getLength(); i++ ) {
                        strParamName = null;
                        strParamValue = null;
                        n = selectParameterName(node, i+1);
                        if (n != null)
                            strParamName = n.getNodeValue();

                        n = selectParameterValue(node, i+1);
                        if (n != null)
                            strParamValue = n.getNodeValue();

                        if ( strParamName != null && strParamValue != null) {
                            portletURI.addParameter(strParamName, strParamValue);
                        }
                    }
                }
                
            } catch ( TransformerException te ) {

              logger.message(100, METHOD_GET_URL, PortletContainerMessages.MENU_XMI_TREE_NODE_GET_URL_ERROR_0, new Object[0], te);
            }
            
            return portletURI.toString();
        }
        

        private class IteratorWrapper implements Iterator {
            /**
             * A cursor into the enclosing wrapper's children list. Each getChildren call starts a
             * new cursor at 0.
             */
            int idx;
            public boolean hasNext() {
                return idx < children.getLength();
            }
        
            public Object next()  {
                // Children go through the tree's pool, so iterating twice returns the same wrapper
                // objects.
                return getNode(children.item(idx++));
            }
            
            /**
             * Does nothing, so the children list is never changed through the iterator.
             */
            public void remove() {
                // not implemented
            }
        };
        
        
        public String getDescription(Locale locale) {

          if ( locale != null ) {
        	  
        	Node descriptionNode = null;

            try {
              descriptionNode = selectDescription( node, locale );
              if ( descriptionNode  != null ) {
                return descriptionNode.getNodeValue();
              }
            } catch ( TransformerException te ) {
              logger.message(100, METHOD_GET_DESCRIPTION, PortletContainerMessages.MENU_XMI_TREE_NODE_GET_DESCRIPTION_ERROR_0, new Object[0], te);
            }
          }

          return null;
        }

        public ListModel getLocales() {
            // Offers only the request locale, or an empty list when the request has none.
            return new LocaleListModel(ctx.getPortletRequest().getLocale());
        }
    }
    
    /**
     * Holds at most one locale; a null locale gives an empty list.
     */
    private static class LocaleListModel implements ListModel {
        private final ArrayList list = new ArrayList(1);
        public LocaleListModel(Locale locale) {
            if (locale != null) {
                list.add(locale);
            }
        }
        public Iterator iterator() {
            return list.iterator();
        }
    }

    /**
     * We make XMI tree object serialization to throw an exception.
     * A replacement object is written instead.
     */
  private void writeObject(ObjectOutputStream out) throws IOException {
      // just throw exception what ever you do
      logger.message(100, M_WO, PortletContainerMessages.MENU_XMI_TREE_WRITE_OBJECT_ERROR_0);
      // Java serialization calls writeReplace first. Because that returns a different object, this
      // method runs only if the replacement step is bypassed.
      throw new IOException("don't write me");
  }

  /**
     * We make XMI tree object deserialization to throw an exception.
     */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      logger.message(100, M_RO, PortletContainerMessages.MENU_XMI_TREE_READ_OBJECT_ERROR_0);
      // Instances are never restored directly; a stream holds the MemoryMenuTree replacement
      // instead.
      throw new IOException("don't read me");
  }
    
    /**
     * Builds a MemoryMenuTree snapshot from this tree and its context. A MenuTreeException raised
     * while building it is logged and rethrown as an ObjectStreamException.
     */
    Object writeReplace() throws ObjectStreamException {
        try {
            return new MemoryMenuTree(this, ctx);
        } catch (MenuTreeException ex) {
          logger.message(100, M_WR, PortletContainerMessages.MENU_XMI_TREE_WRITE_REPLACE_ERROR_0);
          throw new MenuTreeObjectStreamException(this, ex);
        }
    }
}
