/*
 * Builds and serves the layout models for pages in a transient content tree, and answers root,
 * parent and ID lookups against that tree. getLayoutModel splits by page kind: for a launched page
 * it runs the association's transformation over an empty layout model and caches the result by
 * page ID, while for any other page it asks the request's content model, read in isolated mode,
 * for the layout. The association is transient, so after deserialization
 * getTransformationAssociation reloads it from the two stored IDs. setRoot must be called before
 * getParent, findByID or findByUniqueName, since each of them dereferences rootNode. Lookups of
 * non-root nodes use nodeMap and node2ParentMap, which come from TransientTreeModel.
 */
package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.pagelaunching.LaunchedPage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.RuntimeLayoutModelProvider;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.te.FactoryException;
import com.ibm.wps.te.factory.TransformationObjectAccess;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.transformation.Transformation;
import com.ibm.wps.transformation.TransformationRequest;
import com.ibm.wps.transformation.exception.TransformationException;
import com.ibm.wps.transformation.model.SessionCachableModel;
import com.ibm.wps.transformation.pagelaunching.TransformationMessages;
import com.ibm.wps.transformation.pagelaunching.model.wrapper.ContentNodeWrapper;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * TransientContentModel
 *
 * Implementation of RuntimeContentModel creates a LayoutNodeModel (RuntimeLayoutModel)
 *
 */
