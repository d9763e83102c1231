package com.ibm.wps.state.dom.binary;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.dom.visitors.DocumentVisitor;
import com.ibm.portal.state.dom.visitors.NodeVisitor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.Constants;
import com.ibm.wps.state.dom.SerializationMediator;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.utils.collections.ArrayListEx;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * This class exposes services for creating and managing hierarchies of
 * XML elements represented by formatting-free binary tree fragments.
 */
public class BinaryTreeModel implements DocumentModel,
                                                     DocumentController,
                                                     DocumentVisitor,
                                                     Constants,
                                                     Serializable
{
   private static final String COPYRIGHT;
   static
   {
   COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
   }
   private final static Logger LOGGER = LogManager.getLogManager().getLogger( BinaryTreeModel.class );

   final static boolean DEBUG = false;

   /**
    * This class is used to instantiate (allocate) {@link AttributesImpl} objects on demand.
    */
   class AttributesInstantiator extends InstantiatorAdapter
   {
      /**
       * @return the newly allocated {@link AttributesImpl} object.
       */
      public Object newObject()
        throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
      {
         return new AttributesImpl();
      }
   }

   /**
    * Represents an XML element in a binary tree node fragment.
    * <p><pre>
    *                      Parent
    *                     /      \
    *             Left Chain      Right Chain
    * </pre><p>
    * To make sure that this model is in a consistent state you should not alter the
    * fragment attributes (left / right node and attribute mapping) directly.
    * In addition you should not store references to instances of this class
    * because the model does internal object recycling.
    * Instead you should delegate all hierarchy operations to the
    * respective {@link BinaryTreeModel} methods.
    */
    protected final class Fragment implements Node
   {
      /**
       *  The attributes associated with the node.
       */
      public AttributesImpl attributes;
      /**
       * The chain of children associated with the node.
       */
      public List children;
      /**
       * The left chain.
       */
      public Fragment left;
      /**
       *  The local name of the element.
       */
      public String name;
      /**
       *  The right chain.
       */
      public Fragment right;
      /**
       * The URI which determines the type of this element.
       */
      public String uri;
      /**
       * The value associated with the node.
       */
      public String value;

      /**
       * Clears the content of this node such that it can be reused.
       */
      void clear()
      {
         // Resets every field so a fragment taken from the pool carries nothing from its previous
         // use.
         this.left = null;
         this.right = null;
         this.attributes = null;
         this.uri = null;
         this.name = null;
         this.value = null;
         invalidate();
      }

        /**
         * Copies the element data and both links from the source. The copy's first child and next
         * sibling are therefore the source's own nodes. Attributes are deep-copied only when
         * cloneAttributes is true and the source has some; otherwise the copy has none. The
         * children cache is dropped because it described the source.
         */
        public void setNode(Fragment fragment, boolean cloneAttributes)
        {
            this.name = fragment.name;
            this.value = fragment.value;
            this.uri = fragment.uri;
            final AttributesImpl a = fragment.attributes;
            if (cloneAttributes && a != null)
            {
                this.attributes = newAttributes();
                this.attributes.setAttributes(a);
            }
            else
            {
                this.attributes = null;
            }
            this.left = fragment.left;
            this.right = fragment.right;
            this.children = null;
        }

        /**
       * @return the namespace URI of this node or null if there is no namespace.
       */
      public String getNamespaceURI()
      {
         return this.uri;
      }

      /**
       * @return the local name of this node.
       */
      public String getNodeName()
      {
         return this.name;
      }

      /**
       * @return the value of this node.
       */
      public String getNodeValue()
      {
         return this.value;
      }

      /**
       * Invalidates temporary state such as cached references to child nodes.
       */
      void invalidate()
      {
         // The children list is a cache of the left chain. It must be dropped whenever the first
         // child or any sibling link under this node changes, or getChildren returns a stale list.
         children = null;
      }

      /**
       * @return a human readable name of this node including all attributes (cumbersome).
       */
      public String toString()
      {
         final StringWriter sb = new StringWriter();
         sb.write( this.name );
         if( this.attributes != null )
         {
            for( int i = 0; i < this.attributes.getLength(); i ++ )
            {
               sb.write( "[" );
               sb.write( this.attributes.getQName( i ));
               sb.write( "=" );
               sb.write( this.attributes.getValue( i ));
               sb.write( "]" );
            }
         }
         if( this.value != null )
         {
            sb.write( "(" );
            sb.write( this.value );
            sb.write( ")" );
         }
         return sb.toString();
      }
   }

   /**
    * This class is used to instantiate (allocate) {@link List} objects
    * on demand.
    */
   class ListInstantiator extends InstantiatorAdapter
   {
      /**
       * @return the newly allocated {@link List} object.
       */
      public Object newObject()
        throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
      {
         return BinaryTreeModel.allocNewList();
      }
   }

   /**
    * This class is used to instantiate (allocate) {@link Fragment} objects
    * on demand.
    */
   class NodeInstantiator extends InstantiatorAdapter
   {
      /**
       * @return the newly allocated {@link Fragment} object.
       */
      public Object newObject()
        throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
      {
         return new Fragment();
      }
   }

   /**
    * @return the newly allocated <code>List</code> object.
    */
   protected static List allocNewList()
   {
      // Every list of this model is created here, including the pooled children lists and the
      // tracking lists.
      return new ArrayListEx( 16, false );
   }

   /**
    * @return the newly allocated <code>Map</code> object.
    */
   protected static Map allocNewMap()
   {
      return Collections.newIdentityMap( 8 );
   }

   /**
    * Collects all (local) attribute objects created by this model.
    */
   protected final List attrList;
   /**
    * Caches (local) attribute objects.
    */
   protected final ObjectPool attrPool;
   /**
    * Collects all (local) list objects created by this model.
    */
   protected final List listList;
   /**
    * Caches (local) list objects.
    */
   protected final ObjectPool listPool;
   /**
    * Collects all (local) node objects created by this model.
    */
   protected final List nodeList;
   /**
    * The parents of all parented nodes.
    */
   protected final Map parents;
   /**
    * The model specific object pool to which the model is returned upon disposal.
    */
   protected final ObjectPool pool;
   /**
    * The root node of the model.
    */
   protected Fragment root;
   /**
    * Caches (local) node objects.
    */
   protected final ObjectPool nodePool;

   /**
    * Initializes the model instance.
    * @param pool the object pool to which the model itself is released upon disposal.
    * @param factory the factory which is used to create the local object pools.
    */
   protected BinaryTreeModel( final ObjectPool pool, final ObjectPoolFactory factory )
   {
      // The tracking lists record every pooled object handed out, so reset can return each one to
      // its pool.
      this.attrList = allocNewList();
      this.listList = allocNewList();
      this.nodeList = allocNewList();
      this.parents = allocNewMap();
      // The root is allocated directly, not from nodePool. It is never in nodeList and never
      // released by reset, which is why assertIsModelNode accepts it separately.
      this.root = new Fragment();

      this.pool = pool;
      this.listPool = factory.newPool( new ListInstantiator() );
      this.attrPool = factory.newPool( new AttributesInstantiator() );
      this.nodePool = factory.newPool( new NodeInstantiator() );
   }

   public Node addAttribute( final Node node, final String name, final String value )
   {
      return internalAddAttribute(( Fragment )node, name, value );
   }

   /**
    * Clears the model such that it can be reused. This method should only be used by
    * subclasses which need to ensure that the model remains properly initialized throughout
    * reuse.
    */
   public void clear()
   {
      // Only the root and the parent mappings are reset here. Pooled objects stay in the tracking
      // lists until reset releases them.
      this.root.clear();
      this.parents.clear();
   }

   public Node clearAttributes( final Node node )
   {
      return internalClearAttributes(( Fragment )node );
   }

   public Node create( final String uri, final String name )
   {
      return internalCreateNode( uri, name );
   }

   public Attributes getAttributes( final Node node )
   {
      return internalGetAttributes(( Fragment )node );
   }

   public List getChildren( final Node node )
   {
      return internalGetChildren(( Fragment )node );
   }

   public Node getParent( final Node node )
   {
      return internalGetParent( node );
   }

   public Node getRoot()
   {
      return this.root;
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
      return internalInsertNode(( Fragment )left, ( Fragment )right, ( Fragment )parent );
   }

   /**
    * Adds a new or updates an existing attribute.
    * @param node the node.
    * @param name the QName of the attribute.
    * @param value the attribute value.
    * @return the node.
    */
   protected final Fragment internalAddAttribute( final Fragment node, final String name, final String value )
   {
      // A node with no attributes has a null container, never an empty one. The container is
      // allocated only when the first attribute arrives.
      if( node.attributes == null ) return internalNewAttribute( node, name, value );
      internalUpdateAttribute( node.attributes, name, value );
      return node;
   }

   /**
    * Clears all attributes associated with the node.
    * @param node the node.
    * @return the node.
    */
   protected final Fragment internalClearAttributes( final Fragment node )
   {
      // The container is dropped rather than emptied. It stays in attrList and goes back to the
      // pool on reset.
      node.attributes = null;
      return node;
   }

   /**
    * Creates a new node.
    * @param uri the URI of the node type.
    * @param name the local name of the node.
    * @return the node.
    */
   protected final Fragment internalCreateNode( final String uri, final String name )
   {
      // The new node has no parent mapping until it is inserted.
      final Fragment node = newFragment();
      node.uri = uri;
      node.name = name;
      return node;
   }

   /**
    * Finds the LEFT sibling of the given node.
    * @param root the first node in the left chain.
    * @param node the right sibling.
    * @return the found node or null if the right sibling
    *         is not contained in the left chain.
    */
   protected final Fragment internalFindLeftSibling( final Fragment root, final Fragment node )
   {
      // Walks the sibling chain from the first child and returns the node whose right link is the
      // given node. A null node matches the last sibling, whose right link is null. The first
      // child itself never matches, so callers check parent.left first.
      Fragment sibling = root;
      while( sibling != null )
      {
         if( sibling.right == node ) return sibling;
         sibling = sibling.right;
      }
      return null;
   }

   /**
    * Retrieves the attributes associated with the node.
    * @param node the node.
    * @return the attributes or null.
    */
   protected final AttributesImpl internalGetAttributes( final Fragment node )
   {
      return node.attributes;
   }

   /**
    * Gets the children of the given node.
    * @param node the node.
    * @return a list of {@link Node} objects.
    */
   protected final List internalGetChildren( final Fragment node )
   {
      // Built lazily and cached on the node. A node without children returns null, not an empty
      // list. The list comes from listPool and is reclaimed on reset.
      return node.children == null && node.left != null
        ? node.children = internalGetChildren( newList(), node )
        : node.children;
   }

   /**
    * Gets the children of the given node.
    * @param result the list which collects children as they are encountered.
    * @param node the node.
    * @return the result list.
    */
   protected final List internalGetChildren( List result, final Fragment node )
   {
      // The first child hangs off left; each further child is the right link of the previous one.
      Fragment child = node.left;
      while( child != null )
      {
         result.add( child );
         child = child.right;
      }
      return result;
   }

   protected final Fragment internalGetParent( final Object node )
   {
      // Null for the root and for any node never inserted through this model.
      return ( Fragment )this.parents.get( node );
   }

   protected final boolean internalHasAttributes( final Fragment node )
   {
      return node.attributes != null;
   }

   protected final boolean internalHasChildren( final Fragment node )
   {
      return node.left != null;
   }

   protected final Fragment internalInsertNode( final Fragment left, final Fragment right, final Fragment parent )
   {
      // remove previous parent and connections
      final Fragment oldParent = internalGetParent( left );
      // Detaches left from any current parent before left.right is overwritten, so the node never
      // sits in two chains.
      if( oldParent != null ) internalRemoveNode( oldParent, left );
      // join right node and parent
      if( parent.left == right )
      {
         left.right = right;
         parent.left = left;
      }
      else
      {
         // join left and right node
         final Fragment sibling = internalFindLeftSibling( parent.left, right );
         if( sibling != null )
         {
            left.right = right;
            sibling.right = left;
         }
         // note that left node is lost if sibling was not found
      }
      // Records the parent even when no sibling was found.
      this.parents.put( left, parent );
      // The parent's child chain changed, so its cached children list is dropped.
      parent.children = null;
      return parent;
   }

   /**
    * Allocates a new {@link AttributesImpl} object and initializes the node with
    * a new attribute.
    * @param node the node.
    * @param name the QName of the attribute.
    * @param value the attribute value.
    * @return the node.
    */
   protected final Fragment internalNewAttribute( final Fragment node, final String name, final String value )
   {
      node.attributes = newAttributes();
      node.attributes.addAttribute( name, value );
      return node;
   }

   /**
    * Removes an existing attribute. Note that the node may become {@link #internalHasAttributes attributeless}
    * after calling this method.
    * @param node the node.
    * @param name the QName of the attribute.
    * @return the node.
    */
   protected final Fragment internalRemoveAttribute( final Fragment node, final String name )
   {
      final AttributesImpl a = node.attributes;
      if( a != null )
      {
         final int i = a.getIndex( name );
         if( i >= 0 )
         {
            // Removing the last attribute drops the container, keeping the rule that a container
            // is either null or non-empty.
            if( a.getLength() == 1 )
            {
               // last attribute, remove container
               node.attributes = null;
            }
            else
            {
               // node has multiple attributes, remove the specified one
               a.removeAttribute( i );
            }
         }
      }
      return node;
   }

   protected final Fragment internalRemoveNode( final Fragment node )
   {
      return internalRemoveNode( internalGetParent( node ), node );
   }

   protected final Fragment internalRemoveNode( final Fragment parent, final Fragment node )
   {
      // The parent must not be null; a node without a recorded parent fails here with a
      // NullPointerException. The removed node keeps its own right link.
      if( parent.left == node )
      {
         parent.left = node.right;
      }
      else
      {
         // remove node
         final Fragment sibling = internalFindLeftSibling( parent.left, node );
         if( sibling != null ) sibling.right = node.right;
      }
      this.parents.remove( node );
      parent.children = null;
      return parent;
   }

   protected final Fragment internalSetAttributes( final Fragment node, final Attributes attributes )
   {
      // A null or empty source leaves the node without a container. An existing container is
      // reused and overwritten rather than replaced.
      if( attributes == null || attributes.getLength() <= 0 )
      {
         node.attributes = null;
      }
      else
      {
         if( node.attributes == null ) node.attributes = newAttributes();
         node.attributes.setAttributes( attributes );
      }
      return node;
   }

   protected final Fragment internalSetValue( final Fragment node, final String value )
   {
      node.value = value;
      return node;
   }

   /**
    * Updates an existing or adds a new attribute.
    * @param attributes the attributes.
    * @param name the QName of the attribute.
    * @param value the attribute value.
    */
   protected final void internalUpdateAttribute( final AttributesImpl attributes, final String name, final String value )
   {
      final int i = attributes.getIndex( name );
      if( i >= 0 )
      {
         // attribute exists, update it
         attributes.setAttribute( i, name, value );
      }
      else
      {
         // add new attribute
         attributes.addAttribute( name, value );
      }
   }

   protected final void internalVisitChildren( final Fragment root, final NodeVisitor visitor )
   {
      // Visits direct children only, in chain order.
      Fragment child = root.left;
      while( child != null )
      {
         visitor.onNode( child );
         child = child.right;
      }
   }

   /**
    * Visits all nodes beginning at the root node.
    * @param node the root node.
    * @param visitor the visitor.
    */
   protected final void internalVisitNodes( final Fragment node, final NodeVisitor visitor )
   {
      // Pre-order over the binary links: the node, then its first child's subtree, then its next
      // sibling's subtree. Starting at a node therefore also visits all its following siblings.
      // Recursion depth grows with both nesting depth and sibling count.
      visitor.onNode( node );
      if( node.left != null ) internalVisitNodes( node.left, visitor );
      if( node.right != null ) internalVisitNodes( node.right, visitor );
   }

   protected final void internalVisitParents( final Fragment root, final NodeVisitor visitor )
   {
      // Walks upward from the given node's parent to the root; the node itself is not visited.
      for( Fragment parent = internalGetParent( root ); parent != null; parent = internalGetParent( parent ))
      {
         visitor.onNode( parent );
      }
   }

   /**
    * @return the newly allocated {@link AttributesImpl} object.
    */
   protected AttributesImpl newAttributes()
   {
      try
      {
         // A pooled container may hold a previous use's attributes, so it is cleared. It is
         // recorded in attrList so reset returns it to the pool.
         final AttributesImpl attributes = ( AttributesImpl )this.attrPool.get();
         attributes.clear();
         this.attrList.add( attributes );
         return attributes;
      }
      catch( ObjectInstantiationException e )
      {
         // The checked pool failure is rethrown as an unchecked exception so callers need no
         // throws clause.
         throw new NlsObjectInstantiationException( e );
      }
   }

   /**
    * @return the newly allocated {@link Fragment} object.
    */
   protected Fragment newFragment()
   {
      try
      {
         final Fragment node = ( Fragment )this.nodePool.get();
         node.clear();
         this.nodeList.add( node );
         return node;
      }
      catch( ObjectInstantiationException e )
      {
         throw new NlsObjectInstantiationException( e );
      }
   }

   /**
    * @return the newly allocated {@link List} object.
    */
   protected List newList()
   {
      try
      {
         final List list = ( List )this.listPool.get();
         list.clear();
         this.listList.add( list );
         return list;
      }
      catch( ObjectInstantiationException e )
      {
         throw new NlsObjectInstantiationException( e );
      }
   }

   /**
    * Returns the model to the model specific object pool.
    */
   public void dispose()
   {
      // A model created without an owning pool is simply not returned anywhere.
      if( pool != null )
      {
         this.pool.put( this );
      }
   }

   /**
    * Releases the objects in the given list to the respective {@link ObjectPool} and
    * clears the list.
    * @param list the list.
    * @param pool the pool.
    */
   protected void release( final List list, final ObjectPool pool )
   {
      // Each tracked object goes back to the pool once, and the list is emptied so a second reset
      // cannot return it again.
      final int n = list.size();
      for( int i = 0; i < n; i ++ )
      {
         pool.put( list.get( i ));
      }
      list.clear();
   }

   public Node remove( final Node node )
   {
      return internalRemoveNode(( Fragment )node );
   }

   public Node removeAttribute( final Node node, final String name )
   {
      return internalRemoveAttribute(( Fragment )node, name );
   }

   /**
    * Resets and clears the model such that it can be reused. This method should only
    * be used by subclasses which maintain a list of created objects : calls the
    * {@link #release(List,ObjectPool)} method for each {@link List} which collects
    * created objects.
    */
   public void reset()
   {
      // release allocated objects
      release( this.attrList, this.attrPool );
      // The pools are refilled before clear resets the root and the parent mappings.
      release( this.listList, this.listPool );
      release( this.nodeList, this.nodePool );
      // reinitialize model
      clear();
   }

   public Node setAttributes( final Node node, final Attributes attributes )
   {
      return internalSetAttributes(( Fragment )node, attributes );
   }

   public Node setValue( final Node node, final String value )
   {
      return internalSetValue(( Fragment )node, value );
   }

   public void visitChildren( final Node node, final NodeVisitor visitor )
   {
      internalVisitChildren(( Fragment )node, visitor );
   }

   public void visitNodes( final NodeVisitor visitor )
   {
      // Starts at the root's first child, so the root itself is never passed to the visitor.
      if( this.root.left != null ) internalVisitNodes( this.root.left, visitor );
   }

   public void visitParents( final Node node, final NodeVisitor visitor )
   {
      internalVisitParents(( Fragment )node, visitor );
   }

   
    protected void assertState( final boolean b, final String message )
    {
        if( false == b )
        {
            throw new IllegalStateException( message );
        }
    }

    protected void assertIsModelNode( final Fragment node )
    {
        // The root is checked separately because it was not taken from nodePool.
        assertState( 0 <= this.nodeList.indexOf( node ) || node == this.root, "The node "+ node +" is not part of the model." );

    }

    protected void assertNotNull( final Fragment child )
    {
        assertState( child != null, "The node must not be null." );
    }

    public void assertState()
    {
    }

    /**
     * Serialization writes a SerializationMediator in place of this model.
     */
    Object writeReplace() throws ObjectStreamException
    {
        return new SerializationMediator( this );
    }


    public Node resolve( final Node node )
    {
        // In this model a node is its own resolution.
        return node;
    }

    protected final void assertState( final Map map, final Object thisModel )
    {
        final Set entries = map.entrySet();
        for( final Iterator i = entries.iterator(); i.hasNext(); )
        {
            final Entry entry = ( Entry )i.next();
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            // Every key must be non-null and not the model itself, and every value must be
            // non-null.
            assertState( key != null && key != thisModel, "Invalid mapping with a null key: "+ entry );
            assertState( value != null, "Invalid mapping with a null value: "+ entry );
        }
    }
}
