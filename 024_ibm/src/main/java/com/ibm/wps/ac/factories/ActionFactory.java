package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

/**
 * <p>
 * Factory to get the Action Sets and the Onyx Rights built in this system.
 * <p>
 */
public interface ActionFactory
{

	/**
	 * Interface String constants are implicitly static and final and are inlined into the classes
	 * that read them, so editing the value needs those classes recompiled. Every getter here
	 * returns an ActionSet except getPutIntoCompositionMapActionSets, whose raw Collection leaves
	 * element casts to the caller. getActionSetFromName and getActionSetFromSerialization look a
	 * set up by factory name or by its serialized string form.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Retrieves the display resource action set.
     * @return the ActionSet
	 */
    public ActionSet getDisplayResourceActions();

    /**
     * Retrieves the delegate to principal action set.
     * @return the ActionSet
     */
	public ActionSet getDelegateToPrincipalActions();

    /**
     * Retrieves the edit resource action set.
     * @return the ActionSet
     */
	public ActionSet getEditResourceActions();

    /**
     * Retrieves the manage resource action set.
     * @return the ActionSet
     */
	public ActionSet getManageResourceActions();

    /**
     * Retrieves the modify access control action set.
     * @return the ActionSet
     */
	public ActionSet getModifyAccessControlActions();

    /**
     * Retrieves the traverse resource action set.
     * @return the ActionSet
     */
	public ActionSet getTraverseResourceActions();

    /**
     * Retrieves all the composition map action sets.
     * @return the action sets
     */
	public Collection getPutIntoCompositionMapActionSets();

    /**
     * Retrieves the explicitly derive page action set.
     * @return the ActionSet
     */
	public ActionSet getExplicitlyDerivePageActions();

    /**
     * Retrieves the view user action set.
     * @return the ActionSet
     */
	public ActionSet getViewUserActions();

    /**
     * Retrieves the view group action set.
     * @return the ActionSet
     */
	public ActionSet getViewGroupActions();

	/**
	 * Retrieves the action set with the given factory name.
	 * @param factoryName desired ActionSet factory name
	 * @return returns desired ActionSet
	 */
	public ActionSet getActionSetFromName(String factoryName);

	/**
	 * Retrieves the action set with the given serialized data.
	 * @param serializedData desired ActionSet serialized data
	 * @return returns desired ActionSet
	 */
	public ActionSet getActionSetFromSerialization(String serializedData);

}
