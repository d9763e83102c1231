package com.ibm.wps.engine.ccpp;

/**
 * This interface defines constants for capability keys which can be used as alternative, typically
 * more user friendly names than the CCPP Profile Attributes. Those names will be converted to
 * corresponding Profile Attributes.
 *
 * Although the capability key for the fragment identifier is not really a capability it is regarded
 * as one to enable its use as part of capability sets.
 *
 */
public interface CapabilityKeys {

    /**
     * CCPP attribute: Presence and support of HTML fragments (e.g. "#xyz")
     */
    public static final String FRAGMENT = "FRAGMENT_IDENTIFIER";

    /**
     * Markup capabilities: Version 2 / Version 3 / Version 4 or newer.
     */
    public static final String HTML_2_0 = "HTML_2_0";

    /**
     * Markup capabilities: Version 3.
     */
    public static final String HTML_3_0 = "HTML_3_0";

    /**
     * Markup capabilities: Version 3.2
     */
    public static final String HTML_3_2 = "HTML_3_2";

    /**
     * Markup capabilities: Version 4 or newer
     */
    public static final String HTML_4_0 = "HTML_4_0";

    /**
     * Fully compatible silverstream (or Java) Applet functionality
     */
    public static final String HTML_JAVA = "HTML_JAVA";

    /**
     * Fully compatible JavaScript functionality
     */
    public static final String HTML_JAVASCRIPT = "HTML_JAVASCRIPT";

    /**
     * Capability to use HTML Tables.
     */
    public static final String HTML_TABLE = "HTML_TABLE";

    /**
     * Capability to use HTML Nested Tables.
     */
    public static final String HTML_NESTED_TABLE = "HTML_NESTED_TABLE";

    /**
     * Capability to use HTML Frames.
     */
    public static final String HTML_FRAME = "HTML_FRAME";

    /**
     * Capability to use HTML IFrames.
     */
    public static final String HTML_IFRAME = "HTML_IFRAME";

    /**
     * Capability to use HTML Cascading Style Sheets.
     */
    public static final String HTML_CSS = "HTML_CSS";

    /**
     * Capability to use HTML Search form.
     */
    public static final String HTML_SEARCH = "HTML_SEARCH";

    /**
     * Markup capabilities: WAP Forum WAP 1.1 or newer.
     */
    public static final String WML_1_1 = "WML_1_1";

    /**
     * Markup capabilities: WAP Forum WAP 1.2 or newer.
     */
    public static final String WML_1_2 = "WML_1_2";

    /**
     * Capability to use WML Tables
     */
    public static final String WML_TABLE = "WML_TABLE";

    /**
     * Configuration switch that indicates that the device supports RFC2231-encoding in HTTP headers.
     */
    public static final String HTTP_HEADERS_RFC2231 = "HTTP_HEADERS_RFC2231";

    /**
     * Configuration switch that indicates that that the device supports URL encoding
     * with UTF-8 in HTTP headers.
     */
    public static final String HTTP_HEADERS_URL_UTF8 = "HTTP_HEADERS_URL_UTF8";

    /**
     * Prefix for device classes.
     */
    public static final String DEVICE_CLASS_PREFIX = "DEVICE_CLASS";

}
