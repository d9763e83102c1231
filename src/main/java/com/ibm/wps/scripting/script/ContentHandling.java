package com.ibm.wps.scripting.script;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ThemeProvider;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.modelx.ContentNodeExt;
import com.ibm.wps.scripting.modelx.DecorationNodeType;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * This class provides content handling helper functions to this command
 * interface bean.
 */
abstract class ContentHandling extends AbstractBean
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, "
        + "5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. "
        + "2001, 2005 - All Rights reserved. US Government Users Restricted "
        + "Rights - Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with IBM Corp.";

    /**
     * Internal content helper.
     */
    private ContentImpl content_impl;
    
    
    /**
     * List of markup strings.
     */
    private Set iMarkups = null;
    
    /**
     * Current content node selection.
     */
    private ObjectID current_node;
    
    

    // Types of flags for create command
    static final int CF_SHARED = 1;
    static final int CF_NONSHARED = 2;
    static final int CF_PRIVATE = 3;
    static final int CF_PUBLIC = 4;

    // Metadata keys and values for remote caching
    private static final String METADATA_REMOTE_CACHE_SCOPE = "remote-cache-scope";
    private static final String METADATA_REMOTE_CACHE_EXPIRY = "remote-cache-expiry";
    static final String METADATA_CACHE_SHARED = "shared";
    static final String METADATA_CACHE_NONSHARED = "non-shared";

    /**
     * Constructor.
     */
    protected ContentHandling()
    {
        content_impl = new ContentImpl();
    }

    
    
    /**
     * Hook activation of the bean.
     */
    protected final void enableHook()
        throws Exception
    {
        // Clear selection
        selectNode(null);
        
        // Reset cache
        content_impl.resetContent();
    }

    
    
    /**
     * Hook deactivation of the bean.
     */
    protected final void disableHook()
        throws Exception
    {
        // Clear selection
        selectNode(null);
        
        // Reset cache
        content_impl.resetContent();
        // The markup cache is dropped only on deactivation, not on activation.
        iMarkups = null;
    }

    
    
    /**
     * Return content internal helper.
     */
    protected final ContentImpl getImpl()
    {
        return content_impl;
    }
    
    
    
    /**
     * Resolve content node from a string representation of its {@link
     * ObjectID}.
     *
     * @param oid  Object ID string
     * @return  corresponding content node
     * @throws NoSuchElementException if no content node exists with the given
     * object ID
     * @throws UsageException if the oid string is null or empty
     * @throws Exception for any other error condition
     */
    protected final ContentNode resolveOID(String oid)
        throws NoSuchElementException, UsageException, Exception
    {
        // Null and empty strings are rejected before the lookup. An OID that names nothing raises
        // NoSuchElementException from the lookup instead.
        if (oid == null || oid.length() == 0) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_MISSING_OID_0,
                                    null,
                                    "EJPXD0019E");
        }
        return content_impl.resolveOIDString(oid);
    }

    
    
    /**
     * Generates a string representation of an {@link ObjectID} for the given
     * content node.
     *
     * @param  node content node object
     * @return string representation of node's object ID
     */
    protected final String generateOID(ContentNode node)
    {
        // A null node maps to a null OID instead of failing.
        if (node == null) return null;
        return content_impl.generateOIDString(node.getObjectID());
    }

    
    
    /**
     * Get the current content selection's OID.
     *
     * @return  current selection's string representation of its {@link
     * ObjectID}, or <code>null</code> if there is no selection
     */
    protected final String getCurrentOID()
    {
        if (current_node == null) {
            return null;
        }
        else {
            return content_impl.generateOIDString(current_node);
        }
    }

    
    
    /**
     * Select node for further use.
     *
     * @param node  node to select
     * @throws Exception
     */
    protected final void selectNode(ContentNode node)
        throws Exception
    {
        // Only the ObjectID is kept, so getSelection and getCurrentNode look the node up again on
        // every call. Selecting any node that is not a PAGE, or clearing the selection, also
        // disables the layout bean.
        current_node = ((node != null) ? node.getObjectID() : null);
        
        // Enable layout bean if node is a PAGE, disable if not
        if (node != null
            && ContentNodeType.PAGE.equals(node.getContentNodeType())) {
            // Node was selected and it is a PAGE
            LayoutBean.getInstance().enableBean();
        }
        else {
            // No node was selected or it is not a PAGE
            LayoutBean.getInstance().disableBean();
        }
    }

    
    /**
     * Get the current content selection.
     *
     * @return  current selection, or <code>null</code> if there is no
     * selection
     */
    protected final ContentNode getSelection()
        throws Exception
    {
        if (current_node == null) {
            return null;
        }
        else {
            return content_impl.lookupObject(current_node);
        }
    }

    
    
    /**
     * Get current node or throw a [ClientMessagesRepl.MSG_ID_NO_SELECTION_0]UsageException if not defined.
     */
    protected final ContentNode getCurrentNode()
        throws UsageException, Exception
    {
        // Unlike getSelection, this fails when nothing is selected instead of returning null.
        if (current_node == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }
        return content_impl.lookupObject(current_node);
    }
    
    
    
    /**
     * Get the current scope.
     *
     * @return  current scope, i.e. current selection if there is one, root
     * page otherwise
     */
    protected final ContentNode getScope()
        throws Exception
    {
        ContentNode scope = getSelection();
        
        // With nothing selected, the root serves as the scope.
        if (scope == null) {
            scope = content_impl.getRoot();
        }
        return scope;
    }
    
    
    
    /**
     * Generate a list of OID string representations given an array of content
     * nodes.
     *
     * @param nodes
     *            list of nodes
     * @return list of OID strings, separated by a space character, or
     *         <code>null</code> if the list is null or empty
     */
    protected final String generateList(ContentNode[] nodes)
    {
        if (nodes == null || nodes.length <  1) {
            return null;
        }
        // Initial capacity assumes about 32 characters per OID, e.g. 96 for three nodes. A null
        // entry gives a null OID, which StringBuffer appends as the text "null".
        StringBuffer sb = new StringBuffer(32 * nodes.length);
        
        for (int i = 0; i < nodes.length; ++i) {
            if (i > 0) sb.append(' ');
            sb.append(generateOID(nodes[i]));
        }
        return sb.toString();
    }

    
    
    /**
     * Format details about a content node.
     */
    protected final String getDetails(ContentNode node)
        throws Exception
    {
        StringBuffer sb = new StringBuffer(500);
        
        String cn = Util.getCommonName(node);
        Object[] args = {
            (cn != null ? cn : ""),
            generateOID(node),
            node.getContentNodeType().toString().toLowerCase(),
            new Integer((content_impl.isLeaf(node) ? 0 : 1))
        };
        sb.append(TraceHelper.format("MSG_ID_CONTENT_DETAILS_ALL_4", args, "MSG_ID_CONTENT_DETAILS_ALL_4"));
        return sb.toString();
    }

    
    
    /**
     * Get index path representation of an object.
     *
     * @param node  node for which to get index path
     * @return node's index path
     * @throws Exception
     */
    protected final IndexPath getIndexPath(ContentNode node)
        throws Exception
    {
        ContentNode[] path = content_impl.getPath(node);
        // The path runs from the root to the node itself, so there is one index per step below the
        // root. For root -> A -> B the path has 3 entries and the result has 2 indexes. An empty
        // path would give a negative array size.
        int[] indexes = new int[path.length - 1];
        
        // Start is always the root node
        for (int i = 0; i < indexes.length; i++) {
            // Find position of path[i+1] among path[i]'s children
            ContentNode[] children = content_impl.getChildren(path[i]);
            int j;
            for (j = 0; j < children.length; j++) {
                // Children are matched by reference identity, not equals(). If path[i+1] is not
                // among them, j ends at children.length, one past the last valid index.
                if (children[j] == path[i+1]) break;
            }
            indexes[i] = j;
        }
        // The result is always absolute, so resolveIndexPath walks it from the root regardless of
        // the current selection. For example, the third child of the root's first child gives [0,
        // 2].
        return new IndexPath(/*absolute*/ true, indexes);
    }
    
    
    
    /**
     * Resolve index path to return the associated object.
     *
     * @param ip  index path object
     * @return  resolved object
     * @throws Exception if any index is invalid or if a requested child of an
     * object doesn't exist
     */
    protected final ContentNode resolveIndexPath(IndexPath ip)
        throws Exception
    {
        // Start from root if path is absolute, or from scope otherwise
        ContentNode node = ((ip.isAbsolute())
                            ? content_impl.getRoot() : getScope());
        
        for (int i = 0; i < ip.getLength(); ++i) {
            // Find node[i][idx]
            ContentNode[] children = content_impl.getChildren(node);
            int idx = ip.getIndex(i);
            
            // Errors report the failing step i and the bad index. A null child array counts as an
            // invalid index.
            if (children == null || idx < 0 || idx >= children.length) {
                // Inexisting child
                Object[] args = { new Integer(i),
                                  new Integer(idx) };
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_INVALID_INDEX_PATH_2,
                                        args,
                                        "EJPXD0025E");
            }
            node = children[idx];
        }
        return node;
    }

    
    
    /**
     * Get an attribute from a content object
     * @param  node  content node for which to get the attribute
     * @param  attr  attribute to get
     * @return string representation of requested attribute (or
     *         <code>null</code> if not set for the given object)
     * @throws Exception
     */
    protected final String getAttribute(ContentNode node, String attr)
        throws Exception
    {
        int attrId = ContentKeywords.MAPPER.mapAttribute(attr, false);
        ContentNodeType cnt = node.getContentNodeType();
        String value = null;
        
        // Unknown attribute IDs, and attributes that do not apply to the node's type, yield null
        // rather than an error.
        switch (attrId) {
        case 1:
            value = Util.getCommonName(node);
            break;
        case 2:
            value = generateOID(node);
            break;
        case 3:
            value = node.getObjectID().getUniqueName();
            break;
        case 4:
            value = cnt.toString().toLowerCase();
            break;
        case 5:
            value = String.valueOf(content_impl.getPosition(node));
            break;

        // Label or page specific attributes
        case 101:
            if (ContentNodeType.LABEL.equals(cnt) ||
                ContentNodeType.PAGE.equals(cnt))
            {
                // The cast relies on labels and pages being ThemeProviders; the type check above
                // guards it.
                Theme t = ((ThemeProvider)node).getTheme();
                if (t != null) {
                    value = ThemeSkinBean.getInstance().generateOID(t);
                }
            }
            break;

        case 102:
            if (ContentNodeType.LABEL.equals(cnt) ||
                ContentNodeType.PAGE.equals(cnt))
            {
                Theme t = ((ThemeProvider)node).getTheme();
                if (t != null) {
                    value = Util.getCommonName(t);
                }
            }
            break;

        // Page specific attributes
        case 103:
            if (ContentNodeType.PAGE.equals(cnt)) {
				boolean isShared = ((ContentNodeExt) node).isShareable();
				value = isShared ? "shared" : "nonshared";
			}
			break;
        case 112:
            if (ContentNodeType.PAGE.equals(cnt)) {
                value = String.valueOf(content_impl.getAllPortletsAllowedFlag((ContentPage)node));
            }
            break;
        case 600:
        	if (ContentNodeType.PAGE.equals(cnt)) {
				// The stored metadata value is cast to String, so a value of another type would
				// raise ClassCastException. getParameter uses toString instead.
				value = (String)((MetaData) node).getValue(METADATA_REMOTE_CACHE_SCOPE);
            }
            break;            
        case 601:
        	if (ContentNodeType.PAGE.equals(cnt)) {
				value = (String)((MetaData) node).getValue(METADATA_REMOTE_CACHE_EXPIRY);
            }
            break;            
            
        default:
            break;
        }
        return value;
    }
    
    
    
    /**
     * Set an attribute for a content object
     * 
     * @param node
     *            content node for which to set the attribute
     * @param attr
     *            attribute to set
     * @param value
     *            value for the attribute
     * @throws Exception
     */
    protected final void setAttribute(ContentNode node, String attr, String value)
        throws Exception
    {
        int attrId = ContentKeywords.MAPPER.mapAttribute(attr, true);
        ContentNodeType cnt = node.getContentNodeType();

        switch (attrId) {
        // Label or page specific attributes
        case 101:
        {
            // Themes apply only to labels and pages; any other type is a usage error rather than
            // being ignored.
            if (!ContentNodeType.LABEL.equals(cnt) &&
                !ContentNodeType.PAGE.equals(cnt))
            {
                Object[] args = { attr, String.valueOf(cnt).toLowerCase() };
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_ATTR_2,
                                        args,
                                        "EJPXD0028E");
            }
            Decoration deco = null;
            
            // A null or empty value leaves deco null, and null is passed to setTheme.
            if (value != null && value.length() > 0) {
                deco = ThemeSkinBean.getInstance().resolveOID(value);
                
                // Only a theme is accepted. A skin OID resolves but is rejected here.
                if (DecorationNodeType.getType(deco) != DecorationNodeType.THEME) {
                    // Skin specified where a theme is expected, fail
                    Object[] args = { value };
                    UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_NOT_A_THEME_1,
                                            args,
                                            "EJPXD0062E");
                }
            }
            content_impl.setTheme(node, (Theme)deco);
            break;
        }

        case 103:
        {
        	if (!ContentNodeType.PAGE.equals(cnt)) {
        		Object[] args = { attr, String.valueOf(cnt).toLowerCase() };
        		UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_ATTR_2, args, "EJPXD0028E");
        	}
        	String shared = ContentKeywords.MAPPER.mapShareable(attr, value);
        	boolean shareFlag;
        	if ("shared" == shared) {
        		shareFlag = true;
        	} else {
        		shareFlag = false;
        	}
			content_impl.setShareable(node, shareFlag);
			break;
        }

        // Unlike the other cases, a non-page node is silently ignored here instead of raising an
        // error.
        case 112:
            if (ContentNodeType.PAGE.equals(cnt)) {
                content_impl.setAllPortletsAllowed((ContentPage)node,
                                                   Boolean.valueOf(value));
            }
            break;
            
        case 600:
            if (!ContentNodeType.PAGE.equals(cnt)) {
                Object[] args2 = { attr, String.valueOf(cnt).toLowerCase()};
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_ATTR_2, args2, "EJPXD0028E");
            }
            // An empty or null scope leaves the stored metadata untouched.
            if (value != null && value.length() > 0) {
	            String scope = ContentKeywords.MAPPER.mapShareable(attr, value);
	            content_impl.addParameter(node,METADATA_REMOTE_CACHE_SCOPE, scope);
            }
            break;
        
        case 601:
            Integer expiration = null;
            if (!ContentNodeType.PAGE.equals(cnt)) {
                Object[] args2 = { attr, String.valueOf(cnt).toLowerCase()};
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_ATTR_2, args2, "EJPXD0028E");
            }
            if (value != null && value.length() > 0) {
                try {
                    expiration = Integer.valueOf(value);
                } catch (NumberFormatException e) {
                    Object[] args2 = { attr, String.valueOf(cnt).toLowerCase()};
                    UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_INT_1, args2, "EJPXD0057E");
                }
            }
            // A non-empty value must parse as an int. The string itself is what gets stored, and
            // an empty or null value is still passed on.
            content_impl.addParameter(node,METADATA_REMOTE_CACHE_EXPIRY, value);
            break;   
        default:
            break;
        }
    }

    
    
    /**
     * Set a titled NLS attribute for a content object.
     *
     * @param node        page object for which to set NLS attribute
     * @param attr        attribute to set
     * @param locale      locale for the attribute
     * @param value       value of attribute
     */
    protected final void setNLSAttribute(ContentNode node,
                                         String attr,
                                         String locale,
                                         String value)
        throws Exception
    {
        LocaleSettingsBean lsb = NLSHelper.newLocaleBean(NLSKeywords.SIMPLE,
                                                         attr,
                                                         locale,
                                                         value);
        // A title is required for each locale. The call fails only when the node has no title for
        // that locale yet and none is supplied. An existing title lets other attributes be set
        // without repeating it.
        if (node.getTitle(lsb.getLocale()) == null && lsb.getTitle() == null) {
            // Title is mandatory
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_NEW_LOCALE_0,
                                    null,
                                    "EJPXD0063E");
        }
        content_impl.setLocale(node, lsb);
    }

    
    
    /**
     * Import NLS properties into a page.
     *
     * @param node  page object for which to set NLS properties
     * @param filename  name of NLS properties file to import
     * @param prefix  prefix for the NLS properties to import
     * @throws Exception
     */
    protected final void importNLS(ContentNode node,
                                   String filename,
                                   String prefix)
        throws Exception
    {
        content_impl.setLocales(node, NLSHelper.importNLS(filename, prefix));
    }

    
    
    /**
     * Set content or alias mapping URI.
     *
     * @param node  content node object
     * @param mup  markup string
     * @param uri  URI to set for the given markup (if <code>null</code> or
     * empty, removes the mapping)
     */
    protected final void setURI(ContentNode node, String mup, String uri)
        throws Exception
    {
        ContentNodeType cnt = node.getContentNodeType();
        
        if (!ContentNodeType.EXTERNALURL.equals(cnt) &&
            !ContentNodeType.INTERNALURL.equals(cnt))
        {
            // Object is not an external or internal URL
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_URL_ONLY_0,
                                    null,
                                    "EJPXD0065E");
        }
        // The node type is checked first, so a non-URL node reports that error even for an
        // unsupported markup.
        if (!node.supportsMarkup(mup)) {
            // Markup not supported
            Object[] args = { mup };
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1,
                                    args,
                                    "EJPXD0066E");
        }
        
        // Empty URI is internally a null URI
        if (uri != null && uri.length() < 1)
            uri = null;
            
        content_impl.setURI(node, mup, uri);
	}

    
    
    /**
     * Set parameter for a node.
     *
     * @param aContentNode
     *            content node for which to set parameter
     * @param aName
     *            parameter name
     * @param aValue
     *            parameter value
     */
    protected final void setParameter(ContentNode aContentNode,
                                      String aName,
                                      String aValue)
        throws Exception
    {
        content_impl.addParameter(aContentNode, aName, aValue);
    }

    
    
	/**
	 * Get parameter for a node.
	 *
     * @param aContentNode
     *            content node from which to get parameter
     * @param aName
     *            parameter name
	 */
	protected final String getParameter(ContentNode aContentNode,
                                        String aName)
        throws Exception
    {
		Object value = null;
		value = ((MetaData)aContentNode).getValue(aName);

        // A missing parameter gives null; any other value is returned through toString().
        return value != null ? value.toString() : null;
	}
    
    
    
    /**
     * Get a list for a content node.
     *
     * @return list of string representations, separated by space character,
     * or <code>null</code> if the list is empty or undefined
     */
    protected final String getList(ContentNode node, String list)
        throws Exception
    {
        int listId = ContentKeywords.MAPPER.mapList(list);
        ContentNodeType cnt = node.getContentNodeType();
        String result = null;
        
        switch (listId) {
        case 21:
            // An unknown list ID yields null.
            result = Util.generateList(NLSHelper.getLocales(node));
            break;
            
        case 22:
            result = Util.generateList(content_impl.getMarkups(node));
            break;
            
        case 23:
            result = Util.generateList(content_impl.getParameterNames(node));
            break;
            
        case 24:
            // The allowed-portlets list exists only for pages; other types yield null.
            if (ContentNodeType.PAGE.equals(cnt)) {
                result = Util.generateList(content_impl.getAllowedPortlets((ContentPage)node));
            }
            break;
            
        default:
            break;
        }
        return result;
    }

    
    
    /**
     * Add value to a list for a content node.
     *
     * @param  node  content node
     * @param  list  string representation of list identifier
     * @param  value  value to add (string representation)
     */
    protected final void addListValue(ContentNode node, String list, String value)
        throws Exception
    {
        int listId = ContentKeywords.MAPPER.mapList(list);
        ContentNodeType cnt = node.getContentNodeType();
        
        switch (listId) {
        // Locales cannot be added one at a time; this always raises a usage error.
        case 21:
            // Import a complete set of properties instead
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_NEW_LOCALE_0,
                                    null,
                                    "EJPXD0063E");
            break;
            
        case 22:
            checkMarkupSupported(value);
			content_impl.addMarkup(node, value);
            break;
            
        // Parameters cannot be added as list values; this always raises a usage error.
        case 23:
            // Use setParameter to add parameter values
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_NEW_PARAM_0,
                                    null,
                                    "EJPXD0068E");
            break;
            
        case 24:
            // Allowed portlets apply only to pages; other types are ignored without an error.
            if (ContentNodeType.PAGE.equals(cnt)) {
                content_impl.addAllowedPortlet((ContentPage) node, value);
            }
            break;
            
        default:
            break;
        }
    }
    
    
    
    /**
     * Drop a value from a list for a content node.
     *
     * @param  node  content node
     * @param  list  string representation of list identifier
     * @param  value  value to drop (string representation)
     */
    protected final void dropListValue(ContentNode node, String list, String value)
        throws Exception
    {
        int listId = ContentKeywords.MAPPER.mapList(list);
        ContentNodeType cnt = node.getContentNodeType();
        
        switch (listId) {
        case 21:
            content_impl.dropLocale(node, NLSHelper.parseLocale(value));
            break;
            
        case 22:
            content_impl.dropMarkup(node, value);
            break;
            
        case 23:
            content_impl.dropParameter(node, value);
            break;
            
        case 24:
            if (ContentNodeType.PAGE.equals(cnt)) {
                content_impl.dropAllowedPortlet((ContentPage) node, value);
            }
            break;
            
        default:
            break;
        }
    }
    
    
    
    /**
     * Empty a list for a content node.
     *
     * @param  node  content node
     * @param  list  string representation of list identifier
     */
    protected final void emptyList(ContentNode node, String list)
        throws Exception
    {
        int listId = ContentKeywords.MAPPER.mapList(list);
        ContentNodeType cnt = node.getContentNodeType();
        
        switch (listId) {
        case 21:
            // All locales currently on the node are dropped.
            content_impl.dropLocales(node, NLSHelper.getLocales(node));
            break;
            
        case 22:
            // Emptying the markup or parameter lists is always refused, while single values may
            // still be dropped.
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_NEED_MARKUP_0,
                                    null,
                                    "EJPXD0064E");
            break;
            
        case 23:
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_NEED_PARAM_0,
                                    null,
                                    "EJPXD0091E");
            break;
            
        case 24:
            if (ContentNodeType.PAGE.equals(cnt)) {
                content_impl.dropAllAllowedPortlets((ContentPage) node);
            }
            break;
            
        default:
            break;
        }
    }
    
    
    
    /**
     * Create a content node.
     *
     * @param what        type of node to create
     * @param name        common name of node to create
     * @param markup      markup for node to create
     * @param creationFlags  flags for node to create
     * @return  new node's object ID
     * @throws Exception
     */
    protected final ObjectID createContent(String what,
                                           String name,
                                           String markup,
                                           String[] creationFlags)
        throws Exception
    {
        // The parent is the current selection, so with nothing selected this fails before flags or
        // markup are looked at.
        ContentNode parent = getCurrentNode();
        int cnt = ContentKeywords.MAPPER.mapCreateType(what);
        boolean shared = false;
        boolean priv = true;
        
        // Flags are applied in array order, so a later flag overrides an earlier one of the same
        // pair. For example, {"shared", "nonshared"} ends with shared == false. Null entries are
        // skipped, but the array itself must not be null. Without flags the node is created
        // non-shared and private.
        for (int n = 0; n < creationFlags.length; n++) {
            if (creationFlags[n] == null) continue;
            
            int a = ContentKeywords.MAPPER.mapCreateFlag(creationFlags[n]);
            
            // Any other flag value is ignored.
            switch (a) {
                case CF_SHARED:
                    shared = true;
                    break;
                case CF_NONSHARED:
                    shared = false;
                    break;
                case CF_PRIVATE:
                    priv = true;
                    break;
                case CF_PUBLIC:
                    priv = false;
                    break;
                default:
                    break;
            }
        }
        // The markup must be one of the known markups. Otherwise a usage error lists them all.
        checkMarkupSupported(markup); 
        return content_impl.createContent(parent, cnt, name, markup,
                                          null, shared,priv);
    }

    
    
	/**
     * Create a derived page node.
	 * 
	 * @param name
	 *            title of node to create
     * @param base
     *            derivation base page's object ID
     * @param creationFlags
     *            flags for node to create; null is allowed in the array
	 * @return new node's object ID
	 * @throws Exception
	 */
	protected final ObjectID derivePage(String name, String base,
            String[] creationFlags) throws Exception {
		// The parent and base are resolved before flags are parsed. A missing selection or unknown
		// base OID fails first, and the page-type check comes only after both.
		ContentNode parent = getCurrentNode();
		ContentNode basepage = resolveOID(base);
		boolean shared = false;
		boolean priv = true;

		for (int n = 0; n < creationFlags.length; n++) {
            if (creationFlags[n] == null) continue;

            int a = ContentKeywords.MAPPER.mapCreateFlag(creationFlags[n]);
            
            switch (a) {
				case CF_SHARED:
					shared = true;
					break;
				case CF_NONSHARED:
					shared = false;
					break;
				case CF_PRIVATE:
					priv = true;
					break;
				case CF_PUBLIC:
					priv = false;
					break;
				default:
					break;
			}
		}
		// Can only derive a page
        if (basepage.getContentNodeType() != ContentNodeType.PAGE) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0,
                                    null,
                                    "EJPXD0067E");
        }
		// 11: derived page content type
		return content_impl.createContent(parent, 11, name,
				null, (ContentPage)basepage, shared,priv);
	}

    
    
    /**
     * Verifies if the current node is still valid. If not, the current node
     * will be cleared.
     *
     * @throws Exception
     */
    protected final void verifySelection()
        throws Exception
    {
        // Verify if current node is still valid
        String csn = getCurrentOID();

        if (csn != null) {
            try {
                // Only NoSuchElementException clears the selection. Any other failure from the
                // lookup propagates and keeps the current selection.
                resolveOID(csn);
            }
            catch (NoSuchElementException nsx) {
                // Current node is not valid anymore, unselect it
                selectNode(null);
            }
        }
    }

    
    
    protected final void deleteNode(ContentNode node)
        throws Exception
    {
        // Only leaves may be deleted. After the delete, the selection is rechecked, because it may
        // have been the deleted node.
        if (!getImpl().isLeaf(node)) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_DELETE_NON_LEAF_0,
                                    null,
                                    "EJPXD0061E");
        }
        // Proceed
        getImpl().deleteContent(node);

        // Check current node
        verifySelection();
    }
    
    
    
    /**
     * Check if the given markup is known; if not, raise a usage error that
     * lists the known markups.
     * 
     * @param aMarkup
     *            Markup to check
     * @throws Exception
     * @return boolean true if the markup is found, false otherwise.
     */
    private boolean checkMarkupSupported(String aMarkup)
        throws Exception
    {
        if(iMarkups == null){		
            // Markups are fetched once and reused until disableHook clears them. Markups added
            // while the bean stays enabled are not seen.
            iMarkups = getPSC().getAllMarkups();
        }
        
        if( iMarkups.contains(aMarkup)){        	
        	return true;
        }		

		StringBuffer sb = new StringBuffer();
		Iterator iter = iMarkups.iterator();	
		while ( iter.hasNext() ){
			// The known markups are joined with a trailing space, e.g. {html, wml} gives "html wml
			// ". Their order follows the set's iteration order.
			sb.append(iter.next().toString()).append(" ");
		}		
        UsageException.throwNew(
            ClientMessagesRepl.MSG_ID_UNKNOWN_ATTR_2,
            new Object[] { aMarkup,sb.toString() },
            "EJPXD0027W");
        // Reached only if throwNew returns without throwing.
        return false;
    }    
}
