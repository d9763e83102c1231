package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.GetPortletApplicationsCommand;
import com.ibm.wps.command.applications.QueryPortletApplicationCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.command.wsrp.consumer.ProducerPortletStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.ac.AccessControl;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * Helper methods for the web module administration.
 * </p>
 * 
 */
public class WebModuleUtil {

    private static final String COPYRIGHT = "Licensed Materials - " +
    "Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /** Logging: This instance will be used to write messages to the logger */
    private static Logger logger = LogManager.getLogManager().getLogger(WebModuleUtil.class);

    /**
     * Prefix for trace messages. Joined with a method name, it reads
     * "WebModuleUtil:getWebModuleFileName(PortletRequest,ObjectID,String)".
     */
    private static final String className = "WebModuleUtil:";    


    /**
     * Gets the Web Module title, the file name of its resource root.
     *
     * @param  app ApplicationDescriptorStub of Web Module
     * @param  locale the Locale of the User
     * @return the title of the Web Module
     */
    public static String getTitle(  ApplicationDescriptorStub app, Locale locale  )
    {

        if(logger.isLogging(111)) logger.entry  (111,"getTitle");

        String title = null;

        // Any exception, for example a null stub or a null resource root reaching trim(), is
        // logged and turns into a null title, so callers must handle null.
        try{
            String resRoot  = app.getResourceRoot(); 
            // Trimming first keeps surrounding whitespace out of the last path segment. Example: a
            // resource root of "/apps/Sample.war " gives "Sample.war" instead of "Sample.war ".
            resRoot  = resRoot.trim();          
            File f = new File(resRoot);
            title = f.getName(); 

        }catch( Exception exc){
            if(logger.isLogging(111)) logger.text  (111,"getTitle","An Exception is caught.", exc);           
        }

        if(logger.isLogging(111)) logger.exit  (111,"getTitle");
        return title;
    }


    /**
     * Gets the Web Module display name, the file name of its resource root.
     *
     * @param  id the ObjectID of the Web Module as a String
     * @param  locale the Locale of the User
     * @return the display name of the Web Module
     */
    public static String getDisplayName(  String id, Locale locale  )
    {

        if(logger.isLogging(111)) logger.entry  (111,"getDisplayName");

        String title = null;

        try{
            // The string id is turned into an ObjectID and then a key. A malformed id or a failed
            // lookup lands in the catch below, and the method returns null. The name is derived
            // the same way as in getTitle.
            ApplicationDescriptorStub app = new ApplicationDescriptorStub( ObjectKey.getObjectKey( AdminPortletUtils.getObjectIDFromString( id ) ) );
            String resRoot  = app.getResourceRoot(); 
            resRoot  = resRoot.trim();          
            File f = new File(resRoot);
            title = f.getName(); 

        }catch( Exception exc){
            if(logger.isLogging(111)) logger.text  (111,"getDisplayName","An Exception is caught.", exc);           
        }

        return title;
    }


    /**
     * Gets the concrete applications of the Web Module.
     *
     * @param  request the PortletRequest
     * @param  webmoduleId the ObjectID of the WebModule
     * @return concrete applications
     */
    public static Map getConcreteApplicationsList( PortletRequest request, ObjectID webmoduleId ) throws CommandException {

        // Unlike the other lookups in this class, a CommandException from execute() is not caught
        // here and reaches the caller.
        GetPortletApplicationsCommand gpac = new GetPortletApplicationsCommand();

        // The command runs on behalf of the user taken from the request.
        gpac.setUser( AdminContextUtil.getUser(request) );

        ApplicationDescriptorStub webModuleStub = new ApplicationDescriptorStub( ObjectKey.getObjectKey( webmoduleId ) );
        gpac.setApplicationStub( webModuleStub );

        gpac.execute();

        return gpac.getConcreteApplicationsList();
    }    


    /**
     * Gets the WebModulePermissionFactory object.
     * @return WebModulePermissionFactory
     */
    public static WebModulePermissionFactory getWebModulePermissionFactory(){

        if(logger.isLogging(111)) logger.entry  (111,"getWebModulePermissionFactory");


        // The access control service is looked up on every call rather than kept in a field.
        AccessControl  ac  = ACManager.getAccessControl();

        return ac.getWebModulePermissionFactory();
    }



