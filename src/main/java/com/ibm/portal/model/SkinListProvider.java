/*
 * Returns skin lists typed to any Skin subtype, either for a servlet request or without one,
 * reporting failure as ModelException.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;

import javax.servlet.ServletRequest;

public interface SkinListProvider
{
    <T extends Object & Skin> SkinList<T> getSkinList( ServletRequest request ) throws ModelException;


    <T extends Object & Skin> SkinList<T> getSkinList() throws ModelException;


}
