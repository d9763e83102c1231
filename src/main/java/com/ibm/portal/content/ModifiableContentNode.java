package com.ibm.portal.content;

import com.ibm.portal.ModifiableIdentifiable;

/**
 * A node of the content model that a {@link ContentModelController} hands out to be changed.
 */
public interface ModifiableContentNode extends ContentNode, ModifiableIdentifiable {
}
