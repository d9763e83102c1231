package com.ibm.portal.state.service.parameters;

import com.ibm.portal.content.ContentNode;

/**
 * The public render parameters of one content node.
 */
public interface ContentNodeStateParameterService extends BaseStateParameterService
{
    public ContentNode getContentNode();
}
