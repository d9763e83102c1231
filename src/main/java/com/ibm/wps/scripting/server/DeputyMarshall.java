package com.ibm.wps.scripting.server;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.scripting.discovery.TreeInspector;
import com.ibm.wps.scripting.discovery.TreeWalker;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Packs and unpacks tree nodes in the same order they occur in the
 * tree model.
 */
final class DeputyMarshall
{
	/** Class wide copyright statement. */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Need some sort of runtime context. */
	private static final RuntimeContext ctx = null;

//------------------------------------------------------------------------------------------------------------
//	PUBLIC INTERFACE
//------------------------------------------------------------------------------------------------------------

	/**
	 * Wires a content model and returns a Set of ObjectIDs
	 * of the objects visited during walking the tree model.
	 * 
	 * @param model   the model to walk
	 * @param wireModel the wire model that gets all the data
	 * @param nodes  limit work to these objectIDs
	 */
	public static Set wireContentModel( RuntimeContentModel model, WireModel wireModel, Collection nodes )
		throws Exception
	{
		// The deputy is both the walker's filter and the wiring callback, and the IDs it returns
		// are those of the nodes it wired.
		ContentNodeDeputy cnd = new ContentNodeDeputy( model, wireModel, nodes );
		new FilterTreeWalker( model, cnd ).iterateChecked( model.getRoot( ctx ) );
		return cnd.getVisitedNodes();
	}
	
	/**
	 * Wires a layout model and returns a Set of ObjectIDs
	 * of the objects visited during walking the tree model.
	 * 
	 * @param model   the model to walk
	 * @param wireModel the wire model that gets all the data
	 * @param nodes  limit work to these objectIDs
	 */
	public static Set wireLayoutModel( RuntimeAdminLayoutModel model, WireModel wireModel, Collection nodes )
		throws Exception
	{
		LayoutNodeDeputy cnd = new LayoutNodeDeputy( model, wireModel, nodes );
		new FilterTreeWalker( model, cnd ).iterateChecked( model.getRoot( ctx ) );
		return cnd.getVisitedNodes();
	}
	
//------------------------------------------------------------------------------------------------------------
//	TREE WALKER
//------------------------------------------------------------------------------------------------------------
	
	/** This tree walker prunes the tree based on passed criteria.
	 */
	private static final class FilterTreeWalker extends TreeWalker
	{
		/**
		 * A typed reference is kept so ascend can reach doneChildren. The superclass gets the same
		 * object only as a TreeInspector.
		 */
		private final NodeFilter filter;
		
		/**
		 * Creates a filtering tree walker.
		 * 
		 * @param model   a runtime tree model to examine
		 * @param nodeFilter the pluggable object filter
		 */
		public FilterTreeWalker( RuntimeTreeModel model, NodeFilter nodeFilter )
		{
			super( model, nodeFilter );
			this.filter = nodeFilter;
		}
		
		/**
		 * Tells the filter that the walk went back up from a node's children.
		 */
		public void ascend()
		{
			// The filter clears packing only once the walk leaves the selected subtree.
			filter.doneChildren();
		}
	}

//------------------------------------------------------------------------------------------------------------
//	INSPECTOR INTERFACE
//------------------------------------------------------------------------------------------------------------

	/** Simple interface to determine if a known object in a tree model
	 * is required or not.
	 */
	interface NodeFilter extends TreeInspector
	{
		/**
		 * Determines if this node is one that should
		 * be processed.
		 * @param node the current node being considered
		 * @return boolean
		 */
		boolean shouldProcess( Object node );
		
		/**
		 * Called when done with a node's children.
		 */
		void doneChildren();
	}

//------------------------------------------------------------------------------------------------------------
//	INSPECTOR CALLBACK
//------------------------------------------------------------------------------------------------------------
		
	/** Packs tree nodes into a wire model when asked.
	 * This version is suitable to deal with any type of tree model.
	 */
	protected static abstract class TICallback  implements NodeFilter
	{
		protected RuntimeTreeModel treeModel;
		protected WireModel wireModel;
		
		/**
		 * visited only receives IDs from wireObjectRelations, so nodes the filter rejected never
		 * enter it.
		 */
		private Set visited = new HashSet();
		private Collection nodes;
		private boolean packing;
		/** Depth of the selected node that started packing. */
		private int packDepth;
		/** Number of folders the walk is inside; each ascent leaves one. */
		private int level;
		/**
		 * Indexed by depth, this holds the last node seen at each depth. A deeper slot may hold a
		 * node from an earlier branch, but only depth-1 is read, and that slot was rewritten on
		 * the way down. The 50 is only the starting capacity, since the list grows when a new
		 * depth is reached.
		 */
		private ArrayList workAround = new ArrayList( 50 );
		
		/**
		 * Creates this specilized inspector..
		 * 
		 * @param treeModel   the treemodel
		 * @param wm       the wiremodel to load
		 * @param nodes the nodes to load
		 */
		protected TICallback( RuntimeTreeModel treeModel, WireModel wm, Collection nodes  )
		{
			this.treeModel =treeModel;
			this.wireModel = wm;
			this.nodes =nodes;
		}
		
