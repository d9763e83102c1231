/*
 * Gathers shared constants for the recommendation runtime: per-component version strings, markers
 * for unknown or unrated values, engine type codes, command codes, lock indices, database vendor
 * codes and resource bundle keys. The class holds no state or behaviour, and other classes read
 * its fields directly. LMWorkManagerFactory loads the bundle named by LM_SERVICE_CONFIG and reads
 * the key WORKMANAGER_NAME from it to build its thread factory.
 */
package com.ibm.wcp.runtime.feedback.lm;

/**
 * Holds different constants like version string, DB types, logging levels, etc.
 *
 */
public class PrefConstants {

    private static final String COPYRIGHT        = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	
   public final static String   LM_BUILD_LABEL			  = "SUBST_BUILD_LABEL";
   /**
    * Each component keeps its major and minor versions as separate strings, so the recommender
    * pair is 5 and 0.
    */
   public final static String   LM_RECOMMENDER_VERS_MAJOR = "5";
   public final static String   LM_RECOMMENDER_VERS_MINOR = "0";
   public final static String   LM_LRS_VERS_MAJOR         = "5";
   public final static String   LM_LRS_VERS_MINOR         = "0";
   public final static String   LM_TITAN_VERS_MAJOR       = "5";
   public final static String   LM_TITAN_VERS_MINOR       = "0";
   public final static String   LM_MERCURY_VERS_MAJOR     = "5";
   public final static String   LM_MERCURY_VERS_MINOR     = "0";
   public final static String   LM_HELIOS_VERS_MAJOR      = "1";
   public final static String   LM_HELIOS_VERS_MINOR      = "0";
   public final static String   LM_SATURN_VERS_MAJOR      = "5";
   public final static String   LM_SATURN_VERS_MINOR      = "0";
   public final static String   LM_REJECT_VERS_MAJOR      = "5";
   public final static String   LM_REJECT_VERS_MINOR      = "0";
   public final static String   LM_DBODBC_VERS_MAJOR      = "5";
   public final static String   LM_DBODBC_VERS_MINOR      = "0";
   public final static String   LM_DBORACLE_VERS_MAJOR    = "5";
   public final static String   LM_DBORACLE_VERS_MINOR    = "0";

   /**
    * The four UNKNOWN_ markers share -1, which differs from the genre option codes 1 and 2, so an
    * unset option cannot match include or exclude.
    */
   public static final int      UNKNOWN_ITEM             = -1;
   public static final int      UNKNOWN_GENRE 	           = -1;
   public static final int		UNKNOWN_CONFIDENCE       = -1;
   public static final int      UNKNOWN_GENRE_OPTION     = -1;
   public static final int      INCLUDE_GENRE            = 1;
   public static final int      EXCLUDE_GENRE            = 2;


   /**
    * Known engine types run 0 to 3, and -1 marks an unknown type.
    */
   public static final int      ENGTYPE_UNKNOWN          = -1;
   public static final int      ENGTYPE_TITAN            = 0;
   public static final int      ENGTYPE_MERCURY          = 1;
   public static final int      ENGTYPE_SATURN           = 2;
   public static final int      ENGTYPE_HELIOS           = 3;

   public static final String   DEF_FILTER_NAME          = "defFilter";
   public static final String   DEF_TRANSLATOR_NAME      = "defTranslator";

   public static final int      DEF_LM_ERROR			 = -1000;

   /**
    * DEF_WONT_RATE (-1) and DEF_UNRATED (-2) both sit below DEF_LOWEST_RATING (0), so neither can
    * equal a real rating; DEF_UNRATED is a short, the others int.
    */
   public static final int      DEF_WONT_RATE            = -1;
   public static final short    DEF_UNRATED              = -2;
   public static final int      DEF_UNKNOWN_RECOMMENDATION = -2;
   public static final int		DEF_LOWEST_RATING		 = 0; // lowest rating for the product, default is 0
   /**
    * With a lowest rating of 0 and 13 possible values, valid ratings run 0 to 12.
    */
   public static final int		DEF_NUMBER_RATING_VALUES = 13;// number of ratings values possible for the product, default 13 

