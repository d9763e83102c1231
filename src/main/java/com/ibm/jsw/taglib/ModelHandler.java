package com.ibm.jsw.taglib;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads and changes the items that a form, list table or tree shows. The tags find it in the
 * object cache under the name of their modelHandler attribute; the jswPerform servlet calls it
 * for the actions the page sends.
 */
public interface ModelHandler {

  boolean canAdd(String id);

  boolean canEdit(String id);

  boolean canDelete(String[] ids);

  boolean canDuplicate(String[] ids);

  boolean canMove(String[] ids);

  String getIdProperty();

  String getItemId(Object item);

  String getConfirmDeleteMsg(String id, HttpServletRequest request);

  String getConfirmDeleteMsg(String[] ids, HttpServletRequest request);

  Object getItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  Object newItem(Object[] args, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  Object editItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  void validateItem(Object item, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  void submitItem(Object item, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  void cancelItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  void deleteItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  void deleteItems(String[] ids, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  Object[] duplicateItems(String[] ids, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;

  void moveItems(String[] ids, String newPath, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException;
}
