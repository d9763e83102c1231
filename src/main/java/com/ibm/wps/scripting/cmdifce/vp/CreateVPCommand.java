package com.ibm.wps.scripting.cmdifce.vp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdifce.Command;

import java.util.Locale;

/**
 * This command enables to create a Virtual Portal.
 * The object id of the newly created instance can be accessed with the getResult() method.
 * 
 */
public interface CreateVPCommand extends Command {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////

    /**
     * Sets the context label for the Virtual portal.
     * The contextlabel can be used to access the virtual portal instead of the object id.
     * 
     * @param contextLabel The contextlabel for the vp.
     */
    public void setContextLabel(String contextLabel);


    /**
     * The locale and title data for the vp.
     * 
     * @param locale    The new default locale for the vp.
     * @param title     The name of the VP in the specified default locale.
     * @param description  A description for the VP in the specified locale. 
     */
    public void setLocale(Locale locale, String title, String description);

    /**
     * The realm to which the VP will be associated.
     * 
     * @param realm The realm
     */
    public void setRealm(String realm);


    /**
     * The modelcontext with which the VP will be associated.
     * 
     * @param context the modelcontext
     */
    public void setModelContext(ModelContext context);
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Getters
    //
    ////////////////////////////////////////////////////////////////////////
    
    /**
     * Return the object id of the newly created VP.
     * @return the object id of the new VP
     */
    public ObjectID getResult();
}
