/*
 * Routes log messages and exceptions through one shared instance, either to the personalization
 * logger when a server naming class can be loaded, or to the console when it cannot. String
 * messages for error, warn and debug end up in handleException or in pznLogger's debug channel,
 * and warn and debug text is written only when debug is enabled there. Exceptions are handled
 * according to a strategy string held per thread. With no strategy set, they go to
 * pznLogger.error, and other strategies print the message, the stack trace or both to stdout or
 * stderr.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.websphere.personalization.log.LogFactory;

/**
 * LikeMinds Logger.
 */

public class Logger  {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor. All rights reserved.";

	
	String className = this.getClass().getName(); 

	/**
	 * Each thread has its own strategy, so setExceptionStrategy on one thread leaves how other
	 * threads' exceptions are handled unchanged.
	 */
	ThreadLocal exceptionHandlingStrategies = new ThreadLocal();

	static boolean withinWAS = true;
	static {
		//if we can load this default websphere class, then we are in webSphere.	
		try {
			Class.forName("com.ibm.websphere.naming.WsnInitialContextFactory");
		}catch (ClassNotFoundException e) {
			withinWAS = false; //if we get an exception, we know that we are not in WAS.
		}catch(NoClassDefFoundError e){
			withinWAS = false;
		}
	}
	/**
	 * Created after the static block, so withinWAS is already known; the constructor does not
	 * touch pznLogger, which is initialized later.
	 */
	public static Logger logger = new Logger();
  
   /**
    * loggerClass has no initializer, so the Class cached here by loadClass stays set for the later
    * lookup in handleException.
    */
   private static com.ibm.websphere.personalization.log.Logger pznLogger = LogFactory.getLog(Logger.loggerClass==null?(loggerClass = loadClass("com.ibm.wcp.runtime.feedback.lm.util.Logger")):Logger.loggerClass);
   

  /**
   * Cannot create a Logger from the outside
   */
  private Logger(String category) {
	  // Only clears the value for the thread running class initialization; every other thread
	  // starts with null anyway.
	  exceptionHandlingStrategies.set(null);
  }
  
  private Logger(){
  	  this("");
  }
  
	/**
	* Gets the logger for this class.
	* @return the Logger.
	*/
	public static Logger getLogger() {
		return logger;
	}

	/**
	* Gets the logger for the given name.
	* The name is ignored; the shared logger is always returned.
	* @return the Logger.
	*/
	public static Logger getLogger(String name) {
		return logger;
	}

  /**
   * The message becomes the exception's text and the separate message is null, so only the
   * exception is reported.
   */
  public void error(String s) {
  	LikeMindsException e = new LikeMindsException(s);
    error(null, e);
  }

  public void error(String s, Exception exe) {
    handleException(s, exe);
  }

  public void error(Exception e) {
    handleException(e);
  }

  /**
   * Inside the server a warning is written at debug level under the "warn" key, so it is dropped
   * unless debug is enabled.
   */
  public void warn(String s) {
  	if(withinWAS){
  		if (pznLogger.isDebugEnabled())	{
  		   pznLogger.debug("warn",s);
		}  
  	}else{
		System.err.println(s);
  	}
  }
  
  public void warn(Exception e) {
  	handleException(e);
  }

  /**
   * The text and the exception are reported separately; the exception goes through handleException
   * without the text.
   */
  public void warn(String s, Exception e) {
   	warn(s);
  	warn(e);
  }

  public void debug(String s) {
  	if(withinWAS){
	  	if (pznLogger.isDebugEnabled())	{
  		   pznLogger.debug("debug",s);
		}  
  	}else{
		System.out.println(s);
  	}
  }  
  

  public void debug(Exception e) {
   	handleException(e);
  }

  public void debug(String s, Exception e) {
	debug(s);
	debug(e);
  }

  
  public void log(String s) {
  	log(2, s);
  }

