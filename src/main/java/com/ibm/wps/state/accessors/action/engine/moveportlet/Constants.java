/*
 * String constants, one each for the layout model, the portlet and the direction of a move.
 */
package com.ibm.wps.state.accessors.action.engine.moveportlet;

public interface Constants {

    public static final String LAYOUT_MODEL_ID          = "layout-model";

    public static final String PORTLET_ID               = "portlet";

    public static final String DIRECTION                = "direction";

}
