/*
 * Exposes the WCM document types under shorter public names: every constant here is a plain alias
 * of a WCM_DocumentType static, so no new type objects are created and each alias refers to the
 * very same instance as its WCM_DocumentType counterpart.
 */
package com.ibm.workplace.wcm.api;

/**
 * Collection of preconstructed DocumentType instances, each represents a specific WCM document type
 * (a subtype of DocumentType).
 */
public interface DocumentTypes {

  // Extend the underlying WCM Document Types for authors
  public final DocumentType AuthoringTemplate = WCM_DocumentType.WCM_AuthoringTemplate;

  /**
   * Because the alias holds the same reference, comparing with == against
   * WCM_DocumentType.WCM_Content gives the same answer as comparing against this constant.
   */
  public final DocumentType Content = WCM_DocumentType.WCM_Content;

  public final DocumentType ContentLink = WCM_DocumentType.WCM_ContentLink;

  public final DocumentType Category = WCM_DocumentType.WCM_Category;

  /**
   * Component types used inside content items begin here; most of them have a Library-prefixed
   * entry further down.
   */
  public final DocumentType FileComponent = WCM_DocumentType.WCM_FileComponent;

  public final DocumentType HTMLComponent = WCM_DocumentType.WCM_HTMLComponent;

  public final DocumentType ImageComponent = WCM_DocumentType.WCM_ImageComponent;

  public final DocumentType DocumentManagerComponent = WCM_DocumentType.WCM_DocumentManagerComponent;

  public final DocumentType DateComponent = WCM_DocumentType.WCM_DateComponent;

  public final DocumentType NumericComponent = WCM_DocumentType.WCM_NumericComponent;

  public final DocumentType OptionSelectionComponent = WCM_DocumentType.WCM_OptionSelectionComponent;
  
  public final DocumentType UserSelectionComponent = WCM_DocumentType.WCM_UserSelectionComponent;

  /**
   * Library-prefixed entries alias their own WCM_DocumentType fields, separate from the fields
   * behind the plain component types above.
   */
  public final DocumentType LibraryFileComponent = WCM_DocumentType.WCM_LibraryFileComponent;
  
  public final DocumentType LibraryHTMLComponent = WCM_DocumentType.WCM_LibraryHTMLComponent;
  
  public final DocumentType LibraryImageComponent = WCM_DocumentType.WCM_LibraryImageComponent;
  
  public final DocumentType LibraryDocumentManagerComponent = WCM_DocumentType.WCM_LibraryDocumentManagerComponent;
  
  public final DocumentType LibraryRichTextComponent = WCM_DocumentType.WCM_LibraryRichTextComponent;
  
  public final DocumentType LibraryTextComponent = WCM_DocumentType.WCM_LibraryTextComponent;

  public final DocumentType LibraryDateComponent = WCM_DocumentType.WCM_LibraryDateComponent;

  public final DocumentType LibraryNumericComponent = WCM_DocumentType.WCM_LibraryNumericComponent;
    
  public final DocumentType LibraryUserSelectionComponent = WCM_DocumentType.WCM_LibraryUserSelectionComponent;
    
  public final DocumentType LibraryStyleSheetComponent = WCM_DocumentType.WCM_LibraryStyleSheetComponent;

  /**
   * The order of these declarations carries no meaning, since each constant is an independent read
   * of one static field.
   */
  public final DocumentType PresentationTemplate = WCM_DocumentType.WCM_PresentationTemplate;

  public final DocumentType ReferenceComponent = WCM_DocumentType.WCM_ReferenceComponent;

  public final DocumentType RichTextComponent = WCM_DocumentType.WCM_RichTextComponent;

  public final DocumentType Site = WCM_DocumentType.WCM_Site;

  public final DocumentType SiteArea = WCM_DocumentType.WCM_SiteArea;
  
  public final DocumentType Taxonomy = WCM_DocumentType.WCM_Taxonomy;

  public final DocumentType TextComponent = WCM_DocumentType.WCM_TextComponent;
 
  public final DocumentType Workflow = WCM_DocumentType.WCM_Workflow;

  public final DocumentType WorkflowStage = WCM_DocumentType.WCM_WorkflowStage;
  
  /**
   * These fields only alias existing ones, so adding a new type here requires its WCM_DocumentType
   * constant to exist first.
   */
  public final DocumentType LibraryComponent = WCM_DocumentType.WCM_LibraryComponent;
  
  public final DocumentType LibraryLinkComponent = WCM_DocumentType.WCM_LibraryLinkComponent;

}
