package com.ibm.wps.transformation.pagelaunching;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.dynamicui.DynamicUIManagementException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.dynamicui.DynamicUIManagerFactoryService;
import com.ibm.wps.dynamicui.strategies.AddPortletStrategy;
import com.ibm.wps.dynamicui.strategies.Strategy;
import com.ibm.wps.dynamicui.strategies.StrategyFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pagelaunching.PropertyBrokerTransientPageEventListener;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.te.tc.api.impl.TransformationSessionImpl;
import com.ibm.wps.te.tc.api.internal.InternalTransformationRequest;
import com.ibm.wps.transformation.Transformation;
import com.ibm.wps.transformation.TransformationConfig;
import com.ibm.wps.transformation.TransformationRequest;
import com.ibm.wps.transformation.TransformationSession;
import com.ibm.wps.transformation.exception.TransformationException;
import com.ibm.wps.transformation.exception.TransformationExceptionImpl;
import com.ibm.wps.transformation.exception.TransformationSystemException;
import com.ibm.wps.transformation.pagelaunching.model.TransientCompositionMetrics;
import com.ibm.wps.transformation.pagelaunching.model.TransientContainerNode;
import com.ibm.wps.transformation.pagelaunching.model.TransientContentModel;
import com.ibm.wps.transformation.pagelaunching.model.TransientContentNode;
import com.ibm.wps.transformation.pagelaunching.model.TransientControlNode;
import com.ibm.wps.transformation.pagelaunching.model.TransientLayoutModel;
import com.ibm.wps.transformation.pagelaunching.model.TransientMetaData;
import com.ibm.wps.transformation.pagelaunching.model.TransientSkin;
import com.ibm.wps.transformation.pagelaunching.model.wrapper.ContentLabelWrapper;
import com.ibm.wps.transformation.pagelaunching.model.wrapper.ContentNodeWrapper;
import com.ibm.wps.transformation.pagelaunching.model.wrapper.ContentPageWrapper;
import com.ibm.wps.transformation.pagelaunching.portlet.TransientPortletEntityImpl;
import com.ibm.wps.transformation.pagelaunching.portlet.TransientPortletWindowImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class handles the transformation of the base model
 * ("navigation-model") to the transient model by adding pages to the
 * base model. Furthermore it provides functionality to remove pages from
 * the model and returns a transient content model containing all pages in the
 * model, including the predefined (static) and the dynamically
 * added pages (transient content node)
 */

public class TransformationImpl implements Transformation, com.ibm.wps.pagelaunching.TransformationCtrl {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + //$NON-NLS-1$
                                            "5724-E76, 5724-E77, and 5655-M44, " + //$NON-NLS-1$
                                            "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
                                            "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    // trace level used for all medium trace output
    private static final int MEDIUM_TRACE = 111;
    // scope used for all attributes stored in the TransformationSession
    private static final int REQUEST_AND_SESSION_SCOPE = 3;
    
    // constants for naming the attributes/variables used
    private static final String ATTRIBUTE_LAYOUT_MODELS = "layoutModels";    //$NON-NLS-1$
    // constants for naming the attributes/variables used
    private static final String ATTRIBUTE_CONTENT_NODE_ID = "ContentNodeID";   //$NON-NLS-1$
    // name of attribute holding the ContentModel in the navigation-model
    private static final String ATTRIBUTE_CONTENT_MODEL = "contentModel";    //$NON-NLS-1$
    // attribute currently launched pages
    private static final String CURRENTLYLAUNCHEDPAGES = "currentlyLaunchedPages";    ////$NON-NLS-1$
    // config parameter specifying the max. no. of pages that can be launched
    private static final String PARAMETER_MAX_LAUNCHABLE_PAGES = "maxLaunchableTransientPagesPerExtensionPoint";   ////$NON-NLS-1$
    // holds the max. no. of pages that can be launched at a time for one page
    // with multiple launch points
    private int MAX_LAUNCHABLE_PAGES;
    // default value specifying that an unlimited number of pages can be launched
    // for one page with multiple launch pages
    private int UNLIMITED_LAUNCHABLE_PAGES = -1;    
    // notified when transient pages are created or deleted
    private PropertyBrokerTransientPageEventListener listener = (PropertyBrokerTransientPageEventListener)EventBroker.getTrigger(PropertyBrokerTransientPageEventListener.class);

    // info texts for nodes without title / description
    private static final String INFOTEXT_NOTITLE = "No title available.";
    private static final String INFOTEXT_NODESCRIPTION = "No description available.";

    /**
     * Constant used for Session-Based-Data (multiple launch points)
     */
    private static final String SHARED_PAGE_OBJECTS = "SHARED_PAGE_OBJECTS";
    /**
     * Maps a transient page ID to a HashMap from portlet definition ID to the ID of the shared
     * portlet on that page.
     */
    private static final String SHARED_PORTLET_OBJECTS = "SHARED_PORTLET_OBJECTS";
    /**
     * The session key is the string value, not the constant's name. Changing the value would make
     * existing sessions lose their collection. The Vector holds page IDs and portlet IDs together.
     */
    private static final String CLOSEABLE_OBJECTS = "CLOSABLE_OBJECTS";
    
    /**
     * This key lives in the HttpSession, not in the transformation session.
     */
    private static final String SESSIONLISTENER = "wps.dynamicui.sessionListener"; 
    
    /**
     * Logger
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TransformationImpl.class);
    
    /**
     * Constants used for the transformation of the model
     */
    private static final String UNLAYEREDCONTAINER_H = "UnlayeredContainer-H";
    /**
     * Template names for the wrapper containers that addPage builds when a base layout has no
     * launch areas.
     */
    private static final String UNLAYEREDCONTAINER_V = "UnlayeredContainer-V";
    /**
     * Compared with the string form of the base root's ORIENTATION metric.
     */
    private static final String ORIENTATION_HORIZONTAL = "Horizontal";
    private static final String ORIENTATION_VERTICAL = "Vertical";
    private static final String CONTROL = "Control";    
    /**
     * Set on each of the two launch areas so they split their row evenly.
     */
    private final static String INSERT_CONTAINER_WIDTH = "50%";

