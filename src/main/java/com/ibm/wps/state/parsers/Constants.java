package com.ibm.wps.state.parsers;

/**
 * Interface fields are implicitly public, static and final; implementing classes and their
 * subclasses use these names unqualified.
 */
public interface Constants {

    /**
     * Default size of maps
     */
    static final int DEFAULT_MAP_SIZE = 8;

    
    /**
     * <h3> Parser's XML DTD Strings </H3>
     * <p>
     * This section declares all the constant strings that are used in the Parser's
     * XML DTD.
     */

    /**
     * <p>
     * The XML element name for the object's ID
     */
    static final String OBJECT_ID = "id";

    /**
     * <p>
     * The name of the virtual portal
     */
    static final String VIRTUAL_PORTAL = "virtual-portal";

    /**
     * <p>
     * The root of all XML elements
     */
    static final String ROOT_ELEMENT = "root";

    /**
     * <p>
     * The name of the elements wrapping the mapping elements
     */
    static final String MAP_ELEMENT = "mapping";

    /**
     * <p>
     * The name of the URI attribute in a mapping element
     */
    static final String URI_ATTR = "uri";

    /**
     * <p>
     * The name of the local name attribute in a mapping element
     */
    static final String LOCAL_NAME_ATTR = "local";

    /**
     * <p>
     * The name of the qualified name attribute in a mapping element
     */
    static final String QNAME_ATTR = "qname";

    /**
     * <p>
     * The name of the short name attribute in a mapping element
     */
    static final String SHORT_NAME_ATTR = "short";

    /**
     * <p>
     * The name of the element wrapping important request data: the element's
     * name is "request"
     */
    static final String REQUEST = "request";

    /**
     * <p>
     * The name of the element wrapping the server's data: the element's name is
     * "server-data"
     */
    static final String SERVER_DATA = "server-data";

    /**
     * <p>
     * The name of attrbute holding the server's name
     */
    static final String SERVER_NAME = "name";

    /**
     * <p>
     * The name of attrbute holding the server's port
     */
    static final String SERVER_PORT = "port";

    /**
     * <p>
     * The name of attrbute holding the chararcter encoding of the request
     */
    static final String CHARACTER_ENCODING = "char-enc";

    /**
     * <p>
     * The name of attrbute holding the content type of the request
     */
    static final String CONTENT_TYPE = "content-type";

    /**
     * <p>
     * The name of attrbute holding the locale of the request
     */
    static final String LOCALE = "locale";

    /**
     * <p>
     * The name of attrbute holding the user principal of the request
     */
    static final String USER_PRINCIPAL = "user";

    /**
     * The strings above are element and attribute names of the parser's XML format, so changing a
     * value changes the format itself, not just a name.
     */
    static final String NAME_MAPPER_DTD = "dtd";

    static final String DEFAULT_DTD_51 = "state.dtd";
    
    static final String DEFAULT_MAPPING_XML_51 = "mappings_v51.xml";
    
    static final String DEFAULT_DTD_60 = "state2.dtd";

    /**
     * DEFAULT_DTD is the unsuffixed default; the suffixed DTD and mapping file names are separate
     * constants, not aliases of it.
     */
    static final String DEFAULT_DTD = "state3.dtd";
}
