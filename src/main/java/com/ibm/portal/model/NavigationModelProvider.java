/*
 * Returns a navigation model for a servlet request and response, typed to whatever NavigationNode
 * subtype the caller chooses, and reports failure as ModelException.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface NavigationModelProvider
{
    /**
     * Same string as NavigationModelHome.JNDI_NAME, so both constants name one entry.
     */
    static final String JNDI_NAME = "portal:service/model/NavigationModel";

    <T extends Object & NavigationNode> NavigationModel<T> getNavigationModel( ServletRequest request,
                                                                               ServletResponse response )
        throws ModelException;
}
