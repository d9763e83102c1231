/*
 * Builds the layered preference view for one portlet window and writes changes back. The
 * constructor stacks the servlet-definition layer, then the portlet-definition layer, then
 * (outside config mode) an optional parent-entity layer and the selected entity's layer, and hides
 * entity layers whose preferences fail validation. The first write access through
 * getInternalController may swap the entity for a clone or a personalized entity, depending on the
 * save level reported by the mode handler. That swap is recorded in a per-request map keyed by
 * window, which later lookups in the same request read. store then persists the entity, or the
 * definition in config mode, and fires an administration event.
 */
package com.ibm.wps.pe.pc.waspc.services.persistence;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.impl.PortletEntityImpl;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.ModePreferenceHandler;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.persistence.Preference;
import com.ibm.wsspi.portletcontainer.services.persistence.PreferenceSet;
import com.ibm.wsspi.portletcontainer.services.persistence.PreferenceSetCtrl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PreferencesValidator;
import javax.portlet.ValidatorException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.ControllerObjectAccess;
import org.apache.pluto.om.entity.PortletEntityCtrl;
import org.apache.pluto.om.portlet.PortletDefinitionCtrl;

/**
 * Created per window by WaspcPersistenceProviderImpl.load, which reuses one instance per window
 * during the render phase; WaspcPersistenceProviderImpl.store casts the controller back to the
 * inner WaspcController type.
 */
public class WPPreferencesHierarchyImpl extends PreferencesHierarchyImpl implements PreferenceSet {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(WPPreferencesHierarchyImpl.class);

    /**
     * Shared event trigger; store fires created on the first store after an entity swap and
     * modified otherwise.
     */
    private static PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

    /**
     * Sentinel meaning the mode handler has not been asked yet; canSavePreferences() replaces it
     * on its first call.
     */
    private static final int NOT_YET_CALCULATED = java.lang.Integer.MIN_VALUE;

    /**
     * cloneState only moves forward: NOT_CLONED becomes CLONED_NOT_STORED in recordEntityChange,
     * which becomes CLONED_AND_STORED on the next store.
     */
    private static final int NOT_CLONED = 0;

    private static final int CLONED_NOT_STORED = 1;

    private static final int CLONED_AND_STORED = 2;

    private final PortletWindow portletWindow;

    private final HttpServletRequest request;

    /**
     * Save level cached after the first query; 1 makes alwaysReadOnly true, and 2, 3 and 4 select
     * the branches in prepareEntityForStore.
     */
    private int canSavePreferences = NOT_YET_CALCULATED;

    /**
     * Passed both to getScopedPortletEntity when choosing the personalized entity and to
     * createPersonalizedPortletEntity.
     */
    private final ObjectID preferencesScope;

    /**
     * When true, the hierarchy has no entity layers, reads and writes go to the definition, and
     * hasAdminAccess reports true.
     */
    private final boolean isConfigMode;

    private final PortletDefinition portletDefinition;

    /**
     * Stays null in config mode; outside it, it can be replaced by a cloned or personalized entity
     * before the first write.
     */
    private PortletEntity portletEntity;

    private int cloneState = NOT_CLONED;

    private final ModePreferenceHandler portalModePreferenceHandler;

