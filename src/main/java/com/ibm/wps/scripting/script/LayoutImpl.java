package com.ibm.wps.scripting.script;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.scripting.cmdifce.composition.AddComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.AddPortletToCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.MoveComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.RemoveComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetFlagCommand;
import com.ibm.wps.scripting.cmdifce.composition.TransferComponentCommand;
import com.ibm.wps.scripting.discovery.LayoutSearcher;
import com.ibm.wps.scripting.discovery.SearcherFactory;
import com.ibm.wps.scripting.model.ClientSearchCriteria;
import com.ibm.wps.scripting.model.ModelFactory;
import com.ibm.wps.scripting.model.ObjectIdentifier;
import com.ibm.wps.scripting.modelx.LayoutNodeType;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;
import com.ibm.wps.scripting.wire.ModelIDWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import com.ibm.wps.scripting.cmdifce.composition.SetDeletableCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetModifiableCommand;

/**
 * Provides services related to page layout searching and modification.
 *
 */
final class LayoutImpl
{
	//==============================
	// Instance variables and constants.
	//==============================	

	// The current resource.  (The current model is cached in ModelFactory.)
	private ObjectID content_page_id = null;
	private ModelIDWrapper composition_model_id = null;

	//==============================
	// Layout model service.
	//==============================	
	
	private static final RuntimeContext ctx = null;

	//==============================
	// Class data.
	//==============================	
	
	//==============================
	// Lifecycle.
	//==============================

	/** Resets the state of this object based on the given ContentPage.
	 *  This must be called eg. once the current page changes.
	 */
	final void resetLayout(ContentPage page)
	{
		// The old model must be evicted before the ids are reassigned, because clearCache reads
		// composition_model_id; reversing the order would leave the previous page's model cached.
		clearCache();
		if (page != null) 
		{
			content_page_id = page.getObjectID();
			composition_model_id = ModelFactory.createCompositionMID(page);
		}
		else 
		{
			content_page_id = null;
			composition_model_id = null;
		}
	}

	/* package */ final void clearCache()
	{
		// With no current page there is nothing cached to remove.
		if (composition_model_id != null)
		{
			ModelFactory.removeModel(composition_model_id);
		}
	}

	/** Workaround for derived pages: clears the cached model before a
	 *  change is made to the composition.
	 */
	private final void derivedPagesWorkaround()
	{
		// Runs before every command below, so the next getModel call loads the composition again
		// instead of returning the cached model from before the change.
		clearCache();
	}

	//==============================
	// Layout model service.
	//==============================	
	
	/** Retrieves the runtime model of the composition. */
	final RuntimeAdminLayoutModel getModel() throws Exception
	{
		// Reads through the model cache keyed by composition_model_id; clearCache evicts this
		// entry, and the next call loads it again.
		return ModelFactory.getLayoutModel(composition_model_id);
	}

	/** Retrieves the root of the layout tree. */
	final LayoutNode getRoot() throws Exception
	{
		return (LayoutNode)getModel().getRoot(ctx);
	}
	
	/** Creates and initializes the layout searcher. */
	private final LayoutSearcher.LayoutCombinedSearcher getSearcher() throws Exception
	{
		return (LayoutSearcher.LayoutCombinedSearcher)SearcherFactory.createLayoutSearcher(
		        getModel(),LayoutSearcher.LayoutCombinedSearcher.class);
	}

	//==============================
	// Identifier management.
	//==============================
	
	/** Translates an OID into its string encoded format. */
	final String generateOIDString(ObjectID oid)
	{
		return oid.toString();
	}

	/** Resolves a layout object identifier string. */
	final LayoutNode resolveOIDString(String oidstr) throws NoSuchElementException, Exception
	{
		// ResourceType.UNSPECIFIED is passed, so the type is not constrained when the string is
		// parsed.
		return lookupObject(ObjectIdentifier.create(oidstr, ResourceType.UNSPECIFIED));
	}

	/** Resolves a layout object identifier. */
	final LayoutNode lookupObject(ObjectID oid) throws Exception
	{
		return ModelFactory.getLayoutObject(composition_model_id, oid, true);
	}

	//==============================
	// Tree manipulation.
	//==============================	

	/** Gets the parent of a layout node. */
	final LayoutNode getParent(LayoutNode node) throws Exception
	{
		return (LayoutNode)getModel().getParent(ctx, node);
	}

	/** Gets the children of the given node. */
	final LayoutNode[] getChildren(LayoutNode node) throws Exception
	{
		// Leaves return null rather than an empty array, so callers must check for null before
		// using the result.
		if (isLeaf(node)) 
		{
			return null;
		}
		
		ArrayList list = new ArrayList();
		Iterator it = getModel().getChildren(ctx, node);
		while (it.hasNext()) 
		{
			list.add(it.next());
		}

		return (LayoutNode[])list.toArray(new LayoutNode[list.size()]);
	}

