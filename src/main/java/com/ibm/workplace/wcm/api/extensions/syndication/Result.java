package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * What a syndication hook hands back when it has run.
 */
public interface Result
{
}
