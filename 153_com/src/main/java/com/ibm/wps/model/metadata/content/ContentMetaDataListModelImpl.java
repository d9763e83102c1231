/*
 * Builds a meta data list model over a tree of content nodes, starting either at a given node or
 * at the content model's root, and turns each node into text through the logging helper.
 */
package com.ibm.wps.model.metadata.content;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.model.metadata.tree.TreeModelMetaDataListModelImpl;
import com.ibm.wps.state.logging.Helper;

public class ContentMetaDataListModelImpl<E extends ContentNode, V> extends TreeModelMetaDataListModelImpl<E, V> {
 
    public ContentMetaDataListModelImpl(ContentModel<E> contentModel) throws ModelException {
        // The root is read from the model before the superclass is built, so a ModelException from
        // getRoot reaches the caller and no object is made.
        super(contentModel.getRoot(), contentModel);
    }
    
    public ContentMetaDataListModelImpl(E contentNode, ContentModel<E> runtimeContentModel) {
        super(contentNode, runtimeContentModel);
    }

    @Override
    protected String toString(E modelObject) {
        return Helper.toString(modelObject);
    }

   
}
