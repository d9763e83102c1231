/*
 * Supplies a portlet model that holds nothing: every lookup for a single portlet, definition,
 * entity, window or web application answers null, and both preference-hierarchy lookups return the
 * shared EmptyPortletPreferences instance instead of null. No method reads its argument or keeps
 * state, so the one SINGLETON instance can serve every caller and thread. Callers must be ready
 * for null from the single-object lookups, while the preference results can be queried directly.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;

import java.util.Map;

/**
 * Represents an empty portlet model.
 * 
 */
public class EmptyPortletModel implements PortletModel
{
    /**
     * The argument is never read, so the answer is null even when a real entity is passed.
     */
    public PortletEntity getParentPortletEntity(PortletEntity entity)
        throws ModelException
    {
        return null;
    }

    public Portlet getPortlet(PortletDefinition definition) throws ModelException
    {
        return null;
    }

    public PortletDefinition getPortletDefinition(PortletEntity entity)
        throws ModelException
    {
        return null;
    }

    public PortletDefinition getPortletDefinition(PortletWindow window)
        throws ModelException
    {
        return null;
    }

    public PortletEntity getPortletEntity(PortletWindow window)
        throws ModelException
    {
        return null;
    }

    public PortletWindow getPortletWindow(LayoutControl control)
        throws ModelException
    {
        return null;
    }

    /**
     * Returns the shared empty preferences rather than null, so callers can ask for names or
     * values without a null check; the entity overload below does the same.
     */
    public PortletPreferences<Map.Entry<String, String>> getPreferencesHierarchy(
        PortletDefinition definition) throws ModelException
    {
        return EmptyPortletPreferences.SINGLETON;
    }

    public PortletPreferences<Map.Entry<String, String>> getPreferencesHierarchy(
        PortletEntity entity) throws ModelException
    {
        return EmptyPortletPreferences.SINGLETON;
    }

    public WebApplication getWebApplication(Portlet portlet) throws ModelException
    {
        return null;
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * One shared instance suffices because the class has no fields that could change.
     */
    public static final EmptyPortletModel SINGLETON = new EmptyPortletModel();
}
