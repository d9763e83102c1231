package com.ibm.websphere.personalization.ui.documents;

import java.io.InputStream;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Base class for the resources of a PDM document that can be reached through a URL.
 */
public abstract class AbstractPdmResource {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. "
        + "2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

    
    /**
     * A utility exception for handling invalid resource issues.
    */
    public static class InvalidResourceException extends Exception {
        /**
         * Used when the resource is rejected for a reason of its own rather than because of a
         * repository error.
         */
        public InvalidResourceException(String message) { super(message); }
        /**
         * Keeps the underlying repository exception as the cause so callers still see its stack
         * trace.
         */
        public InvalidResourceException(Throwable cause) { super(cause); }
    }

   /**
   * The PDM name of this document.
   */
   private String _resourceName = null;

   /**
    * The PDM UUID of this document. 
    */
   private String _resourceUuid = null;

   /**
    * The JCR repository path of this document.
    */
   private String _resourcePath = null;
   
   /**
    * Default constructor.
    * @param node The JCR Node for which to create a File Resource
    * @throws InvalidResourceException If the resource is an invalid type
    */
   public AbstractPdmResource(Node node) throws InvalidResourceException {
       // Runs before any subclass field initializer or constructor body, so a subclass can rely on
       // name, UUID and path already being set when its own constructor code starts.
       loadFromNode(node);
   }
   
   /**
    * Returns the Name of this PDM document. 
    */
   protected String getResourceName() {
       return _resourceName;
   }
   
   /**
    * Returns the UUID of this PDM document. 
    */
   protected String getResourceUuid() {
       return _resourceUuid;
   }

   /**
    * Returns the repository path of this resource. 
    */
   protected String getResourcePath() {
       return _resourcePath;
   }
   
   /**
    * Loads up this object's instance variables from the specified PDM document.
    * @param node The PDM document from which to load the data.
    * @throws InvalidResourceException If the PDM document is an incorrect type
    */
   private void loadFromNode(Node node) throws InvalidResourceException {
       _resourceName = node.getName();
       _resourceUuid = node.getUUID();
       _resourcePath = node.getPath();     
   }
   
   /**
    * Returns the object that access the contents of a binary file.
    * @param node The PDM document from which to retrieve the binary data.
    * @param propertyName The name of the property with binary data.
    * @return The object used to access the binary contents.
    * @throws InvalidResourceException If the PDM document is an incorrect type
    */
   protected InputStream getInputStream(Node node, String propertyName) throws InvalidResourceException {
       InputStream stream = null;
       try {
           // JCR reports a missing property as a RepositoryException, so an absent property ends
           // up as InvalidResourceException rather than as a null stream.
           stream = node.getProperty(propertyName).getStream();
       } catch (RepositoryException ex) {
          throw new InvalidResourceException(ex);
       }
       // The stream is handed back open; whoever receives it is responsible for closing it.
       return stream;
   }
   
   /**
    * Returns a URL to this document, if this is supported.
    * @param request The portlet request triggering the URL generation.
    * @param config The portlet configuration, which supplies PDM properties. 
    * @param deletionManager The file deletion manager for cleaning up temporary files.
    * @throws DocumentConversionException If the document can't be converted.
    */
   public abstract String getResourceUrl(PortletRequest request, PortletConfig config, IDeletionManager deletionManager) throws PdmResourceUrlGenerator.DocumentConversionException;

}
