package com.ibm.wps.scripting.discovery;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.runtime.RuntimeContentModel;

/**
 * Content-specific searcher. Matches can be specified by node identifiers
 * or by basic search criteria.
 */
public class ContentCollector
    extends TreeCollector
    implements ContentSearcher.ContentCombinedSearcher
{
    // Copyright.
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Create a new content-specific searcher, specifying a content model.
     * Initialize the object's properties to default values.
     *
     * @param    model    The content model containing nodes that will
     *                    be examined.
     */
    public ContentCollector(RuntimeContentModel model)
    {
        // Initialize base class.
        super(model);

        // Initialize this class.
        reset();
    }


    /**
     * null maps to 0, which matches any type. Unknown types map to -1, which matches nothing. No
     * content type maps to NODE_TYPE_URL; that value can only be set through the int setter.
     */
    public final void setNodeType(ContentNodeType t)
    {
        // 0 matches any node type, -1 marks an unknown node type.
        if (t == null)
            setNodeType(0);
        else if (ContentNodeType.PAGE.equals(t))
            setNodeType(NODE_TYPE_COMPOSITION);
        else if (ContentNodeType.EXTERNALURL.equals(t))
            setNodeType(NODE_TYPE_EXTERNAL_URL);
        else if (ContentNodeType.INTERNALURL.equals(t))
            setNodeType(NODE_TYPE_INTERNAL_URL);
        else if (ContentNodeType.LABEL.equals(t))
            setNodeType(NODE_TYPE_LABEL);
        else
            setNodeType(-1);
    }


    public final void searchContent(ContentNode node)
    throws Exception
    {
        // Content nodes go through the generic search path.
        search(node);
    }


    public final ContentNode[] getContentResults()
    {
        // The array is sized to the result count, so it is filled in place. A collected node that
        // is not a ContentNode raises ArrayStoreException.
        return (ContentNode[])toArray(new ContentNode[getResultSize()]);
    }


    public final ContentNode getContentNode()
    throws IllegalStateException
    {
        // Throws IllegalStateException unless exactly one node was collected.
        return (ContentNode)getUniqueResult();
    }


    /**
     * Determine whether or not a node matches the current node type setting.
     *
     * @param    node    Navigation context object.
     *
     * @return    <code>true</code> if and only if the node is a content node
     *            whose type matches the node type set for the search.
     */
    protected final boolean matchNodeType(Object node)
    {
        // Reject any non-object with an unknown node type.
        final int snt = getNodeType();
        // -1 rejects every node. Non-ContentNode objects are rejected even when the type is 0.
        if ((snt == -1) || (node == null) || !(node instanceof ContentNode))
            return false;

        // The search context node type can match anything.
        if (snt == 0)
            return true;

        // Compare basic types. For composisions (and subclasses) the node
        // type is distinguished by the specific type. For URLs (and
        // subclasses), the type can indicate the specific type or a more
        // general indication that there is a URL.
        ContentNodeType cnt = ((ContentNode)node).getContentNodeType();
        // A node type not listed below leaves match false.
        boolean match = false;
        if (ContentNodeType.PAGE.equals(cnt))
        {
            match = (snt == NODE_TYPE_COMPOSITION);
        }
        else if (ContentNodeType.EXTERNALURL.equals(cnt))
        {
            // NODE_TYPE_URL matches both external and internal URLs.
            match = (snt == NODE_TYPE_EXTERNAL_URL) || (snt == NODE_TYPE_URL);
        }
        else if (ContentNodeType.INTERNALURL.equals(cnt))
        {
            match = (snt == NODE_TYPE_INTERNAL_URL) || (snt == NODE_TYPE_URL);
        }
        else if (ContentNodeType.LABEL.equals(cnt))
        {
            match = (snt == NODE_TYPE_LABEL);
        }

        return match;
    }


    /**
     * Reset the search to initial state.
     */
    protected void resetSearch()
    {
    }

}
