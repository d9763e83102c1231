package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This is an implementation of a ListModel for the skin types. The list is
 * self-contained; the elements are hard-coded in SkinTypeElement. This list is immutable.
 * This List provides access to Skin types
 */
public class SkinTypeList implements ListModel {

    /**
     * This is a fixed-size view backed by ELEMS and shared by all instances. It iterates in
     * type-code order, and its iterator does not support remove().
     */
    private static List iList = Arrays.asList(SkinTypeElement.ELEMS);

    /**
     * Returns an iterator over the list of available skin types.
     */
    public Iterator iterator() throws DataException {
        return iList.iterator();
    }
}
