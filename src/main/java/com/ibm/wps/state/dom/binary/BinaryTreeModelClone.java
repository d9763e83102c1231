package com.ibm.wps.state.dom.binary;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * This class provides modification services for hierarchies of nodes
 * by cloning the nodes of an underlying model on demand.
 */
public class BinaryTreeModelClone extends BinaryTreeModel
{
   private static final String COPYRIGHT;
   static
   {
   COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
   }
   private final static Logger LOGGER = LogManager.getLogManager().getLogger( BinaryTreeModelClone.class );

    final static boolean DEBUG = false;

   /**
    * Collects mappings between the uncloned nodes (Node, Fragment) and the
    * cloned nodes (Fragment).
    */
   protected final Map clones;

   /**
    * Collects cloned nodes (Fragment) and the respective original uncloned nodes (Fragment).
    * Note that the model node (right side) is null in case that the node was created.
    */
   protected final Map clonedNodes;

   /**
    * The current model. This value is null after disposing the model.
    */
   protected BinaryTreeModel model;

   public BinaryTreeModelClone( final ObjectPool pool, final ObjectPoolFactory factory )
   {
      super( pool, factory );
      this.clones = allocNewMap();
      this.clonedNodes = allocNewMap();
   }

   public Node addAttribute( final Node node, final String name, final String value )
   {
      return cloneAddAttribute(( Fragment )node, name, value );
   }

   protected void assertChildInHierarchy( final Fragment child )
   {
      final Fragment parent = cloneGetParent( child );
      if( parent == null )
      {
         // this node must be the root node
         assertState( cloneGetRoot() == child, "The child "+ child +" is not the root." );
      }
      else
      {
         assertParentHasChild( child, parent );
      }
   }

   protected void assertCloneMaps()
   {
      final Set entries = this.clones.entrySet();
      for( final Iterator i = entries.iterator(); i.hasNext(); )
      {
         final Entry entry = ( Entry )i.next();
         final Fragment uncloned = ( Fragment )entry.getKey();
         final Fragment cloned = ( Fragment )entry.getValue();
         // make sure that the uncloned part is a model node
         this.model.assertIsModelNode( uncloned );
         // assert that the uncloned part does not exist in the model clones
         assertState( !this.clonedNodes.containsKey( uncloned ), "The node "+ uncloned +" is not a cloned node." );
         // make sure that the cloned part is a cloned node
         assertState( this.clonedNodes.containsKey( cloned ), "The cloned node "+ cloned +" is not contained in the list of cloned nodes." );
         // make sure that the backwards mapping points to the uncloned node
         assertState( this.clonedNodes.get( cloned ) == uncloned, "The backwards mapping of "+ cloned +" is invalid." );
      }
   }

   protected void assertClonesRegistered()
   {
      // Every fragment taken from this model's pool must be registered as a clone or a created
      // node; both cloneCloneNode and cloneCreateNode register them.
      for( int i = 0, n = this.nodeList.size(); i < n; i ++ )
      {
         final Object cloned = this.nodeList.get( i );
         assertState( this.clonedNodes.containsKey( cloned ), "The node "+ cloned +" has been cloned but does not appear in the list of cloned nodes." );
      }
   }

   protected void assertHierarchy()
   {
      assertHierarchy( cloneGetRoot() );
   }

   protected void assertHierarchy( final Fragment child )
   {
      assertChildInHierarchy( child );
      assertNonEmptyAttributes( child );
      Fragment node = child.left;
      while( node != null )
      {
         assertHierarchy( node );
         node = node.right;
      }
   }

   protected void assertNonEmptyAttributes( final Fragment child )
   {
      final Attributes a = getAttributes( child );
      assertState( a == null || a.getLength() > 0, "The attributes object of node "+ child +" is empty." );
   }

   protected void assertParentHasChild( final Fragment child, final Fragment parent )
   {
      Fragment node = parent.left;
      while( node != null )
      {
         if( node == child ) return;
         node = node.right;
      }
      // Reached only when child is not among the parent's children; the check then passes only for
      // a null child.
      assertState( child == null, "The child "+ child +" is not a child of "+ parent );
   }

   public void assertState()
   {
      // assert that all new objects are contained in the list of clones
      assertClonesRegistered();
      // assert the contents of the map of clones
      assertCloneMaps();
      // assert consistency of hierarchy
      assertHierarchy();
   }

   public Node clearAttributes( final Node node )
   {
      return cloneClearAttributes(( Fragment )node );
   }

