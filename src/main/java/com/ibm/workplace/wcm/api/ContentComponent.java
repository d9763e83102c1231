package com.ibm.workplace.wcm.api;

/**
 * The abstract superclass for all ContentComponents.
 * 
 */
public interface ContentComponent extends WCMApiObject {

   /**
    * Returns the name used for this component.
    *
    * @return Name used for this component
    */
   @Override
   public String getName();

   /**
    * Returns the document type of this component.
    * 
    * @return Document type of this component
    */
   public DocumentType getDocumentType();

   /**
    * Gets the container this component is placed in.
    *
    * @return Container this component belongs to
    */
   public ContentComponentContainer getContainer();

   /**
    * Set the Resource Bundle name for Component Title.
    */
   public void setTitleTextProviderName(String rbName);

   /**
    * Retrieve the Resource Bundle name for Single-valued Component Title.
    */
   public String getTitleTextProviderName();

   /**
    * Set the Resource Bundle key for Component Title.
    */
   public void setTitleTextProviderKey(String rbKey);

   /**
    * Retrieve the Resource Bundle key for Single-valued Component Title.
    */
   public String getTitleTextProviderKey();

}
