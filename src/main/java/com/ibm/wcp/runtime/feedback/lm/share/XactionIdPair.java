/*
 * Key for one transaction, made of its item ID and its type (the activity ID), for use in hash
 * maps that count transactions. equals and hashCode make two pairs with the same fields act as the
 * same key, and lessThan sorts by item first and then by activity.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

//--------------------------------------------------------------/
//
//  ItemId-ActivityId pair representing a single transaction.
//--------------------------------------------------------------/
public class XactionIdPair
{  
	/////////////////////////////////////////////////////////////
	//  Fields
	/////////////////////////////////////////////////////////////

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
	"(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public int itemID_;
	public int activityID_;
    
	/////////////////////////////////////////////////////////////
	//  Entry points
	/////////////////////////////////////////////////////////////

	//-------------------------------------------------------------
	public XactionIdPair(int itemID, int activityID)
	{
		itemID_ = itemID;
		activityID_ = activityID;
	}
	
	
	//-------------------------------------------------------------
	public XactionIdPair(PrefTransaction xaction)
	{
		itemID_ = xaction.getItemID();
		activityID_ = xaction.getType();
	}
	
	
	//-------------------------------------------------------------
	public XactionIdPair()
	{
		// Minus one in both fields marks a pair that has not been set.
		itemID_ = -1;
		activityID_ = -1;
	}
	
	
	//-------------------------------------------------------------
	public boolean lessThan(XactionIdPair rhs)
	{
		// Example: (5,9) is less than (6,0), (5,2) is less than (5,3), and equal pairs are not
		// less than each other.
		return
		itemID_ < rhs.itemID_ ||
		(itemID_ == rhs.itemID_ && activityID_ < rhs.activityID_);
	}
	
	
	//-------------------------------------------------------------
	public boolean equals(Object rhs)
	{
		// A null or a value of another type gives false, since instanceof is false for both.
		if ( rhs instanceof XactionIdPair)
		{
			return (itemID_ == ((XactionIdPair)rhs).itemID_) &&
					(activityID_ == ((XactionIdPair)rhs).activityID_);
		}
		else
		{
			return false;
		}			
	}
	
	
	//-------------------------------------------------------------
	//  Return the item ID as the hash code
	public int hashCode()
	{
		// Equal pairs always share an item ID, so this agrees with equals; pairs that differ only
		// in activity share a hash bucket.
		return itemID_;
	}
	
}