	/** Returns whether a layout node is a leaf of the layout tree.  This means
	 *  that it is (1) a control or (2) an empty container.
	 */
	final boolean isLeaf(LayoutNode node) throws Exception
	{
		// Controls are always leaves.
		if (node instanceof LayoutControl) 
		{
			return true;
		}

		// If a container does not have children, it is empty and thus a leaf.
		else 
		{
			RuntimeAdminLayoutModel model = getModel();
			return !model.hasChildren(ctx, node);
		}
	}

	/** Gets the child position of the given node, or 0 for the root. */
	final int getPosition(LayoutNode node) throws Exception
	{
		LayoutNode parent = getParent(node);
		if (parent == null) 
		{
			// The root has no parent and is reported at position 0, the same as a first child.
			return 0;
		}
		// The parent has node as a child, so getChildren does not return null here.
		return Util.getPosition(node, getChildren(parent));
	}

	/** Gets the path from the root to the input node.  The input node is
	 *  included as the last element in the path.
	 */
	final LayoutNode[] getPath(LayoutNode node) throws Exception
	{
		ArrayList list = new ArrayList();
		while (node != null) 
		{
			list.add(node);
			node = getParent(node);
		}
		LayoutNode[] path = (LayoutNode[])list.toArray(new LayoutNode[list.size()]);

		// The loop above collects nodes from the input up to the root, so the array is reversed in
		// place. For [n, p, root], length 3: only i=0 runs, swapping with j=2, which gives [root,
		// p, n]; the middle element stays put.
		for (int i = 0; i < path.length / 2; ++i) 
		{
			int j = path.length - i - 1;
			LayoutNode tmp = path[i];
			path[i] = path[j];
			path[j] = tmp;
		}
		
		return path;
	}


	//==============================
	// Searching.
	//==============================

	/** Searches along an axis of the layout tree with respect to the given
	 *  scope/starting point, returning a (possibly) empty array of nodes.
	 */
	final LayoutNode[] searchNodes(LayoutNode scope, int nodetype, int criteria, String value)
		throws Exception
	{
		LayoutSearcher searcher = executeSearch(scope,nodetype,criteria,value,false);
		return searcher.getLayoutResults();
	}
	
	/** Finds a node along an axis of the layout tree with respect to the given
	 *  scope/starting point, raising an exception if there is not exactly one.
	 */
	final LayoutNode findNode(LayoutNode scope, int nodetype, int criteria, String value)
		throws UsageException,Exception
	{
		LayoutSearcher searcher = executeSearch(scope,nodetype,criteria,value,true);
		return searcher.getLayoutNode();
	}
	
	/** Prepares and executes the searcher.  The find method adds the requirement for 
	 *  a unique success case.
	 */
	private final LayoutSearcher executeSearch(LayoutNode scope, int nodetype,
		int criteria, String value, boolean unique) throws Exception
	{
		// Prepare the searcher.
		LayoutSearcher.LayoutCombinedSearcher searcher = getSearcher();

		// Chose from a limited number of criteria.  The nodetype is required.
		switch (criteria)
		{
			// Case order does not matter in a switch; 64 after default is still matched directly.
			case 62: // unique name
				searcher.setUniqueName(value);
				break;
			case 61: // object id string
				searcher.setSearchCriteria(new ClientSearchCriteria.ObjectStringCriteria(value));
				break;
			case 63: // partial common name
				searcher.setSearchCriteria(new ClientSearchCriteria.CommonNamePartCriteria(value));
				break;
			case 266: // portlet definition
				searcher.setSearchCriteria(new ClientSearchCriteria.PortletDefinitionCriteria(value));
				break;
			case 265: // portlet entity
				searcher.setSearchCriteria(new ClientSearchCriteria.PortletEntityCriteria(value));
				break;
			case 267: // skin
				// An empty skin string is treated the same as null before the criteria object is
				// built.
				if ((value != null) && (value.length() == 0)) 
				{
					value = null;
				}
				searcher.setSearchCriteria(new ClientSearchCriteria.SkinCriteria(value));
				break;
			case 60: // any
				break;
			default:
				Util.warnSwitch(getClass(),"executeSearch",criteria);
				break;
			case 64: // common name
				searcher.setSearchCriteria(new ClientSearchCriteria.CommonNameCriteria(value));
				break;
		}
		// The node type and uniqueness are set for every criteria value, including 60 and unknown
		// values that add no criteria.
		searcher.setNodeType(nodetype);
		searcher.setUnique(unique);
		
		// Execute the search.
		searcher.searchLayout(scope);
		// The uniqueness check runs only for findNode; searchNodes accepts any number of results,
		// including none.
		if (unique) 
		{
			Util.checkUniqueResult(searcher);
		}
		return searcher;
	}

