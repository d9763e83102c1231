/*
 * Publishes one shared DocumentType constant per supported document kind, each fetched from
 * Registry under the fully qualified name of the matching API interface. The constants are typed
 * DocumentType<X>, so they fit generic parameters such as the DocumentType<T> that createComponent
 * takes on a component container. They are assigned once, in declaration order, when the interface
 * is first initialized. An exception thrown by any single lookup leaves the whole interface
 * unusable: the first access fails with ExceptionInInitializerError and later accesses with
 * NoClassDefFoundError.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.pzn.PersonalizationItem;
import com.ibm.workplace.wcm.api.pzn.Segment;

/**
 * Contains the current supported document types.
 */
public interface DocumentTypes {

    /**
     * Each field is named exactly like its interface. In X.class the name can only be a type, so
     * it names the interface, while a bare X in an expression would name the field, because
     * variables obscure types. The lookup key is the binary class name, e.g.
     * com.ibm.workplace.wcm.api.AbstractAuthoringTemplate.
     */
    public static final DocumentType<AbstractAuthoringTemplate> AbstractAuthoringTemplate = Registry
	    .get(DocumentType.class, AbstractAuthoringTemplate.class.getName());

	/**
	 * Keyed by AuthoringTemplate's own name, so this is a separate entry from
	 * AbstractAuthoringTemplate above, even though AuthoringTemplate extends that interface.
	 */
	public static final DocumentType<AuthoringTemplate> AuthoringTemplate = Registry
	        .get(DocumentType.class, AuthoringTemplate.class.getName());

	/**
	 * This is an alias, not a second lookup. The bare AuthoringTemplate here is the field above,
	 * so ContentTemplate and AuthoringTemplate hold the same reference and compare equal with ==.
	 * It must stay below that field, because moving it above is an illegal forward reference at
	 * compile time.
	 */
	public static final DocumentType<AuthoringTemplate> ContentTemplate = AuthoringTemplate;

    /**
     * Site area templates get their own key, distinct from both the abstract and the content
     * authoring template entries.
     */
    public static final DocumentType<SiteAreaTemplate> SiteAreaTemplate = Registry
	        .get(DocumentType.class, SiteAreaTemplate.class.getName());

	public static final DocumentType<Content> Content = Registry.get(DocumentType.class,
	        Content.class.getName());

	public static final DocumentType<ContentLink> ContentLink = Registry.get(DocumentType.class,
	        ContentLink.class.getName());

	public static final DocumentType<Folder> Folder = Registry.get(DocumentType.class,
	        Folder.class.getName());

	public static final DocumentType<Project> Project = Registry.get(DocumentType.class,
	        Project.class.getName());

	public static final DocumentType<ProjectTemplate> ProjectTemplate = Registry
	        .get(DocumentType.class, ProjectTemplate.class.getName());

	public static final DocumentType<Site> Site = Registry.get(DocumentType.class,
	        Site.class.getName());

	public static final DocumentType<SiteArea> SiteArea = Registry.get(DocumentType.class,
	        SiteArea.class.getName());

	public static final DocumentType<PortalPage> PortalPage = Registry.get(DocumentType.class,
	        PortalPage.class.getName());

	public static final DocumentType<Category> Category = Registry.get(DocumentType.class,
	        Category.class.getName());

	public static final DocumentType<Taxonomy> Taxonomy = Registry.get(DocumentType.class,
	        Taxonomy.class.getName());

	public static final DocumentType<PresentationTemplate> PresentationTemplate = Registry
	        .get(DocumentType.class, PresentationTemplate.class.getName());

	public static final DocumentType<Workflow> Workflow = Registry.get(DocumentType.class,
	        Workflow.class.getName());

	/**
	 * The workflow entries start here. WorkflowAction and each specific action kind after it, such
	 * as PublishAction or VersionAction, are looked up under separate keys, so the general and
	 * specific constants are distinct entries.
	 */
	public static final DocumentType<WorkflowStage> WorkflowStage = Registry.get(
	        DocumentType.class, WorkflowStage.class.getName());

	public static final DocumentType<WorkflowAction> WorkflowAction = Registry.get(
	        DocumentType.class, WorkflowAction.class.getName());

