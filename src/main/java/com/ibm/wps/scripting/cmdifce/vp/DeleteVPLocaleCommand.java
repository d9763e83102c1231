package com.ibm.wps.scripting.cmdifce.vp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.cmdifce.Command;

import java.util.Locale;

/**
 * This command enables to delete an alternative locale (dimension) for a given project
 * (the root project) of the PERSONAL PORTAL
 */
public interface DeleteVPLocaleCommand extends Command {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * @param objectID object id of the VP whose locale is to be deleted (subproject of the root!)
     */
    public void setObjectID(ObjectID objectID);
    
    /**
     * @param locale a single locale to be deleted from the project
     */
    public void setLocale(Locale locale);
}
