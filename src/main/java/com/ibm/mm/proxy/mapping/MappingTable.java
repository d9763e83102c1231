package com.ibm.mm.proxy.mapping;

import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.util.SimpleMap;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.util.matcher.URIMatcher;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the SimpleMap interface. It provides access to mappings held in the
 * configuration. The configuration is not read from the file system by this class.
 */
public class MappingTable implements SimpleMap<String, Mapping>, Constants {
	
	protected static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, "
        + ", (C) 5724-U69 Copyright IBM Corp. 2008 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with IBM Corp.";
 
	private static final String LOG_CLASS = MappingTable.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger
			.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");
   
	/**
	 * The Matcher which holds the configuration according to which all methods in this interface will
	 * return a result.
	 */
	protected final URIMatcher mappingMatcher;
	
	/**
	 * Constructor which will create an object of the implementing class, initialized with the given
	 * configuration passed to it.
	 * 
	 * @param mappingMatcher
	 *            the Matcher which holds the configuration according to which all methods in
	 *            this interface will return a result
	 */
	public MappingTable(URIMatcher mappingMatcher) {
		// The matcher is kept by reference, so changes made to it after construction change what
		// get returns.
		this.mappingMatcher = mappingMatcher;
	}
	
	public Mapping get(String mappingPath) {

        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
        	LOGGER.entering(LOG_CLASS, "get(mappingPath)", new Object[] {mappingPath});

        // The assert is checked only when assertions are enabled; otherwise a null path goes
        // straight to the matcher.
        assert mappingPath != null;
		// Every value held in the matcher must be a Mapping, or this cast throws
		// ClassCastException.
		Mapping mapping = (Mapping)mappingMatcher.match(mappingPath);

        if(bIsLogging)
        	LOGGER.exiting(LOG_CLASS, "get(mappingPath)", mapping);

		return mapping;
	}


	/**
	 * The mappings the matcher holds.
	 */
	@SuppressWarnings("unchecked")
	public Iterator<Mapping> iterator() {
		return mappingMatcher.iterator();
	}

	/**
	 * The context paths of the mappings the matcher holds.
	 */
	public Set<String> keySet() {
		Set<String> paths = new LinkedHashSet<String>();
		for (Mapping mapping : this) {
			paths.add(mapping.getPath());
		}
		return paths;
	}
}