    public WPPreferencesHierarchyImpl(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response, ObjectID preferencesScope, PortletMode portletMode, PreferencesValidator validator, ModePreferenceHandler aModePreferenceHandler) {
        // The servlet definition's layer is the base of the stack, below every layer added in this
        // constructor.
        super(portletWindow.getPortletEntity().getPortletDefinition().getServletDefinition().getPortletPreferencesLayer());

        final boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "WPPreferencesHierarchyImpl", new Object[] { portletWindow, request, response, preferencesScope, portletMode, validator, aModePreferenceHandler });
        }

        this.portletWindow = portletWindow;
        this.request = request;
        this.preferencesScope = preferencesScope;
        this.portalModePreferenceHandler = aModePreferenceHandler;

        this.isConfigMode = PortletModeHelper.CONFIG_MODE.equals(portletMode);
        if (isLogging) {
            logger.text(112, "WPPreferencesHierarchyImpl", "isConfigMode=" + this.isConfigMode);
        }

        portletDefinition = this.portletWindow.getPortletEntity().getPortletDefinition();
        // Added before any entity layer so that entity values are stacked above the definition
        // defaults.
        addLayer((com.ibm.wps.pe.om.common.PreferenceSet)portletDefinition.getPortletPreferencesLayer());

        // In config mode no entity is selected, so portletEntity stays null and store writes the
        // definition instead.
        if (!isConfigMode) {
            portletEntity = selectPortletEntity(portletMode);

            if (portletEntity == null) {
                throw new java.lang.IllegalStateException("portlet entity selected for preferences hierarchy must not be null");
            }

            // Only two entity levels are allowed; for example, entity E with parent P is fine, but
            // if P itself has a parent, construction fails.
            PortletEntity parent = portletEntity.getParent();
            if (parent != null) {
                if (parent.getParent() != null) {
                    throw new java.lang.IllegalStateException("Parent entity " + parent + " for " + portletEntity + " must not have a parent");
                }
                // The parent is added and validated before the child, so the child's validation
                // sees the parent's values underneath it.
                addLayerAndValidate(parent, validator);
            }
            addLayerAndValidate(portletEntity, validator);
        }

        if (isLogging) {
            logger.exit(112, "WPPreferencesHierarchyImpl", this);
        }
    }

    /**
     * Asks the handler at most once per hierarchy instance, so alwaysReadOnly and
     * prepareEntityForStore see the same value.
     */
    private final int canSavePreferences() {
        if (canSavePreferences == NOT_YET_CALCULATED) {
            canSavePreferences = portalModePreferenceHandler.canSavePreferences(portletWindow);
        }

        return canSavePreferences;
    }

    /**
     * Calling this immediately runs getInternalController, so any entity cloning happens when the
     * controller is obtained, not when it is stored.
     */
    public PreferenceSetCtrl getController() {
        return new WaspcController(getInternalController());
    }

    /**
     * Chooses the entity in this order: the entity recorded for this window in the request's
     * change map, then the scoped entity, and in edit-defaults or compatibility mode the shared
     * entity instead of the scoped one.
     */
    private PortletEntity selectPortletEntity(PortletMode portletMode) {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "selectPortletEntity", "Portlet mode is " + portletMode);
        }

        PortletEntity pe = null;

        if (!isConfigMode) {
            // the normal entity lookup might not return the portlet entity
            // that was changed during the actual request.
            // so we have to test whether there is a changed portlet entity
            // in the request context for this window
            @SuppressWarnings("unchecked")
            Map<PortletWindow, PortletEntity> portletEntityChanges = (Map<PortletWindow, PortletEntity>) request.getAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges");
            // The map exists only after recordEntityChange has run earlier in this request, for
            // example during the action that preceded a render.
            if (portletEntityChanges != null) {
                pe = portletEntityChanges.get(portletWindow);
                if (isLogging) {
                    logger.text(112, "selectPortletEntity", "retrieved portletEntityChanges.", new Object[] { StringUtils.printMap(portletEntityChanges), request });
                }
            }
            if (pe == null) {
                // For example, in EDIT_DEFAULTS mode the shared entity from getPortletEntity is
                // used, so the changes apply to every user of the window.
                if (!PortletModeHelper.EDIT_DEFAULTS_MODE.equals(portletMode) && !PortletModeHelper.COMPATIBILITY_MODE.equals(portletMode)) {
                    if (isLogging) {
                        logger.text(112, "selectPortletEntity", "working on the personalized level");
                    }
                    pe = portletWindow.getScopedPortletEntity(preferencesScope);
                }
                else {
                    if (isLogging) {
                        logger.text(112, "selectPortletEntity", "working on the shared level");
                    }
                    pe = portletWindow.getPortletEntity();
                }
            }
        }

        if (isLogging) {
            logger.exit(112, "selectPortletEntity", pe);
        }

        return pe;
    }

    /**
     * The layer is added before validation because isValid validates an adapter over this whole
     * hierarchy, not over the entity alone; with a null validator every layer stays visible.
     */
    private void addLayerAndValidate(PortletEntity pe, PreferencesValidator validator) {
        addLayer((com.ibm.wps.pe.om.common.PreferenceSet)pe.getPortletPreferencesLayer());
        if (validator != null && !isValid(pe, validator)) {
            hideLayer();
            if (logger.isLogging(110)) {
                logger.text(110, "addLayerAndValidate", "Invalid preferences are hidden: " + pe);
            }
        }
    }

    /**
     * Uses the validation state cached on the entity when there is one; otherwise it runs the
     * validator only if the entity holds at least one preference, so an empty entity counts as
     * valid without a validator call.
     */
    private boolean isValid(PortletEntity pe, PreferencesValidator validator) {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "isValid", new Object[] { pe, validator });
        }

        boolean result = true;

        Boolean knownValidationState = pe.getValidationState();
        if (knownValidationState != null) {
            result = knownValidationState.booleanValue();
        }
        else {
            if (pe.getPreferenceSet().iterator().hasNext()) {
                if (isLogging) {
                    logger.text(112, "isValid", "no known result, calling the validator");
                }
                try {
                    // The adapter wraps the merged hierarchy, so values inherited from lower
                    // layers are part of what gets validated.
                    validator.validate(new PortletAPIPreferencesAdapter(this));
                } catch (ValidatorException e) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "isValid", "Preferences for " + pe + " failed validation", e);
                    }
                    result = false;
                }
            }

            // Only PortletEntityImpl instances keep the computed result; for other entity types
            // the validator runs again for each new hierarchy.
            if (pe instanceof PortletEntityImpl) {
                ((PortletEntityImpl)pe).updateValidationState(result);
            }
        }

        if (isLogging) {
            logger.exit(112, "isValid", result);
        }

        return result;
    }

    public PortletEntity getPortletEntity() {
        return portletEntity;
    }

    public PortletDefinition getPortletDefinition() {
        return portletDefinition;
    }

    public boolean hasAdminAccess() {
        return isConfigMode;
    }

    /**
     * Outside config mode, the first call may replace portletEntity before its layer is returned,
     * so callers must not keep an earlier entity reference.
     */
    public org.apache.pluto.om.common.PreferenceSetCtrl getInternalController() {
        if (!isConfigMode) {
            // The shared branch and the unchanged personalized case leave cloneState at
            // NOT_CLONED, so prepareEntityForStore runs again on later calls; makeValid then
            // returns false because the state was already set to true.
            if (cloneState == NOT_CLONED) {
                prepareEntityForStore();
            }

            return (org.apache.pluto.om.common.PreferenceSetCtrl)portletEntity.getPortletPreferencesLayer();
        }
        else {
            return (org.apache.pluto.om.common.PreferenceSetCtrl)portletDefinition.getPortletPreferencesLayer();
        }
    }

    /**
     * Turns the cached save level into a storage target: 2 and 4 clone the entity with the "comm"
     * or "rel" prefix, 3 derives a personalized entity, and every other value writes the current
     * shared entity in place.
     */
    private void prepareEntityForStore() {
        switch (canSavePreferences()) {
            case 2: // storing on commmunity level
                clonePortletEntity("comm");
                break;

            case 3: // storing on personalized level
                createPersonalizedPortletEntity();
                break;

            case 4: // storing on related level
                clonePortletEntity("rel");
                break;

            default: // storing on shared level
                // An entity known to be invalid was hidden at construction; makeValid clears its
                // preferences and marks it valid before its layer is shown again.
                if (makeValid(portletEntity)) {
                    // we have to add the layer again, because it was just dropped
                    addLayer((com.ibm.wps.pe.om.common.PreferenceSet)portletEntity.getPortletPreferencesLayer());
                }
                break;
        }
    }

    /**
     * The request user may be absent, in which case the event is fired with whatever the attribute
     * holds.
     */
    public void store() throws IOException {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "store");
        }

        User user = (User) request.getAttribute("com.ibm.portal.puma.request-user");

        if (!isConfigMode) {
            if (portletEntity == null) {
                throw new java.lang.IllegalStateException("portlet entity selected for preferences hierarchy must not be null");
            }

            PortletEntityCtrl pec = (PortletEntityCtrl)ControllerObjectAccess.get(portletEntity);
            if (isLogging) {
                logger.text(112, "store", "storing " + pec);
            }
            pec.store();
            // Only the first store after a swap reports created; cloneState then prevents a second
            // created event for the same clone.
            if (cloneState == CLONED_NOT_STORED) {
                portletAdminEventTrigger.created(user, portletEntity.getObjectID());
                cloneState = CLONED_AND_STORED;
            }
            else {
                portletAdminEventTrigger.modified(user, portletEntity.getObjectID());
            }
        }
        else {
            PortletDefinitionCtrl pdc = (PortletDefinitionCtrl)ControllerObjectAccess.get(portletDefinition);
            if (isLogging) {
                logger.text(112, "store", "storing " + pdc);
            }
            pdc.store();
            portletAdminEventTrigger.modified(user, portletDefinition.getObjectID());
        }

        if (isLogging) {
            logger.exit(112, "store");
        }
    }

    /**
     * True only when the handler's save level is 1, which
     * WaspcPersistenceProviderImpl.getPreferenceAccessMode also maps to WRITEABLE_FALSE.
     */
    public boolean alwaysReadOnly() {
        return (canSavePreferences() == 1);
    }

    private void clonePortletEntity(String clonePrefix) {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "clonePortletEntity");
        }

        // The prefix string is passed unchanged to the entity manager and chooses the kind of
        // clone.
        PortletEntity clonedPortletEntity = PortletEntityManager.getInstance().clonePortletEntity(portletEntity, clonePrefix);

        makeValid(clonedPortletEntity); // the clone can be made from invalid content.

        // remove the old layer, add the new one instead
        exchangeLayer((com.ibm.wps.pe.om.common.PreferenceSet)clonedPortletEntity.getPortletPreferencesLayer());

        // The field must be assigned before recordEntityChange, because that method stores the
        // current field value in the request map.
        portletEntity = clonedPortletEntity;
        recordEntityChange();

        if (isLogging) {
            logger.text(112, "store", "created cloned portlet entity for portlet window: " + portletWindow);
            logger.exit(112, "clonePortletEntity");
        }
    }

    private void createPersonalizedPortletEntity() {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "createPersonalizedPortletEntity");
        }

        // The manager may return the current entity itself; a matching ObjectID means nothing was
        // created, so no layer, field or cloneState changes.
        PortletEntity pFavPE = PortletEntityManager.getInstance().createPersonalizedPortletEntity(portletEntity, preferencesScope);
        // is a new entity created?
        if (pFavPE.getObjectID() != null && pFavPE.getObjectID().equals(portletEntity.getObjectID())) {
            return;
        }

        /*
         * Got a new entity?
         */
        makeValid(pFavPE); // the personalized entity can be made from invalid content.

        // A new entity with a parent must be a child of the current entity; the current layer then
        // stays as the parent layer and the child's layer goes on top. Without a parent, the new
        // layer replaces the current one.
        PortletEntity parent = pFavPE.getParent();
        if (parent != null) {
            // are we now referring to the parent entity ?
            if (parent.getObjectID() == null) {
                throw new java.lang.IllegalStateException("Parent " + parent + " of personalized portlet entity " + pFavPE + " cannot be identified as expected");
            }
            if (!parent.getObjectID().equals(portletEntity.getObjectID())) {
                throw new java.lang.IllegalStateException("Parent " + parent + " of personalized portlet entity " + pFavPE + " is not " + portletEntity + " as expected");
            }
            // ok, we can only add a layer, the parent is after all not changing
            addLayer((com.ibm.wps.pe.om.common.PreferenceSet)pFavPE.getPortletPreferencesLayer());
        }
        else {
            exchangeLayer((com.ibm.wps.pe.om.common.PreferenceSet)pFavPE.getPortletPreferencesLayer());
        }
        portletEntity = pFavPE;
        recordEntityChange();

        if (isLogging) {
            logger.text(112, "createPersonalizedPortletEntity", "created personalized portlet entity for portlet window: " + portletWindow);
            logger.exit(112, "createPersonalizedPortletEntity");
        }
    }

    /**
     * Acts only when the entity's state is known to be false: it removes all preferences, sets the
     * state to true, and returns true. A null or true state returns false and leaves the entity
     * untouched.
     */
    private boolean makeValid(PortletEntity entity) {
        final boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "ensureValidity");
        }

        boolean wasInvalid = false;

        Boolean knownValidationState = entity.getValidationState();
        if (knownValidationState != null && !knownValidationState.booleanValue()) {
            wasInvalid = true;
            ((com.ibm.wps.pe.om.common.PreferenceSetCtrl)entity.getPreferenceSet()).removeAll(); // clear all preferences
            entity.updateValidationState(true);
        }

        if (isLogging) {
            logger.exit(112, "ensureValidity", wasInvalid);
        }

        return wasInvalid;
    }

    /**
     * Marks the hierarchy as holding an unsaved swap and publishes the new entity under this
     * window so that selectPortletEntity and WaspcPersistenceProviderImpl.getPortletEntityChange
     * return it for the rest of the request.
     */
    private void recordEntityChange() {

        final boolean isLogging = logger.isLogging(112);

        cloneState = CLONED_NOT_STORED;

        // record the entity change, because there is no way to set it
        // while m_portletWindow != null
        // if for the portlet window a entity change is registered in the map
        // its changed entity has to be returned instead of the standard one.
        // the portletWindow object will not be changed, because the portletWindow is delivered with every portlet request!
        // what to do on a render phase ?
        // if the portletWindow has successfully changed its entity within the action,
        // then the render has to return the changed entity also.
        @SuppressWarnings("unchecked")
        Map<PortletWindow, PortletEntity> portletEntityChanges = (Map<PortletWindow, PortletEntity>)request.getAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges");
        // The map is created on first use and stored back, so every later hierarchy in the same
        // request shares one instance.
        if (portletEntityChanges == null) {
            // a new map has to be created
            portletEntityChanges = new HashMap<PortletWindow, PortletEntity>();
            request.setAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges", portletEntityChanges);
        }

        portletEntityChanges.put(portletWindow, portletEntity);

        if (isLogging) {
            logger.text(112, "recordEntityChange", "entity change recorded.", new Object[] { StringUtils.printMap((Map)request.getAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges")), request });
        }
    }

    /**
     * set and remove go to the internal controller captured when getController was called, while
     * store runs the outer hierarchy's store so that events and cloneState are updated.
     */
    public class WaspcController implements PreferenceSetCtrl {
        private final org.apache.pluto.om.common.PreferenceSetCtrl ctrl;

        WaspcController(org.apache.pluto.om.common.PreferenceSetCtrl ctrl) {
            this.ctrl = ctrl;
        }

        public Preference set(String name, List values) {
            return ctrl.set(name, values);
        }

        public Preference remove(String name) {
            return ctrl.remove(name);
        }

        public void store() throws IOException {
            // Delegating to the outer instance ensures that the entity or definition chosen by
            // this hierarchy is the one that gets persisted.
            WPPreferencesHierarchyImpl.this.store();
        }
    }
}
