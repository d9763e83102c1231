package com.ibm.wps.scripting.wire;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The response returned to the client: the created, modified and deleted
 * objects, the WireModels, command results, an ACL bean and action sets.
 */
public class
        WireResponse
        implements
        Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
                                   "5724-E76 and 5724-E77, (C) Copyright ExampleCo Corp. " +
                                   "2001, 2004 - " +
                                   "All Rights reserved. " + 
                                   "US Government Users Restricted Rights - " +
                                   "Use, duplication or disclosure restricted by " +
                                   "GSA ADP Schedule Contract with ExampleCo Corp.";

    private Collection created;
    private Collection deleted;
    private Collection modified;

    private Collection wireModels;
    private Map command_results;

    private ACLBean acl_bean;

    private Collection action_sets;

    /**
     * Retrieves the set of created objects
     * If no objects were created, will return an empty list
     */
    public
    Collection
    getCreated()
    {
        // Without a setter call this is the immutable empty list; otherwise it is the setter's
        // private copy.
        return  (this.created != null)
                ? this.created
                : Collections.EMPTY_LIST;
    }

    /**
     * Retrieves the set of deleted objects.
     * If no objects were deleted, will return an empty list.
     */
    public
    Collection
    getDeleted()
    {
        return  (this.deleted != null)
                ? this.deleted
                : Collections.EMPTY_LIST;
    }

    /**
     * Retrieves the set of modified objects.
     * If no objects were modified, will return an empty list.
     */
    public
    Collection
    getModified()
    {
        return  (this.modified != null)
                ? this.modified
                : Collections.EMPTY_LIST;
    }

    /**
     * Retrieves the set of WireModels
     */
    public
    Collection
    getWireModels()
    {
        // Null until a model has been added; unlike the other getters there is no empty fallback.
        return this.wireModels;
    }

    /**
     * Retrieves the WireModel specified
     *
     * @param index
     *        the index of the requested WireModel
     *
     * @exception IndexOutOfBoundsException if the index is out of range
     *            (index < 0 || index >= size())
     */
    public
    WireModel
    getWireModel(int index)
            throws
            IndexOutOfBoundsException
    {
        // The List cast holds because addWireModel is the only place that creates this collection,
        // always as an ArrayList.
        int size = (this.wireModels != null) ? this.wireModels.size() : 0;
        if ((index < size) &&
                (index >= 0))
        { return (WireModel) ((List) this.wireModels).get(index); }
        else
        { throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size); }
    }

    /**
     * Set the collection of created objects
     */
    public
    void
    setCreated(Collection coll)
    {
        // A null argument leaves any earlier value in place rather than clearing it.
        if  (coll == null)
        { return; }
        // Copied so that later changes to the caller's collection do not show up here.
        this.created = new ArrayList(coll);
    }

    /**
     * Set the collection of deleted objects
     */
    public
    void
    setDeleted(Collection coll)
    {
        if  (coll == null)
        { return; }
        this.deleted = new ArrayList(coll);
    }

    /**
     * Set the collection of modified objects
     */
    public
    void
    setModified(Collection coll)
    {
        if  (coll == null)
        { return; }
        this.modified = new ArrayList(coll);
    }

    /**
     * Set the collection of WireModels
     */
    public
    void
    setWireModels(Collection coll)
    {
        // Appends to the models already held rather than replacing them. A non-WireModel element
        // throws ClassCastException part-way through, leaving earlier elements added.
        if (coll==null)
        { return; }
        // ensure that correct list types are added
        Iterator iterator = coll.iterator();
        while (iterator.hasNext())
        {
            // Null elements are skipped by addWireModel.
            addWireModel((WireModel)iterator.next());
        }
    }

    /**
     * Add a single WireModel
     */
    public
    void
    addWireModel(WireModel rdwm)
    {
        if (rdwm == null)
        { return; }
        if (this.wireModels==null)
        { this.wireModels = new ArrayList(); }
        this.wireModels.add(rdwm);
    }

    /**
     * Add information about the command execution results
     */
    public final Object addResult(MethodWrapper command_id, 
            Serializable data)
    {
        if (command_results == null)
        {
            command_results = new HashMap();
        }
        // A repeated command_id replaces the earlier result; the previous value, or null, is
        // returned.
        return command_results.put(command_id, data);
    }

    public final Map getResultMap()
    {
        return (command_results != null) ? command_results : 
            Collections.EMPTY_MAP;
    }

    public ACLBean getACLBean()
    {
        return acl_bean;
    }

    public void setACLBean(ACLBean bean)
    {
        acl_bean = bean;
    }

    public void setActionSets(Collection aActionSets)
    {
        // Stores the caller's collection itself without copying; null is accepted.
        action_sets = aActionSets;
    }

    public Collection getActionSets()
    {
        return action_sets;
    }


    /**
     * Every element is followed by a comma, the last one included, so two elements give "[a,b,]".
     */
    public void dumpColl(StringBuffer buf, Collection coll)
    {
        if (coll==null)
        {
           buf.append("<null>");
        }
        else 
        {
            buf.append("[");
            Iterator iter = coll.iterator();
            while (iter.hasNext())
            {
                buf.append(iter.next()).append(",");
            }
            buf.append("]");
        }
    }

    public void dump(StringBuffer buf)
    {
        // Only sizes are written, e.g. "c=2,m=0,d=1"; an unset list counts as 0.
        buf.append("c=").append(getCreated().size())
        .append(",m=").append(getModified().size())
        .append(",d=").append(getDeleted().size());
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer(100);
        dump(buf);
        return buf.toString();
    }
}
