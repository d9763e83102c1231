package com.ibm.wps.propertybroker.common.pageassociation;

import com.ibm.portal.ObjectID;

import java.io.Serializable;
import java.util.Locale;

/**
 * Read-only view of one link between a page, a portlet and an action, each named by an ObjectID.
 * The interface extends Serializable, so implementing classes need serializable state to be stored
 * or sent.
 */
public interface PageActionAssociation extends Serializable {
    /**
     * Return the Id for this association
     * 
     * @return the GUID for this association
     */
    ObjectID getId();

    /**
     * Get the id of the page
     * 
     * @return the guid of the page
     */
    ObjectID getPageId();

    /**
     * Get the id of the action
     * 
     * @return the guid of the action
     */
    ObjectID getActionId();

    /**
     * Get the id of the Portlet
     * 
     * @return the guid of the Portlet
     */
    ObjectID getPortletId();

    /**
     * Gets the title of the association for the given locale
     * 
     * @param locale
     *            the locale for the title
     * @return the title
     */
    String getTitle(Locale locale);

    /**
     * Gets the description of the association for the given locale
     * 
     * @param locale
     *            the locale for the description
     * @return the description
     */
    String getDescription(Locale locale);

    /**
     * Gets the locales where the title and description is specified
     * 
     * @return the array of locales
     */
    Locale[] getSupportedLocales();
}
