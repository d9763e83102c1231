/*
 * Returns the text after the first dot of getState, so "cn.tooLong" gives "tooLong" and an unset
 * key, reported as "valid", stays "valid".
 */
package com.ibm.portal.puma;

public class EasyState extends AbstractState 
{

    public EasyState()
    {
    }

   
    public String getStatus(String aState)
    {
        String status = getState(aState);
        if(status != null)
            status = status.substring(status.indexOf(".") + 1);
        return status;
    }
}
