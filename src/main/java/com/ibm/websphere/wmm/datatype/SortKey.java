/*
 * Names one attribute to sort by and whether the order is descending.
 */
package com.ibm.websphere.wmm.datatype;

public interface SortKey extends java.io.Serializable {
    String getAttributeName();

    boolean isDescending();
}
