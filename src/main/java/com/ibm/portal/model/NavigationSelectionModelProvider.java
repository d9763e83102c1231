/*
 * Returns the navigation selection model for a servlet request and response, reporting failure as
 * ModelException.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationSelectionModel;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface NavigationSelectionModelProvider
{
    NavigationSelectionModel getNavigationSelectionModel( ServletRequest request, ServletResponse response )
        throws ModelException;
}
