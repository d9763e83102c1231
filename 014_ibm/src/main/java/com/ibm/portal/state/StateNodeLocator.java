/*
 * A Locator that can also list nodes by a given StateType.
 */
package com.ibm.portal.state;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;

public interface StateNodeLocator
    extends Locator
{

    public ListModel findByType(StateType type);

}
