package com.ibm.wps.transformation.pagelaunching.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceCtrl;
import com.ibm.wps.transformation.pagelaunching.TransformationMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Transient, in-memory portlet preference with a name and a collection of
 * values.
 */

public class TransientPreferenceImpl implements Preference, PreferenceCtrl,
        Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** preference value */
    private Collection values = NOT_INITIALIZED;

    /** preference name */
    private String name = null;

    /** readOnly flag */
    private boolean readOnlyFlag = false;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            TransientPreferenceImpl.class);

    /** marker instance, indicating that value is not yet initialized */
    public static final Collection NOT_INITIALIZED = new ValueNotInitializedMarker();

    /**
     * TransientPreferenceImpl instance constructor.
     */
    public TransientPreferenceImpl(String name)
    {
        // Values stay at the NOT_INITIALIZED marker, so isValueSet returns false and getValues
        // iterates nothing.
        this.name = name;
    }

    /**
     * TransientPreferenceImpl instance constructor.
     */
    public TransientPreferenceImpl(String name, Collection values)
    {
        this.name = name;

        // A null collection keeps the marker; an empty collection counts as set.
        if (values != null)
        {
            this.values = values;
        }
    }

    /**
     * Returns the name of preference.
     *  
     */
    public String getName()
    {
        return name;
    }

    /**
     * The name cannot be changed; a different name is logged as an error.
     */
    public void setName(String newName)
    {
        // Only logs; the name set at construction never changes.
        if (!name.equals(newName))
            LOGGER.message(100, "setName()",
                    TransformationMessages.ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL);

    }

    /**
     * Returns the values of preference.
     *  
     */
    public Iterator getValues()
    {
        // The marker is an empty list, so an uninitialized preference yields an empty iterator
        // rather than null.
        return values.iterator();
    }

    /**
     * Sets the values of preference.
     * @param newValues  
     */
    public void setValues(Collection newValues)
    {
        // Null is ignored, so once set the values can never return to the uninitialized state.
        if (newValues != null)
        {
            this.values = newValues;
        }
    }

    /**
     * Sets the values of preference.
     * @param newValues  
     */
    public void setValues(List newValues)
    {
        // The cast selects the Collection overload; without it this method would call itself
        // forever.
        setValues((Collection) newValues);
    }

    /**
     * Return true if value was already set.
     */
    public boolean isValueSet()
    {
        // Tested by type, not identity, so any ValueNotInitializedMarker instance counts as unset.
        return !(values instanceof ValueNotInitializedMarker);
    }

    public String getDescription()
    {
        return "";
    }

    public void setDescription(String desc)
    {
    }

    /**
     * Return true if preference is modifiable.
     */
    public boolean isModifiable()
    {
        return !isReadOnly();
    }

    /**
     * Return true if preference is read only.
     */
    public boolean isReadOnly()
    {
        return readOnlyFlag;
    }

    /**
     * Set whether preference is read only.
     */
    public void setReadOnly(String readOnly)
    {
        // The flag follows the argument: "true" (any case) sets it, anything else clears it.
        readOnlyFlag = Boolean.valueOf(readOnly).booleanValue();
    }

    /** Marker class used to indicate that values are not initialized. */
    static class ValueNotInitializedMarker extends ArrayList
    {
        /** Constructor override. */
        public ValueNotInitializedMarker()
        {
            // Capacity zero: the marker never holds elements.
            super(0);
        }
    }
}
