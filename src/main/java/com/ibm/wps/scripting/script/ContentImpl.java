package com.ibm.wps.scripting.script;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.scripting.cmdifce.composition.AllowPortletUsageCommand;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionLocaleCommand;
import com.ibm.wps.scripting.cmdifce.composition.DisallowPortletUsageCommand;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.cmdifce.composition.ModifyCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.MoveCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetCompositionLocaleCommand;
import com.ibm.wps.scripting.cmdifce.composition.TransferCompositionCommand;
import com.ibm.wps.scripting.discovery.ContentSearcher;
import com.ibm.wps.scripting.discovery.SearcherFactory;
import com.ibm.wps.scripting.model.ClientSearchCriteria;
import com.ibm.wps.scripting.model.ModelFactory;
import com.ibm.wps.scripting.model.ObjectIdentifier;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
  *
  * Package-private helper for content node access and modification.
  *
  *
  */
final class ContentImpl
{
	// Source file identifiers
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
		"5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005" +
		" - All Rights reserved. US Government Users Restricted Rights" +
		" - Use, duplication or disclosure restricted by GSA ADP Schedule" +
		" Contract with Examplesoft Corp.";
    
    /**
     * Every model call in this class receives this context; nothing in the class assigns it a
     * value other than null.
     */
    private static final RuntimeContext ctx = null;
    
    /////////////////////////////////////////////////////////////////////////////

    final void resetContent() {
    }

    final void clearCache() {
	// Drops the content model held by ModelFactory under MID_CONTENT; later getModel calls ask
	// ModelFactory for it again.
	ModelFactory.removeModel(ModelFactory.MID_CONTENT);
    }

    /////////////////////////////////////////////////////////////////////////////

    // ModelFactory access methods.  These methods are key-independent
    // convenience accessors.

    /**
      * Returns the runtime content model from the ModelFactory.
      *
      * @exception Exception If obtaining the {@link RuntimeContentModel} fails.
      */
    private final RuntimeContentModel getModel() throws Exception
    {
        return ModelFactory.getContentModel();
    }

    /**
     * Returns the root node from the composition model.
     *
     * @return Returns the root composition.
     * @exception Exception If the root node cannot be loaded.
     */
    final ContentNode getRoot() throws Exception {
        return (ContentNode) getModel().getRoot(ctx);
    }
    
    /**
     * Returns the {@link ContentSearcher.ContentCombinedSearcher} for compositions.
     *
     * @return Returns the searcher.
     * @exception Exception Thrown if model needs to load and fails to do so.
     */
    private final ContentSearcher.ContentCombinedSearcher getSearcher()
    	throws Exception
    {
	    return (ContentSearcher.ContentCombinedSearcher) SearcherFactory.createContentSearcher(getModel(), ContentSearcher.ContentCombinedSearcher.class);
    }

    /**
      * Returns the server's default locale, as given by the language list.
      *
      * @return Locale The locale
      * @exception Exception Thrown for model-access problems.
      */
    private final Locale getServerDefaultLocale() throws Exception
    {
        return ModelFactory.getLanguageList().getDefault().getLocale();
    }
    
    ///////////////////////////////////////////////////////////////////////////

    // Utility methods.

    /**
      * Encodes and produces the representative string for a particular object ID.
      *
      * @param oid The object to represent.
      * @return Returns the unique string that represents it.
      */
    final String generateOIDString(ObjectID oid)
    {
        return oid.toString();
    }
    
    /**
      * Provides the server-dependent resolution for the unique encoded object
      * identifier.
      */
    final ContentNode resolveOIDString(String oidstr)
	throws NoSuchElementException, Exception
    {
	// The string is parsed with an unspecified resource type, so any kind of object ID string is
	// accepted and looked up as a content node.
	return lookupObject
	    (ObjectIdentifier.create(oidstr, ResourceType.UNSPECIFIED));
    }
    
