package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.portlet.menu.MenuTreeInfoCtrl;
import com.ibm.wps.portletservice.PortletServiceMessages;
import com.ibm.wps.portletservice.portletmenu.XMIMenuTreeException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.xml.utils.PrefixResolver;
import org.apache.xpath.XPath;
import org.apache.xpath.XPathContext;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * An implementation of the MenuTree interface that is based on an underlying XMI-based menu representation.
 */
public class XMIMenuTree implements MenuTree, com.ibm.wps.portlet.menu.MenuTreeInfoCopyCtrl, java.io.Serializable
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved.";
    private static final String RES_PUBLIC_ID_1_1 = "-//IBM//DTD Portlet Menu 1.0//EN";
    private static final String RES_DTD_1_1       = "/com/ibm/wps/portlet/menu/menu-tree.dtd";
    private static final String RES_DTD_NAME_1_1  = "menu-tree.dtd";
    
    /**
     * The parsed document, the menu context and the pool of wrapped nodes
     */
    private Document     root;
    private MenuContext  ctx;
    private Map          pool = new HashMap();

    static private XPathContext xpathSupport;
    static private PrefixResolver xpathResolver;
    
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
    
    
    private Map xLang2Title = new HashMap();
    private Map xLang2Description = new HashMap();

    private final static String M_XMT  = "XMIMenuTree";
    private final static String M_GR   = "getRoot";
    private final static String M_NW   = "NodeWrapper";

    private final static String M_GD   = "getDescription";
    private final static String M_GT   = "getTitle";
    private final static String M_GU   = "getURL";

    private final static String M_RE   = "resolveEntity";
    private final static String M_GSN  = "getSingleNode";
    private final static String M_CN   = "copyNode";

    private final static String M_WO   = "writeObject";
    private final static String M_RO   = "readObject";
    private final static String M_WR   = "writeReplace";

    // Logger for this class
    private static final Logger logger = LogManager.getLogManager().getLogger
	((XMIMenuTree.xmiMenuTreeClass == null ?
	  (xmiMenuTreeClass = loadClass("com.ibm.wps.portletservice.portletmenu.impl.XMIMenuTree")) :
	  XMIMenuTree.xmiMenuTreeClass));

/**
 * Keep this field without an initializer. Static initializers run in textual order, so the logger
 * initializer above assigns it first, and an explicit "= null" here would run afterwards and clear
 * it again.
 */
