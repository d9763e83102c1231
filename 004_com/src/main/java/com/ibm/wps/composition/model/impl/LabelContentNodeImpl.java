/*
 * Presents a menu node as a label content node. Title, description and locales come from the menu
 * node's Localized side when it has one. Otherwise the locale argument is ignored, the node's
 * plain title and description are used, and the locale list is empty. The remaining properties are
 * fixed: no theme, no markups, always active and every markup supported.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.portlet.menu.MenuNode;

import java.io.Serializable;
import java.util.Collections;
import java.util.Locale;

public class LabelContentNodeImpl extends AbstractContentNode
implements ContentLabel, ActiveFlag, Serializable {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
        "(C) Copyright Northwind Systems 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Northwind Systems.";

    private final MenuNode iNode;
    private final Localized iLocalized;

    /**
     * The Localized check is done once here and its result is kept, so each getter only has to
     * test the field for null.
     */
    public LabelContentNodeImpl(MenuNode aNode) {
        super();
        iNode = aNode;
        if (aNode instanceof Localized) {
            iLocalized = (Localized) aNode;
        } else {
            iLocalized = null;
        }
    }

    @Override
    public ContentNodeType getContentNodeType() {
        return ContentNodeType.LABEL;
    }

    @Override
    public Theme getTheme() {
        return null;
    }

    /**
     * The markup list is empty even though both supportsMarkup methods answer true for any markup.
     */
    @Override
    public ListModel getMarkups() throws ModelException, DataException {
        return ListModelHelper.from(Collections.EMPTY_LIST);
    }

    @Override
    public boolean isActive() throws ModelException {
        return true;
    }

    @Override
    public ListModel getLocales() {
        if (iLocalized != null) {
            return iLocalized.getLocales();
        } else {
            return ListModelHelper.from(Collections.EMPTY_LIST);
        }
    }

    /**
     * For a menu node that is not Localized, every locale gives the same result, namely the node's
     * own getTitle value.
     */
    @Override
    public String getTitle(Locale aLocale) {
        if (iLocalized != null) {
            return iLocalized.getTitle(aLocale);
        } else {
            return iNode.getTitle();
        }
    }

    @Override
    public String getDescription(Locale aLocale) {
        if (iLocalized != null) {
            return iLocalized.getDescription(aLocale);
        } else {
            return iNode.getDescription();
        }
    }
    
    @Override
    public boolean supportsMarkup(String aMarkup) throws ModelException {
        return (true);
    }

    @Override
    public boolean supportsMarkup(Markup aMarkup) throws ModelException {
        return (true);
    }    
}
