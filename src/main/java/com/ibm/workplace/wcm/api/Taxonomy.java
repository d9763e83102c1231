package com.ibm.workplace.wcm.api;

/******************************************************************************
 * Represents a Taxonomy in a workspace.  Taxonomies can be 
 * created as children of other nodes, up to some pre-configured
 * depth limit.  A Taxonomy is associated with an owning library
 * that can later determine user authorizations.  Taxonomies can 
 * contain any number of children.
 */
public interface Taxonomy extends Document
{
   /***************************************************************************
    * Get the children of the current taxonomy.  Only next-level children are 
    * indexed.  Users may be unauthorized to view some of the children of the
    * current taxonomy.  This iterator object will only contain accessible 
    * children.
    * @see getAllChildren()
    */
   DocumentIdIterator getChildren();

   /***************************************************************************
    * Get all the children of the current taxonomy.  All children, regardless of
    * depth, are indexed.  Users may be unauthorized to view some of the children
    * of the current taxonomy.  That object will only contain accessible
    * children.
    * @see getChildren()
    */
   DocumentIdIterator getAllChildren();
}
