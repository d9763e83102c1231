package com.ibm.workplace.wcm.api;

/**
 * Used to create Site Area nodes based on the Site Area's presentation template.
 */
public interface SiteAreaPrototype extends HierarchicalPrototype, SiteFrameworkContainer, Visibility
{
        /* interface contains no new methods */
}
