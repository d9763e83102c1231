package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * This marks something that has been updated in a Subscriber. This is not to say that it has been removed from a library, renamed, or added - just its content has changed.
 */
public interface Updated extends ItemChange
{
   
}
