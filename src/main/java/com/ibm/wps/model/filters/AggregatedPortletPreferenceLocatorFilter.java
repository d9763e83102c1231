/*
 * Decides whether a portlet definition, portlet entity or other preferences provider passes a
 * preference name/value test inherited from PortletPreferenceLocatorFilter. Definitions and
 * entities are tested against preferences aggregated through the portlet model's hierarchy, and
 * any other candidate against its own preferences layer only. executeFilter runs the test, and a
 * black-list filter inverts its outcome. A ModelException while reading preferences rejects the
 * candidate in either list mode.
 */
package com.ibm.wps.model.filters;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PortletPreferencesProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * Same as {@link PortletPreferenceLocatorFilter} but allows using preferences that are aggregated via the preferences
 * hierarchy.
 */
public class AggregatedPortletPreferenceLocatorFilter<P extends Identifiable & PortletPreferencesProvider<Map.Entry<String, String>>>
        extends PortletPreferenceLocatorFilter<Map.Entry<String, String>, P> {

    /** Copyright statement */
    @SuppressWarnings("unused")
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    //
    // Logger
    //
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(AggregatedPortletPreferenceLocatorFilter.class);
    

    /**
     * Used only to resolve the aggregated hierarchy for definitions and entities; other candidates
     * never touch it.
     */
    private final PortletModel portletModel;
    
    /**
     * Constructor.
     * 
     * @param   portletModel the Portlet Model
     * @param   inName the preference name 
     * @param   inValue the preference value
     * @param   isInWhiteList this is a white list or a black list filter
     */
    public AggregatedPortletPreferenceLocatorFilter(final PortletModel portletModel, final String inName, final String inValue, final boolean isInWhiteList) {
        super(inName, inValue, isInWhiteList);
        this.portletModel = portletModel;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean accept(final P candidate) {
        
        // Read once so the entry trace and every exit trace in this call agree on whether tracing
        // is on.
        final boolean logging = LOGGER.isLogging(112);
        
        if (logging) {
            LOGGER.entry(112, "accept", new Object[]{ candidate });
        }
        try {
            final PortletPreferences prefs;
            // The definition check comes first, so a candidate that is both a definition and an
            // entity gets the definition's hierarchy.
            if (candidate instanceof PortletDefinition) {

            	prefs = this.portletModel.getPreferencesHierarchy((PortletDefinition) candidate);

            } else if (candidate instanceof PortletEntity) {

            	prefs = this.portletModel.getPreferencesHierarchy((PortletEntity) candidate);

            } else {

            	// Fallback for other providers: only their own layer is tested, with no
            	// aggregation from the hierarchy.
            	prefs = candidate.getPortletPreferencesLayer();

            }

                        
            boolean testResult = this.executeFilter(prefs);
            // a black list filter rejects what matches
            if (!this.isWhiteListFilter()) {
                // For example, when the preferences match the name and value, executeFilter
                // returns true, so a white list accepts the candidate and a black list rejects it.
                testResult = !testResult;
            }
            if (logging) {
                LOGGER.exit(112, "accept", testResult);
            }
            return testResult;
            
        } catch (ModelException e) {
            if (LOGGER.isLogging(101)){
                LOGGER.text(101, "accept", "Caught an exception while reading preferences", e);
            }
            if (logging) {
                LOGGER.exit(112, "accept", false);
            }
            // This return skips the black-list inversion, so a candidate whose preferences cannot
            // be read is rejected even by a black-list filter.
            return false;
        }
        
    }

}
