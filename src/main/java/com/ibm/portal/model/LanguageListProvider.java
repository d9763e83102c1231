/*
 * Returns language lists typed to any Language subtype, either for a servlet request or without
 * one, reporting failure as ModelException.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;

import javax.servlet.ServletRequest;

public interface LanguageListProvider
{
    <T extends Object & Language> LanguageList<T> getLanguageList( ServletRequest request ) throws ModelException;


    <T extends Object & Language> LanguageList<T> getLanguageList() throws ModelException;


}
