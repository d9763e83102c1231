package com.ibm.wps.services;

/**
 * This interface defines constants used by the services framework
 *
 */
public interface Constants {

        /**
         * Used in get command URL, represents the wild card
         */
        static final String ASTERISK = "*";
        /**
         * A literal marker string, not a Java null reference. Compare against it with equals; a
         * null value never matches it.
         */
        static final String NULL = "NULL";

        /**
         * The property key for the template cache.
         */
        static final String KEY_TEMPLATES_CACHE = "templates.cache";

        /**
         * The property key for the templates root dir.
         */
        static final String KEY_TEMPLATES_ROOT = "templates.root";

        /**
         * The property key for the templates file extension.
         */
        static final String KEY_TEMPLATES_EXTENSION = "templates.extension";

        /**
         * The prefix for screen mapping property keys.
         */
        static final String KEY_SCREEN_MAPPING = "screen.mapping.";

        /**
         * The prefix for skin mapping property keys.
         */
        static final String KEY_SKIN_MAPPING = "skin.mapping.";

        /**
         * The prefix for theme mapping property keys.
         */
        static final String KEY_THEME_MAPPING = "theme.mapping.";

        /**
         * The property key for the default skin.
         */
        static final String KEY_SKIN_DEFAULT = "skin.default";

        /**
         * The property key for the default theme.
         */
        static final String KEY_THEME_DEFAULT = "theme.default";

        /**
         * The list of separators that can be used to separate directories in a path.
         */
        static final String PATH_SEPARATOR = ",;:";

        /**
         * The path where portal command classes are stored.
         */
        static final String KEY_COMMAND_PATH = "command.path";

        /**
         * The path where screen classes are stored.
         */
        static final String KEY_SCREEN_PATH = "screen.path";

        /**
         * The path where skin classes are stored.
         */
        static final String KEY_SKIN_PATH = "skin.path";

        /**
         * The path where theme classes are stored.
         */
        static final String KEY_THEME_PATH = "theme.path";

        /**
         * The prefix for command mapping property keys.
         */
        static final String KEY_COMMAND_MAPPING = "command.mapping.";
}
