/*
 * Hands out fixed action sets built from the single-action bits of ActionImpl, and turns a name or
 * a serialized integer back into an action set. Every constant set is built once, when the class
 * loads, as an unnamed set with the undefined object ID, so its equality rests on its action bits.
 * The static block indexes the predefined sets listed on ActionSet by their encoded bits, which
 * lets deserialization hand back the existing instance when the bits match. Name lookup checks the
 * predefined names first and then the customized sets held by the action set manager.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActionFactoryImpl implements ActionFactory {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
                                             +"(C) Copyright Acme Inc. 2001, 2003 - All Rights reserved. US Government "
                                             +"Users Restricted Rights - Use, duplication or disclosure restricted "
                                             +"by GSA ADP Schedule Contract with Acme Inc.";
    /**
     * Like the other constants below, this uses the two-argument constructor, so it gets the
     * unspecified flag (-1) and name; equals therefore compares such sets by their encoded
     * actions. GRANT_ACCESS is bit 0x80, so this set encodes 128.
     */
    private static final ActionSet GRANT_ACCESS_ACTION_SET = 
                                new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, 
                                                  ((ActionImpl) Action.GRANT_ACCESS).getEncoded());
    private static final ActionSet DELEGATE_TO_ACTION_SET = 
    							new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, 
                                                  ((ActionImpl) Action.DELEGATE).getEncoded());
    private static final ActionSet TRAVERSE_ACCESS_ACTION_SET =
    							new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, 
                                                  ((ActionImpl) Action.TRAVERSE).getEncoded());
    private static final ActionSet VIEW_ACCESS_ACTION_SET =
                                new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, 
                                                  ((ActionImpl) Action.VIEW).getEncoded());
    /**
     * EDIT 0x8 | VIEW 0x2 | ADD_CHILD 0x20 gives 0x2A (42).
     */
    private static final ActionSet EDIT_ACCESS_ACTION_SET =
                                new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, 
                                                  ((ActionImpl) Action.EDIT).getEncoded() |
                                                  ((ActionImpl) Action.VIEW).getEncoded() |
                                                  ((ActionImpl) Action.ADD_CHILD).getEncoded());
    /**
     * Adds DELETE 0x40 to the edit bits for 0x6A (106). It has no traverse bit and no act-as bit,
     * so its mask differs from the predefined manager set's.
     */
    private static final ActionSet MANAGE_ACCESS_ACTION_SET =
                                new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, 
                                                  ((ActionImpl) Action.EDIT).getEncoded() |
                                                  ((ActionImpl) Action.VIEW).getEncoded() |
                                                  ((ActionImpl) Action.ADD_CHILD).getEncoded() |
                                                  ((ActionImpl) Action.DELETE).getEncoded());
    private static final ActionSet PERSONALIZE_ACCESS_ACTION_SET =
    							new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED,
                                                  ((ActionImpl) Action.PERSONALIZE).getEncoded());
    /**
     * EDIT 0x8 | GRANT_ACCESS 0x80 gives 0x88 (136).
     */
    private static final ActionSet EXPLICITLY_DERIVE_PAGE_ACTION_SET =
                                new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, 
                                                  ((ActionImpl) Action.EDIT).getEncoded() |
                                                  ((ActionImpl) Action.GRANT_ACCESS).getEncoded());
    /**
     * Wrapped unmodifiable because the same list is returned to every caller; the order is
     * traverse, view, personalize, edit.
     */
    private static final List PUT_INTO_COMPOSITION_MAP_ACTION_SETS = 
                                Collections.unmodifiableList(Arrays.asList(new ActionSet[]{
                                                        TRAVERSE_ACCESS_ACTION_SET, 
                                                        VIEW_ACCESS_ACTION_SET,
                                                        PERSONALIZE_ACCESS_ACTION_SET,
                                                        EDIT_ACCESS_ACTION_SET }));
    /**
     * Maps the Integer of a set's encoded actions to that set; if two predefined sets shared a
     * mask, the later one in the array would replace the earlier.
     */
    private static HashMap PREDEFINED_ENCODED_ACTION_SETS;
	static {
		// map the encoded actions of each predefined action set to that set
		PREDEFINED_ENCODED_ACTION_SETS = new HashMap(ActionSet.PREDEFINED_ACTION_SETS.length);
		for (int i=0; i<ActionSet.PREDEFINED_ACTION_SETS.length; i++) {
			ActionSetImpl actionSet = (ActionSetImpl)ActionSet.PREDEFINED_ACTION_SETS[i];
			PREDEFINED_ENCODED_ACTION_SETS.put(
				new Integer(actionSet.getEncodedActions()), 
				actionSet);
		}
	}

    public ActionSet getDisplayResourceActions() {
        return VIEW_ACCESS_ACTION_SET;
    }

    public ActionSet getEditResourceActions() {
        return EDIT_ACCESS_ACTION_SET;
    }

    public ActionSet getManageResourceActions() {
        return MANAGE_ACCESS_ACTION_SET;
    }

    public ActionSet getModifyAccessControlActions() {
        return GRANT_ACCESS_ACTION_SET;
    }

    public ActionSet getTraverseResourceActions() {
        return TRAVERSE_ACCESS_ACTION_SET;
    }

    public Collection getPutIntoCompositionMapActionSets() {
        return PUT_INTO_COMPOSITION_MAP_ACTION_SETS;
    }

    public ActionSet getExplicitlyDerivePageActions() {
        return EXPLICITLY_DERIVE_PAGE_ACTION_SET;
    }

    /**
     * Null gives null. Predefined names are matched first, ignoring case; then the customized sets
     * are scanned and the first case-insensitive match wins; if nothing matches, the result stays
     * null.
     */
    public ActionSet getActionSetFromName(String internalName) {
        ActionSet result = null;
        if (internalName == null) {
            return null;
        }
        result = ActionSetImpl.fromName(internalName);
        if (result != null) {
            return result;
        }
        // Reached only when no predefined name matched, so a customized set whose name equals a
        // predefined name ignoring case is never returned.
        for (Iterator i = AccessControlDataManagement.getActionSetManager().getCustomizedActionSets().iterator(); i.hasNext();) {
            ActionSet as = (ActionSet) i.next();
            if (internalName.equalsIgnoreCase(as.getName())) {
            	result = as;
                break;
            }
        }
        return result;
    }

	public ActionSet getDelegateToPrincipalActions() {
		return DELEGATE_TO_ACTION_SET;
	}

	/**
	 * @see com.ibm.wps.ac.factories.ActionFactory#getActionSetFromSerialization(java.lang.String)
	 */
	public ActionSet getActionSetFromSerialization(String serializedString) {
		// The string must be a decimal int; a null or non-numeric string throws
		// NumberFormatException from the Integer constructor.
		Integer encodedActions = new Integer(serializedString);
		// A mask produced by ActionSetImpl.serialize for a predefined set comes back as that same
		// instance; any other mask, such as "106", yields a new unnamed set on each call.
		ActionSet actionSet = (ActionSet)PREDEFINED_ENCODED_ACTION_SETS.get(encodedActions);
		if (actionSet == null) {
			actionSet =	new ActionSetImpl(
				ObjectIDConstants.ACTION_SET_UNDEFINED, 
				encodedActions.intValue());
		}
		return actionSet;
	}

}
