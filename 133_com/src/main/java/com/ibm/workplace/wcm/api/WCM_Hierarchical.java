package com.ibm.workplace.wcm.api;

/**
 * Implemented by objects that have a parent document and a position among that parent's children.
 */
public interface WCM_Hierarchical
{
/**
 * Retrieves the document identifier of the parent object.
 *
 * @return The document identifier of the parent object
 *
 */
DocumentId getParentId();

/**
 * This method allows you to set the document identifier of the parent object.
 *
 * @param id An identifier for the parent of the object
 *
 */
void setParentId(DocumentId id);

/**
 * Retrieves the position of this object.
 *
 * @return The ChildPosition of this object in its parent
 *
 */
com.aptrix.children.ChildPosition getPosition();

/**
 * Sets the position of this object.
 *
 * @param position The position of this object in its parent
 *
 */
void setPosition(com.aptrix.children.ChildPosition position);
}
