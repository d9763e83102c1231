package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

/**
 * A factory interface for creating new ActionSet objects
 */
public interface ActionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ActionSet getDisplayResourceActions();

    public ActionSet getDelegateToPrincipalActions();

    public ActionSet getEditResourceActions();

    public ActionSet getManageResourceActions();

    public ActionSet getModifyAccessControlActions();

    public ActionSet getTraverseResourceActions();

    /**
     * Returns a raw Collection of several action sets, not a single ActionSet; element types are
     * not checked at compile time.
     */
    public Collection getPutIntoCompositionMapActionSets();

    public ActionSet getExplicitlyDerivePageActions();

    /**
     * Returns the actionset for the given ActionFactory defined name
     */
    public ActionSet getActionSetFromName(String name);

    /**
     * Returns the actionset for a given serialized actionset
     */
    public ActionSet getActionSetFromSerialization(String ser);

}
