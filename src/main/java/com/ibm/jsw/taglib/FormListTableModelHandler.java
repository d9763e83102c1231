/*
 * Keeps an in-memory array of model beans and serves a form-list table's add, edit, validate,
 * submit and delete requests against it. Rows are matched by an ID read reflectively from the bean
 * property named by setIdProperty. editItem records which row is being edited so validateItem can
 * skip that row in its duplicate-ID check, and submitItem and cancelItem clear that record. Adding
 * and deleting each build a fresh array of the model class and store it in the ObjectCache under
 * modelArraySessionKey. Confirmation and validation texts come from a JswTagUtility held in the
 * HTTP session under "jswTagUtility".
 */
package com.ibm.jsw.taglib;

import com.ibm.websphere.personalization.log.LogFactory;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

public class FormListTableModelHandler implements ModelHandler, JswTagConstants {
	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\nÂ© Copyright Example Corp.  2001, 2002";
    private static final com.ibm.websphere.personalization.log.Logger log = LogFactory.getLog(FormListTableModelHandler.class);
	/**
	 * Used by newItem to create beans and as the component type of every array built when adding
	 * or deleting.
	 */
	private Class modelClass = null;
	private String idProperty = null;
	private String modelArraySessionKey = null;
	/**
	 * Must be set before getItem, editItem, validateItem, submitItem or deleteItem, since each of
	 * them iterates it.
	 */
	private Object[] modelArray = null;
	/**
	 * Resolved on the first getItemId call and reused for every later item.
	 */
	private Method idReadMethod = null;
	private String lastEditId = null;
	/**
	 * -1 means no row is in edit mode; editItem sets it and submitItem and cancelItem reset it.
	 */
	private int lastEditIndex = -1;
	
	/**
	* Set model class
	*/	
	public void setModelClass( Class modelClass)
	{
		this.modelClass = modelClass;
	}
	
	/**
	* Set ID property
	*/	
	public void setIdProperty( String idProperty)
	{
		this.idProperty = idProperty;
	}
	
	/**
	* Returns the modelArraySessionKey.
	* @return String
	*/
	public String getModelArraySessionKey() {
		return modelArraySessionKey;
	}

	/**
	 * Sets the modelArraySessionKey.
	 * @param modelArraySessionKey The values for modelArraySessionKey to set
	 */
	public void setModelArraySessionKey(String modelArraySessionKey) {
		this.modelArraySessionKey = modelArraySessionKey;
	}

	/**
	* Returns the modelArray.
	*/	
	public Object[] getModelArray()
	{
		return this.modelArray;
	}
	
	/**
	 * Sets the modelArray.
	 * @param modelArray The values for modelArray to set
	 */
	public void setModelArray(Object[] modelArray) {
		this.modelArray = modelArray;
	}

	/*
	Last edit ID
	*/
    public String getLastEditId()
    {
        return this.lastEditId;
    }

	/*
	Last edit index
	*/
    public int getLastEditIndex()
    {
        return this.lastEditIndex;
    }

	/*
	Can add items
	*/
	public boolean canAdd( String parentId)
	{
		// Add, edit and delete are allowed, while duplicate and move are refused, in line with
		// duplicateItems returning null and moveItems doing nothing.
		return true;
	}

	/*
	Can edit items
	*/
	public boolean canEdit( String id)
	{
		return true;
	}
	
	/*
	Can delete items
	*/
	public boolean canDelete( String[] id)
	{
		return true;
	}
	
	/*
	Can duplicate items
	*/
	public boolean canDuplicate( String[] id)
	{
		return false;
	}
	
	/*
	Can move items
	*/
	public boolean canMove( String[] id)
	{
		return false;
	}
	
	/*
	Get the property used as an ID for the table rows
	*/
	public String getIdProperty( )
	{
		return this.idProperty;
	}

