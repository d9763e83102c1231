package com.ibm.wps.model.controller.provider;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModelController;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ModifiableContentNode;
import com.ibm.portal.model.controller.ContentModelControllerHome;
import com.ibm.portal.model.controller.ContentModelControllerProvider;
import com.ibm.wps.model.ModelUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The home of the model controllers that the portal model factory binds under their JNDI names
 * (portal:service/model/controller/...): it creates the content model controller of a request's
 * user over his content model.
 */
public class StandardModelControllerProviderHomeImpl implements ContentModelControllerHome, ContentModelControllerProvider {

    private static final StandardModelControllerProviderHomeImpl INSTANCE = new StandardModelControllerProviderHomeImpl();

    public static StandardModelControllerProviderHomeImpl getInstance() {
        return INSTANCE;
    }

    public ContentModelControllerProvider getContentModelControllerProvider() {
        return this;
    }

    public ContentModelController<ContentNode, ModifiableContentNode> createContentModelController(
            HttpServletRequest request, HttpServletResponse response) throws ModelException {
        return new ContentModelControllerImpl(ModelUtil.from(request, response), request.getLocale());
    }
}
