package com.ibm.wps.propertybroker.common.pageassociation;

import com.ibm.portal.ObjectID;

import java.util.Locale;

/**
 * Mutable form of the association. Setters change the object in place, and title and description
 * are kept per locale, so setting one locale leaves the others as they were.
 */
public interface PageActionAssociationController extends PageActionAssociation {
    /**
     * set the id of the page
     * 
     * @param value
     *            the guid of the page
     */
    void setPageId(ObjectID value);

    /**
     * set the id of the action
     * 
     * @param value
     *            the guid of the action
     */
    void setActionId(ObjectID value);

    /**
     * set the id of the Portlet
     * 
     * @param value
     *            the guid of the Portlet
     */
    void setPortletId(ObjectID value);

    /**
     * set the title of the association for the given locale
     * 
     * @param title
     *            the title
     * @param locale
     *            the locale for the title
     */
    void setTitle(String title, Locale locale);

    /**
     * set the description of the association for the given locale
     * 
     * @param description
     *            the description
     * @param locale
     *            the locale for the description
     */
    void setDescription(String description, Locale locale);
}
