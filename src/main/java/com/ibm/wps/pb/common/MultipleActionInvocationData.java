package com.ibm.wps.pb.common;

import com.ibm.portal.ObjectID;

public interface MultipleActionInvocationData {
    
    public ActionInvocationData[] getActionInvocationDataArray();
    
    public String getCaption();
    
    public String getDescription();
    
    public ActionInvocationData[] getActionData(ObjectID cpid);
    
    /**
     * Returns the data entries that hold at least one action for the given portlet instance.
     */
    public ActionInvocationData[] getActionDataForPortletInstance(ObjectID cpid);
    
    /**
     *  Retrieve the object id of the portlet instance on which the action 
     *	associated with this instance appears.
     *
     *	@return ObjectID of portlet instance; may return null
     */
    public ObjectID getPortletInstanceId();
}
