/*
 * Builds a layered view of portlet preferences for one window and request, with the portlet
 * definition's preferences at the bottom and, above them, an optional parent entity and the
 * selected entity, whose layers are hidden when a validator rejects them. init must run first: it
 * picks the entity from changes recorded earlier in the request, or from the portlet mode and
 * preferences scope. getController decides, on first use, whether the entity must be cloned,
 * personalized or cleared of invalid values before writes, and records any replacement entity in a
 * request attribute that later hierarchies for the same window read back. store then persists the
 * entity, or the definition when no entity was selected, and fires a created or modified
 * administration event.
 */
package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ControllerObjectAccess;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.impl.PortletEntityImpl;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletEntityManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PreferencesValidator;
import javax.portlet.ValidatorException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.common.PreferenceSetCtrl;
import org.apache.pluto.om.entity.PortletEntityCtrl;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.om.portlet.PortletDefinitionCtrl;
import org.apache.pluto.services.information.InformationProviderAccess;

/**
 * Special implementation of the preferences hierarchy which layers the 
 * portlet definition preferences and the portlet entity preferences and 
 * enables us to reject portlet entity preferences which are not valid 
 */
public class WPPreferencesHierarchyImpl extends PreferencesHierarchyImpl
{
    private static final String COPYRIGHT =

        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
        "(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /** Standard logging facility. */
    private final static Logger logger = LogManager.getLogManager().getLogger(WPPreferencesHierarchyImpl.class);

    /**
     * Obtained once when the class loads and shared by all instances; store publishes its created
     * and modified events through it.
     */
    private static PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
    
    /**
     * Entity whose preferences form the top layer; null means admin level, so getController and
     * store fall back to the definition. Cloning or personalization may replace it during
     * getController.
     */
    private PortletEntity portletEntity;
    private PortletDefinition portletDefinition;
    
    private PortletWindow portletWindow;
    private HttpServletRequest request;
    private HttpServletResponse response;
    
    /**
     * Lazily cached answer from the dynamic information provider, NOT_SET until first read.
     * prepareEntityForStore maps 2 and 4 to clones, 3 to a personalized entity and any other value
     * to clearing invalid values; alwaysReadOnly treats 1 as read-only.
     */
    private int canSavePreferences = NOT_SET;
    private static final int NOT_SET = -1;
    
    private ObjectID preferencesScope;
    /**
     * A separate flag is needed because the scope itself may be null; testing the field alone
     * would call the provider again each time.
     */
    private boolean preferenceScopeSet = false;
    
    private static final int NOT_CLONED = 0;
    private static final int CLONED_NOT_STORED = 1;
    private static final int CLONED_AND_STORED = 2;
    /**
     * Moves to CLONED_NOT_STORED when recordEntityChange installs a new entity and to
     * CLONED_AND_STORED after the first store, so only that first store reports a creation. While
     * it stays NOT_CLONED, getController repeats the preparation on every call.
     */
    private int cloneState = NOT_CLONED;

    /**
     * Constructs a new WPPreferencesHierarchyImpl
     * @param window portlet window
     * @param req http request
     * @param resp http response
     */
    public WPPreferencesHierarchyImpl( PortletWindow window, HttpServletRequest req, HttpServletResponse resp)
    {
        // Only stores the arguments; nothing is resolved until init runs.
        portletWindow = window;
        request = req;
        response = resp;
    }
    
