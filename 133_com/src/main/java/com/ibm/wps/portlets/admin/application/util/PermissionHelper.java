/*
 * Answers access-control questions for template administration by asking the portal's
 * AccessControl service about the current user. The create-category and deploy-template checks
 * each build a principal from AuthenticationHelper's current user. Each then builds a permission
 * collection for one resource and asks whether it is held; the create-category path does so
 * through checkPermission. The delegate checks pass member identifiers to ACHelper, and the
 * single-identifier form reuses the array form. Exceptions caught along the way are logged and
 * become a denial, false or null, rather than being thrown.
 */
package com.ibm.wps.portlets.admin.application.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.workplace.tai.catalog.data.RepositoryId;
import com.ibm.workplace.tai.catalog.exception.TaiException;
import com.ibm.workplace.tai.catalog.workspace.TemplateAdministrationServiceDelegateFactory;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.TemplateCategoryPermissionFactory;
import com.ibm.wps.cai.sec.util.ACHelper;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.identification.IdentificationMgr;

import javax.naming.NamingException;

import org.apache.jetspeed.portlet.PortletRequest;

public class PermissionHelper {

    /**
     * Class-level logger, resolved through class$ when the class loads. Every trace call checks
     * isLogging(111) first, so messages are built only when that level is enabled.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(class$("com.ibm.wps.portlets.admin.application.util.PermissionHelper"));

    public PermissionHelper(){
        super();
    }

  /**
   * Check if the current user can create a template category.
   */
    static public boolean hasCreateCategoryPermission(PortletRequest request){

      // Stays false unless every step below succeeds and the check grants access. A
      // NamingException or PumaException while building the principal, or a TaiException while
      // reading the template root id, leaves it false.
      boolean granted = false;

      if (logger.isLogging(111)){logger.entry(111,"hasCreateCategoryPermission");}

        try {
          AccessControl acl = ACManager.getAccessControl();
          ACPrincipal user = acl.createPrincipal(AuthenticationHelper.getCurrentUser());
          TemplateCategoryPermissionFactory templateCategoryPermissionFactory = acl.getTemplateCategoryPermissionFactory();
          // The template root id is read from the TAI repository on each call. It is then wrapped
          // as a TEMPLATE_ROOT object ID in the JCR domain, the resource for which the
          // create-category permissions are built.
          String templateRoot = TemplateAdministrationServiceDelegateFactory.createTemplateAdministrationServiceDelegate().getRootId(RepositoryId.TaiRepository);

          if (logger.isLogging(111)){logger.text(111,"hasCreateCategoryPermission","Template rootId "+templateRoot);}

          ObjectID templateNodeOID = IdentificationMgr.getIdentification().createObjectID(ResourceType.TEMPLATE_ROOT, DatabaseDomain.DOMAIN_JCR, templateRoot);

          if (logger.isLogging(111)){logger.text(111,"hasCreateCategoryPermission","found template root Oid:"+templateNodeOID);}

          PermissionCollection pColl = templateCategoryPermissionFactory.getCreateTemplateCategoryPermissions(templateNodeOID);
          granted = checkPermission(acl, user, pColl);

        } catch (NamingException e) {
          if (logger.isLogging(111)){logger.text(111,"hasCreateCategoryPermission","Failed to get Principal",e);}
        } catch (PumaException e){
          if (logger.isLogging(111)){logger.text(111,"hasCreateCategoryPermission","Failed to get Principal",e);}
        } catch (TaiException e){
          if (logger.isLogging(111)){logger.text(111,"hasCreateCategoryPermission","Failed to get root id",e);}
        }

        if (logger.isLogging(111)){logger.exit(111,"hasCreateCategoryPermission",granted);}

        return granted;
    }

  /**
   * Invokes AccessControl.hasPermission(ACPrincipal,PermissionCollection) with the given
   * arguments
   * @param AccessControl acl
   * @param ACPrincipal user
   * @param PermissionCollection pColl
   * @return boolean The result from AccessControl.hasPermission(ACPrincipal,PermissionCollection)
   */
    static public boolean checkPermission(AccessControl acl, ACPrincipal user, PermissionCollection pColl){

      if (logger.isLogging(111)){logger.entry(111,"hasPermission",user,pColl);}
      // A null collection and an AuthorizationDataException from the check both leave the answer
      // false, so a caller sees a denial and a failure the same way.
      boolean granted=false;

        try{
          if(pColl!= null){
             granted = acl.hasPermission(user, pColl);
          }
        } catch (AuthorizationDataException ade){
          if (logger.isLogging(111)){logger.text(111, "checkPermission", "AuthorizationDataException", ade);}
        }

        if (logger.isLogging(111)){logger.exit(111,"hasPermission",granted);}

        return granted;
    }

