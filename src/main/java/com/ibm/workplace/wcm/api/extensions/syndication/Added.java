package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Describes something that has been added to a Subscriber library.
 */
public interface Added extends ItemChange
{

}