   public static final String   CATEGORY_SERVER          = "Server";
   public static final String   CATEGORY_SIFTER          = "Sifter";
   public static final String   CATEGORY_BUILDSTATS	     = "BuildStats";
   public static final String   CATEGORY_BUILDVISIT	     = "BuildVisit";

   public static final String   CATEGORY_MARKETBASKET          = "MarketBasket";


   /**
    * Log levels rise with detail: error 0, warn 1, debug 2.
    */
   public static final int      LOG_MSG_ERROR            = 0;
   public static final int      LOG_MSG_WARN             = 1;
   public static final int      LOG_MSG_DEBUG            = 2;

   public static final int      MENTORS_PER_USER_DEFAULT = 50;
   public static final int      MIN_MENTOR_RATINGS_DEFAULT = 100;
   public static final int      MAX_MENTOR_RATINGS_DEFAULT = 100000;

   /**
    * Command codes run 1 to 6 and 8 to 16; 7 is not assigned here.
    */
   public static final int      STOP                     = 1;
   public static final int      PAUSE                    = 2;
   public static final int      RESUME                   = 3;
   public static final int      BUILD_MENTOR_POOL        = 4;
   public static final int      RELOAD_MENTOR_POOL       = 5;
   public static final int      SIFT_USER                = 6;
   public static final int      LAUNCH_PROCESS           = 8;
   public static final int      LAZY_DB_WRITE            = 9;
   public static final int      PURGE_USER_CACHE         = 10;
   public static final int      CLEAR_TEMP_USER_CACHE    = 11;
   public static final int      PURGE_ITEM_CACHE         = 12;
   public static final int      SYNC_CACHE				    = 13;
   public static final int      RUN_BUILDSTATS 		    = 14;
   public static final int      RUN_BUILDVISIT           = 15;
   public static final int      RUN_ACCUMULATOR          = 16;

   public static final int      UPDATE_INTERVAL          = 60;
   public static final int      MAX_FETCH                = 250;
   public static final int      MAX_LIST_SIZE            = 1500;
   public static final int      MIN_XACTION_MENTOR       = 1;
   /**
    * 3600 * 1000 evaluates to 3,600,000 milliseconds, which fits well within an int.
    */
   public static final int		SIFTEE_TIMEOUT           = 3600 * 1000;//In milliseconds, one hour 


   /**
    * Lock indices are contiguous from 0 to 4, one per background task.
    */
   public static final int      BUILDSTATS_LOCK          = 0;
   public static final int      BUILDVISIT_LOCK          = 1;
   public static final int      ACCUMULATOR_LOCK         = 2;
   public static final int      SIFTER_LOCK              = 3;
   public static final int      MENTOR_POOL_LOCK         = 4;


   /**
    * A resource reference in the component's java:comp/env JNDI namespace, under the jdbc
    * subcontext.
    */
   public static final String   LM_DATASOURCE            = "java:comp/env/jdbc/lmdbDS";

   //Database vendor types.
   public static final int 		DB_DB2                         = 0;  
   /**
    * Codes are not listed in numeric order: plain DB2 is 0, Informix is 4, and the two DB2
    * platform variants take 5 and 6.
    */
   public static final int 		DB_DB2390                      = 5;  
   public static final int 		DB_DB2AS400                    = 6;
   public static final int 		DB_ORACLE                      = 1;
   public static final int 		DB_SQLSERVER                   = 2;
   public static final int 		DB_CLOUDSCAPE                  = 3;
   public static final int 		DB_INFORMIX                    = 4;

   /**
    * ResourceBundle.getBundle resolves this dotted base name as a path,
    * config/services/LikeMindsService, on the classpath.
    */
   public static final String   LM_SERVICE_CONFIG            = "config.services.LikeMindsService";  
   /**
    * A key inside that bundle, not a bundle name; its value names the work manager.
    */
   public static final String   WORKMANAGER_NAME             = "likeminds.workManager";  
   /**
    * Uses the same likeminds. key prefix as WORKMANAGER_NAME.
    */
   public static final String   SCHEMA_NAME			         = "likeminds.schema";
      
}
