/*
 * Holds one SelectItem for a move. Every permission check returns true, newItem gives out a new
 * SelectItem, and submitItem stores the item it receives. getItem and editItem return that stored
 * item whatever id they are given. Before a submit, validateItem asks an optional target handler
 * whether the item's id may be added. Delete, cancel and move do nothing, and duplicate returns
 * null.
 */
package com.ibm.jsw.taglib;

import javax.servlet.http.HttpServletRequest;

/**
 * A pass-through model handler that permits every operation and keeps a single
 * submitted SelectItem. Validation checks that the target model handler, if set,
 * allows adding the item.
 *
 */
public class MoveModelHandler
        implements ModelHandler, JswTagConstants {

    /**
     * Null until submitItem is first called, so getItem and editItem return null before that. Each
     * submit replaces the previous item.
     */
    SelectItem theOne = null;
    private ModelHandler targetModelHandler = null;

    public ModelHandler getTargetModelHandler() {
        return targetModelHandler;
    }

    public void setTargetModelHandler(ModelHandler value) {
        this.targetModelHandler = value;
    }

    public boolean canAdd(String id) {
        return true;
    }

    public boolean canEdit(String id) {
        return true;
    }

    public boolean canDelete(String[] ids) {
        return true;
    }

    public boolean canDuplicate(String[] ids) {
        return true;
    }

    public boolean canMove(String[] ids) {
        return true;
    }

    public String getIdProperty() {
        return "id";
    }

    /**
     * Any item that is not a SelectItem causes a ClassCastException here, and also in
     * getItemDisplayName and validateItem, which call this method.
     */
    public String getItemId(Object item) {
        return ((SelectItem)item).getId();
    }

    public String getItemDisplayName(Object item) {
        return getItemId(item);
    }

    public String getConfirmDeleteMsg(String id, HttpServletRequest request) {
        return null;
    }

    public String getConfirmDeleteMsg(String[] ids, HttpServletRequest request) {
        return null;
    }

    public Object getItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
        return theOne;
    }

    public Object newItem(Object[] args, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
        return new SelectItem();
    }

    public Object editItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
        return theOne;
    }

    public void validateItem(Object item, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
        // With no target handler set, every item passes. The error text is read from a
        // JswTagUtility stored in the session as "jswTagUtility", so that attribute must be
        // present whenever the target handler refuses the item.
        if ((getTargetModelHandler() != null) && (!getTargetModelHandler().canAdd(getItemId(item)))) {
            throw new ModelHandlerException(((JswTagUtility)request.getSession().getAttribute("jswTagUtility")).getString("moveInvalidPermission"));
        }
    }

    public void submitItem(Object item, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
        theOne = (SelectItem)item;
    }

    public void cancelItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
    }

    public void deleteItem(String id, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
    }

    public void deleteItems(String[] ids, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
    }

    public Object[] duplicateItems(String[] ids, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
        return null;
    }

    public void moveItems(String[] ids, String newPath, HttpServletRequest request, ObjectCache objectCache) throws ModelHandlerException {
    }
}
