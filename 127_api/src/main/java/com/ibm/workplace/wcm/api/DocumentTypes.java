package com.ibm.workplace.wcm.api;

/**
 *
 * This interface is a convenience for obtaining document type references
 * available in the WCM object hierarchy. The objects returned are type
 * 'com.ibm.workplace.wcm.api.DocumentType'.
 */
public interface DocumentTypes
{
    /**
     * Use this constant to refer to the 'AuthoringTemplate' document type.
     * 
     * @see com.ibm.workplace.wcm.api.AuthoringTemplate
     */
    public static final DocumentType AuthoringTemplate = (DocumentType) Registry.get(
            DocumentType.class, com.ibm.workplace.wcm.api.AuthoringTemplate.class.getName());

    /**
     * Use this constant to refer to the 'CONTENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.Content
     */
    public static final DocumentType Content = (DocumentType) Registry.get(DocumentType.class,
            Content.class.getName());

    /**
     * Use this constant to refer to the 'CONTENT_LINK' document type.
     * 
     * @see com.ibm.workplace.wcm.api.ContentLink
     */
    public static final DocumentType ContentLink = (DocumentType) Registry.get(DocumentType.class,
            ContentLink.class.getName());

    /**
     * Use this constant to refer to the 'CATEGORY' document type.
     * 
     * @see com.ibm.workplace.wcm.api.Category
     */
    public static final DocumentType Category = (DocumentType) Registry.get(DocumentType.class,
            Category.class.getName());

    /**
     * Use this constant to refer to the 'FOLDER' document type.
     * 
     * @see com.ibm.workplace.wcm.api.Folder
     */
    public static final DocumentType Folder = (DocumentType) Registry.get(DocumentType.class,
            Folder.class.getName());

    /**
     * Use this constant to refer to the 'PROJECT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.Project
     */
    public static final DocumentType Project = (DocumentType) Registry.get(DocumentType.class,
            Project.class.getName());

    /**
     * Use this constant to refer to the 'FILE_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.FileComponent
     */
    public static final DocumentType FileComponent = (DocumentType) Registry.get(DocumentType.class,
            FileComponent.class.getName());

    /**
     * Use this constant to refer to the 'HTML_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.HTMLComponent
     */
    public static final DocumentType HTMLComponent = (DocumentType) Registry.get(
            DocumentType.class, HTMLComponent.class.getName());

    /**
     * Use this constant to refer to the 'IMAGE_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.ImageComponent
     */
    public static final DocumentType ImageComponent = (DocumentType) Registry.get(
            DocumentType.class, ImageComponent.class.getName());

    /**
     * Use this constant to refer to the 'DOCUMENT_MANAGER_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent
     */
    public static final DocumentType DocumentManagerComponent = (DocumentType) Registry.get(
            DocumentType.class, DocumentManagerComponent.class.getName());

    /**
     * Use this constant to refer to the 'DATE_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.DateComponent
     */
    public static final DocumentType DateComponent = (DocumentType) Registry.get(DocumentType.class,
            DateComponent.class.getName());

    /**
     * Use this constant to refer to the 'NUMERIC_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.NumericComponent
     */
    public static final DocumentType NumericComponent = (DocumentType) Registry.get(
            DocumentType.class, NumericComponent.class.getName());

    /**
     * Use this constant to refer to the 'OPTION_SELECTION_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.OptionSelectionComponent
     */
    public static final DocumentType OptionSelectionComponent = (DocumentType) Registry.get(
            DocumentType.class, OptionSelectionComponent.class.getName());

    /**
     * Use this constant to refer to the 'USER_SELECTION_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.UserSelectionComponent
     */
    public static final DocumentType UserSelectionComponent = (DocumentType) Registry.get(
            DocumentType.class, UserSelectionComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_FILE_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryFileComponent
     */
    public static final DocumentType LibraryFileComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryFileComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_HTML_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryHTMLComponent
     */
    public static final DocumentType LibraryHTMLComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryHTMLComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_IMAGE_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryImageComponent
     */
    public static final DocumentType LibraryImageComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryImageComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_DOCUMENT_MANAGER_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent
     */
    public static final DocumentType LibraryDocumentManagerComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryDocumentManagerComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_DATE_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryDateComponent
     */
    public static final DocumentType LibraryDateComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryDateComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_NUMERIC_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryNumericComponent
     */
    public static final DocumentType LibraryNumericComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryNumericComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_USER_SELECTION_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryUserSelectionComponent
     */
    public static final DocumentType LibraryUserSelectionComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryUserSelectionComponent.class.getName());