    /**
     * initializes this Transformation-object. Its main purpose is to read the
     * configuration paramters from the TransformationConfig
     * that are needed for the addPage() -Method. 
     * 
     * @param transformationConfig TransformationConfig
     */
    public void init(TransformationConfig transformationConfig) {
        
        // init must run before addPage. MAX_LAUNCHABLE_PAGES is an int field, so it starts at 0.
        // Zero is not the unlimited marker, so an instance that was never initialised refuses
        // every launch.
        try {
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            String max_launchable_pages_init_parameter = transformationConfig.getInitParameter(PARAMETER_MAX_LAUNCHABLE_PAGES);
            if (mediumTracing) {
                LOGGER.text(MEDIUM_TRACE, "init()",
                            "Value specifying max. amount of launchable pages read from transformation.xml: " + max_launchable_pages_init_parameter); //$NON-NLS-1$
            }
            
            if (max_launchable_pages_init_parameter != null) {
                // Integer.parseInt accepts only a plain decimal: "5" gives 5, while "5 " or "five"
                // throws and falls back to unlimited below. -1 also means unlimited. 0 refuses
                // every launch because the counter starts at 0. Any other negative value does the
                // same, since the counter never goes below 0.
                MAX_LAUNCHABLE_PAGES = Integer.parseInt(max_launchable_pages_init_parameter);
            }
            else {
                // if transformation.xml does not contain the parameter,
                // set the max. no. of launchable pages for one page that has
                // multiple launchpoints to unlimited
                MAX_LAUNCHABLE_PAGES = UNLIMITED_LAUNCHABLE_PAGES;
            }
            
            if (mediumTracing) {
                LOGGER.text(MEDIUM_TRACE, "init()",
                            "Value specifying max. amount of launchable pages finally set: " + MAX_LAUNCHABLE_PAGES); //$NON-NLS-1$
            }
            
        }
        catch (NumberFormatException e) {
            // the value of the parameter is not parsable, so log it
            // and set the max. no. of launchable pages for one page that has
            // multiple launchpoints to unlimited
            LOGGER.message(100, //$NON-NLS-1$
                           "init()", //$NON-NLS-1$
                           TransformationMessages.ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE);
            // A value that cannot be parsed is logged and then treated like a missing parameter.
            MAX_LAUNCHABLE_PAGES = UNLIMITED_LAUNCHABLE_PAGES;
        }
    }

	
    /**
     * This method returns the model used for this particular call.
     * For a layout model the transient layout model of the requested page
     * is returned, if there is one; otherwise the transient content model.
     *
     * @return the transformed model
     */
    public RuntimeTreeModel transform(RuntimeContext runtimeContext,
                                      RuntimeTreeModel inputModel,
                                      TransformationRequest transformationRequest) throws TransformationException {
        // Layout requests never touch the content model. Content requests wrap the input root
        // again on every call and store the model in the session again.
        try {
            
            IdentificationMgr.getIdentification();
            
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            // A layout model is returned only when three things hold: the session holds the map,
            // the request names a ContentNodeID, and the map has a layout for that ID. Every other
            // case returns the input model unchanged.
            if (inputModel instanceof RuntimeLayoutModel) {
                HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS, 
                                                          REQUEST_AND_SESSION_SCOPE);
                if (layoutModels != null) {
                    // retrieve the ContentNodeID of the object, for which the
                    // layout model is returned
                    ObjectID contentNodeID = (ObjectID) transformationRequest.getAttribute(ATTRIBUTE_CONTENT_NODE_ID);
                    if (contentNodeID != null) {
                        // get layout model from the hashmap, according to the
                        // ContentNodeID
                        RuntimeLayoutModel layoutModel = (RuntimeLayoutModel) layoutModels.get(contentNodeID);
                        if (layoutModel != null) {
                            return layoutModel;
                        }
                        else {
                            // if there is no transient layout model for this
                            // page yet, return exactly the one passed
                            return inputModel;
                        }
                    }
                    else {
                        // if it is a layout model, but the caller has not specified
                        // the corresponding ContentNodeID, again return exactly
                        // the one passed
                        return inputModel;
                    }
                }
                else {
                    // if yet no layout model is in the session, return the
                    // passed one
                    return inputModel;
                }
            }
            
            // retrieve ContentModel from TransformationSession
            // the ContentModel holds all launched pages
            TransientContentModel transientContentModel = (TransientContentModel) transformationSession.getAttribute(ATTRIBUTE_CONTENT_MODEL,
                                                                      REQUEST_AND_SESSION_SCOPE);
            
            // process the returned ContentModel, if it is there...
            if (transientContentModel == null) {
                // create the ContentModel, if it is uninitialized
                transientContentModel = new TransientContentModel( ((InternalTransformationRequest) transformationRequest).getTransformationAssociation());
                // get the root node of the passed content model
                // and set it as root of the returned content model
                ContentNode rootNode = createRootNodeWrapper((ContentNode) inputModel.getRoot(runtimeContext), transformationRequest);
                if (rootNode != null) {
                    transientContentModel.setRoot(rootNode);
                }
            }
            else {
                // Both branches wrap the input root again, so the stored model's root follows the
                // root passed in on the latest call.
                ContentNode rootNode = createRootNodeWrapper((ContentNode) inputModel.getRoot(runtimeContext), transformationRequest);
                if (rootNode != null) {
                    transientContentModel.setRoot(rootNode);
                }
            }
            
            // put the ContentModel into the TransformationSession again
            transformationSession.setAttribute(ATTRIBUTE_CONTENT_MODEL,
                                      transientContentModel,
                                      REQUEST_AND_SESSION_SCOPE);
            
            return transientContentModel;

        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION, me);
        }
    }


    /**
     * This method adds a new page into the model (identified by the pageDefinitionID).
     * <BR>The newly created page is a transient content page (generated using
     * the corresponding baseContentPage's title, description and markup).
     *
     * @param pageDefinitionID The ID of the ContentPage acting as base for the
     * new transient page that will be added to the model
     *
     * @return Object_id The ObjectID of the newly created page
     */
    public ObjectID addPage(RuntimeContext runtimeContext, ObjectID pageInstanceID,
                            ObjectID pageDefinitionID, Localized titles,
                            TransformationRequest transformationRequest, boolean shared)
    throws TransformationException {
        
        try {
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "addPage()", pageInstanceID, pageDefinitionID); //$NON-NLS-1$
            }
            
            // get identication component
            Identification identification = IdentificationMgr.getIdentification();
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // retrieve map for shared objects
            HashMap sharedPageObjects = null;
            // These four attributes are created on the first launch of a session and stored at
            // once, so later steps and other methods see the same objects. deletePage and
            // deletePortlet read them but never create them.
            if (transformationSession.getAttribute(SHARED_PAGE_OBJECTS) == null) {
                sharedPageObjects = new HashMap(10);
                transformationSession.setAttribute(SHARED_PAGE_OBJECTS,
                                          sharedPageObjects,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            else {
                sharedPageObjects = (HashMap) transformationSession.getAttribute(SHARED_PAGE_OBJECTS);
            }
            
            HashMap sharedPortletObjects = null;
            if (transformationSession.getAttribute(SHARED_PORTLET_OBJECTS) == null) {
                sharedPortletObjects = new HashMap(10);
                transformationSession.setAttribute(SHARED_PORTLET_OBJECTS,
                                          sharedPortletObjects,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            else {
                sharedPortletObjects = (HashMap) transformationSession.getAttribute(SHARED_PORTLET_OBJECTS);
            }
            
            // retrieve collection for closable objects
            Vector closeableObjects = null;
            if (transformationSession.getAttribute(CLOSEABLE_OBJECTS) == null) {
                closeableObjects = new Vector(50);
                transformationSession.setAttribute(CLOSEABLE_OBJECTS,
                                          closeableObjects,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            else {
                closeableObjects = (Vector) transformationSession.getAttribute(CLOSEABLE_OBJECTS);
            }
            
            // retrieve counter for currently launched pages
            Integer currentlyLaunchedPages = null;
            if (transformationSession.getAttribute(CURRENTLYLAUNCHEDPAGES) == null) {
                currentlyLaunchedPages = new Integer(0);
                transformationSession.setAttribute(CURRENTLYLAUNCHEDPAGES,
                                          currentlyLaunchedPages,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            else {
                currentlyLaunchedPages = (Integer) transformationSession.getAttribute(CURRENTLYLAUNCHEDPAGES);
            }
            
            if (mediumTracing) {
                LOGGER.text(MEDIUM_TRACE, "addPage()",
                            "sharedPageObjects: " + sharedPageObjects);
                LOGGER.text(MEDIUM_TRACE, "addPage()",
                            "sharedPortletObjects: " + sharedPortletObjects);
                LOGGER.text(MEDIUM_TRACE, "addPage()",
                            "closeableObjects: " + closeableObjects);
                LOGGER.text(MEDIUM_TRACE, "addPage()",
                            "currentlyLaunchedPages: " + currentlyLaunchedPages);
            }
            
            // check if the max. amount of launchable pages for one page with
            // multiple launchpoints has been reached or not
            if (MAX_LAUNCHABLE_PAGES != UNLIMITED_LAUNCHABLE_PAGES) {
                // The counter is one value per transformation session, not one per base page, so
                // the limit covers all launched pages together. With a limit of 3 and pages
                // launched from two different base pages, the fourth launch from either one is
                // refused until deletePage lowers the count. This check runs before the shared
                // lookup further down. So at the limit, even a shared launch that would only hand
                // back an existing page is refused.
                if (currentlyLaunchedPages.intValue() >= MAX_LAUNCHABLE_PAGES) {
                    // if max. no. of launchable pages has been reached, throw an
                    // exception
                    throw new TransformationExceptionImpl(TransformationMessages.ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED);
                }
            }
            
            // retrieve ContentModel from ModelUtil
            // the ModelUtil holds all initially predefined pages
            HttpServletRequest request = (HttpServletRequest) runtimeContext.getValue("com.ibm.wps.engine.internal.request");
            ModelUtil modelUtil = ModelUtil.from(request);
            ContentModel contentModel = modelUtil.getContentModel();
            
            // get base content page out of the ContentModel
            Locator locator = contentModel.getLocator();
            Object obj = locator.findByID(pageDefinitionID);
            if (obj == null) {
                throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_FIND_BASEPAGE);
            }
            
            // throw an exception if the baseContentNode that is returned from
            // the ModelUtil is not of type ContentPage
            ContentPage baseContentPage = null;
            if (!(obj instanceof ContentPage)) {
                throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE);
            }
            baseContentPage = (ContentPage) obj;
            
            // retrieve MetaData of the base page
            TransientMetaData transientMetaData = null;
            // The transient page gets its own map holding the base page's names and values. A base
            // page that is not MetaData yields no metadata at all, and then the shared flag below
            // cannot apply.
            if (baseContentPage instanceof MetaData) {
                ListModel metaDataListModel = null;
                MetaData baseContentPageMetaData = (MetaData) baseContentPage;
                metaDataListModel = baseContentPageMetaData.getNames();
                Iterator iterator = metaDataListModel.iterator();
                HashMap transientMetaDataMap = new HashMap(5);
                String currentName = null;
                Object currentValue = null;
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        currentName = (String) iterator.next();
                        currentValue = baseContentPageMetaData.getValue(currentName);
                        if (mediumTracing) {
                            LOGGER.text(MEDIUM_TRACE, "addPage()",
                                        "Copying MetaData: " + currentName + " : " + currentValue);
                        }
                        transientMetaDataMap.put(currentName, currentValue);
                    }
                    if (mediumTracing) {
                        LOGGER.text(MEDIUM_TRACE, "addPage()",
                                    "Transient MetaData: " + transientMetaDataMap);
                    }
                }
                transientMetaData = new TransientMetaData(transientMetaDataMap);
            }
            
            // the page's meta data may define that the page is launched
            // shareable
            if (!shared) {
                if (transientMetaData != null) {
                    // The flag counts only when its value is the String "true"; a Boolean or
                    // "TRUE" leaves the launch unshared. Metadata can only switch sharing on. A
                    // caller that asks for a shared launch stays shared whatever the flag says.
                    Object sharedFlag = transientMetaData.getValue("wps.dynamicui.shared");
                    if (sharedFlag != null && sharedFlag instanceof String) {
                        String sharedFlagString = (String)sharedFlag;
                        if (sharedFlagString.equals("true")) {
                            if (mediumTracing) {
                               LOGGER.text(MEDIUM_TRACE, "addPage()",
                                    "Launching shareable, because the page has been flagged via xmlaccess.");                                
                            }
                            shared = true;
                        }
                    }
                }
            }
            if (shared) {
                if (mediumTracing) {
                    LOGGER.text(MEDIUM_TRACE, "addPage()",
                                "User tried to launch shareable, searching for a shareable object.");
                }
                // Shared pages are keyed by base page ID, so a session holds at most one shared
                // transient page per base page. A hit returns that page directly. It creates no
                // new node, calls no listener, does not raise the counter and does not refresh the
                // session listener.
                if (sharedPageObjects.containsKey(pageDefinitionID)) {
                    ObjectID sharedPageObjectID = (ObjectID) sharedPageObjects.get(pageDefinitionID);
                    
                    if (mediumTracing) {
                        LOGGER.text(MEDIUM_TRACE, "addPage()",
                                    "We found a shared object and return it.");
                        LOGGER.exit(MEDIUM_TRACE, "addPage()", sharedPageObjectID);
                    }
                    
                    return sharedPageObjectID;
                }
            }
            
            // retrieve the EditModel from the TransformationSession
            TransientContentModel editModel = (TransientContentModel) transformationSession.getAttribute(ATTRIBUTE_CONTENT_MODEL,
                                                                         REQUEST_AND_SESSION_SCOPE);
            
            // process the returned EditModel, if it is there
            ContentNode rootNode = null;
            
            // The session's content model and its root are reused when present. Otherwise a fresh
            // model is started for this transformation association, and its root is built below.
            if (editModel != null) {
                rootNode = (ContentNode) editModel.getRoot(runtimeContext);
            }
            else {
                editModel = new TransientContentModel(((InternalTransformationRequest) transformationRequest).getTransformationAssociation());
            }
            
            // create rootNode only, if its EditModel is uninitialized
            if (rootNode == null) {
                // get and process the baseRootNode
                obj = locator.findByID(((InternalTransformationRequest) transformationRequest).getTransformationAssociation().getObjectID());
                // The root is the base node named by the transformation association, wrapped. A
                // null lookup result stays null and no root is set.
                rootNode = createRootNodeWrapper((ContentNode) obj, transformationRequest);
                
                if (rootNode != null) {
                    // set the ContentNode-Wrapper as rootNode
                    editModel.setRoot(rootNode);
                }
            }
            
            // retrieve the title and description and locale information
            LocalizedImpl localeInformation = getTitleAndDescription(transformationSession, titles, baseContentPage);
            
            // create new TransientContentNode, put into it the title and description
            // of the baseContentPage and set the transformation association
            // of the new page
            TransientContentNode transientContentNode = new TransientContentNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE),
                                                                                 localeInformation,
                                                                                 ((InternalTransformationRequest) transformationRequest).getTransformationAssociation(),
                                                                                 this,
                                                                                 baseContentPage.getObjectID());
            
            // add MetaData to the content node
            if (transientMetaData != null) {
                transientContentNode.setMetaData(transientMetaData);
            }
            
            // retrieve markups from
            // baseContentPage, create a new list out of it...
            Iterator markupsIterator = baseContentPage.getMarkups().iterator();
            // The markups go into a new list, so the transient page's list does not share the base
            // page's collection.
            ArrayList markupsList = new ArrayList(5);
            if (markupsIterator != null) {
                while (markupsIterator.hasNext()) {
                    markupsList.add(markupsIterator.next());
                }
            }
            
            // ... and put the markups-List into the TransientContentNode
            transientContentNode.setMarkupList(markupsList);
            
            // take over the theme of the base page for the new page
            transientContentNode.setTheme(baseContentPage.getTheme());
            
            // create new transient layout model
            TransientLayoutModel transientLayoutModel = null;
            // The layout model gets its own transient ID, separate from the page's. It is stored
            // and looked up under the page ID, not under this one.
            transientLayoutModel = new TransientLayoutModel(identification.createTransientObjectID(ResourceType.CONTENT_NODE));
            
            // retrieve the model of the basePage
            CompositionModel compositionModel = modelUtil.getCompositionModel(pageDefinitionID);
            // The base page's composition model is both counted for launch areas and copied below.
            LayoutNode rootNode_CompositionModel = (LayoutNode) compositionModel.getRoot();
            
            // determine number of insert containers defined in the composition
            // model
            int numberOfPredefinedInsertContainers = getNumberOfPredefinedInsertContainers(compositionModel,
                                                                                           rootNode_CompositionModel,
                                                                                           0);
            
            // variables needed for adding UnlayeredContainers with orientation
            // "Horizontal" and "Vertical" to the base model only in the case that
            // there are no insert containers (-> numberOfPredefinedInsertContainer = 0)
            // defined in the composition model
            TransientContainerNode transientRootNode = null;
            TransientContainerNode transientContainerNode_1 = null;
            TransientContainerNode transientContainerNode_2 = null;
            TransientContainerNode transientContainerNode_2_1 = null;
            TransientContainerNode transientContainerNode_2_2 = null;
            String strRootCompositionMetricsOrientation = null;
            
            // When the base layout has no launch areas, a wrapper is built around the copied
            // layout that adds two launch areas side by side. When it has at least one, the copied
            // layout becomes the root as it is.
            if (numberOfPredefinedInsertContainers == 0) {
                // determine the value for 'rootCompositionMetrics'-Orientation
                // (-> "Horizontal" or "Vertical")
                LayoutMetrics rootLayoutMetrics = rootNode_CompositionModel.getLayoutMetrics();
                // This value is compared below, through toString, against "Horizontal" and
                // "Vertical", so its string form must match one of them exactly.
                strRootCompositionMetricsOrientation = rootLayoutMetrics.getValue("ORIENTATION").toString();
                
                // create the required TransientContainerNodes and set their
                // CompositionMetrics and LayoutMetrics
                transientRootNode = new TransientContainerNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE));
                transientContainerNode_1 = new TransientContainerNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE));
                transientContainerNode_2 = new TransientContainerNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE));
                transientContainerNode_2_1 = new TransientContainerNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE));
                transientContainerNode_2_2 = new TransientContainerNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE));
                
                TransientCompositionMetrics transientRootNode_CompositionMetrics = new TransientCompositionMetrics();
                TransientCompositionMetrics transientContainerNode_1_CompositionMetrics = new TransientCompositionMetrics();
                TransientCompositionMetrics transientContainerNode_2_CompositionMetrics = new TransientCompositionMetrics();
                TransientCompositionMetrics transientContainerNode_2_1_CompositionMetrics = new TransientCompositionMetrics();
                TransientCompositionMetrics transientContainerNode_2_2_CompositionMetrics = new TransientCompositionMetrics();
                
                // Wrapper shape: the root is a vertical container. Container 2 is a horizontal row
                // holding the two vertical launch areas 2_1 and 2_2. Container 1 is used only when
                // the base root is vertical, to wrap it in a horizontal container.
                transientRootNode_CompositionMetrics.setValue("ORIENTATION",
                                                              Orientation.VERTICAL);
                transientRootNode.setLayoutMetrics(transientRootNode_CompositionMetrics);
                transientContainerNode_1_CompositionMetrics.setValue("ORIENTATION",
                                                                     Orientation.HORIZONTAL);
                transientContainerNode_1.setLayoutMetrics(transientContainerNode_2_CompositionMetrics);
                transientContainerNode_2_CompositionMetrics.setValue("ORIENTATION",
                                                                     Orientation.HORIZONTAL);
                transientContainerNode_2.setLayoutMetrics(transientContainerNode_2_CompositionMetrics);
                transientContainerNode_2_1_CompositionMetrics.setValue("ORIENTATION",
                                                                       Orientation.VERTICAL);
                transientContainerNode_2_1.setLayoutMetrics(transientContainerNode_2_1_CompositionMetrics);
                transientContainerNode_2_2_CompositionMetrics.setValue("ORIENTATION",
                                                                       Orientation.VERTICAL);
                transientContainerNode_2_2.setLayoutMetrics(transientContainerNode_2_1_CompositionMetrics);
                
                // mark the two launch areas, when adding the layout
                transientContainerNode_2_1_CompositionMetrics.setValue("wps.dynamicui.launcharea", "true");
                // This is the same flag name and String value that
                // getNumberOfPredefinedInsertContainers counts in base layouts.
                transientContainerNode_2_2_CompositionMetrics.setValue("wps.dynamicui.launcharea", "true");
                
                // 50% each, so the two launch areas split their row evenly.
                transientContainerNode_2_1_CompositionMetrics.setValue("WIDTH", INSERT_CONTAINER_WIDTH);
                transientContainerNode_2_2_CompositionMetrics.setValue("WIDTH", INSERT_CONTAINER_WIDTH);
                
                // create transient skin
                TransientSkin transientSkin = null;
                Skin skin = rootNode_CompositionModel.getSkin();
                if (skin != null) {
                    
                    // prepare LocalizedImpl for Skin
                    LocalizedImpl localeInformations = getTitleAndDescription(skin);
                    
                    // add skin to model
                    transientSkin = new TransientSkin(identification.createTransientObjectID(ResourceType.SKIN), localeInformations);
                    
                    // copy all Skin attributes from the Skin of the rootNode of
                    // the baseCompositionModel to the TransientSkin
                    transientSkin.setActive(skin.isActive());
                    transientSkin.setCreated(skin.getCreated());
                    transientSkin.setDefault(skin.isDefault());
                    transientSkin.setDefaultLocale(skin.getDefaultLocale());
                    transientSkin.setLastModified(skin.getLastModified());
                    transientSkin.setMarkups(skin.getMarkups());
                    transientSkin.setResourceRoot(skin.getResourceRoot());
                    transientSkin.setSystem(skin.isSystem());                    
                }
                else {
                    // for the case that there is no skin within the composition
                    // model, create an empty one, so that each layout node
                    // has a skin set
                    transientSkin = new TransientSkin(identification.createTransientObjectID(ResourceType.SKIN), null);
                }
                // One skin instance, taken from the base root's skin, serves all five wrapper
                // containers.
                transientRootNode.setSkin(transientSkin);
                transientContainerNode_1.setSkin(transientSkin);
                transientContainerNode_2.setSkin(transientSkin);
                transientContainerNode_2_1.setSkin(transientSkin);
                transientContainerNode_2_2.setSkin(transientSkin);
                
                // Each template name matches its container's orientation: vertical containers get
                // the V template, horizontal ones the H template.
                transientRootNode.setTemplateName(UNLAYEREDCONTAINER_V);
                transientContainerNode_1.setTemplateName(UNLAYEREDCONTAINER_H);
                transientContainerNode_2.setTemplateName(UNLAYEREDCONTAINER_H);
                transientContainerNode_2_1.setTemplateName(UNLAYEREDCONTAINER_V);
                transientContainerNode_2_2.setTemplateName(UNLAYEREDCONTAINER_V);
            }
            
            // maps the IDs of the base portlet entities to the IDs of
            // their transient copies
            Hashtable portletEntityMappings = new Hashtable();
            
            // create (=> transform) a transient copy of rootNode_CompositionModel
            LayoutNode rootTransientLayoutModel = transformNode(rootNode_CompositionModel,
                                                                transientContentNode.getObjectID(), portletEntityMappings);
            
            // add rootTransientLayoutModel and the possibly created (when
            // numberOfPredefinedInsertContainer has been 0) UnlayeredContainer
            // into the new transient layout model
            if (numberOfPredefinedInsertContainers == 0) {
                if (rootTransientLayoutModel != null) {
                    // A horizontal base root sits directly above the row of launch areas. A
                    // vertical base root is first wrapped in horizontal container 1. Any other
                    // orientation string, or a null copy of the root, leaves the transient layout
                    // model without a root.
                    if (strRootCompositionMetricsOrientation.equals(ORIENTATION_HORIZONTAL)) {
                        transientLayoutModel.setRoot(transientRootNode);
                        transientLayoutModel.addChild(transientRootNode, rootTransientLayoutModel);
                        transientLayoutModel.addChild(transientRootNode, transientContainerNode_2);
                        transientLayoutModel.addChild(transientContainerNode_2, transientContainerNode_2_1);
                        transientLayoutModel.addChild(transientContainerNode_2, transientContainerNode_2_2);
                    }
                    else if (strRootCompositionMetricsOrientation.equals(ORIENTATION_VERTICAL)) {
                        transientLayoutModel.setRoot(transientRootNode);
                        transientLayoutModel.addChild(transientRootNode, transientContainerNode_1);
                        transientLayoutModel.addChild(transientRootNode, transientContainerNode_2);
                        transientLayoutModel.addChild(transientContainerNode_1, rootTransientLayoutModel);
                        transientLayoutModel.addChild(transientContainerNode_2, transientContainerNode_2_1);
                        transientLayoutModel.addChild(transientContainerNode_2, transientContainerNode_2_2);
                    }
                }
            }
            else {
                // in the case that numberOfPredefinedInsertContainers is != 0,
                // simply use rootTransientLayoutModel as layout model root node
                transientLayoutModel.setRoot(rootTransientLayoutModel);
            }
            
            // traverse the composition model and add all other child nodes
            // to the transient layout model
            traverse(compositionModel, transientLayoutModel, rootNode_CompositionModel, rootTransientLayoutModel, transientContentNode.getObjectID(), portletEntityMappings);
            
            // take over the theme of the base page's composition model
            transientLayoutModel.setTheme(compositionModel.getTheme());
            
            // save the transient layout model in a HashMap using the ContentNodeID
            // of the containing page as key and put the HashMap into the
            // TransformationSession
            HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                                                REQUEST_AND_SESSION_SCOPE);
            // A new map is created only on the first launch of a session. It reaches the session
            // in the store step at the end, together with the other attributes.
            if (layoutModels == null) {
                layoutModels = new HashMap();
            }
            // The key is the transient page ID. addPortlet, deletePortlet, getPortlets and
            // existsPortlet all find the layout through this key, and transform returns it for the
            // ContentNodeID named in the request.
            layoutModels.put(transientContentNode.getObjectID(), transientLayoutModel);
                     
            // add the new page below the root node of the edit model
            editModel.addChild(rootNode, transientContentNode);
            
            // notify the listener with basePageID, targetPageID and portlet entity map
            listener.pageCreated(request, pageDefinitionID, transientContentNode.getObjectID(), portletEntityMappings);
            
            // increase the counter of currently launched pages
            int currentlyLaunchedPages1 = currentlyLaunchedPages.intValue();
            // Integer is immutable, so the raised count is stored as a new object. The counter
            // rises only for pages actually created, never for a shared reuse.
            currentlyLaunchedPages1++;
            currentlyLaunchedPages = new Integer(currentlyLaunchedPages1);
            transformationSession.setAttribute(CURRENTLYLAUNCHEDPAGES,
                                      currentlyLaunchedPages,
                                      REQUEST_AND_SESSION_SCOPE);
            
            // save the new pageID locally
            ObjectID pageID =  transientContentNode.getObjectID();
            
            // bind the session listener if it doesn't exist yet.
            TransformationSession  transformationSession1 = transformationRequest.getTransformationSession();
            // This cast needs the concrete TransformationSessionImpl to reach the HttpSession; any
            // other TransformationSession implementation fails here. The session listener is kept
            // in the HttpSession itself, outside the transformation session attributes.
            HttpSession httpSession = ((TransformationSessionImpl)transformationSession1).getHttpSession();
            
            // There is one listener per HTTP session. Each launch points it at the current edit
            // model and runtime context, so it holds those of the most recent launch.
            if (httpSession.getAttribute(SESSIONLISTENER) == null) {
                SessionListener sessionListener = new SessionListener();
                sessionListener.setModel(editModel);
                sessionListener.setRuntimeContext(runtimeContext);
                httpSession.setAttribute(SESSIONLISTENER, sessionListener);
            }
            else {
                SessionListener sessionListener = null;
                sessionListener = (SessionListener)httpSession.getAttribute(SESSIONLISTENER);
                sessionListener.setModel(editModel);
                sessionListener.setRuntimeContext(runtimeContext);
            }
            
            // The shared entry is recorded only after the page is fully built, so a launch that
            // fails earlier leaves no shared entry behind.
            if (shared) {
                sharedPageObjects.put(pageDefinitionID, pageID);
            }
            
            // Every launched page gets its own empty portlet map, shared or not. addPortlet looks
            // this map up by page ID to record and find shared portlets, and deletePage drops it
            // again.
            sharedPortletObjects.put(pageID, new HashMap(5));
            // add newly created page to collection of closable objects
            closeableObjects.add(pageID);

            // now put ContentModel into the TransformationSession again
            transformationSession.setAttribute(ATTRIBUTE_CONTENT_MODEL,
                                      editModel,
                                      REQUEST_AND_SESSION_SCOPE);
            // Every collection is written back even when it is the object already held, so each
            // launch leaves the session holding the instances changed above.
            transformationSession.setAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                      layoutModels,
                                      REQUEST_AND_SESSION_SCOPE);
            transformationSession.setAttribute(SHARED_PAGE_OBJECTS,
                                      sharedPageObjects,
                                      REQUEST_AND_SESSION_SCOPE);
            transformationSession.setAttribute(SHARED_PORTLET_OBJECTS,
                                      sharedPortletObjects,
                                      REQUEST_AND_SESSION_SCOPE);
            transformationSession.setAttribute(CLOSEABLE_OBJECTS,
                                      closeableObjects,
                                      REQUEST_AND_SESSION_SCOPE);
            
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "addPage()", pageID); //$NON-NLS-1$
            }
            
            return pageID;

        }
        catch (DataBackendException dbe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_ADD_PAGE, dbe);
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_ADD_PAGE, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_ADD_PAGE, me);
        }
        catch (TransformationException te) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_ADD_PAGE, te);
        }
        
    }
    
    
    /**
     * Only direct children of the transient model's root are checked, and each must be a
     * TransientContentNode for the cast below. Returns false while the session has no content
     * model yet.
     */
    public boolean existsPage(RuntimeContext runtimeContext, ObjectID pageID,
                              TransformationRequest transformationRequest) throws TransformationException {
        
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "existsPage()", pageID); //$NON-NLS-1$
            }
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // default is that there is no page with the given pageID
            boolean pageExists = false;
            
            // retrieve the TransientContentModel from the TransformationSession
            // this holds all launched pages
            TransientContentModel transientContentModel = (TransientContentModel) transformationSession.getAttribute(ATTRIBUTE_CONTENT_MODEL,
                                                                                     REQUEST_AND_SESSION_SCOPE);
            // if the session is empty, there is not even a TransientContentModel
            if (transientContentModel != null) {
                // by iterating through all children of the rootNode, check for
                // each of them if it has the desired ID
                Iterator iterator = transientContentModel.getChildren(transientContentModel.getRoot(runtimeContext));
                if (iterator != null) {
                    ContentNode currentNode = null;
                    while (iterator.hasNext()) {
                        currentNode = (ContentNode) iterator.next();
                        // The loop keeps going after a match; the result is the same.
                        if (((TransientContentNode) currentNode).getObjectID().equals(pageID)) {
                            // if we find the according page, change the
                            // return value for "pageExists" to true
                            pageExists = true;
                        }
                    }
                }
            }
            if(mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "existsPage()", pageExists); 
            }
            
            // return whether page appears in the ContentModel or not
            return pageExists;
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_CALL_EXISTS_PAGE, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_CALL_EXISTS_PAGE, me);
        }
    }
    
    
    /**
     * This method returns an iterator of all TransientPageIDs from launched pages
     * if they were launched from the same page definition
     *
     * @param pageDefinitionID The ID of the page that the returned launched pages are based on
     *
     * @return Iterator containing the ObjectIds of the launched pages
     */
    public Iterator getLaunchedPages(RuntimeContext runtimeContext, ObjectID pageDefinitionID,
                                     TransformationRequest transformationRequest) throws TransformationException {
        
        // Pages match on the base page ID recorded when each was created. The result is a copy, so
        // pages deleted later do not change an iterator already returned. The iterator is empty
        // when nothing has been launched.
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "getLaunchedPages()", pageDefinitionID); //$NON-NLS-1$
            }
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // create ArrayList to hand it, beeing filled with launched pages,
            // back to the caller
            ArrayList launchedPages = new ArrayList(10);
            
            // retrieve the TransientContentModel from the TransformationSession,
            // this holds all launched pages
            TransientContentModel transientContentModel = (TransientContentModel) transformationSession.getAttribute(ATTRIBUTE_CONTENT_MODEL,
                                                                                     REQUEST_AND_SESSION_SCOPE);
            // if the TransientContentModel exists, it will contain the launched
            // pages
            if (transientContentModel != null) {
                // the TransientContentModel consists of one rootNode, which
                // itself contains all launched pages as its children
                Iterator iterator = null;
                iterator = transientContentModel.getChildren(transientContentModel.getRoot(runtimeContext));
                if (iterator != null) {
                    Object currentObject = null;
                    // iterate through all children of this root node, and put
                    // those pages in the list, that have their
                    // sourceContentNodeID set to the requested pageDefinitionID
                    while (iterator.hasNext()) {
                        currentObject = iterator.next();
                        // Children that are not TransientContentNode are skipped here, whereas
                        // existsPage casts every child.
                        if (currentObject instanceof TransientContentNode) {
                            if ((((TransientContentNode) currentObject).getSourceContentNodeID()).equals(pageDefinitionID)) {
                                launchedPages.add(((TransientContentNode) currentObject).getObjectID());
                            }
                        }
                    }
                }
            }
            if(mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "getLaunchedPages()", launchedPages);
            }
            // return all the pages in the ContentModel that have been launched
            // from the page definition
            return launchedPages.iterator();
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES, me);
        }
    }
    
    
    /**
     * This method returns an iterator of the IDs of all launched pages.
     */
    public Iterator getLaunchedPages(RuntimeContext runtimeContext,
                                     TransformationRequest transformationRequest) throws TransformationException {
        
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "getLaunchedPages()"); //$NON-NLS-1$
            }
            
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // create ArrayList to hand it, beeing filled with launched pages,
            // back to the caller
            ArrayList launchedPages = new ArrayList(10);
            
            // retrieve the TransientContentModel from the TransformationSession,
            // this holds all launched pages
            TransientContentModel transientContentModel = (TransientContentModel) transformationSession.getAttribute(ATTRIBUTE_CONTENT_MODEL,
                                                                                     REQUEST_AND_SESSION_SCOPE);
            // if the TransientContentModel exists, it will contain the launched
            // pages
            if (transientContentModel != null) {
                // the TransientContentModel consists of one rootNode, which
                // itself contains all launched pages as its children
                Iterator iterator = null;
                // Takes all direct children of the root, whatever base page they came from.
                iterator = transientContentModel.getChildren(transientContentModel.getRoot(runtimeContext));
                if (iterator != null) {
                    ContentNode currentContentNode = null;
                    // iterate through all children of this root node, and put
                    // every launched page found in the list
                    while (iterator.hasNext()) {
                        currentContentNode = (ContentNode) iterator.next();
                        launchedPages.add(currentContentNode.getObjectID());
                    }
                }
            }
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "getLaunchedPages()", launchedPages);
            }
            
            // return all the launched pages in the ContentModel
            return launchedPages.iterator();
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_CALL_GET_PAGES, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_CALL_GET_PAGES, me);
        }
        
    }
    
    
    
    /**
     * This method deletes the ContentNode (identified by the pageID)
     * from the ContentModel.
     *
     * @param pageID The ID of the page that is to be deleted
     *
     */
    public void deletePage(RuntimeContext runtimeContext, ObjectID pageID,
                           TransformationRequest transformationRequest) throws TransformationException {
        
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "deletePage()", pageID); //$NON-NLS-1$
            }
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // retrieve the transient layout model of the page
            TransientLayoutModel transientLayoutModel = null;
            // The map is read here, but the page's entry is removed only near the end. That
            // happens after getPortlets has listed the page's controls through this same session
            // attribute. If the entry were removed first, getPortlets would return nothing and the
            // portlet window IDs would stay in the closeable objects.
            HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                                                REQUEST_AND_SESSION_SCOPE);
            if (layoutModels != null) {
                transientLayoutModel = (TransientLayoutModel) layoutModels.get(pageID);
            }
            
            // retrieve maps for shared objects
            HashMap sharedPageObjects = null;
            if (transformationSession.getAttribute(SHARED_PAGE_OBJECTS) != null) {
                sharedPageObjects = (HashMap) transformationSession.getAttribute(SHARED_PAGE_OBJECTS);
            }
            
            HashMap sharedPortletObjects = null;
            if (transformationSession.getAttribute(SHARED_PORTLET_OBJECTS) != null) {
                sharedPortletObjects = (HashMap) transformationSession.getAttribute(SHARED_PORTLET_OBJECTS);
            }
            
            // retrieve collection for closable objects
            Vector closeableObjects = null;
            if (transformationSession.getAttribute(CLOSEABLE_OBJECTS) != null) {
                closeableObjects = (Vector) transformationSession.getAttribute(CLOSEABLE_OBJECTS);
            }
            
            // retrieve counter for currently launched pages
            Integer currentlyLaunchedPages = null;
            if (transformationSession.getAttribute(CURRENTLYLAUNCHEDPAGES) != null) {
                currentlyLaunchedPages = (Integer) transformationSession.getAttribute(CURRENTLYLAUNCHEDPAGES);
            }
            
            if (mediumTracing) {
                LOGGER.text(MEDIUM_TRACE, "deletePage()",
                            "sharedPageObjects: " + sharedPageObjects);
                LOGGER.text(MEDIUM_TRACE, "deletePage()",
                            "sharedPortletObjects: " + sharedPortletObjects);
                LOGGER.text(MEDIUM_TRACE, "deletePage()",
                            "closeableObjects: " + closeableObjects);
                LOGGER.text(MEDIUM_TRACE, "deletePage()",
                            "currentlyLaunchedPages: " + currentlyLaunchedPages);
            }
            
            // retrieve the TransientContentModel from the TransformationSession
            // this will hold all launched transient pages
            TransientContentModel transientContentModel = (TransientContentModel) transformationSession.getAttribute(
                                                                                                                      ATTRIBUTE_CONTENT_MODEL,
                                                                                                                      REQUEST_AND_SESSION_SCOPE);
            
            // retrieve the corresponding content node
            TransientContentNode transientContentNode = (TransientContentNode) transientContentModel.findByID(runtimeContext, pageID);
            // addPage recorded the base page ID in this node when it built it, and that ID is the
            // key under which sharedPageObjects may hold this page. From here on the method
            // expects a session that addPage has already used: the content model, both shared maps
            // and the closeable objects are read without null checks.
            ObjectID contentPageID = transientContentNode.getSourceContentNodeID();
            
            // remove content node from shared page objects (if it was shared)
            if (sharedPageObjects.containsKey(contentPageID)) {
                // The shared entry for the base page goes only when it points at this page.
                // Example: base page D launched once shared as P1 and once unshared as P2 leaves D
                // mapped to P1. Deleting P2 must keep that mapping so later shared launches of D
                // still reuse P1.
                if (sharedPageObjects.get(contentPageID).equals(pageID)) {
                    
                    if (mediumTracing) {
                        LOGGER.text(MEDIUM_TRACE, "deletePage()",
                                    "Removing shared object with ID: " + contentPageID);
                    }
                    // remove object from shared objects
                    sharedPageObjects.remove(contentPageID);
                }
            }
            
            // remove content node from closeable page objects
            if (mediumTracing) {
                LOGGER.text(MEDIUM_TRACE, "deletePage()",
                            "Removing closeable object with ID: " + pageID);
            }
            // remove object from closeable objects
            closeableObjects.remove(pageID);
            
            // remove shared portlets from shared portlets list
            if (sharedPortletObjects.containsKey(pageID)) {
                
                if (mediumTracing) {
                    LOGGER.text(MEDIUM_TRACE, "deletePage()",
                                "Removing shared object with ID: " + pageID);
                }
                // remove object from shared portlet objects
                sharedPortletObjects.remove(pageID);
            }
            
            // get the portlets of the page in order to
            // remove them from the closeable objects
            Iterator portlets = getPortlets(runtimeContext, pageID, transformationRequest);
            
            // do we have portlets at all?
            if (portlets != null) {
                
                // iterate over all found portlets
                while (portlets.hasNext()) {
                    
                    // cast portlet found into portlet window object
                    PortletWindow portletWindow = (PortletWindow) portlets.next();
                    
                    // get window id from portlet found
                    ObjectID portletWindowID = portletWindow.getId();
                    
                    // remove portlet from closeable objects
                    if (mediumTracing) {
                        LOGGER.text(MEDIUM_TRACE, "deletePage()",
                                    "Removing closeable object with ID: " + portletWindowID);
                    }
                    // remove object from closeable objects
                    closeableObjects.remove(portletWindowID);
                }
            }
            
            // get hold of transient content model
            transientContentModel = (TransientContentModel) transformationSession.getAttribute(
                                                                                                  ATTRIBUTE_CONTENT_MODEL,
                                                                                                  REQUEST_AND_SESSION_SCOPE);
            
            if (transientContentModel != null) {
                // remove node with given pageID in the transient model
                transientContentModel.removeNode(pageID);
            }
            
            // get hold of transient layout model
            if (layoutModels != null) {
                // remove the layout model of the page
                layoutModels.remove(pageID);
            }
            
            // notify the listener about the page deletion
            listener.pageDeleted(pageID);
            
            // if the currentlyLaunchedPages counter has been used, adjust its count
            if (currentlyLaunchedPages != null && currentlyLaunchedPages.intValue() > 0) {
                // decrease the counter of currently launched pages
                int currentlyLaunchedPages1 = currentlyLaunchedPages.intValue();
                // The guard keeps the counter from dropping below 0, even for a session where the
                // counter was never set.
                currentlyLaunchedPages1--;
                currentlyLaunchedPages = new Integer(currentlyLaunchedPages1);
                transformationSession.setAttribute(CURRENTLYLAUNCHEDPAGES,
                                          currentlyLaunchedPages,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            
            // puts the changed TransientContentModel into the TransformationSession
            transformationSession.setAttribute(ATTRIBUTE_CONTENT_MODEL,
                                      transientContentModel,
                                      REQUEST_AND_SESSION_SCOPE);
            transformationSession.setAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                      layoutModels,
                                      REQUEST_AND_SESSION_SCOPE);
            transformationSession.setAttribute(SHARED_PAGE_OBJECTS,
                                      sharedPageObjects,
                                      REQUEST_AND_SESSION_SCOPE);
            transformationSession.setAttribute(SHARED_PORTLET_OBJECTS,
                                      sharedPortletObjects,
                                      REQUEST_AND_SESSION_SCOPE);
            transformationSession.setAttribute(CLOSEABLE_OBJECTS,
                                      closeableObjects,
                                      REQUEST_AND_SESSION_SCOPE);
            
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "deletePage()"); //$NON-NLS-1$
            }
            
        }
        catch (TransformationException te) {
            // Only TransformationException is wrapped; runtime exceptions, such as a failed cast,
            // pass through as they are.
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_TRANSFORMATION_EXCEPTION, te);
        }
        
    }
    
    
    /**
     * This method adds a non-static portlet to a page.
     *
     * @param extensionPointID the ID of the extension point determining the strategy
     * @param portletDefinitionID the ID of the portlet definition that is to be added
     * @param pageID The ID of the page that the portlet is to be added to
     * @param titles the titles and descriptions of the portlet
     *
     * @return ObjectID The ID of the portlet 
     */
    public ObjectID addPortlet(RuntimeContext runtimeContext, ObjectID extensionPointID, ObjectID portletWindowID,
                               ObjectID portletDefinitionID, ObjectID pageID, Localized titles,
                               TransformationRequest transformationRequest, boolean shared)
    throws TransformationException {
        
        // Works only on pages that have a transient layout model, which means pages launched by
        // addPage in this session. For any other page ID nothing is stored and null is returned.
        // portletID is also null when the strategy finds no container.
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "addPortlet()", pageID, portletDefinitionID); //$NON-NLS-1$
            }
            
            ObjectID portletID = null;
            
            IdentificationMgr.getIdentification();
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            TransientLayoutModel transientLayoutModel = null;
            HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                                                REQUEST_AND_SESSION_SCOPE);
            if (layoutModels != null) {
                transientLayoutModel = (TransientLayoutModel) layoutModels.get(pageID);
            }
            
            // retrieve map for shared objects
            HashMap sharedPortletObjects = null;
            if (transformationSession.getAttribute(SHARED_PORTLET_OBJECTS) == null) {
                sharedPortletObjects = new HashMap(10);
                transformationSession.setAttribute(SHARED_PORTLET_OBJECTS,
                                          sharedPortletObjects,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            else {
                sharedPortletObjects = (HashMap) transformationSession.getAttribute(SHARED_PORTLET_OBJECTS);
            }
            
            // retrieve collection for closable objects
            Vector closeableObjects = null;
            if (transformationSession.getAttribute(CLOSEABLE_OBJECTS) == null) {
                closeableObjects = new Vector(50);
                transformationSession.setAttribute(CLOSEABLE_OBJECTS,
                                          closeableObjects,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            else {
                closeableObjects = (Vector) transformationSession.getAttribute(CLOSEABLE_OBJECTS);
            }
            
            if (mediumTracing) {
                LOGGER.text(MEDIUM_TRACE, "addPortlet()",
                            "sharedPortletObjects: " + sharedPortletObjects);
                LOGGER.text(MEDIUM_TRACE, "addPortlet()",
                            "closeableObjects: " + closeableObjects);
            }
            
            // This is null for a page without an entry. The shared lookup below checks containsKey
            // first, so it only reads a map that was stored.
            HashMap sharedPortlets = (HashMap) sharedPortletObjects.get(pageID);
            
            if (shared) {
                if (mediumTracing) {
                    LOGGER.text(MEDIUM_TRACE, "addPortlet()",
                                "User tried to launch shareable, searching for a shareable object.");
                }
                if (sharedPortletObjects.containsKey(pageID)) {
                    if (sharedPortlets.containsKey(portletDefinitionID)) {
                        ObjectID sharedPortletObjectID = (ObjectID) sharedPortlets.get(portletDefinitionID);
                        
                        if (mediumTracing) {
                            LOGGER.text(MEDIUM_TRACE, "addPortlet()",
                                        "We found a shared object and return it.");
                            LOGGER.exit(MEDIUM_TRACE, "addPortlet()", sharedPortletObjectID);
                        }
                        
                        return sharedPortletObjectID;
                    }
                }
            }
            
            if (transientLayoutModel != null) {
                
                // first we need to find the correct strategy
                DynamicUIManagerFactoryService factoryService =
                    (DynamicUIManagerFactoryService) ServiceManager.getService(DynamicUIManagerFactoryService.class);
                StrategyFactory strategyFactory = factoryService.getStrategyFactory();
                
                // instantiate strategy
                Strategy strategy = strategyFactory.getStrategy(AddPortletStrategy.class, extensionPointID.getUniqueName());
                
                // The strategy, chosen by the extension point's unique name, decides which
                // container of the page layout receives the portlet.
                LayoutNode newContainer = ((AddPortletStrategy)strategy).getContainer(transientLayoutModel, runtimeContext);
                
                if (newContainer != null) {
                    
                    // No base entity and no base control: the portlet is new. Its titles come from
                    // the given titles, with the definition's language set as fallback.
                    TransientControlNode transientControlNode = createControlNode(portletDefinitionID, pageID, null, titles, null);
                    
                    // create CompositionMetrics for transientControlNode
                    TransientCompositionMetrics transientControlNode_CompositionMetrics = new TransientCompositionMetrics();
                    // Empty metrics; unlike controls copied from the base page, this one carries
                    // no ORIENTATION.
                    transientControlNode.setLayoutMetrics(transientControlNode_CompositionMetrics);
                    
                    transientLayoutModel.addChild(newContainer, transientControlNode);
                    
                    // The control node's ID, which is also its portlet window's ID, is the value
                    // callers later pass to deletePortlet.
                    portletID = transientControlNode.getObjectID();
                }
        
                if (shared) {
                    sharedPortlets.put(portletDefinitionID, portletID);
                }
                // add newly created portlet to collection of closable objects
                closeableObjects.add(portletID);
        
                // The collections are written back only when a layout model existed.
                transformationSession.setAttribute(SHARED_PORTLET_OBJECTS,
                                          sharedPortletObjects,
                                          REQUEST_AND_SESSION_SCOPE);
                transformationSession.setAttribute(CLOSEABLE_OBJECTS,
                                          closeableObjects,
                                          REQUEST_AND_SESSION_SCOPE);
            }
            
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "addPortlet()", portletID); //$NON-NLS-1$
            }
            
            return portletID;

        }
        catch (DynamicUIManagementException de) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_ADD_PORTLET, de); 
        }
        catch (TransformationException te)
        {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE, te);
        }
        
    }
    
    
    
    /**
     * This method removes the Portlet with the portletWindowID specified as parameter
     * from the model.
     *
     * @param portletWindowID the ID of the portlet to be deleted
     * @param pageID the ID of the page the portlet is in
     *
     */
    public void deletePortlet(RuntimeContext runtimeContext, ObjectID portletWindowID,
                              ObjectID pageID,
                              TransformationRequest transformationRequest) {
        
        // Declares no exception and expects a page launched by addPage. The shared portlet map,
        // the closeable objects and the layout model for pageID are used without null checks.
        boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
        
        if (mediumTracing) {
            LOGGER.entry(MEDIUM_TRACE, "deletePortlet()", pageID, portletWindowID); //$NON-NLS-1$
        }
        
        IdentificationMgr.getIdentification();
        
        // retrieve TransformationSession
        TransformationSession transformationSession = transformationRequest.getTransformationSession();
        
        TransientLayoutModel transientLayoutModel = null;
        HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                                            REQUEST_AND_SESSION_SCOPE);
        if (layoutModels != null) {
            transientLayoutModel = (TransientLayoutModel) layoutModels.get(pageID);
        }
        
        // retrieve map for shared objects
        HashMap sharedPortletObjects = null;
        if (transformationSession.getAttribute(SHARED_PORTLET_OBJECTS) != null) {
            sharedPortletObjects = (HashMap) transformationSession.getAttribute(SHARED_PORTLET_OBJECTS);
        }
        
        // retrieve collection for closable objects
        Vector closeableObjects = null;
        if (transformationSession.getAttribute(CLOSEABLE_OBJECTS) != null) {
            closeableObjects = (Vector) transformationSession.getAttribute(CLOSEABLE_OBJECTS);
        }
        
        if (mediumTracing) {
            LOGGER.text(MEDIUM_TRACE, "deletePortlet()",
                        "sharedPortletObjects: " + sharedPortletObjects);
            LOGGER.text(MEDIUM_TRACE, "deletePortlet()",
                        "closeableObjects: " + closeableObjects);
        }
        
        HashMap sharedPortlets = (HashMap) sharedPortletObjects.get(pageID);
        
        // Runs only when the page has a shared portlet map, which addPage creates for every page
        // it launches.
        if (sharedPortletObjects.containsKey(pageID)) {
            
            // get the runtime locator
            RuntimeLocator runtimeLocator = transientLayoutModel.getRuntimeLocator();
            
            // determine base portlet definition id
            PortletWindow portletWindow = (PortletWindow) runtimeLocator.findByID(runtimeContext, portletWindowID);
            // The definition ID is looked up through the window while it is still in the layout
            // model, before removeNode below.
            ObjectID portletDefinitionID = portletWindow.getPortletEntity().getPortletDefinition().getId();
            
            if (sharedPortlets.containsKey(portletDefinitionID)) {
                // As with pages, the shared entry goes only when it points at this window, since
                // another instance of the same definition may be the shared one.
                if (sharedPortlets.get(portletDefinitionID).equals(portletWindowID)) {
                    
                    if (mediumTracing) {
                        LOGGER.text(MEDIUM_TRACE, "deletePortlet()",
                                    "Removing shared object with ID: " + portletDefinitionID);
                    }
                    // remove object from shared portlet objects
                    sharedPortlets.remove(portletDefinitionID);
                }
            }
        }
        
        // remove portlet from closeable objects
        if (mediumTracing) {
            LOGGER.text(MEDIUM_TRACE, "deletePortlet()",
                        "Removing closeable object with ID: " + portletWindowID);
        }
        // remove object from closeable objects
        closeableObjects.remove(portletWindowID);
        
        // remove portlet from layout model
        transientLayoutModel.removeNode(portletWindowID);
        
        transformationSession.setAttribute(SHARED_PORTLET_OBJECTS,
                                  sharedPortletObjects,
                                  REQUEST_AND_SESSION_SCOPE);
        transformationSession.setAttribute(CLOSEABLE_OBJECTS,
                                  closeableObjects,
                                  REQUEST_AND_SESSION_SCOPE);
        
        if(mediumTracing) {
            LOGGER.exit(MEDIUM_TRACE, "deletePortlet()"); //$NON-NLS-1$
        }
        
    }
    
    
    /**
     * Only controls of this page's transient layout model count; returns false when the page has
     * none.
     */
    public boolean existsPortlet(RuntimeContext runtimeContext, ObjectID controlID,
                                 ObjectID pageID,
                                 TransformationRequest transformationRequest) throws TransformationException {
        
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "existsPortlet()", pageID, controlID); //$NON-NLS-1$
            }
            
            
            // default is, that there is no portlet with the given ID...
            boolean portletExists = false;
            ObjectID currentControlID = null;
                        
            IdentificationMgr.getIdentification();
            
            TransientLayoutModel transientLayoutModel = null;
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // get hold of transient layout model
            HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                                                REQUEST_AND_SESSION_SCOPE);
            if (layoutModels != null) {
                transientLayoutModel = (TransientLayoutModel) layoutModels.get(pageID);
            }
            
            // if there is no transientLayoutModel, there is no portlet
            // on the page
            if (transientLayoutModel != null) {
                // get all controls of this model
                ListModel controls = transientLayoutModel.findAllControls(runtimeContext);
                
                // iterate through all controls of the given layout model
                Iterator iterator = controls.iterator();
                ControlCompositionNode currentControlCompositionNode = null;
                if(iterator != null) {
                    while(iterator.hasNext()) {
                        currentControlCompositionNode = (ControlCompositionNode) iterator.next();
                        // check, if current control equals the one we are looking for
                        currentControlID = currentControlCompositionNode.getObjectID();
                        if(currentControlID.equals(controlID)) {
                            // if we find the according control, change the
                            // return value for "portletExists" to true
                            portletExists = true;
                        }
                    }
                }
            }
            
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "existsPortlet()", portletExists); //$NON-NLS-1$
            }
            
            // return whether the portlet appears in the layout model or not
            return portletExists;
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE, me);
        }
    }
    
    
    /**
     * returns an iterator of the controls within a given
     * page (identified by its TransientContentNodeID)
     *
     * @param pageID the ID of the transient page whose portlets are to be returned
     *
     * @return Iterator The controls of the portlets
     */
    public Iterator getPortlets(RuntimeContext runtimeContext, ObjectID pageID,
                                TransformationRequest transformationRequest) throws TransformationException {
        
        // Returns an empty iterator rather than null for a page without a transient layout model,
        // so callers can iterate without a null check.
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "getPortlets()", pageID); //$NON-NLS-1$
            }
            
            IdentificationMgr.getIdentification();
            
            TransientLayoutModel transientLayoutModel = null;
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // get hold of transient layout model
            HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                                                REQUEST_AND_SESSION_SCOPE);
            if (layoutModels != null) {
                transientLayoutModel = (TransientLayoutModel) layoutModels.get(pageID);
            }
            
            // prepare return value
            ListModel portletsOfPage = ListModelHelper.EMPTY_LIST;
            
            // if there is a layout model for the page, return all of its controls
            if (transientLayoutModel != null) {
                portletsOfPage = transientLayoutModel.findAllControls(runtimeContext);
            }
            
            if(mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "getPortlets()", portletsOfPage); //$NON-NLS-1$
            }    
            
            return portletsOfPage.iterator();
            
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE, me);
        }
        
    }
    
    
    /**
     * returns an iterator of the controls within a given page that are
     * based on the given portlet definition
     */
    public Iterator getPortlets(RuntimeContext runtimeContext, ObjectID pageID, ObjectID portletDefinitionID, TransformationRequest transformationRequest) throws TransformationException {
        
        try {
            
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "getPortlets()", pageID, portletDefinitionID); //$NON-NLS-1$
            }
            
            IdentificationMgr.getIdentification();
            
            TransientLayoutModel transientLayoutModel = null;
            
            // retrieve TransformationSession
            TransformationSession transformationSession = transformationRequest.getTransformationSession();
            
            // get hold of transient layout model
            HashMap layoutModels = (HashMap) transformationSession.getAttribute(ATTRIBUTE_LAYOUT_MODELS,
                                                                REQUEST_AND_SESSION_SCOPE);
            if (layoutModels != null) {
                transientLayoutModel = (TransientLayoutModel) layoutModels.get(pageID);
            }
            
            // prepare return value
            ListModel portlets = ListModelHelper.EMPTY_LIST;
            
            // if there is a layout model for the page, return its controls
            // of the given portlet definition
            if (transientLayoutModel != null) {
                // Returns only the controls whose concrete portlet matches portletDefinitionID.
                portlets = transientLayoutModel.findControlByConcretePortletID(runtimeContext, portletDefinitionID);
            }
            
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "getPortlets()", portlets); //$NON-NLS-1$
            }
            
            return portlets.iterator();
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE, me);
        }
        
    }
    
    /**
     * Nothing to release.
     */
    public void destroy() {
    }
    
    
    /**
     * This method traverses through the passed CompositionModel and adds each
     * node found to the also passed TransientLayoutModel.
     *
     * @param compositionModel the CompositionModel to be traversed through
     *
     * @param transientLayoutModel the TransientLayoutModel to be extended with
     * nodes found in the compositionModel
     *
     * @param compositionModelNode the node of the CompositionModel to be processed
     *
     * @param transientLayoutModelNode the transient copy of compositionModelNode
     *
     * @param contentNodeID the ID of the transientContentPage for which the
     * transientLayoutModel is built
     */
    private void traverse(CompositionModel compositionModel,
                          TransientLayoutModel transientLayoutModel,
                          LayoutNode compositionModelNode,
                          LayoutNode transientLayoutModelNode,
                          ObjectID contentNodeID, Hashtable portletEntityMappings) throws TransformationException {
        
        // Recursion is depth first. Each child is copied and its whole subtree attached before
        // this node's child list is set, so setChildren always receives fully built subtrees. The
        // modifiable flags gathered in one call cover only this node and its direct children, and
        // each call hands over its own map.
        try {
            LayoutNode currentTransientLayoutModelNode = null;
            
            // Children are collected in base order, so the copies keep the sibling order of the
            // base layout.
            List transientLayoutModelNodes = new LinkedList();
            
            // holds the modifiable state of each layout node
            HashMap isModifiedHashMap = new HashMap(10);
            
            // get the modifiable state 
            Boolean isModified = new Boolean(compositionModel.isModifiable(compositionModelNode));
            
            // add it to the Hashmap
            isModifiedHashMap.put(transientLayoutModelNode, isModified);
            
            // retrieve all children of the given node
            if (compositionModel != null && compositionModelNode != null) {
                // A leaf gets no setChildren call; only its own modifiable flag is registered.
                if (compositionModel.hasChildren(compositionModelNode)) {
                    Iterator iterator_CompositionModel_Children = compositionModel.getChildren(compositionModelNode);
                    if (iterator_CompositionModel_Children != null) {
                        while (iterator_CompositionModel_Children.hasNext()) {
                            LayoutNode currentLayoutNode = (LayoutNode) iterator_CompositionModel_Children.next();
                            
                            currentTransientLayoutModelNode = this.transformNode(currentLayoutNode, contentNodeID, portletEntityMappings);
                            
                            // add the newly created TransientLayoutModelNode to
                            // the list of TransientLayoutModelNodes
                            transientLayoutModelNodes.add(currentTransientLayoutModelNode);
                            
                            // now get the modifiable state for the newly created TransientLayoutModelNode   
                            isModified = new Boolean(compositionModel.isModifiable(currentLayoutNode));
                            
                            // add it to the Hashmap
                            isModifiedHashMap.put(currentTransientLayoutModelNode, isModified);
                            
                            // now search through all children (and descendants)
                            // of the current node and add them to the transientLayoutModel
                            traverse(compositionModel, transientLayoutModel, currentLayoutNode, currentTransientLayoutModelNode, contentNodeID, portletEntityMappings);
                        }
                        
                        // once all children of the node are created, set them to
                        // its parent
                        transientLayoutModel.setChildren(transientLayoutModelNode, transientLayoutModelNodes.iterator());
                    }
                }
            }
            // set the modifiable state for all TransientLayoutModelNodes
            transientLayoutModel.setModifiable(isModifiedHashMap);
        }
        catch (ObjectNotFoundException onfe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_TRAVERSE_MODEL, onfe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_TRAVERSE_MODEL, me);
        }
        catch (TransformationException te) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_TRAVERSE_MODEL, te);
        }
        
    }
    
    
    /**
     * This method returns a new TransientLayoutModelNode depending on
     * the passed layoutNode. This means that a LayoutNode
     * of type "ControlCompositionNode" is transformed into a
     * TransientControlNode and of type LayoutContainer
     * is turned into a TransientContainerNode
     * The CompositionMetrics-objects are set for both as well.
     * For any other node null is returned.
     *
     * @param layoutNode The LayoutNode to be processed
     *
     * @param contentNodeID the ID of the transientContentPage for which the
     * transientLayoutModel is built
     */
    private LayoutNode transformNode(LayoutNode layoutNode, ObjectID contentNodeID, Hashtable portletEntityMappings) throws TransformationException {
        
        try {
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            LayoutNode returnedTransRuntimeModelNode = null;
            
            // get identication component
            Identification identification = IdentificationMgr.getIdentification();
            
            // A container matches on either interface. A node that is neither a container nor a
            // control yields null.
            if (layoutNode instanceof ContainerCompositionNode ||
                layoutNode instanceof LayoutContainer) {
                
                // define object IDs for the new ContainerCompositionNodes, ...
                TransientContainerNode newTransientContainerNode = new TransientContainerNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE));
                
                // ... as well as for their associated CompositionMetrics Objects
                TransientCompositionMetrics transientCompositionMetrics = new TransientCompositionMetrics();
                
                // copy all settings of the current container node's
                // CompositionMetrics into the TransientCompositionMetrics
                CompositionMetrics containerCompositionMetrics = layoutNode.getMetrics();
                // Every named value is copied as it is; only the holder is new, and the values are
                // the base node's own objects.
                ListModel compositionMetricsNames = containerCompositionMetrics.getNames();
                Iterator transientContainerNodeAttributesIterator = compositionMetricsNames.iterator();
                String currentName = null;
                Object currentValue = null;
                if (transientContainerNodeAttributesIterator != null) {
                    while (transientContainerNodeAttributesIterator.hasNext()) {
                        currentName = (String) transientContainerNodeAttributesIterator.next();
                        currentValue = containerCompositionMetrics.getValue(currentName);
                        
                        transientCompositionMetrics.setValue(currentName, currentValue);
                        if (mediumTracing) {
                            LOGGER.text(MEDIUM_TRACE, "transformNode()",
                                        "Copying CompositionMetrics: " + currentName + " : " + currentValue);
                        }
                    }
                }
                
                // associate transientCompositionMetrics to
                // newTransientContainerNode
                newTransientContainerNode.setLayoutMetrics(transientCompositionMetrics);
                
                // create transient skin
                TransientSkin transientSkin = null;
                // Each copied node gets its own TransientSkin with a fresh ID, even when several
                // base nodes share one skin. Without a base skin, an empty skin with no titles is
                // set so that no layout node is left without one.
                Skin skin = layoutNode.getSkin();
                if (skin != null) {
                    // prepare LocalizedImpl for Skin
                    LocalizedImpl localeInformations = getTitleAndDescription(skin);
                    // add skin to model
                    transientSkin = new TransientSkin(identification.createTransientObjectID(ResourceType.SKIN), localeInformations);
                    
                    // copy all Skin attributes from the Skin of current layoutNode to the TransientSkin
                    transientSkin.setActive(skin.isActive());
                    transientSkin.setCreated(skin.getCreated());
                    transientSkin.setDefault(skin.isDefault());
                    transientSkin.setDefaultLocale(skin.getDefaultLocale());
                    transientSkin.setLastModified(skin.getLastModified());
                    transientSkin.setMarkups(skin.getMarkups());
                    transientSkin.setResourceRoot(skin.getResourceRoot());
                    transientSkin.setSystem(skin.isSystem());
                }
                else {
                    // for the case that there is no skin within the composition
                    // model, create an empty one, so that each layout node
                    // has a skin set
                    transientSkin = new TransientSkin(identification.createTransientObjectID(ResourceType.SKIN), null);
                }
                newTransientContainerNode.setSkin(transientSkin);
                
                // get name of the template
                String templateName = layoutNode.getTemplateName();
                newTransientContainerNode.setTemplateName(templateName);
                
                returnedTransRuntimeModelNode = (LayoutNode) newTransientContainerNode;
                
            }
            else if (layoutNode instanceof ControlCompositionNode ||
                     layoutNode instanceof LayoutControl) {
                
                // A control node must be a LayoutControl and a PortletWindow. Both casts run
                // whichever of the two instanceof tests matched, so a node that is only a
                // ControlCompositionNode fails here.
                LayoutControl ctrl = (LayoutControl) layoutNode;
                PortletWindow win = (PortletWindow)layoutNode;
                PortletEntity pe = win.getPortletEntity();
                
                // determine the portlet definition of the base portlet
                ObjectID portletDefinitionID = pe.getPortletDefinition().getId();
                
                // and for their associated CompositionMetrics Objects
                TransientCompositionMetrics transientCompositionMetrics = new TransientCompositionMetrics();
                // create the transient counterpart of the control
                TransientControlNode newTransientControlNode = createControlNode(portletDefinitionID, contentNodeID, pe, null, ctrl.getObjectID());
                
                // copy the orientation of the control's LayoutMetrics
                LayoutMetrics layoutMetrics = layoutNode.getLayoutMetrics();
                // Containers copy every composition metric, but a control keeps only its
                // ORIENTATION value. Other layout metrics of the base control are not carried
                // over.
                transientCompositionMetrics.setValue("ORIENTATION",
                                                     layoutMetrics.getValue("ORIENTATION"));
                
                // associate TransientCompositionMetrics to
                // the new TransientControlNode
                newTransientControlNode.setLayoutMetrics(transientCompositionMetrics);
                
                // create transient skin
                TransientSkin transientSkin = null;
                Skin skin = ctrl.getSkin();
                if (skin != null) {
                    // prepare LocalizedImpl for Skin
                    LocalizedImpl localeInformations = getTitleAndDescription(skin);
                    // add skin to model
                    transientSkin = new TransientSkin(identification.createTransientObjectID(ResourceType.SKIN), localeInformations);
                    
                    // copy all Skin attributes from the Skin of current layoutNode to the TransientSkin
                    transientSkin.setActive(skin.isActive());
                    transientSkin.setCreated(skin.getCreated());
                    transientSkin.setDefault(skin.isDefault());
                    transientSkin.setDefaultLocale(skin.getDefaultLocale());
                    transientSkin.setLastModified(skin.getLastModified());
                    transientSkin.setMarkups(skin.getMarkups());
                    transientSkin.setResourceRoot(skin.getResourceRoot());
                    transientSkin.setSystem(skin.isSystem());
                }
                else {
                    // for the case that there is no skin within the composition
                    // model, create an empty one, so that each layout node
                    // has a skin set
                    transientSkin = new TransientSkin(identification.createTransientObjectID(ResourceType.SKIN), null);
                }
                newTransientControlNode.setSkin(transientSkin);
                
                // get the template file for this layoutNode
                String templateName = ctrl.getTemplateName();
                // The base control's template replaces the "Control" default that
                // createControlNode set.
                newTransientControlNode.setTemplateName(templateName);    
                
                // map the base portlet entity to the transient one
                if (portletEntityMappings != null) {
                    // Records which transient entity replaced which base entity; addPage hands
                    // this map to the page listener. The key is the base entity ID. The value is
                    // the entity ID that createControlNode generated, read back through the
                    // control node's portlet window. Hashtable accepts no null key or value.
                    portletEntityMappings.put(pe.getId(), ((PortletWindow) newTransientControlNode).getPortletEntity().getId());
                }
                
                returnedTransRuntimeModelNode = (LayoutNode) newTransientControlNode;
            }
            
            return returnedTransRuntimeModelNode;
            
        }
        catch (DataException de) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_TRANSFORM_NODE, de);
        }
        catch (DataBackendException dbe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_TRANSFORM_NODE, dbe);
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_TRANSFORM_NODE, me);
        }
        
    }
    
    
    /**
     * This method creates a transient control node together with its
     * transient portlet entity and portlet window.
     *
     * @param portletDefinitionID the ID of the portlet definition of the control
     * @param contentNodeID the ID of the transient page the control belongs to
     * @param pe the base portlet entity, may be null
     * @param myLocalize titles and descriptions to use, may be null
     * @param baseControlID the ID of the base control, may be null
     *
     * @return TransientControlNode The new TransientControlNode
     */
    private TransientControlNode createControlNode(ObjectID portletDefinitionID,
                                                   ObjectID contentNodeID,
                                                   PortletEntity pe, 
                                                   Localized myLocalize, ObjectID baseControlID)
    throws TransformationException {
        
        try {
            Identification identification = IdentificationMgr.getIdentification();
        
            // then portletApplicationID ...
            identification.createTransientObjectID(ResourceType.PORTLET_APPLICATION_ENTITY);
            // ... and the ID of the transient portlet entity
            ObjectID transientPortletEntityID = identification.createTransientObjectID(ResourceType.PORTLET_ENTITY);

            LocalizedImpl myNewLocalize = null;
        
            // get registry (SPM)
            if (portletDefinitionID != null) {
                // Without a definition ID no titles are built, and the entity, the control and the
                // window all receive null localized data.
                PortletRegistry registry = PortletRegistry.getInstance();
                PortletDefinition pd = registry.getPortletDefinition(portletDefinitionID);
                myNewLocalize = getTitleAndDescription(myLocalize, pd);
            }
        
            // The transient entity receives the base entity pe, which is null for portlets added
            // through addPortlet.
            TransientPortletEntityImpl myEntity = new TransientPortletEntityImpl(
                        transientPortletEntityID,
                        portletDefinitionID,
                        pe, myNewLocalize);
        
            ObjectID basePortletEntityID = null;
            if (pe != null) {
                basePortletEntityID = pe.getId();
            }
            // baseControlID and the base entity ID are null for portlets from addPortlet. They are
            // set for controls that transformNode copies from the base page.
            TransientControlNode newControlNode = new TransientControlNode(identification.createTransientObjectID(ResourceType.CONTENT_NODE), myNewLocalize, baseControlID, basePortletEntityID);
        
            // transformNode overwrites this with the base control's template; portlets from
            // addPortlet keep it.
            newControlNode.setTemplateName("Control"); //$NON-NLS-1$

            // now, create the associated portletWindow and save it in the control
            // node
            PortletWindow portletWindow = new TransientPortletWindowImpl(newControlNode.getObjectID(),
                                            myEntity,
                                            contentNodeID,
                                            myNewLocalize);
        
            // The portlet window takes the control node's own ID, so for controls built here the
            // window ID and the control ID are one value. deletePortlet relies on this when it
            // removes a node from the layout model by portlet window ID.
            newControlNode.setPortletWindow(portletWindow);
        
            return newControlNode;
        }
        catch (DataBackendException dbe) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_CREATE_CONTROL_NODE, dbe);
        }
                                                       
    }
    
    
    /**
     * This method retrieves and processes the title and description for the
     * TransientContentNode that is based on the LocalizedImpl.
     * NOTE: it does so by getting a ContentPage as descriptor for the title and
     * description for each Locale that has no title or description set in it.
     *
     * @param transformationSession the TransformationSession
     * @param localeInformation a Localized which may contain title and
     * description of the node that is to be newly created. If it does not contain
     * them turn to baseContentPage!
     * @param baseContentPage the ContentPage that will act as description for the
     * created ContentNode if no title or description is available in the passed
     * LocalizedImpl
     *
     * @return localeInformations LocalizedImpl
     */
    private LocalizedImpl getTitleAndDescription(TransformationSession transformationSession,
                                             Localized localeInformation,
                                             ContentPage baseContentPage) throws TransformationException {
        
        // Merge rule: the caller's locales come first, in their order. A missing title or
        // description for one of them is taken from the base page in that locale. Locales that
        // only the base page has are appended afterwards with its values. Example: caller en with
        // title "Report" and no description, base page en and de. The result lists [en, de]. en
        // keeps the title "Report" and takes the base page's en description, and de takes both
        // values from the base page. When neither source has a value, the null is stored as it is.
        try {
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "getTitleAndDescription()"); //$NON-NLS-1$
            }
            
            LocalizedImpl newTitleAndDescriptionInformations = null;
            ArrayList locales = new ArrayList(25);
            HashMap titles = new HashMap(25);
            HashMap descriptions = new HashMap(25);
            
            // local variables
            Iterator bp_iter = null;
            
            // A null Localized skips the first loop, leaving the base page as the only source.
            if (localeInformation != null) {
                bp_iter = localeInformation.getLocales().iterator();
            }
            // The base page's locales are always read, even when the caller's Localized already
            // covers them.
            Iterator bsp_iter = baseContentPage.getLocales().iterator();
            
            // create title and description based on the passed
            // localeInformation and/or the one of the baseContentPage
            if (bp_iter != null) {
                // iterate through the list of Locales from the passed Localized
                Locale currentLocale = null;
                String currentTitle = null;
                String currentDescription = null;
                while (bp_iter.hasNext()) {
                    // put currently selected Locale into local variable
                    currentLocale = (Locale) bp_iter.next();
                    // add Locale to LocaleList of the new TransientContentNodes
                    // LocalizedImpl...
                    
                    locales.add(currentLocale);
                    
                    // ...then get title and description for the new TransientContentNode
                    // this is either being taken from the passed Localized
                    // Information or from the one of
                    // baseContentPage if the first one has no title or description
                    // set
                    currentTitle = localeInformation.getTitle(currentLocale);
                    currentDescription = localeInformation.getDescription(currentLocale);
                    
                    if(currentTitle != null) {
                        
                        titles.put(currentLocale, currentTitle);
                        
                    } else {
                        
                        // if there was no title set for the current Locale in
                        // the passed Localized information, get it from
                        // baseContentPage and use this one instead
                        currentTitle = baseContentPage.getTitle(currentLocale);
                        
                        titles.put(currentLocale, currentTitle);
                    }
                    
                    if(currentDescription != null) {
                    
                        descriptions.put(currentLocale, currentDescription);
                        
                    } else {
                        // if there was no description set for the current Locale
                        // in the passed Localized information, get it from
                        // baseContentPage
                        currentDescription = baseContentPage.getDescription(currentLocale);
                        
                        descriptions.put(currentLocale, currentDescription);
                    }
                    
                    if (mediumTracing) {
                        LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                    "(new) currentLocale: " + currentLocale);
                        LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                    "title: " + currentTitle);
                        LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                    "description: " + currentDescription);
                    }
                }
            }
            
            if (bsp_iter != null) {
                // iterate through the list of Locales from baseContenPage
                Locale currentLocale = null;
                String currentTitle = null;
                String currentDescription = null;
                while (bsp_iter.hasNext()) {
                    // put currently selected Locale into local variable
                    currentLocale = (Locale) bsp_iter.next();
                    // Locales already taken from the caller are skipped, so the caller's values
                    // are not overwritten.
                    if(!(locales.contains(currentLocale))) {
                        // add Locale to LocaleList of the new TransientContentNodes
                        // LocalizedImpl...
                        locales.add(currentLocale);
                        // ...then take title and description from baseContentPage
                        currentTitle = baseContentPage.getTitle(currentLocale);
                        currentDescription = baseContentPage.getDescription(currentLocale);
                        
                        titles.put(currentLocale, currentTitle);
                        descriptions.put(currentLocale, currentDescription);
                                
                        if (mediumTracing) {
                            LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                        "(old) currentLocale: " + currentLocale);
                            LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                        "title: " + currentTitle);
                            LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                        "description: " + currentDescription);
                        }
                    }
                }
            }
            
            // once all relevant information have been retrieved. create a
            // LocalizedImpl out of them
            newTitleAndDescriptionInformations = new LocalizedImpl(ListModelHelper.from(locales), titles, descriptions);
            
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "getTitleAndDescription()", newTitleAndDescriptionInformations);
            }
            
            return newTitleAndDescriptionInformations;
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS, me);
        }
        
    }
    
    /**
     * Same merge as the content page variant, with the portlet definition's language set as the
     * fallback: the caller's locales come first, then the language set's other locales.
     */
    private LocalizedImpl getTitleAndDescription(Localized titles, PortletDefinition portletDef) throws TransformationException {
        
        try {
            boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
            
            if (mediumTracing) {
                LOGGER.entry(MEDIUM_TRACE, "getTitleAndDescription()"); //$NON-NLS-1$
            }
            
            LocalizedImpl newTitleAndDescriptionInformations = null;
            ArrayList locales = new ArrayList(25);
            HashMap newTitles = new HashMap(25);
            HashMap newDescriptions = new HashMap(25);
            
            Iterator bp_iter = null;
            
            if (titles != null) {
                bp_iter = titles.getLocales().iterator();
            }
            // The language set supplies both the fallback values and the extra locales.
            LanguageSet languageSet = (LanguageSet)portletDef.getLanguageSet();
            ListModel list = ListModelHelper.from(languageSet.getLocales());
            Iterator bsp_iter = list.iterator();
            
            // create title and description based on the passed titles
            // and/or the language set of the portlet definition
            if (bp_iter != null) {
                // iterate through the list of Locales from the passed Localized
                Locale currentLocale = null;
                String currentTitle = null;
                String currentDescription = null;
                while (bp_iter.hasNext()) {
                    // put currently selected Locale into local variable
                    currentLocale = (Locale) bp_iter.next();
                    
                    locales.add(currentLocale);
                    
                    // get title and description either from the passed
                    // Localized information or from the language set of the
                    // portlet definition if the first one has no title or
                    // description set
                    currentTitle = titles.getTitle(currentLocale);
                    currentDescription = titles.getDescription(currentLocale);
                    
                    if(currentTitle != null) {
                        
                        newTitles.put(currentLocale, currentTitle);  
                        
                    } else {
                        
                        // if there was no title set for the current Locale in
                        // the passed Localized information, get it from
                        // the language set
                        currentTitle = languageSet.findByLocale(currentLocale).getTitle();
                        
                        newTitles.put(currentLocale, currentTitle);
                    }
                    
                    if(currentDescription != null) {
                        
                        newDescriptions.put(currentLocale, currentDescription);
                        
                    } else {
                        // if there was no description set for the current Locale
                        // in the passed Localized information, get it from
                        // the language set
                        currentDescription = languageSet.findByLocale(currentLocale).getDescription();
                        
                        newDescriptions.put(currentLocale, currentDescription);
                    }
                    
                    if (mediumTracing) {
                        LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                    "(new) currentLocale: " + currentLocale);
                        LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                    "title: " + currentTitle);
                        LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                    "description: " + currentDescription);
                    }
                }
            }
            
            if (bsp_iter != null) {
                // iterate through the list of Locales from the language set
                Locale currentLocale = null;
                String currentTitle = null;
                String currentDescription = null;
                while (bsp_iter.hasNext()) {
                    // put currently selected Locale into local variable
                    currentLocale = (Locale) bsp_iter.next();
                    if(!(locales.contains(currentLocale))) {
                        locales.add(currentLocale);
                        // take title and description from the language set
                        currentTitle = languageSet.findByLocale(currentLocale).getTitle();
                        currentDescription = languageSet.findByLocale(currentLocale).getDescription();
                        
                        newTitles.put(currentLocale, currentTitle);
                        newDescriptions.put(currentLocale, currentDescription);
                        
                        if (mediumTracing) {
                            LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                        "(old) currentLocale: " + currentLocale);
                            LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                        "title: " + currentTitle);
                            LOGGER.text(MEDIUM_TRACE, "getTitleAndDescription()",
                                        "description: " + currentDescription);
                        }
                    }
                }
            }
            
            // once all relevant information have been retrieved. create a
            // LocalizedImpl out of them
            newTitleAndDescriptionInformations = new LocalizedImpl(ListModelHelper.from(locales), newTitles, newDescriptions);
            
            if (mediumTracing) {
                LOGGER.exit(MEDIUM_TRACE, "getTitleAndDescription()", newTitleAndDescriptionInformations);
            }
            
            return newTitleAndDescriptionInformations;
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS, me);
        }
        
    }
    
    /**
     * Every locale of the skin is listed, but only non-null titles and descriptions are set, so a
     * locale may appear without a title.
     */
    private LocalizedImpl getTitleAndDescription(Skin skin) throws TransformationException {
        
        try {
            LocalizedImpl newTitleAndDescriptionInformations = null;
            newTitleAndDescriptionInformations = new LocalizedImpl(skin.getLocales());
            
            // local variables
            Iterator bp_iter = null;
            
            bp_iter = skin.getLocales().iterator();
            
            if (bp_iter != null) {
                Locale currentLocale = null;
                String currentTitle = null;
                String currentDescription = null;
                while (bp_iter.hasNext()) {
                    currentLocale = (Locale) bp_iter.next();
                    
                    currentTitle = skin.getTitle(currentLocale);
                    currentDescription = skin.getDescription(currentLocale);
                    
                    if(currentTitle != null) {
                        newTitleAndDescriptionInformations.setTitle(currentLocale, currentTitle);
                    }
                    
                    if(currentDescription != null) {
                        newTitleAndDescriptionInformations.setDescription(currentLocale, currentDescription);
                    }
                }
            }
            
            return newTitleAndDescriptionInformations;
        }
        catch (ModelException me) {
            throw new TransformationExceptionImpl(TransformationMessages.ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS, me);
        }
        
    }
    
    /**
     * True for any page or portlet ID still in the closeable objects, so one collection answers
     * for both kinds. False before the first launch of a session, when the collection does not
     * exist yet.
     */
    public boolean isLaunched(ObjectID objectID, TransformationRequest transformationRequest) {
        
        boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
        
        if (mediumTracing) {
            LOGGER.entry(MEDIUM_TRACE, "isLaunched()", objectID); //$NON-NLS-1$
        }
        
        // retrieve TransformationSession
        TransformationSession transformationSession = transformationRequest.getTransformationSession();
        
        // retrieve collection for closable objects
        Vector closeableObjects = null;
        if (transformationSession.getAttribute(CLOSEABLE_OBJECTS) != null) {
            closeableObjects = (Vector) transformationSession.getAttribute(CLOSEABLE_OBJECTS);
        }
        
        // check if object is in closeable objects; nothing is launched yet
        // if there are no closeable objects
        return closeableObjects != null && closeableObjects.contains(objectID);
    }
    
    
    /**
     * This method counts the number of predefined insert containers within
     * the CompositionModel and returns this.
     *
     * @param compositionModel
     * @param layoutNode
     * @param numberOfPredefinedInsertContainers
     *
     * @return numberOfPredefinedInsertContainers
     */
    private int getNumberOfPredefinedInsertContainers(CompositionModel compositionModel,
                                                      LayoutNode layoutNode,
                                                      int numberOfPredefinedInsertContainers)
    throws ModelException {
        
        // Counts flagged nodes below layoutNode at any depth, not layoutNode itself; the running
        // total is passed down and returned. Example: a root whose child A is flagged, whose
        // grandchild B under A is flagged, and whose child C is not, gives 2. Only the String
        // "true" counts.
        boolean mediumTracing = LOGGER.isLogging(MEDIUM_TRACE);
        
        if (mediumTracing) {
            LOGGER.entry(MEDIUM_TRACE, "getNumberOfPredefiendInsertContainers()", compositionModel); //$NON-NLS-1$
            LOGGER.text(MEDIUM_TRACE, "getNumberOfPredefiendInsertContainers():",
                        "node: " + layoutNode);
            LOGGER.text(MEDIUM_TRACE, "getNumberOfPredefiendInsertContainers():",
                        "numberOfPredefinedInsertContainers: " + numberOfPredefinedInsertContainers);
        }
        
        Iterator iterator_Children = compositionModel.getChildren(layoutNode);
        if (iterator_Children != null) {
            // iterate over all children of the current node
            while(iterator_Children.hasNext()) {
                // put current child into variable for readability sake
                LayoutNode layoutNode_currentContainer = (LayoutNode) iterator_Children.next();
                // check, if the currently processed container has childs itself
                if(compositionModel.hasChildren(layoutNode_currentContainer)) {
                    // in case that there are childs, call method recursively
                    // using all children
                    numberOfPredefinedInsertContainers = getNumberOfPredefinedInsertContainers(compositionModel,
                                                                        layoutNode_currentContainer,
                                                                        numberOfPredefinedInsertContainers);
                }
                // examine the containers LayoutMetrics
                LayoutMetrics layoutMetrics = layoutNode_currentContainer.getLayoutMetrics();
                
                // get state of marked-as-insert-container
                Object launchableFlag = layoutMetrics.getValue("wps.dynamicui.launcharea");
                // if the launchable flag is set to true, increase the
                // numberOfPredefinedInsertContainers counter
                if (launchableFlag != null && launchableFlag instanceof String) {
                    String launchableFlagString = (String)launchableFlag;
                    if (launchableFlagString.equals("true")) {
                        numberOfPredefinedInsertContainers++;
                    }
                }
            }
        }
        if (mediumTracing) {
            LOGGER.exit(MEDIUM_TRACE, "getNumberOfPredefiendInsertContainers()", numberOfPredefinedInsertContainers);
        }
        return numberOfPredefinedInsertContainers;
    }
    
    
    /**
     * This method adds a new page into the model (identified by the pageDefinitionID).
     * <BR>The newly created page is a transient content page (generated using
     * the corresponding baseContentPage's title, description and markup).
     *
     * @param pageDefinitionID The ID of the ContentPage acting as base for the
     * new transient page that will be added to the model
     *
     * @return Object_id The ObjectID of the newly created page
     */
    public ObjectID addPage(RuntimeContext runtimeContext,
                            ObjectID pageDefinitionID,
                            Localized localeInformation,
                            TransformationRequest transformationRequest)
    throws TransformationException, TransformationSystemException {
        // The launch is not shared unless the base page's metadata flags it. The null instance ID
        // does no harm, because addPage only traces that argument.
        return addPage(runtimeContext, null, pageDefinitionID, localeInformation, transformationRequest, false);
    }

    public void addPortlet(RuntimeContext runtimeContext,
                           ObjectID portletDefinitionID,
                           ObjectID pageID,
                           TransformationRequest transformationRequest)
    throws TransformationException, TransformationSystemException {
        return;
    }

    /**
     * The wrapper type follows the most specific interface, so ContentPage and ContentLabel are
     * tested before plain ContentNode. The last branch is reached only for null, because the
     * parameter is typed ContentNode. Null therefore comes back, and callers skip setRoot. Every
     * call builds a new wrapper.
     */
    private ContentNode createRootNodeWrapper(ContentNode rootNode, TransformationRequest transformationRequest)
    throws TransformationException {
        if (rootNode instanceof ContentPage) {
            return new ContentPageWrapper((ContentPage)rootNode);
        } else if (rootNode instanceof ContentLabel) {
            return new ContentLabelWrapper((ContentLabel)rootNode);
        } else if (rootNode instanceof ContentNode) {
            return new ContentNodeWrapper(rootNode);
        } else {
            return rootNode;
        }
    }
}
