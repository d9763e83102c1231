/*
 * A Resource linked to a BusinessComponent by ObjectID, with get/set pairs for an int type, an int
 * direction, a key and a default value.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public interface BusinessComponentVariable extends Resource {
	

    /**
     * @return ID of the BusinessComponent that contains this variable
     */
    public ObjectID getBC_ObjectID();
    

	/**
	 * BusinessComponentVariableHome defines TYPE_INT as 101 and TYPE_STRING as 102 for this int.
	 */
	public void setType(int type);
	public int  getType();

	public void setDirection(int direction);
	public int  getDirection();

	public String getDefaultValue();
	public void   setDefaultValue(String value);

	public String getKey();
	public void	  setKey(String key);


    public Object clone();

}