    public static final DocumentType<PublishAction> PublishAction = Registry.get(DocumentType.class,
            PublishAction.class.getName());

    public static final DocumentType<EmailAction> EmailAction = Registry.get(DocumentType.class,
            EmailAction.class.getName());

    public static final DocumentType<ExpireAction> ExpireAction = Registry.get(DocumentType.class,
            ExpireAction.class.getName());

    public static final DocumentType<CustomWorkflowAction> CustomWorkflowAction = Registry.get(
            DocumentType.class, CustomWorkflowAction.class.getName());

    public static final DocumentType<ScheduledMoveAction> ScheduledMoveAction = Registry.get(DocumentType.class,
		    ScheduledMoveAction.class.getName());

	public static final DocumentType<VersionAction> VersionAction = Registry.get(DocumentType.class,
			VersionAction.class.getName());

	/**
	 * PersonalizationItem and Segment are imported from the pzn subpackage, so their keys are
	 * com.ibm.workplace.wcm.api.pzn names rather than names in this package.
	 */
	public static final DocumentType<PersonalizationItem> PersonalizationItem = Registry.get(DocumentType.class,
	        PersonalizationItem.class.getName());

	public static final DocumentType<Segment> Segment = Registry.get(DocumentType.class,
	        Segment.class.getName());

	/**
	 * The content component kinds start here. Each one is keyed separately from its Library
	 * counterpart further down; for example, DateComponent and LibraryDateComponent use different
	 * class names as keys.
	 */
	public static final DocumentType<DateComponent> DateComponent = Registry.get(DocumentType.class,
	        DateComponent.class.getName());

	public static final DocumentType<DocumentManagerComponent> DocumentManagerComponent = Registry
	        .get(DocumentType.class, DocumentManagerComponent.class.getName());

	public static final DocumentType<FileComponent> FileComponent = Registry.get(DocumentType.class,
	        FileComponent.class.getName());

	public static final DocumentType<HTMLComponent> HTMLComponent = Registry.get(DocumentType.class,
	        HTMLComponent.class.getName());

	public static final DocumentType<ImageComponent> ImageComponent = Registry.get(
	        DocumentType.class, ImageComponent.class.getName());

	public static final DocumentType<JSPComponent> JSPComponent = Registry.get(DocumentType.class,
	        JSPComponent.class.getName());

	public static final DocumentType<LinkComponent> LinkComponent = Registry.get(DocumentType.class,
	        LinkComponent.class.getName());

	public static final DocumentType<NumericComponent> NumericComponent = Registry.get(
	        DocumentType.class, NumericComponent.class.getName());

	public static final DocumentType<OptionSelectionComponent> OptionSelectionComponent = Registry
	        .get(DocumentType.class, OptionSelectionComponent.class.getName());

	public static final DocumentType<ReferenceComponent> ReferenceComponent = Registry.get(
	        DocumentType.class, ReferenceComponent.class.getName());

	/**
	 * RichTextComponent, ShortTextComponent and TextComponent are three separate keys, so a check
	 * against one of these constants does not match the other two entries by identity.
	 */
	public static final DocumentType<RichTextComponent> RichTextComponent = Registry.get(
	        DocumentType.class, RichTextComponent.class.getName());

	public static final DocumentType<ShortTextComponent> ShortTextComponent = Registry.get(
	        DocumentType.class, ShortTextComponent.class.getName());

	public static final DocumentType<TextComponent> TextComponent = Registry.get(DocumentType.class,
	        TextComponent.class.getName());

	public static final DocumentType<UserSelectionComponent> UserSelectionComponent = Registry.get(
	        DocumentType.class, UserSelectionComponent.class.getName());

	/**
	 * From here to the end of the interface come the library component kinds. The general
	 * LibraryComponent entry sits beside the specific Library* entries, and each is fetched under
	 * its own key.
	 */
	public static final DocumentType<LibraryComponent> LibraryComponent = Registry.get(
	        DocumentType.class, LibraryComponent.class.getName());

