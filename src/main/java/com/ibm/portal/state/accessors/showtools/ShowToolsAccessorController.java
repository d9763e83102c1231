package com.ibm.portal.state.accessors.showtools;

import com.ibm.portal.state.accessors.generic.BooleanAccessorController;

/**
 * An accessor controller for the <i>show tools</i> property.
 * 
 * <p>
 * The property's default value is <code>true</code>.
 *
 */
public interface ShowToolsAccessorController extends ShowToolsAccessor, BooleanAccessorController {

}
