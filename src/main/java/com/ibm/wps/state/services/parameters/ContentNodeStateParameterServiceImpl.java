package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.ContentNodeStateParameterService;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;

/**
 * A <code>ContentNodeStateParameterService</code> implementation bound to a content node
 * that resolves public render parameter scopes through a <code>SharedStateMapper</code>.
 */
public class ContentNodeStateParameterServiceImpl
    extends BaseStateParameterServiceImpl
    implements ContentNodeStateParameterService {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

    /**
     * Set once in the constructor and never reassigned.
     */
    private final ContentNode contentNode;
    private final SharedStateMapper mapper;
    /**
     * Not final because it is filled in lazily by getPublicRenderParameterResolver.
     */
    private PublicRenderParameterResolver resolver;

    /**
     * Creates a new ContentNodeStateParameterServiceImpl instance
     * @param stateManagerService the current StateManagerService
     * @param contentNode a content node
     * @param sh the state holder for the default namespace
     * @param mapper the <code>SharedStateMapper</code> which maps public to private state.
     * @param controller the BaseParameterController used to manage navigational parameters.
     */
    public ContentNodeStateParameterServiceImpl( final StateManagerService stateManagerService,
                                                 final ContentNode contentNode,
                                                 final StateHolder sh,
                                                 final SharedStateMapper mapper,
                                                 final BaseParameterController controller) {
        // The superclass call must come first, so these checks run only after the superclass has
        // already received its arguments. They fire only with assertions enabled, and sh is not
        // checked.
        super( stateManagerService, sh, controller );
        assert(contentNode != null);
        assert(mapper != null);
        assert(controller != null);
        assert(stateManagerService != null);
        this.contentNode = contentNode;
        this.mapper = mapper;
    }

    /**
     * @return the contentNode
     */
    public ContentNode getContentNode() {
        return contentNode;
    }

    /**
     * Returns the object id of the content node this <code>ContentNodeStateParameterService</code>
     * is bound to.
     */
    @Override
    public ObjectID getObjectID() {
        return contentNode.getObjectID();
    }

    /**
     * Returns the {@link PublicRenderParameterResolver} used by the <code>BaseStateParameterServiceImpl</code>
     * to determine the scopes of a specific public render parameter
     */
    @Override
    public PublicRenderParameterResolver getPublicRenderParameterResolver() {
        // The mapper is asked on the first call and its answer is kept for later calls. If it
        // returns null, it is asked again on the next call.
        if( this.resolver == null ) {
            this.resolver = this.mapper.getPublicRenderParameterResolver( this.contentNode );
        }
        return this.resolver;
    }
}