    /**
     * Gets the WSRPConsumerPermissionFactory object.
     * @return WSRPConsumerPermissionFactory
     */
    public static WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory(){

        if(logger.isLogging(111)) logger.entry  (111,"getWSRPConsumerPermissionFactory");

        AccessControl  ac  = ACManager.getAccessControl();

        return ac.getWSRPConsumerPermissionFactory();
    }



    /**
     * Checks the permission collection for a principal built from the request's user. An
     * AuthorizationDataException is logged and counted as a denial, so callers get false instead
     * of an exception.
     */
    public  static boolean hasPermission( PortletRequest request, PermissionCollection pc ){

        if(logger.isLogging(111)) logger.entry  (111,"hasPermission");

        AccessControl  ac  = ACManager.getAccessControl();

        try {

            return ac.hasPermission  ( ac.createPrincipal( AdminContextUtil.getUser(request) ), pc );

        } catch  (AuthorizationDataException ae ) {

            if(logger.isLogging(111)) logger.text(111,"doExecute","An AuthorizationDataException Exception is caught.", ae);

            ae.printStackTrace();
            return false;
        }       

    }    



    /**
     * Checks view web module Permission.
     *
     * @param  request PortletRequest
     * @return boolean True if users has that permission.
     */
    public static boolean hasViewWebModulePermission( PortletRequest request, ObjectID wid ){

        if(logger.isLogging(111)) logger.entry  (111,"hasViewWebModulePermission");

        WebModulePermissionFactory wpf = getWebModulePermissionFactory();

        return  hasPermission( request, wpf.getViewWebModulePermissions( wid ) );
    }


    /**
     * Checks delete web module Permission.
     *
     * @param  request PortletRequest
     * @return boolean True if users has that permission.
     */
    public static boolean hasDeleteWebModulePermission( PortletRequest request, ObjectID wid )
    {

        if(logger.isLogging(111)) logger.entry  (111,"hasDeleteWebModulePermission");

        WebModulePermissionFactory wpf = getWebModulePermissionFactory();

        // Deleting a web module is checked against the uninstall permissions of that module.
        return  hasPermission( request, wpf.getUninstallWebModulePermissions( wid ) );
    }


    /**
     * Checks update web module Permission.
     *
     * @param  request PortletRequest
     * @return boolean True if users has that permission.
     */
    public static boolean hasUpdateWebModulePermission( PortletRequest request, ObjectID wid )
    {

        if(logger.isLogging(111)) logger.entry  (111,"hasUpdateWebModulePermission");

        WebModulePermissionFactory wpf = getWebModulePermissionFactory();

        return  hasPermission( request, wpf.getUpdateWebModulePermissions( wid ) );
    }


    /**
     * Checks enable web module Permission.
     *
     * @param  request PortletRequest
     * @return boolean True if users has that permission.
     */
    public static boolean hasEnableWebModulePermission( PortletRequest request, ObjectID wid ){

        if(logger.isLogging(111)) logger.entry  (111,"hasShowStatusWebModulePermission");

        WebModulePermissionFactory wpf = getWebModulePermissionFactory();

        return  hasPermission( request, wpf.getEnableWebModulePermissions( wid ) );
    }    

    /**
     * Checks disable web module Permission.
     *
     * @param  request PortletRequest
     * @return boolean True if users has that permission.
     */
    public static boolean hasDisableWebModulePermission( PortletRequest request, ObjectID wid ){

        if(logger.isLogging(111)) logger.entry  (111,"hasDisableWebModulePermission");

        WebModulePermissionFactory wpf = getWebModulePermissionFactory();

        return  hasPermission( request, wpf.getDisableWebModulePermissions( wid ) );
    }

