package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.SkinType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Implementation of SkinType interface as a type-safe enum
 * This class is immutable
 */
public class SkinTypeElement implements Serializable, SkinType {

    /**
     * Each type code doubles as the index of its constant in ELEMS, running from 0 to 4.
     */
    public static final SkinTypeElement DEFAULT_SKIN = new SkinTypeElement(0, "default");
    public static final SkinTypeElement NAVIGATION_SKIN = new SkinTypeElement(1, "navigation");
    public static final SkinTypeElement PORTLET_SKIN = new SkinTypeElement(2, "portlet");
    public static final SkinTypeElement ROW_SKIN = new SkinTypeElement(3, "row");
    public static final SkinTypeElement COLUMN_SKIN = new SkinTypeElement(4, "column");

    /**
     * The order must match the type codes because readResolve() indexes this array by iType. A new
     * constant needs the next code and must be appended here.
     */
    final static SkinTypeElement[] ELEMS =
        { DEFAULT_SKIN, NAVIGATION_SKIN, PORTLET_SKIN, ROW_SKIN, COLUMN_SKIN };

    private int iType;

    private String iDesc;

    /**
     * Private constructor; the only instances are the constants above.
     */
    private SkinTypeElement(int aType, String aDesc) {
        this.iType = aType;
        this.iDesc = aDesc;
    }

    /**
     * Customized toString method.
     * @return the customized string.
     */
    public String toString() {
        return this.iDesc;
    }

    /**
     * Returns the type of this element
     */
    public int getType() {
        return this.iType;
    }

    /**
     * Determines if this element and the given one are the same
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof SkinType))
            return false;

        try {
            // Equality compares type codes only, so any SkinType with the same code is equal,
            // including a SkinElement. A non-SkinType argument is not equal.
            return getType() == ((SkinType) obj).getType();
        }
        catch (ModelException e) {
            Logger logger =
                LogManager.getLogManager().getLogger(SkinTypeElement.class);
            if (logger.isLogging(110)) {
                logger.message(110, "SkinTypeElement.equals", ModelMessages.LOGEXCP_0, e);
            }
            return false;
        }
    }

    /**
     * Maps a deserialized element back to its shared constant.
     */
    private Object readResolve() throws ObjectStreamException {
        try {
            // Keeps one instance per type after deserialization. An out-of-range code, e.g. 7 or
            // -1, is reported as an InvalidObjectException.
            return ELEMS[this.iType];
        } catch (IndexOutOfBoundsException exc) {
            throw new InvalidObjectException("SkinTypeElement: invalid skin type element");
        }
    }

}
