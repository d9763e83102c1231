package com.ibm.portal.state.accessors.pagemode;

/**
 * An interface which can be used to control/update page modes in the managed state.
 */
public interface PageModeAccessorController extends PageModeAccessor
{
    /**
     * Activates or deactivates the given portal page mode.
     * 
     * @param pageMode The {@link PageMode} value to activate or deactivate.
     * @param active The boolean flag indicating target state.
     */
    void setActive(PageMode pageMode, boolean active);


    /**
     * Activates or deactivates a String-indicated pageMode.
     * 
     * @param pageMode The String representation of the {@link PageMode} value to activate or deactivate.
     * @param active The boolean flag indicating target state.
     */
    void setActive(String pageMode, boolean active);


    /**
     * Activates or deactivates page modes.
     * 
     * @param active The boolean flag indicating target state.
     */
    void setActive(boolean active);
}
