/*
 * Supplies a ContentModel for any of the three context types by configuring AbstractProvider with
 * the content model home, the standard portlet provider and the legacy portlet provider. Each
 * overload forwards the request and response to its service. getContentModel narrows the base
 * class's Exception to ModelException or unchecked exceptions.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.portlet.service.model.ContentModelProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

@SuppressWarnings(value="deprecation")
public class ContentModelProviderImpl extends AbstractProvider<com.ibm.portal.content.ContentModel, ContentModelHome, com.ibm.portal.portlet.service.model.ContentModelProvider, com.ibm.portal.ibmportlet.service.model.ContentModelProvider> implements com.ibm.portal.cor.service.ContentModelProvider {

    public ContentModelProviderImpl() {
        // The two JNDI names locate the portal home and the portlet service; the legacy provider
        // is built from its class alone.
        super(ContentModelHome.class,
              "portal:service/model/ContentModel",
              com.ibm.portal.portlet.service.model.ContentModelProvider.class,
              "portletservice/com.ibm.portal.portlet.service.model.ContentModelProvider",
              com.ibm.portal.ibmportlet.service.model.ContentModelProvider.class);
    }

    @SuppressWarnings(value="unchecked")
    @Override
    public <T extends ContentNode> ContentModel<T> getContentModel(final Context aCtx)
    throws ModelException {
        // ModelException and RuntimeException pass through unchanged. Any other checked exception
        // is wrapped in a RuntimeException, because this method may declare only ModelException.
        try {
            return getInstance(aCtx);
        } catch (final ModelException ex) {
            throw ex;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    @Deprecated
    protected ContentModel getInstance(final com.ibm.portal.ibmportlet.service.model.ContentModelProvider aProvider, final PortletRequest aRequest, final PortletResponse aResponse)
    throws Exception {
        // Both portlet paths pass the response as well as the request, unlike the language and
        // markup list providers, which pass the request only.
        return aProvider.getContentModel(aRequest, aResponse);
    }

    @Override
    protected ContentModel getInstance(final com.ibm.portal.portlet.service.model.ContentModelProvider aProvider, final javax.portlet.PortletRequest aRequest, final javax.portlet.PortletResponse aResponse)
    throws Exception {
        return aProvider.getContentModel(aRequest, aResponse);
    }

    @Override
    protected ContentModel getInstance(final ContentModelHome aProvider, final HttpServletRequest aRequest, final HttpServletResponse aResponse)
    throws Exception {
        // The servlet path asks the home for its provider on each call instead of keeping it.
        return aProvider.getContentModelProvider().getContentModel(aRequest, aResponse);
    }
}
