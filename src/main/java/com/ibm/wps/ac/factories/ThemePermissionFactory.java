/*
 * Declares the permission sets for layout templates, themes and skins, each with view, modify,
 * delete and create checks. Every method returns a PermissionCollection. The view, modify and
 * delete checks take an Identifiable naming the object, while each create check takes no argument.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.Identifiable;
import com.ibm.wps.ac.PermissionCollection;

public interface ThemePermissionFactory extends BasePermissionFactory {

    /**
     * As an interface field this is implicitly public, static and final, a single constant
     * inherited by implementers.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    public PermissionCollection getViewLayoutTemplatePermissions(Identifiable identifiable);

    public PermissionCollection getModifyLayoutTemplatePermissions(Identifiable identifiable);

    public PermissionCollection getDeleteLayoutTemplatePermissions(Identifiable identifiable);

    /**
     * This takes no argument, unlike the view, modify and delete checks above that receive the
     * Identifiable being checked.
     */
    public PermissionCollection getCreateLayoutTemplatePermissions();

    public PermissionCollection getViewThemePermissions(Identifiable identifiable);

    public PermissionCollection getModifyThemePermissions(Identifiable identifiable);

    public PermissionCollection getDeleteThemePermissions(Identifiable identifiable);

    public PermissionCollection getCreateThemePermissions();

    public PermissionCollection getViewSkinPermissions(Identifiable identifiable);

    public PermissionCollection getModifySkinPermissions(Identifiable identifiable);

    public PermissionCollection getDeleteSkinPermissions(Identifiable identifiable);

    public PermissionCollection getCreateSkinPermissions();

}
