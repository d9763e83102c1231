package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;
import com.ibm.portal.admin.Language;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeLocatorProvider;

import java.util.Locale;

/**
 * Provides a readily accessible list of all languages currently supported by the Portal framework. All access to this
 * list is performed using a caching model.
 *  
 */
public interface RuntimeLanguageList<E extends Language> extends RuntimeListModel<E>,RuntimeLocatorProvider<E>,SearchableListModel<E>
{
    /**
     * Returns the language corresponding to a given locale. 
     * 
     * @param rc The governing context object for this operation
     * @param locale The locale for the language requested
     * @return The requested language, or <code>null</code> if not found
     */
    public E getLanguage(RuntimeContext rc, Locale locale) throws ModelException, DataException, ObjectNotFoundException; 

    /** 
     * Returns the default language configured for the current virtual portal.
     * @param rc The governing context object for this operation
     * @return The default language, or <code>null</code> if none exists
     */
    public E getDefault(RuntimeContext rc) throws ModelException, DataException;
}