		/**
		 * Matching is by ObjectID. Once a selected node is found, every node inspected after it is
		 * wired until the walk ascends out of that node's subtree. A selected node met while already
		 * packing changes nothing.
		 */
		public boolean shouldProcess( Object node )
		{
			//If selected nodes were specified, wire only their subtrees
			if( null!=nodes && nodes.size()!=0 )
			{
				ObjectID oid = ((Identifiable)node).getObjectID();
				
				//We are not adding, and a match was found - start adding nodes.
				if( !packing && nodes.contains( oid ) )
				{
					packing =true;
					return true;
				}
				//If adding, wire all subtree children of a marked node.
				else if( packing )
				{
					return true;
				}
				//Not within a selected subtree.
				else
					return false;
			}
			//If no filter was set, then wire all nodes.
			else
			{
				return true;
			}
		}
		
		public void doneChildren()
		{
			if( --level<=packDepth )
				packing = false;
		}
		
		/**
		 * The depth slot is recorded even for nodes that are not wired, so the first wired node
		 * below them can still find its parent. The method returns TRUE whether or not the node
		 * was wired.
		 */
		public Boolean inspect( Object node, boolean leaf, int depth )
			throws Exception
		{
			//Remember the node seen at each depth.
			if( depth<workAround.size() )
				workAround.set( depth, node );
			else
				workAround.add( node );
			level = leaf ? depth : depth+1;
			boolean wasPacking = packing;
				
			if( shouldProcess( node ) )
			{
				if( !wasPacking && packing )
					packDepth = depth;
				//Wire all components.
				WireObject wo = wireObjectContents( node );
				// Contents are built first because relations are added to the wire object that
				// wireObjectContents returns.
				wireObjectRelations( node, wo, leaf, depth );
				wireModel.addObject( wo );
			}

			return Boolean.TRUE;
		}

		/** Returns the ObjectIDs of the wired nodes. */
		protected Set getVisitedNodes()
		{
			return visited;
		}

		/**
		 *Sets up the parent and child object relationships.
		 */
		protected void wireObjectRelations( Object node, WireObject wo, boolean leaf,  int depth )
			throws Exception
		{
			visited.add( ((Identifiable)node).getObjectID() );
			
			// The root at depth 0 gets no parent entry.
			if( depth>0 )
			{
				Object parent = treeModel.getParent( ctx, node );
				
				//If the model returns no parent, use the node seen one level up.
				if( null==parent )
					parent = workAround.get( depth-1 );

				wo.addData( "TreeModel.getParent(Object)", ServerMarshall.wireIdOf( parent ) );
			}
			// Leaves get no children entry at all. A non-leaf whose iterator is empty gets an
			// empty array.
			if( !leaf )
			{
				List children = new ArrayList();
				for( Iterator it=treeModel.getChildren( ctx, node ); it.hasNext(); )
				{
					visited.add( ((Identifiable)node).getObjectID() );
					children.add( ServerMarshall.wireIdOf( it.next() ) );
				}
				// Children keep the order in which getChildren returned them.
				ObjectIDWrapper[] oids = (ObjectIDWrapper[])children.toArray( new ObjectIDWrapper[children.size()] );
				wo.addData( "TreeModel.getChildren(Object)", oids );
			}
		}

//------------------------------------------------------------------------------------------------------------
//	HELPER METHODS
//------------------------------------------------------------------------------------------------------------
		
		/** This builds and returns the detailed content items. */
		protected abstract WireObject wireObjectContents( Object node )
			throws Exception;
	}
	

//------------------------------------------------------------------------------------------------------------
//	INSPECTOR CALLBACK
//------------------------------------------------------------------------------------------------------------
		
	/** Packs content nodes into a wire model when asked.
	 */
	private static class ContentNodeDeputy extends TICallback
	{
		/**
		 * Creates this specilized inspector..
		 * 
		 * @param treeModel   the treemodel
		 * @param wm       the wiremodel to load
		 * @param nodes the nodes to load
		 */
		ContentNodeDeputy( RuntimeTreeModel treeModel, WireModel wm, Collection nodes  )
		{
			super( treeModel, wm, nodes );
		}
		
		protected WireObject wireObjectContents( Object node )
			throws Exception
		{
			return ContentModelMarshall.wireContentNode( (ContentNode)node );
		}		
	}

//------------------------------------------------------------------------------------------------------------
//	INSPECTOR CALLBACK
//------------------------------------------------------------------------------------------------------------
		
	/** Packs layout nodes into a wire model when asked.
	 */
	private static class LayoutNodeDeputy extends TICallback
	{
		/**
		 * Creates this specilized inspector..
		 * 
		 * @param treeModel   the treemodel
		 * @param wm       the wiremodel to load
		 * @param nodes the nodes to load
		 */
		LayoutNodeDeputy( RuntimeTreeModel treeModel, WireModel wm, Collection nodes  )
		{
			super( treeModel, wm, nodes );
		}
		
		protected WireObject wireObjectContents( Object node )
			throws Exception
		{
			// This cast only holds because wireLayoutModel is the only place that builds this
			// deputy, and it passes a RuntimeAdminLayoutModel.
			return LayoutModelMarshall.wireLayoutNode( (RuntimeAdminLayoutModel)treeModel, wireModel, (LayoutNode)node );
		}		
	}
}
