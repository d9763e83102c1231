/*
 * Builds one ID generator per resource type listed in ID_TABLE and lends the generators of some
 * types to other types. init reads the type rows, then creates a generator for each and
 * initialises it over one connection. It then fills in aliased types from the static mapping and
 * refuses to finish if any known portal, WPCP, WCS or LWP type lacks a generator. Only a completed
 * init sets the static initialized flag, and getInstance fails until then; callers then ask
 * getIDGenerator for a type's generator.
 */
package com.ibm.wps.datastore.core;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

public class IDGeneratorFactory {

	private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    	"(C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor Ltd.";
	
    /**
     * Maps a resource type to the type whose generator it shares; every type mapped to UNSPECIFIED
     * draws its IDs from the one generator registered for UNSPECIFIED.
     */
    private static HashMap RESOURCE_TYPE_MAPPING = new HashMap();
   
    /** Maps from Resource Type to IDGenerator */
    private HashMap generators = new HashMap();

    private static boolean initialized = false;

    static {
      	// -- basic datastore types --
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.VIRTUAL,           com.ibm.portal.ResourceType.PROTECTED_RESOURCE_INFO);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.PORTLET_GROUP,     com.ibm.portal.ResourceType.UNSPECIFIED);
    	// USER_GROUP and COMMUNITY share the USER generator, so users, groups and communities take
    	// their IDs from the same generator object.
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.USER_GROUP,        com.ibm.portal.ResourceType.USER);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.COMMUNITY,         com.ibm.portal.ResourceType.USER);
        // -- special types --
        RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.CATALOG_SEGMENT,   com.ibm.portal.ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.CATEGORY,          com.ibm.portal.ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WSRP_CLIENT_PORTAL,com.ibm.portal.ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.URL_MAPPING,       com.ibm.portal.ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.CACHE,             com.ibm.portal.ResourceType.UNSPECIFIED);
    	// -- WPCP types --
        RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WPCP_PROJECT,            com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WPCP_RESOURCE_COLLECTION,com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WPCP_DIRECTORY,          com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WPCP_RESOURCE,           com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WPCP_EDITION,            com.ibm.portal.ResourceType.UNSPECIFIED);
    	// -- WCS types --
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WCS_CATALOG,  com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WCS_CATEGORY, com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.WCS_PRODUCT,  com.ibm.portal.ResourceType.UNSPECIFIED);
    	// -- LWP types --
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_BC_NCS,         com.ibm.portal.ResourceType.UNSPECIFIED );
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_BC_MAILBOX,     com.ibm.portal.ResourceType.UNSPECIFIED );
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_BC_CALENDAR,    com.ibm.portal.ResourceType.UNSPECIFIED );
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_BC_ADDRESSBOOK, com.ibm.portal.ResourceType.UNSPECIFIED );
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_BC_DISCUSSION,  com.ibm.portal.ResourceType.UNSPECIFIED );
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_BC_DOCLIBRARY,  com.ibm.portal.ResourceType.UNSPECIFIED );
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_BC_WORKLIST,    com.ibm.portal.ResourceType.UNSPECIFIED );
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_IC_CREDSTORE,   com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_IC_SEARCHINDEX, com.ibm.portal.ResourceType.UNSPECIFIED);
    	RESOURCE_TYPE_MAPPING.put(com.ibm.portal.ResourceType.LWP_IC_TMPLCATALOG, com.ibm.portal.ResourceType.UNSPECIFIED);
    }

    // ----------------------------------------------------------------------
    //                      S I N G L E T O N   P A T T E R N
    // ----------------------------------------------------------------------

    private static IDGeneratorFactory INSTANCE = null;
    /**
     * The first instance to call init becomes the instance that getInstance returns.
     */
    public void init(DataStoreService dss) throws SQLException, DataBackendException {
    	if (INSTANCE==null)
          INSTANCE = this; 
        
		IDGenerator idg;
		
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
       
        if (logger.isLogging( 111)) { logger.entry( 111, "<init>"); }
        try {
        	// One connection serves both the query and every generator's init, and the finally
        	// block closes it.
        	conn = dss.getConnection();
	        stmt = conn.prepareStatement("SELECT RES_TYPE, LAST_ID FROM ID_TABLE");
	        result  = stmt.executeQuery();
	         
	    	while( result.next()) { 
				// create em
	    		ResourceType type = ResourceType.fromInt(result.getInt(1));
				// Type codes that fromInt does not recognise give null and are skipped, so no
				// generator is made for them.
				if (type!=null) {
				  idg = new IDGenerator( type, 100);
				  generators.put( type, idg);
				}
	    	}
			
			result.close();
			stmt.close();

        	// Generators are initialised only after the result set and statement are closed,
        	// reusing the same connection.
        	for (Iterator it = generators.values().iterator(); it.hasNext(); ) {	
				idg = (IDGenerator)it.next();
				if (idg!=null)
				  idg.init(conn);
        	}
        	// initialize all resource types that are mapped to other resource types' ID generators
        	for (Iterator it = RESOURCE_TYPE_MAPPING.keySet().iterator(); it.hasNext();) {
        		ResourceType key = (ResourceType)it.next();
				IDGenerator mapsTo = (IDGenerator)generators.get(RESOURCE_TYPE_MAPPING.get(key));
        		generators.put(key, mapsTo);
        	}
        	// sanity check: every known resource type needs an ID generator
			checkGenerators(ResourceType.getPortalResourceTypes());
			// The IllegalStateException from a failed check is not caught below, so it leaves init
			// through the finally block with initialized still false.
			checkGenerators(ResourceType.getProtectedWPCPTypes());
			checkGenerators(ResourceType.getProtectedWCSTypes());
			checkGenerators(ResourceType.getProtectedLWPTypes());
        }
    	catch (SQLException se) {
            // An SQL failure is logged and rethrown; the finally block still closes everything,
            // and initialized stays false.
            logger.message( 100, "<init>", DataStoreMessages.SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0, se);
            throw se;
        }
    	finally { 
    		// Each resource is closed in its own try, so a failure closing one does not keep the
    		// others open; cleanup errors are only logged, never thrown.
    		try {
				if (result!=null)
				  result.close();
            } catch (SQLException e) {
                if( logger.isLogging( 100)) {
                    logger.message( 100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
            }
            try {
    			if (stmt!=null)
    			  stmt.close();
            } catch (SQLException e) {
                if( logger.isLogging( 100)) {
                    logger.message( 100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
    		}
    	        
            //close connections in any case (successful run or error)
            try {
                if ( conn != null ) {
                    conn.close();
                }
            } catch (SQLException e) {
                if( logger.isLogging( 100)) {
                    logger.message( 100, "store", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
            }
    	 }
    
         // Reached only when the try block completes without an exception.
         initialized = true;
    
         if (logger.isLogging( 111)) { logger.exit( 111, "<init>"); }
     }

	/**
	 * Throws IllegalStateException on the first type in the array that maps to no generator; a map
	 * entry holding null counts as missing.
	 */
	private void checkGenerators(ResourceType[] types) {
		for (int i = 0; i < types.length; i++) {
			if (generators.get(types[i])==null) {
				throw new IllegalStateException( "No ID generator available for " + types[i]);
			}
		}
		
	}

    /**
     * Returns the generator registered for the type, which may be one shared with another type. A
     * null type, or a type with no generator, gives IllegalArgumentException rather than null.
     */
    public IDGenerator getIDGenerator( ResourceType resourceType) {
        if (resourceType == null) {
			throw new IllegalArgumentException( "Resource type must not be 'null'.");
        }
		IDGenerator idGenerator = (IDGenerator)generators.get( resourceType);
		if (idGenerator==null) {
			throw new IllegalArgumentException( "IDGenerator for resource type '" + resourceType + "' is not available.");
		}
        return idGenerator;
    }

    /**
     * Logs and throws RuntimeException until some init has completed; after that it returns the
     * first instance that ran init.
     */
    public static IDGeneratorFactory getInstance() {
    	if (!initialized) {
            logger.message( 100,"getInstance()", DataStoreMessages.INTERNAL_ERROR_0);
	    	throw new RuntimeException("IDGeneratorFactory was not initialized during service initialization.");
    	}
    	return INSTANCE;
    }

    // ----------------------------------------------------------------------
    //                             L O G G I N G
    // ----------------------------------------------------------------------

    private static final Logger logger = LogManager.getLogManager().getLogger(IDGeneratorFactory.class);
}
