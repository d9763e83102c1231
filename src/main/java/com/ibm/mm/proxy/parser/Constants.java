package com.ibm.mm.proxy.parser;

/**
 * Names of the proxy configuration document that the parser's handlers read.
 */
public interface Constants {

	/** The mapping that holds the policies declared outside of any mapping element. */
	public static final String DEFAULT_MAPPING_PATH = "/com.ibm.mashups.proxy.defaultmapping";

	public static final String ELEMENT_MAPPING = "mapping";

	public static final String ATTRIBUTE_CONTEXT_PATH = "contextpath";

	public static final String ATTRIBUTE_URL = "url";

	public static final String ELEMENT_POLICY = "policy";

	public static final String ELEMENT_META_DATA = "meta-data";

	public static final String ELEMENT_NAME = "name";

	public static final String ELEMENT_VALUE = "value";

}
