/*
 * Defines named logging levels ordered by an int value, from ALL at Integer.MIN_VALUE through
 * FINEST 300 to SEVERE 1000 and OFF at Integer.MAX_VALUE. equals and hashCode use only that value,
 * so two levels with the same number are equal whatever their names. parse maps a name to one of
 * the nine predefined levels through a static table filled when the class loads.
 */
package com.ibm.wps.config.logging;

import java.util.HashMap;

/**
 * These are a set of standard levels.
 * 
 */

public class Level {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public static Level ALL = new Level("ALL", Integer.MIN_VALUE);

    public static Level CONFIG = new Level("CONFIG", 700);

    public static Level FINE = new Level("FINE", 500);

    public static Level FINER = new Level("FINER", 400);

    public static Level FINEST = new Level("FINEST", 300);

    public static Level INFO = new Level("INFO", 800);

    public static Level OFF = new Level("OFF", Integer.MAX_VALUE);

    public static Level SEVERE = new Level("SEVERE", 1000);

    public static Level WARNING = new Level("WARNING", 900);

    /**
     * Static initializers run in text order, so the block below fills this map only after every
     * level field above holds its object.
     */
    private static HashMap s_nameToLevelMapping = new HashMap();

    private String m_name;
    private String m_bundleName;
    private int m_level;

    static {
        s_nameToLevelMapping.put("ALL", ALL);
        s_nameToLevelMapping.put("CONFIG", CONFIG);
        s_nameToLevelMapping.put("FINE", FINE);
        s_nameToLevelMapping.put("FINER", FINER);
        s_nameToLevelMapping.put("FINEST", FINEST);
        s_nameToLevelMapping.put("OFF", OFF);
        s_nameToLevelMapping.put("SEVERE", SEVERE);
        s_nameToLevelMapping.put("WARNING", WARNING);
        s_nameToLevelMapping.put("INFO", INFO);
    }

    protected Level(String name, int value) {
        m_name = name;
        m_level = value;
    }

    protected Level(String name, int value, String resourceBundleName) {
        m_name = name;
        m_level = value;
        m_bundleName = resourceBundleName;
    }

    /**
     * Compares only m_level; for example, a subclass level built as ("X", 800) equals INFO.
     */
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof Level) {
            result = (m_level == ((Level) other).m_level);
        }
        return result;
    }

    /**
     * Returns the plain name; no bundle lookup happens.
     */
    public String getLocalizedName() {
        return m_name;
    }

    public int hashCode() {
        return m_level;
    }

    public int intValue() {
        return m_level;
    }

    /**
     * The lookup is case-sensitive: "info" or null is not found, so a warning goes to System.err
     * and INFO is returned.
     */
    public static Level parse(String name) {
        Level result;
        result = (Level) s_nameToLevelMapping.get(name);
        if (result == null) {
            System.err.println("Tracing/Logging Level \"" + name
                    + "\" not recognized.  Using INFO instead");
            result = INFO;
        }
        return result;
    }

    public String toString() {
        return m_name;
    }

} // end class Level
