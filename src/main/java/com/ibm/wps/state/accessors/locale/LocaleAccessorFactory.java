/*
 * Creates locale accessors in two ways: from a whole state holder, or from a locale node together
 * with the document model it belongs to. Getting a controller, which can also set the locale,
 * requires the controller forms of the holder or document.
 */
package com.ibm.wps.state.accessors.locale;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

public interface LocaleAccessorFactory extends AccessorFactory
{
    /**
     * @param aStateHolder the state holder to get a LocaleAccessor for
     */
    LocaleAccessor getLocaleAccessor(StateHolder aStateHolder);
    LocaleAccessor getLocaleAccessor(Node aLocaleNode, DocumentModel aModel);

    LocaleAccessorController getLocaleAccessorController(StateHolderController aStateHolder);
    LocaleAccessorController getLocaleAccessorController(Node aLocaleNode, DocumentController aModel);
}
