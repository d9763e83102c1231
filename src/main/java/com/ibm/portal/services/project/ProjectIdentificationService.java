package com.ibm.portal.services.project;

import com.ibm.portal.ObjectID;
import com.ibm.portal.project.ProjectContext;
import com.ibm.portal.resolver.accessors.url.PocServerContext;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.accessors.url.ServerContext;

/**
 * Implementations also carry everything ProjectContext requires. The two createServerContext
 * overloads are chosen at compile time from the declared type of the second argument, not from the
 * object passed at run time, so the static type of the caller's variable decides which clone is
 * made. Both declare the checked SerializationException. getProjectUUID must stay the UUID part of
 * getProjectID, so changing how one is built means changing the other.
 */
public interface ProjectIdentificationService extends ProjectContext{

    /**
     * The directory where the service is located in the JNDI namespace. The service can be accessed at the
     * following URL:
     * portal:service/project/ProjectIdentificationService
     */
    public final static String JNDI_NAME = "portal:service/project/ProjectIdentificationService";

    /**
     * Return the ObjectID of the current project that all rendering is based on. The returned ObjectID
     * represents a unique identifier for the workarea within the USRVNO of puma. In general, any URL that
     * is generated in the context of a request to the portal server is expected to either include the
     * project id or allow the portal server to retrieve it. The PortalServerContext has handle all OsgiUrl
     * information, including project information, via typed accessors.
     * <p/>
     * 
     * @return The {@link ObjectID} of the current project.
     */
    public ObjectID getProjectID();

    /**
     * Return the current Project UUID without the portal location prefix to make this UUID portable. This
     * method returns the UUID part of the projectID of the method {@link #getProjectID()}
     * <p/>
     * 
     * @return The header-free uuid of the current project provided by a service extension.
     */
    public String getProjectUUID();

    /**
     * Creates a clone of the passed ServerContext in the context and scope of a new project, which is
     * represented by the passed ProjectID.
     * 
     * @param projectID - The objectID for which the creation of a clone is requested
     * 
     * @param serverContext - The clone is based on this ServerContext
     * 
     * @return The Clone of the ServerContext for the projectID
     * 
     * @throws SerializationException
     */
    public     ServerContext
    createServerContext      (ObjectID      projectID,
                              ServerContext serverContext)
           throws SerializationException;

    /**
     * Creates a clone of the passed PocServerContext in the context and scope of a new project, which is
     * represented by the passed ProjectID.
     * 
     * @param projectID - The objectID for which the creation of a clone is requested
     * 
     * @param serverContext - The clone is based on this PocServerContext
     * 
     * @return The Clone of the PocServerContext for the projectID
     * 
     * @throws SerializationException
     */
    public  PocServerContext
    createServerContext   (ObjectID          projectID,
                           PocServerContext  serverContext)
        throws SerializationException;
	
}
