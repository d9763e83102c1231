package com.ibm.workplace.wcm.api;

/**
 * Simple list presentation is a flat list where an entire list of items is to be rendered at once.
 *
 */
public interface FlatListPresentation extends ListPresentation {
    
    /**
     * Retrieves the Layout for this list presentation.
     * @return The layout.
     */
    public ListLayout getLayout();
    
    /**
     * Sets the Layout for this list presentation.
     * @param layout The new layout.
     */
    public void setLayout(ListLayout layout);
}
