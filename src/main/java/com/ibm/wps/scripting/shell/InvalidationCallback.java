package com.ibm.wps.scripting.shell;

import java.util.Collection;

/**
 * Wrapper for list of invalid names.
 */
public interface InvalidationCallback
{

   /**
    * Called when one or more variables have been incorrectly bound.
    * 
    * These are lists of the names which must be removed from the working 
    * environments. 
    *
    *@param removedStop a Collection of removed stop handlers
    *@param other a Collection of other invalidations
    *@param cweClear a Collection of cwe nodes to clear
    */
   void processInvalidations(Collection removedStop,
                            Collection other,
                            Collection cweClear);

}
