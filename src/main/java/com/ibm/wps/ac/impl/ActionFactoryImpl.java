/*
 * Maps access-control operations to action sets. Most methods return one of several constant sets
 * built at class load by OR-ing the encoded flags of single actions, so each call hands back the
 * same shared instance. Name lookups and deserialization go through the PACEnvironment from
 * AccessControlDataManagement; unknown names give null or are skipped, and a serialized string
 * whose flags match no predefined set yields a newly built set.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * @see com.ibm.wps.ac.factories.ActionFactory
 *
 */

public class ActionFactoryImpl implements ActionFactory
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Each constant carries the undefined action-set ID and a bit mask; getEncoded is a
     * package-level method of ActionImpl, so every Action constant is cast to reach it.
     */
    private static final ActionSet GRANT_ACCESS_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.GRANT_ACCESS).getEncoded());
    private static final ActionSet DELEGATE_TO_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.DELEGATE).getEncoded());    
    private static final ActionSet TRAVERSE_ACCESS_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.TRAVERSE).getEncoded());
    private static final ActionSet VIEW_ACCESS_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.VIEW).getEncoded());
    /**
     * The edit set is the union of the Edit, View and Add_Child flags, and the manage set below is
     * that same union plus Delete.
     */
    private static final ActionSet EDIT_ACCESS_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.EDIT).getEncoded()| ((ActionImpl)Action.VIEW).getEncoded()| ((ActionImpl)Action.ADD_CHILD).getEncoded());    
    private static final ActionSet MANAGE_ACCESS_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.EDIT).getEncoded()| ((ActionImpl)Action.VIEW).getEncoded() | ((ActionImpl)Action.ADD_CHILD).getEncoded() | ((ActionImpl)Action.DELETE).getEncoded());    
    private static final ActionSet PERSONALIZE_ACCESS_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.PERSONALIZE).getEncoded());    
    /**
     * A single mask holding both the Edit and Grant_Access flags.
     */
    private static final ActionSet EXPLICITLY_DERIVE_PAGE_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.EDIT).getEncoded()|((ActionImpl)Action.GRANT_ACCESS).getEncoded());    

    /**
     * The entitlements we need to put into CompositionMap for page aggregation.
     */
    private static final List PUT_INTO_COMPOSITION_MAP_ACTION_SETS = Collections.unmodifiableList(Arrays.asList(new ActionSet[] {TRAVERSE_ACCESS_ACTION_SET, VIEW_ACCESS_ACTION_SET, PERSONALIZE_ACCESS_ACTION_SET, EDIT_ACCESS_ACTION_SET}));
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getDisplayResourceActions()
     */
    public ActionSet getDisplayResourceActions() {
        // Shared constant; getViewGroupActions and getViewUserActions return this same instance.
        return VIEW_ACCESS_ACTION_SET;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getEditResourceActions()
     */
    public ActionSet getEditResourceActions() {
        return EDIT_ACCESS_ACTION_SET;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getManageResourceActions()
     */
    public ActionSet getManageResourceActions() {
        return MANAGE_ACCESS_ACTION_SET;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getModifyAccessControlActions()
     */
    public ActionSet getModifyAccessControlActions() {
        return GRANT_ACCESS_ACTION_SET;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getTraverseResourceActions()
     */
    public ActionSet getTraverseResourceActions() {
        return TRAVERSE_ACCESS_ACTION_SET;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getPutIntoCompositionMapActionSets()
     */
    public Collection getPutIntoCompositionMapActionSets() {
        // The list is unmodifiable, so callers that try to add or remove sets get
        // UnsupportedOperationException; its order is traverse, view, personalize, edit.
        return PUT_INTO_COMPOSITION_MAP_ACTION_SETS;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getExplicitlyDerivePageActions()
     */
    public ActionSet getExplicitlyDerivePageActions() {
        return EXPLICITLY_DERIVE_PAGE_ACTION_SET;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getActionSetFromName(java.lang.String)
     */
    public ActionSet getActionSetFromName(String internalName) {
        ActionSet result = null;
        // Null in gives null out without touching the PAC environment.
        if (internalName == null)
        {
            return null;
        }
        try
        {
            result = AccessControlDataManagement.getPACEnvironment().getActionSetFromName(internalName);
        }
        catch (NotFoundException e)
        {
            // unknown names yield no action set
            result = null;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getDelegateToPrincipalActions()
     */
    public ActionSet getDelegateToPrincipalActions() {
        return DELEGATE_TO_ACTION_SET;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.ActionFactory#getActionSetFromSerialization(java.lang.String)
     */
    public ActionSet getActionSetFromSerialization(String serializedString) {
        // Starts from an empty mask, so a string with no resolvable tokens ends with mask 0 and is
        // looked up like any other encoding; serializedString must not be null, because
        // StringTokenizer reads its length.
        long encodedActions = 0L;
        PACEnvironment pac = AccessControlDataManagement.getPACEnvironment();
        // Tokens are split on commas only, so spaces around a name stay part of the token passed
        // to the lookup.
        StringTokenizer st = new StringTokenizer(serializedString,",");
        while(st.hasMoreTokens()) 
        {
            String token = st.nextToken();        
            // A named action set wins outright: the first "actionset:" token that resolves returns
            // that set at once, ignoring actions already collected and any later tokens; one that
            // does not resolve is skipped.
            if (token.startsWith("actionset:")) 
            {
                String actionSetName = token.substring("actionset:".length());
                try 
                {
                    ActionSet actionSet = pac.getActionSetFromName(actionSetName);
                    if (actionSet != null) 
                    {                  
                        return actionSet;
                    }
                }
                catch (NotFoundException e) 
                {
                }
            }
            else 
            {
                try
                {
                    // The "actions:" prefix is optional, so "actions:View,Edit" and "View,Edit"
                    // both pass View and Edit to getActionFromName and OR their flags into one
                    // mask; names that are not found are skipped silently.
                    if (token.startsWith("actions:"))
                    {
                        token = token.substring("actions:".length());
                    }
                    ActionImpl action = (ActionImpl) pac.getActionFromName(token);
                    encodedActions = encodedActions | action.getEncoded();
                }
                catch (NotFoundException e1) {}
            }
        }
        // the serialized representation contains a list of ordinary actions
        ActionSet actionSet = AccessControlDataManagement.getPACEnvironment().getActionSetFromEncoding(new Long(encodedActions));
        // When no predefined set has this exact mask, a set with the undefined ID is built, so
        // this path never returns null.
        if (actionSet == null)
        {
            actionSet = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, encodedActions);
        }
        return actionSet;
    }

    /**
     * Viewing a group or a user uses the same View set as displaying a resource.
     */
    public ActionSet getViewGroupActions()
    {
        return VIEW_ACCESS_ACTION_SET;
    }
    
    public ActionSet getViewUserActions()
    {
        return VIEW_ACCESS_ACTION_SET;
    }    
}
