/*
 * Describes an object type by an int ordinal value and a name.
 */
package com.ibm.portal;

public interface ObjectType {

    int getOrdinalValue();

    String getName();

}
