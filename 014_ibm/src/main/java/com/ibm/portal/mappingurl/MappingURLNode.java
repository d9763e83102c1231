package com.ibm.portal.mappingurl;

import com.ibm.portal.Identifiable;

/**
 * A common interface for context trees.
 *
 * Common interface that is intended as the super-class of
 * {@link Context}s. Thus, only the few common properties
 * and operations are listed here.
 */
public interface MappingURLNode extends Identifiable
{
    /**
     * Returns the label associated with this item.
     *
     * @return
     *          the field <b>label</b>. The value of this field is never <code>null</code>.
     */
    String getLabel();
}
