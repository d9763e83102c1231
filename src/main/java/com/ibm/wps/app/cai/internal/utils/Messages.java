package com.ibm.wps.app.cai.internal.utils;

/**
 * Holds the resource-bundle keys passed to MessageHelper.getString. Each value must match a key in
 * the messages bundle, or the lookup yields the key wrapped in "@@".
 */
public class Messages {
	
	
	  //messages
	  public static final String ERR_FATAL_CATALOG_SERVICE_INIT			= "err.fatal.catalog.service.init"; 
	  /**
	   * Looked up by the persistent catalog service factory when obtaining the catalog service
	   * throws.
	   */
	  public static final String ERR_FATAL_NO_CATALOG_SERVICE			= "err.fatal.no.catalog.service"; 
	  public static final String ERR_FATAL_CATALOG_INIT					= "err.fatal.catalog..init"; 
	  public static final String INFO_CREATED_SUB_FOLDER				= "info.created.sub.folder";
	  public static final String ERR_FATAL_STARTUP						= "err.fatal.startup";
	  public static final String ERR_FATAL_STARTUP_UUE					= "err.fatal.startup.uee";
	  public static final String WARN_OVERWRITE_DELETE_FAILED			= "warn.overwrite.deleted.failed";
	  public static final String INFO_DESERIALIZE						= "info.deserialize";
	  public static final String WARN_DELETE_FAILED						= "warn.delete.failed";
	  public static final String ERR_FATAL_COMPOSITEAPP_STARTUP			= "err.fatal.compositeapplication.startup";
	  public static final String WARN_FAILED_TO_PERSIST					= "warn.failed.to.persist";
	  
}
