package com.ibm.wps.pe.mgr.deployment;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.cleanup.ResourceCleaner;
import com.ibm.wps.datastore.cleanup.ResourceCleanerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.deployment.legacy.PortletApplicationInfoV4Impl;
import com.ibm.wps.pe.mgr.deployment.std.PortletApplicationInfoStdImpl;
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoader;
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoaderFactory;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.services.contentaccess.ContentAccess;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.propertybroker.WSDLRegistry;
import com.ibm.wps.services.propertybroker.WSDLRegistryServiceException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MergingResourceBundle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * 
 * Abstract JSR 168 Deployment Manager implementation class with 
 * common stuff needed for the deployment of standard and legacy 
 * Portlet Applications.
 * 
 */
public abstract class AbstractPortletDeploymentManagerImpl
        extends AbstractDeploymentManagerImpl
        implements PortletDeploymentManager
{
    public static final String  COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Method name for createChildApplication(). */
    private static final String M_CCA = "createChildApplication";
    
    /** Method name for clonePortletApplication(). */
    private static final String M_CPA = "clonePortletApplication";
    
    /** Method name for removePortletApplication(). */
    private static final String M_RA = "removePortletApplication";
    
    /** Method name for removePortlet(). */
    private static final String M_RP = "removePortlet";
    
    /** Method name for addAccessControl_pd(). */
    private static final String M_AAC_PD = "addAccessControl_pd";
    
    /** Method name for removeWebModule(). */
    private static final String M_RWM = "removeWebModule";
    
    /** Method name for postInstall(). */
    private static final String M_PI = "postInstall";
    
    /** Method name for postUpdate(). */
    private static final String M_PU = "postUpdate";
    
    /** Method name for preRemove(). */
    private static final String M_PR = "preRemove";
    
    /** Method name for pbParseWSDLAndRegister(). */
    private static final String M_PB_PWSDLAR = "pbParseWSDLAndRegister";

    /** Method name for pbUnregisterWSDLMetadata(). */
    private static final String M_PB_UWSDLM = "pbUnregisterWSDLMetadata";

    /** Method name for removeResources(). */
    private static final String M_RR = "removeResources";
    
    /** web entity resolver. */
    private static AbstractDeploymentManagerImpl.WebEntityResolver webEntityResolver;

    /** the logger */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(AbstractPortletDeploymentManagerImpl.class);

    /**
     * Constructor.
     * 
     * @throws InstanceException
     */
    protected AbstractPortletDeploymentManagerImpl() throws InstanceException
    {
    }

    /**
     *  Post install processing for the specified Portlet Application.
     *  
     * @param webDesc the WebModuleDescriptor for the Portlet Application (WAR file)
     * @param extractDir the temporary directory where the WAR file was extracted
     * @param user the deployer User
     */
    protected void postInstall(ApplicationInfo appInfo, WebModuleDescriptor webDesc, File extractDir, User user)
    {
    	logger.entry(111, M_PI, new Object[] {webDesc, extractDir, user});
    	
        ApplicationDescriptorHome adHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
        PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
        
        // Collects the portlets of every application descriptor on this web module. A backend
        // error is only logged, and whatever was gathered before it is still registered below.
        List pds = new ArrayList();
        try
        {
            for (Iterator appIter = adHome.findByWebModule(webDesc)
                            .iterator(); appIter.hasNext();)
            {
                for (Iterator portletIter = pdHome.findByApplicationDescriptor((ApplicationDescriptor) appIter.next())
                                .iterator(); portletIter.hasNext();)
                {
                    PortletDescriptor pd = (PortletDescriptor) portletIter.next();
                    pds.add(pd);
                }
            }
        } catch (DataBackendException e)
        {
            // log an error message
            logger.message(101,
                           M_PI,
                           DeploymentManagerMessages.DPM_PB_GENERAL_DB_ERROR_0,
                           e);
        }

        // register any WSDL data;
        pbParseWSDLAndRegister(appInfo, pds, extractDir, user, true);

        logger.exit(111, M_PI);
    }

    /**
     * Post update processing for the specified Portlet Application.
     *  
     * @param appInfo
     * @param resultObject deployment result
     * @param extractDir the temporary directory where the WAR file was extracted
     * @param user the deployer User
     * @throws DatastoreException
     */
    protected void postUpdate(ApplicationInfo appInfo, DeployedResources resultObject, File extractDir, User user) throws DatastoreException
    {
    	// resultObject must not be null, because toString() is called on it before anything else.
    	logger.entry(111, M_PU, new Object[] {resultObject.toString(), extractDir, user});
    	
        // Deleted portlets are unregistered before updated and new ones are registered. This way
        // their metadata is gone before any registration runs. Elements must be PortletDescriptor
        // instances, and the HashSet drops repeated object IDs.
        Collection portlets = resultObject.getDeletedPortletList();
        Set objectIDs = new HashSet(portlets.size());
        PortletDescriptor portletDesc = null;
        for (Iterator portletIter = portlets.iterator(); portletIter.hasNext();)
        {
            portletDesc = (PortletDescriptor) portletIter.next();
            objectIDs.add(portletDesc.getObjectID());
        }
        // 
        // unregister WSDL info for to-be-deleted portlets
        //
        pbUnregisterWSDLMetadata(objectIDs, user);

        // Updated portlets pass initialInstall = false, so their existing registration is updated
        // rather than created anew.
        portlets = resultObject.getUpdatedPortletList();
        // register/update WSDL info for to-be-updated portlets
        pbParseWSDLAndRegister(appInfo, portlets, extractDir, user, false);

        // New portlets pass initialInstall = true, the same as in postInstall.
        portlets = resultObject.getNewPortletList();
        // register WSDL info for to-be-created portlets
        pbParseWSDLAndRegister(appInfo, portlets, extractDir, user, true);
        
    	logger.exit(111, M_PU);
    }

    /**
     *  Pre WAR removal processing for the specified Portlet Application.
     *  
     * @param webDesc the WebModuleDescriptor for the Portlet Application (WAR file)
     * @param user the deployer User
     */
    protected void preRemove(WebModuleDescriptor webDesc, User user)
    {
    	logger.entry(111, M_PR, new Object[] {webDesc, user});
    	
        // find all the portlets for this module:
        ApplicationDescriptorHome adHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
        // get the PortletDescriptorHome to retrieve any portlet
        // descriptors from the datastore
        PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);

        // Gathers the object IDs of all portlets of all applications on the module. A backend
        // error is logged rather than thrown, so removal goes on and only the IDs found so far are
        // unregistered.
        Set objectIDs = new HashSet();
        try
        {
            for (Iterator appIter = adHome.findByWebModule(webDesc)
                            .iterator(); appIter.hasNext();)
            {
                for (Iterator portletIter = pdHome
                                .findByApplicationDescriptor((ApplicationDescriptor) appIter.next())
                                .iterator(); portletIter.hasNext();)
                {
                    PortletDescriptor pd = (PortletDescriptor) portletIter
                                    .next();
                    objectIDs.add(pd.getObjectID());
                }
            }
        } catch (DataBackendException e)
        {
            // log an error message
            logger.message(101,
                           M_PR,
                           DeploymentManagerMessages.DPM_PB_GENERAL_DB_ERROR_0,
                           e);
        }
        // 
        // unregister WSDL info
        //
        pbUnregisterWSDLMetadata(objectIDs, user);
        
        logger.exit(111, M_PR);
    }

    /**
     * Remove WSDL Metadata for the specified Property Broker Objects
     * @param objectIDs
     * @param user the deployer User
     */
    private void pbUnregisterWSDLMetadata(Set objectIDs, User user)
    {
    	logger.entry(111, M_PB_UWSDLM, new Object[] {objectIDs, user});
    	
        // Each ID is unregistered on its own. A registry failure is logged and the loop moves on,
        // so one bad entry does not stop the others. An empty set does nothing.
        Iterator iter = objectIDs.iterator();                    
        
        while(iter.hasNext())
        {
            try
            {
                WSDLRegistry.unregisterWSDLMetadata((ObjectID)iter.next(), user);
            } catch (WSDLRegistryServiceException e)
            {
                logger.message(101,
                                M_PB_UWSDLM,
                                DeploymentManagerMessages.DPM_PB_WSDL_UNREGISTRATION_ERROR_0,
                                e);
            }
        }
        
    	logger.exit(111, M_PB_UWSDLM);
    }
    
    /**
     * Parse WSDL Metadata for the specified Property Broker Objects
     * @param appInfo application info
     * @param portletDescriptors
     * @param extract extraction directory
     * @param user
     * @param initialInstall
     */
    private void pbParseWSDLAndRegister(ApplicationInfo appInfo, Collection portletDescriptors, File extract, User user, boolean initialInstall)
    {
    	logger.entry(111, M_PB_PWSDLAR, new Object[] {portletDescriptors, extract, user, 
    			initialInstall ? Boolean.TRUE : Boolean.FALSE});
    	
        DeploymentClassLoader loader = null;        
        try 
        {
            // The loader reads classes and bundles from the extraction directory, with the
            // thread's context loader as parent. It is disposed in the finally block on every
            // path.
            loader = DeploymentClassLoaderFactory.createClassLoader(extract, Thread.currentThread().getContextClassLoader());

            Iterator pdIter = portletDescriptors.iterator();
            while(pdIter.hasNext())
            {
                PortletDescriptor pd = (PortletDescriptor)pdIter.next();
                // A descriptor with no matching PortletInfo is logged and skipped. The other
                // portlets are still processed.
                PortletInfo pi = getPortletInfo(appInfo, pd.getObjectID());
                if(pi != null)
                {                    
	                // The default implementation returns null, so nothing is registered here
	                // unless a subclass supplies a location.
	                String location = getPropertyBrokerWSDLLocation(pd);
	                if(location != null)
	                {
	                	// The locale array and the locale-to-bundle map are built from the same
	                	// collection, so every locale passed to the registry has a bundle. With
	                	// the default empty set, both are empty.
	                	Collection lc = getSupportedLocales(pi);
	                	Locale[] la = (Locale[])lc.toArray(new Locale[lc.size()]);
	                	Map lbm = new HashMap(lc.size());
	                	String rbn = getResourceBundleName(pd);
	                	for (int i = 0; i < la.length; i++)
	                	{
	                		lbm.put(la[i], createResourceBundle(pd, la[i], rbn, loader));
	                	}                    
	                    
	                	// Grab the InputStream to the WSDL document                
	                	InputStream wsdlStream = null;
	                    if(location.startsWith("/"))
						{
							// Like in a web.xml, an initial '/' indicates this is a path relative to the
							// docroot of this web application.  Web application components use
							// ServletContext.getResourceAsStream() to load content.  Non web application
							// components can use ClassLoader.getResourceAsStream() for this same feature.
							// In this case we will create a File reference relative to the extraction
							// directory, and create a FileInputStream according to the relative path.
							String relativeFileName = location.substring(1).replace('/', File.separatorChar);
							File wsdlFile = new File(extract, relativeFileName);										
							// A missing file throws FileNotFoundException, an IOException. It is
							// caught outside the loop, so it ends processing of all remaining
							// portlets, not just this one.
							wsdlStream = new BufferedInputStream(new FileInputStream(wsdlFile));
						}  
						else 
						{
							try
							{
								// A malformed URL is logged and leaves wsdlStream null, so only
								// this portlet is skipped.
								wsdlStream = ContentAccess.getInputStream(location);
							} catch (MalformedURLException e)
							{
							    logger.message(101,
							                   M_PB_PWSDLAR,
							                   DeploymentManagerMessages.DPM_PB_MALFORMED_URL_ERROR_1,
							                   new Object[] {location},
							                   e);
							}
						}
	                    
	                    if(wsdlStream != null)
	                    {
		                    try
		                    {
		                        WSDLRegistry.parseWSDLAndRegister(pd.getObjectID(), wsdlStream, la, lbm, user, initialInstall);
		                    } catch (WSDLRegistryServiceException e)
		                    {
		                        logger.message(101,
		                                        M_PB_PWSDLAR,
		                                        DeploymentManagerMessages.DPM_PB_WSDL_REGISTRATION_ERROR_0,
		                                        e);
		                    }
		                    finally 
		                    {
		                        // The stream is closed whether registration worked or not. Errors
		                        // on close are ignored so they cannot hide the registration
		                        // result.
		                        try
		                        {
		                            wsdlStream.close();
		                        } catch(Exception e) {}
		                    }
	                    }
	                }                
                }
                else
                {
                    logger.message(101,
                                    M_PB_PWSDLAR,
                                    DeploymentManagerMessages.DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1,
                                    new Object[] {pd.getObjectID()});
                }
            }
        } catch (IOException e)
        {
            // log an error message
            logger.message(101,
                           M_PB_PWSDLAR,
                           DeploymentManagerMessages.DPM_PB_GENERAL_IO_ERROR_0,
                           e);
        } catch (DataBackendException e)
        {
            // log an error message
            logger.message(101,
                           M_PB_PWSDLAR,
                           DeploymentManagerMessages.DPM_PB_GENERAL_DB_ERROR_0,
                           e);
        } finally {
            if(loader != null)
            {
                loader.dispose();
            }
        }
        
        logger.exit(111, M_PB_PWSDLAR);
    }

    /**
     * Get portlet info
     * 
     * @param appInfo application info
     * @param portletObjectID portlet object id
     * @return portlet info found for portlet object id
     */
    private PortletInfo getPortletInfo(ApplicationInfo appInfo, ObjectID portletObjectID)
    {
        return getPortletInfo(appInfo.getPortletApplicationInfo(), 
                                                 portletObjectID);
    }

    /**
     * Get portlet info
     * 
     * @param appInfo application info
     * @param portletObjectID portlet object id
     * @return portlet info found for portlet object id
     */
    private PortletInfo getPortletInfo(PortletApplicationInfo appInfo, ObjectID portletObjectID)
    {
        // look at portlets
        for (Iterator iter = appInfo.getPortlets().iterator(); iter.hasNext();)
        {
            PortletInfo portletInfo = (PortletInfo)iter.next();
            // portletObjectID must not be null, since equals is called on it.
            if (portletObjectID.equals(portletInfo.getObjectID()))
            {
                return portletInfo;
            }
        }
        // recurse on nested apps
        for (Iterator iter = appInfo.getPortletApplications().iterator(); iter.hasNext();)
        {
            PortletApplicationInfo nestedAppInfo = (PortletApplicationInfo)iter.next();
            // Skips an application that lists itself as nested, which would otherwise recurse on
            // the same object forever.
            if (nestedAppInfo != appInfo) 
            {
	            PortletInfo portletInfo = getPortletInfo(nestedAppInfo, portletObjectID);
	            if (portletInfo != null)
	            {
	                return portletInfo;
	            }
            }
        }
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.mgr.deployment.PortletDeploymentManager#createChildApplication(com.ibm.wps.datastore.WebModuleDescriptor, com.ibm.portal.puma.User)
     */
    public ApplicationDescriptor createChildApplication(WebModuleDescriptor webDesc, User user) throws DatastoreException, AppServerWarDeployException, InstanceException
    {
    	if (logger.isLogging(111))
    	{    	
    		logger.entry(111, M_CCA, new Object[] {webDesc, user.getID()});
    	}

        ApplicationDescriptor childApp = null;
        try
        {
            // A missing display name is derived from the file name and context root and stored on
            // the web module before the child is created.
            if ( webDesc.getWASDisplayName() == null ) {
                webDesc.setWASDisplayName(constructDisplayName(null, 
                                                               webDesc.getFileName(), webDesc.getContextRoot()) );
                webDesc.store();
            }
            
            childApp = portletApplicationHome.create(webDesc);
            childApp.setActive(webDesc.isActive());
            // set GUID = mother appGUID + .$cloned. + System.currentTimeMillis
            String guid = webDesc.getGUID();
            int idx = 0;
            // Strips everything from the last ".$cloned." marker, so a clone of a clone does not
            // pile up markers. For example, "app.$cloned.12" and "app" both become
            // "app.$cloned.<current millis>".
            if ( (idx = guid.lastIndexOf(".$cloned.")) >= 0) {
        	guid = guid.substring(0, idx);
            }
            childApp.setGUID(guid + ".$cloned." + System.currentTimeMillis());            
            // Set a dummy name to satisfy non-null data constraint, 
            // will be replaced once the object ID is known
            childApp.setApplicationName("dummy");
            // This first store gives the child its object ID, which the final name below is built
            // from.
            childApp.store();

            // Determine the name of the original app and set the name of 
            // the cloned app to
            // {name_of_orig_app}.$cloned.{object_id_of_cloned_app}. (This
            // guarantees 
            // uniqueness.)
            String motherAppName = null;
            // The mother name is the first application on the module whose name has no ".$cloned."
            // marker. The final name, mother + ".$cloned." + object ID, is unique because the
            // object ID is.
            List adl = portletApplicationHome.findByWebModule(webDesc);
            for ( Iterator it = adl.iterator(); it.hasNext(); ) {
		ApplicationDescriptor ad = (ApplicationDescriptor) it.next();
		if ( ad.getApplicationName().lastIndexOf(".$cloned.") == -1 ) {		    
		    motherAppName = ad.getApplicationName();
		    break;
		}
	    }
            childApp.setApplicationName(motherAppName + ".$cloned." + childApp.getObjectID());            
            childApp.store();
            
        } catch (ConcurrentModificationException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ERROR_1,
                                          new Object[] { webDesc }, e);
        } catch (DataBackendException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ERROR_1,
                                          new Object[] { webDesc }, e);
        }

        // The unique name is read before access control is added, so the error message can still
        // name the object after a failure has deleted it.
        String childAppName = childApp.getObjectID().getUniqueName();
        
        // add a principal for this portlet application onto the new object
        try
        {
            // If access control cannot be added, the child that was just stored is removed again.
            // The caller never gets an application without an ACL entry.
            addAccessControl(childApp, user);
        } catch (DataBackendException e)
        {
            // remove the object just created
            removeApplication(childApp, user, true);
            childApp = null;
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3,
                                          new Object[] { webDesc, childAppName , user == null ? "" : user.getID() }, e);
        } catch (ConcurrentModificationException e)
        {
            // remove the object just created
            removeApplication(childApp, user, true);
            childApp = null;
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3,
                                          new Object[] { webDesc, childAppName , user == null ? "" : user.getID() }, e);
        }
        
	if (logger.isLogging(111))
	{
	    logger.exit(111, M_CCA, childApp);
	}
        
        return childApp;
    }
    
    protected boolean isCloned(String guid) 
    {
	// True for any GUID that contains the marker, wherever it appears.
	return (guid.indexOf(".$cloned.") != -1);
    }

    protected boolean isCloneOf(String cloneGUID, String originalGUID) 
    {
	// The first marker must sit right after the original GUID. For example, "app.$cloned.5" is a
	// clone of "app", but "app2.$cloned.5" is not, because its marker is at index 4, not 3.
	return (cloneGUID.startsWith(originalGUID) && cloneGUID.indexOf(".$cloned.") == originalGUID.length());
    }

    protected String getOriName(String guid)
    {
	// Cuts at the first marker. "app.$cloned.5" gives "app". A GUID with no marker, or one that
	// starts with the marker, is returned unchanged.
	int i = guid.indexOf(".$cloned.");
	if (i > 0)
	    guid = guid.substring(0, i); 
	return guid;
    }

    /**
     * Keeps the clone suffix from the first marker of the old name and puts the new original name
     * in front. For example, ("new", "old.$cloned.5") gives "new.$cloned.5". If the old name has
     * no marker, only originalName is returned.
     */
    protected String createCloneName(String originalName, String oldCloneName)
    {
	StringBuffer newName = new StringBuffer();
	newName.append(originalName);
	int end = oldCloneName.length();
	int i = oldCloneName.indexOf(".$cloned.");
	if (i > 0)
	    newName.append(oldCloneName.substring(i, end));
        
	return newName.toString();
    }

    /**
     *  Clones the settings of the application. 
     *  
     * @param portletApp Mother application.
     * @param portletAppClone Applications that receives the settings.
     * @throws ConcurrentModificationException if a concurrent modification is detected.
     * @throws DataBackendException if a database exception occurs.
     */
    protected abstract void cloneApplicationSettings(ApplicationDescriptor portletApp, ApplicationDescriptor portletAppClone)
    throws ConcurrentModificationException, DataBackendException;

    /**
     * Create a clone of the supplied <code>ApplicationDescriptor</code>,
     * including its application settings and access control.
     * 
     * @param siblingAppDesc the application to be cloned
     * @param user
     * @return A newly created <code>ApplicationDescriptor</code>.
     * @throws DatastoreException
     * @throws AppServerWarDeployException
     * @throws InstanceException
     */
    public ApplicationDescriptor cloneApplication(ApplicationDescriptor siblingAppDesc, User user) throws DatastoreException,
            AppServerWarDeployException, InstanceException
    {
	if (logger.isLogging(111))
	{
	    logger.entry(111, M_CPA, new Object[] {siblingAppDesc, user.getID()});
	}

	// The duplicate takes the sibling's active flag. The "dummy" name only satisfies the non-null
	// constraint so the clone can be stored and get an object ID.
	ApplicationDescriptor cloneApp = siblingAppDesc.duplicate();
	cloneApp.setActive(siblingAppDesc.isActive());
	// Set a dummy name to satisfy non-null data constraint
	cloneApp.setApplicationName("dummy");
	try
        {
            cloneApp.store();

            // Settings are copied only after the store, because the clone must already exist in
            // the datastore to receive them.
            cloneApplicationSettings(siblingAppDesc, cloneApp);

	    if (logger.isLogging(111))
		logger.text(111, M_CPA, "Cloned application {0} stored.", new Object[] { cloneApp });

        } catch (ConcurrentModificationException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ERROR_1,
                                          new Object[] { cloneApp }, e);
        } catch (DataBackendException e)
	{
            throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ERROR_1,
                                          new Object[] { cloneApp }, e);
        }

        // Object's and user's name used in case of error messages.
	String cloneAppName = cloneApp.getObjectID().getUniqueName();

	// As in createChildApplication, a failure to add access control deletes the stored clone
	// before the exception is thrown.
	try
	{
	    // Add an access principal for the newly created portlet application
	    // onto the new object
	    addAccessControl(cloneApp, user);

	    if (logger.isLogging(111))
		logger.text(111, M_CPA, "Access control added for application {0} of user {1}.", new Object[] {cloneApp, user.getID()});

        } catch (DataBackendException e)
        {
            // remove the object just created
            removeApplication(cloneApp, user, true);
            cloneApp = null;
            throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2,
                                          new Object[] { cloneAppName, user == null ? "" : user.getID() }, e);
        } catch (ConcurrentModificationException e)
        {
            // remove the object just created
            removeApplication(cloneApp, user, true);
            cloneApp = null;
            throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2,
                                          new Object[] { cloneAppName, user == null ? "" : user.getID() }, e);
        }

	if (logger.isLogging(111))
	{
	    logger.exit(111, M_CPA, cloneApp);
	}

        return cloneApp;
    }
    
    /**
     * Return an ApplicationInfo obj.  
     * Need to take web.xml into consideration.
     * 
     * @param extractDir the application installation directory
     * @return application info
     * @throws PortletXmlException
     * @throws WebXmlException
     * @throws WarIOException
     * @throws InvalidWarFileException
     */
    protected ApplicationInfo getApplicationInfo(File extractDir)
    throws PortletXmlException, WebXmlException, WarIOException, InvalidWarFileException
    {
        ApplicationInfoImpl appInfo = new ApplicationInfoImpl();
        
        PortletApplicationInfo pai = getPortletApplicationInfo(extractDir);
                        
        appInfo.setPortletApplicationInfo(pai);
        
        // web.xml data is copied only for the V4 and standard info types. Any other
        // PortletApplicationInfo leaves it unset.
        if(pai instanceof PortletApplicationInfoV4Impl)
        {
            appInfo.setWebXmlData(((PortletApplicationInfoV4Impl)pai).getWebXmlData());
        }
        else if (pai instanceof PortletApplicationInfoStdImpl)
        {
            appInfo.setWebXmlData(((PortletApplicationInfoStdImpl)pai).getWebXmlData());        	
        }
        
        return appInfo;
    }
    
    /**
     * Get the PortletApplicationInfo object for the given extraction directory.
     * 
     * @param extractDir the application installation directory
     * @return standard or V4 portlet application info
     * @throws PortletXmlException
     * @throws WebXmlException
     * @throws WarIOException
     * @throws InvalidWarFileException
     */
    protected abstract PortletApplicationInfo getPortletApplicationInfo(File extractDir)
        throws PortletXmlException, WebXmlException, WarIOException, InvalidWarFileException;
    
    /**
     * Remove application and any deploy persistent information. 
     * Delegates to {@link #removeApplication(ApplicationDescriptor, User, boolean)}.
     * 
     * @param descriptor the application descriptor to be deleted
     * @param user the user to be used for removing access control lists       
     * @throws DatastoreException
     */
    public void removeApplication(ApplicationDescriptor descriptor, User user) throws DatastoreException
    {
    	if (logger.isLogging(111))
    	{      
    		logger.entry(111, M_RA, descriptor, user.getID());
    	}
    	
        // Always passes recursive = true. The flag is used only for tracing.
        removeApplication(descriptor, user, true);
        
    	if (logger.isLogging(111))
    	{      
    		logger.exit(111, M_RA);
    	}
    }
    
    /**
     * Remove application and any deploy persistent information. 
     * All portlets of the application, its access control and the
     * application descriptor itself are removed.
     * 
     * @param descriptor the application descriptor to be deleted
     * @param user the user to be used for removing access control lists       
     * @param recursive only used for tracing
     * @throws DatastoreException
     */
    public void removeApplication(ApplicationDescriptor descriptor, User user, boolean recursive) throws DatastoreException
    {
    	if (logger.isLogging(111))
    	{      
    		logger.entry(111, M_RA, new Object[] { descriptor, user.getID(), new Boolean(recursive) });
        }
        
        try
        {
            // find and remove each PortletDescriptor for this app
            List pdl = portletHome.findByApplicationDescriptor(descriptor);
            for (Iterator it = pdl.iterator(); it.hasNext();)
            {
                PortletDescriptor pd = (PortletDescriptor) it.next();
                removePortlet(pd, user);
            }
            
            // remove access control
            removeACL(descriptor, user);
            
            // delete application descriptor
            descriptor.delete();
            
            // refresh registry for the application including all listeners.
            refreshRegistry(descriptor);
        } catch (ConcurrentModificationException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_DELETE_ERROR_1,
                                          new Object[] {descriptor}, e);
        } catch (DataBackendException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_DELETE_ERROR_1,
                                          new Object[] {descriptor}, e);
        }
        
    	if (logger.isLogging(111))
    	{          
    		logger.exit(111, M_RA);
    	}
    }

    
    /** 
     * Remove a transformation application.
     * Default implementation does nothing.
     * 
     * @param tadDesc the transformation application descriptor to be deleted
     * @param user the user to be used for removing access control lists       
     * @param recursive
     * @throws DatastoreException
     */
    protected void removeApplication(TransformationApplicationDescriptor tadDesc, User user, boolean recursive) throws DatastoreException
    {
    }

    
    /**
     * Removes all portlets and Access Control entries for a given portlet
     * descriptor.
     * 
     * @param descriptor
     * @throws DatastoreException in case of an error
     */
    public void removePortlet(PortletDescriptor descriptor, User user) throws DatastoreException
    {
        ObjectID portletID = descriptor.getObjectID();
        
        try
        {
            // Access control entries are removed before the protected resource itself is deleted.
            removeACL(descriptor, user);
            
            ACPrincipal acPrincipal =
                ACManager.getAccessControl().createPrincipal(user);
            
            // remove the portlet acl entry
            DeleteProtectedResourceCommand dprc =
                new DeleteProtectedResourceCommand();
            dprc.setResource(portletID);
            dprc.setUser(acPrincipal);
            try
            {
                // A failure to delete the protected resource is only logged. Custom cleanup and
                // the registry refresh still run.
                dprc.execute();
            } catch (CommandException e)
            {
                // we will just log the error here but will let the
                // destroy continue.
                logger.message(100,
                               M_RP,
                               DeploymentManagerMessages.DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2,
                               new Object[] {portletID.getUniqueName(), user == null ? "" : user.getID() }
                              );
            }
    
            // Remove custom stuff
            ResourceCleaner cleaner =
                ResourceCleanerFactory.getResourceCleaner();
            // Cleanup and refresh run only if no backend error came before them. Such an error is
            // wrapped in a DatastoreException that names the portlet.
            cleaner.cleanupByPortletDescriptor(descriptor);
    
            // refresh registry for the portlet and all active applications
            // including all listeners
            refreshRegistry(descriptor);
        }
        catch (DataBackendException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_DELETE_ERROR_1,
                                          new Object[] { portletID.getUniqueName() }, e);
        }
    }

    /**
     * Remove the OID mappings for a servlet
     * 
     * @param descriptor
     * @param user
     * @throws DatastoreException
     */
    private void removeServlet(ServletDescriptor descriptor, User user) throws DatastoreException
    {
        try
        {
            // Setting the unique name to null detaches the name from the servlet's object ID.
            IdentificationMgr.getIdentification().setUniqueName(descriptor.getObjectID(), null);
        }
        catch(DataBackendException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_SERVLET_DELETE_ERROR_1,
                                        new Object[] {descriptor.getObjectID().getUniqueName()}, e);
        }
        catch(DuplicateNameException e)
        {
            throw new DatastoreException(DeploymentManagerMessages.DPM_SERVLET_DELETE_ERROR_1,
                                        new Object[] {descriptor.getObjectID().getUniqueName()}, e);
        }
    }


    /**
     * Add access control for each portlet of this PA.
     * 
     * @param portletDescriptor List of portlet descriptors
     * @param user the Puma User to add for the Application Name
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     */
    protected void addPortletAccessControls(List portletDescriptor, User user)
                    throws DataBackendException, ConcurrentModificationException,
                    DatastoreException
    {
		if (logger.isLogging(111)) 
		{
			logger.entry(111, M_AAC_PD, new Object[] {portletDescriptor, 
			             user == null ? "" : user.getID() });
		}
    
        // determine object to create ACL entry for:
        ACPrincipal acPrincipal =
            ACManager.getAccessControl().createPrincipal(user);
        
        // set up the access control object then send it off to the AC cmd
        for (Iterator iter = portletDescriptor.iterator(); iter.hasNext();)
        {
            PortletDescriptor pd = (PortletDescriptor) iter.next();
            
			if (logger.isLogging(111))
				logger.text(111, M_AAC_PD, "Portlet Descr: {0}", new Object[] {pd});

            ObjectID appID = pd.getApplicationDescriptorObjectID();
            // set the AC for the portlet:
            ObjectID portletID = pd.getObjectID();
            CreateProtectedResourceCommand cprc =
                new CreateProtectedResourceCommand();
            cprc.setResource(portletID);
            cprc.setUser(acPrincipal);
            cprc.setOwner(acPrincipal);
            // The portlet's resource is created under its own application's object ID, making the
            // application its AC parent.
            cprc.setParent(appID);
            
            try
            {
                cprc.execute();

            } catch (CommandException e)
            {
                logger.message(100,
                               M_AAC_PD,
                               DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                               new Object[] { appID.getUniqueName(), portletID.getUniqueName(), user == null ? "" : user.getID() }
                              );
                // The first failure is logged and thrown. Portlets handled earlier in the list
                // keep the entries already created for them.
                throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                                              new Object[] { appID.getUniqueName(), portletID.getUniqueName(), user == null ? "" : user.getID() }, e);
            }
        }
        
		if (logger.isLogging(111)) 
		{
			logger.exit(111, M_AAC_PD);
		}
    }

    /**
     * Add access control for each transformation of this PA.
     * Default implementation does nothing.
     * 
     * @param portletDescriptor List of portlet descriptors
     * @param user the Puma User to add for the Application Name
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     */
    protected void addTransformationAccessControls(List portletDescriptor, User user)
                    throws DataBackendException, ConcurrentModificationException,
                    DatastoreException
    {
    }
    
    /**
     * Get the Property Broker WSDL location for the specified Portlet.
     * Default implemention returns <code>null</code> as it is only
     * supported for JSR 168 Portlet Applications.
     * 
     * @param pd portlet descriptor
     * @return the Property Broker WSDL location.  Default implemention returns <code>null</code> as it is only
     * supported for JSR 168 Portlet Applications.
     */
    protected String getPropertyBrokerWSDLLocation(PortletDescriptor pd)
    {
        return null;
    }
    
    /**
     * Get the Portlet Resource Bundle Name for the specified portlet.
     * Default implemention returns <code>null</code> as it is only
     * supported for JSR 168 Portlet Applications.
     * 
     * @param pd portlet descriptor
     * @return the portlet ResourceBundle name.  Default implemention returns <code>null</code> as it is only
     * supported for JSR 168 Portlet Applications.
     * @throws DataBackendException
     */
    protected String getResourceBundleName(PortletDescriptor pd)
                    throws DataBackendException
    {
        return null;
    }

    /**
     * Create a MergingResourceBundle wrapped around the ResourceBundle
     * specified by the parameters.
     * Default implemention returns empty <code>MergingResourceBundle</code> as it is only
     * supported for JSR 168 Portlet Applications.
     * 
     * @param portletDescriptor the portlet descriptor
     * @param locale the locale
     * @param resourceBundleName the ResourceBundle name
     * @param loader the ClassLoader used to load the ResourceBundle
     * @return MergingResourceBundle wrapped around the ResourceBundle specified by the parameters.
     * Default implemention returns empty <code>MergingResourceBundle</code> as it is only
     * supported for JSR 168 Portlet Applications.
     */
    protected ResourceBundle createResourceBundle(PortletDescriptor portletDescriptor, Locale locale, 
                                                  String resourceBundleName, ClassLoader loader)
    {
        // An empty bundle rather than null, so the locale map always holds a value for each
        // locale.
        return new MergingResourceBundle(new Object[][] {});
    }

    /**
     * Get the set of supported <code>Locale</code>s
     * for the specified portlet.
     * Default implemention returns the empty set as this 
     * is only supported for JSR 168 Portlet Applications.
     * 
     * @param pi portlet info
     * @return set of supported <code>Locale</code>s
     * for the specified portlet.
     * Default implemention returns the empty set as this 
     * is only supported for JSR 168 Portlet Applications.
     */
    protected Collection getSupportedLocales(PortletInfo pi)
    {
        // An empty set makes pbParseWSDLAndRegister pass an empty locale array and map.
        return Collections.EMPTY_SET;
    }
   
}
