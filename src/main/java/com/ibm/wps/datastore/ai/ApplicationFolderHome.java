package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * Home for ApplicationFolder. It creates folders with or without a parent, lists child OIDs and
 * finds folders by localized title.
 */
public interface ApplicationFolderHome extends ResourceHome<ApplicationFolder> {


    /**
     * Creates a folder with no parent argument, unlike the two overloads that take a parent folder
     * or its ObjectID.
     */
    public abstract ApplicationFolder create();


    /**
     * 
     * @param parent
     * @return
     */
    public abstract ApplicationFolder create(ApplicationFolder parent);


    /**
     * 
     * @param parentOID
     * @return
     */
    public abstract ApplicationFolder create( ObjectID parentOID );


    /**
     * Returns a list of folder objectIDs with this *title* within the given locale.
     * 
     * @param locale
     * @param title
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsTitleContains(Locale locale,
            String title) throws DataBackendException;


    /**
     * @param locale
     * @param title
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsTitleStartsWith(Locale locale,
            String title) throws DataBackendException;


    /**
     * @param locale
     * @param title
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByTitle(Locale locale, String title)
            throws DataBackendException;


    /**
     * @param parent
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getChildren(ApplicationFolder parent)
            throws DataBackendException;


    /**
     * @param parentOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getChildren(ObjectID parentOID)
            throws DataBackendException;


    /**
     * @return
     * @throws DataBackendException
     */
    public abstract ObjectID getRoot() throws DataBackendException;


}
