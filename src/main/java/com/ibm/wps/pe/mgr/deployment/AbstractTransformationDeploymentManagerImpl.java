/*
 * Removes transformation applications and their transformations from the portal datastore, and
 * creates access-control resources for newly deployed transformations; subclasses supply
 * getTransformationApplicationInfo. removeResources walks the deleted lists of a DeployedResources
 * result. Removing an application first removes every transformation that transformationHome finds
 * for it, then the application's ACL and descriptor. Removing a transformation drops its ACL, then
 * its descriptor, then its protected resource, and then refreshes the registry.
 * addTransformationAccessControls registers each transformation as a protected resource whose
 * parent is its owning application, and removal matches that link by handling transformations
 * before their application.
 */
package com.ibm.wps.pe.mgr.deployment;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.TransformationApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.transformation.TransformationApplicationInfoImpl;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.TransformationXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Abstract superclass which deals with the integration of transformation
 * applications into the portal inventory.
 * </p>
 */
public abstract class AbstractTransformationDeploymentManagerImpl extends AbstractDeploymentManagerImpl
        implements TransformationDeploymentManager
{
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    // Log and Trace identifiers
    private final static String M_AAC_TD = "addAccessControl_td"; 
    /**
     * Method names passed to the logger's entry, exit and message calls, so trace output shows
     * which method it came from.
     */
    private final static String M_RA     = "removeTransformationApplication";
    private final static String M_RT     = "removeTransformation";
    private final static String M_RWM    = "removeWebModule";
    private final static String M_RR     = "removeResources";
    
    private static WebEntityResolver webEntityResolver;
    
    /**
     * One logger shared by all instances; every trace call below is guarded by isLogging, so
     * argument arrays and toString reports are built only when that level is enabled.
     */
    private final static Logger logger =
        LogManager.getLogManager().getLogger
        ( AbstractTransformationDeploymentManagerImpl.class );
                
    /**
     * Constructor.
     */
    protected AbstractTransformationDeploymentManagerImpl()
            throws InstanceException
    {
        super();
    }
        
    /////////////////////////////////////////////////////////////////////////
    //
    // ABSTRACT METHODS: Subclasses must implement
    //
    /////////////////////////////////////////////////////////////////////////
    
    /**
     * Returns transformation portlet application info objects.
     * 
     * @param extractDir the directory the application is extracted.
     * 
     * @return transformation portlet application info objects.
     */
    protected abstract TransformationApplicationInfo getTransformationApplicationInfo(
        File extractDir) throws TransformationXmlException, WebXmlException,
        WarIOException, InvalidWarFileException;
    
    /**
     * Collects the application information of the extracted application.
     * 
     * @param extractDir the directory the application is extracted.
     * @return ApplicationInfo object.
     * @throws WebXmlException
     */
    protected ApplicationInfo getApplicationInfo( File extractDir )
        throws TransformationXmlException, WebXmlException, WarIOException,
        InvalidWarFileException
    {
        // Only the transformation side is filled in, so the returned info reports
        // hasPortletApplications false, and hasTransformationApplications true whenever the
        // subclass returns an object.
        ApplicationInfoImpl appInfo = new ApplicationInfoImpl();
        // The subclass result is cast to TransformationApplicationInfoImpl here and again below to
        // read its web.xml data, so getTransformationApplicationInfo must return a non-null
        // instance of that class; another type fails with ClassCastException.
        TransformationApplicationInfo tai = (TransformationApplicationInfoImpl)
            getTransformationApplicationInfo( extractDir );                    
        appInfo.setTransformationApplicationInfo( tai );                    
        // Copies the parsed web.xml data across, so holders of the ApplicationInfoImpl can read it
        // through getWebXmlData without the transformation info.
        appInfo.setWebXmlData( ( (TransformationApplicationInfoImpl) 
            tai ).getWebXmlData() ); 
        return appInfo;
    }
   
    /**
     * Removes the deleted transformation applications and transformations.
     */
    protected void removeResources( DeployedResources resultObject, User user )
        throws DatastoreException
    {
        // resultObject.toString renders every list of the result, so that report is only built
        // when this level is on.
        if( logger.isLogging( 111 ) )
        {
            logger.entry( 111, M_RR, 
                resultObject.toString(), user );
        }          

        // Delete all removed Transformation Applications. 
        if ( resultObject.getDeletedTransformationAppList().size() > 0 )
        {             
            // Each entry must be a TransformationApplicationDescriptor or the cast fails. Each
            // application removal also removes the transformations stored for it. A
            // DatastoreException from any entry stops the loop, so the later applications and the
            // whole deleted-transformation list are left unprocessed.
            for ( int i = 0; i < resultObject.getDeletedTransformationAppList()
                .size(); i++ )
            {
                removeApplication( (TransformationApplicationDescriptor) 
                    resultObject.getDeletedTransformationAppList().get( i ), user );
            }
        }
        // Delete all removed Transformations.
        if ( resultObject.getDeletedTransformationList().size() > 0 )
        {
            for ( int i = 0; i < resultObject.getDeletedTransformationList()
                .size(); i++ )
            {
                // Transformations recorded as deleted on their own are removed after all
                // applications; the entries must be TransformationDescriptor objects.
                removeTransformation( (TransformationDescriptor) 
                    resultObject.getDeletedTransformationList().get( i), user );
            }
        }
        if( logger.isLogging( 111 ) )
        {
            logger.exit( 111, M_RR, 
                resultObject.toString() );
        }
    }   
    
    /**
     * Remove transform application from the transform inventory.
     * 
     * @param descriptor
     * @param user
     * @throws DatastoreException
     */
    public void removeApplication( TransformationApplicationDescriptor descriptor, User user )
        throws DatastoreException
    {
        if( logger.isLogging( 111 ) )
        {
            logger.entry( 111, M_RA, descriptor, user.getID() );
        }          
        
        // Delegates with recursive set to true; this overload only adds its own trace entry and
        // exit around the delegate.
        removeApplication( descriptor, user, true );
        
        if( logger.isLogging( 111 ) )
        {
            logger.exit( 111, M_RA );
        }
    }
    
    /**
     * Remove transform application and all its transformations from the
     * transform inventory.
     * 
     * @param descriptor
     * @param user
     * @param recursive
     * @throws DatastoreException
     */
    public void removeApplication( TransformationApplicationDescriptor descriptor, 
        User user, boolean recursive )
        throws DatastoreException
    {
        if( logger.isLogging( 111 ) )
        {
            logger.entry( 111, M_RA, 
                new Object[] { descriptor, user.getID(), 
                    new Boolean( recursive ) } );
        }          

        try
        {
            // Looks up every transformation stored for this application, so each one loses its
            // ACL, descriptor and protected resource before the application itself is touched.
            List pdl = transformationHome.findByTransformationApplicationDescriptor( descriptor );
            
            Iterator it = pdl.iterator();
            while( it.hasNext() )
            {
                // A DatastoreException from a transformation is not caught below, so it propagates
                // unchanged and leaves the application and any remaining transformations in the
                // datastore.
                removeTransformation( (TransformationDescriptor) it.next(), user );
            }
            
            // finally delete the transformation application itself
            removeACL( descriptor, user );
            descriptor.delete();
            
            // Reached only after delete succeeds; if delete throws, the registry is not refreshed
            // for this application.
            refreshRegistry( descriptor ); 
        }
        catch(ConcurrentModificationException e)
        {
            // Both datastore failure types map to the same message key, with the application
            // descriptor as its only argument and the original exception kept as the cause.
            throw new DatastoreException( DeploymentManagerMessages.DPM_XFORM_APP_DELETE_ERROR_1,
                                          new Object[] { descriptor },
                                          e );
        }
        catch ( DataBackendException dbe )
        {   
            throw new DatastoreException( DeploymentManagerMessages.DPM_XFORM_APP_DELETE_ERROR_1,
                                          new Object[] { descriptor },
                                          dbe );
        }
                        
        if( logger.isLogging( 111 ) )
        {
            logger.exit( 111, M_RA );
        }
    }

    protected void removeApplication( ApplicationDescriptor adDesc, User user,
        boolean recursive) throws DatastoreException
    {
        // Empty by default; subclasses may override this to remove generic Application types.
    }    
    
    // T r a n s f o r m a t i o n

    /**
     * Remove this transformation from the datastore
     * 
     * @param descriptor of the transformation that should be removed.
     * @param user
     * @throws DatastoreException
     */
    public void removeTransformation( TransformationDescriptor descriptor, User user )
        throws DatastoreException
    {
        if( logger.isLogging( 111 ) )
        {
            logger.entry( 111, M_RT, new Object[] { descriptor,
                          user.getID() } );
        }

        // The object ID is read before delete, so it is still available for the
        // DeleteProtectedResourceCommand and the error messages afterwards.
        ObjectID id = descriptor.getObjectID();

        try
        {
            // remove the ACL from the individual transformation resource.
            removeACL( descriptor, user );          
            
            descriptor.delete();
            
            // The acting user's principal becomes the command's user. The steps run in a fixed
            // order: the ACL first, the descriptor second, the protected resource last.
            ACPrincipal acPrincipal = 
                ACManager.getAccessControl().createPrincipal( user );
            
            DeleteProtectedResourceCommand dprc =
                new DeleteProtectedResourceCommand();
            dprc.setResource( id );
            dprc.setUser( acPrincipal );

            try
            {
                // A CommandException here is only logged, so the method returns normally with the
                // descriptor already deleted. In that case refreshRegistry is not reached, because
                // it follows execute in the same try block.
                dprc.execute();     
                
                refreshRegistry( descriptor );
                
            }
            catch( CommandException e )
            {
                // Log the error, but continue cleaning up
                logger.message( 100, M_RT,
                                DeploymentManagerMessages.DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2,
                                new Object[] { id.getUniqueName(),
                                               user == null ? "" : user.getID()}
                );
            }
        }
        catch ( ConcurrentModificationException e )
        {
            // Only the two datastore exception types are wrapped; the message carries the
            // transformation's unique name, taken from the ID saved before deletion.
            throw new DatastoreException( DeploymentManagerMessages.DPM_XFORM_DELETE_ERROR_1,
                                          new Object[] { id.getUniqueName() },
                                          e );
        }
        catch( DataBackendException e )
        {
            throw new DatastoreException( DeploymentManagerMessages.DPM_XFORM_DELETE_ERROR_1,
                                          new Object[] { id.getUniqueName() },
                                          e );
        }

        if( logger.isLogging( 111 ) )
            logger.exit( 111, M_RT );
    }

    /**
     * Clears the unique name registered for the servlet's object ID by setting it to null.
     */
    private void removeServlet( ServletDescriptor descriptor, User user )
        throws DatastoreException
    {
        // "unregister" uniquename.
        try
        {
            IdentificationMgr.getIdentification().setUniqueName(
                descriptor.getObjectID(), null );
        }
        catch ( DataBackendException dbe )
        {
            // Both failures of setUniqueName map to the same message key, with the servlet's
            // current unique name as argument.
            throw new DatastoreException( DeploymentManagerMessages.DPM_SERVLET_DELETE_ERROR_1,
                                          new Object[] { descriptor.getObjectID().getUniqueName() },
                                          dbe );
        }
        catch ( DuplicateNameException dne )
        {
            throw new DatastoreException( DeploymentManagerMessages.DPM_SERVLET_DELETE_ERROR_1,
                                          new Object[] { descriptor.getObjectID().getUniqueName() },
                                          dne );
        }  
    }
    
    /**
     * <p>
     * Adds the access control entries for the contained transformations. The
     * transformation application of each transformation is used as parent
     * of the protected resource.
     * </p>
     * 
     * @param transformationDescriptor
     * @param user
     * @throws DatastoreException
     */
    protected void addTransformationAccessControls( List transformationDescriptor, 
                                                User user )
        throws DataBackendException, ConcurrentModificationException, DatastoreException
    {
        if( logger.isLogging( 111 ) )
        {
            logger.entry( 111, M_AAC_TD, new Object[] { transformationDescriptor,
                          user == null ? "" : user.getID() } );
        }

        // One principal is created for the user and serves as both user and owner of every
        // protected resource made in the loop; it is created even when the list is empty.
        ACPrincipal acPrincipal = 
            ACManager.getAccessControl().createPrincipal( user );

        Iterator iter = transformationDescriptor.iterator();

        while( iter.hasNext() )
        {
            // Every element must be a TransformationDescriptor or the cast throws
            // ClassCastException.
            TransformationDescriptor td = ( TransformationDescriptor ) iter.next();

            if( logger.isLogging( 111 ) )
                logger.text( 111, M_AAC_TD, "Transformation Descr: {0}",
                    new Object[] { td } );        
            
            // The owning application's object ID becomes the parent resource, placing the
            // transformation below its application in the access-control hierarchy.
            ObjectID appID = 
                td.getTransformationApplicationDescriptorObjectID();
            ObjectID transformationID = td.getObjectID();
            
            CreateProtectedResourceCommand cprc =
                new CreateProtectedResourceCommand();
            cprc.setResource( transformationID );
            cprc.setUser( acPrincipal );
            cprc.setOwner( acPrincipal );
            cprc.setParent( appID );
            try
            {
                cprc.execute();
            }
            catch( CommandException e )
            {
                // The first failing command is both logged and rethrown. Later descriptors in the
                // list get no protected resource, while those created in earlier iterations stay
                // in place. The message arguments are the application name, the transformation
                // name, and the user ID or an empty string for a null user.
                logger.message( 100, M_AAC_TD,
                                DeploymentManagerMessages.DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3,
                                new Object[] { appID.getUniqueName(),
                                               transformationID.getUniqueName(),
                                               user == null ? "" : user.getID()}
                );
                throw new DatastoreException( DeploymentManagerMessages.DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3,
                                              new Object[]{ appID.getUniqueName(), 
                                                            transformationID.getUniqueName(),
                                                            user == null ? "" : user.getID()},
                                              e );
            }

        }
        
    }
    
    // Nil op for portlets
    protected void addPortletAccessControls(List portletDescriptor, User user)
            throws DataBackendException, ConcurrentModificationException,
            DatastoreException
    {

    }    
}
