package com.ibm.wps.management.event;

/**
 * Constants for the usage with the extension point
 * "com.ibm.portal.engine.appserver-listener".
 */
public interface ExtensionPointConstants 
{
    /** Namespace of the application server extension points. */
    public static final String EXTENSION_POINT_NAMESPACE = 
        "com.ibm.portal.engine";

    /**
     * Extension point ID for the WebSphere modul start/stop listener
     * registration.
     */
    public static final String LISTENER_EXTENSION_POINT = 
        EXTENSION_POINT_NAMESPACE + ".appserver-listener";
    
    /** Extension element name of the executable extension */
    public static final String EXECUTABLE_EXT_ELEMENT = "listener";
    
    /** Extension attribute for the executable extension. */
    public static final String EXECUTABLE_EXT_ATTR = "class";
    
    /** Extension attribute for a single filter declaration */
    public static final String FILTER_ATTR = "filter";
    
    /** Extension attribute for the filter list */
    public static final String FILTERS_ATTR = "filters";
    
    /** Extension attribute for a single parameter declaration */
    public static final String PARAMETER_ATTR = "parameter";
    
    /** Extension attribute for the parameter list */
    public static final String PARAMETERS_ATTR = "parameters";
    
    /** Extension attribute Type */
    public static final String TYPE_ATTR = "type";
    
    /** Extension attribute Name */
    public static final String NAME_ATTR = "name";
    
    /** Extension attribute Key */
    public static final String KEY_ATTR = "key";
    
    /** Extension attribute to enable/disable start initiation event */
    public static final String START_INIT_ATTR = "startinitiation";
    
    /** Default value of the start initiation attribute */
    public static final boolean DEFAULT_START_INIT = true;
    
    /**
     * Filter chain type definition <kbd>{@link #AND}</kbd>: All filter 
     * directives must match or <kbd>{@link #OR}</kbd>: One filter directives 
     * must match.
     * @see #DEFAULT_FILTER_CHAIN_TYPE
     */
    public enum FilterChainType
    {
        /**
         * Each type string is the same as the constant's name.
         */
        AND("AND"),OR("OR");
        
        /** Type of the filter chain */
        String type;
        
        /**
         * Constructor
         * 
         * @param type type of the filter chain.
         */
        FilterChainType(String type)
        {
            this.type = type;
        }

        /**
         * Gets a string representation containing the type
         * @return class name and type of the filter chain
         */
        public String toString()
        {

            // For enum constants without a body, getClass() is FilterChainType itself. The result
            // is therefore
            // "com.ibm.wps.management.event.ExtensionPointConstants$FilterChainType[type=AND]", so
            // use name() when only "AND" or "OR" is wanted.
            StringBuilder builder;
            builder = new StringBuilder();
            builder.append(getClass().getName());
            builder.append("[type=");
            builder.append(type);
            builder.append(']');

            return builder.toString();
        }
    }
    
    /** Default {@link FilterChainType} */
    public static final FilterChainType DEFAULT_FILTER_CHAIN_TYPE = 
        FilterChainType.AND;    
}
