package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/** 
 * The list of all supported locales. 
 * @see LanguageMap
 * @see AdministrableModel
 */
public class LanguageMap extends AdministrableModel implements LanguageList {
  /**
   * Holds one LanguageElement per stored language descriptor, in the order findAll() returns them.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
                                          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private volatile List list;
  
  // ----------- Ctor --------------------------------------------
  public LanguageMap(ModelContext aContext) throws DataException {
	// Always built in live mode.
	super(IsolationMode.LIVE, aContext);
    if (isLogging()) traceLog("LanguageMap(new)", ">>");
    list = new Vector();
    reload();
    if (isLogging()) traceLog("LanguageMap(new)", "<<");
  }

  // ----------- AdministrableModel ------------------------------
  public void reload() throws DataException {
	if (isLogging()) traceLog("LanguageMap.reload", ">>");
	// Filled into a new list that replaces the old one, so a thread iterating the old list never
	// sees it empty or partly filled. If a ModelException occurs, the old list stays and the
	// error is rethrown as a DataException.
	List newList = new Vector();
	try {
	  LanguageDescriptor[] descList = LanguageDescriptor.findAll();
	  for (int i=0; i<descList.length; i++) {
		// Every reload creates new elements. Elements handed out earlier keep their old
		// descriptor.
		LanguageElement elem = new LanguageElement(this,descList[i]);
		  newList.add(elem);
	  }
	  list = newList;
	} catch (ModelException ex) {
	  throw new DataException(ModelMessages.LANGUAGE_0, ex);
	}
   
	if (isLogging()) traceLog("LanguageMap.reload", "<< size="+list.size());
  }
  /**
   * @see com.ibm.portal.admin.EntityList#iterator()
   */
  public Iterator iterator() {
    return list.iterator();
  }

  // ----------- LanguageList methods ----------------------------
  public Language getDefault() throws ModelException, DataException {
	if (isLogging()) traceLog("LanguageMap.getDefault", ">>");
	// Throws ObjectNotFoundException when the localizer default has no matching language.
	Language rc = getLanguage(Localizer.getDefault());
	if (isLogging()) traceLog("LanguageMap.getDefault", "<< rc="+rc);
    return rc;
  }
  public Language getLanguage(Locale aLocale) throws ModelException, DataException, ObjectNotFoundException {
	if (isLogging()) traceLog("LanguageMap.getLanguage", ">> locale="+aLocale);
    // search for language elements equal to the given locale
	LanguageElement rc = null;
	Iterator it = iterator();
	// A null locale never matches and ends in ObjectNotFoundException. The first equal element
	// wins.
	while (it.hasNext() && rc==null && aLocale!=null) {
	  LanguageElement elem = (LanguageElement)it.next();
	  if ( aLocale.equals(elem. getLocale()) )
	    rc = elem;
	}

    // throw an exception if no matching language element was found
	if (rc == null)
	  throw new ObjectNotFoundException(ModelMessages.LANGUAGE_GET_1, aLocale);

	if (isLogging()) traceLog("LanguageMap.getLanguage", "<< rc="+rc);
    return rc;
  }

  // ----------- AdministrableModel -----------------------------
  // Nothing to do since the list contains only wrapped objects.
  void invalidated() {}
  /**
   * No-op, because the elements are rebuilt only by reload().
   */
  void invalidated(ObjectID anObject) {}

}
