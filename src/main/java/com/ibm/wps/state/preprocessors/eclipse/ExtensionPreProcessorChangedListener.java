package com.ibm.wps.state.preprocessors.eclipse;

/**
 * Defines a listener observing extension point changes regarding the ExtensionPreProcessor pre processor.
 */
public interface ExtensionPreProcessorChangedListener
{
   /**
    * Called on a change of the extension registry.
    * 
    * @param event The event providing the extension(s) that have been changed.
    */
   void onChanged(ExtensionPreProcessorChangedEvent event);
}
