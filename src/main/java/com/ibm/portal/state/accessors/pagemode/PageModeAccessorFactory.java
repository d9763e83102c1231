package com.ibm.portal.state.accessors.pagemode;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;

/**
 * An interface which can hand objects implementing either the PageModeAccessor or PageModeAccessorController interfaces.
 * 
 * It extends the base AccessorFactory interface supporting the accessor mechanisms.
 * 
 */
public interface PageModeAccessorFactory extends AccessorFactory
{
    /**
     * Returns an {@link PageModeAccessor} allowing read access to page modes in a given stateHolder.
     * 
     * 
     * 
     * @param stateHolder
     *            The stateHolder for which to get the accessor.
     * @return A PageModeAccessor
     */
    PageModeAccessor getPageModeAccessor(StateHolder stateHolder);


    /**
     * Returns an {@link PageModeAccessorController} allowing read and write access to page modes in a given stateHolder.
     * 
     * 
     * 
     * @param stateHolderController
     *            The stateHolder for which to get the accessor controller.
     * @return A PageModeAccessorController
     */
    PageModeAccessorController getPageModeAccessorController(StateHolderController stateHolderController);
}