   /**
    * Adds a new or updates an existing attribute.
    * @param node the node.
    * @param name the QName of the attribute.
    * @param value the new attribute value.
    * @return the node.
    */
   protected final Fragment cloneAddAttribute( final Fragment node, final String name, final String value )
   {
      // The node and its ancestor path are cloned first, so the attribute change lands on a copy.
      return internalAddAttribute( cloneUpdateNode( node, true ), name, value );
   }

   protected final Fragment cloneAssertClone( final Fragment node, final Fragment parent, final boolean cloneAttributes )
   {
      // Clones and created nodes belong to this model already and are returned unchanged.
      if( isAlreadyCloned( node )) return node;
      final Fragment clone = cloneCloneNode( node, cloneAttributes );
      // register the parent of the clone
      this.parents.put( clone, parent );
      return clone;
   }

   /**
    * Clears all attributes associated with the node.
    * @param node the node.
    * @return the node.
    */
   protected final Fragment cloneClearAttributes( final Fragment node )
   {
      // Attributes are not copied because they are discarded right after.
      return internalClearAttributes( cloneUpdateNode( node, false ));
   }

   /**
    * @return a cloned node.
    */
   protected final Fragment cloneCloneNode( final Fragment node, final boolean cloneAttributes )
   {
      final Fragment clone = newFragment();
      clone.setNode( node, cloneAttributes );
      // Both directions are registered, so an original resolves to its clone and the clone is
      // recognized as already cloned.
      this.clones.put( node, clone );
      this.clonedNodes.put( clone, node );
      return clone;
   }

   /**
    * Creates a new node.
    * @param uri the URI of the node type.
    * @param name the local name of the node.
    * @return the node.
    */
   protected final Fragment cloneCreateNode( final String uri, final String name )
   {
      final Fragment clone = internalCreateNode( uri, name );
      // created nodes have no original model node
      this.clonedNodes.put( clone, null );
      return clone;
   }

   /**
    * Determines the parent of the given node. The root node returns null.
    * @param node the node.
    * @return the parent node or null if this is the root node.
    */
   protected final Fragment cloneGetParent( final Node node )
   {
      final Fragment parent = ( Fragment )this.parents.get( node );
      // The parents map holds parents of clones and of inserted nodes. Other nodes fall back to
      // their parent in the underlying model, resolved to its clone if one exists.
      return parent != null ? parent : resolveModelNode( this.model.getParent( node ));
   }

   /**
    * @return the root node of the model.
    */
   protected final Fragment cloneGetRoot()
   {
      // The underlying model's root, or its clone once the root has been cloned.
      return resolveModelNode( this.model.getRoot());
   }

   /**
    * Updates the given node. Recursively updates the node hierarchy.
    * Makes sure that all nodes in the hierarchy of the given node are cloned nodes.
    * @param node the node.
    * @return the cloned node (the given node or the cloned node).
    */
   protected final Fragment cloneUpdateNode( final Fragment node )
   {
      return cloneUpdateNode( node, true, true );
   }

   /**
    * Updates the given node. Recursively updates the node hierarchy.
    * Makes sure that all nodes in the hierarchy of the given node are cloned nodes.
    * @param node the node.
    * @return the updated node (original node or the cloned node).
    */
   protected final Fragment cloneUpdateNode( final Fragment node, final boolean cloneAttributes )
   {
      return cloneUpdateNode( node, cloneAttributes, true );
   }

   /**
    * Updates the given node. Recursively updates the node hierarchy.
    * Makes sure that all nodes in the hierarchy of the given node are cloned nodes.
    * @param node the node.
    * @return the updated node (original node or the cloned node).
    */
   protected final Fragment cloneUpdateNode( final Fragment node, final boolean cloneAttributes, final boolean nodeUpdate )
   {
      // Copy-on-write: a node that is already a clone, or already has one, is modified in place.
      final Fragment existing = cloneResolveClone( node );
      if( existing != null ) return existing;
      // locate parent (root node does not have a parent)
      final Fragment parent = cloneGetParent( node );
      // CLONE IF REQUIRED
      final Fragment clone;
      // With nodeUpdate false the node itself is not copied and is linked into its cloned
      // ancestors as it is.
      if( nodeUpdate ) 
      {
	clone = cloneCloneNode( node, cloneAttributes );
      }
      else
      {
	clone = node;
      }

      if( parent != null )
      {
         // recursively update all nodes in the hierarchy
         final Fragment cParent = cloneUpdateNode( parent );
         // if the parent returned is a clone then the left chain is broken
         // because the original child nodes point to the original parent's left node.
         // this is also true for the entire chain of siblings
         if( parent.left != node )
         {
            // fix left-most node of new parent
            cParent.left = cloneAssertClone( cParent.left, cParent, true );
            // check new sibling's successors
            Fragment right = cParent.left;
            while( right != null )
            {
               // Stops at the node; siblings after it are not cloned.
               if( right.right == node )
               {
                  right.right = clone;
                  break;
               }
               right.right = cloneAssertClone( right.right, cParent, true );
               right = right.right;
            }
         }
         else
         {
            cParent.left = clone;
         }
         this.parents.put( clone, cParent );
         // The cloned parent's chain changed, so its cached children list is dropped.
         cParent.invalidate();
      }
      else
      {
         // this must be the root node
         this.root = clone;
      }
      return clone;
   }

