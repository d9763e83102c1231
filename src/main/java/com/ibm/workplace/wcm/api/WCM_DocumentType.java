/*
 * Loads the Class objects for the WCM API types and the repository classes behind them, and pairs
 * each API class with one backing class in one WCM_DocumentType constant. It then indexes those
 * constants in three lookup maps. Class initialization runs in textual order: the Class caches
 * first, then the type constants that read them, then the maps, then the static block that fills
 * the maps. The static lookups match an exact Class key, except that getTypeForControllableClass
 * also falls back to the generic Cmpnt entry for unmapped Cmpnt subtypes. Several types share one
 * backing class, so the map consulted decides which type is returned, and isContentComponent uses
 * that map to tell the two kinds apart.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.util.CodeIntegrityUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * Document types that map the WCM API classes and the classes which back
 * them to a shared type instance. The return value of the {@link #toString()}
 * method is the name of the API class.
 */
class WCM_DocumentType implements DocumentType
{

	/**
	 * API-facing class of this type; getAPIClass and toString read it. Class.forName never returns
	 * null, so for every constant built here this field is non-null once class initialization
	 * succeeds.
	 */
	final private Class m_apiClass;
	/**
	 * Repository class that backs this type. One backing class can back two constants; TextCmpnt
	 * backs both WCM_LibraryTextComponent and WCM_TextComponent. isContentComponent looks this
	 * class up to decide which of the two this instance is.
	 */
	final private Class m_controllableClass;

	// Commonly used classes

	private static final Class CLASS_WCM_CONTENT = (WCM_DocumentType.wcmContentClass == null) ? (WCM_DocumentType.wcmContentClass = classForName("com.ibm.workplace.wcm.api.WCM_Content")) : WCM_DocumentType.wcmContentClass;
	/**
	 * Each of these initializers reads a cache field and calls classForName only when that field
	 * is still null, storing the result so later readers reuse it. Naming the cache as
	 * WCM_DocumentType.x lets these initializers refer to fields declared further down without a
	 * forward-reference compile error. Those fields have no initializer, so they start at null and
	 * keep the value assigned here. If any class is missing, classForName throws and
	 * initialization of this class stops at that line.
	 */
	private static final Class CLASS_WCM_CONTENT_LINK = (WCM_DocumentType.wcmContentLinkClass == null) ?(WCM_DocumentType.wcmContentLinkClass = classForName("com.ibm.workplace.wcm.api.WCM_ContentLink")) : WCM_DocumentType.wcmContentLinkClass;
	private static final Class CLASS_WCM_SITE = (WCM_DocumentType.wcmSiteClass == null) ? (WCM_DocumentType.wcmSiteClass = classForName("com.ibm.workplace.wcm.api.WCM_Site")) :WCM_DocumentType.wcmSiteClass;
	private static final Class CLASS_WCM_SITEAREA = (WCM_DocumentType.wcmSiteAreaClass == null) ? (WCM_DocumentType.wcmSiteAreaClass = classForName("com.ibm.workplace.wcm.api.WCM_SiteArea")) : WCM_DocumentType.wcmSiteAreaClass;
	private static final Class CLASS_WCM_CATEGORY = (WCM_DocumentType.wcmCategoryClass == null) ? (WCM_DocumentType.wcmCategoryClass = classForName("com.ibm.workplace.wcm.api.WCM_Category")) : WCM_DocumentType.wcmCategoryClass;
	private static final Class CLASS_WCM_AUTHORINGTEMPLATE = (WCM_DocumentType.wcmAuthoringTemplateClass == null) ? (WCM_DocumentType.wcmAuthoringTemplateClass = classForName("com.ibm.workplace.wcm.api.WCM_AuthoringTemplate")) : WCM_DocumentType.wcmAuthoringTemplateClass;
	private static final Class CLASS_WCM_PRESENTATIONTEMPLATE = (WCM_DocumentType.wcmPresentationTemplateClass == null) ? (WCM_DocumentType.wcmPresentationTemplateClass = classForName("com.ibm.workplace.wcm.api.WCM_PresentationTemplate")) : WCM_DocumentType.wcmPresentationTemplateClass;
	private static final Class CLASS_WCM_WORKFLOW = (WCM_DocumentType.wcmWorkflowClass == null) ? (WCM_DocumentType.wcmWorkflowClass = classForName("com.ibm.workplace.wcm.api.WCM_Workflow")) : WCM_DocumentType.wcmWorkflowClass;
	private static final Class CLASS_WCM_WORKFLOWSTAGE = (WCM_DocumentType.wcmWorkflowStageClass == null) ? (WCM_DocumentType.wcmWorkflowStageClass = classForName("com.ibm.workplace.wcm.api.WCM_WorkflowStage")) : WCM_DocumentType.wcmWorkflowStageClass;
	private static final Class CLASS_WCM_TAXONOMY = (WCM_DocumentType.wcmTaxonomyClass == null) ? (WCM_DocumentType.wcmTaxonomyClass = classForName("com.ibm.workplace.wcm.api.WCM_Taxonomy")) : WCM_DocumentType.wcmTaxonomyClass;

