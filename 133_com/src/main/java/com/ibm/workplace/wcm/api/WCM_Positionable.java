package com.ibm.workplace.wcm.api;

import com.aptrix.children.ChildPosition;

/**
 * Hierarchical documents whose ChildPosition can be read and set.
 */
interface WCM_Positionable
    extends WCM_Hierarchical
{
    /**
     * Gets the position of this.
     */
    public ChildPosition getPosition();
    
    /**
     * Sets the position of this.
     */
    public void setPosition(ChildPosition position);
}
