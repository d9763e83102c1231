/*
 * Holds configuration keys for pre- and post-processor settings, plus a default set of delimiter
 * characters.
 */
package com.ibm.wps.state.config;

public abstract interface Constants {
    public static final String PRE_PROCESSORS = "preprocessors";
    public static final String WML_PRE_PROCESSOR_MARKUPS = "wmlpreprocessor.markups";
    public static final String POST_PROCESSORS = "postprocessors";
    /**
     * Five delimiter characters: comma, semicolon, space, tab and colon.
     */
    public static final String DEFAULT_DELIMITER = ",; \t:";
}
