package com.ibm.wps.pe.om.entity.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.datastore.projects.PortalProjectHelper;
import com.ibm.wps.datastore.projects.ProjectHelperFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletDefinitionProvider;
import com.ibm.wps.model.portlet.InternalPortletEntityProvider;
import com.ibm.wps.model.portlet.PortletInstanceProvider;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.common.impl.CommunicationEndpointsImpl;
import com.ibm.wps.pe.om.common.impl.LegacyPreferenceSetImpl;
import com.ibm.wps.pe.om.common.impl.PreferenceSetImpl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.InternalPortletEntity;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.entity.PortletApplicationEntity;

import org.apache.pluto.om.entity.PortletEntityCtrl;
import org.apache.pluto.om.window.PortletWindowList;

/**
 * Encapsulates information about a portlet as instance. This is the data which is needed to render and display a
 * portlet and is independent from the generic behaviour specified by the portlet deployment descriptor. Implemented as
 * a wrapper around the <em>PortletInstance</em> class.
 * 
 */
public class PortletEntityImpl implements PortletEntity,
                                          PortletEntityCtrl,
                                          InternalPortletEntity,
                                          InternalPortletEntityProvider,
                                          InternalPortletDefinitionProvider,
                                          PortletInstanceProvider,
                                          CommunicationEndpointLayerProvider
{

   /** Default logger of this class */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletEntityImpl.class);
   
   /** Provider for access to project services. */
   private static ProjectIdentificationService projectIdService = null;

   /** Internal portlet instance wrapped by this class. */
   private PortletInstance pInst;

   /** PreferenceSet adapter for preferences handling */
   private PreferenceSet preferences;

   /** The {@link CommunicationEndpointProvider} associated with this {@link PortletEntity} */
   private CommunicationEndpointProvider portletEvents;

   /** true, if it is a standard JSR portlet */
   private boolean isStandard;

   /** cache the result of "supportsPreferenceHierarchies" */
   private Boolean _supportsPreferenceHierarchies;

   /**
    * An internal helper method used to get the ProjectIdentificationService.
    * Having this as a static method means that the lookup only succeeds once.
    * @return the ProjectIdentificationService instance or null if the lookup failed
    */
   private static ProjectIdentificationService getProjectIdentificationService ()
   {
      // The service is looked up lazily and kept in a static field shared by all entities. A
      // failed lookup leaves the field null, so the next call tries the JNDI lookup again.
      final String METHOD_NAME = "getProjectIdentificationService";

      if (projectIdService == null)
      {
         try
         {
            // Perform a lookup in the JNDI namespace to retrieve the ProjectIdentificationService object.
            InitialContext initialContext = new InitialContext();
            projectIdService = (ProjectIdentificationService) initialContext.lookup("portal:service/project/ProjectIdentificationService");
         } catch (NamingException e)
         {
            // A lookup failure is only logged. Callers get null and must treat that as "no project
            // service", as ensureDraftVersionsExist does.
            if (LOGGER.isLogging(101))
            {
               LOGGER.text(101, METHOD_NAME, "Could not lookup the ProjectIdentificationService", e);
            }
         }
      }
      return projectIdService;
   }

   /**
    * Initializes this object using a given portlet instance object.
    * 
    * @param _pInst -
    *          internal portlet instance as backing instance.
    * @throws ResourceDeletedException -
    *           thrown if the portlet definition of the backing portlet instance does not exist any longer.
    */
   public void init (PortletInstance _pInst) throws ResourceDeletedException
   {

      // With a null definition, the two-argument init loads the definition from the registry
      // through the backing instance.
      this.init(_pInst, null);

   }
   /**
    * Initializes this object using a given portlet instance object.
    * 
    * @param _pInst -
    *          internal portlet instance as backing instance.
    * @param _pD -
    *          definition data, is loaded separately if this is null.
    * @throws ResourceDeletedException -
    *           thrown if the portlet definition of the backing portlet instance does not exist any longer.
    */
   public void init (PortletInstance _pInst, PortletDefinition _pD) throws ResourceDeletedException
   {
      if (LOGGER.isLogging(112))
      {
         LOGGER.entry(112, "init", _pInst);
      }

      // Null is rejected before pInst is assigned, because getPortletDefinition reads pInst to
      // find the descriptor.
      if (_pInst == null)
         throw new IllegalArgumentException("PortletInstance must not be null!!");

      // pInst must be set before getPortletDefinition is called, since the registry lookup uses
      // pInst.getPortletDescriptorObjectID().
      pInst = _pInst;

      PortletDefinition pD = _pD;
      if (pD == null)
      {
         pD = getPortletDefinition();
      }

      // isStandard is fixed here for the life of the entity. It chooses the preference
      // implementation, enables the validation data written in store, and gates getValidationState
      // and updateValidationState.
      isStandard = pD.isStandard();

      if (isStandard)
      {
         // JSR preferences are built from both the definition and the instance. Legacy preferences
         // use only the instance.
         preferences = new PreferenceSetImpl();
         ((PreferenceSetImpl)preferences).init(pD, _pInst);
      } else
      {
         preferences = new LegacyPreferenceSetImpl();
         ((LegacyPreferenceSetImpl)preferences).init(_pInst);
      }

      if (LOGGER.isLogging(112))
      {
         LOGGER.exit(112, "init");
      }

   }

   /**
    * Gets the data of the portlet definition assigned to this class.
    * 
    * @return the definition object
    * @throws ResourceDeletedException -
    *           thrown if the resource this one points to has been removed from database.
    */
   public PortletDefinition getPortletDefinition () throws ResourceDeletedException
   {
      PortletRegistry portletRegistry = PortletRegistry.getInstance();
      // A null result from the registry means the definition was removed. It is turned into
      // ResourceDeletedException, so callers never receive null.
      PortletDefinition pD = portletRegistry.getPortletDefinition(pInst.getPortletDescriptorObjectID());
      if (pD == null)
      {
         throw new ResourceDeletedException("No portlet definition found for " + this);
      } else
      {
         return pD;
      }
   }

   /**
    * Returns an unique ID of the object.
    * 
    * @return the unique object ID.
    */
   public ObjectID getId ()
   {
      return pInst.getObjectID();
   }

   public ObjectID getObjectID ()
   {
      return pInst.getObjectID();
   }

   /**
    * Returns the set of preferences. This preferences represent the personalized preferences.
    * 
    * @return the preference set for this entity
    * 
    * @see org.apache.pluto.om.entity.PortletEntity#getPreferenceSet()
    */
   public org.apache.pluto.om.common.PreferenceSet getPreferenceSet ()
   {
      return preferences;
   }

   /**
    * Pluto's application entity and window list: the portal keeps neither per entity (its windows
    * are in the content model), so there are none.
    */
   public PortletApplicationEntity getPortletApplicationEntity ()
   {
      return null;
   }

   public PortletWindowList getPortletWindowList ()
   {
      return null;
   }

   /**
    * The entity's description is its portlet definition's.
    */
   public Description getDescription (Locale locale)
   {
      return getPortletDefinition().getDescription(locale);
   }

   /**
    * Gets the {@link MetaData} associated with this entity, i.e. the entity's preferences implementation viewed as
    * {@link MetaData}.
    * 
    * @return the {@link MetaData} associated with this entity
    */
   public MetaData getMetaData ()
   {
      // This cast relies on the preference set created in init also implementing MetaData.
      return (MetaData)preferences;
   }
   
   /**
    * Gets the {@link PortletPreferences} layer for this entity.
    * 
    * @return the {@link PortletPreferences} layer the preferences associated with this entity to the portlet model
    */
   public PortletPreferences getPortletPreferencesLayer ()
   {
      // This cast relies on the preference set created in init also implementing
      // PortletPreferences.
      return (PortletPreferences)preferences;
   }

   /**
    * Gets the {@link CommunicationEndpointProvider} layer associated with this model object, created lazily.
    * 
    * @return this {@link PortletEntity}'s {@link CommunicationEndpointProvider} layer
    */
   public CommunicationEndpointProvider getCommunicationEndpointLayer ()
   {
      // The endpoint layer is created on first use and reused for later calls.
      if (portletEvents == null)
            portletEvents = new CommunicationEndpointsImpl(this);
      return portletEvents;
   }

   /**
    * Stores information of the entity to the persistent storage.
    * 
    * @throws IOException -
    *           thrown if an problem occurs when writing to the persistent storage.
    */
   public void store () throws IOException
   {
      final String METHOD_NAME = "store";

      boolean isTracing = LOGGER.isLogging(112);
      if (isTracing)
      {
         LOGGER.entry(112, METHOD_NAME);
      }

      try
      {
         if (isStandard)
         {
            // For JSR portlets the stored validation state is set to TRUE together with the
            // current base. getValidationState keeps that TRUE only while the base still matches.
            pInst.setValidationState(Boolean.TRUE);
            // getValidationBase may load the definition and the parent entity, so this step can
            // throw ResourceDeletedException.
            pInst.setValidationBase(getValidationBase());

            // the preferences of a JSR portlet are changed even in POM
            pInst.setJsrData(true);
         }

         // Drafts are ensured only for an instance that already exists in the database. A first
         // store skips the project draft step.
         if (pInst.existsInDB())
         {
            ensureDraftVersionsExist(this);
         }
         
         // The instance is persisted before pages are touched, so page notifications follow a
         // completed write.
         pInst.store();

         touchPortalPagesInWCM(this);
      } catch (ConcurrentModificationException ex)
      {
         // store() declares only IOException. Backend and concurrency failures are therefore
         // wrapped, with the original kept as the cause.
         IOException ioEx = new IOException(ex.toString());
         ioEx.initCause(ex);
         throw ioEx;
      } catch (DataBackendException ex)
      {
         IOException dEx = new IOException(ex.toString());
         dEx.initCause(ex);
         throw dEx;
      }

      // The cache entry is invalidated only after a successful store. When any exception is
      // thrown, this line is not reached.
      PortletEntityManager.getInstance().invalidate(this);

      if (isTracing)
      {
         LOGGER.exit(112, METHOD_NAME);
      }
   }

   /**
    * Pluto's controller members besides store: not supported, the entity's ID and definition come
    * from its portlet instance, and it is read again through the entity manager.
    */
   public void reset () throws IOException
   {
      throw new UnsupportedOperationException();
   }

   public void setId (String id)
   {
      throw new UnsupportedOperationException();
   }

   public void setPortletDefinition (org.apache.pluto.om.portlet.PortletDefinition portletDefinition)
   {
      throw new UnsupportedOperationException();
   }

   /**
    * Ensure that draft versions exist for the pages containing the given entity, if a project is active.
    * 
    * @param aPE Portlet entity instance.
    * @throws DataBackendException
    * @throws ConcurrentModificationException
    */
   protected void ensureDraftVersionsExist (PortletEntity aPE)
   throws DataBackendException, ConcurrentModificationException
{
   final String METHOD_NAME = "ensureDraftVersionsExist(aPortletEntity)";

   boolean isTracing = LOGGER.isLogging(112);

   if (isTracing)
   {
      LOGGER.entry(112, METHOD_NAME, aPE);
   }

   ProjectIdentificationService projectIds = getProjectIdentificationService();
   // Without the service or without an active project ID, no drafts are created.
   if (projectIds!= null && projectIds.getProjectID()!= null)
   {
      PortalProjectHelper projectHelper = ProjectHelperFactory.getProjectHelper();

      //  Iterate over component instances (wires) if we have some pages.
      if (aPE instanceof PortletInstanceProvider)
      {
         PortletInstance portletInstance = ((PortletInstanceProvider)aPE).getPortletInstance();

         // Every component instance that references this portlet instance yields its page
         // composition. A page that holds several such components is passed several times.
         Iterator iter = ((ComponentInstanceInternalHome)
               ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class)).findByPortletInstance(portletInstance).iterator();

         while (iter.hasNext())
         {
            ComponentInstance component = (ComponentInstance)iter.next();
            projectHelper.ensureDraftedVersionsExist(component.getCompositionObjectID());
         }

      }
   }

   if (isTracing)
   {
      LOGGER.exit(112, METHOD_NAME);
   }
}

   /**
    * Touch pages (known as "compositions" in the data model) for notification via the
    * {@link PortalProjectHelper#modifiedPage} method. Note that no notification is sent for portlets that are not in
    * the RELEASE domain.
    * 
    * @param aPE the portlet entity; only handled if it is a {@link PortletInstanceProvider}
    * @throws DataBackendException
    */
   protected void touchPortalPagesInWCM (PortletEntity aPE) throws DataBackendException
   {
      final String METHOD_NAME = "touchPortalPageInWCM(aPortletEntity)";

      boolean isTracing = LOGGER.isLogging(112);

      if (isTracing)
      {
         LOGGER.entry(112, METHOD_NAME, aPE);
      }

      Identification identification = IdentificationMgr.getIdentification();
      PortalProjectHelper projectHelper = ProjectHelperFactory.getProjectHelper();

     // Ensure WCM notification using the models
      if (aPE instanceof PortletInstanceProvider)
      {
         PortletInstance portletInstance = ((PortletInstanceProvider)aPE).getPortletInstance();

         // Only instances in the RELEASE domain lead to page notifications. Others are only
         // traced.
         if (isInReleaseDomain(identification, portletInstance.getObjectID()))
         {
            Iterator iter = ((ComponentInstanceHome)
                  ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class)).findByPortletInstance(portletInstance).iterator();

            while (iter.hasNext())
            {
               ComponentInstance component = (ComponentInstance)iter.next();
               // One notification is sent per component instance, so a page can be notified more
               // than once.
               projectHelper.modifiedPage(component.getCompositionObjectID());
            }
         } else if (isTracing)
         {
            LOGGER.text(112, "touchPortalPagesInWCM",
               "Skipping entity as this is not in RELEASE domain [{0}]", new Object[] { portletInstance });
         }
      }

      if (isTracing)
      {
         LOGGER.exit(112, METHOD_NAME);
      }
   }

   /**
    * Check if the object with the given object id is in the release domain.
    * 
    * @param identification the current identification object
    * @param id object to check
    * 
    * @return true if the object is in the RELEASE domain.
    *         
    * @throws DataBackendException
    */
   private static boolean isInReleaseDomain (Identification identification, ObjectID id) throws DataBackendException
   {
      DatabaseDomain domain = identification.getDatabaseDomain(id);

      // The comparison is made on the constant, so a null domain returns false instead of
      // throwing.
      return DatabaseDomain.DOMAIN_RELEASE.equals(domain);
   }

   public ObjectID getSessionScope ()
   {
      return pInst.getSessionScopeObjectID();
   }

   /**
    * Check if this portlet is a standard JSR portlet
    * 
    * @return true if this portlet is a standard JSR (168 or 286) portlet
    */
   public boolean isStandard ()
   {
      return isStandard;
   }

   /**
    * Return the closest portlet entity in the current hierarchy line, i.e., the parent entity. If preference
    * hierarchies are not supported or there is no parent, <code>null</code> is returned.
    * 
    * @return the parent {@link PortletEntity} or <code>null</code>.
    */
   public PortletEntity getParent ()
   {
      final String METHOD_NAME = "getParent";

      if (LOGGER.isLogging(112))
         LOGGER.entry(112, METHOD_NAME);

      PortletEntity pe = null;

      // Legacy portlets and servlets without hierarchy support always return null without loading
      // a parent.
      if (getSupportsPreferenceHierarchies())
      {
         pe = getUnscopedPortletEntity();
         // getUnscopedPortletEntity returns this when there is no usable parent. The identity
         // check maps that case to null.
         if (pe == this)
            pe = null;
      }

      if (LOGGER.isLogging(112))
         LOGGER.exit(112, METHOD_NAME, pe);

      return pe;
   }

   /**
    * Return <code>true</code>, if this is a standard portlet whose servlet definition supports preference
    * hierarchies.
    */
   private boolean getSupportsPreferenceHierarchies ()
   {
      if (!isStandard)
         return false;

      // A cached answer exists only if the servlet was active when it was computed. An inactive
      // servlet causes the definition to be re-read on every call.
      if (_supportsPreferenceHierarchies != null)
         return _supportsPreferenceHierarchies.booleanValue();

      // This lookup can throw ResourceDeletedException when the definition has been removed.
      PortletDefinition pd = getPortletDefinition();
      ServletDefinition sd = pd.getServletDefinition();
      boolean val = sd.supportsPreferenceHierarchies();
      if (sd.isActive())
      {
         // don't cache if portlet is being updated
         _supportsPreferenceHierarchies = Boolean.valueOf(val);
      }
      return val;
   }

   /**
    * Return the scope used to <b>retrieve</b> preferences, as stored in the portlet instance.
    */
   public ObjectID getPreferencesScope ()
   {
      if (LOGGER.isLogging(112))
         LOGGER.entry(112, "getPreferecesScope");

      final ObjectID retScope = pInst.getPreferencesScope();

      if (LOGGER.isLogging(112))
         LOGGER.exit(112, "getPreferecesScope", retScope);

      return retScope;
   }

   /**
    * Return the unscoped (parent) portlet entity, or this entity if there is none or it cannot be loaded.
    * 
    * @return a not-null value.
    */
   public PortletEntity getUnscopedPortletEntity ()
   {
      if (LOGGER.isLogging(112))
         LOGGER.entry(112, "getUnscopedPortletEntity");

      PortletEntity retval = null;

      // The result is never null. With no parent ID, an unloadable parent, or a parent the manager
      // does not return, this entity is returned, and load problems are logged.
      final ObjectID pcOID = pInst.getParentObjectID();
      if (pcOID != null)
      {
         try
         {
            // see if we can get one
            retval = PortletEntityManager.getInstance().getPortletEntity(pcOID);

            if (retval == null)
            {
               LOGGER.message(100, "getUnscopedPortletEntity",
                  PortletContainerMessages.POM_ERROR_LOADING_PARENT_ENTITY_1, new Object[]{this});

               retval = this;
            }

         } catch (DataBackendException _dbex)
         {
            LOGGER.message(100, "getUnscopedPortletEntity",
               PortletContainerMessages.POM_ERROR_LOADING_PARENT_ENTITY_1, new Object[]{this}, _dbex);

            retval = this;

         }
      } else
      {
         retval = this;
      }

      if (LOGGER.isLogging(112))
         LOGGER.exit(112, "getUnscopedPortletEntity", retval);

      return retval;
   }

   /**
    * @return the stored validation state, or null if there is none or the validation base it was based on has
    *         changed.
    */
   public Boolean getValidationState ()
   {
      if (LOGGER.isLogging(112))
      {
         LOGGER.entry(112, "getValidationState");
      }

      // Validation data exists only for JSR portlets. Calling this for legacy portlets is an
      // IllegalStateException.
      if (!isStandard())
         throw new IllegalStateException("Only allowed for JSR portlets");

      Boolean retval = pInst.getValidationState();
      if (retval != null)
      {
         String storedBase = pInst.getValidationBase();
         if (LOGGER.isLogging(112))
            LOGGER.text(112, "getValidationState", "checking validity of result " + retval
               + " based on " + storedBase);

         // A state stored without a base cannot be checked against the current definition, so it
         // is reported as unknown (null).
         if (storedBase == null)
         {
            // discard possibly wrong result
            retval = null;
         }
         // if values are different, the state is invalid
         else
         {
            final String currentBase = this.getValidationBase();
            if (LOGGER.isLogging(112))
               LOGGER.text(112, "getValidationState", "current base is " + currentBase);
            // A different base means the preferences of the definition or the parent changed after
            // the state was recorded.
            if (!storedBase.equals(currentBase))
            {
               if (LOGGER.isLogging(112))
                  LOGGER.text(112, "getValidationState",
                     "base preferences were changed, result is invalid");
               // discard the result
               retval = null;
            }
         }
      }

      if (LOGGER.isLogging(112))
      {
         LOGGER.exit(112, "getValidationState", retval);
      }

      return retval;
   }

   /**
    * Set the validation state, using the current base information.
    * 
    * @param result the result to update for this portlet entity
    */
   public void updateValidationState (boolean result)
   {
      if (LOGGER.isLogging(112))
      {
         LOGGER.entry(112, "updateValidationState", Boolean.valueOf(result));
      }

      if (!isStandard())
         throw new IllegalStateException("Only allowed for JSR portlets");

      try
      {
         // The state and base are written together, so a later getValidationState compares against
         // the base that belongs to this result.
         pInst.setValidationState(result);
         pInst.setValidationBase(this.getValidationBase());
         pInst.store();
      } catch (ConcurrentModificationException _conex)
      {
         if (LOGGER.isLogging(111))
         {
            LOGGER.message(111, "updateValidationState", PortletContainerMessages.POM_CANNOT_UPDATE_VALIDATION_1, new Object[]
            {
               this
            }, _conex);
         }
      } catch (DataBackendException _dbex)
      {
         if (LOGGER.isLogging(101))
         {
            LOGGER.message(101, "updateValidationState", PortletContainerMessages.POM_CANNOT_UPDATE_VALIDATION_1, new Object[]
            {
               this
            }, _dbex);
         }
      }

      if (LOGGER.isLogging(112))
      {
         LOGGER.exit(112, "updateValidationState");
      }
   }

   /** Internal CF method */
   public PortletEntity getInternalPortletEntity ()
   {
      return this;
   }

   /** Internal CF method */
   public PortletDefinition getInternalPortletDefinition ()
   {
      return getPortletDefinition();
   }

   public PortletInstance getPortletInstance ()
   {
      return pInst;
   }

   /**
    * Produce a String that identifies all values used to validate this portlet entity.
    */
   public String getValidationBase ()
   {
      if (LOGGER.isLogging(112))
      {
         LOGGER.entry(112, "getValidationBase");
      }

      PortletDefinition pdef = this.getPortletDefinition();
      // The base is the decimal hashCode of the definition's preferences, with the parent's hash
      // prefixed when a parent exists. Example: parent hash 12 and definition hash 345 give
      // "12345"; with no parent the result is "345".
      String base = Integer.toString(pdef.getPortletPreferencesLayer().hashCode());
      PortletEntity parent = this.getParent();
      if (parent != null)
      {
         String parentBase = Integer.toString(parent.getPortletPreferencesLayer().hashCode());
         base = parentBase + base;
      }

      if (LOGGER.isLogging(112))
      {
         LOGGER.exit(112, "getValidationBase", base);
      }

      return base;
   }

   public Date getCreated ()
   {
      return pInst.getCreated();
   }

   public Date getLastModified ()
   {
      return pInst.getLastModified();
   }

   /**
    * A human-readable representation of this object;
    */
   public String toString ()
   {
      StringBuffer buf = new StringBuffer("PortletEntity: ");
      // pInst is null until init runs, so toString must not dereference it before then.
      if (pInst != null)
      {
         buf.append("\nPortletInstance: ");
         buf.append(pInst.toString());
      } else
      {
         buf.append("\nPortletInstance is not set!");
      }

      return buf.toString();
   }

}
