package com.ibm.portal.admin;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * ScopedSkinList.
 */
public interface ScopedSkinList<T extends Object & Skin> extends SearchableListModel<T>, InvalidatableListModel<T> {
    
}
