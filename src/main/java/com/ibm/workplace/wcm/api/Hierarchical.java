package com.ibm.workplace.wcm.api;

/**
 * An item that is placed under a parent in a hierarchy (site areas, content, folders, ...).
 */
public interface Hierarchical
{
}