	//==============================
	// Base model properties.
	//==============================

	private final ModifyCompositionCommand newModifyCompositionCommand() throws Exception
	{
		ModifyCompositionCommand cmd = (ModifyCompositionCommand)
			Util.createCommand(ModifyCompositionCommand.class);
		// Every composition command is bound to the page set by the last resetLayout.
		cmd.setComposition(content_page_id);
		return cmd;
	}

	/** Sets a boolean flag for the page. */
	final void setModelFlag(int flag, boolean value) throws Exception
	{
		ModifyCompositionCommand cmd = newModifyCompositionCommand();
		switch (flag)
		{
			case 110: // active
				cmd.setActiveFlag(value);
				break;
			case 111: // shared
				cmd.setShared(value);
				break;
			case 112: // all portlets allowed
				cmd.setAllPortletAllowedFlag(value);
				break;
			default:
				Util.warnSwitch(getClass(),"setModelFlag",flag);
		}

		derivedPagesWorkaround();
		cmd.execute();
	}
	
	//==============================
	// Node properties.
	//==============================

	private final ModifyComponentCommand newModifyComponentCommand(LayoutNode node) throws Exception
	{
		ModifyComponentCommand cmd = (ModifyComponentCommand)
				Util.createCommand(ModifyComponentCommand.class);
		// Commands made here target the given node within the current page.
		cmd.setComposition(content_page_id);
		cmd.setComponent(node.getObjectID());
		return cmd;
	}

	/** Sets the skin on the given node or resets it to default if null was passed instead. */
	final void setSkin(LayoutNode node, Skin skin) throws Exception
	{
		ModifyComponentCommand cmd = newModifyComponentCommand(node);
		if (skin != null) 
		{
			cmd.setSkin(skin.getObjectID());
		}
		else 
		{
			cmd.setRemoveSkin(true);
		}
		
		derivedPagesWorkaround();
		cmd.execute();
	}
	
	/** Sets the width on the given node or resets it to default if null was passed instead. */
	final void setWidth(LayoutNode node, String width) throws Exception
	{
		// The command is created even when it turns out to be a no-op, and in that case it is
		// never executed.
		ModifyComponentCommand cmd = newModifyComponentCommand(node);
		boolean noop = false;
		if (width != null) 
		{
			// The input is passed on without validation.
			cmd.setWidth(width);
		}
		else 
		{
			// Unsetting an existing width is rejected.

			String oldwidth = (String)node.getMetrics().getValue("WIDTH");			
			// A null width asks to unset. This is rejected with EJPXD0095E when the node already
			// has a WIDTH metric, and is a no-op otherwise.
			if (oldwidth != null) 
			{
				UsageException.throwNew(ClientMessagesRepl.MSG_ID_LAYOUT_UNSET_WIDTH_0, null, "EJPXD0095E");
			}
			else 
			{
				noop = true;
			}
		}

		// In the no-op case no command runs and the cached model is kept.
		if (!noop) 
		{
			derivedPagesWorkaround();
			cmd.execute();
		}
	}
	
	/** Sets the orientation on the given node. */
	final void setOrientation(LayoutNode node, int dir) throws Exception
	{
		ModifyComponentCommand cmd = newModifyComponentCommand(node);

		// Only 1 and 2 pass through unchanged; any other dir is warned about and sent as 0.
		int ori = 0; // undefined
		switch (dir)
		{
			case 1: // horizontal
				ori = 1;
				break;
			case 2: // vertical
				ori = 2;
				break;
			default:
				Util.warnSwitch(getClass(),"setOrientation",dir);
		}
		cmd.setOrientation(ori);

		derivedPagesWorkaround();
		cmd.execute();
	}

	/** Sets a boolean flag on the node. */
	final void setFlag(LayoutNode node, int flag, boolean value) throws Exception
	{
		SetFlagCommand cmd = null;
		switch (flag)
		{
			case 210: // modifiable
				cmd = (SetFlagCommand)Util.createCommand(SetModifiableCommand.class);
				break;
			case 211: // deletable
				cmd = (SetFlagCommand)Util.createCommand(SetDeletableCommand.class);
				break;
			default:
				Util.warnSwitch(getClass(),"setFlag",flag);
		}
		cmd.setComposition(content_page_id);
		cmd.setComponent(node.getObjectID());
		cmd.setFlag(value);
		
		derivedPagesWorkaround();
		cmd.execute();
	}

	//==============================
	// Structural manipulation.
	//==============================

