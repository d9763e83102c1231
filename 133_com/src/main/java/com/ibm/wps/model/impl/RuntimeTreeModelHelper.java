/*
 * Walks a RuntimeTreeModel from a start node and feeds each node to a Visitor, with a Guide
 * choosing the order: breadth first, breadth first down to a fixed depth, depth first pre-order,
 * or depth first post-order. The visitor's int result steers the walk: 1 ends it, 0 lets the guide
 * descend into that node's children, and any other value skips them. In post-order the children
 * are visited first, so there only 1 matters. apply is the entry point and hands the work to the
 * guide. EMPTY_TREE is a model with nothing in it, and RuntimeFilteredCollector is a visitor that
 * keeps only the nodes its filter accepts.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.util.Queue;

import java.util.Iterator;
import java.util.List;

public abstract class RuntimeTreeModelHelper extends TreeModelHelper
{
   private static final java.lang.String COPYRIGHT
      = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, " +
        "(C) Copyright Examplesoft Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
   
   private static com.ibm.wps.logging.Logger cLogger = com.ibm.wps.logging.LogManager.getLogManager().getLogger(RuntimeTreeModelHelper.class);
    
   public final static void apply(com.ibm.portal.runtime.RuntimeContext context, com.ibm.portal.runtime.RuntimeTreeModel model, Object startNode, TreeModelHelper.Visitor visitor, Guide guide)
     throws com.ibm.portal.ModelException
  {
      if(cLogger.isLogging(112))
         cLogger.entry(112, "apply()", new Object[] {model, startNode, visitor, guide});
      // A null start node means the guide is never called, so the visitor sees no node at all.
      if (null != startNode)
         guide.guide(context, model, startNode, visitor);
  }

  /**
   * Shared model with no root and no children, whose lookups all return null.
   */
  public static final com.ibm.portal.runtime.RuntimeTreeModel EMPTY_TREE = new EmptyTree();

  public static final Guide DEPTH_FIRST_POST_ORDER = new DepthFirstPostOrder();

  public static final Guide DEPTH_FIRST_PRE_ORDER = new DepthFirstPreOrder();

  public static final Guide BREADTH_FIRST = new BreadthFirst();

  private static class EmptyTree implements com.ibm.portal.runtime.SearchableRuntimeTreeModel, com.ibm.portal.runtime.RuntimeLocator, java.util.Iterator
  {
    private final static String cName = "EmptyTreeModel";

    public EmptyTree()
    {
      super();
    }

    public boolean hasChildren(com.ibm.portal.runtime.RuntimeContext ctx, Object parent)
      throws ModelException, ObjectNotFoundException
    {
      return false;
    }

    public Iterator getChildren(com.ibm.portal.runtime.RuntimeContext ctx, Object parent)
      throws ModelException, ObjectNotFoundException
    {
      // The tree serves as its own child iterator, and hasNext is always false, so every node
      // appears to have no children.
      return this;
    }

    public Object getParent(com.ibm.portal.runtime.RuntimeContext ctx, Object child)
      throws ModelException, ObjectNotFoundException
    {
      return null;
    }

    public Object getRoot(com.ibm.portal.runtime.RuntimeContext ctx)
      throws ModelException, ObjectNotFoundException
    {
      return null;
    }

    public com.ibm.portal.runtime.RuntimeLocator getRuntimeLocator()
    {
      // The tree also serves as its own locator, and both find methods return null for any input.
      return this;
    }


    public Object findByID(com.ibm.portal.runtime.RuntimeContext ctx, ObjectID id)
    {
      return null;
    }
    
     public Object findByUniqueName(com.ibm.portal.runtime.RuntimeContext ctx, String uniqueName)
     {
         return null;
     }
   
    public boolean hasNext()
    {
      return false;
    }

    public Object next()
    {
      return null;
    }

    public void remove()
    {
    }

    public String toString()
    {
      return cName;
    }

    public int hashCode()
    {
      return 2;
    }

    public boolean equals(Object obj)
    {
      return this == obj;
    }
  }

  /**
   * Breadth-first walk that stops at lastLevel, with the start node counted as level 0. Example
   * with lastLevel 1 and a root with children A and B: the root is visited, A and B are queued,
   * and nextLevelCount becomes 2. Taking A finds levelCount at 0, so level becomes 1 and
   * levelCount becomes 2. A and B are then visited, but their children are never queued.
   */
  public static final class LimitedDepthBreadthFirst implements Guide
  {
    private final int lastLevel;

    /**
     * @param lastLevel greater than or equal to 0
     */
    public LimitedDepthBreadthFirst(int lastLevel)
    {
      super();

      // When assertions are off, a negative value makes level >= lastLevel true at once, so only
      // the start node is visited.
      assert lastLevel >= 0;

      this.lastLevel = lastLevel;
    }

    public void guide(com.ibm.portal.runtime.RuntimeContext ctx, RuntimeTreeModel model, Object startNode, Visitor visitor)
        throws com.ibm.portal.ModelException
    {
      // Depth 0 visits only the start node, and the visitor's result is ignored.
      if (lastLevel == 0)
      {
        visitor.visit(startNode);
        return;
      }

      Object child;
      Queue open = new Queue(10);
      int levelCount = 0;
      int level = 0;
      int nextLevelCount = 0;

      open.add(startNode);

      levelCount = 1;

      while (open.hasNext())
      {
        child = open.next();

        // A count of 0 means every node of the current level has been taken, so the node just
        // taken opens the next level. This relies on the queue returning nodes in the order they
        // were added.
        if (levelCount == 0)
        {
          // New level
          level++;
          levelCount = nextLevelCount;
          nextLevelCount = 0;
        }

        int instruction = visitor.visit(child);
        // a result of 1 ends the whole walk
        if (instruction == 1)
        {
          break;
        }
        levelCount--;

        // Nodes on the last level are still visited, but their children are not queued.
        if (level >= lastLevel)
        {
          continue;
        }

        // only a visitor result of 0 descends into the children
        if (instruction != 0)
        {
          continue;
        }

        if (!model.hasChildren(ctx, child))
        {
          continue;
        }

        Iterator children = model.getChildren(ctx, child);
        while (children.hasNext())
        {
          child = children.next();
          open.add(child);
          // Counts the nodes queued for the level below, which become levelCount once the current
          // level runs out.
          nextLevelCount++;
        }
      }
    }
  }

  /**
   * Unlimited breadth-first walk. A result of 1 ends the walk; any other nonzero result skips that
   * node's children only.
   */
  public static final class BreadthFirst implements Guide
  {
    public void guide(com.ibm.portal.runtime.RuntimeContext ctx, RuntimeTreeModel model, Object startNode, Visitor visitor)
        throws com.ibm.portal.ModelException
    {
      Object child;
      Queue open = new Queue(10);
      open.add(startNode);

      while (open.hasNext())
      {
        child = open.next();

        int instruction = visitor.visit(child);
        // a result of 1 ends the whole walk
        if (instruction == 1)
        {
          break;
        }
        // only a visitor result of 0 descends into the children
        if (instruction != 0)
        {
          continue;
        }

        if (!model.hasChildren(ctx, child))
        {
          continue;
        }

        Iterator children = model.getChildren(ctx, child);
        while (children.hasNext())
        {
          child = children.next();
          open.add(child);
        }
      }
    }
  }

  /**
   * Recursive walk in which each node is visited before its children and each child's subtree is
   * finished before the next child is started.
   */
  public static final class DepthFirstPreOrder implements Guide
  {
    public void guide(com.ibm.portal.runtime.RuntimeContext ctx, RuntimeTreeModel model, Object startNode, Visitor visitor)
        throws com.ibm.portal.ModelException
    {
      visit(ctx, model, startNode, visitor);
    }

    private int visit(com.ibm.portal.runtime.RuntimeContext ctx, RuntimeTreeModel model, Object node, Visitor visitor)
        throws com.ibm.portal.ModelException
    {
      int instruction = visitor.visit(node);

      // only a visitor result of 0 descends into the children
      if (instruction != 0)
      {
        // A 1 returned here makes each caller's loop break, which ends the whole walk. Any other
        // nonzero value skips only this subtree, because the callers carry on with the next
        // sibling.
        return instruction;
      }

      if (model.hasChildren(ctx, node))
      {
        Iterator i = model.getChildren(ctx, node);

        while (i.hasNext())
        {
          instruction = visit(ctx, model, i.next(), visitor);

          // a result of 1 ends the whole walk
          if (instruction == 1)
            break;
        }
      }
      // Returns the last child's result, or 0 when there are no children; a parent acts only on a
      // 1.
      return instruction;
    }
  }
  
  /**
   * Recursive walk in which all of a node's children are visited before the node itself.
   */
  public static final class DepthFirstPostOrder implements Guide
  {
    public void guide(com.ibm.portal.runtime.RuntimeContext ctx, RuntimeTreeModel model, Object startNode, Visitor visitor)
        throws com.ibm.portal.ModelException
    {
        // The log check runs once here and is passed down the recursion, so it is not repeated for
        // each node.
        boolean isLogging = cLogger.isLogging(112);
        if (isLogging)
            cLogger.text(112, "guide()", "guiding visitor " + visitor + " through model " + model + " starting at node " + startNode);

      visit(ctx, model, startNode, visitor, isLogging);
    }

    private int visit(com.ibm.portal.runtime.RuntimeContext ctx, RuntimeTreeModel model, Object node, Visitor visitor, boolean isLogging)
        throws com.ibm.portal.ModelException
    {
      // Stays 0 for a leaf, so a leaf is always visited.
      int instruction = 0;

      if (model.hasChildren(ctx, node))
      {
          if (isLogging)
              cLogger.text(112, "guide()", "node " + node + " has children, visiting them first.");
          Iterator i = model.getChildren(ctx, node);

          while (i.hasNext())
          {
              instruction = visit(ctx, model, i.next(), visitor, isLogging);

              // a result of 1 ends the whole walk
              if (instruction == 1)
              {
                  if (isLogging)
                      cLogger.text(112, "guide()", "visitor wants to stop.");
                  break;
              }
          }
      }

      // The node is visited only if no descendant returned 1, so a stop also keeps every ancestor
      // from being visited. Other child results are overwritten here and have no effect.
      if (instruction != 1)
      {
          if (isLogging)
              cLogger.text(112, "guide()", "visiting now " + node);
          instruction = visitor.visit(node);
      }

      return instruction;
    }
  }

    /**
     *  Collector that filters already while collecting and only adds candidate that pass the filter
     */
    public static class RuntimeFilteredCollector extends TreeModelHelper.Collector
    {

        /** filter to decide whether a candidate should be added */
        private final RuntimeLocatorFilter iFilter;
        
        /** runtime context to make decisions with */
        private final RuntimeContext iRuntimeContext;
    
        /**
         *  Constructor with RuntimeContext and Filter to use when collecting.
         */
        public RuntimeFilteredCollector(RuntimeContext context, RuntimeLocatorFilter filter)
        {
            super();
            iRuntimeContext = context;
            iFilter = filter;
        }

        /**
         *  Constructor with RuntimeContext and Filter to use when collecting
         *  into the given list.
         */
        public RuntimeFilteredCollector(RuntimeContext context, RuntimeLocatorFilter filter, List candidates)
        {
          super(candidates);
          iRuntimeContext = context;
          iFilter = filter;
        }
    
        /**
         * @return Always returns 0, so the walk goes on.
         */
        public int visit(Object candidate)
        {
            // Only candidates the filter accepts are handed to the collector's own visit, and that
            // call's result is ignored.
            if (iFilter.accept(iRuntimeContext, candidate))
            {
                super.visit(candidate);
            }
            // Because 0 is returned even for rejected candidates, a rejected node's children are
            // still walked, and filtering never prunes a subtree.
            return 0;
        }
    }
    
    
  /**
   * Decides the order in which nodes reached from startNode are handed to the visitor. The guides
   * above read a result of 1 as stop and 0 as descend.
   */
  public interface Guide
  {
    void guide(com.ibm.portal.runtime.RuntimeContext ctx, RuntimeTreeModel model, Object startNode, Visitor visitor)
      throws com.ibm.portal.ModelException;
  }

    
}
