package com.ibm.wps.wsrp.util;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Utility class to generate IDs for a variety of purposes.  
 * When the ApplicationDescriptor has a name, that value will be
 * returned, otherwise a tokenised handle from the HandleUtils class
 * will be returned. 
 */

public class IDGenerator

{

    /* Logger object */

    private static final Logger logger =

        LogManager.getLogManager().getLogger( IDGenerator.idGeneratorClass == null ? ( IDGenerator.idGeneratorClass = loadClass("com.ibm.wps.wsrp.util.IDGenerator" )) : IDGenerator.idGeneratorClass);

    /* Trace Flags */

    private static final String          GENERATE_GROUPID  = "generateGroupID()";

    /**
     * The trace levels are read once at class load, so later level changes do not affect this
     * class.
     */
    private static boolean trace_high = logger.isLogging( 112 );

    private static boolean trace_medium = logger.isLogging( 111 );

    private static boolean trace_low = logger.isLogging( 110 );

    

    /**

     * Generate the GroupID for this WSRP action.

     * @param appDesc the application descriptor to generate the ID for

     * @return the application name, or a handle for the descriptor's object ID

     */

    public static String generateGroupID(ApplicationDescriptor appDesc){

        if( trace_high )

            logger.entry( 112, GENERATE_GROUPID );

        

        String applicationName = appDesc.getApplicationName();

        // The handle is always computed, even when the name wins. A serialization failure
        // therefore throws even for descriptors that have a name.
        String groupID = com.ibm.wps.wsrp.util.HandleUtils.makeHandleFromOid(appDesc.getObjectID());

        // Names starting with this placeholder text count as having no name, so the handle is used
        // instead.
        if( applicationName != null &&

            !applicationName.startsWith("Application Name not available for this Application")) {

            groupID = applicationName;

        }

        

        if( trace_high )

            logger.exit( 112, GENERATE_GROUPID, groupID );

        

        return groupID;

    }

    static Class idGeneratorClass;

  static Class loadClass( String className ) {
    try {
      return Class.forName( className );
    }
    catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