	public static final DocumentType<LibraryAuthoringToolsComponent> LibraryAuthoringToolsComponent = Registry
	        .get(DocumentType.class, LibraryAuthoringToolsComponent.class.getName());

	public static final DocumentType<LibraryDateComponent> LibraryDateComponent = Registry.get(
	        DocumentType.class, LibraryDateComponent.class.getName());

	public static final DocumentType<LibraryDocumentManagerComponent> LibraryDocumentManagerComponent = Registry
	        .get(DocumentType.class, LibraryDocumentManagerComponent.class.getName());

	public static final DocumentType<LibraryFileComponent> LibraryFileComponent = Registry.get(
	        DocumentType.class, LibraryFileComponent.class.getName());

	public static final DocumentType<LibraryHTMLComponent> LibraryHTMLComponent = Registry.get(
	        DocumentType.class, LibraryHTMLComponent.class.getName());

	public static final DocumentType<LibraryImageComponent> LibraryImageComponent = Registry.get(
	        DocumentType.class, LibraryImageComponent.class.getName());

	public static final DocumentType<LibraryJSPComponent> LibraryJSPComponent = Registry.get(
	        DocumentType.class, LibraryJSPComponent.class.getName());

	public static final DocumentType<LibraryLinkComponent> LibraryLinkComponent = Registry.get(
	        DocumentType.class, LibraryLinkComponent.class.getName());

	public static final DocumentType<LibraryListPresentationComponent> LibraryListPresentationComponent = Registry
	        .get(DocumentType.class, LibraryListPresentationComponent.class.getName());

	public static final DocumentType<LibraryMenuComponent> LibraryMenuComponent = Registry.get(
	        DocumentType.class, LibraryMenuComponent.class.getName());

	public static final DocumentType<LibraryNavigatorComponent> LibraryNavigatorComponent = Registry
	        .get(DocumentType.class, LibraryNavigatorComponent.class.getName());

	public static final DocumentType<LibraryNumericComponent> LibraryNumericComponent = Registry
	        .get(DocumentType.class, LibraryNumericComponent.class.getName());

	public static final DocumentType<LibraryPageNavigationComponent> LibraryPageNavigationComponent = Registry
	        .get(DocumentType.class, LibraryPageNavigationComponent.class.getName());

	public static final DocumentType<LibraryPersonalizationComponent> LibraryPersonalizationComponent = Registry
	        .get(DocumentType.class, LibraryPersonalizationComponent.class.getName());

	public static final DocumentType<LibraryReferenceComponent> LibraryReferenceComponent = Registry
	        .get(DocumentType.class, LibraryReferenceComponent.class.getName());

	public static final DocumentType<LibraryRichTextComponent> LibraryRichTextComponent = Registry
	        .get(DocumentType.class, LibraryRichTextComponent.class.getName());

	public static final DocumentType<LibrarySearchComponent> LibrarySearchComponent = Registry.get(
	        DocumentType.class, LibrarySearchComponent.class.getName());

	public static final DocumentType<LibraryShortTextComponent> LibraryShortTextComponent = Registry
	        .get(DocumentType.class, LibraryShortTextComponent.class.getName());

	public static final DocumentType<LibraryStyleSheetComponent> LibraryStyleSheetComponent = Registry
	        .get(DocumentType.class, LibraryStyleSheetComponent.class.getName());

	public static final DocumentType<LibraryTaxonomyComponent> LibraryTaxonomyComponent = Registry
	        .get(DocumentType.class, LibraryTaxonomyComponent.class.getName());

	public static final DocumentType<LibraryTextComponent> LibraryTextComponent = Registry.get(
	        DocumentType.class, LibraryTextComponent.class.getName());

	public static final DocumentType<LibraryUserNameComponent> LibraryUserNameComponent = Registry.get(
	        DocumentType.class, LibraryUserNameComponent.class.getName());

	/**
	 * This is the last constant. A new document kind needs a field here, typed with its interface
	 * and using that interface's class name as the key, so that it is initialized along with the
	 * others.
	 */
	public static final DocumentType<LibraryUserSelectionComponent> LibraryUserSelectionComponent = Registry
	        .get(DocumentType.class, LibraryUserSelectionComponent.class.getName());

}
