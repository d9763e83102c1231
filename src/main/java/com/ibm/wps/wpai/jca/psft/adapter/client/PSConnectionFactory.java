/*
 * Opens a connection from a user id and password, with an optional extra byte array; extending
 * Referenceable lets a naming service store the factory.
 */
package com.ibm.wps.wpai.jca.psft.adapter.client;

import javax.naming.Referenceable;
import javax.resource.ResourceException;

public interface PSConnectionFactory extends Referenceable {
   public abstract PSConnection getConnection(String userId, String password) throws ResourceException;

   public abstract PSConnection getConnection(String userId, String password, byte[] bytes) throws ResourceException;
}
