package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/** Provider for administrative access to languages model objects.
 * An Instance of this provider is obtained as a portlet service and used like this:<br>
 * {@code
 *      LanguageListProvider provider = ...;
 * 		LanguageList languageList = provider.getLanguageList(request);
 * 	}
 * Make sure null is checked and catch exception if given from the LanguageListProvider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface LanguageListProvider extends PortletService {

    /**
     * Finds all languages supported by the current portal installation.
     * <p>
     * @param portletRequest the portlet request in with to look up the languages from, cannot be <code>null</code>
     * @return the list of supported languages
     * @throws ModelException in error case
     */
    public LanguageList getLanguageList(PortletRequest portletRequest)
        throws ModelException;

}
