/*
 * Describes a named field bound to a property name and a type string, optionally linked to a
 * property collection, with read-only and required flags.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

import java.io.Serializable;

public interface DisplayElement extends Categorizable, Comparable, DeepCloneable, Referenceable, Serializable, Translatable, XMLSerializable
{
    public PropertyCollection getCollection();
    public String getProperty();
    /**
     * The flags use Boolean wrappers rather than boolean, so callers must allow for a null result.
     */
    public Boolean isReadOnly();
    public Boolean isRequired();
    public String getType();
    public void setCollection(PropertyCollection collection) throws UIContextException;
    public void setProperty(String property) throws UIContextException;
    public void setReadOnly(Boolean readOnly) throws UIContextException;
    public void setRequired(Boolean required) throws UIContextException;
    public void setType(String type) throws UIContextException;
}
