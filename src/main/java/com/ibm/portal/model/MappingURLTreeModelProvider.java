package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.mappingurl.MappingURLTreeModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Needs the HTTP request and response, unlike the other model providers here, which accept plain
 * servlet types.
 */
public interface MappingURLTreeModelProvider
{
    /**
     * Gets the all mapping url contexts for the current portal
     *
     * @param request
     * @param response
     * @return the all the mapping url contexts for the current portal subtree.
     */
    MappingURLTreeModel getMappingURLTreeModel( HttpServletRequest request,
                                                HttpServletResponse response ) throws ModelException;
}
