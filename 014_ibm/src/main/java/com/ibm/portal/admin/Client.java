package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

import java.util.Iterator;

/**
 * An external client. Used to decide about the resources to send to this client. Aka. UserAgent.
 */
public interface Client extends TimeStamped, Identifiable {

    /**
     * @return The user agent pattern of this client. Could be regular expression
     * @throws ModelException thrown object.
     */
    public String getUserAgentPattern() throws ModelException;
    
    /**
     * @return The manufactor of the client.
     * @throws ModelException thrown object.
     */
    public String getManufacturer() throws ModelException;
    
    /**
     * @return The model name of the client.
     * @throws ModelException thrown object.
     */
    public String getModel() throws ModelException;
    
    /**
     * @return The version of the client.
     * @throws ModelException thrown object.
     */
    public String getVersion() throws ModelException;


    /**
     * @return The markup version of the client.
     * @throws ModelException thrown object.
     */
    public String getMarkupVersion() throws ModelException;
    
    /**
     * @return The capabilities of the client.
     * @throws ModelException thrown object.
     */
    public Iterator<String> getCapabilities() throws ModelException;
    
    /**
     * @return The markup supported by this client.
     * @throws ModelException thrown object.
     */
    public Markup getMarkup() throws ModelException;
}