   public Node create( final String uri, final String name )
   {
      return cloneCreateNode( uri, name );
   }

   public Attributes getAttributes( final Node node )
   {
      return internalGetAttributes(( Fragment )node );
   }

   public List getChildren( final Node node )
   {
      return internalGetChildren(( Fragment )node );
   }

   public BinaryTreeModel getModel()
   {
      return this.model;
   }

   public Node getParent( final Node node )
   {
      return cloneGetParent( node );
   }

   public Node getRoot()
   {
      return cloneGetRoot();
   }

   public boolean hasAttributes( final Node node )
   {
      return internalHasAttributes(( Fragment )node );
   }

   public boolean hasChildren( final Node node )
   {
      return internalHasChildren(( Fragment )node );
   }

   public Node insert( final Node left, final Node right, final Node parent )
   {
      // Left and parent are cloned before linking. Right is used as given, so it must be the node
      // currently linked in the cloned parent's chain.
      return internalInsertNode( cloneUpdateNode(( Fragment )left ), ( Fragment )right, cloneUpdateNode(( Fragment )parent ));
   }

   /**
    * Resolves the given node to its clone if one exists.
    * @param mixedNode the node.
    * @return the cloned node if a clone is present or the given node.
    */
   protected final Node internalResolveNode( final Node mixedNode )
   {
      final Node cloned = ( Node )this.clones.get( mixedNode );
      return cloned != null ? cloned : mixedNode;
   }

   /**
    * @param node the node.
    * @return true or false.
    */
   protected final boolean isAlreadyCloned( final Object node )
   {
      return this.clonedNodes.containsKey( node );
   }

   /**
    * @param node the node.
    * @return the clone, the original clone or null.
    */
   protected final Fragment cloneResolveClone( final Node node )
   {
      // A clone or created node returns itself, an original returns its clone, and an uncloned
      // original returns null.
      return this.clonedNodes.containsKey( node )
        ? ( Fragment )node
        : ( Fragment )this.clones.get( node );
   }

   /**
    * Clears the model reference and returns the instance to its object pool.
    */
   public void dispose()
   {
      // The model reference is dropped before this instance goes back to its pool.
      this.model = null;
      super.dispose();
   }

   public Node remove( final Node node )
   {
      // The parent, its ancestors and the node's left siblings are cloned, and the node itself is
      // linked into the cloned parent as it is, before it is unlinked from that parent.
      final Fragment child = cloneUpdateNode(( Fragment )node, true, false );
      return internalRemoveNode( cloneGetParent( child ), child );
   }

   public Node removeAttribute( final Node node, final String name )
   {
      return internalRemoveAttribute( cloneUpdateNode(( Fragment )node ), name );
   }

   public void reset( final BinaryTreeModel model )
   {
      // The clone maps are cleared before the pooled fragments they refer to are released by the
      // superclass.
      this.model = model;
      this.clones.clear();
      this.clonedNodes.clear();
      super.reset();
   }

   public Node resolve( final Node node )
   {
      return internalResolveNode( node );
   }

   /**
    * Resolves the given node.
    * @param node the node.
    * @return the node.
    */
   protected final Fragment resolveModelNode( final Node node )
   {
      final Fragment fork = ( Fragment )this.clones.get( node );
      return fork != null ? fork : ( Fragment )node;
   }

   public Node setAttributes( final Node node, final Attributes attributes )
   {
      // Attributes are not copied because they are replaced right after.
      return internalSetAttributes( cloneUpdateNode(( Fragment )node, false ), attributes );
   }

   public Node setValue( final Node node, final String value )
   {
      return internalSetValue( cloneUpdateNode(( Fragment )node ), value );
   }
}
