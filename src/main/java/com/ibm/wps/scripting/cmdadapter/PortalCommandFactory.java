/*
 * Keeps a lookup table from command interface types to the classes that carry them out, and builds
 * a new command object of the right class on request. The constructor fills the table with 50
 * interface keys covering roles and access queries, portlet applications and web modules,
 * compositions and their components, portlets, and VP commands. After construction the table is
 * only read: instantiateCommand looks up the class for a requested interface and creates a fresh
 * instance through its no-argument constructor. install builds one new factory and hands it to
 * AbstractCommandFactory.setDefaultFactory.
 */
package com.ibm.wps.scripting.cmdadapter;

import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.Command;
import com.ibm.wps.scripting.cmdifce.CommandFactory;
import com.ibm.wps.scripting.server.ServerException;
import com.ibm.wps.scripting.server.ServerMessages;

import java.util.HashMap;
import com.ibm.wps.scripting.cmdadapter.ac.CreateRoleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.ac.CreateRoleMappingCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.ac.DeleteRoleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.ac.DeleteRoleMappingCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.ac.ModifySingleRoleBlockCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.ac.QueryProtectedResourceCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.ac.QueryRolesCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.ac.QueryRolesForPrincipalOnResourceCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.AddPortletApplicationLocaleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.ClonePortletApplicationCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.DeletePortletApplicationCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.DeletePortletApplicationLocaleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.DeletePortletApplicationSettingCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.InstallPortletApplicationCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.SetPortletApplicationLocaleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.SetPortletApplicationSettingCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.StartWebModuleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.StopWebModuleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.applications.UpdatePortletApplicationCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.AddComponentCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.AddPortletCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.AllowPortletUsageCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.CreateCompositionCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.DeleteCompositionCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.DisallowPortletUsageCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.InsertNewRootCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.ModifyComponentCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.ModifyCompositionCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.RemoveComponentCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.SetDeletableCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.SetModifiableCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.TransferComponentCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.TransferCompositionCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.portlets.AddPortletLocaleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.portlets.ClonePortletCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.portlets.DeletePortletCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.portlets.DeletePortletLocaleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.portlets.DeletePortletSettingCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.portlets.SetPortletLocaleCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.portlets.SetPortletSettingCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.vp.CreateVPCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.vp.DeleteVPCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.vp.UpdateVPCommandAdapter;
import com.ibm.wps.scripting.cmdifce.ac.CreateRoleCommand;
import com.ibm.wps.scripting.cmdifce.ac.CreateRoleMappingCommand;
import com.ibm.wps.scripting.cmdifce.ac.DeleteRoleCommand;
import com.ibm.wps.scripting.cmdifce.ac.DeleteRoleMappingCommand;
import com.ibm.wps.scripting.cmdifce.ac.ModifySingleRoleBlockCommand;
import com.ibm.wps.scripting.cmdifce.ac.QueryProtectedResourceCommand;
import com.ibm.wps.scripting.cmdifce.ac.QueryRolesCommand;
import com.ibm.wps.scripting.cmdifce.ac.QueryRolesForPrincipalOnResourceCommand;
import com.ibm.wps.scripting.cmdifce.applications.AddPortletApplicationLocaleCommand;
import com.ibm.wps.scripting.cmdifce.applications.ClonePortletApplicationCommand;
import com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationCommand;
import com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationLocaleCommand;
import com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationSettingCommand;
import com.ibm.wps.scripting.cmdifce.applications.InstallPortletApplicationCommand;
import com.ibm.wps.scripting.cmdifce.applications.SetPortletApplicationLocaleCommand;
import com.ibm.wps.scripting.cmdifce.applications.SetPortletApplicationSettingCommand;
import com.ibm.wps.scripting.cmdifce.applications.StartWebModuleCommand;
import com.ibm.wps.scripting.cmdifce.applications.StopWebModuleCommand;
import com.ibm.wps.scripting.cmdifce.applications.UpdatePortletApplicationCommand;
import com.ibm.wps.scripting.cmdifce.composition.AddComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.AddPortletCommand;
import com.ibm.wps.scripting.cmdifce.composition.AddPortletToCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.AllowPortletUsageCommand;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.DeleteCompositionLocaleCommand;
import com.ibm.wps.scripting.cmdifce.composition.DisallowPortletUsageCommand;
import com.ibm.wps.scripting.cmdifce.composition.InsertNewRootCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.ModifyPortletPreferencesCommand;
import com.ibm.wps.scripting.cmdifce.composition.MoveComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.MoveCompositionCommand;
import com.ibm.wps.scripting.cmdifce.composition.RemoveComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetCompositionLocaleCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetDeletableCommand;
import com.ibm.wps.scripting.cmdifce.composition.SetModifiableCommand;
import com.ibm.wps.scripting.cmdifce.composition.TransferComponentCommand;
import com.ibm.wps.scripting.cmdifce.composition.TransferCompositionCommand;
import com.ibm.wps.scripting.cmdifce.portlets.AddPortletLocaleCommand;
import com.ibm.wps.scripting.cmdifce.portlets.ClonePortletCommand;
import com.ibm.wps.scripting.cmdifce.portlets.DeletePortletCommand;
import com.ibm.wps.scripting.cmdifce.portlets.DeletePortletLocaleCommand;
import com.ibm.wps.scripting.cmdifce.portlets.DeletePortletSettingCommand;
import com.ibm.wps.scripting.cmdifce.portlets.SetPortletLocaleCommand;
import com.ibm.wps.scripting.cmdifce.portlets.SetPortletSettingCommand;
import com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand;
import com.ibm.wps.scripting.cmdifce.vp.DeleteVPCommand;
import com.ibm.wps.scripting.cmdifce.vp.SetVPLocaleCommand;
import com.ibm.wps.scripting.cmdifce.vp.UpdateVPCommand;
import com.ibm.wps.scripting.cmdimpl.composition.AddPortletToCompositionCommandImpl;
import com.ibm.wps.scripting.cmdimpl.composition.DeleteCompositionLocaleCommandImpl;
import com.ibm.wps.scripting.cmdimpl.composition.ModifyPortletPreferencesCommandImpl;
import com.ibm.wps.scripting.cmdimpl.composition.MoveComponentCommandImpl;
import com.ibm.wps.scripting.cmdimpl.composition.MoveCompositionCommandImpl;
import com.ibm.wps.scripting.cmdimpl.composition.SetCompositionLocaleCommandImpl;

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
   * Key is the command interface's Class object and value is the Class to instantiate for it; raw
   * types are used, so the casts in instantiateCommand supply the typing. Only the constructor
   * writes to this map and only instantiateCommand reads it, so the set of commands this factory
   * can build is fixed once construction returns.
   */
  private final HashMap/*<Class,Class>*/ interface_to_command = new HashMap();

  /**
   * Builds the whole interface-to-class table eagerly. Every interface and implementation class
   * named below must be loadable when the factory is constructed. The first missing one raises
   * NoClassDefFoundError and the constructor fails, so no partially filled factory is ever
   * returned. If two entries named the same interface, the later put would replace the earlier
   * mapping.
   */
  public PortalCommandFactory() {

    // Access-control commands: creating and deleting roles and role mappings, and modifying a
    // single role block, each bound to its adapter class in the ac adapter package.
    interface_to_command.put ( CreateRoleCommand.class,
                               CreateRoleCommandAdapter.class);
    interface_to_command.put ( CreateRoleMappingCommand.class,
                               CreateRoleMappingCommandAdapter.class);
    interface_to_command.put ( DeleteRoleCommand.class,
                               DeleteRoleCommandAdapter.class);
    interface_to_command.put ( DeleteRoleMappingCommand.class,
                               DeleteRoleMappingCommandAdapter.class);
    interface_to_command.put ( ModifySingleRoleBlockCommand.class,
                               ModifySingleRoleBlockCommandAdapter.class);
    
    // Read-only queries on protected resources and roles, including the roles a principal holds on
    // a given resource; they are registered the same way as the modifying commands and are looked
    // up by interface just like them.
    interface_to_command.put ( QueryProtectedResourceCommand.class,
                               QueryProtectedResourceCommandAdapter.class);
    interface_to_command.put ( QueryRolesCommand.class,
                               QueryRolesCommandAdapter.class);
    interface_to_command.put ( QueryRolesForPrincipalOnResourceCommand.class,
                               QueryRolesForPrincipalOnResourceCommandAdapter.class);

    
    // Portlet application commands, from locale and setting edits to cloning, deleting, installing
    // and updating, each mapped to the matching adapter in the applications adapter package.
    interface_to_command.put ( AddPortletApplicationLocaleCommand.class,
                               AddPortletApplicationLocaleCommandAdapter.class);
    
    interface_to_command.put ( ClonePortletApplicationCommand.class,
                               ClonePortletApplicationCommandAdapter.class);

    interface_to_command.put ( DeletePortletApplicationCommand.class,
                               DeletePortletApplicationCommandAdapter.class);

    interface_to_command.put ( DeletePortletApplicationLocaleCommand.class,
                               DeletePortletApplicationLocaleCommandAdapter.class);

    interface_to_command.put ( DeletePortletApplicationSettingCommand.class,
                               DeletePortletApplicationSettingCommandAdapter.class);

    interface_to_command.put ( InstallPortletApplicationCommand.class,
                               InstallPortletApplicationCommandAdapter.class);

    interface_to_command.put ( SetPortletApplicationLocaleCommand.class,
                               SetPortletApplicationLocaleCommandAdapter.class);

    interface_to_command.put ( SetPortletApplicationSettingCommand.class,
                               SetPortletApplicationSettingCommandAdapter.class);

    // Starting and stopping a web module are separate interfaces with separate adapter classes, so
    // a caller asks for one or the other rather than passing a flag.
    interface_to_command.put ( StartWebModuleCommand.class,
                               StartWebModuleCommandAdapter.class);

    interface_to_command.put ( StopWebModuleCommand.class,
                               StopWebModuleCommandAdapter.class);

    interface_to_command.put ( UpdatePortletApplicationCommand.class,
                               UpdatePortletApplicationCommandAdapter.class);
        
    
    // Composition commands that add, create, delete, modify, remove and transfer compositions or
    // their components, plus the deletable and modifiable flags, all mapped to classes in the
    // composition adapter package.
    interface_to_command.put ( AddComponentCommand.class,
                               AddComponentCommandAdapter.class);

    // AddPortletCommand and AddPortletToCompositionCommand are distinct keys with distinct target
    // classes; a lookup matches the exact interface object passed in, so asking for one never
    // yields the class of the other.
    interface_to_command.put ( AddPortletCommand.class,
                               AddPortletCommandAdapter.class);

    interface_to_command.put ( CreateCompositionCommand.class,
                               CreateCompositionCommandAdapter.class);

    interface_to_command.put ( DeleteCompositionCommand.class,
                               DeleteCompositionCommandAdapter.class);

    interface_to_command.put ( InsertNewRootCommand.class,
                               InsertNewRootCommandAdapter.class);

    interface_to_command.put ( ModifyComponentCommand.class,
                               ModifyComponentCommandAdapter.class);

    interface_to_command.put ( ModifyCompositionCommand.class,
                               ModifyCompositionCommandAdapter.class);

    interface_to_command.put ( RemoveComponentCommand.class,
                               RemoveComponentCommandAdapter.class);
    
    interface_to_command.put ( SetDeletableCommand.class,
                               SetDeletableCommandAdapter.class);

    interface_to_command.put ( SetModifiableCommand.class,
                               SetModifiableCommandAdapter.class);

    interface_to_command.put ( TransferComponentCommand.class,
                               TransferComponentCommandAdapter.class);
    
    interface_to_command.put ( TransferCompositionCommand.class,
                               TransferCompositionCommandAdapter.class);


    // Allowing and disallowing portlet usage are composition commands too, registered as a
    // separate adapter pair.
    interface_to_command.put ( AllowPortletUsageCommand.class,
                               AllowPortletUsageCommandAdapter.class);

    interface_to_command.put ( DisallowPortletUsageCommand.class,
                               DisallowPortletUsageCommandAdapter.class);

    // From here to the end of the composition group the values are classes from the
    // cmdimpl.composition package rather than adapter classes, so for these six interfaces
    // instantiateCommand creates those implementation classes directly; they still have to satisfy
    // the Command cast and offer an accessible no-argument constructor.
    interface_to_command.put ( AddPortletToCompositionCommand.class,
                               AddPortletToCompositionCommandImpl.class);

    interface_to_command.put ( MoveCompositionCommand.class,
                               MoveCompositionCommandImpl.class);

    interface_to_command.put ( MoveComponentCommand.class,
                               MoveComponentCommandImpl.class);


    // Setting and deleting a composition locale are two separate interfaces, each with its own
    // implementation class.
    interface_to_command.put ( SetCompositionLocaleCommand.class,
                               SetCompositionLocaleCommandImpl.class);


    interface_to_command.put ( DeleteCompositionLocaleCommand.class,
                               DeleteCompositionLocaleCommandImpl.class);

    interface_to_command.put ( ModifyPortletPreferencesCommand.class,
                               ModifyPortletPreferencesCommandImpl.class);

    
    // Portlet-level commands for locales, settings, cloning and deletion, mirroring the portlet
    // application group above but keyed by the portlet interfaces and mapped to the portlets
    // adapter package.
    interface_to_command.put ( AddPortletLocaleCommand.class,
                               AddPortletLocaleCommandAdapter.class);

    interface_to_command.put ( ClonePortletCommand.class,
                               ClonePortletCommandAdapter.class);

    interface_to_command.put ( DeletePortletCommand.class,
                               DeletePortletCommandAdapter.class);

    interface_to_command.put ( DeletePortletLocaleCommand.class,
                               DeletePortletLocaleCommandAdapter.class);

    interface_to_command.put ( DeletePortletSettingCommand.class,
                               DeletePortletSettingCommandAdapter.class);

    interface_to_command.put ( SetPortletLocaleCommand.class,
                               SetPortletLocaleCommandAdapter.class);

    interface_to_command.put ( SetPortletSettingCommand.class,
                               SetPortletSettingCommandAdapter.class);


    // VP commands: create, delete, update and locale setting, mapped to classes in the vp adapter
    // package.
    interface_to_command.put ( CreateVPCommand.class,
                               CreateVPCommandAdapter.class);

    interface_to_command.put ( DeleteVPCommand.class,
                               DeleteVPCommandAdapter.class);

    interface_to_command.put ( UpdateVPCommand.class,
                               UpdateVPCommandAdapter.class);

    interface_to_command.put ( SetVPLocaleCommand.class,
                               UpdateVPCommandAdapter.class);

  }


  /**
   * Finds the class registered for the exact interface object given and returns a new instance of
   * it. Lookup uses Class equality, so a subinterface or implementing class of a registered
   * interface is not matched; it throws just as an unknown interface does. Each call creates a new
   * object and nothing is cached or shared between calls.
   */
  protected final 
    Command instantiateCommand(Class ifce) throws Exception {
    // A missing key and a key whose value is null both come back as null here, but the constructor
    // stores no null values, so null always means the interface was not registered.
    Class cmdcls = (Class)interface_to_command.get ( ifce );
    // The interface's fully qualified name is passed as the message argument so the error shows
    // which command type was requested. If ifce itself is null, the lookup returns null and
    // ifce.getName() then throws a NullPointerException instead of this ServerException.
    if ( cmdcls == null )
      throw new ServerException(ServerMessages.ERROR_INTERNAL5_1, new Object[] { ifce.getName() } );
    // Class.newInstance calls the public no-argument constructor, so every registered class needs
    // one. InstantiationException or IllegalAccessException, and any exception thrown by that
    // constructor, propagate through the throws Exception clause. If the created object does not
    // implement Command, the cast throws ClassCastException. The factory never checks that the
    // object implements ifce itself.
    return (Command)cmdcls.newInstance ( );
  }

  /**
   * Each call builds a new, fully populated factory before registering it, so the registered
   * factory can serve every mapped interface as soon as it is handed over. No code in this method
   * throws IllegalStateException itself; the declared exception can come only from the
   * setDefaultFactory call.
   */
  public static final
    CommandFactory install() throws IllegalStateException {
    // The returned CommandFactory is whatever setDefaultFactory returns, passed through to the
    // caller unchanged.
    return AbstractCommandFactory.setDefaultFactory(new PortalCommandFactory());
  }



}