	/**
	 * API classes for the library component types; each is keyed in s_apiClassToTypeMap by the
	 * static block.
	 */
	private static final Class CLASS_WCM_LIBRARYFILECOMPONENT = (WCM_DocumentType.wcmLibraryFileComponentClass == null) ? (WCM_DocumentType.wcmLibraryFileComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryFileComponent")) : WCM_DocumentType.wcmLibraryFileComponentClass;
	private static final Class CLASS_WCM_LIBRARYIMAGECOMPONENT = (WCM_DocumentType.wcmLibraryImageComponentClass == null) ? (WCM_DocumentType.wcmLibraryImageComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryImageComponent")) : WCM_DocumentType.wcmLibraryImageComponentClass;
	private static final Class CLASS_WCM_LIBRARYHTMLCOMPONENT = (WCM_DocumentType.wcmLibraryHTMLComponentClass == null) ? (WCM_DocumentType.wcmLibraryHTMLComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryHTMLComponent")) : WCM_DocumentType.wcmLibraryHTMLComponentClass;
	private static final Class CLASS_WCM_LIBRARYLINKCOMPONENT = (WCM_DocumentType.wcmLibraryLinkComponentClass == null) ? (WCM_DocumentType.wcmLibraryLinkComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent")) : WCM_DocumentType.wcmLibraryLinkComponentClass;
	private static final Class CLASS_WCM_LIBRARYDOCUMENTMANAGERCOMPONENT = (WCM_DocumentType.wcmLibraryDocumentManagerComponentClass == null) ? (WCM_DocumentType.wcmLibraryDocumentManagerComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent")) : WCM_DocumentType.wcmLibraryDocumentManagerComponentClass;
	private static final Class CLASS_WCM_LIBRARYCOMPONENT = (WCM_DocumentType.wcmLibraryComponentClass == null) ? (WCM_DocumentType.wcmLibraryComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryComponent")) : WCM_DocumentType.wcmLibraryComponentClass;
	private static final Class CLASS_WCM_LIBRARYRICHTEXTCOMPONENT = (WCM_DocumentType.wcmLibraryRichTextComponentClass == null) ? (WCM_DocumentType.wcmLibraryRichTextComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryRichTextComponent")) : WCM_DocumentType.wcmLibraryRichTextComponentClass;
	private static final Class CLASS_WCM_LIBRARYTEXTCOMPONENT = (WCM_DocumentType.wcmLibraryTextComponentClass == null) ? (WCM_DocumentType.wcmLibraryTextComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryTextComponent")) : WCM_DocumentType.wcmLibraryTextComponentClass;
	private static final Class CLASS_WCM_LIBRARYDATECOMPONENT = (WCM_DocumentType.wcmLibraryDateComponentClass == null) ? (WCM_DocumentType.wcmLibraryDateComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryDateComponent")) : WCM_DocumentType.wcmLibraryDateComponentClass;
	private static final Class CLASS_WCM_LIBRARYNUMERICCOMPONENT = (WCM_DocumentType.wcmLibraryNumericComponentClass == null) ? (WCM_DocumentType.wcmLibraryNumericComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryNumericComponent")) : WCM_DocumentType.wcmLibraryNumericComponentClass;
	private static final Class CLASS_WCM_LIBRARYUSERSELECTIONCOMPONENT = (WCM_DocumentType.wcmLibraryUserSelectionComponentClass == null) ? (WCM_DocumentType.wcmLibraryUserSelectionComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryUserSelectionComponent")) : WCM_DocumentType.wcmLibraryUserSelectionComponentClass;
	private static final Class CLASS_WCM_LIBRARYSTYLESHEETCOMPONENT = (WCM_DocumentType.wcmLibraryStyleSheetComponentClass == null) ? (WCM_DocumentType.wcmLibraryStyleSheetComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent")) : WCM_DocumentType.wcmLibraryStyleSheetComponentClass;

	/**
	 * API classes for syndication. WCM_Syndicator and WCM_Subscriber become the API classes of
	 * their type constants.
	 */
	private static final Class CLASS_WCM_SYNDICATOR = (WCM_DocumentType.wcmSyndicatorClass == null) ? (WCM_DocumentType.wcmSyndicatorClass = classForName("com.ibm.workplace.wcm.api.WCM_Syndicator")) : WCM_DocumentType.wcmSyndicatorClass;
	private static final Class CLASS_WCM_SUBSCRIBER = (WCM_DocumentType.wcmSubscriberClass == null) ? (WCM_DocumentType.wcmSubscriberClass = classForName("com.ibm.workplace.wcm.api.WCM_Subscriber")) : WCM_DocumentType.wcmSubscriberClass;
	/**
	 * A second API class each for syndicator and subscriber. They are not stored in any type
	 * constant, but the static block maps them to the same constants as WCM_Syndicator and
	 * WCM_Subscriber.
	 */
	private static final Class API_SYNDICATOR = (WCM_DocumentType.apiSyndicatorClass == null) ? (WCM_DocumentType.apiSyndicatorClass = classForName("com.ibm.workplace.wcm.api.Syndicator")) : WCM_DocumentType.apiSyndicatorClass;
	private static final Class API_SUBSCRIBER = (WCM_DocumentType.apiSubscriberClass == null) ? (WCM_DocumentType.apiSubscriberClass = classForName("com.ibm.workplace.wcm.api.Subscriber")) : WCM_DocumentType.apiSubscriberClass;

	/**
	 * API classes for the content component types, the second family of types that share backing
	 * classes with the library types.
	 */
	private static final Class CLASS_WCM_TEXTCOMPONENT = (WCM_DocumentType.wcmTextComponentClass == null) ? (WCM_DocumentType.wcmTextComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_TextComponent")) : WCM_DocumentType.wcmTextComponentClass;
	private static final Class CLASS_WCM_HTMLCOMPONENT = (WCM_DocumentType.wcmHTMLComponentClass == null) ? (WCM_DocumentType.wcmHTMLComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_HTMLComponent")) : WCM_DocumentType.wcmHTMLComponentClass;
	private static final Class CLASS_WCM_LINKCOMPONENT = (WCM_DocumentType.wcmLinkComponentClass == null) ? (WCM_DocumentType.wcmLinkComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_LinkComponent")) : WCM_DocumentType.wcmLinkComponentClass;
	private static final Class CLASS_WCM_RICHTEXTCOMPONENT = (WCM_DocumentType.wcmRichTextComponentClass == null) ? (WCM_DocumentType.wcmRichTextComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_RichTextComponent")) : WCM_DocumentType.wcmRichTextComponentClass;
	private static final Class CLASS_WCM_FILECOMPONENT = (WCM_DocumentType.wcmFileComponentClass == null) ? (WCM_DocumentType.wcmFileComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_FileComponent")) : WCM_DocumentType.wcmFileComponentClass;
	private static final Class CLASS_WCM_IMAGECOMPONENT = (WCM_DocumentType.wcmImageComponentClass == null) ? (WCM_DocumentType.wcmImageComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_ImageComponent")) : WCM_DocumentType.wcmImageComponentClass;
	private static final Class CLASS_WCM_REFERENCECOMPONENT = (WCM_DocumentType.wcmReferenceComponentClass == null) ? (WCM_DocumentType.wcmReferenceComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_ReferenceComponent")) : WCM_DocumentType.wcmReferenceComponentClass;
	private static final Class CLASS_WCM_DOCUMENTMANAGERCOMPONENT = (WCM_DocumentType.wcmDocumentManagerComponentClass == null) ? (WCM_DocumentType.wcmDocumentManagerComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent")) : WCM_DocumentType.wcmDocumentManagerComponentClass;
	private static final Class CLASS_WCM_DATECOMPONENT = (WCM_DocumentType.wcmDateComponentClass == null) ? (WCM_DocumentType.wcmDateComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_DateComponent")) : WCM_DocumentType.wcmDateComponentClass;
	private static final Class CLASS_WCM_NUMERICCOMPONENT = (WCM_DocumentType.wcmNumericComponentClass == null) ? (WCM_DocumentType.wcmNumericComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_NumericComponent")) : WCM_DocumentType.wcmNumericComponentClass;
	private static final Class CLASS_WCM_OPTIONSELECTIONCOMPONENT = (WCM_DocumentType.wcmOptionSelectionComponentClass == null) ? (WCM_DocumentType.wcmOptionSelectionComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent")) : WCM_DocumentType.wcmOptionSelectionComponentClass;
	private static final Class CLASS_WCM_USERSELECTIONCOMPONENT = (WCM_DocumentType.wcmUserSelectionComponentClass == null) ? (WCM_DocumentType.wcmUserSelectionComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_UserSelectionComponent")) : WCM_DocumentType.wcmUserSelectionComponentClass;

	/**
	 * API class for the JSP component type. It is used only to build WCM_JSPComponent and is not
	 * put into s_apiClassToTypeMap.
	 */
	private static final Class CLASS_WCM_JSPCOMPONENT = (WCM_DocumentType.wcmJSPComponentClass == null) ? (WCM_DocumentType.wcmJSPComponentClass = classForName("com.ibm.workplace.wcm.api.WCM_JSPComponent")) : WCM_DocumentType.wcmJSPComponentClass;

	/**
	 * Backing classes from here on are the keys of s_controllableClassToEditableTypeMap and
	 * s_contentComponentClassToTypeMap.
	 */
	private static final Class CLASS_CONTENT = (WCM_DocumentType.contentClass == null) ? (WCM_DocumentType.contentClass = classForName("com.aptrix.pluto.content.Content")) : WCM_DocumentType.contentClass;
	private static final Class CLASS_CONTENT_LINK = (WCM_DocumentType.contentLinkClass == null) ? (WCM_DocumentType.contentLinkClass = classForName("com.aptrix.pluto.content.link.ContentLink")) : WCM_DocumentType.contentLinkClass;
	private static final Class CLASS_SITE = (WCM_DocumentType.siteClass == null) ? (WCM_DocumentType.siteClass = classForName("com.aptrix.pluto.site.Site")) : WCM_DocumentType.siteClass;
	private static final Class CLASS_SITEAREA = (WCM_DocumentType.siteAreaClass == null) ? (WCM_DocumentType.siteAreaClass = classForName("com.aptrix.pluto.site.SiteArea")) : WCM_DocumentType.siteAreaClass;
	private static final Class CLASS_CATEGORY = (WCM_DocumentType.categoryClass == null) ? (WCM_DocumentType.categoryClass = classForName("com.aptrix.pluto.taxonomy.Category")) : WCM_DocumentType.categoryClass;
	/**
	 * The authoring template type is backed by Template and the presentation template type by
	 * Style, so these two are paired by the constants below and not by matching names.
	 */
	private static final Class CLASS_AUTHORINGTEMPLATE = (WCM_DocumentType.templateClass == null) ? (WCM_DocumentType.templateClass = classForName("com.aptrix.pluto.presentation.Template")) : WCM_DocumentType.templateClass;
	private static final Class CLASS_PRESENTATIONTEMPLATE = (WCM_DocumentType.styleClass == null) ? (WCM_DocumentType.styleClass = classForName("com.aptrix.pluto.presentation.Style")) : WCM_DocumentType.styleClass;
	private static final Class CLASS_WORKFLOW = (WCM_DocumentType.plutoWorkflowClass == null) ? (WCM_DocumentType.plutoWorkflowClass = classForName("com.aptrix.pluto.workflow.Workflow")) : WCM_DocumentType.plutoWorkflowClass;
	private static final Class CLASS_WORKFLOWSTAGE = (WCM_DocumentType.plutoWorkflowStageClass == null) ? (WCM_DocumentType.plutoWorkflowStageClass = classForName("com.aptrix.pluto.workflow.stages.WorkflowStage")) : WCM_DocumentType.plutoWorkflowStageClass;
	private static final Class CLASS_TAXONOMY = (WCM_DocumentType.taxonomyClass == null) ? (WCM_DocumentType.taxonomyClass = classForName("com.aptrix.pluto.taxonomy.Taxonomy")) : WCM_DocumentType.taxonomyClass;
	private static final Class CLASS_FILERESOURCECMPNT = (WCM_DocumentType.fileResourceCmpntClass == null) ? (WCM_DocumentType.fileResourceCmpntClass = classForName("com.aptrix.pluto.cmpnt.FileResourceCmpnt")) : WCM_DocumentType.fileResourceCmpntClass;
	private static final Class CLASS_IMAGERESOURCECMPNT = (WCM_DocumentType.imageResourceCmpntClass == null) ? (WCM_DocumentType.imageResourceCmpntClass = classForName("com.aptrix.pluto.cmpnt.ImageResourceCmpnt")) : WCM_DocumentType.imageResourceCmpntClass;
	private static final Class CLASS_HTMLCMPNT = (WCM_DocumentType.htmlCmpntClass == null) ? (WCM_DocumentType.htmlCmpntClass = classForName("com.aptrix.pluto.cmpnt.HTMLCmpnt")) : WCM_DocumentType.htmlCmpntClass;
	private static final Class CLASS_LINKCMPNT = (WCM_DocumentType.linkCmpntClass == null) ? (WCM_DocumentType.linkCmpntClass = classForName("com.aptrix.pluto.cmpnt.LinkCmpnt")) : WCM_DocumentType.linkCmpntClass;
	/**
	 * Document manager types on both sides are backed by PDMCmpnt, cached in pdmCmpntClass.
	 */
	private static final Class CLASS_DOCUMENTMANAGERCMPNT = (WCM_DocumentType.pdmCmpntClass == null) ? (WCM_DocumentType.pdmCmpntClass = classForName("com.aptrix.pluto.cmpnt.PDMCmpnt")) : WCM_DocumentType.pdmCmpntClass;
	private static final Class CLASS_DATECMPNT = (WCM_DocumentType.dateCmpntClass == null) ? (WCM_DocumentType.dateCmpntClass = classForName("com.aptrix.pluto.cmpnt.DateCmpnt")) : WCM_DocumentType.dateCmpntClass;
	private static final Class CLASS_NUMERICCMPNT = (WCM_DocumentType.numericCmpntClass == null) ? (WCM_DocumentType.numericCmpntClass = classForName("com.aptrix.pluto.cmpnt.NumericCmpnt")) : WCM_DocumentType.numericCmpntClass;
	private static final Class CLASS_OPTIONSELECTIONCMPNT = (WCM_DocumentType.optionSelectionCmpntClass == null) ? (WCM_DocumentType.optionSelectionCmpntClass = classForName("com.aptrix.pluto.cmpnt.OptionSelectionCmpnt")) : WCM_DocumentType.optionSelectionCmpntClass;
	private static final Class CLASS_USERSELECTIONCMPNT = (WCM_DocumentType.userSelectionCmpntClass == null) ? (WCM_DocumentType.userSelectionCmpntClass = classForName("com.aptrix.pluto.cmpnt.UserSelectionCmpnt")) : WCM_DocumentType.userSelectionCmpntClass;
	private static final Class CLASS_STYLESHEETCMPNT = (WCM_DocumentType.styleSheetCmpntClass == null) ? (WCM_DocumentType.styleSheetCmpntClass = classForName("com.aptrix.pluto.cmpnt.StyleSheetCmpnt")) : WCM_DocumentType.styleSheetCmpntClass;
	private static final Class CLASS_JSPCMPNT = (WCM_DocumentType.jspCmpntClass == null) ? (WCM_DocumentType.jspCmpntClass = classForName("com.aptrix.pluto.cmpnt.JSPCmpnt")) : WCM_DocumentType.jspCmpntClass;

	private static final Class CLASS_TEXTCMPNT = (WCM_DocumentType.textCmpntClass == null) ? (WCM_DocumentType.textCmpntClass = classForName("com.aptrix.pluto.cmpnt.TextCmpnt")) : WCM_DocumentType.textCmpntClass;
	/**
	 * Both this line and the next read and fill arrayCmpntClass. This line loads ArrayCmpnt; the
	 * next finds the cache set and reuses it. CLASS_RICHTEXTCOMPONENT and CLASS_ARRAYCMPNT are
	 * therefore the same Class object, so the keys written with them in the static block are one
	 * key.
	 */
	private static final Class CLASS_RICHTEXTCOMPONENT = (WCM_DocumentType.arrayCmpntClass == null) ? (WCM_DocumentType.arrayCmpntClass = classForName("com.aptrix.pluto.cmpnt.ArrayCmpnt")) : WCM_DocumentType.arrayCmpntClass;
	private static final Class CLASS_ARRAYCMPNT = (WCM_DocumentType.arrayCmpntClass == null) ? (WCM_DocumentType.arrayCmpntClass = classForName("com.aptrix.pluto.cmpnt.ArrayCmpnt")) : WCM_DocumentType.arrayCmpntClass;
	private static final Class CLASS_CMPNTREFERENCE = (WCM_DocumentType.cmpntReferenceClass == null) ? (WCM_DocumentType.cmpntReferenceClass = classForName("com.aptrix.pluto.cmpnt.CmpntReference")) : WCM_DocumentType.cmpntReferenceClass;

	/**
	 * Loads Cmpnt and fills cmpntClass. getTypeForControllableClass reads that cache later, so by
	 * then it normally finds it set and does not reload.
	 */
	private static final Class CLASS_LIBRARYCOMPONENT = (WCM_DocumentType.cmpntClass == null) ? (WCM_DocumentType.cmpntClass = classForName("com.aptrix.pluto.cmpnt.Cmpnt")) : WCM_DocumentType.cmpntClass;

	/**
	 * Backing classes for syndication, taken from a different package than the content classes;
	 * both map to the syndication types in the controllable map.
	 */
	private static final Class CLASS_PLUTOSYNDICATOR = (WCM_DocumentType.plutoSyndicatorClass == null) ? (WCM_DocumentType.plutoSyndicatorClass = classForName("com.aptrix.deployment.syndicator.PlutoSyndicator")) : WCM_DocumentType.plutoSyndicatorClass;
	private static final Class CLASS_PLUTOSUBSCRIBER = (WCM_DocumentType.plutoSubscriberClass == null) ? (WCM_DocumentType.plutoSubscriberClass = classForName("com.aptrix.deployment.subscriber.PlutoSubscriber")) : WCM_DocumentType.plutoSubscriberClass;

	// Instances of WCM_DocumentType

	public static final WCM_DocumentType WCM_Syndicator = new WCM_DocumentType(CLASS_WCM_SYNDICATOR, CLASS_PLUTOSYNDICATOR);
	/**
	 * The private constructor means these constants are the only instances, and equality is by
	 * identity. They must stay below the CLASS_ fields: initializers run in textual order, so a
	 * constant declared above them would capture null classes.
	 */
	public static final WCM_DocumentType WCM_Subscriber = new WCM_DocumentType(CLASS_WCM_SUBSCRIBER, CLASS_PLUTOSUBSCRIBER);

	/**
	 * Document types backed by content and site classes; each has one API class and one backing
	 * class of its own.
	 */
	public static final WCM_DocumentType WCM_Content = new WCM_DocumentType(CLASS_WCM_CONTENT, CLASS_CONTENT);
	public static final WCM_DocumentType WCM_ContentLink = new WCM_DocumentType(CLASS_WCM_CONTENT_LINK, CLASS_CONTENT_LINK);
	public static final WCM_DocumentType WCM_SiteArea = new WCM_DocumentType(CLASS_WCM_SITEAREA, CLASS_SITEAREA);
	public static final WCM_DocumentType WCM_Site = new WCM_DocumentType(CLASS_WCM_SITE, CLASS_SITE);

	/**
	 * Library types. WCM_LibraryRichTextComponent is backed by ArrayCmpnt, the same class as
	 * WCM_RichTextComponent below.
	 */
	public static final WCM_DocumentType WCM_LibraryFileComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYFILECOMPONENT, CLASS_FILERESOURCECMPNT);
	public static final WCM_DocumentType WCM_LibraryRichTextComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYRICHTEXTCOMPONENT, CLASS_ARRAYCMPNT);
	public static final WCM_DocumentType WCM_LibraryTextComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYTEXTCOMPONENT, CLASS_TEXTCMPNT);
	public static final WCM_DocumentType WCM_LibraryImageComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYIMAGECOMPONENT, CLASS_IMAGERESOURCECMPNT);
	public static final WCM_DocumentType WCM_LibraryHTMLComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYHTMLCOMPONENT, CLASS_HTMLCMPNT);
	public static final WCM_DocumentType WCM_LibraryLinkComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYLINKCOMPONENT, CLASS_LINKCMPNT);
	public static final WCM_DocumentType WCM_LibraryDocumentManagerComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYDOCUMENTMANAGERCOMPONENT, CLASS_DOCUMENTMANAGERCMPNT);
	public static final WCM_DocumentType WCM_Taxonomy = new WCM_DocumentType(CLASS_WCM_TAXONOMY, CLASS_TAXONOMY);
	public static final WCM_DocumentType WCM_LibraryDateComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYDATECOMPONENT, CLASS_DATECMPNT);
	public static final WCM_DocumentType WCM_LibraryNumericComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYNUMERICCOMPONENT, CLASS_NUMERICCMPNT);
	public static final WCM_DocumentType WCM_LibraryUserSelectionComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYUSERSELECTIONCOMPONENT, CLASS_USERSELECTIONCMPNT);
	public static final WCM_DocumentType WCM_LibraryStyleSheetComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYSTYLESHEETCOMPONENT, CLASS_STYLESHEETCMPNT);

	/**
	 * Content component types reuse the backing classes of the library types above, for example
	 * TextCmpnt, HTMLCmpnt, LinkCmpnt, FileResourceCmpnt and ImageResourceCmpnt. Each pair holds
	 * two distinct, unequal instances.
	 */
	public static final WCM_DocumentType WCM_TextComponent = new WCM_DocumentType(CLASS_WCM_TEXTCOMPONENT, CLASS_TEXTCMPNT);
	public static final WCM_DocumentType WCM_HTMLComponent = new WCM_DocumentType(CLASS_WCM_HTMLCOMPONENT, CLASS_HTMLCMPNT);
	public static final WCM_DocumentType WCM_LinkComponent = new WCM_DocumentType(CLASS_WCM_LINKCOMPONENT, CLASS_LINKCMPNT);
	public static final WCM_DocumentType WCM_RichTextComponent = new WCM_DocumentType(CLASS_WCM_RICHTEXTCOMPONENT, CLASS_ARRAYCMPNT);
	public static final WCM_DocumentType WCM_FileComponent = new WCM_DocumentType(CLASS_WCM_FILECOMPONENT, CLASS_FILERESOURCECMPNT);
	public static final WCM_DocumentType WCM_ImageComponent = new WCM_DocumentType(CLASS_WCM_IMAGECOMPONENT, CLASS_IMAGERESOURCECMPNT);
	/**
	 * Backed by CmpntReference, which none of the library constants use.
	 */
	public static final WCM_DocumentType WCM_ReferenceComponent = new WCM_DocumentType(CLASS_WCM_REFERENCECOMPONENT, CLASS_CMPNTREFERENCE);
	public static final WCM_DocumentType WCM_DocumentManagerComponent = new WCM_DocumentType(CLASS_WCM_DOCUMENTMANAGERCOMPONENT, CLASS_DOCUMENTMANAGERCMPNT);
	public static final WCM_DocumentType WCM_DateComponent = new WCM_DocumentType(CLASS_WCM_DATECOMPONENT, CLASS_DATECMPNT);
	public static final WCM_DocumentType WCM_NumericComponent = new WCM_DocumentType(CLASS_WCM_NUMERICCOMPONENT, CLASS_NUMERICCMPNT);
	public static final WCM_DocumentType WCM_OptionSelectionComponent = new WCM_DocumentType(CLASS_WCM_OPTIONSELECTIONCOMPONENT, CLASS_OPTIONSELECTIONCMPNT);
	public static final WCM_DocumentType WCM_UserSelectionComponent = new WCM_DocumentType(CLASS_WCM_USERSELECTIONCOMPONENT, CLASS_USERSELECTIONCMPNT);

	/**
	 * Only this constant uses JSPCmpnt, and the class is keyed only in
	 * s_contentComponentClassToTypeMap.
	 */
	public static final WCM_DocumentType WCM_JSPComponent = new WCM_DocumentType(CLASS_WCM_JSPCOMPONENT, CLASS_JSPCMPNT);

	public static final WCM_DocumentType WCM_Category = new WCM_DocumentType(CLASS_WCM_CATEGORY, CLASS_CATEGORY);
	public static final WCM_DocumentType WCM_AuthoringTemplate = new WCM_DocumentType(CLASS_WCM_AUTHORINGTEMPLATE, CLASS_AUTHORINGTEMPLATE);
	public static final WCM_DocumentType WCM_PresentationTemplate = new WCM_DocumentType(CLASS_WCM_PRESENTATIONTEMPLATE, CLASS_PRESENTATIONTEMPLATE);
	public static final WCM_DocumentType WCM_Workflow = new WCM_DocumentType(CLASS_WCM_WORKFLOW, CLASS_WORKFLOW);
	public static final WCM_DocumentType WCM_WorkflowStage = new WCM_DocumentType(CLASS_WCM_WORKFLOWSTAGE, CLASS_WORKFLOWSTAGE);
	/**
	 * Backed by the generic Cmpnt class. getTypeForControllableClass returns it for Cmpnt itself
	 * and for Cmpnt subtypes that have no entry of their own.
	 */
	public static final WCM_DocumentType WCM_LibraryComponent = new WCM_DocumentType(CLASS_WCM_LIBRARYCOMPONENT, CLASS_LIBRARYCOMPONENT);

	/**
	 * Backing class to content component type. getTypeForContentComponentClass and
	 * isContentComponent read it; for a shared class such as TextCmpnt it yields WCM_TextComponent
	 * rather than the library type.
	 */
	private final static Map s_contentComponentClassToTypeMap = new HashMap();
	/**
	 * API class to type. More than one API class may lead to the same constant, as the syndication
	 * entries show, so the returned type's getAPIClass need not equal the key.
	 */
	private final static Map s_apiClassToTypeMap = new HashMap();

	/**
	 * Backing class to library or document type. For a class also keyed in
	 * s_contentComponentClassToTypeMap, this map gives the library variant, for example TextCmpnt
	 * to WCM_LibraryTextComponent.
	 */
	private final static Map s_controllableClassToEditableTypeMap = new HashMap();

	static {
		// Create mapping between API class and the type for the API class.
		s_apiClassToTypeMap.put(CLASS_WCM_CONTENT, WCM_Content);
		// This block runs after the maps and constants above exist; moved above them, it would put
		// into null maps or store null values. All writes shown here happen during class
		// initialization, which the JVM completes before other threads can use the class, so the
		// lookups read fully built maps.
		s_apiClassToTypeMap.put(CLASS_WCM_CONTENT_LINK, WCM_ContentLink);
		s_apiClassToTypeMap.put(CLASS_WCM_SITE, WCM_Site);
		s_apiClassToTypeMap.put(CLASS_WCM_SITEAREA, WCM_SiteArea);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYFILECOMPONENT, WCM_LibraryFileComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYRICHTEXTCOMPONENT, WCM_LibraryRichTextComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYTEXTCOMPONENT, WCM_LibraryTextComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYIMAGECOMPONENT, WCM_LibraryImageComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYHTMLCOMPONENT, WCM_LibraryHTMLComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYLINKCOMPONENT, WCM_LibraryLinkComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYDOCUMENTMANAGERCOMPONENT, WCM_LibraryDocumentManagerComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYDATECOMPONENT, WCM_LibraryDateComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYNUMERICCOMPONENT, WCM_LibraryNumericComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYUSERSELECTIONCOMPONENT, WCM_LibraryUserSelectionComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYSTYLESHEETCOMPONENT, WCM_LibraryStyleSheetComponent);

		// Content component API classes share this map with the library and document API classes,
		// so one lookup covers both families.
		s_apiClassToTypeMap.put(CLASS_WCM_TEXTCOMPONENT, WCM_TextComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_HTMLCOMPONENT, WCM_HTMLComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_LINKCOMPONENT, WCM_LinkComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_RICHTEXTCOMPONENT, WCM_RichTextComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_FILECOMPONENT, WCM_FileComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_IMAGECOMPONENT, WCM_ImageComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_REFERENCECOMPONENT, WCM_ReferenceComponent);

		s_apiClassToTypeMap.put(CLASS_WCM_CATEGORY, WCM_Category);
		s_apiClassToTypeMap.put(CLASS_WCM_AUTHORINGTEMPLATE, WCM_AuthoringTemplate);
		s_apiClassToTypeMap.put(CLASS_WCM_PRESENTATIONTEMPLATE, WCM_PresentationTemplate);
		s_apiClassToTypeMap.put(CLASS_WCM_WORKFLOW, WCM_Workflow);
		s_apiClassToTypeMap.put(CLASS_WCM_WORKFLOWSTAGE, WCM_WorkflowStage);
		s_apiClassToTypeMap.put(CLASS_WCM_TAXONOMY, WCM_Taxonomy);
		s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYCOMPONENT, WCM_LibraryComponent);

		s_apiClassToTypeMap.put(CLASS_WCM_DOCUMENTMANAGERCOMPONENT, WCM_DocumentManagerComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_DATECOMPONENT, WCM_DateComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_NUMERICCOMPONENT, WCM_NumericComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_OPTIONSELECTIONCOMPONENT, WCM_OptionSelectionComponent);
		s_apiClassToTypeMap.put(CLASS_WCM_USERSELECTIONCOMPONENT, WCM_UserSelectionComponent);
		// The two WCM_ syndication classes map to the type constants that hold them as their API
		// class.
		s_apiClassToTypeMap.put(CLASS_WCM_SYNDICATOR, WCM_Syndicator);
		s_apiClassToTypeMap.put(CLASS_WCM_SUBSCRIBER, WCM_Subscriber);
		// The other two syndication API classes map to the same constants. For example,
		// getTypeForAPIClass with the Syndicator class returns WCM_Syndicator, whose getAPIClass
		// and toString report the WCM_Syndicator class instead.
		s_apiClassToTypeMap.put(API_SYNDICATOR, WCM_Syndicator);
		s_apiClassToTypeMap.put(API_SUBSCRIBER, WCM_Subscriber);

		// Create mapping between the class which backs an API object and
		// the type for that object.
		s_controllableClassToEditableTypeMap.put(CLASS_CONTENT, WCM_Content);
		// Entries from here to the end of the block's second group fill the controllable map.
		s_controllableClassToEditableTypeMap.put(CLASS_CONTENT_LINK, WCM_ContentLink);
		s_controllableClassToEditableTypeMap.put(CLASS_SITE, WCM_Site);
		s_controllableClassToEditableTypeMap.put(CLASS_SITEAREA, WCM_SiteArea);

		// These backing classes are also keyed in s_contentComponentClassToTypeMap with a
		// different value; here they resolve to the library types.
		s_controllableClassToEditableTypeMap.put(CLASS_FILERESOURCECMPNT, WCM_LibraryFileComponent);
		s_controllableClassToEditableTypeMap.put(CLASS_IMAGERESOURCECMPNT, WCM_LibraryImageComponent);
		s_controllableClassToEditableTypeMap.put(CLASS_HTMLCMPNT, WCM_LibraryHTMLComponent);
		s_controllableClassToEditableTypeMap.put(CLASS_LINKCMPNT, WCM_LibraryLinkComponent);

		s_controllableClassToEditableTypeMap.put(CLASS_CATEGORY, WCM_Category);
		s_controllableClassToEditableTypeMap.put(CLASS_AUTHORINGTEMPLATE, WCM_AuthoringTemplate);
		s_controllableClassToEditableTypeMap.put(CLASS_PRESENTATIONTEMPLATE, WCM_PresentationTemplate);
		s_controllableClassToEditableTypeMap.put(CLASS_WORKFLOW, WCM_Workflow);
		s_controllableClassToEditableTypeMap.put(CLASS_WORKFLOWSTAGE, WCM_WorkflowStage);
		s_controllableClassToEditableTypeMap.put(CLASS_TAXONOMY, WCM_Taxonomy);

		// Direct entry for Cmpnt itself. getTypeForControllableClass also redirects unmapped Cmpnt
		// subtypes to this key.
		s_controllableClassToEditableTypeMap.put(CLASS_LIBRARYCOMPONENT, WCM_LibraryComponent);

		// PDMCmpnt maps to the library document manager type here, while the content map sends it
		// to WCM_DocumentManagerComponent.
		s_controllableClassToEditableTypeMap.put(CLASS_DOCUMENTMANAGERCMPNT, WCM_LibraryDocumentManagerComponent);
		s_controllableClassToEditableTypeMap.put(CLASS_STYLESHEETCMPNT, WCM_LibraryStyleSheetComponent);
		s_controllableClassToEditableTypeMap.put(CLASS_DATECMPNT, WCM_LibraryDateComponent);
		s_controllableClassToEditableTypeMap.put(CLASS_NUMERICCMPNT, WCM_LibraryNumericComponent);
		s_controllableClassToEditableTypeMap.put(CLASS_USERSELECTIONCMPNT, WCM_LibraryUserSelectionComponent);
		// Syndication backing classes map to the same constants that the API map uses for the
		// syndication API classes.
		s_controllableClassToEditableTypeMap.put(CLASS_PLUTOSYNDICATOR, WCM_Syndicator);
		s_controllableClassToEditableTypeMap.put(CLASS_PLUTOSUBSCRIBER, WCM_Subscriber);

		// TextCmpnt resolves to WCM_LibraryTextComponent here and, a few lines down, to
		// WCM_TextComponent in the content map.
		s_controllableClassToEditableTypeMap.put(CLASS_TEXTCMPNT, WCM_LibraryTextComponent);
		// CLASS_RICHTEXTCOMPONENT holds ArrayCmpnt, the same object as CLASS_ARRAYCMPNT, so this
		// key is ArrayCmpnt and maps it to WCM_LibraryRichTextComponent.
		s_controllableClassToEditableTypeMap.put(CLASS_RICHTEXTCOMPONENT, WCM_LibraryRichTextComponent);

		// Content component map. Each key is a backing class and each value the non-library type
		// it backs.
		s_contentComponentClassToTypeMap.put(CLASS_TEXTCMPNT, WCM_TextComponent);
		s_contentComponentClassToTypeMap.put(CLASS_HTMLCMPNT, WCM_HTMLComponent);
		s_contentComponentClassToTypeMap.put(CLASS_LINKCMPNT, WCM_LinkComponent);
		s_contentComponentClassToTypeMap.put(CLASS_ARRAYCMPNT, WCM_RichTextComponent);
		s_contentComponentClassToTypeMap.put(CLASS_FILERESOURCECMPNT, WCM_FileComponent);
		s_contentComponentClassToTypeMap.put(CLASS_IMAGERESOURCECMPNT, WCM_ImageComponent);
		s_contentComponentClassToTypeMap.put(CLASS_CMPNTREFERENCE, WCM_ReferenceComponent);
		s_contentComponentClassToTypeMap.put(CLASS_DOCUMENTMANAGERCMPNT, WCM_DocumentManagerComponent);
		s_contentComponentClassToTypeMap.put(CLASS_DATECMPNT, WCM_DateComponent);
		s_contentComponentClassToTypeMap.put(CLASS_NUMERICCMPNT, WCM_NumericComponent);
		s_contentComponentClassToTypeMap.put(CLASS_OPTIONSELECTIONCMPNT, WCM_OptionSelectionComponent);
		s_contentComponentClassToTypeMap.put(CLASS_USERSELECTIONCMPNT, WCM_UserSelectionComponent);

		// JSPCmpnt has no entry in the controllable map. getTypeForControllableClass gives
		// WCM_LibraryComponent for it if it is a Cmpnt subtype, and null otherwise.
		s_contentComponentClassToTypeMap.put(CLASS_JSPCMPNT, WCM_JSPComponent);
	}

	/**
	 * Stores both classes unchanged; only the static initializers above call this constructor.
	 */
	private WCM_DocumentType(Class apiClass, Class controllableClass) {
		m_apiClass = apiClass;
		m_controllableClass = controllableClass;
	}

	/**
	 * This method get the type for a specific WCM_Component class.
	 * 
	 * @param classobject
	 * @return WCM_DocumentType or <code>null</code> if the class passed in is
	 *         not a content component.
	 */
	static WCM_DocumentType getTypeForContentComponentClass(Class classobject)
	{
		// The argument goes through a not-null check before any map lookup.
		CodeIntegrityUtils.checkNotNull("classobject", classobject); //$NON-NLS-1$

		WCM_DocumentType objType = null;
		// The key must match exactly, because HashMap keys on Class equality and no superclass is
		// tried. A subclass of TextCmpnt that is not itself a key gives null. Values are never
		// null, so null here always means "not a key".
		if (s_contentComponentClassToTypeMap.containsKey(classobject))
		{
			objType = (WCM_DocumentType) s_contentComponentClassToTypeMap.get(classobject);
		}

		return objType;
	}

	/**
	 * Get the controllable type for a specific class
	 * 
	 * @param classobject
	 * @return The document type or null if the class passed in does not have a
	 *         controllable type.
	 */
	static WCM_DocumentType getTypeForControllableClass(Class classobject)
	{
		// The argument goes through a not-null check before the Cmpnt test and lookup.
		CodeIntegrityUtils.checkNotNull("classobject", classobject); //$NON-NLS-1$

		// theClass starts as the argument and changes only when the Cmpnt fallback below applies.
		Class theClass = classobject;
		WCM_DocumentType objType = null;
		// isAssignableFrom is true for Cmpnt and every subtype of it. The second test keeps direct
		// mappings: for TextCmpnt, if it is a Cmpnt subtype, the exact entry is kept and gives
		// WCM_LibraryTextComponent rather than WCM_LibraryComponent. The ternary re-reads the
		// cmpntClass cache, which the CLASS_LIBRARYCOMPONENT initializer has already filled.
		if (((cmpntClass == null) ? (cmpntClass = classForName("com.aptrix.pluto.cmpnt.Cmpnt")) : cmpntClass).isAssignableFrom(classobject) && !s_controllableClassToEditableTypeMap.containsKey(classobject))
		{
			// A Cmpnt subclass without its own mapping falls back to the
			// generic Cmpnt type.
			theClass = (cmpntClass == null) ? (cmpntClass = classForName("com.aptrix.pluto.cmpnt.Cmpnt")) : cmpntClass;
		}
		// For a class outside the Cmpnt hierarchy, only an exact key matches. A subclass of
		// Content that is not itself a key returns null.
		if (s_controllableClassToEditableTypeMap.containsKey(theClass))
		{
			objType = (WCM_DocumentType) s_controllableClassToEditableTypeMap.get(theClass);
		}

		return objType;
	}

	/**
	 * Gets the type for an API class or <code>null</code>
	 */
	static WCM_DocumentType getTypeForAPIClass(Class classobject)
	{
		// The argument goes through a not-null check before the lookup.
		CodeIntegrityUtils.checkNotNull("classobject", classobject); //$NON-NLS-1$

		WCM_DocumentType objType = null;
		// Exact Class match only. An API class with no entry, such as the JSP component API class,
		// gives null.
		if (s_apiClassToTypeMap.containsKey(classobject))
		{
			objType = (WCM_DocumentType) s_apiClassToTypeMap.get(classobject);
		}

		return objType;
	}

	/**
	 * Returns the API class stored at construction, which for the syndication types may differ
	 * from the class used to look the type up.
	 */
	Class getAPIClass()
	{
		return m_apiClass;
	}

	/**
	 * Returns the backing class. Two constants can return the same class here, for example
	 * WCM_TextComponent and WCM_LibraryTextComponent.
	 */
	Class getControllableClass()
	{
		return m_controllableClass;
	}

	public String toString()
	{
		// For example, WCM_Content.toString() yields "com.ibm.workplace.wcm.api.WCM_Content".
		return m_apiClass.getName();
	}

	public int hashCode()
	{
		// Identity hash code, matching the identity equality below, so equal constants always hash
		// alike.
		return super.hashCode();
	}

	public boolean equals(Object obj)
	{
		// instanceof is false for null and for other classes, so those cases return false without
		// a cast.
		if (obj instanceof WCM_DocumentType) {
			// The argument's static type is WCM_DocumentType, so overload resolution calls the
			// private equals below instead of recursing into this one.
			return equals((WCM_DocumentType)obj);
		}
		return false;
	}

	private boolean equals(WCM_DocumentType obj)
	{
		// Identity comparison. Constants that share both backing class and name pattern, such as
		// WCM_TextComponent and WCM_LibraryTextComponent, are still unequal.
		return obj == this;
	}

	boolean isContentComponent()
	{
		boolean isContentComponent = false;
		// Looks up this type's backing class in the content component map and checks that the
		// result is this very instance.
		WCM_DocumentType contentComponent = (WCM_DocumentType) s_contentComponentClassToTypeMap.get(getControllableClass());
		// No entry means the backing class is not a content component class at all, as with
		// WCM_Content; the result stays false.
		if (contentComponent != null)
		{
			// WCM_TextComponent finds itself under TextCmpnt and yields true.
			// WCM_LibraryTextComponent finds WCM_TextComponent under the same key and yields
			// false. WCM_RichTextComponent yields true through ArrayCmpnt.
			isContentComponent = this.equals(contentComponent);
		}
		return isContentComponent;
	}

	static Class classForName(String className)
	{
		try {
			// Class.forName with one argument loads through this class's defining loader and
			// initializes the loaded class, so its static initializers run while this class
			// initializes.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Converting the checked exception to an Error lets the static field initializers call
			// this method, since they cannot throw checked exceptions. As an Error, it propagates
			// from class initialization without being wrapped, and this class is then left
			// unusable: later uses fail with NoClassDefFoundError.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Cache fields filled by the CLASS_ initializers above. They have no initializer of their own;
	 * adding one, even "= null", would run at this point and clear the values already stored, so
	 * later lazy reads such as the cmpntClass check in getTypeForControllableClass would load the
	 * class again.
	 */
	static Class wcmContentClass;
	static Class wcmContentLinkClass;
	static Class wcmSiteClass;
	static Class wcmSiteAreaClass;
	static Class wcmCategoryClass;
	static Class wcmAuthoringTemplateClass;
	static Class wcmPresentationTemplateClass;
	static Class wcmWorkflowClass;
	static Class wcmWorkflowStageClass;
	static Class wcmTaxonomyClass;

	static Class wcmLibraryFileComponentClass;
	static Class wcmLibraryImageComponentClass;
	static Class wcmLibraryHTMLComponentClass;
	static Class wcmLibraryLinkComponentClass;
	static Class wcmLibraryDocumentManagerComponentClass;
	static Class wcmLibraryComponentClass;
	static Class wcmLibraryRichTextComponentClass;
	static Class wcmLibraryTextComponentClass;
	static Class wcmLibraryDateComponentClass;
	static Class wcmLibraryNumericComponentClass;
	static Class wcmLibraryUserSelectionComponentClass;
	static Class wcmLibraryStyleSheetComponentClass;

	/**
	 * Syndication caches; the two api ones hold the second API classes mapped to the syndication
	 * types.
	 */
	static Class wcmSyndicatorClass;
	static Class wcmSubscriberClass;
	static Class apiSyndicatorClass;
	static Class apiSubscriberClass;

	static Class wcmTextComponentClass;
	static Class wcmHTMLComponentClass;
	static Class wcmLinkComponentClass;
	static Class wcmRichTextComponentClass;
	static Class wcmFileComponentClass;
	static Class wcmImageComponentClass;
	static Class wcmReferenceComponentClass;
	static Class wcmDocumentManagerComponentClass;
	static Class wcmDateComponentClass;
	static Class wcmNumericComponentClass;
	static Class wcmOptionSelectionComponentClass;
	static Class wcmUserSelectionComponentClass;
	static Class wcmJSPComponentClass;

	/**
	 * Caches for the backing classes used as keys in the controllable and content component maps.
	 */
	static Class contentClass;
	static Class contentLinkClass;
	static Class siteClass;
	static Class siteAreaClass;
	static Class categoryClass;
	static Class templateClass;
	static Class styleClass;
	static Class plutoWorkflowClass;
	static Class plutoWorkflowStageClass;
	static Class taxonomyClass;

	static Class fileResourceCmpntClass;
	static Class imageResourceCmpntClass;
	static Class htmlCmpntClass;
	static Class linkCmpntClass;
	static Class pdmCmpntClass;
	static Class dateCmpntClass;
	static Class numericCmpntClass;
	static Class optionSelectionCmpntClass;
	static Class userSelectionCmpntClass;
	static Class styleSheetCmpntClass;
	static Class jspCmpntClass;

	static Class textCmpntClass;
	/**
	 * Shared by CLASS_RICHTEXTCOMPONENT and CLASS_ARRAYCMPNT; whichever initializer runs first
	 * fills it and the other reuses it.
	 */
	static Class arrayCmpntClass;
	static Class cmpntReferenceClass;

	/**
	 * Filled by the CLASS_LIBRARYCOMPONENT initializer and read again on each
	 * getTypeForControllableClass call.
	 */
	static Class cmpntClass;

	static Class plutoSyndicatorClass;
	static Class plutoSubscriberClass;
}