static Class xmiMenuTreeClass;

    private void initXPath() throws javax.xml.transform.TransformerException
    {
        synchronized (XMIMenuTree.class) {
        // The XPaths are static and compiled once, by the first tree constructed; every later
        // instance reuses them.
        if (xpathSupport == null)
        {
            // A prefix resolver without a context node resolves no namespace prefixes, so all
            // expressions here use unprefixed element names.
            xpathResolver = new org.apache.xml.utils.PrefixResolverDefault(null);

            // The following XPaths define queries used within the class. They are created
            // at this point, since constructing them is somewhat expensive. Since 
            // the content of these XPaths may vary depending on the XPath implementation,
            // it is advisiable to allow transformer Exceptions to occur immediately
            // when created

            xMenuTree     = newXPath("/menu-tree");
            xMenuTreeNode = newXPath("/menu-tree/menu-node");
            xMenuNodes    = newXPath("menu-node");
            xDefaultTitle = newXPath("display-info/title/text()");
            xDefaultDesc  = newXPath("display-info/description/text()");
            xAction       = newXPath("action-name/text()");

            xAllDispInfo  = newXPath("display-info");
            xAllParam     = newXPath("param");
            
            xLocale       = newXPath("locale/text()");           
            xTitle        = newXPath("title/text()");
            xDesc         = newXPath("description/text()");
            xpathSupport  = new org.apache.xpath.XPathContext();
        }
        }
    }
    private XPath newXPath(String xpath) throws javax.xml.transform.TransformerException
    {
      return new org.apache.xpath.XPath(xpath, null, xpathResolver, org.apache.xpath.XPath.SELECT, null);  
    }
    
    private NodeList selectNodeList( Node contextNode, XPath xpath ) throws TransformerException
    {
      synchronized (XMIMenuTree.class) {
      XObject xobject = xpath.execute(xpathSupport, contextNode, xpathResolver);
      NodeList list = xobject.nodelist();
      return list;
      }
    }
    
    private Node selectSingleNode( Node contextNode, XPath xpath ) throws TransformerException
    {
      synchronized (XMIMenuTree.class) {
      XObject xobject = xpath.execute(xpathSupport, contextNode, xpathResolver);
      NodeIterator iter = xobject.nodeset();
      // Only the first matched node is returned; the result is null when nothing matches.
      Node node = iter.nextNode();
      return node;
      }
    }
  
    private Node selectTitle( Node contextNode, Locale locale ) throws TransformerException {
        XPath xpath = null;
        String localeString = locale.toString();
        
        // Compiled per-locale expressions are cached on this tree instance, keyed by
        // Locale.toString(). For Locale("en", "US") the key is "en_US" and the expression is
        // display-info[locale="en_US"]/title/text(). Only an exact text match of the locale
        // element is found, so "en" does not match "en_US".
        if (xLang2Title.containsKey(localeString)) {
            xpath = (XPath)xLang2Title.get(localeString);
        } else {
        
            xpath = new XPath("display-info[locale=\"" + localeString + "\"]/title/text()", null, xpathResolver, XPath.SELECT, null);
        
            xLang2Title.put(localeString, xpath);
        
        }
        Node node = selectSingleNode(contextNode, xpath);
        return node;
    }
    
    private Node selectDescription( Node contextNode, Locale locale ) throws TransformerException {
        XPath xpath = null;
        String localeString = locale.toString();
        
        // This uses the same per-instance cache scheme as titles, kept in a separate map.
        if (xLang2Description.containsKey(localeString)) {
            xpath = (XPath)xLang2Description.get(localeString);
        } else {
        
            xpath = new XPath("display-info[locale=\"" + localeString + "\"]/description/text()", null, xpathResolver, XPath.SELECT, null);
        
            xLang2Description.put(localeString, xpath);
        
        }
        Node node = selectSingleNode(contextNode, xpath);
        return node;
    }
  
    private Node selectParameterName( Node contextNode, int id ) throws TransformerException {
        StringBuffer sb = new StringBuffer(128);
        // Unlike the fixed queries, this expression is compiled on every call. For id 2 it is
        // param[2]/param-name/text().
        sb.append("param[").append(id).append("]/param-name/text()");
        XPath xPath = newXPath(sb.toString());
        return selectSingleNode(contextNode, xPath);
    }

    private Node selectParameterValue( Node contextNode, int id ) throws TransformerException {
        StringBuffer sb = new StringBuffer(128);
        sb.append("param[").append(id).append("]/param-value/text()");
        XPath xPath = newXPath(sb.toString());
        return selectSingleNode(contextNode, xPath);
    }

    /**
     * Constructor.
     */
    public XMIMenuTree(java.io.Reader reader, MenuContext ctx)
        throws  java.io.IOException,
                org.xml.sax.SAXException,
                javax.xml.parsers.ParserConfigurationException,
                com.ibm.wps.portletservice.portletmenu.XMIMenuTreeException
    {
        super();

        this.ctx = ctx;

        // The XPath environment is set up before the document is read, so a failure there stops
        // construction without parsing.
        try {
            initXPath();
        } catch (TransformerException ex) {
            throw (XMIMenuTreeException)new XMIMenuTreeException("Failed to init XPath environment.").initCause(ex);
        }
        
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        
        if (builderFactory == null) {
            throw new com.ibm.wps.portletservice.portletmenu.XMIMenuTreeException("Failed to get DocumentBuilderFactory.");
        }
        
        // Parsing validates against the DTD, and any parser message aborts construction with a
        // SAXParseException.
        builderFactory.setValidating(true);
        
        DocumentBuilder bldr = builderFactory.newDocumentBuilder();
        
        if (bldr == null) {
            throw new com.ibm.wps.portletservice.portletmenu.XMIMenuTreeException("Failed to get DocumentBuilder from factory.");
        }
        
        bldr.setErrorHandler(new ErrorHandler());
        bldr.setEntityResolver(new XmiEntityResolver());
        
        root = bldr.parse(new org.xml.sax.InputSource(reader));

        if (root == null) {
            throw new com.ibm.wps.portletservice.portletmenu.XMIMenuTreeException("Failed to get document root from parser.");

        }
    }


    /**
     * Checks for child node availability.
     */
    public boolean hasChildren(MenuNode menuNode)
    {
        // menuNode must be a wrapper created by this tree; any other MenuNode implementation fails
        // the cast.
        return ((NodeWrapper)menuNode).hasChildren();
    }

    /**
     * Gets a list with all children nodes.
     */
    public Iterator getChildren(MenuNode menuNode) throws com.ibm.wps.portlet.menu.MenuTreeException
    {
        return ((NodeWrapper)menuNode).getChildren();
    }

    /**
     * Gets the root node of the menu tree.
     * 
     * @return The root node.
     */
    public MenuNode getRoot() throws XMIMenuTreeException
    {
        try
        {
            return getNode(selectSingleNode(root,xMenuTreeNode));
        }
        catch (TransformerException te)
        {
            throw (XMIMenuTreeException)new XMIMenuTreeException("Failed to get root node.").initCause(te);
        }
    }

    /**
     * Wraps the given DOM node.
     */
    private MenuNode wrapNode(Node node)
    {
        return new NodeWrapper(node);
    }

    /**
     * Retrieves a mnenu node.
     * The nodes are retrieved by wrapping actual DOM nodes. Thus, we need a valid
     * look up index to always return the same menu node instance for the same
     * DOM instance.
     * 
     */
    private MenuNode getNode(Node node)
    {
        // The pool is keyed by DOM node, so a node always maps to the same wrapper instance.
        // Entries are never removed and stay for the life of the tree.
        MenuNode n = (MenuNode)pool.get(node);

        if(n==null)
        {
            n = wrapNode(node);
            pool.put(node,n);
        }

        return n;
    }
    
    /**
     * Retrieves a value of a DOM node specified by the given xpath expression.
     * If the node value cannot be retrieved null is returned.
     *
     * @param node The node to search.     
     * @param xPath The expression to evaluate.
     * @return The found node value or null.
     */
    private String getSingleNode(Node node, XPath xPath) throws TransformerException
    {
        node = selectSingleNode(node,xPath);

        if(node!=null)
        {
            return node.getNodeValue();
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Copies the data of the given (source) node into a target (dst) node.
     *
     * @param dst The destination node.
     * @param dstTree The destination menu tree.
     * @param src The source node.
     */
    public void copyNode(MenuNode dst,MenuTreeInfoCtrl dstTree, MenuNode src)
        throws MenuTreeException
    {
        try
        {
            // src must be a wrapper from this tree, because its DOM node is read directly.
            Node           node = ((NodeWrapper)src).getInternalNode();
            String         sLocale;
            String         sTitle;
            String         sDescription;

            String                language;
            String                country;
            String                variant;
            StringTokenizer       tokenizer;

            NodeList dispInfos = selectNodeList(node,xAllDispInfo);

            sLocale         = null;
            sTitle          = null;
            sDescription    = null;
            language        = null;
            country         = null;
            variant         = null;
            tokenizer       = null;

            // Display infos are visited from last to first in document order. When one locale
            // appears more than once, the entry nearest the top of the document is the last one
            // handed to setInformation.
            for(int i=dispInfos.getLength()-1;i>=0;i--)
            {
                Node info = dispInfos.item(i);

                sLocale         = getSingleNode(info,xLocale);
                sTitle          = getSingleNode(info,xTitle);
                sDescription    = getSingleNode(info,xDesc);

                // A display-info without a locale element contributes nothing to the copy.
                if (sLocale != null) {
                    // initialize buffers
                    language = "";
                    country = "";
                    variant = "";
                
                    // Parse locale tokens one by one
                    tokenizer = new StringTokenizer(sLocale, "_");
                    // The locale text is split on underscores into at most three parts.
                    // "en_US_WIN" gives language "en", country "US" and variant "WIN", and "de"
                    // gives ("de", "", ""). StringTokenizer drops empty segments, so "en__WIN"
                    // gives country "WIN" and no variant. Tokens past the third are ignored.
                    if (tokenizer.hasMoreTokens() == true)
                    {
                        language = tokenizer.nextToken();
                        if (tokenizer.hasMoreTokens() == true)
                        {
                            country = tokenizer.nextToken();
                            if (tokenizer.hasMoreTokens() == true)
                                variant = tokenizer.nextToken();
                        }
                    }
                
                    // Create final locale
                    Locale  locale = new Locale(language, country, variant);
                    dstTree.setInformation(locale,sTitle,sDescription,dst);
                }
            }

            String sAction = getSingleNode(node,xAction);
            
            // Without an action-name the destination keeps whatever action it already had.
            if( sAction != null )
            	dstTree.setAction(sAction,dst);
        
            String         sParamName;
            String         sParamValue;
            // Parameters are cleared before the loop so that the destination ends up with only the
            // parameters found on the source node.
            dstTree.clearActionParameters(dst);
            
            NodeList parameters = selectNodeList(node, xAllParam);
            if( parameters!=null )
            {
                // XPath positions start at 1, hence i+1: the first param element is param[1].
                for(int i=0;i<parameters.getLength();i++)
                {
                    sParamName = null;
                    sParamValue = null;
                	// Parameter Name
                    Node n = selectParameterName( node, i+1 );
                    if (n != null) {    // If a param name is found, retrieve its value
                        sParamName = n.getNodeValue();
                    }

					// Parameter value
                    n = selectParameterValue( node, i+1 );
                    if (n != null) {    // If a param value is found, retrieve it
                        sParamValue = n.getNodeValue();
                    }

                    if( sParamName != null && sParamValue != null )
                        dstTree.addActionParameter(sParamName,sParamValue,dst);
                }
            }

        }
        catch (TransformerException ex)
        {
            logger.message
                (100, M_CN,
                 PortletServiceMessages.MENU_XMI_TREE_ERROR_IN_METHOD_1,
                 new Object[] { M_CN }, ex);
                 
            throw new TransformerMenuTreeException(ex);        
        }
    }


    /**
     * 
     * Thrown to indicate that writeObject is not supported.
     */
  private void writeObject(ObjectOutputStream out) throws IOException
	{
	    // Streaming this class directly is refused; its serializable form is the replacement
	    // supplied by writeReplace.
	    throw new java.lang.IllegalStateException
		("Objects of type " + this.getClass().getName() +
		 " canot be serialized");
	}

    /**
     * 
     * Thrown to indicate that readObject is not supported.
     */
  private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
	{
	    // Reading this class from a stream is refused for the same reason; the stream form is the
	    // MemoryMenuTree.
	    throw new java.lang.IllegalStateException
		("Objects of type " + this.getClass().getName() +
		 " canot be serialized");
	}

    /**
     * Serializes this tree as a memory based copy.
     */
    Object writeReplace() throws ObjectStreamException
    {
    	try {
    		// Serialization substitutes a MemoryMenuTree built from this tree, so the stream does
    		// not carry the DOM document or the compiled XPaths. Only ObjectStreamException may
    		// escape from writeReplace, so a MenuTreeException is wrapped.
    		return new MemoryMenuTree(this,ctx);
    	} catch(MenuTreeException ex) {
   			throw new MenuTreeObjectStreamException(ex);
    	}
    }


    /**
     * A static initializer cannot throw a checked exception, so ClassNotFoundException is rethrown
     * as NoClassDefFoundError with the original as its cause.
     */
    static Class loadClass(final String className)
	{
      try {
	  return Class.forName(className);
      }
      catch(ClassNotFoundException ex) {
	  throw (java.lang.NoClassDefFoundError)
	      new java.lang.NoClassDefFoundError().initCause(ex);
      }
	}


  /**
   * A MenuNode wrapping a DOM node of the menu tree.
   */
  private class NodeWrapper implements MenuNode, com.ibm.portal.Localized
  {
    private Node     node;
    private NodeList children;

    private NodeWrapper(Node node)
    {
        this.node = node;
        // Merging adjacent text nodes lets each text() query return a whole value as a single
        // node, since selectSingleNode reads only the first match.
        this.node.normalize();
        try
        {
            this.children = selectNodeList(node,xMenuNodes);
        }
        catch (TransformerException te)
        {
            logger.message
                (100, M_NW,
                 PortletServiceMessages.MENU_XMI_TREE_ERROR_IN_METHOD_1,
                 new Object[] { "<init>" }, te);        
        }
    }


  private Node getInternalNode()
	{
	    return node;
	}

    /**
     * A simple String representation of this node.
     */
    public String toString()
    {
        return getTitle() + " (" + getDescription() + ")";
    }

    /** 
     * Checks for child node availability.
     */
    public boolean hasChildren()
    {
        boolean hasChildren;
        
        int length = children.getLength();
        
        hasChildren = (length > 0);
        
        return hasChildren;
    }

    /**
     * Gets an Iterator over all children nodes.
     */
    public Iterator getChildren()
    {
        return new IteratorWrapper();
    }

    /**
     * Gets a description of this node.
     */
    public String getDescription()
    {
  		PortletRequest portletRequest = ctx.getPortletRequest();
  		
  		LocaleIterator it = new LocaleIterator(portletRequest.getLocale(), Localizer.getDefault());

        String description = null;
  		
  		// The candidate locales are tried in the same way as for the title, stopping at the first
  		// description found.
  		while( it.hasNext() )
  		{
  			description = getDescription(it.next());
  			
  			if( description!=null )
  			{
  				break;
  			}
  		}
             
        return description;
    }

    /** 
     * Gets the id of this node.
     */
    public String getId()
    {
        NamedNodeMap nmap = node.getAttributes();

        if (nmap != null)
        {
            // Attributes are null only for non-element nodes.
            return nmap.getNamedItem("id").getNodeValue();
        }

        return null;
    }

    /**
     * Gets the scope of this node.
     */
    public int getScope()
    {
        return 3;
    }

    /**
     * Gets the title of this node.
     */
    public String getTitle(Locale locale)
    {
        // This returns null for a null locale, when no display-info matches the locale exactly, or
        // when the query fails, in which case the failure is logged. Falling back to other locales
        // is left to getTitle().
        String title = null;
        
        if( locale != null ) {
            Node titleNode = null;
              
            try {
                // look up the display info for exactly the given locale
                titleNode = selectTitle(node,locale);
                    
                if( titleNode == null ) return null;
                title = titleNode.getNodeValue();
            }
            catch (TransformerException te) {
            
                logger.message
                    (100, M_GT,
                    PortletServiceMessages.MENU_XMI_TREE_ERROR_IN_METHOD_1,
                    new Object[] { M_GT }, te);            
            }
        }
        return title;
    }
  
    /**
     * Gets the title of this node.
     */
    public String getTitle()
    {
  		PortletRequest portletRequest = ctx.getPortletRequest();

  		LocaleIterator it = new LocaleIterator(portletRequest.getLocale(), Localizer.getDefault());

        String title;  		
  		// Each locale produced by LocaleIterator from the request locale and the localizer default
  		// is tried in turn. The first title found is returned, or null if none matches.
  		while( it.hasNext() )
  		{
  			title = getTitle(it.next());
  			
  			if( title!=null )
  			{
  				return title;
  			}
  		}
        
        return null;
    }

    /**
     * Gets the URL of this node.
     */
    public String getURL()
    {
        String strAction = null;
        String strParamName = null;
        String strParamValue = null;
  		Node n = null;
  	
        // Create a portlet URI
        // Note other, non-action URIs could be generated here, for example by extracting
        // a variety of navigational state properties from the associated action xml node
  		PortletURI portletURI = ctx.getPortletResponse().createURI();

        // Without an action-name the result is null. On an XPath failure the error is logged and
        // the URI built so far is returned.
        try {
	    n = selectSingleNode(node, xAction);
	    if (n != null)
		strAction = n.getNodeValue();

            // the action cannot be part of the portletURI if it is null
            if (strAction == null)
                return null;

  			portletURI.addAction( strAction );
              
		    NodeList parameters = selectNodeList( node, xAllParam );
			if( parameters != null ){
            
                for(int i=0;i<parameters.getLength();i++){
                    strParamName = null;
                    strParamValue = null;
                    // Parameter Name
                    n = selectParameterName( node, i+1 );
                    if (n != null) {    // If a param name is found, retrieve its value
                        strParamName = n.getNodeValue();
                    }
                        
                    // Parameter value
                    n = selectParameterValue( node, i+1 );
                    if (n != null) {    // If a param value is found, retrieve it
                        strParamValue = n.getNodeValue();
                    }
                    
                    if( strParamName != null && strParamValue != null )
  				      portletURI.addParameter( strParamName, strParamValue );
                }
            }
        }
		catch (TransformerException te) {

            logger.message
                (100, M_GU,
                 PortletServiceMessages.MENU_XMI_TREE_ERROR_IN_METHOD_1,
                 new Object[] { M_GU }, te);            

    	}

        return portletURI.toString();
    }


    /**
     * A wrapper around NodeList to satisfy a java.util.Iterator interface.
     */
    private class IteratorWrapper implements Iterator
    {
	int idx;

	/* (non-Javadoc)
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext()
            {
		// The iterator walks the children list captured when the wrapper was built, and each
		// getChildren call starts a new iterator at index 0.
		return (idx < children.getLength());
            }

	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	public Object next()
            {
		// Children are looked up through the pool, so repeated iteration returns the same wrapper
		// objects.
		return getNode(children.item(idx++));
            }

	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
        public void remove() {
        // removal is not supported and silently ignored
            }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.portlet.menu.MenuNode#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale)
    {
        // This follows the same rules as getTitle(Locale): exact locale match only, and null on a
        // missing locale, no match, or a logged query failure.
        String description = null;
        
        if( locale != null ) {
            Node description2 = null;
              
            try {
                description2 = selectDescription(node,locale);
                    
                if( description2 == null ) 
                    return null;
                else
                    description = description2.getNodeValue();

            }
            catch (TransformerException te) {
            
                logger.message
                    (100, M_GD,
                    PortletServiceMessages.MENU_XMI_TREE_ERROR_IN_METHOD_1,
                    new Object[] { M_GD }, te);            
            }
        }
        return description;
    }
    
    public com.ibm.portal.ListModel getLocales()
    {
        // The list holds only the request locale, or nothing when the request has none.
        return new com.ibm.wps.portletservice.portletmenu.impl.XMIMenuTree.LocaleListModel(ctx.getPortletRequest().getLocale());
    }

  }

    /**
     * A <code>ListModel</code> implementation for a java.util.Locale.
     */
    private static class LocaleListModel implements com.ibm.portal.ListModel
    {
        private final java.util.ArrayList list = new java.util.ArrayList(1);

        /**
         * Constructor accepting a java.util.Locale.
         */
        public LocaleListModel(Locale locale)
        {
            if (locale != null)
                list.add(locale);
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.ListModel#iterator()
         */
        public java.util.Iterator iterator()
        {
            return list.iterator();
        }
    }

    /**
     * A local entity resolver for resolving the DTD.
     * <p>
     * This way, the resolution of the DTD and its validity 
     * can be made independently from the location
     * or any kind of prefixes for such location. 
     */
    private static class XmiEntityResolver implements org.xml.sax.EntityResolver
    {
        public static final String publicDTD = RES_PUBLIC_ID_1_1;
        public static final String resourceDTD = RES_DTD_1_1;
        public static final String resourceDTDName = RES_DTD_NAME_1_1;

        public org.xml.sax.InputSource resolveEntity
            (String publicId, String systemId) throws org.xml.sax.SAXException
        {
            // Only the menu tree DTD may be resolved; any other external entity is rejected
            if ( (publicId == null || !publicId.equals(publicDTD)) && (systemId == null || !systemId.endsWith(resourceDTDName)) )
            {
                logger.message
                    (100, M_RE,
                     PortletServiceMessages.MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2,
                     new Object[] { publicId, systemId }); 
                throw new org.xml.sax.SAXException("External entites are not permitted in XML configuration files");
            }
      
            java.io.InputStream is = getClass().getResourceAsStream(resourceDTD);
      
            if(is!=null)
            {
                return new org.xml.sax.InputSource(is);
            }
            else
            {
                throw new IllegalStateException("Resource for "+resourceDTD+" not found");
            }
        }
    }

    /**
     * An error handler which rethrows any exceptions that occur.
     */
    private static class ErrorHandler implements org.xml.sax.ErrorHandler
    {
        /**
         * Warnings are treated as failures too, not only errors.
         */
        public void warning(org.xml.sax.SAXParseException exception) throws org.xml.sax.SAXException
        {
            throw exception;
        }
    
        public void error(org.xml.sax.SAXParseException exception) throws org.xml.sax.SAXException
        {
            throw exception;
        }
    
        public void fatalError(org.xml.sax.SAXParseException exception) throws org.xml.sax.SAXException
        {
            throw exception;
        }
    }
    
    private class TransformerMenuTreeException extends MenuTreeException { 
        
        private TransformerException ex;
        
        TransformerMenuTreeException(TransformerException ex) {
          // Only the message of the TransformerException reaches the superclass; the exception
          // itself is kept in a field.
          super(ex.toString());
          this.ex = ex;
        }
    }

  private class MenuTreeObjectStreamException extends ObjectStreamException {
        
        private MenuTreeException ex;
        
    MenuTreeObjectStreamException(MenuTreeException ex) {

          // Only the message of the MenuTreeException reaches the superclass; the exception itself
          // is kept in a field.
          super(ex.toString());
          this.ex = ex;
        }
    }
}
