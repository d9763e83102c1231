package com.ibm.wps.dynamicui.strategies;

import com.ibm.portal.ObjectID;
import com.ibm.portal.dynamicui.DynamicUIManagementException;
import com.ibm.portal.navigation.NavigationModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * <p>
 * Strategy interface that controls the close/remove operation.
 * </p>
 * 
 * <p>
 * This interface controls which Page selected by default after one is CLOSED.
 * </p>
 * 
 */
public interface CloseTransientPageStrategy extends Strategy {

    /**
     * This method describes how to handle the parent page of a parent page, that may need closure 
     * @param request           servlet request that contains the state information
     * @param response          servlet response
     * @param selectionID selection id of the Page to remove
     * @param parentID    parent selection id
     * @param navigationModel navigation model
     *
     * @return the resulting selection ID.
     */
    public ObjectID getSelectionID(HttpServletRequest request, HttpServletResponse response, ObjectID selectionID, ObjectID parentID, NavigationModel navigationModel) throws DynamicUIManagementException;

}
