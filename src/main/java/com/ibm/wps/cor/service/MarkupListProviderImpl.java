/*
 * Supplies a MarkupList for servlet, standard portlet and legacy portlet contexts by configuring
 * AbstractProvider with the markup list home, the standard portlet provider and the legacy portlet
 * provider. Each overload forwards the request alone. getMarkupList limits what escapes to
 * ModelException and unchecked exceptions.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.model.MarkupListHome;
import com.ibm.portal.portlet.service.model.MarkupListProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

@SuppressWarnings(value="deprecation")
public class MarkupListProviderImpl extends AbstractProvider<com.ibm.portal.admin.MarkupList, MarkupListHome, com.ibm.portal.portlet.service.model.MarkupListProvider, com.ibm.portal.ibmportlet.service.model.MarkupListProvider> implements com.ibm.portal.cor.service.MarkupListProvider {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public MarkupListProviderImpl() {
        // The servlet path looks up portal:service/model/MarkupList, not the
        // portal:service/model/cor/MarkupList name under which the bootstrap service binds the
        // home that holds this provider.
        super(MarkupListHome.class,
              "portal:service/model/MarkupList",
              com.ibm.portal.portlet.service.model.MarkupListProvider.class,
              "portletservice/com.ibm.portal.portlet.service.model.MarkupListProvider",
              com.ibm.portal.ibmportlet.service.model.MarkupListProvider.class);
    }

    @SuppressWarnings(value="unchecked")
    @Override
    public <T extends Object & Markup> MarkupList<T> getMarkupList(final Context aCtx)
    throws ModelException {
        // Checked exceptions other than ModelException come back wrapped. For example, an
        // IOException thrown by a service surfaces as a RuntimeException with that IOException as
        // its cause.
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
    protected MarkupList getInstance(final MarkupListHome aProvider, final HttpServletRequest aRequest, final HttpServletResponse aResponse)
    throws Exception {
        // As in the other two overloads, only the request reaches the service and the response is
        // dropped.
        return aProvider.getMarkupListProvider().getMarkupList(aRequest);
    }

    @Override
    protected MarkupList getInstance(final com.ibm.portal.ibmportlet.service.model.MarkupListProvider aProvider, final PortletRequest aRequest, final PortletResponse aResponse)
    throws Exception {
        return aProvider.getMarkupList(aRequest);
    }

    @Override
    protected MarkupList getInstance(final com.ibm.portal.portlet.service.model.MarkupListProvider aProvider, final javax.portlet.PortletRequest aRequest, final javax.portlet.PortletResponse aResponse)
    throws Exception {
        return aProvider.getMarkupList(aRequest);
    }
}
