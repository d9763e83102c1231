package com.ibm.wps.engine.ccpp;

/**
 * Names of CC/PP components and attributes read from client profiles, plus capability keys and
 * version values used with them. Attribute names must equal the names in the profile exactly.
 * Changing a value changes which profile entry is read, and a name with no profile entry reads as
 * null or false.
 */
public interface ClientProfileConstants {

    /**
     * CCPP Component. Physical characteristics of the device.
     */
    public static final String COMPONENT_HARDWARE_PATFORM = "HardwarePlatform";

    /**
     * CCPP Component. Processing Instructions. Contains various header fields that a gateway may
     * want to supply to the origin server.
     */
    public static final String COMPONENT_PROCESSING_INSTRUCTIONS = "ProcessingInstructions";

    /**
     * CCPP Component. This component contains information about the software context of the
     * device.
     */
    public static final String COMPONENT_SOFTWARE_PLATFORM = "SoftwarePlatform";

    /**
     * CCPP Component. A browser-based HTTP User Agent.
     */
    public static final String COMPONENT_BROWSER_UA = "BrowserUA";

    /**
     * CCPP Component. The WAP client device WAP characteristics.
     */
    public static final String COMPONENT_WAP_CHARACTERISTICS = "WapCharacteristics";

    /**
     * Extension CCPP Component for legacy markers.
     */
    public static final String COMPONENT_LEGACY = "Legacy";

    /**
     * CCPP attribute: Manufacturer of the device.
     */
    public static final String ATTRIBUTE_MANUFACTURER = "Vendor";

    /**
     * CCPP attribute: Model name of the device.
     */
    public static final String ATTRIBUTE_MODEL = "BrowserName";

    /**
     * CCPP attribute: Model version of the device.
     */
    public static final String ATTRIBUTE_VERSION = "BrowserVersion";

    /**
     * The MarkupName property denotes the name of the markup language. The value will be either
     * xhtml, html, or wml.
     */
    public static final String ATTRIBUTE_MARKUP_NAME = "MarkupName";

    /**
     * The MarkupVersion property denotes the version information of the markup language supported
     * by the device. The value is either a version such as for example 2.0 or it contains a
     * partition separated list of versions such as for example 3.2.1;2.0;1.2.
     */
    public static final String ATTRIBUTE_MARKUP_VERSION = "MarkupVersion";

    /**
     * CCPP attribute: MIME types supported by the device.
     */
    public static final String ATTRIBUTE_MIME_TYPE = "CcppAccept";

    /**
     * CCPP attribute: Device class as an arbitrary string
     */
    public static final String ATTRIBUTE_DEVICE_CLASS = "DeviceClass";

    /**
     * CCPP attribute: HTML Version supported by the device. The attribute value is a
     * string that looks like 3.0, 3.2 or 2.0 etc.
     */
    public static final String ATTRIBUTE_HTML_VERSION = "HtmlVersion";

    /**
     * CCPP attribute: Presence and support of HTML Cascading Style Sheets.
     */
    public static final String ATTRIBUTE_HTML_CSS = "HtmlCSS";

    /**
     * CCPP attribute: Presence and support of HTML frames.
     */
    public static final String ATTRIBUTE_HTML_FRAME = "FramesCapable";

    /**
     * CCPP attribute: Presence and support of HTML iframes.
     */
    public static final String ATTRIBUTE_HTML_IFRAME = "IFramesCapable";

    /**
     * CCPP attribute: Presence and support of HTML java applet.
     */
    public static final String ATTRIBUTE_HTML_JAVA = "JavaAppletEnabled";

    /**
     * CCPP attribute: Presence and support of HTML JavaScript.
     */
    public static final String ATTRIBUTE_HTML_JAVASCRIPT = "JavaScriptEnabled";

    /**
     * CCPP attribute: Presence and support of HTML tables.
     */
    public static final String ATTRIBUTE_HTML_TABLE = "TablesCapable";

    /**
     * CCPP attribute: Presence and support of nested HTML tables.
     */
    public static final String ATTRIBUTE_HTML_NESTED_TABLE = "HtmlNestedTable";

    /**
     * CCPP attribute: Presence and support of HTML searchable form.
     */
    public static final String ATTRIBUTE_HTML_SEARCH = "HtmlSearch";

    /**
     * WML Version supported by the device. The attribute value is a string that looks
     * like 1.2, 1.1, 1.0 etc.
     */
    public static final String ATTRIBUTE_WML_VERSION = "WmlVersion";

    /**
     * Presence and support of WML tables.
     */
    public static final String ATTRIBUTE_WML_TABLE = "WmlTable";

    /**
     * Presence and support of URL fragments (e.g. "#xyz").
     */
    public static final String ATTRIBUTE_FRAGMENT_IDENTIFIER = "FragmentIdentifier";

    /**
     * CCPP attribute for Request tracking capability.
     */
    public static final String ATTRIBUTE_REQUEST_TRACKING = "RequestTracking";

    /**
     * CCPP attribute for device capability of caching static resources.
     */
    public static final String ATTRIBUTE_CACHE_VARY = "CacheVary";

    /**
     * Configuration switch for disabling use of GZip compression for current device.
     */
    public static final String ATTRIBUTE_NO_GZIP = "NoGzip";

    /**
     * Character Sets.
     * Device's list of accepted IANA character sets.
     */
    public static final String ATTRIBUTE_CHARSET = "CcppAccept-Charset";

    /**
     * Supports for request tracking.
     */
    public static final String REQUEST_TRACKING = "REQUEST_TRACKING";

    /**
     * attribute value for html version "4.0"
     */
    public static final String UAPROF_HTML_4_0 = "4.0";

    /**
     * attribute value for html version "3.2"
     */
    public static final String UAPROF_HTML_3_2 = "3.2";

    /**
     * attribute value for html version "3.0"
     */
    public static final String UAPROF_HTML_3_0 = "3.0";

    /**
     * attribute value for html version "2.0"
     */
    public static final String UAPROF_HTML_2_0 = "2.0";

    /**
     * WML version values in the major.minor form that CcppUtils parses as a float. "1.2" satisfies
     * the WML_1_1 and WML_1_2 keys, while "1.1" satisfies only WML_1_1. A value with a third part
     * does not parse, and the check returns false.
     */
    public static final String UAPROF_WML_1_2 = "1.2";
    public static final String UAPROF_WML_1_1 = "1.1";

    /**
     * These attribute names have the same text as their keys in CapabilityKeys. CcppUtils maps
     * each key to the name here, and the value is read as a Boolean. A value of any other type
     * makes the read fail with a cast error, not return false.
     */
    public static final String ATTRIBUTE_HTTP_HEADERS_RFC2231 = "HTTP_HEADERS_RFC2231";
    public static final String ATTRIBUTE_HTTP_HEADERS_URL_UTF8 = "HTTP_HEADERS_URL_UTF8";

    /**
     * This is a capability key, not an attribute name. CcppUtils maps it to ATTRIBUTE_CACHE_VARY
     * and reads that attribute as a Boolean. REQUEST_TRACKING is handled the same way and maps to
     * ATTRIBUTE_REQUEST_TRACKING.
     */
    public static final String CACHE_VARY = "CACHE_VARY";

    // prefix for special parameter.
    public static final String NO_GZIP_PREFIX = "NO_GZIP";

}