    /**
     * Returns the {@link ContentNode} associated with the specified {@link ObjectID}.
     *
     * @param oid Object to look up.
     * @return Returns the object in the model.
     * @exception Exception Thrown if model needs to load and fails to do so.
     */
    final ContentNode lookupObject(ObjectID oid) throws Exception {
        // The true flag is passed through to ModelFactory.getContentObject unchanged.
        return ModelFactory.getContentObject(oid, true);
    }
    
    /**
      * Returns the node's parent.
      *
      * @param node
      * @return Returns the parent composition node, or null if there is none.
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final ContentNode getParent(ContentNode node) throws Exception 
    {
	return (ContentNode) getModel().getParent(ctx, node);
    }
    
    /**
      * Retrieves a composition node's immediate children.  If the request is
      * invalid, (for example, the node does not have children), null is returned.
      *
      * @param node 
      * @return Returns the children nodes, or null if the children cannot be found.
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final ContentNode[] getChildren(ContentNode node) throws Exception 
    {
        // A leaf yields null rather than an empty array, so callers must check for null before
        // using the result.
        if (isLeaf(node))
            return null;

	ArrayList al = new ArrayList();
	Iterator it = getModel().getChildren(ctx, node);
	while (it.hasNext())
	    al.add(it.next());
        return (ContentNode[]) al.toArray(new ContentNode[al.size()]);
    }
    
    /**
      * Determines whether a {@link ContentNode} is a leaf.
      *
      * @param node 
      * @return Returns whether or not it's a leaf node.
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final boolean isLeaf(ContentNode node) throws Exception 
    {
        return !getModel().hasChildren(ctx, node);
    }
    
    /**
      * Determines the node's position among its siblings.
      * @param node 
      * @return Returns the zero-based position among its siblings, or 0 in case the
      * node does not have a parent (and is hence the only child of its level).
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final int getPosition(ContentNode node) throws Exception 
    {
        ContentNode parent = getParent(node);
        // A node without a parent, such as the root, is reported at position 0.
        if (parent == null)
            return 0;
        else
            return Util.getPosition(node, getChildren(parent));
    }
    
    /**
      * Returns this composition's path to root, inclusive of the composition
      * itself.
      *
      * @param node 
      * @return Returns the path, in root-to-node order.
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final ContentNode[] getPath(ContentNode node) 
	throws Exception 
    {
        ArrayList al = new ArrayList();
        // Walks upward until getParent returns null, so the root is collected last and the result
        // always contains at least the node itself.
        while (node != null)
        {
	    al.add(node);
	    node = getParent(node);
	}
			      
	ContentNode[] path = (ContentNode[]) al.toArray(new ContentNode[al.size()]);

            // Reverse the collected leaf-to-root order into root-to-node order.
        for (int i = 0; i < path.length/2; i++) {
        int u = path.length - i - 1;
        ContentNode n = path[i];
        path[i] = path[u];
        path[u] = n;
        }

        return path;
    }
    
    /**
     * Returns the markup values for the specified node.
     * @param node the node for which to return markup values
     * @return list of markup values
     * @throws Exception if model fails to load
     */
    final String[] getMarkups(ContentNode node) throws Exception {
        ArrayList al = new ArrayList();
        // Copies the node's markup collection into a new array, so changing the array does not
        // change the collection.
        Iterator it = node.getMarkups().iterator();
        while (it.hasNext())
            al.add(it.next());
        return (String[])al.toArray(new String[al.size()]);
    }
    
    ///////////////////////////////////////////////////////////////////////////

    final ContentNode[] searchNodes(ContentNode scope, int nodetype, int criteria, String value)
	throws Exception
    {
	ContentSearcher s = executeSearch(scope, nodetype, criteria, value, false);
	return s.getContentResults();
    }

    final ContentNode findNode(ContentNode scope, int nodetype, int criteria, String value)
	throws UsageException, Exception
    {
	ContentSearcher s = executeSearch(scope, nodetype, criteria, value, true);
	return s.getContentNode();
    }

