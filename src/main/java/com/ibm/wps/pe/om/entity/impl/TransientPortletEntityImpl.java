package com.ibm.wps.pe.om.entity.impl;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.impl.LocalizedPortletDefinitionWrapper;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.PortletEntityBean;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.pe.portletmodel.impl.prefs.PortletPreferencesHierarchy;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.Serializable;

import org.apache.pluto.om.entity.PortletEntityCtrl;

/**
 * This is an implementation of the model class 'PortletEntity' that is never persistent. It is used to hold all
 * necessary data for remote rendering of portlets. (notice that the model object names are a bit confusing:
 * PortletDefinition is the data of the portlet entity and PortletEntity is the data of a specific instance of a
 * portlet, not the other way round...)
 */
public class TransientPortletEntityImpl extends PortletEntityBean
    implements
      Serializable,
      PortletEntityCtrl {
    /**
     * Keep this value fixed. Changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6100L;

    private ObjectID parentID;
    private ObjectID portletDefinitionID;

    private boolean isStandard;

    /**
     * Keep locale information so that later requests to get the model object
     * have the correct locale.
     *
     * May be null.
     */
    private final Localized localeInformation;

    /**
     * Create a new object to transfer data for the given parameters.
     *
     * @param objectID identification for this object
     * @param entityDefinition portlet definition
     * @param localeInformation locale information that should be associated with
     * this entity.
     */
    public TransientPortletEntityImpl (ObjectID objectID, PortletDefinition entityDefinition,
        Localized localeInformation) {

        // parentID stays null here. Only the copying constructor sets it, from the proxy's parent.
        setObjectID(objectID);

        parentID = null;
        portletDefinitionID = entityDefinition.getObjectID();
        isStandard = entityDefinition.isStandard();
        this.localeInformation = localeInformation;

        // The entity starts with an empty transient preference set.
        setPreferenceSet(new TransientPreferenceSetImpl());
    }

    /**
     * Create a new object to transfer data for the given parameters.
     *
     * @param objectID identification for this object
     * @param entityDefinition portlet definition
     * @param localeInformation locale information that should be associated with
     * this entity.
     * @param parentPortletModel portlet model used to build the preferences hierarchy
     */
    public TransientPortletEntityImpl (ObjectID objectID,
        PortletDefinition entityDefinition, Localized localeInformation,
        PortletModel parentPortletModel) throws ModelException {

        setObjectID(objectID);

        parentID = null;
        portletDefinitionID = entityDefinition.getObjectID();
        isStandard = entityDefinition.isStandard();
        this.localeInformation = localeInformation;

        PortletPreferencesHierarchy prefs = null;
        // The hierarchy is built from the definition and the parent model. A ModelException from
        // this call propagates to the caller.
        prefs = PortletModelFactory.getPortletPreferencesHierarchy(
            PortletModelFactory.getPortletDefinition(entityDefinition), parentPortletModel);
        setPreferenceSet(new TransientPreferenceSetImpl(prefs));
    }

    /**
     * Create a new object copying the preferences of the given entity.
     * Exceptions while copying the preferences are printed and ignored.
     *
     * @param aID ID to use for the portlet entity
     * @param aEntityProxy entity providing the portlet definition and the parent
     * @param pInst entity whose preferences are copied
     * @param parentPortletModel portlet model used to build the preferences hierarchy
     * @param localeInformation information necessary to get a certain locale.
     *     May be null if no particular locale should be used.
     */
    public TransientPortletEntityImpl (ObjectID aID,
        PortletEntity aEntityProxy, PortletEntity pInst,
        PortletModel parentPortletModel, Localized localeInformation) {
        // The definition and locale come from the proxy. The preference set from this call stays
        // in place if the copy below fails.
        this(aID, aEntityProxy.getPortletDefinition(), localeInformation);
        
        try {
            // A legacy portlet whose preference set is the internal PreferenceSet has its values
            // copied directly. Every other case builds a hierarchy from pInst.
            if (pInst.getPortletDefinition().isStandard() == false
                && pInst.getPreferenceSet() instanceof PreferenceSet) {
                setPreferenceSet(new TransientPreferenceSetImpl(
                    (PreferenceSet)pInst.getPreferenceSet()));
            } else {
                PortletPreferencesHierarchy prefs = PortletModelFactory.getPortletPreferencesHierarchy(
                    PortletModelFactory.getPortletEntity(pInst), parentPortletModel);
                setPreferenceSet(new TransientPreferenceSetImpl(prefs));
            }
        } catch (Exception e) {
            // Any failure while copying is only printed. The entity keeps the empty preference set
            // from the delegated constructor.
            e.printStackTrace();
        }

        // Only the parent's ID is kept. The parent entity is looked up again on each getParent
        // call.
        PortletEntity parent = aEntityProxy.getParent();
        if (parent != null)
            parentID = parent.getObjectID();
    }

    /**
     * Create a new object derived from a parent entity: the parent's definition, a copy of the
     * parent's preferences, and the parent as this entity's parent.
     *
     * @param aID ID to use for the portlet entity
     * @param parentEntity entity this one is derived from
     * @param localeInformation information necessary to get a certain locale; may be null
     */
    public TransientPortletEntityImpl (ObjectID aID, PortletEntity parentEntity, Localized localeInformation) {
        this(aID, parentEntity, parentEntity, getPortletModel(), localeInformation);
        parentID = parentEntity.getObjectID();
    }

    /** The portlet model (of no particular subject) whose hierarchy copies the parent's preferences. */
    private static PortletModel getPortletModel() {
        try {
            return PortletModelFactory.getPortletModel(null);
        } catch (ModelException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Return specific data for this portlet entity instance.
     *
     * @see com.ibm.wps.pe.om.entity.PortletEntity#getPortletDefinition()
     */
    public PortletDefinition getPortletDefinition ()
            throws ResourceDeletedException {
        // The definition is resolved by ID on every call. When locale information is present, it
        // is wrapped anew each time.
        PortletDefinition portletDefinition = PortletRegistry.getInstance()
                .getPortletDefinition(portletDefinitionID);
        if (portletDefinition == null) {
            throw new ResourceDeletedException("Could not find portlet definition for "
                    + this);
        } else {
            if (this.localeInformation == null) {
                return portletDefinition;
            } else {
                return new LocalizedPortletDefinitionWrapper(portletDefinition, 
                    localeInformation);
            }
        }
    }

    /**
     * Return the parent portlet entity, or null if none.
     * 
     * @return null|PortletEntity
     */
    public PortletEntity getParent () {
        if (parentID == null) {
            return null;
        }
        try {
            return PortletEntityManager.getInstance().getPortletEntity(
                    parentID);
        } catch (DataBackendException e) {
            // A backend failure is reported the same way as having no parent: null.
            return null;
        }
    }

    /**
     * Does nothing; this entity is never stored in the persistent storage.
     */
    public void store () throws IOException {
    }

    /**
     * Does nothing; this entity is never stored, so there is no stored state to go back to.
     */
    public void reset () throws IOException {
    }

    /**
     * Pluto's controller forms: not supported, the ID and the definition are given when the entity
     * is created.
     */
    public void setId (String id) {
        throw new UnsupportedOperationException();
    }

    public void setPortletDefinition (org.apache.pluto.om.portlet.PortletDefinition portletDefinition) {
        throw new UnsupportedOperationException();
    }

    /**
     * Check if this portlet is a standard JSR portlet
     *
     * @return true if this portlet is a standard JSR (168 or 286) portlet
     * @see org.apache.pluto.om.entity.PortletEntity#isStandard()
     */
    public boolean isStandard () {
        return isStandard;
    }

    /**
     * For debugging.
     */
    public String toString () {
        StringBuffer sb = new StringBuffer(200);

        sb.append("[").append(getClass().getName());
        sb.append("\nprefs: ").append(getPreferenceSet());
        sb.append("]");

        return sb.toString();
    }

}
