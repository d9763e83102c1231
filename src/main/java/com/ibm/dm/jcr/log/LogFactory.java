package com.ibm.dm.jcr.log;

import java.util.Locale;

/**
 * Provides methods to acquire a Log that can be used to write messages and 
 * trace entries
 *                   
 */
public abstract class LogFactory {
	
	/**
	 * Private constructor: the factory is used only through its static methods and cannot be
	 * instantiated or subclassed outside this file.
	 */
	private LogFactory() {}
	
	private final static class LogFactoryConstants {
		
		static final LogFactoryConstants.LogFactoryConstant 
				LOG_PROVIDER_RESOURCE_BUNDLE_NAME =
			new LogFactoryConstants.LogFactoryConstant("com.ibm.dm.jcr.pdm_log_msgs");

		/**
		 * Equality and hash code both come from the wrapped value, so two constants holding equal
		 * values are interchangeable as keys.
		 */
		private final static class LogFactoryConstant {
			Object value = null;
			LogFactoryConstant(Object value){
				this.value = value;
			}
			
			Object getValue(){
				return this.value;
			}
			
			public boolean equals(Object constant){
				if (constant instanceof LogFactoryConstant
						&& ((LogFactoryConstant)constant).getValue().equals(value))
					return true;
				else 
					return false;
			}
			public int hashCode(){
				return value.hashCode();
			}
			public String toString(){
				return value.toString();
			}
		}	
	}
	
	//*****************************************************************************
	// Public Static Methods
	//*****************************************************************************

	/**
	 * Returns a Log that can be used for communicating with the log infrastructure.
	 * 
	 * @param loggingClass  the class that contains the logger 
	 * 
	 * @return Log 
	 */
	public static final synchronized Log getLog(	Class loggingClass) {
		// uses the default parameters and invokes the static factory from the content manager core
		// log infrastructure
		
		com.ibm.icm.log.Log log = null;
		
         // The bundle is resolved through the class loader that loaded this factory, not the
         // caller's.
         log = com.ibm.icm.log.LogFactory.getLog(
        		 loggingClass,
        		 LogFactoryConstants.LOG_PROVIDER_RESOURCE_BUNDLE_NAME.toString(),
        		 Locale.getDefault(),
        		 LogFactory.class.getClassLoader());
 
		// Each call returns a new wrapper, even for the same logging class.
		return new LogImpl(log);
	}
	
	/**
	 * Returns a Log that can be used for communicating with the log infrastructure.
	 * 
	 * @param loggingClass  the class that contains the logger 
	 * @param resourceBundleName the name of the resource bundle containing log entries
	 * @param locale the locale required for the log entries
	 * @param classLoader the class loader to use to load required resources
	 * 
	 * @return Log 
	 */
	public static final synchronized Log getLog(
			Class loggingClass,
			String resourceBundleName,
			Locale locale,
			ClassLoader classLoader){
		// invokes the static factory from the content manager core
		// log infrastructure with the given parameters
		com.ibm.icm.log.Log log = com.ibm.icm.log.LogFactory.getLog(
       		 loggingClass,
       		 resourceBundleName,
       		 locale,
       		 classLoader);
		return new LogImpl(log);

	}
	
}
