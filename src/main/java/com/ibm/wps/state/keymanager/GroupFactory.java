/*
 * Creates a Group for a request; KeyManagerFactoryImpl keeps one factory per markup name and calls
 * it when a key manager is first initialized in a request.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.portal.state.exceptions.StateException;

import javax.servlet.http.HttpServletRequest;

public interface GroupFactory
{
    public Group newGroup(HttpServletRequest aRequest) throws StateException;
}
