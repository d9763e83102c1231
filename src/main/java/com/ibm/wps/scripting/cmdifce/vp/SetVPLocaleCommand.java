package com.ibm.wps.scripting.cmdifce.vp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.cmdifce.Command;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;

import java.util.Collection;

/**
 * This command enables to set one or more alternative locales (dimensions) for a given project
 * (the root project) of the PERSONAL PORTAL
 */
public interface SetVPLocaleCommand extends Command {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * @param objectID object id is the one of the subproject to be updated (subproject of the root!)
     */
    public void setObjectID(ObjectID objectID);
    
    /**
     * @param bean a single locale to be updated for the project
     */
    public void setLocaleBean(LocaleSettingsBean bean);
    
    /**
     * @param locales a Collection of locales to be added to the project
     */
    
     public void setLocales(Collection locales);
}
