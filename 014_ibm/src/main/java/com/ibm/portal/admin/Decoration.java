package com.ibm.portal.admin;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

import java.util.Locale;

/**
 * A UI-Description that can be used to render different resources inside the portal.
 */
public interface Decoration extends Localized, TimeStamped, Identifiable, ActiveFlag {
    
    /**
     * Return the the root folder for this decoration. The resource
     * URI is defined by the concatenation of {<code>resourceRoot + $variable_part + path</code>}. e.g.: "/wps/about/img/ibm.gif"
     *
     * @return resource root
     * @throws ModelException thrown object.
     */
    public String getResourceRoot() throws ModelException;
    
    /**
     * Return the the context root for this decoration. The context
     * URI is defined by the concatenation of {<code>contextRoot + $variable_part + path</code>}.
     * It addresses the WAR file container of the jsp's, resources, html used
     * inside the view definitions. e.g.: "/des/about/img/ibm.gif"
     *
     * @return resource root
     * @throws ModelException thrown object.
     */
    public String getContextRoot() throws ModelException;
    
    /**
     * Check if this instance is visible outside the administration interface.
     *
     * @return <tt>true</tt> if object is not hidden from the client application
     * @throws ModelException thrown object.
     */
    public boolean isActive() throws ModelException;
    
    /**
     * Return if this decoration is a system decoration. It is created by the system but not automatically recreated if deleted.
     *
     * @return if this is a decoration that should exist for a working system..
     * @throws ModelException thrown object.
     */
    public boolean isSystem() throws ModelException;	
    
    /**
     * Return if this decoration is the default one. There is only one default decoration for each type.
     *
     * @return if this is the default skin
     * @throws ModelException thrown object.
     */
    public boolean isDefault() throws ModelException;
    
    
    /**
     * The Locale which is set as default for the decoration. It uses whenever there is
     * an unknown Locale. Usually it is the "en"
     * It throws a model exception in order to realize future models
     * in which each user can have a different default Locale.
     *
     * It can not be null.
     *
     * @return the default locale of the decoration
     * @throws ModelException thrown object.
     */
    public Locale getDefaultLocale() throws ModelException;
}
