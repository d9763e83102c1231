package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.util.StringUtils;

/**
 * Holds static constants used by the search components.
 */

public class Searchables {

	private static final String COPYRIGHT = Copyright.Short; 
	
    /**
     * Constant string of Searchable class name.
     */
    public static final String CLASS_NAME = StringUtils.nameOf(Searchables.class);

    public final static String CHANGE_CONDITION_ACTION = "changeconditionaction";
    public final static String SEARCH_ACTION = "searchaction";
    
    public final static String PAGE = "page";
    public final static String PORTLETS = "portlets";
    public final static String PLACE = "place";

}
