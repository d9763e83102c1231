package com.ibm.workplace.wcm.api.versioning;

/**
 * The enum Version strategy defines the versioning strategy for a version.
 *
 */
public enum VersionStrategy
{
    /**
     * Declaration order fixes ordinal() and values() order, so reordering changes both.
     */
    MANUAL,
    AUTOMATIC,
    NEVER;
}
