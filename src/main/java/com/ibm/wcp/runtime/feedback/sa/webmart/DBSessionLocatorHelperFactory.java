/*
 * Maps an integer database key to a new session locator helper for that database's SQL dialect.
 * Each call creates a fresh instance, so callers do not share cached SQL. Entry and exit messages
 * are logged only when entry tracing is on.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBSessionLocatorHelperFactory {
	
	private static final String COPYRIGHT =
		    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
		    "US Government Users Restricted Rights - Use, duplication or disclosure " +
		    "restricted by GSA ADP Schedule Contract with IBM Corp." ;
	
	private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperFactory",
                                                "WebMart");

	/**
	 * The key comes from the caller; this method does not check it against the data source.
	 */
	public static DBSessionLocatorHelper getDBSessionLocator( int dbKey) {
		
		 // The entry check guards the log calls so that the message string is built only when
		 // tracing is on.
		 if (logger.isEntryEnabled()) {
              logger.entry ("Entry::DBSessionLocatorHelperFactory.getDBSessionLocator()-dbKey="+dbKey);
         }	
		 DBSessionLocatorHelper helper = null;
		 
		 // dbKey: 0 DB2, 1 DB2/390, 2 Oracle, 3 MS SQL, 4 Informix, 5 CS
		 switch(dbKey)
		 {
		 	case 0:
		 	  helper = new DBSessionLocatorHelperDB2();
		 	  break;
		 	  
		 	case 1:
		 	  helper = new DBSessionLocatorHelperDB2390();
		 	  break;
		 	  
		 	case 2:
		 	  helper = new DBSessionLocatorHelperORL();
		 	  break;
		 	  
		 	case 3:
		 	  helper = new DBSessionLocatorHelperMSSQL();
		 	  break;
		 	  
		 	case 4:
		 	  helper = new DBSessionLocatorHelperIFX();
		 	  break;
		 	
		 	case 5:
		 	  helper = new DBSessionLocatorHelperCS();
		 	  break;
		 	
		 	// Any other key, for example -1 or 6, falls back to the DB2 helper instead of
		 	// returning null, so callers never get null here.
		 	default:
		 	  helper = new DBSessionLocatorHelperDB2();
		 	  break;
		 }
		 
		 // Exit logging uses the same entry check, so both messages appear together or not at all.
		 if (logger.isEntryEnabled()) {
              logger.exit ("Exit::DBSessionLocatorHelperFactory.getDBSessionLocator()-helper="+helper);
         }	
		 
		 return helper;
		
	}
}
