/*
 * Concrete move-refusal exception built like its add counterpart but with the cannot-move message
 * code. It keeps the destination node and inserts that node's object ID as the only argument of
 * the title.
 */
package com.ibm.wps.model.filters.portletplacement.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.model.filters.portletplacement.CannotMovePortletException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class NlsCannotMovePortletException extends CannotMovePortletException {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private final Identifiable iTargetId;

    public NlsCannotMovePortletException(Identifiable targetId) {
        super();
        iTargetId = targetId;
    }

    @Override
    public String getTitle(Locale locale) {
        // The array holds exactly one insert, the destination's object ID; a null target fails
        // here.
        return Messages.getTitle(getMessageCode(), new Object[] { iTargetId.getObjectID() }, locale);
    }

    private MessageCode getMessageCode() {
        return EngineMessages.ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1;
    }

    @Override
    public String getDescription(Locale locale) {
        // Description and title are the same text for any locale.
        return getTitle(locale);
    }

    @Override
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    @Override
    public String getMessage() {
        // Without a given locale, the catalog's default locale is used for the plain exception
        // message.
        return getTitle(Messages.getDefaultLocale());
    }

}
