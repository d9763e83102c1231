package com.ibm.wps.state.dom;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.utilities.collections.sets.SmallSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * A clone on top of another clone. It only exposes the nodes that appear as keys
 * in the delegate's children and attributes maps, together with their ancestors;
 * everything else is read from the delegate clone.
 */
public class DeltaDocumentModelClone implements DocumentModel
{
   /**
    * COPYRIGHT
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

   /**
    * Logger
    */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger
                                                      (DeltaDocumentModelClone.class);

   /**
    * The delegate clone, containing the full document model for this delta clone.
    */
   protected DocumentModelClone delegate;

   /**
    * Maps nodes to the cached lists of their children that belong to this clone.
    * Entries are computed lazily from the delegate.
    */
   protected final Map deltaChildren;

   /**
    * The nodes that belong to this clone.
    */
   protected final Set<Node> nodes;

   /**
    * The pool to which this clone is returned when it is disposed.
    */
   protected final ObjectPool deltaClonePool;
   
   /**
    * @param deltaClonePool
    */
   protected DeltaDocumentModelClone(final ObjectPool deltaClonePool)
   {
       deltaChildren = DocumentModelClone.allocNewMap();
       nodes = new SmallSet();
       this.deltaClonePool = deltaClonePool;
   }

   /**
    * @param delegate the new delegate
    */
   public void reset(DocumentModelClone delegate)
   {
      if (DeltaDocumentModelClone.LOGGER.isLogging(111))
      {
	 DeltaDocumentModelClone.LOGGER.entry(111, "reset()");
      }
      this.delegate = delegate;
      initNodes(this.delegate.children.keySet());
      initNodes(this.delegate.attributes.keySet());
      if (DeltaDocumentModelClone.LOGGER.isLogging(111))
      {
         Writer w = new StringWriter();
         Iterator i = nodes.iterator();
         while (i.hasNext())
         {
            try
            {
               w.write(i.next() + ", ");
            }
            catch (IOException ignored)
            {
            }
         }
         DeltaDocumentModelClone.LOGGER.exit(111, "reset()", w.toString());
      }
   }

   /**
    * Initialises {@link #nodes} with the given keys and all their ancestors.
    */
   protected void initNodes(Set keys)
   {
      Iterator i = keys.iterator();
      while (i.hasNext())
      {
	 Node node = (Node)i.next();
	 while (node != null && !nodes.contains(node))
	 {
	    nodes.add(node);
	    node = getParent(node);
	 }
      }
   }

   /**
    * Gets the attributes for a given node.
    *
    * @see com.ibm.portal.state.dom.DocumentModel#getAttributes(Node)
    */
   public Attributes getAttributes(final Node node)
   {
      return delegate.getAttributes(node);
   }

   /**
    * Checks whether or not the delegate has got attributes for this node.
    *
    * @see com.ibm.portal.state.dom.DocumentModel#hasAttributes(Node)
    */
   public boolean hasAttributes(final Node node)
   {
      return delegate.hasAttributes(node);
   }

   /**
    * Gets the root of the delegate document.
    *
    * @see com.ibm.portal.state.dom.DocumentModel#getRoot()
    */
   public Node getRoot()
   {
      return delegate.getRoot();
   }

   /**
    * Gets the parent of a node in the delegate document.
    *
    * @see com.ibm.portal.state.dom.DocumentModel#getParent(Node)
    */
   public Node getParent(final Node node)
   {
      return delegate.getParent(node);
   }

   /**
    * Gets the children of a node that belong to this clone. Returns null if the
    * node is not part of this clone or none of its children are.
    *
    * @see com.ibm.portal.state.dom.DocumentModel#getChildren(Node)
    */
   public List getChildren(final Node node)
   {
      List delegateList = delegate.getChildren(node);
      if (delegateList != null && delegateList.size() > 0 && nodes.contains(node))
      {
         List deltaList = (List)deltaChildren.get(node);
         if (deltaList != null)
         {
	    return deltaList;
         }
         deltaList = newList();
         for (int i = 0, n = delegateList.size(); i < n; i++)
         {
	    Object delegateChild = delegateList.get(i);
	    if (nodes.contains(delegateChild))
	    {
	       deltaList.add(delegateChild);
	    }
	 }
	 deltaChildren.put(node, deltaList);
         if (deltaList.size() > 0)
	 {
            return deltaList;
	 }
      }
      return null;
   }

   /**
    * Checks whether the clone has children for this node.
    *
    * @see com.ibm.portal.state.dom.DocumentModel#hasChildren(Node)
    */
   public boolean hasChildren(final Node node)
   {
      List l = (List)deltaChildren.get(node);
      if (l == null)
      {
         l = getChildren(node);
      }
      return (l != null && l.size() > 0);
   }

   /**
    * Disposes this delta clone, returning its lists and itself to their pools.
    * @see com.ibm.portal.state.dom.DocumentModel#dispose()
    */
   public void dispose()
   {
      if (LOGGER.isLogging(111))
      {
         LOGGER.entry(111, "dispose()");
      }
      for (Iterator i = deltaChildren.entrySet().iterator(); i.hasNext();)
      {
	 Map.Entry entry = (Map.Entry)i.next();
	 List list = (List)entry.getValue();
	 if (list != null)
	 {
	    list.clear();
	    delegate.listPool.put(list);
	 }
      }
      delegate = null;
      deltaChildren.clear();
      nodes.clear();
      if (deltaClonePool != null)
      {
         deltaClonePool.put(this);
      }
      if (LOGGER.isLogging(111))
      {
	 LOGGER.exit(111, "dispose()");
      }
   }

   /**
    * Instantiates a new list from the list pool.
    * 
    * @return a resettable list to be used for the delta document.
    */
   protected List newList()
   {
      try
      {
         List list = delegate.listPool.get();
         list.clear();
         return list;
      }
      catch (ObjectInstantiationException oie)
      {
         throw new NlsObjectInstantiationException(oie);
      }
   }
}