    private final ContentSearcher executeSearch
	(ContentNode scope, int nodetype, int criteria, String value, boolean unique)
    	throws Exception
    {
	ContentSearcher.ContentCombinedSearcher searcher = getSearcher();

	// Each branch installs at most one kind of filter. One branch sets a unique name instead of a
	// criteria object, one sets nothing so only the node type and scope restrict the search, and
	// an unrecognised code only warns and then searches without a filter.
	switch (criteria)
	{
	    case 61:
		searcher.setSearchCriteria(new ClientSearchCriteria.ObjectStringCriteria(value));
		break;
	    case 63:
		searcher.setSearchCriteria(new ClientSearchCriteria.CommonNamePartCriteria(value));
		break;
	    case 64:
		searcher.setSearchCriteria(new ClientSearchCriteria.CommonNameCriteria(value));
		break;
            case 161:
        	// Treat an empty theme value as null
        	if (value != null && value.length() == 0)
        	    value = null;
        	searcher.setSearchCriteria(new ClientSearchCriteria.ThemeCriteria(value));
		break;
        case 62:
            searcher.setUniqueName(value);
            break;
        case 60:
            break;
	    default:
		Util.warnSwitch(getClass(), "executeSearch", criteria);
	}

	// Node type and uniqueness are applied after the criteria and before searchContent, which runs
	// the search below scope.
	searcher.setNodeType(nodetype);
	searcher.setUnique(unique);
	searcher.searchContent(scope); 

	// A unique search is checked after it runs, so findNode reaches getContentNode only when the
	// check passes.
	if (unique)
	    Util.checkUniqueResult(searcher);

	return searcher;
    }

    ///////////////////////////////////////////////////////////////////////////

    // Command convenience accessors

    /**
      * Creates a new modify composition command object, in preparation for
      * switching on the property and doing execution.
      */
    private final ModifyCompositionCommand newModifyCompositionCommand(ContentNode node)
	throws Exception
    {
        ModifyCompositionCommand cmd =
	    (ModifyCompositionCommand) Util.createCommand(ModifyCompositionCommand.class);
        cmd.setComposition(node.getObjectID());
        return cmd;
    }

    /////////////////////////////////////////////////////////////////////////////
    
    // Composition properties modification accessors

    /**
      * Sets the node's theme, or removes it.
      *
      * @param node Composition to modify
      * @param aTheme Theme to set, or null for remove.
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final void setTheme(ContentNode node, Theme aTheme)
	throws Exception
    {
        ModifyCompositionCommand cmd = newModifyCompositionCommand(node);
        // A null theme does not clear the field directly; it sets the remove flag on the command
        // instead.
        if (aTheme != null)
            cmd.setTheme(aTheme.getObjectID());
        else
            cmd.setRemoveTheme(true);
        cmd.execute();
    }

    /**
      * Sets the page's default skin, or removes it.
      *
      * @param node
      * @param aSkin Skin to set it as, or null, if it's a removal.
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final void setDefaultSkin(ContentPage node, Skin aSkin)
        throws Exception
    {
        ModifyCompositionCommand cmd = newModifyCompositionCommand(node);
	// A null skin sets the remove flag rather than passing a null ID.
	if (aSkin != null)
	    cmd.setSkin(aSkin.getObjectID()); 
	else
	    cmd.setRemoveSkin(true);
	cmd.execute();
    }
    
    /**
     * Sets the external or internal URL for this node, depending on its type.
     *
     * @param node Composition
     * @param mup Appliable markup
     * @param uri Composition URI
     * @exception Exception If something unexpected happens (for example, a model
     * could not be loaded in response to a request).
     */
    final void setURI(ContentNode node, String mup, String uri)
	throws Exception
    {
        ModifyCompositionCommand cmd = newModifyCompositionCommand(node);

	// Only EXTERNALURL nodes get an external URL; every other node type, labels included, is given
	// an internal URL.
	if (ContentNodeType.EXTERNALURL == node.getContentNodeType())
	    cmd.setExternalURL(mup, uri);
	else
	    cmd.setInternalURL(mup, uri);

	cmd.execute();
    }

