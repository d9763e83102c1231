package com.ibm.websphere.personalization.migration;

import java.util.Set;

/**
 * The settings of a personalization migration run, as its command line gives them.
 */
public interface PznMigrationConfig {

    /** The value of a -Dname=value argument, or null. */
    String getArgument(String name);

    /** The arguments that are no -D settings. */
    Set getGeneralArgs();

    void setProperty(String key, String value);

    String getProperty(String key);

    boolean debugEnabled();
}
