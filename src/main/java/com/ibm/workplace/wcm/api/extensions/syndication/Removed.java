package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Describes the removal of an item in a subscriber.
 */
public interface Removed extends ItemChange
{
   
}
