package com.ibm.wps.composition;

import com.ibm.wps.composition.elements.Component;

/**
 * It is used to store the parent and neighbour information of a component.
 */
public class NeighbourInfo {
    
    /**
     * The parent and all four neighbours start as null, and null means none is set. No setter
     * checks that the neighbours share this parent.
     */
    private Component parent;
    private Component leftNeighbour  = null;
    private Component rightNeighbour = null; 
    /**
     * Up and down use the "i" prefix, while their accessors are called upper and lower.
     */
    private Component iUpNeighbour   = null; 
    private Component iDownNeighbour = null; 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public NeighbourInfo() {
        this.parent = null;
    }
    
    /**
     * Returns the leftNeighbour.
     * @return Component
     */
    public Component getLeftNeighbour() {
        return leftNeighbour;
    }
    
    /**
     * Sets the leftNeighbour.
     * @param leftNeighbour leftNeighbour Component to set on the object.
     */
    public void setLeftNeighbour(Component leftNeighbour) {
        // Passing null clears the neighbour.
        this.leftNeighbour = leftNeighbour;
    }
    
    /**
     * Returns the rightNeighbour.
     * @return Component
     */
    public Component getRightNeighbour() {
        return rightNeighbour;
    }
    
    /**
     * Sets the rightNeighbour.
     * @param rightNeighbour rightNeighbour Component to set on the object.
     */
    public void setRightNeighbour(Component rightNeighbour) {
        this.rightNeighbour = rightNeighbour;
    }
    
    /**
     * Returns the upNeighbour.
     * @return Component
     */
    public Component getUpperNeighbour() {
        return iUpNeighbour;
    }
    
    /**
     * Sets the upNeighbour.
     * @param upNeighbour upNeighbour Component to set on the object.
     */
    public void setUpperNeighbour(Component upNeighbour) {
        iUpNeighbour = upNeighbour;
    }
    
    /**
     * Returns the downNeighbour.
     * @return Component
     */
    public Component getLowerNeighbour() {
        return iDownNeighbour;
    }
    
    /**
     * Sets the downNeighbour.
     * @param iDownNeighbour downNeighbour Component to set on the object.
     */
    public void setLowerNeighbour(Component iDownNeighbour) {
        this.iDownNeighbour = iDownNeighbour;
    }
    
    /**
     * Returns the parent.
     * @return Parent Component
     */
    public Component getParent() {
        return this.parent;
    }
    
    /**
     * Sets the parent.
     * @param parent
     */
    public void setParent(Component parent) {
        this.parent = parent;
    }
    
    /**
     * The output order is parent, right, left, up, then down, with right listed before left. An
     * unset component prints as "null", since StringBuffer appends null that way.
     */
    public String toString() {

        final StringBuffer lBuffer = new StringBuffer();
        
        lBuffer.append("Parent: ");
        lBuffer.append(getParent());        
        
        lBuffer.append(", R: ");
        lBuffer.append(getRightNeighbour());
        
        lBuffer.append(", L: ");
        lBuffer.append(getLeftNeighbour());
        
        lBuffer.append(", U: ");
        lBuffer.append(getUpperNeighbour());
        
        lBuffer.append(", D: ");
        lBuffer.append(getLowerNeighbour());
        
        return lBuffer.toString();
    }
}
