package com.ibm.wps.state.preprocessors.eclipse;

import java.util.Collection;

import org.eclipse.core.runtime.IExtension;

/**
 * Defines a change event for extension point changes of a pre processor.
 */
public interface ExtensionPreProcessorChangedEvent
{
   /**
    * Return all extensions that was added.
    * 
    * @return The added extensions.
    */
   Collection<IExtension> getAddedExtensions();

   /**
    * Return all extensions that was removed.
    * 
    * @return The removed extensions.
    */
   Collection<IExtension> getRemovedExtensions();
}
