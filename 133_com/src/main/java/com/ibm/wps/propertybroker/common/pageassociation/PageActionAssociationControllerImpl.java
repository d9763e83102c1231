package com.ibm.wps.propertybroker.common.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.wps.propertybroker.common.LocalizedObject;
import com.ibm.wps.propertybroker.common.store.DataObjectAdapter;

import java.util.Locale;

/**
 * 
 * PageActionAssociationControllerImpl
 * <p>
 * Implementation of the {@link PageActionAssociationController} interface, supporting both the standard and the legacy
 * {@link Action} class
 * <p>
 *  
 */
public class PageActionAssociationControllerImpl extends LocalizedObject implements PageActionAssociationController {
    /** page this association is for */
    protected ObjectID pageId = null;

    /** action this association is for */
    protected ObjectID actionId = null;

    /**
     * portlet to receive event if action id found in pageId, specific portlet can use actionID to get action this
     * portlet is for
     */
    protected ObjectID portletId = null;

    /**
     * action object for title and description
     */
    protected Action action = null;

    /**
     * PB object id
     */
    protected ObjectID guid;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation#getId()
     */
    public ObjectID getId() {
        // Stays null until setId is called, because no constructor assigns it.
        return this.guid;
    }

    /**
     * set the PB object id
     * 
     * @param guid
     *            the PB object id
     */
    public void setId(ObjectID guid) {
        // Unlike the other id setters, this one accepts null.
        this.guid = guid;
    }

    /**
     * Creates a PageActionAssociation with the default title and description
     * 
     * @param pageId
     *            the id of the pageId. Must not be null.
     * @param portletId
     *            the id of the portlet executing the action. Must not be null.
     * @param actionId
     *            the id of the actionId. Must not be null.
     * @exception IllegalArgumentException
     *                if one or more of the mandatory parameters is null.
     */
    public PageActionAssociationControllerImpl(ObjectID pageId, ObjectID portletId, ObjectID actionId) {
        // This constructor leaves action null, so getTitle and getDescription have no fallback and
        // can return null.
        super();
        // All three arguments are checked together, so one error is raised before any field is
        // set.
        if (pageId == null || portletId == null || actionId == null) {
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        setPageId(pageId);

        setPortletId(portletId);

        setActionId(actionId);
    }

    /**
     * Creates a PageActionAssociation for the given action, which supplies the fallback title and description.
     * 
     * @param pageId
     *            the id of the pageId. Must not be null.
     * @param portletId
     *            the id of the portlet executing the action. Must not be null.
     * @param actionValue
     *            the action. Must not be null.
     * @exception IllegalArgumentException
     *                if one or more of the mandatory parameters is null.
     */
    public PageActionAssociationControllerImpl(ObjectID pageId, ObjectID portletId, Action actionValue) {
        super();
        // Shared with the legacy constructor, which converts its action first and then runs the
        // same checks.
        initWithStdAction(pageId, portletId, actionValue);
    }

    private void initWithStdAction(ObjectID pageId, ObjectID portletId, Action actionValue) {
        // The action is checked here instead of its id, because the id is read from the action
        // below.
        if (pageId == null || portletId == null || actionValue == null) {
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        setPageId(pageId);
        setPortletId(portletId);

        // Kept only as the fallback source for title and description when no locale-specific value
        // is stored.
        action = actionValue;

        // The cast throws ClassCastException if the action reports an id of another type. If the
        // id is null, setActionId throws IllegalArgumentException.
        ObjectID actionId = (ObjectID) actionValue.getId();
        setActionId(actionId);
    }

    /**
     * Creates a PageActionAssociation for the given legacy action, which supplies the fallback title and description.
     * <p>
     * Note the legacy {@link Action} is used as parameter here. A conversion is done internally.
     * 
     * @param pageId
     *            the id of the pageId. Must not be null.
     * @param portletId
     *            the id of the portlet executing the action. Must not be null.
     * @param actionValue
     *            the legacy action. Must not be null.
     * @exception IllegalArgumentException
     *                if one or more of the mandatory parameters is null.
     */
    public PageActionAssociationControllerImpl(ObjectID pageId, ObjectID portletId, com.ibm.wps.pb.property.Action actionValue) {
        super();

        // Checked before conversion, so a null legacy action never reaches the adapter.
        if (pageId == null || portletId == null || actionValue == null) {
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        // The adapter methods work on arrays, so the single legacy action is wrapped in a
        // one-element array, and element 0 is taken from the result.
        com.ibm.wps.pb.property.Action[] legacyActionArray = new com.ibm.wps.pb.property.Action[1];
        legacyActionArray[0] = actionValue;

        Action[] stdActionArray = DataObjectAdapter
                .convertToActionArray(DataObjectAdapter.convertToActionStubArrayLegacy(legacyActionArray));
        // initWithStdAction checks again, so a null converted element still ends in
        // IllegalArgumentException.
        initWithStdAction(pageId, portletId, stdActionArray[0]);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociationController#setPageId(com.ibm.portal.ObjectID)
     */
    public void setPageId(ObjectID value) {
        // All three id setters reject null, so the constructors always leave page, portlet and
        // action ids non-null.
        if (value == null) {
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        this.pageId = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation#getPageId()
     */
    public ObjectID getPageId() {
        return this.pageId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociationController#setActionId(com.ibm.portal.ObjectID)
     */
    public void setActionId(ObjectID value) {
        if (value == null) {
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        this.actionId = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation#getActionId()
     */
    public ObjectID getActionId() {
        return this.actionId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociationController#setPortletId(com.ibm.portal.ObjectID)
     */
    public void setPortletId(ObjectID value) {
        if (value == null) {
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        this.portletId = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation#getPortletId()
     */
    public ObjectID getPortletId() {
        return this.portletId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // This empty default is never returned: it is either overwritten or the method throws. The
        // result is null when neither source has a title.
        String rv = "";

        if (locale != null) {
            // check first if a title specific to this object exists
            rv = super.getTitle(locale);
            // A stored value wins even when it is an empty string. The action is asked only when
            // the inherited lookup returns null.
            if (rv == null && this.action != null) {
                // title for this locale not found -> use fallback.
                rv = this.action.getTitle(locale);
            }
        } else {
            // A null locale throws instead of falling back to a default.
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        return rv;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // Follows the same lookup order and null rules as getTitle.
        String rv = "";

        if (locale != null) {
            // check first if a description specific to this object exists
            rv = super.getDescription(locale);
            if (rv == null && this.action != null) {
                // description for this locale not found -> use fallback.
                rv = this.action.getDescription(locale);
            }
        } else {
            throw new IllegalArgumentException("One or more required parameters is null.");
        }

        return rv;
    }
}
