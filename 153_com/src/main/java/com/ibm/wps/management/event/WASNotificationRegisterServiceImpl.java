package com.ibm.wps.management.event;

import com.ibm.portal.Disposable;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.pe.mgr.exceptions.InitException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;

/**
 * This service is responsible for registering all of the
 * {@code RegisterListener} objects on the {@code AdminClient} or
 * {@code AdminService} for connecting to an WebSphere Application Server.
 * 
 */
public class WASNotificationRegisterServiceImpl implements Disposable {

  /**
   * Copyright statement
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government "
      + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS = WASNotificationRegisterServiceImpl.class.getName();

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  private static final Level DEFAULT_LEVEL = Level.FINEST;

  protected final AdminClient adminClient;

  protected final AdminService adminService;

  /**
   * Reference to the notification listener added to the AdminClient or
   * AdminService
   */
  private final RegisterListener wasNotificationListener;


  /**
   * Create a new wasnotification register service. Check if an adminclient
   * exist, otherwise it will take the adminservice. If any of them exist it
   * will register the {@code RegisterListener} on the instance.
   * 
   * @throws MalformedObjectNameException
   * @throws ConnectorException
   * @throws InitException
   * @throws AdminException
   * @throws InstanceNotFoundException
   */
  public WASNotificationRegisterServiceImpl() throws MalformedObjectNameException, ConnectorException, InitException,
      AdminException, InstanceNotFoundException {
    // In these default parameters the admin client is always null. Registration therefore goes to
    // the admin service, and only when the mashup flag is set.
    this(new Parameters() {
      /** {@code AdminClient}; never assigned, so it stays {@code null}. */
      private AdminClient adminClient;

      /** {@code ConfigService} detect the cloud-/mashup-environment. */
      private final ConfigService configService;

      /** {@code AdminService} attached to the server/'client' */
      private final AdminService adminService;

      // Configuration key; when it is absent the flag counts as false.
      private static final String MASHUP_ENABLED_KEY = "mashup.feed.extensions";

      {
        configService = (ConfigService) ServiceManager.getService(ConfigService.class);
        
        // When the flag is false, both client and service are null and the constructor only logs a
        // warning.
        if(configService.getParameters().getBoolean(MASHUP_ENABLED_KEY, false))
          adminService = AdminServiceFactory.getAdminService();
        else
          adminService = null;
      }
      
      /** {@inheritDoc} */
      public AdminService getAdminService() {
        return adminService;
      }

      /** {@inheritDoc} */
      public AdminClient getAdminClient() {
        return adminClient;
      }

      /** {@inheritDoc} */
      public RegisterListener getNotificationListenerToRegister() {
        // Any exception from getInstance is logged. When an admin service is present it is rethrown
        // with its cause; otherwise null is returned.
        LifecycleManagerImpl instance = null;
        try {
          instance = LifecycleManagerImpl.getInstance();
        } catch (Exception e) {
          LOGGER.log(DEFAULT_LEVEL, "Error while instancing NotifactionListener", e);
          if (adminService != null)
            throw new IllegalStateException("Error while instancing NotifactionListener", e);
        }
        return instance;
      }
    });
  }

  /**
   * Create a new wasnotification register service. Check if an adminclient
   * exist, otherwise it will take the adminservice. If any of them exist it
   * will register the {@code RegisterListener} on the instance.
   * 
   * @param parameter
   * @throws MalformedObjectNameException
   * @throws ConnectorException
   * @throws InstanceNotFoundException
   */
  public WASNotificationRegisterServiceImpl(Parameters parameter) throws MalformedObjectNameException,
      ConnectorException, InstanceNotFoundException {

    // The parameters are read exactly once; dispose uses these stored values.
    this.adminClient = parameter.getAdminClient();
    this.adminService = parameter.getAdminService();
    this.wasNotificationListener = parameter.getNotificationListenerToRegister();

    /*
     * Added notification Listener on the WAS.
     */
    if (adminClient != null) {
      // The client takes precedence over the service, and only one of them gets the registration.
      wasNotificationListener.register(adminClient);
    } else if (adminService != null) {
      wasNotificationListener.register(adminService);
    } else {
      LOGGER.log(Level.WARNING, "Cannot register notitificationListener on adminClient,adminService[{0}, {1}].",
          new Object[] { adminClient, adminService });
    }
  }

  /**
   * {@inheritDoc}.
   */
  public void dispose() {
    final boolean isDebugEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
    
    if (isDebugEnabled)
    LOGGER.entering(LOG_CLASS, "dispose()", new Object[] {});

    // Every exception from deregistering or disposing is caught and only logged at FINEST, so
    // dispose never throws.
    try {
      if (adminClient != null) {
        wasNotificationListener.deregister(adminClient);
      } else if (adminService != null) {
        wasNotificationListener.deregister(adminService);
      } else {
        LOGGER.log(Level.WARNING, "Cannot deRegister notitificationListener on adminClient[{0}, {1}].", new Object[] {
            adminClient, adminService });
      }

      // Runs even when neither client nor service was set, unless an earlier step threw.
      wasNotificationListener.dispose();

    } catch (Exception exception) {
      if (isDebugEnabled)
        LOGGER.log(DEFAULT_LEVEL, "Exception occured", exception);
    }

    if (isDebugEnabled)
    LOGGER.exiting(LOG_CLASS, "dispose()");
  }
  
  
  /**
   * Interface for the parameter to create an instance of the
   * {@link WASNotificationRegisterServiceImpl}. Each getter method be applied
   * the internal method to create the class instance.
   * 
   *
   */
  public interface Parameters {

    /**
     * Returns the adminclient in a cloud environment/
     * <p/>
     * Otherwise it returns {@code null}.
     * 
     * @return {@code AdminClient} or {@code null}
     */
    AdminClient getAdminClient();

    /**
     * Returns the adminservice in a cloud environment.
     * <p/>
     * Otherwise it returns {@code null}.
     * 
     * @return {@code AdminService} or {@code null}
     */
    AdminService getAdminService();

    /**
     * Return the {@code NotificationListener} which should be reistered in the
     * WAS.
     * 
     * @return {@code NotificationListener} to registered
     */
    RegisterListener getNotificationListenerToRegister();
  }
}