    /**
     * Use this constant to refer to the 'LibraryStyleSheetComponent' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryStyleSheetComponent
     */
    public static final DocumentType LibraryStyleSheetComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryStyleSheetComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_RICH_TEXT_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryRichTextComponent
     */
    public static final DocumentType LibraryRichTextComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryRichTextComponent.class.getName());

    /**
     * Use this constant to refer to the 'LibraryShortTextComponent' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryShortTextComponent
     */
    public static final DocumentType LibraryShortTextComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryShortTextComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_TEXT_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryTextComponent
     */
    public static final DocumentType LibraryTextComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryTextComponent.class.getName());

    /**
     * Use this constant to refer to the 'PRESENTATION_TEMPLATE' document type.
     * 
     * @see com.ibm.workplace.wcm.api.PresentationTemplate
     */
    public static final DocumentType PresentationTemplate = (DocumentType) Registry.get(
            DocumentType.class, PresentationTemplate.class.getName());

    /**
     * Use this constant to refer to the 'REFERENCE_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.ReferenceComponent
     */
    public static final DocumentType ReferenceComponent = (DocumentType) Registry.get(
            DocumentType.class, ReferenceComponent.class.getName());

    /**
     * Use this constant to refer to the 'RICH_TEXT_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.RichTextComponent
     */
    public static final DocumentType RichTextComponent = (DocumentType) Registry.get(
            DocumentType.class, RichTextComponent.class.getName());

    /**
     * Use this constant to refer to the 'SITE' document type.
     * 
     * @see com.ibm.workplace.wcm.api.Site
     */
    public static final DocumentType Site = (DocumentType) Registry.get(DocumentType.class,
            Site.class.getName());

    /**
     * Use this constant to refer to the 'SITE_AREA' document type.
     * 
     * @see com.ibm.workplace.wcm.api.SiteArea
     */
    public static final DocumentType SiteArea = (DocumentType) Registry.get(DocumentType.class,
            SiteArea.class.getName());

    /**
     * Use this constant to refer to the 'TAXONOMY' document type.
     * 
     * @see com.ibm.workplace.wcm.api.Taxonomy
     */
    public static final DocumentType Taxonomy = (DocumentType) Registry.get(DocumentType.class,
            Taxonomy.class.getName());

    /**
     * Use this constant to refer to the 'TEXT_CONTENT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.TextComponent
     */
    public static final DocumentType TextComponent = (DocumentType) Registry.get(
            DocumentType.class, TextComponent.class.getName());

    /**
     * Use this constant to refer to the 'SHORT_TEXT_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.ShortTextComponent
     */
    public static final DocumentType ShortTextComponent = (DocumentType) Registry.get(
            DocumentType.class, ShortTextComponent.class.getName());

    /**
     * Use this constant to refer to the 'Workflow' document type.
     * 
     * @see com.ibm.workplace.wcm.api.Workflow
     */
    public static final DocumentType Workflow = (DocumentType) Registry.get(DocumentType.class,
            Workflow.class.getName());

    /**
     * Use this constant to refer to the 'WorkflowStage' document type.
     * 
     * @see com.ibm.workplace.wcm.api.WorkflowStage
     */
    public static final DocumentType WorkflowStage = (DocumentType) Registry.get(DocumentType.class,
            WorkflowStage.class.getName());

    /**
     * Use this constant to refer to the 'WorkflowAction' document type.
     * 
     * @see com.ibm.workplace.wcm.api.WorkflowAction
     */
    public static final DocumentType WorkflowAction = (DocumentType) Registry.get(
            DocumentType.class, WorkflowAction.class.getName());

    /**
     * Use this constant to refer to the 'LibraryComponent' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryComponent
     */
    public static final DocumentType LibraryComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryComponent.class.getName());

    /**
     * Use this constant to refer to the 'LINK_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LinkComponent
     */
    public static final DocumentType LinkComponent = (DocumentType) Registry.get(
            DocumentType.class, LinkComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_LINK_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryLinkComponent
     */
    public static final DocumentType LibraryLinkComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryLinkComponent.class.getName());

    /**
     * Use this constant to refer to the 'JSP_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.JSPComponent
     */
    public static final DocumentType JSPComponent = (DocumentType) Registry.get(DocumentType.class,
            JSPComponent.class.getName());

    /**
     * Use this constant to refer to the 'LIBRARY_JSP_COMPONENT' document type.
     * 
     * @see com.ibm.workplace.wcm.api.LibraryJSPComponent
     */
    public static final DocumentType LibraryJSPComponent = (DocumentType) Registry.get(
            DocumentType.class, LibraryJSPComponent.class.getName());

}
