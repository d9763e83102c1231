package com.ibm.portal.content;

/**
 *  Responsible for providing access to the composition resource model.
 */
public interface CompositionModel extends LayoutModel   
{
    
}
