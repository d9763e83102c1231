/*
 * Extends the list presentation with a container of several layouts, a flag on whether each layout
 * defines all fields, and an optional leaf design string.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

public interface HierachicalListPresentation extends ListPresentation {

    public boolean isDefiningAllFieldsPerLayout();
    public void setDefiningAllFieldsPerLayout(boolean definingAllFields);

    public ListLayoutContainer getLayouts();
    public void setLayouts(ListLayoutContainer layouts);
    
    public String getLeafDesign();
    public void setLeafDesign(String leafDesign) throws OperationFailedException;
    /**
     * Lets callers test for a leaf design without reading the string.
     */
    public boolean hasLeafDesign();

}
