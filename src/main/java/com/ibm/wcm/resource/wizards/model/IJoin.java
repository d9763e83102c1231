package com.ibm.wcm.resource.wizards.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A join is used to connect a series of columns from two tables together in a join,
 * from an originating table to a target table.
 */
public interface IJoin
{   
   /**
    * Tag of the element read by initializeFromDOM and written by generateContentsToDOM.
    */
   public final String JOIN_NODE = "Join"; //$NON-NLS-1$
   
   public final String ORIGINATING_TABLE_ATTR = "originatingTable"; //$NON-NLS-1$
   public final String TARGET_TABLE_ATTR = "targetTable"; //$NON-NLS-1$
   public final String TYPE_ATTR = "type"; //$NON-NLS-1$
   
   /**
    * The values are not consecutive (1 and 3), so they cannot serve as array indexes. Compare
    * against these constants instead.
    */
   public final static int INNER = 1;
   public final static int LEFT_OUTER = 3;

   /**
    * Text forms of the two join types. The outer form contains a space.
    */
   public final static String LEFT_OUTER_STRING="LEFT OUTER";
   public final static String INNER_STRING="INNER";
   
   /**
    * Returns the type of join (INNER, LEFT_OUTER). INNER and LEFT_OUTER are the
    * only join types available via the constants in this interface.
    */
   public int getJoinType();

   /**
    * Returns the join type as a string.
    */
   public String getJoinTypeString();

   /**
    * Sets the type of join to one of the supported constants on IJoin.
    */
   public void setJoinType(int joinType);
   
   /**
    * Returns all of the join conditions in this join
    */
   public IJoinCondition[] getJoinConditions();

   /**
    * Returns the table initiating the join
    */
   public IResourceTable getOriginatingTable();

   /**
    * Returns the table targetted by the join
    */
   public IResourceTable getTargetTable();

   /**
    * Adds a join condition to the join.
    */
   public boolean addJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn);

   /**
    * Removes a join condition from the join.
    */
   public boolean removeJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn);
   
   /**
    * Removes the conditions that use this column
    */
   public boolean removeJoinConditions(IResourceColumn column);
   
   public boolean isAlreadyJoinedOn(IResourceColumn column);

   public boolean isXToOne();

   /**
    * AbstractResourceTable.getJoinedProperties concatenates these for every join the table
    * originates that has at least one condition.
    */
   public IResourceProperty[] getResultingResourceProperties();

   /**
    * Intializes the join data from the passed in DOM <Join> element.
    */
   public IStatus initializeFromDOM(Element joinElement, IResourceModel model);

   /**
    * Generates the DOM data for this join and adds it as a child node of
    * the passed in parentNode
    */
   public Node generateContentsToDOM(Node parentNode);
}
