package com.ibm.wps.state.inputmediators;

import com.ibm.wps.state.inputmediators.codecfactories.CodecFactory;
import com.ibm.wps.state.xml.NameMapper;

/**
 * A set of common strings of the input mediators.
 */
public interface Constants
{
    /** Defines the prefix for all factory properties. */
    static final String FACTORY = CodecFactory.class.getName() + ".";

    /** Defines the prefix for all nameMapper properties. */
    static final String NAME_MAPPER = NameMapper.class.getName() + ".";

    /** Codec id for compressed XML with key manager. */
    static final String COMPRESSED_XML_WITH_KEY_MANAGER = "kcxml";

    /** Codec id for uncompressed XML with key manager. */
    static final String UNCOMPRESSED_XML_WITH_KEY_MANAGER = "kxml";

    /** Codec id for compressed XML. */
    static final String COMPRESSED_XML = "cxml";

    /** Codec id for compressed XML, version 2. */
    static final String COMPRESSED_XML_V2 = "c0";

    /** Codec id for compressed state. */
    static final String COMPRESSED = "cpr";

    /** Codec id for WML. */
    static final String WML = "wml";

    /** Codec id for WML, version 2. */
    static final String WML_V2 = "c3";

    /** Codec id for uncompressed XML. */
    static final String UNCOMPRESSED_XML = "xml";

    /** Codec id for uncompressed state. */
    static final String UNCOMPRESSED = "uncpr";

    /** Codec id for base64 encoded XML. */
    static final String BASE64_XML = "base64xml";

    /** Codec id for compressed base64 encoded XML. */
    static final String COMPRESSED_BASE64_XML = "d0";

    /** Codec id for uncompressed base64 encoded XML. */
    static final String UNCOMPRESSED_BASE64_XML = "d1";

    /** Codec id for JAXP. */
    static final String JAXP = "jaxp";

    /** Defines the vp codec name. */
    static final String VP_ID = "vp";

    /** Defines the resource codec name. */
    static final String RESOURCE_ID = "resource";

    /** Defines the delta algorithm identifier. */
    static final String DELTA_ID = "delta";

    /** Defines the delta algorithm version 2 identifier. */
    static final String DELTA2_ID = "dl2";

    /** Defines the delta algorithm version 3 identifier. */
    static final String DELTA3_ID = "dl3";
}
