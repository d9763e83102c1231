package com.ibm.workplace.wcm.api;

/**
 * The prototype of a template for items placed in a hierarchy (site areas).
 */
public interface HierarchicalPrototype extends Prototype, Hierarchical
{
}