  /**
   * Passes a non-empty identifier array to ACHelper's delegate-permission filter and returns its
   * result unchanged. A null or empty input, or any exception from the filter, gives null rather
   * than an empty array, so callers must check for null.
   */
  static public MemberIdentifier[] hasDelegatePermission (MemberIdentifier[] identifiers)
  {

    if (logger.isLogging(111))
    {
      logger.entry(111,"hasDelegatePermission (array)",identifiers);
    }

    MemberIdentifier[] rv = null;

    if ((identifiers != null) && (identifiers.length >0))
    {
        try
      {
          rv = ACHelper.filterByDelegatePermission(identifiers);
      }
      catch (Exception ex)
      {
          if (logger.isLogging(111)){logger.text(111,"hasDelegatePermission (array)","Exception",ex);}
      }

    }

    if (logger.isLogging(111))
    {
        logger.exit(111,"hasDelegatePermission (array)",rv);
      }

      return rv;
  }

  /**
   * Wraps one identifier in a one-element array and reuses the array form. The answer is true when
   * that call returns a non-null, non-empty array. It is false for a null identifier or for a null
   * or empty result.
   */
  static public boolean hasDelegatePermission (MemberIdentifier identifier)
  {

    if (logger.isLogging(111))
    {
      logger.entry(111,"hasDelegatePermission",identifier);
    }

    boolean rv = false;

    if (identifier != null)
    {
      MemberIdentifier[] ids = new MemberIdentifier[1];
      ids[0]=identifier;

      MemberIdentifier[] result = hasDelegatePermission(ids);

      if ((result != null) && (result.length >0))
      {
        rv=true;
      }
    }


    if (logger.isLogging(111))
    {
      logger.exit(111,"hasDelegatePermission",rv);
    }

    return rv;
  }

  /**
   * Grants when the current user holds EDIT on the template deployment virtual resource in the
   * release domain. AuthorizationDataException, NamingException and PumaException are logged and
   * leave the answer false. Unchecked exceptions are not caught and reach the caller.
   */
  static public boolean hasDeployTemplatePermission(PortletRequest request){

    if (logger.isLogging(111)){logger.entry(111,"hasDeployTemplatePermission");}

      boolean granted = false;

    try {
      AccessControl acl = ACManager.getAccessControl();
      ACPrincipal user = acl.createPrincipal(AuthenticationHelper.getCurrentUser());
      Action action = Action.EDIT;
      // The virtual resource's object ID is looked up by the resource's name in the release
      // domain, and the EDIT permission below is created for that ID.
      ObjectID oid = acl.getVirtualResourceOID(DatabaseDomain.DOMAIN_RELEASE,
                                               VirtualResources.TEMPLATE_DEPLOYMENT
                                               .getName());
      PermissionCollection pColl = acl.createPermission(action, oid);

      granted = acl.hasPermission(user, pColl);
    } catch (AuthorizationDataException ade){
      if (logger.isLogging(111)){logger.text(111,"hasDeployTemplatePermission","AuthorizationDataException",ade);}
    } catch (NamingException e) {
      if (logger.isLogging(111)){logger.text(111,"hasDeployTemplatePermission","Failed to get Principal",e);}
    } catch (PumaException e) {
      if (logger.isLogging(111)){logger.text(111,"hasDeployTemplatePermission","Failed to get Principal",e);}
    }

    if (logger.isLogging(111)){logger.exit(111,"hasDeployTemplatePermission",granted);}
      return granted;

    }


      /**
       * Loads a class by its fully qualified name. A ClassNotFoundException is rethrown as
       * NoClassDefFoundError, with the original exception kept as its cause.
       */
      static Class class$(String className) {
        try {
                return Class.forName(className);
        } catch (java.lang.ClassNotFoundException x) {
                throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(x);
        }
    }

}
