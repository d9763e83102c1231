/*
 * Exposes file-system directories as model items, using Folder beans whose path (root plus folder
 * name) is the item id. getItem splits an id at its last separator and records the bean's path at
 * checkout in checkoutIds; submitItem later compares that recorded path with the bean's current
 * path to rename or create the directory, then drops the record. Deletes remove whole directory
 * trees, and duplicates create sibling directories with a message-formatted "copy of" name.
 * Message text comes from the JswTagUtility found in the session when the handler is built.
 */
package com.ibm.jsw.taglib;

import java.io.File;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * A model handler that manages folders on the file system.
 *
 */
public class FolderHandler implements ModelHandler, JswTagConstants {

  private static final String copyright

    = "Licensed Materials - Property of Sample Vendor"
    + "\n\n"
    + "5724-B88"
    + "\n\n"
    + "\u00a9 Copyright Sample Vendor.  2001, 2002";

  /**
   * Supplies all message text; null if the session has no jswTagUtility attribute when the handler
   * is constructed.
   */
  JswTagUtility util = null;
  /**
   * Maps each checked-out Folder instance to its path at checkout; Folder does not override equals
   * or hashCode, so lookups match only the same bean object.
   */
  Hashtable checkoutIds = new Hashtable();


  public FolderHandler(HttpServletRequest request) {
    util = (JswTagUtility)request.getSession().getAttribute("jswTagUtility");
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
    return "path";
  }

  public String getItemId(Object item) {
    Folder folder = (Folder)item;
    return folder.getPath();
  }

  public String getItemDisplayName(Object item) {
    Folder folder = (Folder)item;
    return folder.getPath();
  }

  public String getConfirmDeleteMsg(String id, HttpServletRequest request) {
    Object[] msgArgs = { id };
    return util.getString("folderConfirmDelete1", msgArgs);
  }

  public String getConfirmDeleteMsg(String[] ids, HttpServletRequest request) {

    if (ids.length == 0) {
      return util.getString("folderConfirmDelete0");
    }

    if (ids.length == 1) {
      return getConfirmDeleteMsg(ids[0], request);
    }

    // The first argument collects every id except the last, e.g. {a, b, c, d} gives "a, b, c" and
    // "d".
    Object[] msgArgs = { ids[0], ids[ids.length - 1] };
    for (int i=1; i < ids.length -1; i++) {
      msgArgs[0] = msgArgs[0] + ", " + ids[i];
    }
    return util.getString("folderConfirmDelete2", msgArgs);
  }

  public Object getItem(String id,
                        HttpServletRequest request,
                        ObjectCache objectCache) throws ModelHandlerException {

    Folder folder = new Folder();
    // For "/home/x/docs" the folder becomes "docs" and the root "/home/x/", which already ends in
    // the separator so setRoot leaves it as is; an id with no separator keeps root empty, so the
    // path equals the id.
    if (id.lastIndexOf(File.separator) != -1) {
      folder.setFolder(
        id.substring(id.lastIndexOf(File.separator) +1));
      folder.setRoot(
        id.substring(0, id.lastIndexOf(File.separator) +1));
    }
    else {
      folder.setFolder(id);
    }

    // Stick this in a hash table so that
    // submitItem can rename the original folder
    checkoutIds.put(folder, folder.getPath());

    return folder;
  }

  /**
   * The optional first argument becomes the root, so a caller can place the new folder under an
   * existing directory before setting its name.
   */
  public Object newItem(Object[] args,
                        HttpServletRequest request,
                        ObjectCache objectCache) throws ModelHandlerException {

    Folder folder = new Folder();
    if (args != null && args.length > 0) {
      folder.setRoot((String)args[0]);
    }
    return folder;
  }

  public Object editItem(String id,
                         HttpServletRequest request,
                         ObjectCache objectCache) throws ModelHandlerException {
    // Editing reuses getItem, so the returned bean is recorded in checkoutIds and submitItem can
    // detect a rename.
    return getItem(id, request, objectCache);
  }

  public void validateItem(Object item,
                           HttpServletRequest request,
                           ObjectCache objectCache) throws ModelHandlerException {
  }

  public void submitItem(Object item,
                         HttpServletRequest request,
                         ObjectCache objectCache) throws ModelHandlerException {
    Folder folder = (Folder)item;
    File file = new File(folder.getPath());
    String checkoutId = (String) checkoutIds.get(folder);
    // Rename the originally checked out folder if the path changed.
    if (checkoutId != null && !checkoutId.equals(folder.getPath())
        && new File(checkoutId).exists()) {
      // The rename happens only when the bean came from getItem, its path changed, and the old
      // directory still exists; otherwise a missing directory is created.
      new File(checkoutId).renameTo(file);
    }
    // Create the directory if it does not exist yet.
    else if (!file.exists())
      file.mkdir();
    // Remove from temp files.
    checkoutIds.remove(folder);
  }

  public void cancelItem(String id,
                         HttpServletRequest request,
                         ObjectCache objectCache) throws ModelHandlerException {
  }

  public void deleteItem(String id,
                         HttpServletRequest request,
                         ObjectCache objectCache) throws ModelHandlerException {
    // getItem records a checkout entry here as well, so it is removed after the tree is gone.
    Folder folder = (Folder)getItem(id, request, objectCache);
    File file = new File(folder.getPath());
     destroyBranch(file);
     checkoutIds.remove(folder);
  }

  public void deleteItems(String[] ids,
                          HttpServletRequest request,
                          ObjectCache objectCache) throws ModelHandlerException {
    for (int i = 0; i < ids.length; i++) {
      deleteItem(ids[i], request, objectCache);
    }
  }

  private void destroyBranch(File file) {

    // delete succeeds on files and empty directories; for a non-empty directory the children are
    // removed first and the delete retried. listFiles returns null for a plain file.
    if (!file.delete()) {
      File[] files = file.listFiles();

      if (files != null) {
        for (int i = 0; i < files.length; i++) {
          destroyBranch(files[i]);
        }
      }
      file.delete();
    }
  }

  public Object[] duplicateItems(String[] ids,
                                 HttpServletRequest request,
                                 ObjectCache objectCache) throws ModelHandlerException {
    Folder[] copies = new Folder[ids.length];

    for (int j = 0; j < ids.length; j++) {
      Folder folder = (Folder)getItem(ids[j], request, objectCache);
      Folder copy = new Folder();
      copy.setRoot(folder.getRoot());
      String base = folder.getFolder();
      Object[] msgArgs = { base };
      copy.setFolder(util.getString("copyOf", msgArgs));
      File file = new File(copy.getPath());
      // If the first name exists, numbers are appended to the base, e.g. "docs" is tried as
      // copyOf("docs"), then copyOf("docs2"), copyOf("docs3") until a free name is found.
      int i = 2;
      while (file.exists()) {
        msgArgs = new Object[] {base + String.valueOf(i)};
        copy.setFolder(util.getString("copyOf", msgArgs));
        file = new File(copy.getPath());
        i++;
      }
      file.mkdir();
      // The original was only read, so its checkout entry from getItem is discarded.
      checkoutIds.remove(folder);
      copies[j] = copy;
    }

    return copies;
  }

  public void moveItems(String[] ids,
                        String newPath,
                        HttpServletRequest request,
                        ObjectCache objectCache)throws ModelHandlerException  {
  }
}
