package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.portal.ObjectID;

/**
 class to hold lookup information that should be cached
 */
public class PersonRecordCacheData 
{
    private ObjectID contentNode = null;
    private ObjectID compositionNode = null;
    
    /**
     * Holds a content and composition node pair. Either may be null, and both setters replace
     * values in place, so every holder of a shared instance sees the change.
     */
    public PersonRecordCacheData(ObjectID contentNode, ObjectID compositionNode) 
    {
        this.contentNode = contentNode;
        this.compositionNode = compositionNode;
    }
    
	/**
	 * @return Returns the compositionNode.
	 */
	public ObjectID getCompositionNode() {
		return compositionNode;
	}
	/**
	 * @return Returns the contentNode.
	 */
	public ObjectID getContentNode() {
		return contentNode;
	}
	/**
	 * @param compositionNode The compositionNode to set.
	 */
	public void setCompositionNode(ObjectID compositionNode) {
		this.compositionNode = compositionNode;
	}
	/**
	 * @param contentNode The contentNode to set.
	 */
	public void setContentNode(ObjectID contentNode) {
		this.contentNode = contentNode;
	}
}
