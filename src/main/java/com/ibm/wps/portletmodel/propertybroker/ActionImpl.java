package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.propertybroker.common.property.ExtendedActionType;
import com.ibm.wps.propertybroker.common.property.LegacyActionType;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of the PropertyBroker's Action interface for temporary actions.
 * <p/> 
 *
 */
public class ActionImpl implements Action, Identifiable, DebugParser {
    /**
     * The pb action.
     * This object serves as persistent store for static information about the action.
     */
    protected final PBPortletAction iPBPortletAction;

    /**
     * The object id.
     */
    private final ObjectID iObjectID;

    /**
     * Output parameters.
     * Normally the list is immutable.
     */
    protected List iOutputParameters;

    /**
     * Internal cached ActionType.
     */
    private ActionType iInternalActionType;
    
    /**
     * Constructs the Action instance based on the persistent PBPortletAction object.
     * 
     * @param pPBPortletAction is the persistent action object describing static information 
     * about the action
     * @param pOutputParameters - output parameters of the action, normally an immutable list.
     * @throws NullPointerException if <code>pPBPortletAction</code> is
     * <code>null</code>
     */
    public ActionImpl(PBPortletAction pPBPortletAction, List pOutputParameters) {
        iPBPortletAction = pPBPortletAction;
        iOutputParameters = pOutputParameters;
        // Reading the ID from the persistent action makes a null action fail here with the
        // documented NullPointerException.
        iObjectID = iPBPortletAction.getObjectID();
    }
    
     /**
     * Constructs the Action instance based on the persistent PBPortletAction object
     * with an explicitly given object id.
     *  
     * @param pPBPortletAction is the persistent action object describing static information 
     * about the action
     * @param pOutputParameters - output parameters of the action, normally an immutable list.
     * @param pObjectID - object id.
     */
    protected ActionImpl(PBPortletAction pPBPortletAction, List pOutputParameters, ObjectID pObjectID) {
        iPBPortletAction = pPBPortletAction;
        iOutputParameters = pOutputParameters;
        // Unlike the public constructor, this one lets the ID differ from the persistent action's
        // ID; InvokableActionImpl passes the input parameter's ID here.
        iObjectID = pObjectID;
    }
    

    // -- Identifiable

    /**
     * {@inheritDoc}
     */
    public ObjectID getObjectID() {
        return iObjectID;
    }
    
    // -- Action

    /**
     * {@inheritDoc}
     */ 
    public String getName() {
        return iPBPortletAction.getActionName();
    }
    
    
    /**
     * {@inheritDoc}
     */ 
    public ActionType getInternalActionType() {
        
        // The type string is mapped once and the result cached. A string that matches none of the
        // names leaves the cache null, so the mapping runs again on every call and null is
        // returned.
        if (iInternalActionType == null) {
            final String actionType = iPBPortletAction.getActionType();
            
            // The persistent type must not be null. Matching is exact and case-sensitive, and
            // results can be standard, extended or legacy types.
            if (actionType.equals("STANDARD_PORTLET_ACTION")) { //$NON-NLS-1$
                iInternalActionType = ActionType.STANDARD_PORTLET_ACTION;
            } else if (actionType.equals("STANDARD_STRUTS_ACTION")) { //$NON-NLS-1$
                iInternalActionType = ActionType.STANDARD_STRUTS_ACTION;
            } else if (actionType.equals("STANDARD_JSREVENT")) { //$NON-NLS-1$
                iInternalActionType = ExtendedActionType.JSREVENT;
            } else if (actionType.equals("DEFAULT_PORTLET_ACTION")) { //$NON-NLS-1$
                iInternalActionType = LegacyActionType.DEFAULT_PORTLET_ACTION;
            } else if (actionType.equals("SIMPLE_PORTLET_ACTION")) { //$NON-NLS-1$
                iInternalActionType = LegacyActionType.SIMPLE_PORTLET_ACTION;
            } else if (actionType.equals("STRUTS_ACTION")) { //$NON-NLS-1$
                iInternalActionType = LegacyActionType.STRUTS_ACTION;
            } else if (actionType.equals("PROPERTY_PROVIDER_ACTION")) { //$NON-NLS-1$
                iInternalActionType = LegacyActionType.PROPERTY_PROVIDER_ACTION;
            }
        }
        
        return iInternalActionType;
    }
    
    /**
     * {@inheritDoc}
     */ 
    public String getActionNameParameter() {
        // Resolution order is the action's own name parameter, then the constant parameter under
        // the action key, then the fixed default. A blank or whitespace-only value counts as
        // absent at each step.
        String actionNameParameter = iPBPortletAction.getActionNameParameter();
        
        // If no value in standard location, check the constant parameters.
        // Use the parameter name 'com.ibm.portal.propertybroker.action.key' to retrieve the action case.
        if (actionNameParameter == null || actionNameParameter.trim().equals("")) { //$NON-NLS-1$
            
            Enumeration enumer = iPBPortletAction.getParameterConstantNames();
            // The loop does not stop at a match, so if the key appears more than once the last
            // value wins.
            while (enumer.hasMoreElements()) {
                String paramName = (String) enumer.nextElement();
                if (paramName.equals("com.ibm.portal.propertybroker.action.key")) { //$NON-NLS-1$
                    actionNameParameter = iPBPortletAction.getParameterConstantValue(paramName);
                }
            }
        
            //use the default parameter name
            if (actionNameParameter == null || actionNameParameter.trim().equals("")) { //$NON-NLS-1$
                actionNameParameter = "com.ibm.portal.propertybroker.action";  //$NON-NLS-1$
            }
        }

        return actionNameParameter;
    }


    /**
     * {@inheritDoc}
     */ 
    public ListModel getOutputParameters() {
        return (ListModel) ListModelHelper.from(iOutputParameters);
    }
    
    
    
    /**
     * {@inheritDoc}
     */ 
    public String getTitle(Locale pLocale) {
        return iPBPortletAction.getTitle(pLocale);
    }

    
    /**
     * {@inheritDoc}
     */ 
    public String getDescription(Locale pLocale) {
        return iPBPortletAction.getDescription(pLocale);
    }

    
    /**
     * {@inheritDoc}
     */ 
    public ListModel getLocales() {
        // The persistent action's locale collection must itself be a ListModel, or this cast
        // fails.
        return (ListModel)iPBPortletAction.getLocales();
    }


    /**
     * Retrieves the pb action.
     * @return the pb action
     */
    protected PBPortletAction getAction() {
        return iPBPortletAction;
    }
    
    /**
     * Returns string representation of object. 
     * @return string representation of object as per helper conventions.
     */
    public String toString() {
        return Helper.toDebugString(this);
    }

    /**
     * returns the solid dump reader.
     * @return DumpReader
     */
    public XMLReader getDumpReader(Map pParameters) {
        // The dump calls the same getters as normal use, so dumping can trigger the type mapping
        // and cache its result.
        return new DebugParserBase(this, pParameters) {
            public void dump(Object o) throws SAXException, IOException {
                dumpObject("Name", iPBPortletAction.getActionName()); //$NON-NLS-1$
                dumpObject("Action name parameter", getActionNameParameter()); //$NON-NLS-1$
                dumpObject("Type", getInternalActionType()); //$NON-NLS-1$
                dumpObject("output parameters", iOutputParameters); //$NON-NLS-1$
            }
        };
    }
}