    /**
     * Checks install web module Permission.
     *
     * @param  request PortletRequest
     * @return boolean True if users has that permission.
     */
    public static boolean hasInstallWebModulePermission( PortletRequest request ){

        if(logger.isLogging(111)) logger.entry  (111,"hasInstallWebModulePermission");

        WebModulePermissionFactory wpf = getWebModulePermissionFactory();

        // Installing is not tied to an existing module, so no ObjectID is passed.
        return  hasPermission( request, wpf.getInstallWebModulePermissions() );
    }

    /**
     * Checks connect with WSRP portlet Permission.
     * With this permission, administrator will be able to integrate a
     * remote portlet into local portal.
     * ie: allow wsrp consumer to producer
     *
     * @param  request PortletRequest
     * @param  oid null if wants to check the permission before querying the producer
     * @return boolean True if users has permission.
     */
    public static boolean hasItegrateWSRPPermission( PortletRequest request, ObjectID oid ){
        if(logger.isLogging(111))      
            logger.entry  (111,"hasItegrateWSRPPermission(request,oid) ");

        WSRPConsumerPermissionFactory wsrpcpf = getWSRPConsumerPermissionFactory();
        // A null oid checks the permission without a specific producer, as done before the
        // producer has been queried. The second argument is always null here.
        return  hasPermission( request, wsrpcpf.getIntegratePortletPermissions( oid, null ) );
    }

    /**
     * Checks connect with WSRP portlet Permission.
     * With this permission, administrator will be able to integrate a
     * remote portlet into local portal.
     * ie: allow wsrp consumer to producer
     *
     * @param  request PortletRequest
     * @param  producerPortletStub the ProducerPortlet  
     * @return boolean True if users has that permission.
     */
    public static boolean hasItegrateWSRPPermission( PortletRequest request, ProducerPortletStub producerPortletStub ){

        if(logger.isLogging(111)) 
            logger.entry  (111,"hasItegrateWSRPPermission(request,pps)");

        WSRPConsumerPermissionFactory wsrpcpf = getWSRPConsumerPermissionFactory();

        // Without a stub the oid stays null, which gives the same producer-independent check as
        // the ObjectID variant called with null.
        ObjectID oid = null;
        if(producerPortletStub != null)
            oid = producerPortletStub.getProducer().getObjectID();

        return  hasPermission( request, wsrpcpf.getIntegratePortletPermissions( oid, null ) );
    }


    /**
     * Checks permission to set/remove an Access Rights Policy.
     *
     * @param  request PortletRequest
     * @return boolean True if users has that permission.
     */
    public static boolean hasSetPermissionWebModulePermission( PortletRequest request, ObjectID wid ){

        if(logger.isLogging(111)) logger.entry  (111,"hasSetPermissionWebModulePermission");

        WebModulePermissionFactory wpf = getWebModulePermissionFactory();

        // Setting or removing an access rights policy is checked against the change-access-rights
        // permissions of the module.
        return  hasPermission( request, wpf.getChangeAccessRightsPermissions( wid ) );
    }


    // **********************************************************
    // we get the portletObjectID of the running portlet,
    // QueryPortlet command, then the get ApplicationDescriptor, the Webmodule ObjectID.

