package com.ibm.jsw.taglib;

import javax.servlet.http.HttpServletRequest;

/**
 * A model handler whose items' children are fetched when the item is expanded.
 */
public interface ExpandDemandHandler extends ModelHandler {

  Object getChildItems(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;
}
