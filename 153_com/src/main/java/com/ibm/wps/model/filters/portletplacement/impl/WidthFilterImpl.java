/*
 * Decides whether a portlet may be added to, or moved into, a layout node by comparing the
 * portlet's MAX_WIDTH property with the node's WIDTH layout metric. All four public methods route
 * through widthCheck. The can methods turn a data or model exception into a logged false. The
 * check methods call the matching can method and throw a localized exception naming the target
 * when it answers false. A placement is refused only when the target is vertical, both widths
 * parse as integers and the target is narrower; every other path allows it.
 */
package com.ibm.wps.model.filters.portletplacement.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.Orientation;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.filters.portletplacement.CannotAddPortletException;
import com.ibm.wps.model.filters.portletplacement.CannotMovePortletException;
import com.ibm.wps.model.filters.portletplacement.PortletPlacementFilter;

import java.util.Map;

/**
 * Portlet placement filter that compares the maximum width of a portlet with the width of the target container.
 * 
 */
public class WidthFilterImpl implements PortletPlacementFilter {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private final String PERCENT_SIGN = "%";
    /**
     * Key looked up in the portlet properties; its value is cast to String, so the map must hold a
     * String under it.
     */
    private final String MAX_WIDTH_PARAMETER = "MAX_WIDTH";

    // Get a Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(WidthFilterImpl.class);

    /**
     * The public no-argument constructor lets the class be created by reflection from a configured
     * class name.
     */
    public WidthFilterImpl() {
    }

    /**
     * @see com.ibm.wps.model.filters.portletplacement.PortletPlacementFilter#canAddPortlet(java.util.Map,
     *      com.ibm.portal.content.LayoutContainer)
     */
    @Override
    public boolean canAddPortlet(Map portletProperties, LayoutContainer layoutContainer) {
        try {
            // The container itself is the node whose metrics are checked.
            return widthCheck(portletProperties, layoutContainer);
        } catch (DataException e) {
            logger.message(100, "canMovePortlet", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        } catch (ModelException e) {
            logger.message(100, "canMovePortlet", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        // Reached only after an exception, so a failure to read the metrics denies the placement,
        // unlike an unparsable width in widthCheck, which allows it.
        return false;
    }

    /**
     * @see com.ibm.wps.model.filters.portletplacement.PortletPlacementFilter#canMovePortlet(java.util.Map,
     *      com.ibm.portal.content.LayoutControl, com.ibm.portal.content.LayoutNode)
     */
    @Override
    public boolean canMovePortlet(Map portletProperties, LayoutControl layoutControl, LayoutNode layoutNode) {
        try {
            // Only the target node's metrics and the portlet properties decide; the control being
            // moved is not consulted.
            return widthCheck(portletProperties, layoutNode);
        } catch (DataException e) {
            logger.message(100, "canMovePortlet", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        } catch (ModelException e) {
            logger.message(100, "canMovePortlet", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        return false;
    }

    /**
     * @see com.ibm.wps.model.filters.portletplacement.PortletPlacementFilter#checkAddPortlet(java.util.Map,
     *      com.ibm.portal.content.LayoutContainer)
     */
    @Override
    public void checkAddPortlet(Map portletProperties, LayoutContainer layoutContainer) throws CannotAddPortletException {
        // The thrown exception carries the container so its localized message can name the
        // target's object ID.
        if (!canAddPortlet(portletProperties, layoutContainer)) {
            throw new NlsCannotAddPortletException(layoutContainer);
        }
    }

    /**
     * @see com.ibm.wps.model.filters.portletplacement.PortletPlacementFilter#checkMovePortlet(java.util.Map,
     *      com.ibm.portal.content.LayoutControl, com.ibm.portal.content.LayoutNode)
     */
    @Override
    public void checkMovePortlet(Map portletProperties, LayoutControl layoutControl, LayoutNode toLayoutNode) throws CannotMovePortletException {
        if (!canMovePortlet(portletProperties, layoutControl, toLayoutNode)) {
            throw new NlsCannotMovePortletException(toLayoutNode);
        }
    }

    private boolean widthCheck(Map portletProperties, LayoutNode layoutNode) throws DataException, ModelException {
        boolean trace = logger.isLogging(112);
        if (trace) {
            logger.entry(112, "widthCheck");
        }

        // A missing key gives null, which skips the whole comparison below and allows placement.
        String maxWidthValue = (String) portletProperties.get(MAX_WIDTH_PARAMETER);
        // A percentage maximum such as "50%" cannot be compared with a fixed width, so it is
        // treated like no limit.
        if ((maxWidthValue != null) && (maxWidthValue.endsWith(PERCENT_SIGN) == false)) {
            // Does not matter if maxWidth is a percentage value!

            LayoutMetrics layoutMetrics = layoutNode.getLayoutMetrics();
            String targetContainerWidth = (String) layoutMetrics.getValue("WIDTH");
            if (targetContainerWidth == null) {
                // width is not set, return true
                if (trace) {
                    logger.text(112, "widthCheck()", "The LayoutMetrics have no width parameter. Moving is OK.");
                }
                return true;
            }
            if (targetContainerWidth.endsWith(PERCENT_SIGN)) {
                // percentage widths are accepted, return true
                if (trace) {
                    logger.text(112, "widthCheck()", "Target container has a percentage wdith. Moving is OK.");
                }
                return true;
            }
            // Both parse calls sit in this try, so a value with a unit suffix such as "200px" on
            // either side lands in the catch and allows placement.
            try {
                boolean allowed = true;
                final Object orientation = layoutMetrics.getValue("ORIENTATION");
                // Only a vertical container is compared; with any other orientation allowed stays
                // true. For example, WIDTH "300" and MAX_WIDTH "400" give 300 >= 400, which is
                // false, so the portlet is refused, while equal values are accepted.
                if (orientation.equals(Orientation.VERTICAL)) {
                    // if we have a vertical container the width is important
                    allowed = (Integer.parseInt(targetContainerWidth) >= Integer.parseInt(maxWidthValue)) ? true : false;
                }
                if (trace) {
                    logger.exit(112, "widthCheck()", Boolean.toString(allowed));
                }
                return allowed;
            } catch (NumberFormatException e) {
                // if we cannot parse the value, we better return true to not hinder moving
                if (trace) {
                    logger.text(112, "widthCheck()", "Value of width parameter could not be parsed.", e);
                }
                return true;
            }
        } else if (trace) {
            logger.text(112, "widthCheck()", "No width parameter or  width parameter is a percentage value.");
        }
        // Reached when the portlet has no maximum width or gives it as a percentage.
        return true;
    }
}
