package com.ibm.portal.state.accessors.solo;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletIdException;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionException;

/**
 * An accessor for the <i>solo</i> properties.
 * 
 * <p>
 * The <i>solo portlet</i> property indicates a portlet that should be "soloed",
 * that is, rendered in MAXIMIZED state even though its rendering might not otherwise have been
 * requested.
 * </p>
 * <p>
 * The <i>return selection node</i> property indicates the node to which the user should be sent
 * when the solo'd portlet is "unsoloed". For example, this property often denotes the active page
 * node when the solo operation was requested.
 * </p>
 * 
 */
public interface SoloAccessor extends Accessor {

    /**
     * Get the solo portlet selection target or <code>null</code> if no portlet has been soloed.
     * The selection will be that specified in a previous call to {@link SoloAccessorController#setSoloPortlet(ObjectID)}
     * 
     * @throws InvalidPortletIdException
     *             if the solo portlet selection is found but was not recognized as a valid ObjectID
     */
    public ObjectID getSoloPortlet()
    	throws InvalidPortletIdException;

    /**
     * Get the return selection node or <code>null</code> if no selection has been specified. The
     * selection will be that specified in a previous call to {@link SoloAccessorController#setReturnSelection(ObjectID)}
     * 
     * @return the return selection or <code>null</code>.
     * 
     * @throws InvalidSelectionException
     *             if the selection was found but was not recognized as a valid ObjectID
     */
    public ObjectID getReturnSelection()
    throws InvalidSelectionException;

}
