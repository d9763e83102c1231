/*
 * Builds one meta data list model from a layout node and a content node, each wrapped in its own
 * list model together with the runtime model it belongs to.
 */
package com.ibm.wps.model.metadata.content;

import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.utilities.collections.lists.Lists;
import com.ibm.wps.model.metadata.layout.LayoutMetaDataListModelImpl;
import com.ibm.wps.model.metadata.tree.ListMetaDataListModelImpl;

/**
 * Merge layout and content meta data, with the layout placed first.
 */
public class LayoutContentMetaDataListModelImpl <L extends LayoutNode, C extends ContentNode, V> extends ListMetaDataListModelImpl<V>  {
 
    public LayoutContentMetaDataListModelImpl(L layoutNode, LayoutModel<L> runtimeLayoutModel, C contentNode, ContentModel<C> runtimeContentModel) {
        // The content side uses the constructor that takes an explicit node rather than the
        // model's root. The order of the two arguments sets the order in the joined list that the
        // superclass reads.
        super(Lists.unmodifiableList(new LayoutMetaDataListModelImpl(layoutNode, runtimeLayoutModel), new ContentMetaDataListModelImpl(contentNode, runtimeContentModel)));
    }
}
