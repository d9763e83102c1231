/*
 * Factory interface for DynamicInformationProvider instances built from a request, a response and
 * a content node, with a separate method for modifiable providers; compact is redeclared from
 * AccessorFactory.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.state.accessors.AccessorFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface InformationProviderFactory extends AccessorFactory {
    public DynamicInformationProvider newInformationProvider(HttpServletRequest request,
            HttpServletResponse response, ContentNode serviceDescription);

    public DynamicInformationProvider newModifiableInformationProvider(HttpServletRequest request,
            HttpServletResponse response, ContentNode serviceDescription);

    @Override
    public void compact();

}
