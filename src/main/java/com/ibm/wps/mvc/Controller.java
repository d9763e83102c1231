package com.ibm.wps.mvc;

import com.ibm.wps.engine.RunData;

/**
 * General interface for all controllers
 *
 */
public interface Controller
{
    // authorize the user
    public String validateExistingUser(RunData runData);
    
    // create a new user
    public String validateNewUser(RunData runData);
    
    // finish creating a new user
    public String finishNewUser(RunData runData);
    
    // returns the page the user is sent so they can edit their account
    public String getEditPage(RunData runData);
    
    // returns the page the user is sent so that they can enroll
    public String getEnrollPage(RunData runData);
    
}