    /**
     * @see PreferencesHierarchyImpl#init(PortletPreferences, PreferencesValidator)
     */
    public void init(PortletPreferences prefs, PreferencesValidator validator)
    {
       
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "init", new Object[]{prefs, validator});
        }
        
        // The definition comes from the window's own entity, not the selected one, so the
        // definition layer is the base whatever entity is chosen.
        portletDefinition = portletWindow.getPortletEntity().getPortletDefinition();
        
        // Layer 1: portlet definition preferences
        super.addLayer((PreferenceSet) portletDefinition.getPreferenceSet());
        
        // Layer 2: portlet entity preferences
        portletEntity = selectPortletEntity();
        // selectPortletEntity returns null in config mode, leaving only the definition layer,
        // which makes hasAdminAccess true.
        if (null != portletEntity)
        {
            // The parent is layered before the child so the child's values sit on top; the check
            // below limits the stack to two entity layers and throws if a grandparent exists.
            PortletEntity parent = portletEntity.getParent();
            if (parent != null)
            {
                // only parent and child are supported
                if (parent.getParent() != null) throw new IllegalStateException("Parent entity "+parent+" for "+portletEntity+" must not have a parent");
                addLayerAndValidate(parent, prefs, validator);
            }
            addLayerAndValidate(portletEntity, prefs, validator);
        }
        
        if(isLogging)
        {
            logger.exit(112, "init", this);
        }
    }

    private PortletEntity selectPortletEntity()
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "selectPortletEntity");
        }

        DynamicInformationProvider dip = this.getDynamicInformationProvider();
        // The real portlet mode decides between config-level editing, the shared entity and a
        // scoped entity.
        PortletMode mode = dip.getRealPortletMode(this.portletWindow);
        
        if (isLogging)
        {
            logger.text(112, "selectPortletEntity", "Portlet mode is " + mode);
        }
        PortletEntity result = null;
        
        // In config mode no entity is chosen, so result stays null and the definition is edited
        // directly.
        if (!PortletModeHelper.CONFIG_MODE.equals(mode))
        {
            // Entities recorded by recordEntityChange earlier in this request, keyed by window,
            // take precedence, so a clone or personalized entity made by an earlier hierarchy is
            // reused.
            Map portletEntityChanges = (Map) request.getAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges");
            if (null != portletEntityChanges)
            {
                result = (PortletEntity) portletEntityChanges.get(portletWindow);
            }
            
            if (null == result)
            {
                // Edit-defaults and compatibility modes work on the window's shared entity; every
                // other mode asks the window for the entity belonging to the provider's
                // preferences scope.
                if (PortletModeHelper.EDIT_DEFAULTS_MODE.equals(mode) || PortletModeHelper.COMPATIBILITY_MODE.equals(mode))
                {
                    result = this.portletWindow.getPortletEntity();
                }
                else
                {
                    result =  (PortletEntity)
                        this.portletWindow.getScopedPortletEntity(dip.getPreferencesScope());
                }
            }
        }
        
        if (isLogging)
        {
            logger.exit(112, "selectPortletEntity", result);
        }
        return result;
    }

    /**
     * The entity's set is added first and, when a non-null validator rejects it, hidden again with
     * hideLayer; with a null validator every layer stays visible.
     */
    private void addLayerAndValidate(PortletEntity entity, PortletPreferences prefs, PreferencesValidator validator)
    {
        super.addLayer((PreferenceSet) entity.getPreferenceSet());
        if (null != validator)
        {
            if (!isValid(entity, prefs, validator))
            {
                super.hideLayer();
                if (logger.isLogging(110))
                {
                    logger.text(110, "addLayerAndValidate", "Invalid preferences are hidden: " + entity);
                }
            }
        }
    }

    /**
     * The result is cached on the entity as its validation state, so the validator runs at most
     * once per entity until that state changes.
     */
    private boolean isValid(PortletEntity entity, PortletPreferences prefs, PreferencesValidator validator)
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "isValid", new Object[] { entity, prefs, validator });
        }
        
        boolean valid = true;
        Boolean priorResult = entity.getValidationState();
        if (null != priorResult)
        {
            valid = priorResult.booleanValue();
        }
        else
        {
            // An entity with no preferences counts as valid without calling the validator, and
            // that true result is cached too.
            if (entity.getPreferenceSet().iterator().hasNext())
            {
                if (isLogging)
                {
                    logger.text(112, "isValid", "no known result, calling the validator");
                }
                try
                {
                    // The validator sees the whole preferences object through a wrapper, not only
                    // this entity's set; any ValidatorException marks the entity invalid.
                    validator.validate(new ValidatorPreferencesWrapper(prefs));
                }
                catch (ValidatorException e)
                {
                    if (logger.isLogging(110))
                    {
                        logger.text(110, "isValid", "Preferences for " + entity + " failed validation", e);
                    }
                    valid = false;
                }
            }
            ((PortletEntityImpl) entity).updateValidationState(valid);
        }
        
        if (isLogging)
        {
            logger.exit(112, "isValid", valid);
        }
        return valid;
    }

    /**
     * @return portlet entity
     */
    public PortletEntity getPortletEntity()
    {
        return this.portletEntity;
    }
    
    /**
     * @return portlet definition
     */
    public com.ibm.wps.pe.om.definition.PortletDefinition getPortletDefinition()
    {
        return (com.ibm.wps.pe.om.definition.PortletDefinition) this.portletDefinition;
    }
    
    /**
     * @return true if we are on the admin level
     */
    public boolean hasAdminAccess()
    {
        // True only when no entity was selected, for example in config mode.
        return portletEntity == null;
    }
    
    /**
     * @return store-able object at the top of the hierarchy
     */
    public PreferenceSetCtrl getController()
    {
        PreferenceSetCtrl result = null;
        
        if (null != this.portletEntity)
        {
            // entity-ish
            if ( cloneState == NOT_CLONED )
            {
                prepareEntityForStore();
            }
            result = (PreferenceSetCtrl) this.portletEntity.getPreferenceSet();
        }
        else
        {
            // portlet definition
            result = (PreferenceSetCtrl) this.portletDefinition.getPreferenceSet();
        }
        return result;
    }

    private void prepareEntityForStore()
    {
        // A value of 2 clones with reason "comm", 3 creates a personalized entity, 4 clones with
        // reason "rel".
        switch (this.getCanSavePreferences())
        {
            case 2:
                clonePortletEntity("comm");
                break;
            case 3:
                createPersonalizedPortletEntity();
                break;
            case 4:
                clonePortletEntity("rel");        
                break;
            default:
                // makeValid returns true only when it cleared an entity previously marked invalid;
                // the cleared set is then added as a layer again, making it visible where init had
                // hidden it.
                if (this.makeValid(this.portletEntity))
                {
                    addLayer((PreferenceSet) this.portletEntity.getPreferenceSet());
                }
                break;
        }
    }
    
    
    /**
     * Stores changes to the portlet preferences
     */
    public void store() throws IOException
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "store");
        }
        
        // The user is read from a request attribute and passed to the events; it is null if the
        // attribute is absent.
        User user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
        
        if (null != this.portletEntity)
        {
            PortletEntityCtrl contr = (PortletEntityCtrl) ControllerObjectAccess.get(this.portletEntity);
            
            if (isLogging)
            {
                logger.text(112, "store", "storing " + contr);
            }
            contr.store();
            // The first store after cloning or personalization reports a created entity; later
            // stores, and entities never replaced, report a modification.
            if ( cloneState == CLONED_NOT_STORED )
            {
                portletAdminEventTrigger.created(user, portletEntity.getId());
                cloneState = CLONED_AND_STORED;
            }
            else
            {
                portletAdminEventTrigger.modified(user, portletEntity.getId());
            }
        }
        else
        {
            PortletDefinitionCtrl contr = (PortletDefinitionCtrl) ControllerObjectAccess.get(this.portletDefinition);
            
            if (isLogging)
            {
                logger.text(112, "store", "storing " + contr);
            }
            contr.store();

            // Definition-level changes are reported under the definition's id.
            portletAdminEventTrigger.modified(user, getPortletDefinition().getId());
        }
        
        if (isLogging)
        {
            logger.exit(112, "store");
        }
    }

    /**
     * @return true if preferences are always read-only
     */
    public boolean alwaysReadOnly()
    {
        return this.getCanSavePreferences() == 1;
    }
    
    /**
     * Fetched from the provider on first use and then cached in canSavePreferences.
     */
    private final int getCanSavePreferences()
    {
        if (this.canSavePreferences == NOT_SET)
        {
            this.canSavePreferences = getDynamicInformationProvider().canSavePreferences(this.portletWindow);
        }
        return this.canSavePreferences;
    }

    private final ObjectID getPreferencesScope()
    {
        if (!this.preferenceScopeSet)
        {
            this.preferencesScope = getDynamicInformationProvider().getPreferencesScope();
            this.preferenceScopeSet = true;
        }
        return this.preferencesScope;
    }

    private DynamicInformationProvider getDynamicInformationProvider()
    {
        return (DynamicInformationProvider) InformationProviderAccess.getDynamicProvider(request);
    }
    
    /**
     * The clone replaces the current top layer rather than stacking on it, and is cleared first if
     * its copied state is invalid.
     */
    private void clonePortletEntity(String reason)
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "clonePortletEntity");
        }
        
        // The reason string is passed through to the entity manager unchanged.
        PortletEntity clone = PortletEntityManager.getInstance().clonePortletEntity(portletEntity, reason);
        
        // ensure the clone is valid
        this.makeValid(clone);
        
        // exchangeLayer swaps in the clone's set at the top, so later reads and writes go to the
        // clone.
        this.exchangeLayer((PreferenceSet) clone.getPreferenceSet());
        
        this.portletEntity = clone;
        
        this.recordEntityChange();
        
        if (isLogging)
        {
            logger.text(112, "store", "created cloned portlet entity for portlet window: " + portletWindow);
            logger.exit(112, "clonePortletEntity");
        }
    }

    private void createPersonalizedPortletEntity()
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "createPersonalizedPortletEntity");
        }
        
        PortletEntity personalized = PortletEntityManager.getInstance().createPersonalizedPortletEntity(portletEntity, this.getPreferencesScope());
        // If the manager hands back an entity with the current id, nothing is replaced, the state
        // stays NOT_CLONED and no change is recorded.
        if (null != personalized.getId() && personalized.getId().equals(portletEntity.getId()))
        {
            // no need to create the entity, existing entity is already the same
            return;
        }
        else
        {        
            // ensure the entity is valid
            this.makeValid(personalized);
            
            // need to know if the personalized entity is a new child of the current entity or whether it is replaced 
            PortletEntity parent = personalized.getParent();
            // A personalized entity with a parent must be a new child of the current entity and is
            // stacked above it; one without a parent replaces the current top layer.
            if (null != parent)
            {
                if (null == parent.getId())
                {
                    throw new IllegalStateException("Parent " + parent + " of personalized portlet entity " + personalized+" cannot be identified as expected");
                }
                if (!parent.getId().equals(this.portletEntity.getId()))
                {
                    throw new IllegalStateException("Parent " + parent + " of personalized portlet entity " + personalized+" is not "+this.portletEntity+" as expected");
                }
                this.addLayer((PreferenceSet) personalized.getPreferenceSet());
            }
            else
            {
                this.exchangeLayer((PreferenceSet) personalized.getPreferenceSet());
            }
            
            this.portletEntity = personalized;
            
            this.recordEntityChange();
        }  
        if (isLogging)
        {
            logger.text(112, "createPersonalizedPortletEntity", "created personalized portlet entity for portlet window: " + portletWindow);
            logger.exit(112, "createPersonalizedPortletEntity");
        }
    }

    /**
     * Only an explicit FALSE validation state triggers clearing: FALSE leads to removeAll, the
     * state becomes TRUE and true is returned, while null or TRUE leave the entity untouched and
     * return false.
     */
    private boolean makeValid(PortletEntity entity)
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
        {
            logger.entry(112, "ensureValidity");
        }
        
        boolean changed = false;
        
        Boolean validity = entity.getValidationState();
        if (validity != null && !validity)
        {
            // clear existing invalid prefs
            ((com.ibm.wps.pe.om.common.PreferenceSetCtrl) entity.getPreferenceSet()).removeAll();
            entity.updateValidationState(true);
            changed = true;
        }
        
        if (isLogging)
        {
            logger.exit(112, "ensureValidity", changed);
        }
        return changed;
    }
    
    /**
     * Marks the new entity as not yet stored and maps the window to it in a request-scoped
     * HashMap, created on first use, which selectPortletEntity reads on later calls.
     */
    private void recordEntityChange()
    {
        cloneState = CLONED_NOT_STORED;
        
        Map portletEntityChanges = (Map) request.getAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges");
        if (null == portletEntityChanges)
        {
            portletEntityChanges = new HashMap();
            request.setAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges", portletEntityChanges);
        }
        portletEntityChanges.put(this.portletWindow, this.portletEntity);
    }

}