public class TransientContentModel extends TransientTreeModel implements
        RuntimeContentModel, Serializable, SessionCachableModel {

	/**
	 * Key under which the launched page's ObjectID is handed to the transformation request.
	 */
	private static final String ATTRIBUTE_CONTENT_NODE_ID = "ContentNodeID";
    /**
     * Not serialized, so it is null after deserialization until getTransformationAssociation looks
     * it up again.
     */
    private transient TransformationAssociation association;
    /**
     * This ID and nodeID are serialized so the transient association can be restored from them.
     */
    private ObjectID transformationEntityID;
    private ObjectID nodeID;
    /**
     * Maps a launched page's ObjectID to the layout model built for it; only getLayoutModel fills
     * it, and this class never removes entries.
     */
    private HashMap layoutModels = new HashMap(10);
    /**
     * Not serialized, so it stays null after deserialization until setRoot is called again.
     */
    private transient Identifiable rootNode;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TransientContentModel.class);

    /**
     * This is the Constructor of the TransientContentModel.
     *
     * @param association The TransformationAssociation is used to determine the layout model
     */

    public TransientContentModel(TransformationAssociation association) {
        this.association = association;
        // The association and its entity must be non-null here; both IDs are read eagerly so the
        // association can be rebuilt later.
        this.transformationEntityID = association.getTransformationEntity().getObjectID();
        this.nodeID = association.getObjectID();
    }

    /**
     * Returns the layout model of the given ContentPage. For launched pages the layout model
     * is created by the transformation and cached per page.
     *
     * @param runtimeContext This is the RuntimeContext Object for the current request.
     * @param contentPage This is the ContentPage whose layout model is requested
     */
    public RuntimeLayoutModel getLayoutModel(RuntimeContext runtimeContext, ContentPage contentPage) {

        try {
            // The servlet request is needed both for the transformation request and for ModelUtil
            // in the non-launched branch.
            HttpServletRequest req = (HttpServletRequest)runtimeContext.getValue("com.ibm.wps.engine.internal.request") ;

            Identification identification = IdentificationMgr.getIdentification();
            // A new transient ID is created on every call, even on a cache hit or for a
            // non-launched page, but only the empty starting model uses it.
            ObjectID newObjectID = identification.createTransientObjectID(ResourceType.CONTENT_NODE);

            if (contentPage instanceof LaunchedPage) {

                // layout models are cached by the ID of the launched page
                ObjectID contentPageID = ((Identifiable)contentPage).getObjectID();

                // A miss, or a null stored by an earlier transformation, leads to a new
                // transformation and a new cache entry.
                RuntimeLayoutModel runtimeLayoutModel = (RuntimeLayoutModel) layoutModels.get(contentPageID);
                if (runtimeLayoutModel == null) {
                    // Goes through the accessor rather than the field so that a deserialized
                    // instance gets its association back.
                    TransformationAssociation association = getTransformationAssociation();
                    // The transformation starts from an empty layout model carrying the new
                    // transient ID.
                    RuntimeTreeModel model = new EmptyLayoutModel(newObjectID);

                    Transformation transformation = (Transformation)TransformationObjectAccess.getProxy(
                            Transformation.class, association, runtimeContext);
                    
                    TransformationRequest transrequest = com.ibm.wps.te.tc.api.factory.TransformationObjectAccess.getTransformationRequest(association, req);
                    
                    // Tells the transformation which launched page it is building the layout for.
                    transrequest.setAttribute(ATTRIBUTE_CONTENT_NODE_ID, contentPageID);
                    
                    runtimeLayoutModel = (RuntimeLayoutModel)transformation.transform(null, model, transrequest);
                    layoutModels.put(contentPageID, runtimeLayoutModel);
                }
                return runtimeLayoutModel;
            } else {

                // For pages that were not launched, the layout comes from the portal's own content
                // model.
                ModelUtil util = ModelUtil.from(req);

                // The content model is read in isolated mode, and the mode is set back to LIVE
                // right after, so later users of this ModelUtil see live mode again.
                util.setIsolationMode(IsolationMode.ISOLATED);

                ContentModel contentModel = util.getContentModel();

                util.setIsolationMode(IsolationMode.LIVE);

                RuntimeLayoutModel runtimeLayoutModel = null;

                // If the content model cannot provide layouts, null is returned.
                if (contentModel instanceof RuntimeLayoutModelProvider) {

                    // A wrapped node is unwrapped so that the portal content model gets its
                    // original node.
                    if (contentPage instanceof ContentNodeWrapper) {
                        runtimeLayoutModel = ((RuntimeLayoutModelProvider)contentModel).getRuntimeLayoutModel(
                                (ContentPage)((ContentNodeWrapper)contentPage).getOriginalNode());
                    }
                    else {
                        runtimeLayoutModel = ((RuntimeLayoutModelProvider)contentModel).getRuntimeLayoutModel(contentPage);
                    }
                }
                return runtimeLayoutModel;
            }

        } catch (ModelException e) {
            // Every failure is logged and turned into a null return, so callers must handle a
            // missing layout model.
            LOGGER.message(100, "getLayoutModel()", TransformationMessages.ERROR_MODEL_EXCEPTION);
            return null;
        } catch (DataBackendException e) {
            LOGGER.message(100, "getLayoutModel()", TransformationMessages.ERROR_DATABACKEND_EXCEPTION);
            return null;
        } catch (FactoryException e) {
            LOGGER.message(100, "getLayoutModel()", TransformationMessages.ERROR_FACTORY_EXCEPTION);
            return null;
        } catch (TransformationException e) {
            LOGGER.message(100, "getLayoutModel()", TransformationMessages.ERROR_TRANSFORMATION_EXCEPTION);
            return null;
        }
    }

    /**
     * Returns the cached association, or looks it up again by nodeID and transformationEntityID;
     * on a lookup failure it logs and returns null, and the field stays null so the next call
     * retries.
     */
    private TransformationAssociation getTransformationAssociation() {

        if (this.association == null) {

            try {
                this.association = TransformationObjectAccess.getTransformationAssociation(this.nodeID, this.transformationEntityID);
            } catch (FactoryException e) {
                LOGGER.text(100, "getTransformationAssociation()", "Error during execucting TransformationObjectAccess.getTransformationAssociation().");
                return null;
            }
        }
        return this.association;
    }

    /**
     * This method set the ContentRoot
     *
     * @param root This is the rootNode of the associated ContentModel
     */
    public void setRoot(Identifiable root) {

        // Must be set before the lookups that compare against the root's ID.
        this.rootNode = root;
    }

    /**
     * Looks up the parent ID of aNode; when it is the root's ID the rootNode itself is returned,
     * otherwise the inherited getParent resolves the parent.
     */
    public Object getParent(RuntimeContext runtimeContext, Object aNode) throws ModelException, ObjectNotFoundException {

        // aNode must be Identifiable; a node with no recorded parent gives null here, fails the
        // root test and falls through to the inherited lookup.
        ObjectID parentID = (ObjectID)node2ParentMap.get(((Identifiable)aNode).getObjectID());

        if (this.rootNode.getObjectID().equals(parentID)) {
            return this.rootNode;
        }
        else {
            return getParent((Identifiable)aNode);
        }
    }

    public Object getRoot(RuntimeContext runtimeContext) throws ModelException, ObjectNotFoundException {

        return this.rootNode;
    }

    public Object findByID(RuntimeContext runtimeContext, ObjectID anObjectID) {

        // The root is matched first; any other ID goes to nodeMap, which yields null for an
        // unknown ID.
        if (anObjectID.equals(this.rootNode.getObjectID())) {
            return this.rootNode;
        }
        return this.nodeMap.get(anObjectID);
    }

    public Object findByUniqueName(RuntimeContext runtimeContext, String aName) {

        Identification identification = IdentificationMgr.getIdentification();
        // The unique name is resolved to an ObjectID, then looked up the same way as in findByID.
        ObjectID anObjectID = identification.resolveUniqueName(aName);

        if (anObjectID.equals(this.rootNode.getObjectID())) {
            return this.rootNode;
        }
        return this.nodeMap.get(anObjectID);
    }
}
