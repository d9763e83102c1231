package com.ibm.portal;

/**
 * A modifiable node that holds meta data.
 */
public interface ModifiableMetaDataProvider extends Modifiable {

    public ModifiableMetaData getModifiableMetaData();
}
