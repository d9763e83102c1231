package com.ibm.wps.engine.phases.shadowcreation;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModelController;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ModifiableContentNode;
import com.ibm.portal.model.controller.ContentModelControllerProvider;
import com.ibm.portal.model.controller.CreationContextBuilderFactory;
import com.ibm.portal.um.User;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.DataBackendException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An implementation of this interface creates a shadow of the provided portlet
 * window using a {@link com.ibm.portal.content.ContentModelController content model controller}.
 */

public interface ShadowCreator
{
    /**
     * Create the shadow of the provided portlet window.
     * If the commit parameter is true, the changes are committed, the
     * {@link com.ibm.portal.content.ContentModelController content model controller}
     * is disposed and null is returned.
     * 
     * @param portletWindow the portlet window.
     * @param position the page that contains the portlet window.
     * @param request the request.
     * @param response the response.
     * @param portletEntity the portlet entity.
     * @param user the user.
     * @param contentModelControllerProvider the provider used to create the content model controller.
     * @param creationContextBuilderFactory the creation context builder factory.
     * @param commit a boolean flag indicating whether the created shadow should be committed.
     * @return an instance of {@link com.ibm.portal.content.ContentModelController}, or null if commit is true.
     * @throws com.ibm.portal.ModelException if an error occurred that caused the shadow creation to fail.
     * @throws DataBackendException if an error occurred that caused the shadow creation to fail.
     */
    public ContentModelController<ContentNode, ModifiableContentNode> createShadow(PortletWindow portletWindow, ContentPage position, HttpServletRequest request, HttpServletResponse response, PortletEntity portletEntity, User user, ContentModelControllerProvider contentModelControllerProvider, CreationContextBuilderFactory creationContextBuilderFactory, boolean commit)
    throws ModelException, DataBackendException;
}
