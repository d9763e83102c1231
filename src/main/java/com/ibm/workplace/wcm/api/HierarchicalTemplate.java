package com.ibm.workplace.wcm.api;

/**
 * A template for items placed in a hierarchy (site area templates).
 */
public interface HierarchicalTemplate extends Document
{
}
