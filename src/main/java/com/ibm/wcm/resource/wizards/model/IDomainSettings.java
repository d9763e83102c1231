package com.ibm.wcm.resource.wizards.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Defines a set of utility methods that each setting helper class is expected to support.
 */
public interface IDomainSettings
{
   /**
    * Tag name that initializeFromDOM expects and that generateContentsToDOM must return.
    */
   String DOMAIN_SETTINGS_NODE = "DomainSettings"; //$NON-NLS-1$

   /**
    * Attribute names used on the DomainSettings element.
    */
   String CLASS_ATTR = "class"; //$NON-NLS-1$
   String ID_ATTR = "id"; //$NON-NLS-1$

   /**
    * Initializes the instance from the passed in DOM element. This element is expected to be
    * of tagName 'DomainSettings'.
    */
   IStatus initializeFromDOM(Element element);

   /**
    * Generates content into the DOM model under the given node, using the given id.
    * The Node returned should be the 'DomainSettings' element.
    */
   Node generateContentsToDOM(Node rootNode, String id);
}
