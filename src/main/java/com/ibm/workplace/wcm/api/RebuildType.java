package com.ibm.workplace.wcm.api;

/**
 * An enum which provides possible syndicator rebuild types.
 *
 */
public enum RebuildType 
{
    /**
     * Rebuild from scratch. Generates and uploads XML files for all syndication categories.
     * Deletes remote files which are not in the current result set.
     */
    DEFAULT, 
    /**
     * Rebuild mirrors the current syndicated content. Generates XML files for all syndication categories.
     * Doesn't upload generated files, doesn't delete remote files.
     */
    MIRROR
}
