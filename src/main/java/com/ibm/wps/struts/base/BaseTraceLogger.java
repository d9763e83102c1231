package com.ibm.wps.struts.base;

/**
 * <p>Long Description: </p><p>  This class is the base class for WPS Struts Portlet
 * debugging and tracing.    </p><p>
 *
 **/
public class BaseTraceLogger extends com.ibm.wps.shared.struts.BaseTraceLogger {

    // Severities for each type of standard trace call
    public static int TRACE    = 110 ;
    /**
     * DEBUG and INFO share one value, and ERROR and FATAL share another, so their severities
     * cannot be told apart.
     */
    public static int DEBUG    = 112 ;
    public static int INFO     = 112 ;
    public static int WARN     = 101 ;
    public static int ERROR    = 100 ;
    public static int FATAL    = 100 ;

    /**
     * BaseTraceLogger constructor
     * @param aClass The class to log
     */
    public BaseTraceLogger(Class aClass) {
        super(aClass);
    }
    /**
     * BaseTraceLogger constructor
     * @param classname The name of the class to log
     */
    public BaseTraceLogger(String classname) {
        super(classname);
    }
}
