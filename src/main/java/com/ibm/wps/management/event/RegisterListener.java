package com.ibm.wps.management.event;

import com.ibm.portal.Disposable;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.exception.ConnectorException;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.NotificationListener;

/**
 * <p>
 * Interface for JMX register listener
 * </p>
 */
public interface RegisterListener extends Disposable, NotificationListener
{

    /**
     * <p>
     * Register event listener for AdminClient.
     * </p>
     * 
     */
    public void register(AdminClient adminClient) throws InstanceNotFoundException, ConnectorException;

    /**
     * <p>
     * Deregister event listener for AdminClient.
     * </p>
     * 
     */
    public void deregister(AdminClient adminClient) throws InstanceNotFoundException, ListenerNotFoundException, ConnectorException;

    /**
     * <p>
     * Register event listener for AdminService.
     * </p>
     * 
     */
    public void register(AdminService adminService) throws InstanceNotFoundException, ConnectorException;

    /**
     * <p>
     * Deregister event listener for AdminService.
     * </p>
     * 
     */
    public void deregister(AdminService adminService) throws InstanceNotFoundException, ListenerNotFoundException, ConnectorException;
    

}
