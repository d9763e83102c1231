/*
 * Supplies one shared content model that contains no nodes, published as EMPTY_MODEL. A lazily
 * created helper builds the model once and caches it. Queries on that model report no children, an
 * empty child iterator, and a null parent, root and layout model. Its locator finds nothing, and
 * both invalidate methods throw UnsupportedOperationException.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.utilities.collections.Collections;

import java.util.Iterator;

/**
 * General non-model utilities supporting content hierarchies.
 */
public class ContentModelHelper {
 /**
  * Static initializers run in textual order, so this null assignment runs before EMPTY_MODEL's
  * initializer creates the instance. If it were declared after EMPTY_MODEL, it would reset
  * instance to null.
  */
 private static ContentModelHelper instance = null;

 /**
  * Returns the static instance of the ContentModelHelper
  *
  * @return the <code>ContentModelHelper</code>
  */
 public static ContentModelHelper getContentModelHelper() {
  // The first call happens during class initialization, through the initializer of EMPTY_MODEL.
  if (instance == null) {
   instance = new ContentModelHelper();
  }
  return instance;
 }
 
 /**
  * The static instance of a <code>ContentModel&lt;ContentNode&gt;</code> representing an empty content hierarchy.
  */

 public static ContentModel<ContentNode> EMPTY_MODEL = getContentModelHelper().getEmptyContentModel();
 
 private ContentModelHelper() {

 }
 private ContentModel<ContentNode> contentModel;
 /**
  * The model is a non-static inner class, so it needs this enclosing helper; caching makes
  * repeated calls return the same object.
  */
 private ContentModel<ContentNode> getEmptyContentModel() {
	  if (contentModel == null) {
		  contentModel = new EmptyContentModel();
	  }
	  return contentModel;
 }
 private class EmptyContentModel implements ContentModel<ContentNode> {
	 public EmptyContentModel() {
	 }
	 /**
	  * Each model creates its locator once, and getLocator hands back that same object on every
	  * call.
	  */
	 private final Locator<ContentNode> locator = new EmptyLocator();
	 public <T extends Object & LayoutNode> LayoutModel<T> getLayoutModel(ContentPage aContentPage) {
		 return null;
	 }
	  public boolean hasChildren(ContentNode aNode) throws ModelException, ObjectNotFoundException {
		  return false;
	  }
	  public Iterator<ContentNode> getChildren(ContentNode aNode) throws ModelException, ObjectNotFoundException {
		  return Collections.emptyIterator();
	  }
	  public ContentNode getParent(ContentNode aNode) throws ModelException, ObjectNotFoundException {
		  return null;
	  }
	  public ContentNode getRoot() throws ModelException, ObjectNotFoundException {
		  return null;
	  }
	  public void invalidate() {
		  // Invalidation is rejected rather than silently ignored.
		  throw new UnsupportedOperationException();
	  }

	  public void invalidate(ObjectID anObjectID, InvalidationType aType) {
		  throw new UnsupportedOperationException();
	  }
	 public Locator<ContentNode> getLocator() {
		 return locator;
	 }
	 /**
	  * Every lookup, by ID or by unique name, returns null, as expected in a hierarchy without
	  * nodes.
	  */
	 private class EmptyLocator implements Locator<ContentNode> {
		 public ContentNode findByID(ObjectID anObjectID) {
			 return null;
		 }
		 public ContentNode findByUniqueName(String aContentID) {
			 return null;
		 }
	 }
 }

}