    /**
     * getWebModuleObjectID
     * Returns the ObjectID of your Web Module
     * 
     * @return The ObjectID of your web module
     */
    public static ObjectID getWebModuleObjectID(final PortletRequest request)
    {
        ObjectID myWebModuleObjectID = null;
        final User theUser;
        String methodName = null;    
        // Resolves the web module of the portlet serving this request: portlet definition
        // ObjectID, then the portlet stub, then its portlet application, then the web module
        // descriptor ObjectID. Any step that fails or yields null leaves the result null; failures
        // are only traced, never thrown.
        theUser = AdminContextUtil.getUser(request);     

        // methodName is only filled when tracing is on, and it is only used inside trace messages.
        if(WebModuleUtil.logger.isLogging(111))methodName = "getWebModuleObjectID()";
        if(WebModuleUtil.logger.isLogging(111))logger.text (111, WebModuleUtil.className, methodName + " entering");                  
        //get the portletDefinitionObjectID of the running portlet
        final ObjectID oidOfCurrentlyRunningPortlet=  AdminPortletUtils.getPortletDefinitionObjectID(request);

        PortletStub thePortletStub=null;
        if (oidOfCurrentlyRunningPortlet!=null)
        {
            final QueryPortletCommand qpc = new QueryPortletCommand();
            qpc.setPortletKey   ( ObjectKey.getObjectKey( oidOfCurrentlyRunningPortlet ) );
            qpc.setUser         (theUser);
            try
            {
                qpc.execute();
                // A failed query leaves thePortletStub null, and every later step is skipped.
                thePortletStub=qpc.getPortletStub();
            } catch (final CommandException e)
            {
                if(WebModuleUtil.logger.isLogging(111)) logger.text (111, className, methodName + " QueryPortletCommand CommandException: "+ e.toString()+" oidOfCurrentlyRunningPortlet=["+oidOfCurrentlyRunningPortlet+"]");    
            }
        }else
        {
            if(WebModuleUtil.logger.isLogging(111)) logger.text (111, className, methodName + " oidOfCurrentlyRunningPortlet==null");    
        }

        ObjectKey thePortletApplicationKey = null;    
        if (thePortletStub!=null)//null test
        {
            thePortletApplicationKey = thePortletStub.getApplicationKey();       
        }else
        {
            if(WebModuleUtil.logger.isLogging(111))logger.text (111, className, methodName + " thePortletStub==null oidOfCurrentlyRunningPortlet=["+oidOfCurrentlyRunningPortlet+"]");    
        }//end else-if

        ApplicationDescriptorStub portletApplicationDescriptorStub= null;

        if (thePortletApplicationKey!=null)//null test
        {
            final QueryPortletApplicationCommand qpac = new QueryPortletApplicationCommand();
            qpac.setObjectKey(thePortletApplicationKey);
            qpac.setUser(theUser);
            try
            {
                qpac.execute ();
                portletApplicationDescriptorStub = qpac.getApplicationStub();
            }catch (final CommandException e)
            {
                if(WebModuleUtil.logger.isLogging(111))logger.text (111, className, methodName + " QueryPortletApplicationCommand CommandException: "+ e.toString()+" thePortletApplicationKey=["+thePortletApplicationKey+"] ");    
            }

            if (portletApplicationDescriptorStub!=null)//null test
            {
                // A null descriptor leaves the result null without a trace message.
                final ApplicationDescriptor portletApplicationDescriptor = portletApplicationDescriptorStub.getApplicationDescriptor();
                if (portletApplicationDescriptor!=null)//null test
                {
                    myWebModuleObjectID = portletApplicationDescriptor.getWebModuleDescriptorObjectID();
                }            
            }else
            {
                if((WebModuleUtil.logger != null) && WebModuleUtil.logger.isLogging(111))logger.text (111, className, methodName + " portletApplicationDescriptorStub==null");    
            }//end else-if
        }else
        {
            if(WebModuleUtil.logger.isLogging(111))logger.text (111, className, methodName + " thePortletApplicationKey==null oidOfCurrentlyRunningPortlet=["+oidOfCurrentlyRunningPortlet+"]");    
        }//end else-if

        if((WebModuleUtil.logger != null) && WebModuleUtil.logger.isLogging(111)){    
            logger.text (111, className, methodName + " leaving myWebModuleObjectID=["+myWebModuleObjectID+"] myWebModuleObjectID.rt=["+(myWebModuleObjectID == null ? null : myWebModuleObjectID.getResourceType())  +"]");
        }
        return myWebModuleObjectID;
    }