    /////////////////////////////////////////////////////////////////////////////
    
    // Locale config accessors

    /**
     * Convenience method to build command.
     */
    private final SetCompositionLocaleCommand newSetLocaleCommand(ContentNode node)
	throws Exception
    {
	SetCompositionLocaleCommand cmd = 
	    (SetCompositionLocaleCommand) 
	    Util.createCommand(SetCompositionLocaleCommand.class);

	cmd.setComposition(node.getObjectID());
	return cmd;
    }

    /** 
      * Commits a locale-specific mapping for this composition.
      *
      * @param node The node to bind to.
      * @param lsb The locale-specific bean, with all the new metadata.
      * @exception Exception If something unexpected happens (for example, a model
      * could not be loaded in response to a request).
      */
    final void setLocale(ContentNode node, LocaleSettingsBean lsb) 
	throws Exception
    {
        SetCompositionLocaleCommand cmd = newSetLocaleCommand(node);
	cmd.setLocaleBean(lsb);
	cmd.execute();
    }

    /**
      * Helper--does a batch-setting of locales.
      */
    final void setLocales(ContentNode node, Collection beans)
	throws Exception
    {
        SetCompositionLocaleCommand cmd = newSetLocaleCommand(node);
	// All beans go into one command and one execute call, rather than one command per locale.
	cmd.setLocaleBeans(beans);
	cmd.execute();
    }
    
    /**
     * Convenience method to build command.
     */
    private final DeleteCompositionLocaleCommand newDeleteLocaleCommand(ContentNode node)
	throws Exception
    {
	DeleteCompositionLocaleCommand cmd = 
	    (DeleteCompositionLocaleCommand) 
	    Util.createCommand(DeleteCompositionLocaleCommand.class);

	cmd.setComposition(node.getObjectID());
	return cmd;
    }

    /** Removes the specified locale-specific information. */
    final void dropLocale(ContentNode node, Locale loc)
	throws Exception
    {
	DeleteCompositionLocaleCommand cmd = newDeleteLocaleCommand(node);
	cmd.setLocale(loc);
	cmd.execute();
    }

    /** Removes locale-specific information, batch-oriented */
    final void dropLocales(ContentNode node, Locale[] locs)
	throws Exception
    {
	DeleteCompositionLocaleCommand cmd = newDeleteLocaleCommand(node);
	// locs must not be null, since Arrays.asList needs an array; all locales are sent in a single
	// command.
	cmd.setLocales(Arrays.asList(locs));
	cmd.execute();
    }

    /////////////////////////////////////////////////////////////////////////////

    // Markup accessors

    /**
     * Add markup for this node
     *
     * @param node
     * @param m markup value
     * @exception Exception If something unexpected happens (for example, a model
     * could not be loaded in response to a request).
     */
    final void addMarkup(ContentNode node, String m)
	throws Exception
    {
	// Nothing happens for a null markup or one the node already supports, so no command runs for
	// repeated additions.
	if (m != null && ! node.supportsMarkup(m))
        {
	    HashSet mups = new HashSet();
	    Iterator iter = node.getMarkups().iterator();
	    mups.add(m);
	    while (iter.hasNext())
	    {
		mups.add(iter.next());
	    }

	    // The command is given the full set, existing markups plus m, not just the new value.
	    ModifyCompositionCommand cmd = newModifyCompositionCommand(node);
	    cmd.setMarkups(mups);
	    cmd.execute();
	}
    }

