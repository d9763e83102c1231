/*
 * Groups nested properties under a menu entry whose value type has an empty name and allows
 * neither multiple values nor arithmetic. Properties are added one at a time or set as a whole
 * list, and callers can also supply a separate hidden array.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import java.util.ArrayList;
import java.util.List;

public class MenuGroupType implements IValueType {

    List                   properties   = new ArrayList();
  
    // hidden properties are not visible in the menu, but are available
    IProperty[]            hiddenProperties = null;

    public String getTypeName () {
        return "";
    }
    
    /**
     * @return Returns the properties.
     */
    public IProperty[] getNestedProperties ()
    {
        // Builds a new array sized to the list on each call, so reordering the returned array
        // leaves the list unchanged.
        return (IProperty[]) properties.toArray( new IProperty[properties.size()] );
    }
    public boolean hasNestedProperties () {
        return properties.size()>0;
    }

    public boolean isMultiValueAllowed ()
    {
        return false;
    }

    public boolean supportsArithmetic ()
    {
        return false;
    }

    public void addProperty ( IProperty theProperty) {
        this.properties.add( theProperty);
    }

    public void setProperties ( List nestedProperties     ) {
        // Stores the caller's list itself, so later addProperty calls append to that same list.
        this.properties   = nestedProperties;
    }
    
    public void setHiddenProperties( IProperty[] hiddenProperties ) {
        this.hiddenProperties = hiddenProperties;
    }
    
    /*
     * Returns the hidden properties if they were set, otherwise the
     * nested properties.
     */
    public IProperty[] getAllNestedProperties() {
        // A hidden array, even an empty one, fully replaces the nested list; only null falls back.
        if ( hiddenProperties == null ) {
            return getNestedProperties();
        } else {
            return hiddenProperties;
        }
    }
}
