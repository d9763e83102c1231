package com.ibm.portal;

/**
 * A modifiable node with an object ID whose unique name can be changed.
 */
public interface ModifiableIdentifiable extends Modifiable, Identifiable {

    /** The node's object ID, through which its unique name can be set. */
    public ModifiableObjectID getModifiableObjectID();
}