    /**
     * getWebModuleFileName
     * Returns the file name of the web module descriptor of the desired web module  
     *  
     * @param  portletRequest the PortletRequest of the Portlet to use
     * @param  oidOfWebModule the oid of the desired Web Module
     * @param  defaultValue returned when no file name can be determined
     * @return String of the file name
     * 
     */
    public static String getWebModuleFileName(      
            final PortletRequest    portletRequest,
            final ObjectID          oidOfWebModule,
            final String            defaultValue)
    {

        String MethodName = null; 
        final boolean  isLoggerTraceMedium;
        // The trace level is read once per call, so MethodName is set and read under the same flag
        // even if the level changes during the call.
        isLoggerTraceMedium = (WebModuleUtil.logger!=null) && (WebModuleUtil.logger.isLogging(111));
        if ( isLoggerTraceMedium ) 
        { 
            MethodName="getWebModuleFileName(PortletRequest,ObjectID,String)"; 
            logger.text (
                    111, 
                    WebModuleUtil.className , 
                    WebModuleUtil.className+MethodName+
                    " entering with oidOfWebModule=["+oidOfWebModule+"] defaultValue=["+defaultValue+"]");             
        }
        ApplicationDescriptorStub portletApplicationDescriptorStub = null;
        // defaultValue is returned unchanged whenever the oid is null, is not a web module, or its
        // stub cannot be queried.
        String returnValue = defaultValue;


        // The null check must come before the type check, since getResourceType() is called on the
        // oid.
        if ( (oidOfWebModule!=null) && 
             (oidOfWebModule.getResourceType().equals(ResourceType.WEB_MODULE))    )     
        {
            portletApplicationDescriptorStub  = getApplicationDescriptorStubOfWebModuleObjectId(portletRequest,oidOfWebModule);          
            if (portletApplicationDescriptorStub!=null) // null test
            {
                // Delegates to the stub overload, which applies the same defaultValue rule to the
                // descriptor.
                returnValue = getWebModuleFileName(portletRequest,portletApplicationDescriptorStub,defaultValue);    
            }else
            {  
                if ( isLoggerTraceMedium )
                {
                    logger.text (111,WebModuleUtil.className ,WebModuleUtil.className+MethodName+"portletApplicationDescriptorStub==null");
                }
            }                       
        }else
        {                      
            if ( isLoggerTraceMedium )
            {
                logger.text (111,WebModuleUtil.className ,WebModuleUtil.className+MethodName+"oidOfWebModule=["+oidOfWebModule+"] is not ResourceType.WEB_MODULE");
            }
        }//end if-else

        if ( isLoggerTraceMedium ) 
        { 
            logger.text (
                    111, 
                    WebModuleUtil.className , 
                    WebModuleUtil.className+MethodName+" leaving oid=["+oidOfWebModule+ 
                    "] and filename=["+returnValue+"] ");
        }

        return returnValue;      
    }



    /**
     * getWebModuleFileName
     * Returns the file name of the web module descriptor of the desired ApplicationDescriptorStub   
     *  
     * Used by getWebModuleFileName(  PortletRequest portletRequest,ObjectID oidOfWebModule,     String defaultValue)
     * 
     * @param  portletRequest the PortletRequest of the Portlet to use
     * @param  applicationDescriptorStub the ApplicationDescriptorStub of the desired Web Module
     * @param  defaultValue returned when no file name can be determined
     * @return String of the file name
     * 
     */    
    public static String getWebModuleFileName(      
            final PortletRequest                portletRequest,
            final ApplicationDescriptorStub     applicationDescriptorStub,
            final String                        defaultValue)
    {

        String MethodName = null; 
        final boolean  isLoggerTraceMedium;
        isLoggerTraceMedium = (WebModuleUtil.logger!=null) && (WebModuleUtil.logger.isLogging(111));
        if ( isLoggerTraceMedium ) 
        { 
            MethodName="getWebModuleFileName(PortletRequest,ApplicationDescriptorStub,String)"; 
            logger.text (
                    111, 
                    WebModuleUtil.className , 
                    WebModuleUtil.className+MethodName+
                    " entering defaultValue=["+defaultValue+"]");               
        }


        // defaultValue only survives when the stub or its web module descriptor is null.
        String returnValue = defaultValue;

        if ( applicationDescriptorStub!=null )//null test    
        {

            final WebModuleDescriptor wmdesc = applicationDescriptorStub.getWebModuleDescriptor();

            if (wmdesc!=null) //null test  
            {
                // Whatever getFileName() returns, including null, replaces defaultValue.
                returnValue = wmdesc.getFileName();
            }else
            {         

                if ( isLoggerTraceMedium )
                {
                    logger.text (111,WebModuleUtil.className ,WebModuleUtil.className+MethodName+"webModuleDescriptor==null");
                }
            }


        }else
        {
            if ( isLoggerTraceMedium )
            {
                logger.text (111,WebModuleUtil.className ,WebModuleUtil.className+MethodName+"applicationDescriptorStub==null");
            }
        }
        if ( isLoggerTraceMedium ) 
        { 
            logger.text (
                    111, 
                    WebModuleUtil.className , 
                    WebModuleUtil.className+MethodName+" leaving and filename=["+returnValue+"] ");      
        }

        return returnValue;
    }





