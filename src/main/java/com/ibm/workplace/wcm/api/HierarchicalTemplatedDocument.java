package com.ibm.workplace.wcm.api;

/**
 * A templated document that is placed in a hierarchy.
 */
public interface HierarchicalTemplatedDocument extends TemplatedDocument, Hierarchical
{
}
