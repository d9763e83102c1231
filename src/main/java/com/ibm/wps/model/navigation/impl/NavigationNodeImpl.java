/*
 * Wraps a ContentNode as a navigation node and forwards description, locales, title, object ID and
 * toString to it. Timestamps and metadata come from the wrapped node only when it also implements
 * TimeStamped or MetaDataProvider; otherwise fixed fallbacks are returned.
 */
package com.ibm.wps.model.navigation.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.Date;
import java.util.Locale;

/**
 * Navigation Node that wraps a ContentNode and delegates to it.
 */

public class NavigationNodeImpl implements NavigationNode, TimeStamped, MetaDataProvider
{
	/**
	 * Created once when the class loads and shared by every wrapper whose node has no timestamps,
	 * so such a wrapper reports this same instant as both created and last modified.
	 */
	private static final Date INTERNAL_DATE = new Date();
	
    private final ContentNode iContentNode;
	
	private final TimeStamped iTimeStamped;
	
    /** create wrapped ContentNode */
    
    public NavigationNodeImpl(final ContentNode contentNode)
    {
        // contentNode must not be null: the delegating methods dereference it without a check.
        iContentNode = contentNode;
        
        // The type test runs once here; because iContentNode is final, the cached cast in
        // iTimeStamped stays accurate for the wrapper's lifetime.
        if (iContentNode instanceof TimeStamped) {
            iTimeStamped = (TimeStamped) iContentNode;
        } else {
            iTimeStamped = null;
        }
    }

    /** @return wrapped ContentNode */
    public ContentNode getContentNode() {
        return iContentNode;
    }

    public String getDescription(final Locale locale)
    {
        return iContentNode.getDescription(locale);
    }

    public ListModel getLocales()
    {
        return iContentNode.getLocales();
    }

    public String getTitle(final Locale locale)
    {
        return iContentNode.getTitle(locale);
    }

    public ObjectID getObjectID()
    {
        return iContentNode.getObjectID();
    }
    
    public String toString() {
        return "NavigationNodeWrapper for ContentNode: " + iContentNode.toString();
    }

	/**
	 * @see com.ibm.portal.TimeStamped#getCreated()
	 */
	public Date getCreated() {
		return iTimeStamped==null ? INTERNAL_DATE : iTimeStamped.getCreated();
	}

	/**
	 * @see com.ibm.portal.TimeStamped#getLastModified()
	 */
	public Date getLastModified() {
		return iTimeStamped==null ? INTERNAL_DATE : iTimeStamped.getLastModified();
	}
    
	/**
	 * @see com.ibm.portal.MetaDataProvider#getMetaData()
	 */
	public MetaData getMetaData() {
		MetaData metaData;
		if (iContentNode instanceof MetaDataProvider) {
			metaData = ((MetaDataProvider) iContentNode).getMetaData(); 
		} else {
			// Nodes that provide no metadata get the shared EMPTY value rather than null, so
			// callers need no null check.
			metaData = MetaDataHelper.EMPTY; 
		}
		return metaData; 
	}

}
