/*
 * Defines sixteen client capabilities as shared constants, each holding the key string it was
 * created with, which getKey and toString both return. Only this class can create instances,
 * through its private constructor.
 */
package org.apache.jetspeed.portlet;

import java.io.Serializable;

/**
 * A capability a {@link Client} may have; its key is the name the portal's client registry
 * stores for it.
 */
public class Capability implements Serializable
{
    /**
     * Fixed, so that serialized capabilities keep matching this class.
     */
    static final long serialVersionUID = 5100L;

    public static final Capability HTML_2_0 = new Capability("HTML_2_0");
    public static final Capability HTML_3_0 = new Capability("HTML_3_0");
    public static final Capability HTML_3_2 = new Capability("HTML_3_2");
    public static final Capability HTML_4_0 = new Capability("HTML_4_0");
    public static final Capability HTML_CSS = new Capability("HTML_CSS");
    public static final Capability HTML_FRAME = new Capability("HTML_FRAME");
    public static final Capability HTML_IFRAME = new Capability("HTML_IFRAME");
    public static final Capability HTML_JAVA = new Capability("HTML_JAVA");
    public static final Capability HTML_JAVASCRIPT = new Capability("HTML_JAVASCRIPT");
    public static final Capability HTML_NESTED_TABLE = new Capability("HTML_NESTED_TABLE");
    public static final Capability HTML_TABLE = new Capability("HTML_TABLE");
    public static final Capability HTML_SEARCH = new Capability("HTML_SEARCH");
    public static final Capability WML_1_1 = new Capability("WML_1_1");
    public static final Capability WML_1_2 = new Capability("WML_1_2");
    public static final Capability WML_TABLE = new Capability("WML_TABLE");
    public static final Capability FRAGMENT = new Capability("FRAGMENT");

    /**
     * Capability defines no equals, so two instances compare equal only when they are the same
     * object; compare keys to match a capability from elsewhere.
     */
    private final String key;

    private Capability(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }

    public String toString()
    {
        return key;
    }
}
