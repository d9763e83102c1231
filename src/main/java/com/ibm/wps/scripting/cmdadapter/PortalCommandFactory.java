package com.ibm.wps.scripting.cmdadapter;

import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.Command;
import com.ibm.wps.scripting.cmdifce.CommandFactory;
import com.ibm.wps.scripting.server.ServerException;
import com.ibm.wps.scripting.server.ServerMessages;

import java.util.HashMap;

/**
 * Command factory for the Portal command set. It maps each command interface to the class
 * that implements it and creates command instances from that mapping.
 */
public final class PortalCommandFactory extends AbstractCommandFactory {

  private static final String COPYRIGHT = 
      "Licensed Materials - Property of Sample Vendor Ltd., 5724-E76, 5724-E77, and 5655-M44, " + 
      "(C) Copyright Sample Vendor Ltd. 2001, 2005 - All Rights reserved. " + 
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";


  /**
   * Maps each command interface (the key) to the concrete class instantiated for it. Keys are
   * Class objects compared by identity, so a lookup only matches an interface loaded by the same
   * class loader as the one resolved here. The map is filled once in the constructor and only read
   * afterwards.
   */
  private final HashMap/*<Class,Class>*/ interface_to_command = new HashMap();

  /**
   * Builds the whole interface-to-class table eagerly. Every interface and implementation class
   * named below must be loadable when the factory is constructed. The first missing one raises
   * NoClassDefFoundError out of loadClass and the constructor fails, so no partially filled
   * factory is ever returned. Each entry tests its static field first, so a class is resolved by
   * name only once while this class stays loaded, and later instances reuse the cached Class
   * objects. If two entries named the same interface, the later put would replace the earlier
   * mapping.
   */
  public PortalCommandFactory() {

    // classes are resolved by name and cached in the static fields below
    
    interface_to_command.put ( createRoleCommandClass==null ? (createRoleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.CreateRoleCommand")) : createRoleCommandClass,
                               createRoleCommandAdapterClass==null ? (createRoleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.CreateRoleCommandAdapter")) : createRoleCommandAdapterClass);
    interface_to_command.put ( createRoleMappingCommandClass==null ? (createRoleMappingCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.CreateRoleMappingCommand")) : createRoleMappingCommandClass,
                               createRoleMappingCommandAdapterClass==null ? (createRoleMappingCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.CreateRoleMappingCommandAdapter")) : createRoleMappingCommandAdapterClass);
    interface_to_command.put ( deleteRoleCommandClass==null ? (deleteRoleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.DeleteRoleCommand")) : deleteRoleCommandClass,
                               deleteRoleCommandAdapterClass==null ? (deleteRoleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.DeleteRoleCommandAdapter")) : deleteRoleCommandAdapterClass);
    interface_to_command.put ( deleteRoleMappingCommandClass==null ? (deleteRoleMappingCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.DeleteRoleMappingCommand")) : deleteRoleMappingCommandClass,
                               deleteRoleMappingCommandAdapterClass==null ? (deleteRoleMappingCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.DeleteRoleMappingCommandAdapter")) : deleteRoleMappingCommandAdapterClass);
    interface_to_command.put ( modifySingleRoleBlockCommandClass==null ? (modifySingleRoleBlockCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.ModifySingleRoleBlockCommand")) : modifySingleRoleBlockCommandClass,
                               modifySingleRoleBlockCommandAdapterClass==null ? (modifySingleRoleBlockCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.ModifySingleRoleBlockCommandAdapter")) : modifySingleRoleBlockCommandAdapterClass);
    
    interface_to_command.put ( queryProtectedResourceCommandClass==null ? (queryProtectedResourceCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.QueryProtectedResourceCommand")) : queryProtectedResourceCommandClass,
                               queryProtectedResourceCommandAdapterClass==null ? (queryProtectedResourceCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.QueryProtectedResourceCommandAdapter")) : queryProtectedResourceCommandAdapterClass);
    interface_to_command.put ( queryRolesCommandClass==null ? (queryRolesCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.QueryRolesCommand")) : queryRolesCommandClass,
                               queryRolesCommandAdapterClass==null ? (queryRolesCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.QueryRolesCommandAdapter")) : queryRolesCommandAdapterClass);
    interface_to_command.put ( queryRolesForPrincipalOnResourceCommandClass==null ? (queryRolesForPrincipalOnResourceCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.ac.QueryRolesForPrincipalOnResourceCommand")) : queryRolesForPrincipalOnResourceCommandClass,
                               queryRolesForPrincipalOnResourceCommandAdapterClass==null ? (queryRolesForPrincipalOnResourceCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.ac.QueryRolesForPrincipalOnResourceCommandAdapter")) : queryRolesForPrincipalOnResourceCommandAdapterClass);

    
    // Portlet application commands take interfaces from cmdifce.applications and adapters from
    // cmdadapter.applications. Nothing here checks that an adapter implements its interface.
    // instantiateCommand only casts the new object to Command, so a wrong pairing shows up only
    // when a caller uses the returned command.
    interface_to_command.put ( addPortletApplicationLocaleCommandClass==null ? (addPortletApplicationLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.AddPortletApplicationLocaleCommand")) : addPortletApplicationLocaleCommandClass,
                               addPortletApplicationLocaleCommandAdapterClass==null ? (addPortletApplicationLocaleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.AddPortletApplicationLocaleCommandAdapter")) : addPortletApplicationLocaleCommandAdapterClass);
    
    interface_to_command.put ( clonePortletApplicationCommandClass==null ? (clonePortletApplicationCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.ClonePortletApplicationCommand")) : clonePortletApplicationCommandClass,
                               clonePortletApplicationCommandAdapterClass==null ? (clonePortletApplicationCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.ClonePortletApplicationCommandAdapter")) : clonePortletApplicationCommandAdapterClass);

    interface_to_command.put ( deletePortletApplicationCommandClass==null ? (deletePortletApplicationCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationCommand")) : deletePortletApplicationCommandClass,
                               deletePortletApplicationCommandAdapterClass==null ? (deletePortletApplicationCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.DeletePortletApplicationCommandAdapter")) : deletePortletApplicationCommandAdapterClass);

    interface_to_command.put ( deletePortletApplicationLocaleCommandClass==null ? (deletePortletApplicationLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationLocaleCommand")) : deletePortletApplicationLocaleCommandClass,
                               deletePortletApplicationLocaleCommandAdapterClass==null ? (deletePortletApplicationLocaleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.DeletePortletApplicationLocaleCommandAdapter")) : deletePortletApplicationLocaleCommandAdapterClass);

    interface_to_command.put ( deletePortletApplicationSettingCommandClass==null ? (deletePortletApplicationSettingCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationSettingCommand")) : deletePortletApplicationSettingCommandClass,
                               deletePortletApplicationSettingCommandAdapterClass==null ? (deletePortletApplicationSettingCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.DeletePortletApplicationSettingCommandAdapter")) : deletePortletApplicationSettingCommandAdapterClass);

    interface_to_command.put ( installPortletApplicationCommandClass==null ? (installPortletApplicationCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.InstallPortletApplicationCommand")) : installPortletApplicationCommandClass,
                               installPortletApplicationCommandAdapterClass==null ? (installPortletApplicationCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.InstallPortletApplicationCommandAdapter")) : installPortletApplicationCommandAdapterClass);

    interface_to_command.put ( setPortletApplicationLocaleCommandClass==null ? (setPortletApplicationLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.SetPortletApplicationLocaleCommand")) : setPortletApplicationLocaleCommandClass,
                               setPortletApplicationLocaleCommandAdapterClass==null ? (setPortletApplicationLocaleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.SetPortletApplicationLocaleCommandAdapter")) : setPortletApplicationLocaleCommandAdapterClass);

    interface_to_command.put ( setPortletApplicationSettingCommandClass==null ? (setPortletApplicationSettingCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.SetPortletApplicationSettingCommand")) : setPortletApplicationSettingCommandClass,
                               setPortletApplicationSettingCommandAdapterClass==null ? (setPortletApplicationSettingCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.SetPortletApplicationSettingCommandAdapter")) : setPortletApplicationSettingCommandAdapterClass);

    interface_to_command.put ( startWebModuleCommandClass==null ? (startWebModuleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.StartWebModuleCommand")) : startWebModuleCommandClass,
                               startWebModuleCommandAdapterClass==null ? (startWebModuleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.StartWebModuleCommandAdapter")) : startWebModuleCommandAdapterClass);

    interface_to_command.put ( stopWebModuleCommandClass==null ? (stopWebModuleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.StopWebModuleCommand")) : stopWebModuleCommandClass,
                               stopWebModuleCommandAdapterClass==null ? (stopWebModuleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.StopWebModuleCommandAdapter")) : stopWebModuleCommandAdapterClass);

    interface_to_command.put ( updatePortletApplicationCommandClass==null ? (updatePortletApplicationCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.applications.UpdatePortletApplicationCommand")) : updatePortletApplicationCommandClass,
                               updatePortletApplicationCommandAdapterClass==null ? (updatePortletApplicationCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.applications.UpdatePortletApplicationCommandAdapter")) : updatePortletApplicationCommandAdapterClass);
        
    
    // Composition commands. The first group maps to adapters in cmdadapter.composition. The
    // entries further down map to classes in cmdimpl.composition.
    interface_to_command.put ( addComponentCommandClass==null ? (addComponentCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.AddComponentCommand")) : addComponentCommandClass,
                               addComponentCommandAdapterClass==null ? (addComponentCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.AddComponentCommandAdapter")) : addComponentCommandAdapterClass);

    interface_to_command.put ( addPortletCommandClass==null ? (addPortletCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.AddPortletCommand")) : addPortletCommandClass,
                               addPortletCommandAdapterClass==null ? (addPortletCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.AddPortletCommandAdapter")) : addPortletCommandAdapterClass);

    interface_to_command.put ( createCompositionCommandClass==null ? (createCompositionCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand")) : createCompositionCommandClass,
                               createCompositionCommandAdapterClass==null ? (createCompositionCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.CreateCompositionCommandAdapter")) : createCompositionCommandAdapterClass);

    interface_to_command.put ( deleteCompositionCommandClass==null ? (deleteCompositionCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionCommand")) : deleteCompositionCommandClass,
                               deleteCompositionCommandAdapterClass==null ? (deleteCompositionCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.DeleteCompositionCommandAdapter")) : deleteCompositionCommandAdapterClass);

    interface_to_command.put ( insertNewRootCommandClass==null ? (insertNewRootCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.InsertNewRootCommand")) : insertNewRootCommandClass,
                               insertNewRootCommandAdapterClass==null ? (insertNewRootCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.InsertNewRootCommandAdapter")) : insertNewRootCommandAdapterClass);

    interface_to_command.put ( modifyComponentCommandClass==null ? (modifyComponentCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.ModifyComponentCommand")) : modifyComponentCommandClass,
                               modifyComponentCommandAdapterClass==null ? (modifyComponentCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.ModifyComponentCommandAdapter")) : modifyComponentCommandAdapterClass);

    interface_to_command.put ( modifyCompositionCommandClass==null ? (modifyCompositionCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.ModifyCompositionCommand")) : modifyCompositionCommandClass,
                               modifyCompositionCommandAdapterClass==null ? (modifyCompositionCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.ModifyCompositionCommandAdapter")) : modifyCompositionCommandAdapterClass);

    interface_to_command.put ( removeComponentCommandClass==null ? (removeComponentCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.RemoveComponentCommand")) : removeComponentCommandClass,
                               removeComponentCommandAdapterClass==null ? (removeComponentCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.RemoveComponentCommandAdapter")) : removeComponentCommandAdapterClass);
    
    interface_to_command.put ( setDeletableCommandClass==null ? (setDeletableCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.SetDeletableCommand")) : setDeletableCommandClass,
                               setDeletableCommandAdapterClass==null ? (setDeletableCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.SetDeletableCommandAdapter")) : setDeletableCommandAdapterClass);

    interface_to_command.put ( setModifiableCommandClass==null ? (setModifiableCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.SetModifiableCommand")) : setModifiableCommandClass,
                               setModifiableCommandAdapterClass==null ? (setModifiableCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.SetModifiableCommandAdapter")) : setModifiableCommandAdapterClass);

    interface_to_command.put ( transferComponentCommandClass==null ? (transferComponentCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.TransferComponentCommand")) : transferComponentCommandClass,
                               transferComponentCommandAdapterClass==null ? (transferComponentCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.TransferComponentCommandAdapter")) : transferComponentCommandAdapterClass);
    
    interface_to_command.put ( transferCompositionCommandClass==null ? (transferCompositionCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.TransferCompositionCommand")) : transferCompositionCommandClass,
                               transferCompositionCommandAdapterClass==null ? (transferCompositionCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.TransferCompositionCommandAdapter")) : transferCompositionCommandAdapterClass);


    interface_to_command.put ( allowPortletUsageCommandClass==null ? (allowPortletUsageCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.AllowPortletUsageCommand")) : allowPortletUsageCommandClass,
                               allowPortletUsageCommandAdapterClass==null ? (allowPortletUsageCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.AllowPortletUsageCommandAdapter")) : allowPortletUsageCommandAdapterClass);

    interface_to_command.put ( disallowPortletUsageCommandClass==null ? (disallowPortletUsageCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.DisallowPortletUsageCommand")) : disallowPortletUsageCommandClass,
                               disallowPortletUsageCommandAdapterClass==null ? (disallowPortletUsageCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.composition.DisallowPortletUsageCommandAdapter")) : disallowPortletUsageCommandAdapterClass);

    // From here on the values are cmdimpl classes rather than adapters. The factory treats both
    // kinds alike. It requires only a no-argument constructor that Class.newInstance can call and
    // a class that implements Command.
    interface_to_command.put ( addPortletToCompositionCommandClass==null ? (addPortletToCompositionCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.AddPortletToCompositionCommand")) : addPortletToCompositionCommandClass,
                               addPortletToCompositionCommandImplClass==null ? (addPortletToCompositionCommandImplClass=loadClass("com.ibm.wps.scripting.cmdimpl.composition.AddPortletToCompositionCommandImpl")) : addPortletToCompositionCommandImplClass);

    interface_to_command.put ( moveCompositionCommandClass==null ? (moveCompositionCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.MoveCompositionCommand")) : moveCompositionCommandClass,
                               moveCompositionCommandImplClass==null ? (moveCompositionCommandImplClass=loadClass("com.ibm.wps.scripting.cmdimpl.composition.MoveCompositionCommandImpl")) : moveCompositionCommandImplClass);

    interface_to_command.put ( moveComponentCommandClass==null ? (moveComponentCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.MoveComponentCommand")) : moveComponentCommandClass,
                               moveComponentCommandImplClass==null ? (moveComponentCommandImplClass=loadClass("com.ibm.wps.scripting.cmdimpl.composition.MoveComponentCommandImpl")) : moveComponentCommandImplClass);


    interface_to_command.put ( setCompositionLocaleCommandClass==null ? (setCompositionLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.SetCompositionLocaleCommand")) : setCompositionLocaleCommandClass,
                               setCompositionLocaleCommandImplClass==null ? (setCompositionLocaleCommandImplClass=loadClass("com.ibm.wps.scripting.cmdimpl.composition.SetCompositionLocaleCommandImpl")) : setCompositionLocaleCommandImplClass);


    interface_to_command.put ( deleteCompositionLocaleCommandClass==null ? (deleteCompositionLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionLocaleCommand")) : deleteCompositionLocaleCommandClass,
                               deleteCompositionLocaleCommandImplClass==null ? (deleteCompositionLocaleCommandImplClass=loadClass("com.ibm.wps.scripting.cmdimpl.composition.DeleteCompositionLocaleCommandImpl")) : deleteCompositionLocaleCommandImplClass);

    interface_to_command.put ( modifyPortletPreferencesCommandClass==null ? (modifyPortletPreferencesCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.composition.ModifyPortletPreferencesCommand")) : modifyPortletPreferencesCommandClass,
                               modifyPortletPreferencesCommandImplClass==null ? (modifyPortletPreferencesCommandImplClass=loadClass("com.ibm.wps.scripting.cmdimpl.composition.ModifyPortletPreferencesCommandImpl")) : modifyPortletPreferencesCommandImplClass);

    
    // Portlet commands, paired between cmdifce.portlets and cmdadapter.portlets.
    interface_to_command.put ( addPortletLocaleCommandClass==null ? (addPortletLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.portlets.AddPortletLocaleCommand")) : addPortletLocaleCommandClass,
                               addPortletLocaleCommandAdapterClass==null ? (addPortletLocaleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.portlets.AddPortletLocaleCommandAdapter")) : addPortletLocaleCommandAdapterClass);

    interface_to_command.put ( clonePortletCommandClass==null ? (clonePortletCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.portlets.ClonePortletCommand")) : clonePortletCommandClass,
                               clonePortletCommandAdapterClass==null ? (clonePortletCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.portlets.ClonePortletCommandAdapter")) : clonePortletCommandAdapterClass);

    interface_to_command.put ( deletePortletCommandClass==null ? (deletePortletCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.portlets.DeletePortletCommand")) : deletePortletCommandClass,
                               deletePortletCommandAdapterClass==null ? (deletePortletCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.portlets.DeletePortletCommandAdapter")) : deletePortletCommandAdapterClass);

    interface_to_command.put ( deletePortletLocaleCommandClass==null ? (deletePortletLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.portlets.DeletePortletLocaleCommand")) : deletePortletLocaleCommandClass,
                               deletePortletLocaleCommandAdapterClass==null ? (deletePortletLocaleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.portlets.DeletePortletLocaleCommandAdapter")) : deletePortletLocaleCommandAdapterClass);

    interface_to_command.put ( deletePortletSettingCommandClass==null ? (deletePortletSettingCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.portlets.DeletePortletSettingCommand")) : deletePortletSettingCommandClass,
                               deletePortletSettingCommandAdapterClass==null ? (deletePortletSettingCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.portlets.DeletePortletSettingCommandAdapter")) : deletePortletSettingCommandAdapterClass);

    interface_to_command.put ( setPortletLocaleCommandClass==null ? (setPortletLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.portlets.SetPortletLocaleCommand")) : setPortletLocaleCommandClass,
                               setPortletLocaleCommandAdapterClass==null ? (setPortletLocaleCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.portlets.SetPortletLocaleCommandAdapter")) : setPortletLocaleCommandAdapterClass);

    interface_to_command.put ( setPortletSettingCommandClass==null ? (setPortletSettingCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.portlets.SetPortletSettingCommand")) : setPortletSettingCommandClass,
                               setPortletSettingCommandAdapterClass==null ? (setPortletSettingCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.portlets.SetPortletSettingCommandAdapter")) : setPortletSettingCommandAdapterClass);


    // Commands from the vp packages, paired the same way as the groups above.
    interface_to_command.put ( createVPCommandClass==null ? (createVPCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand")) : createVPCommandClass,
                               createVPCommandAdapterClass==null ? (createVPCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.vp.CreateVPCommandAdapter")) : createVPCommandAdapterClass);

    interface_to_command.put ( deleteVPCommandClass==null ? (deleteVPCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.vp.DeleteVPCommand")) : deleteVPCommandClass,
                               deleteVPCommandAdapterClass==null ? (deleteVPCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.vp.DeleteVPCommandAdapter")) : deleteVPCommandAdapterClass);

    interface_to_command.put ( updateVPCommandClass==null ? (updateVPCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.vp.UpdateVPCommand")) : updateVPCommandClass,
                               updateVPCommandAdapterClass==null ? (updateVPCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.vp.UpdateVPCommandAdapter")) : updateVPCommandAdapterClass);

    interface_to_command.put ( setVPLocaleCommandClass==null ? (setVPLocaleCommandClass=loadClass("com.ibm.wps.scripting.cmdifce.vp.SetVPLocaleCommand")) : setVPLocaleCommandClass,
                               updateVPCommandAdapterClass==null ? (updateVPCommandAdapterClass=loadClass("com.ibm.wps.scripting.cmdadapter.vp.UpdateVPCommandAdapter")) : updateVPCommandAdapterClass);

  }


  /**
   * Creates a new command object on every call, using the class registered for the given
   * interface. Instances are never pooled or shared between calls.
   */
  protected final 
    Command instantiateCommand(Class ifce) throws Exception {
    Class cmdcls = (Class)interface_to_command.get ( ifce );
    // An interface with no entry is reported as an internal server error carrying the interface
    // name. A null argument fails earlier with NullPointerException from getName, because no null
    // key is ever stored and get returns null.
    if ( cmdcls == null )
      throw new ServerException(ServerMessages.ERROR_INTERNAL5_1, new Object[] { ifce.getName() } );
    // Class.newInstance needs an accessible no-argument constructor. It rethrows any exception
    // that constructor throws, checked ones included, which the throws Exception clause lets
    // through to the caller. The cast throws ClassCastException if the mapped class does not
    // implement Command.
    return (Command)cmdcls.newInstance ( );
  }

  /**
   * Constructs a new factory, which loads every command class, and hands it to
   * AbstractCommandFactory.setDefaultFactory, returning that call's result. A missing command
   * class surfaces as NoClassDefFoundError before setDefaultFactory is reached. Any
   * IllegalStateException comes from setDefaultFactory itself.
   */
  public static final
    CommandFactory install() throws IllegalStateException {
    return AbstractCommandFactory.setDefaultFactory(new PortalCommandFactory());
  }


   /**
    * Class cache shared by all instances of this factory. Each field is package-private and
    * static. It stays null until the first constructor run sets it, then keeps that Class for as
    * long as this class is loaded. Fields are declared in pairs: the command interface first, then
    * the class instantiated for it.
    */
   static Class createRoleCommandClass, createRoleCommandAdapterClass;
   static Class createRoleMappingCommandClass, createRoleMappingCommandAdapterClass;
   static Class deleteRoleCommandClass, deleteRoleCommandAdapterClass;
   static Class deleteRoleMappingCommandClass, deleteRoleMappingCommandAdapterClass;
   static Class modifySingleRoleBlockCommandClass, modifySingleRoleBlockCommandAdapterClass;
   static Class queryProtectedResourceCommandClass, queryProtectedResourceCommandAdapterClass;
   static Class queryRolesCommandClass, queryRolesCommandAdapterClass;
   static Class queryRolesForPrincipalOnResourceCommandClass, queryRolesForPrincipalOnResourceCommandAdapterClass;

   static Class addPortletApplicationLocaleCommandClass, addPortletApplicationLocaleCommandAdapterClass;
   static Class clonePortletApplicationCommandClass, clonePortletApplicationCommandAdapterClass;
   static Class deletePortletApplicationCommandClass, deletePortletApplicationCommandAdapterClass;
   static Class deletePortletApplicationLocaleCommandClass, deletePortletApplicationLocaleCommandAdapterClass;
   static Class deletePortletApplicationSettingCommandClass, deletePortletApplicationSettingCommandAdapterClass;
   static Class installPortletApplicationCommandClass, installPortletApplicationCommandAdapterClass;
   static Class setPortletApplicationLocaleCommandClass, setPortletApplicationLocaleCommandAdapterClass;
   static Class setPortletApplicationSettingCommandClass, setPortletApplicationSettingCommandAdapterClass;
   static Class startWebModuleCommandClass, startWebModuleCommandAdapterClass;
   static Class stopWebModuleCommandClass, stopWebModuleCommandAdapterClass;
   static Class updatePortletApplicationCommandClass, updatePortletApplicationCommandAdapterClass;

   static Class addComponentCommandClass, addComponentCommandAdapterClass;
   static Class addPortletCommandClass, addPortletCommandAdapterClass;
   static Class createCompositionCommandClass, createCompositionCommandAdapterClass;
   static Class deleteCompositionCommandClass, deleteCompositionCommandAdapterClass;
   static Class insertNewRootCommandClass, insertNewRootCommandAdapterClass;
   static Class modifyComponentCommandClass, modifyComponentCommandAdapterClass;
   static Class modifyCompositionCommandClass, modifyCompositionCommandAdapterClass;
   static Class removeComponentCommandClass, removeComponentCommandAdapterClass;
   static Class setDeletableCommandClass, setDeletableCommandAdapterClass;
   static Class setModifiableCommandClass, setModifiableCommandAdapterClass;
   static Class transferComponentCommandClass, transferComponentCommandAdapterClass;
   static Class transferCompositionCommandClass, transferCompositionCommandAdapterClass;

   static Class allowPortletUsageCommandClass, allowPortletUsageCommandAdapterClass;
   static Class disallowPortletUsageCommandClass, disallowPortletUsageCommandAdapterClass;
   /**
    * These pairs hold cmdimpl implementations, which is why the second name ends in Impl instead
    * of Adapter.
    */
   static Class addPortletToCompositionCommandClass, addPortletToCompositionCommandImplClass;
   static Class moveCompositionCommandClass, moveCompositionCommandImplClass;
   static Class moveComponentCommandClass, moveComponentCommandImplClass;
   static Class setCompositionLocaleCommandClass, setCompositionLocaleCommandImplClass;
   static Class deleteCompositionLocaleCommandClass, deleteCompositionLocaleCommandImplClass;
   static Class modifyPortletPreferencesCommandClass, modifyPortletPreferencesCommandImplClass;

   static Class addPortletLocaleCommandClass, addPortletLocaleCommandAdapterClass;
   static Class clonePortletCommandClass, clonePortletCommandAdapterClass;
   static Class deletePortletCommandClass, deletePortletCommandAdapterClass;
   static Class deletePortletLocaleCommandClass, deletePortletLocaleCommandAdapterClass;
   static Class deletePortletSettingCommandClass, deletePortletSettingCommandAdapterClass;
   static Class setPortletLocaleCommandClass, setPortletLocaleCommandAdapterClass;
   static Class setPortletSettingCommandClass, setPortletSettingCommandAdapterClass;

   static Class createVPCommandClass, createVPCommandAdapterClass;
   static Class deleteVPCommandClass, deleteVPCommandAdapterClass;
   static Class updateVPCommandClass, updateVPCommandAdapterClass;
   static Class setVPLocaleCommandClass;


   /** loads a class by name; a missing class is reported as NoClassDefFoundError */
   static Class loadClass(String className) {
     try {
       // The one-argument Class.forName resolves the name through the class loader of
       // PortalCommandFactory and initializes the class. Static initializers of each command class
       // therefore run during factory construction.
       return Class.forName(className);
     } catch ( ClassNotFoundException e ) {
       // Rewraps the checked ClassNotFoundException as an Error, so the constructor needs no
       // throws clause and a missing class aborts construction. Only the message is carried over;
       // the original exception is not attached as the cause.
       throw new NoClassDefFoundError(e.getMessage());
     }
   }

}