	/** Performs a move of the node within its parent's children.  The 
	 *  move is relative to its siblings.
	 */
	final void moveNode(LayoutNode node, int style, int where) throws Exception
	{ 
		// Compute what we need to move the node.
		LayoutNode p = getParent(node);
		if (p == null) 
		{
			// The root has no siblings to move among, so the call returns silently.
			return; // cannot move the root
		}
		// Never null here, because p has at least node as a child and so is not a leaf.
		LayoutNode siblings[] = getChildren(p);
		int pos = Util.getPosition(node, siblings);
		int num = siblings.length;
		int distance = Util.computeMove(pos, num, style, where);
		// Zero means the node is already at the requested place, so no command is issued and the
		// cache is kept.
		if (distance == 0) 
		{
			return; // no-op
		}

		// Issue the command.
		MoveComponentCommand cmd = (MoveComponentCommand)
			Util.createCommand(MoveComponentCommand.class);
		cmd.setComposition(content_page_id);
		cmd.setComponent(node.getObjectID());
		// The command takes a direction plus a non-negative count. For example, distance -2
		// becomes direction 87 with 2 moves, and distance 3 becomes direction 3696 with 3 moves.
		if (distance < 0)
		{
			cmd.setDirection(87);
			cmd.setNumberOfMoves(-distance);
		}
		else 
		{
			cmd.setDirection(3696);
			cmd.setNumberOfMoves(distance);
		}
		
		// Execute.
		derivedPagesWorkaround();
		cmd.execute();
	}	
	
	/** Transfers a component to be a child of another. */
	final void transferNode(LayoutNode child, LayoutNode foster) throws Exception
	{
		// Verify that the new parent is neither the child itself nor one of
		// its offspring.
		LayoutNode path[] = getPath(foster);
		// The path includes foster itself as its last element, so a transfer of a node onto itself
		// is also rejected.
		for (int i = 0; i < path.length; ++i) 
		{
			// Comparison is by reference, so the check matches only when the model returns the
			// same instance as the one passed in as child. A match means foster is the child
			// itself or one of its descendants.
			if (path[i] == child) 
			{
				UsageException.throwNew(ClientMessagesRepl.MSG_ID_TRANSFER_OFFSPRING_0, null, "EJPXD0060E");
			}
		}

		// We further currently do not allow controls to be nested in other controls.
		if (LayoutNodeType.getType(foster) != LayoutNodeType.CONTAINER) 
		{
			UsageException.throwNew(ClientMessagesRepl.MSG_ID_LAYOUT_TO_CONTROL_0, null, "EJPXD0069E");
		}

		TransferComponentCommand cmd = (TransferComponentCommand)
			Util.createCommand(TransferComponentCommand.class);
		cmd.setComposition(content_page_id);
		cmd.setComponent(child.getObjectID());
		cmd.setNewParent(foster.getObjectID());
	
		derivedPagesWorkaround();
		cmd.execute();
	}
	
	/** Creates a control using the supplied portlet definition.  This appends the control 
	 *  to the children of the supplied parent node.
	 */
	final ObjectID createControl(LayoutNode parent, ObjectID pdid) throws Exception
	{
		AddPortletToCompositionCommand cmd = (AddPortletToCompositionCommand)
			Util.createCommand(AddPortletToCompositionCommand.class);
		cmd.setComposition(content_page_id);
		cmd.setComponent(parent.getObjectID());
		cmd.setPortletDescriptorID(pdid);

		derivedPagesWorkaround();
		cmd.execute();

		// The id of the new control is read only after execute has run.
		return cmd.getNewControlID();
	}
	
	/** Creates a new container component.  This automatically appends the container
	 *  to the children of the supplied parent (if the parent is non-null).
	 */
	final ObjectID createContainer(LayoutNode parent, int dir) throws Exception
	{
		AddComponentCommand cmd = (AddComponentCommand)
			Util.createCommand(AddComponentCommand.class);
		cmd.setComposition(content_page_id);
		cmd.setComponentType("com.ibm.portal.content.ContainerCompositionNode");
		// With a null parent no parent component is set on the command.
		if (parent != null) 
		{
			cmd.setParentComponent(parent.getObjectID());
		}
		cmd.setOrientation(dir);
	
		derivedPagesWorkaround();
		cmd.execute();

		return cmd.getResult();
	}
	
	/** Deletes a component. */
	final void deleteComponent(LayoutNode node) throws Exception
	{
		RemoveComponentCommand cmd = (RemoveComponentCommand)
			Util.createCommand(RemoveComponentCommand.class);
		cmd.setComposition(content_page_id);
		cmd.setComponent(node.getObjectID());
	
		derivedPagesWorkaround();
		cmd.execute();
	}

	//==============================
	// Utility methods.
	//==============================
	

}