    /**
     * getApplicationDescriptorStubOfWebModuleObjectId
     * Returns the ApplicationDescriptorStub of the desired Web Module   
     *  
     * @param  portletRequest the PortletRequest of the Portlet to use
     * @param  oidOfWebModule the oid of the desired Web Module
     * @return ApplicationDescriptorStub, or null if it cannot be queried   
     * 
     */  

    public static ApplicationDescriptorStub getApplicationDescriptorStubOfWebModuleObjectId(      
            final PortletRequest    portletRequest,
            final ObjectID          oidOfWebModule)
    {

        String MethodName = null; 
        final boolean  isLoggerTraceMedium;
        isLoggerTraceMedium = (WebModuleUtil.logger!=null) && (WebModuleUtil.logger.isLogging(111));
        if ( isLoggerTraceMedium ) 
        { 
            MethodName="getApplicationDescriptorStubOfWebModuleObjectId()"; 
            logger.text (
                    111, 
                    WebModuleUtil.className , 
                    WebModuleUtil.className+MethodName+
                    " where oid=["+oidOfWebModule+"]");         
        }

        ApplicationDescriptorStub portletApplicationDescriptorStub = null;

        // Only ObjectIDs of type WEB_MODULE are queried; anything else returns null without
        // running a command. The null check comes first so getResourceType() is never called on a
        // null oid.
        if ((oidOfWebModule!=null) && 
            (oidOfWebModule.getResourceType().equals(ResourceType.WEB_MODULE))) //null test
        {                                    

            final QueryPortletApplicationCommand qpac = new QueryPortletApplicationCommand();
            final ObjectKey okey = ObjectKey.getObjectKey(oidOfWebModule);
            qpac.setObjectKey(okey);

            // The query runs on behalf of the user taken from the request.
            final User aPumaUser =AdminContextUtil.getUser(portletRequest);
            qpac.setUser(aPumaUser);
            try
            {
                //DEBUG                                   
                if ( isLoggerTraceMedium )
                {
                    logger.text (111,WebModuleUtil.className ,WebModuleUtil.className+MethodName+
                            " ready to call QueryPortletApplicationCommand.execute() with oid=["+
                            (  (oidOfWebModule==null) ? "null" : oidOfWebModule.toString())+
                            "] and user=["+
                            ((aPumaUser==null)?"null": aPumaUser.toString()) + 
                    "] ");
                }

                qpac.execute ();
                portletApplicationDescriptorStub = qpac.getApplicationStub();  

            }catch (final CommandException e)
            {

                // A CommandException is not rethrown; the method then returns null, the same as
                // for an oid of the wrong type.
                if ( isLoggerTraceMedium )
                {
                    logger.text (111,WebModuleUtil.className ,WebModuleUtil.className+MethodName+" QueryPortletApplicationCommand CommandException: "+ e.toString());
                }
            }//end try                                  
        }else
        {                      
            if ( isLoggerTraceMedium )
            {
                logger.text (111,WebModuleUtil.className ,WebModuleUtil.className+MethodName+"oidOfWebModule=["+oidOfWebModule+"] is not ResourceType.WEB_MODULE");
            }
        }//end if-else
        if ( isLoggerTraceMedium ) 
        { 
            logger.text (
                    111, 
                    WebModuleUtil.className , 
                    WebModuleUtil.className+MethodName+" leaving oid=["+oidOfWebModule+ 
                    "] and returnValue is "+ ((portletApplicationDescriptorStub==null)?"null":"not null")); 
        }
        return portletApplicationDescriptorStub;
    }
}
