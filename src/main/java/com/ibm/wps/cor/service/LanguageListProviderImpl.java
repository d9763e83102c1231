/*
 * Supplies a LanguageList for servlet, standard portlet and legacy portlet contexts by configuring
 * AbstractProvider with the language list home, the standard portlet provider and the legacy
 * portlet provider. Each overload passes only the request to its service. getLanguageList turns
 * the base class's broad Exception into ModelException or an unchecked exception.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.model.LanguageListHome;
import com.ibm.portal.portlet.service.model.LanguageListProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

@SuppressWarnings(value="deprecation")
public class LanguageListProviderImpl extends AbstractProvider<com.ibm.portal.admin.LanguageList, LanguageListHome, com.ibm.portal.portlet.service.model.LanguageListProvider, com.ibm.portal.ibmportlet.service.model.LanguageListProvider> implements com.ibm.portal.cor.service.LanguageListProvider {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public LanguageListProviderImpl() {
        // JNDI names for the portal home and the portlet service; the legacy provider needs only
        // its class.
        super(LanguageListHome.class,
              "portal:service/model/LanguageList",
              com.ibm.portal.portlet.service.model.LanguageListProvider.class,
              "portletservice/com.ibm.portal.portlet.service.model.LanguageListProvider",
              com.ibm.portal.ibmportlet.service.model.LanguageListProvider.class);
    }

    /**
     * The unchecked warning covers returning the raw LanguageList from the base class as
     * LanguageList<T>.
     */
    @SuppressWarnings(value="unchecked")
    @Override
    public <T extends Object & Language> LanguageList<T> getLanguageList(final Context aCtx)
    throws ModelException {
        // ModelException and RuntimeException are rethrown unchanged; any other checked exception
        // is wrapped in a RuntimeException with the original as its cause.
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
    protected LanguageList getInstance(final LanguageListHome aProvider, final HttpServletRequest aRequest, final HttpServletResponse aResponse)
    throws Exception {
        // The response is not passed on, and the home is asked for its provider on every call.
        return aProvider.getLanguageListProvider().getLanguageList(aRequest);
    }

    @Override
    protected LanguageList getInstance(final com.ibm.portal.ibmportlet.service.model.LanguageListProvider aProvider, final PortletRequest aRequest, final PortletResponse aResponse)
    throws Exception {
        // The legacy and standard overloads differ only in the request type they receive.
        return aProvider.getLanguageList(aRequest);
    }

    @Override
    protected LanguageList getInstance(final com.ibm.portal.portlet.service.model.LanguageListProvider aProvider, final javax.portlet.PortletRequest aRequest, final javax.portlet.PortletResponse aResponse)
    throws Exception {
        return aProvider.getLanguageList(aRequest);
    }
}
