package com.ibm.wps.taskmanager;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;

import javax.naming.NamingException;

import org.junit.Test;

/**
 * The human task manager delegate factory service: with no process server bound under the JNDI
 * name, the lookup's naming failure reaches the portlet as the service's own exception.
 */
public class HumanTaskManagerDelegateFactoryServiceImplTest {

    @Test
    public void reportsAMissingProcessServer() {
        try {
            new HumanTaskManagerDelegateFactoryServiceImpl().getHumanTaskManagerDelegate("java:comp/env/htm");
            fail("no process server is bound");
        } catch (TaskManagerDelegateFactoryServiceException e) {
            assertTrue(e.getCause() instanceof NamingException);
        }
    }
}