    /**
     * Drop markup for this node
     *
     * @param node
     * @param m markup value
     * @exception Exception If something unexpected happens (for example, a model
     * could not be loaded in response to a request).
     */
    final void dropMarkup(ContentNode node, String m)
	throws Exception
    {
	if (m == null)
	    return;
	// Only the argument is lowercased; the stored markups are compared with equals as they are, so
	// a stored value must already be lowercase to match.
	m = m.toLowerCase(); // Markups are compared in lower case

	HashSet mups = new HashSet();
	boolean found = false;
	Iterator iter = node.getMarkups().iterator();
	while (iter.hasNext())
	{
	    String s = (String) iter.next();
	    if (m.equals(s))
		found = true;
	    else
	        mups.add(s);
	}

	// A markup the node does not have is silently ignored and no command is run.
	if (! found)
	    return;

	// Removing the last markup is refused before any command runs, so a node always keeps at least
	// one markup.
	if (mups.size() < 1) // Not allowed to have no markups
	    UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONTENT_NEED_MARKUP_0,
		null, "EJPXD0064E");

	ModifyCompositionCommand cmd = newModifyCompositionCommand(node);
	cmd.setMarkups(mups);
	cmd.execute();
    }

    /////////////////////////////////////////////////////////////////////////////

    // Parameter accessors

    /**
     * Sets the named parameter value on the given composition.
     *
     * @param aContentNode Composition to modify.
     * @param aName name of the parameter or metadatum
     * @param aValue value of the parameter or metadatum
     * @throws Exception If anything goes wrong.
     */
    final void addParameter(ContentNode aContentNode, String aName, String aValue)
	throws Exception
    {
        ModifyCompositionCommand cmd = newModifyCompositionCommand(aContentNode);
	cmd.setParameter(aName, aValue);
	cmd.execute();
    }
    
    final void setShareable(ContentNode aContentNode, boolean shared)
	throws Exception
    {
        ModifyCompositionCommand cmd = newModifyCompositionCommand(aContentNode);
	cmd.setShared(shared);
	cmd.execute();
    }

    /**
     * Drop the named parameter from the composition, without a locale.
     *
     * @param aContentNode
     * @param aName name of property to remove.
     * @exception Exception If anything goes wrong.
     */
    final void dropParameter(ContentNode aContentNode, String aName)
	throws Exception
    {
	ModifyCompositionCommand cmd = newModifyCompositionCommand(aContentNode);
        // The null locale argument removes the parameter without a locale.
        cmd.removeParameter(aName, null); 
	cmd.execute();
    }

    /** 
      * Generates list of all parameter names of the composition.
      * 
      * @param aContentNode
      * @return String[] List of all property names.
      * @exception Exception Model, etc problems.
      */
    final String[] getParameterNames
	(ContentNode aContentNode)
	throws Exception
    {
	// Names are converted with toString and deduplicated in a HashSet; the order of the returned
	// array is unspecified.
	HashSet list = new HashSet(10);
	// The node is cast to MetaData, so a node that does not implement it fails here with a
	// ClassCastException.
	Iterator iter = ((MetaData) aContentNode).getNames().iterator();
	while (iter.hasNext())
	    list.add(iter.next().toString());
	return (String[]) list.toArray(new String[list.size()]);
    }

    /////////////////////////////////////////////////////////////////////////////

    // Portlet access accessors

    /** 
      * Returns the object ID strings of the allowed portlets.
      *
      * @param aContentPage
      * @return Returns a list of object ID strings, which may be empty, but will never be null.
      * @exception Exception Thrown if anything goes wrong.
      */
    final String[] getAllowedPortlets(ContentPage aContentPage)
	throws Exception
    {
	// Collected in a HashSet, so duplicate ID strings collapse and the returned order is
	// unspecified.
	HashSet list = new HashSet(10);
	Iterator iter = ModelFactory.getLayoutModel(ModelFactory.createCompositionMID(aContentPage))
		.getAllowedPortlets(ctx).iterator();
	while (iter.hasNext())
	    list.add(RepositoryBean.getInstance().generateOID((ObjectID) iter.next()));

	return (String[]) list.toArray(new String[list.size()]);
    }

    /** 
      * Allows usage of a particular portlet on the composition.
      *
      * @param aContentNode
      * @param value
      * @exception Exception Command and model control problems.
      */
    final void addAllowedPortlet(ContentNode aContentNode, String value)
        throws Exception
    {
	AllowPortletUsageCommand cmd = (AllowPortletUsageCommand) 
	    Util.createCommand(AllowPortletUsageCommand.class);

	cmd.setComposition(aContentNode.getObjectID());
	// The portlet is given as an object ID string and resolved through the repository before its
	// object ID is passed to the command.
	cmd.setPortletDescriptorKey(
	    RepositoryBean.getInstance().resolveOID(value).getObjectID());
	cmd.execute();
    }

    /** 
      * Disallows usage of a particular portlet on the composition.
      *
      * @param aContentNode
      * @param value
      * @exception Exception Command and model control problems.
      */
    final void dropAllowedPortlet(ContentNode aContentNode, String value)
        throws Exception
    {
	DisallowPortletUsageCommand cmd = (DisallowPortletUsageCommand) 
	    Util.createCommand(DisallowPortletUsageCommand.class);

	cmd.setComposition(aContentNode.getObjectID());
	cmd.setPortletDescriptorKey(
	    RepositoryBean.getInstance().resolveOID(value).getObjectID());
	cmd.execute();
    }

    /**
      * Removes all entries from the allowed portlets list.
      */
    final void dropAllAllowedPortlets(ContentPage aContentPage)
        throws Exception
    {
	Iterator iter = ModelFactory.getLayoutModel(ModelFactory.createCompositionMID(aContentPage))
		.getAllowedPortlets(ctx).iterator();
	// One Disallow command is created and executed per allowed portlet; an empty list runs no
	// command.
	while (iter.hasNext())
	{
	    DisallowPortletUsageCommand cmd = (DisallowPortletUsageCommand) 
		Util.createCommand(DisallowPortletUsageCommand.class);

	    cmd.setComposition(aContentPage.getObjectID());
	    cmd.setPortletDescriptorKey((ObjectID) iter.next());
	    cmd.execute();
	}
    }
    
    /**
      * Sets the "all portlets allowed" flag and revalidates the page's layout model.
      * 
      * @param aContentPage
      * @param flag
      * @exception Exception Model, etc. problems.
      */
    final void setAllPortletsAllowed(ContentPage aContentPage, boolean flag)
	throws Exception
    {
	ModifyCompositionCommand cmd = newModifyCompositionCommand(aContentPage);
	cmd.setAllPortletAllowedFlag(flag);
	cmd.execute();
        
        // Revalidation must come after execute; the layout model that getAllowedPortlets and
        // getAllPortletsAllowedFlag read is obtained through the same composition MID.
        ModelFactory.revalidateModel(ModelFactory.createCompositionMID(aContentPage));
    }

    /** 
      * Returns whether all portlets may be used on the page.
      *
      * @param page The composition.
      * @return true/false.
      */
    final boolean getAllPortletsAllowedFlag(ContentPage page)
        throws Exception
    {
	return ModelFactory.getLayoutModel(ModelFactory.createCompositionMID(page))
		.getAllPortletsAllowedFlag(ctx);
    }

    /////////////////////////////////////////////////////////////////////////////

    // Position-and-parent management accessors

    /**
     * Moves the node among its siblings, as computed by
     * {@link Util#computeMove}.  A node without a parent is not moved.
     *
     * @param node The composition to move.
     * @param style The type of move to make.
     * @param where The move argument for the given style.
     * @exception Exception If something unexpected happens.
     */
    final void moveNode(ContentNode node, int style, int where)
	throws Exception
    {
	ContentNode p = getParent(node);
	if (p == null)
	    return;

	// node is a child of p, so p has children and getChildren does not take its leaf branch and
	// return null here.
	ContentNode[] siblings = getChildren(p);
	int pos = Util.getPosition(node, siblings);

	int num = siblings.length;
	// Util.computeMove turns the current position, the sibling count and the requested style into
	// a signed step count; 0 means the node already sits where it was asked to go.
	int distance = Util.computeMove(pos, num, style, where);
	if (distance == 0)
	    return;

	MoveCompositionCommand cmd = (MoveCompositionCommand)
	    Util.createCommand(MoveCompositionCommand.class);

	cmd.setComposition(node.getObjectID());
	// A negative distance is sent as a move up by its magnitude: a distance of -2 becomes two
	// single moves up.
	if (distance < 0)
	{
	    cmd.setDirection(87); // up
	    cmd.setNumberOfMoves(-distance);
	}
	else
	{
	    // Positive distance means moving down by that many places; the distance 0 case has already
	    // returned, so at least one move is always requested.
	    cmd.setDirection(3696); // down
	    cmd.setNumberOfMoves(distance);
	}

	cmd.execute();
    }
  
    /**
      * Transfers an existing node to become a child of the new parent.
      *
      * @param aNode Composition node to transfer.
      * @param aNewParent Desired parent.
      */
    final void transferNode(ContentNode aNode, ContentNode aNewParent)
	throws Exception
    {
	TransferCompositionCommand cmd = (TransferCompositionCommand) 
	    Util.createCommand(TransferCompositionCommand.class);

	cmd.setComposition(aNode.getObjectID());
	cmd.setNewParentComposition(aNewParent.getObjectID());
	cmd.execute();
    }

    /////////////////////////////////////////////////////////////////////////////
    // Creation/Deletion accessors 

    /**
     * Creates a new content node of the given type below the parent.
     *
     * @param parent Parent node.
     * @param cnt Content node type code.
     * @param aTitle Title, set for the client and the server default locale.
     * @param aMarkup Markup to support, or null.
     * @param base Derivation parent, or null.
     * @param aShared Shared flag for compositions.
     * @param aPrivate Private flag for compositions.
     * @return Returns the object ID of the new node.
     * @exception Exception
     */
    final ObjectID createContent(ContentNode parent, int cnt, String aTitle, String aMarkup,
	ContentPage base, boolean aShared, boolean aPrivate)
	throws Exception
    {
        CreateCompositionCommand cmd = (CreateCompositionCommand)
	    Util.createCommand(CreateCompositionCommand.class);

	// Only the branch that sets TYPE_COMPOSITION applies the shared and private flags; the other
	// types ignore them. An unknown code only warns, and the command still runs with no type set.
	switch(cnt)
	{
	    case 11:
		cmd.setType(CreateCompositionCommand.TYPE_COMPOSITION);
	        cmd.setShared(aShared);
	        cmd.setPrivate(aPrivate);
		break;
	    case 12:
		cmd.setType(CreateCompositionCommand.TYPE_EXTERNALURL);
		break;
	    case 13:
		cmd.setType(CreateCompositionCommand.TYPE_INTERNALURL);
		break;
	    case 14:
		cmd.setType(CreateCompositionCommand.TYPE_LABEL);
		break;
	    default:
		Util.warnSwitch(getClass(), "createContent", cnt);
	}
        
        cmd.setContentParent(parent.getObjectID());
        // Without a base no derivation parent is set on the command.
        if (base != null)
            cmd.setDerivationParent(base.getObjectID());
        
        // The title is set for both the client locale and the server default locale; when these
        // are the same locale the second call sets the same entry again.
        cmd.setTitle(TraceHelper.getLocale(), aTitle);
        cmd.setTitle(getServerDefaultLocale(), aTitle);
        
        // With a null markup no markup set is passed to the command at all.
        if (aMarkup != null)
	{
            HashSet mups = new HashSet();
	    mups.add(aMarkup);
	    cmd.setMarkups(mups);
	}

        cmd.execute();

	// The result of the executed command is the object ID of the node just created.
	return cmd.getResult();
    }
    
    /**
     * Deletes the supplied composition from the model.
     *
     * @param node Composition to delete.
     * @exception Exception If the command fails.
     */
    final void deleteContent(ContentNode node)
	throws Exception
    {
	DeleteCompositionCommand cmd = (DeleteCompositionCommand)
	    Util.createCommand(DeleteCompositionCommand.class);
	cmd.setComposition(node.getObjectID());
	cmd.execute();
    }
}