  /**
   * Example: id 0 goes to error, id 1 to warn, and 2, 7 or -1 all go to debug.
   */
  public void log(int id, String s) {
  	switch(id) {
	  	case 0:
	  		error(s);
	  		break;
	  	case 1:
	  		warn(s);
	  		break;
	  	default:
		  	debug(s);
		  	break;
  	}
  }

  /**
   * A null strategy is ignored, so once a thread has a strategy this method cannot reset it to the
   * default pznLogger path.
   */
  public void setExceptionStrategy(String strategy){
  	if (strategy != null)	exceptionHandlingStrategies.set(strategy);
  }

  public String getExceptionStrategy(){
  	return (String)exceptionHandlingStrategies.get();
  }
  

 private void handleException(Throwable e){
 	handleException(null, e);
 }
 
  private void handleException(String s, Throwable e) {
  	
	// With a null exception nothing is written, not even the message s.
	if (e == null){
		 return;
	}

  	// Outside the server the strategy is not consulted and the message and stack trace always go
  	// to stderr.
  	if (!withinWAS){
 		if (s != null) System.err.println(s);
	 	e.printStackTrace();
	 	return;
  	}
  	
	String exceptionHandlingStrategy = getExceptionStrategy();
	if (exceptionHandlingStrategy == null){
			pznLogger.error((loggerClass==null?(loggerClass = loadClass("com.ibm.wcp.runtime.feedback.lm.util.Logger")):loggerClass).getName(),"error", s, e);
			return;
	}

	//log nothing
	if ("ignore".equals(exceptionHandlingStrategy)){
		return;
	}
	
	// Each strategy and its _rethrow form are handled the same way here: output is written and the
	// method returns.
	if ("logMessage_stderr".equals(exceptionHandlingStrategy) || "logMessage_stderr_rethrow".equals(exceptionHandlingStrategy)){
		if (s != null) System.err.println(s);
	 	System.err.println(e.getMessage());
	 	return;
	}
	
	if ("logMessage_stdout".equals(exceptionHandlingStrategy) || "logMessage_stdout_rethrow".equals(exceptionHandlingStrategy)){
		// The message s still goes to stderr; only the exception text goes to stdout.
		if (s != null) System.err.println(s);
	 	System.out.println(e.getMessage());
	 	return;
	}
	
	if ("logStackTrace_stderr".equals(exceptionHandlingStrategy) || "logStackTrace_stderr_rethrow".equals(exceptionHandlingStrategy)){
		if (s != null) System.err.println(s);
	 	e.printStackTrace();
	 	return;
	}


	if ("logStackTrace_stdout".equals(exceptionHandlingStrategy) || "logStackTrace_stdout_rethrow".equals(exceptionHandlingStrategy)){
		if (s != null) System.err.println(s);
		e.printStackTrace(System.out);
	 	return;
	}
	
	if ("logMessageAndStackTrace_stderr".equals(exceptionHandlingStrategy) || "logMessageAndStackTrace_stderr_rethrow".equals(exceptionHandlingStrategy) || exceptionHandlingStrategy == null){
		if (s != null) System.err.println(s);
	 	System.err.println(e.getMessage());
	 	e.printStackTrace();
	 	return;
	}
	
	// A strategy that matches none of these names reaches the end of the method, so the exception
	// is not written anywhere.
	if ("logMessageAndStackTrace_stdout".equals(exceptionHandlingStrategy) || "logMessageAndStackTrace_stdout_rethrow".equals(exceptionHandlingStrategy)){
		if (s != null) System.err.println(s);
	 	System.out.println(e.getMessage());
	 	e.printStackTrace(System.out);
	 	return;
	 }
}

 //cached class used for the logger lookup
 static Class loggerClass;	

 /**
  * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static initializer
  * can call this without a try block.
  */
 static Class loadClass(String className){
		  Class clazz;
		  try {
			  clazz = Class.forName(className);
		  }catch(ClassNotFoundException cnfe){
		  throw new NoClassDefFoundError(cnfe.getMessage());
			}
		return clazz;		
	  }
}
