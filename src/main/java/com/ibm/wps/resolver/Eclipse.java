package com.ibm.wps.resolver;

/**
 * The <code>Eclipse</code> type declares a series of run-time values used by the resolver when
 * integrated with eclipse.
 */
public interface Eclipse {

    /**
     * The unique name for the plugin.
     */
    public static final String PLUGIN_ID = Eclipse.class.getPackage().getName();

	/**
	 * The name of the AtomXMLReaderFactory extension.
	 */
	public static final String ATOM_XML_READER_FACTORY_EXTENSION = PLUGIN_ID + ".AtomXMLReaderFactory";

}
