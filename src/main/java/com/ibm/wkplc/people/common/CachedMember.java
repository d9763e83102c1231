/*
 * Holds a Member with the attribute names it was loaded with and a flag telling whether it exists
 * in the store. Reads of the member go through Serializer.copy, so callers get a separate copy
 * each time, while setMember stores the caller's object as is.
 */
package com.ibm.wkplc.people.common;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

public class CachedMember
{

    private StringSet _attributeNames = null;
    private Member _member = null;
    private boolean _existsInStore = true;

    public CachedMember( Member member, StringSet attributeNames )
    {
        //make a defensive copy of the attribute names
        StringSet ss = StringSetFactory.getInstance();

        ss.addAll(attributeNames);
        _attributeNames = ss;
        _member = member;
    }

    /**
     * Unlike the other constructor, this one keeps the given attribute set itself instead of
     * copying it into a new set.
     */
    public CachedMember( Member member, StringSet attributeNames, boolean existsInStore)
    {
        _member = member;
        _attributeNames = attributeNames;
        _existsInStore = existsInStore;
    }

    /**
     * Returns the internal set, so changes made by the caller reach this entry.
     */
    public StringSet getAttributeNames()
    {
        return _attributeNames;
    }

    public Member getMember()
    {
        // Returns null when the member is null or when copying fails.
        return Serializer.copy(_member);
    }
    
    public boolean existsInStore()
    {
        return _existsInStore;
    }

    public void setExistsInStore( boolean existsInStore )
    {
        _existsInStore = existsInStore;
    }
    
    public void setAttributeNames( StringSet attributeNames )
    {
        //make a defensive copy of the attribute names
        StringSet ss = StringSetFactory.getInstance();

        ss.addAll(attributeNames);
        _attributeNames = ss;
    }

    public void setMember( Member member )
    {
        _member = member;
    }
    
    public String toString() {
        return new StringBuffer().append("Member is ").append(_member)
            .append(" With attributes ").append(_attributeNames).append(
                " Exists in store: ").append(_existsInStore).toString();
    }
 
}