	/*
	Get the ID of an item
	*/
	public String getItemId( Object item)
	{
	    // The read method is looked up from the class of the first item passed. If no property has
	    // the name idProperty, idReadMethod stays null, the invoke below fails, and null is
	    // returned.
	    if ( idReadMethod == null)
	    {
			try {
				PropertyDescriptor[] propertyDescriptors = java.beans.Introspector.getBeanInfo( item.getClass()).getPropertyDescriptors();
				for (int i=0; i < propertyDescriptors.length; i++)
				{
					PropertyDescriptor pd = propertyDescriptors[i];
					if ( this.idProperty.equals(pd.getName())) {
						idReadMethod = pd.getReadMethod();
						break;
					}
				}
			} catch ( Exception e)
			{
				e.printStackTrace();
			}
		}
		try 
		{
			// The ID property must return a String; any other type fails the cast and gives null.
			return (String)idReadMethod.invoke( item);
		} catch ( Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/*
	Get the display name for an item
	*/
	public String getItemDisplayName( Object item)
	{
		// Every item gets an empty display name.
		return new String();
	}

	public String getConfirmDeleteMsg( String deleteId, HttpServletRequest req)
	{
		Object[] args = { deleteId };
		return ((JswTagUtility)req.getSession().getAttribute("jswTagUtility")).getString( "folderConfirmDelete1", args);
	}
	
	public String getConfirmDeleteMsg( String[] deleteId, HttpServletRequest req)
	{
		JswTagUtility jsw = (JswTagUtility)req.getSession().getAttribute("jswTagUtility");
		// With no IDs, a message without arguments is returned.
		if ( deleteId.length == 0)
		{
			return jsw.getString( "folderConfirmDelete0");
		}
		if ( deleteId.length == 1)
		{
			return getConfirmDeleteMsg( deleteId[0], req);
		}
		// For ["a","b","c","d"], the loop joins the middle IDs onto the first, giving args {"a, b,
		// c", "d"}. With two IDs the loop does not run and args is {"a", "b"}.
		Object[] args = { deleteId[0], deleteId[deleteId.length-1] };
		for ( int i=1; i < (deleteId.length-1); i++)
		{
			args[0] = args[0] + ", " + deleteId[i];
		}
		return jsw.getString( "folderConfirmDelete2", args);
	}
	
	/*
	Get the item by ID
	*/
	public Object getItem( String id, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
	    // A linear search where the first row with a matching ID wins; null is returned when none
	    // match. id must not be null.
	    for ( int i=0; i < this.modelArray.length; i++)
	    {
	        if ( id.equals( this.getItemId( this.modelArray[i])))
	        {
	            return this.modelArray[i];
	        }
	    }
	    return null;
	}

	/*
	Create new item
	*/
	public Object newItem( Object[] parent, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
		try {
			// Needs an accessible no-argument constructor; any failure is printed and null is
			// returned.
			return this.modelClass.newInstance();
		} catch ( Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/*
	Edit item
	*/
	public Object editItem( String id, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
	    for ( int i=0; i < this.modelArray.length; i++)
	    {
	        if ( id.equals( this.getItemId( this.modelArray[i])))
	        {
	            // Remembering the index lets validateItem accept the edited row when it keeps its
	            // own ID.
	            lastEditId = id;
	            lastEditIndex = i;
	            return this.modelArray[i];
	        }
	    }
	    return null;
	}
	
	/*
	Validate item
	*/
	public void validateItem( Object item, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
	    String id = this.getItemId( item);
	    // A missing or empty ID is rejected with the "formListTableValidate0" message.
	    if ( id == null || id.length() == 0)
	    {
	        throw new ModelHandlerException( ((JswTagUtility)req.getSession().getAttribute("jswTagUtility")).getString( "formListTableValidate0"));
	    }
	    for ( int i=0; i < this.modelArray.length; i++)
	    {
	        // For example, editing row 2 with ID "x" passes, but a new item (lastEditIndex -1)
	        // whose ID equals row 0's ID fails with "formListTableValidate1".
	        if ( id.equals( this.getItemId( this.modelArray[i])) && (i != lastEditIndex))
	        {
	            throw new ModelHandlerException( ((JswTagUtility)req.getSession().getAttribute("jswTagUtility")).getString( "formListTableValidate1"));
	        }
	    }
	}
	
	/*
	Submit item
	*/
	public void submitItem( Object item, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
	    String id = this.getItemId( item);
	    for ( int i=0; i < this.modelArray.length; i++)
	    {
	        // A matching ID means the item is replaced in place in the existing array.
	        if ( id.equals( this.getItemId( this.modelArray[i])))
	        {
	            // Existing item. Replace it.
			    this.modelArray[i] = item;
			    // Take out of edit mode
			    lastEditId = null;
			    lastEditIndex = -1;
	            return;
	        }
	    }
	    // New item. Copy list to longer array and add to end of new array.
		Object[] newArray = (Object[]) Array.newInstance( this.modelClass, this.modelArray.length+1);
		for ( int i=0; i < this.modelArray.length; i++)
		{
			newArray[i] = this.modelArray[i];
		}
		newArray[this.modelArray.length] = item;
		// The longer array replaces the one cached under the session key, and then the field is
		// updated to match.
		sess.setAttribute( modelArraySessionKey, newArray);
		this.modelArray = newArray;
		// Take out of edit mode
		lastEditId = null;
		lastEditIndex = -1;
	}
	
	/*
	Cancel editing item
	*/
	public void cancelItem( String id, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
	    // Take out of edit mode
	    lastEditId = null;
	    // The model array is left unchanged; only edit mode is cleared.
	    lastEditIndex = -1;
	}
	
	/*
	Delete item
	*/
	public void deleteItem( String id, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
	    if(log.isEntryExitEnabled())
            log.entering(FormListTableModelHandler.class.getName(),
                    "deleteItem", new Object[]{id,req,sess});

		// The new array is sized for exactly one matching row. Rows whose IDs differ are copied
		// over in their original order.
		Object[] newArray = (Object[]) Array.newInstance( this.modelClass, this.modelArray.length-1);
		int cnt = 0;
		for ( int i=0; i < this.modelArray.length; i++)
		{
		    if ( !id.equals( this.getItemId( this.modelArray[i])))
		    {
		        newArray[cnt] = this.modelArray[i];
		        cnt++;
		    } else if(log.isDebugEnabled())
            {
                log.debug("deleteItem", "removed item", new Object[]{ new Integer(i), this.modelArray[i]});
            }
		}
		// The shorter array replaces the cached one under the same key.
		sess.setAttribute( modelArraySessionKey, newArray);
		this.modelArray = newArray;
	
		if(log.isEntryExitEnabled())
            log.exiting(FormListTableModelHandler.class.getName(),
                    "deleteItem");
	}
	
	/*
	Delete items
	*/
	public void deleteItems( String[] id, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
		// The IDs are deleted one at a time, and each call builds and stores its own new array.
		for ( int i=0; i < id.length; i++)
		{
			deleteItem( id[i], req, sess);
		}
	}
	
	/*
	Duplicate items
	*/
	public Object[] duplicateItems( String[] id, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
		// Duplication is not supported and returns null.
		return null;
	}

	/*
	Move items
	*/
	public void moveItems( String[] id, String to, HttpServletRequest req, ObjectCache sess)
	throws ModelHandlerException
	{
	}
}
