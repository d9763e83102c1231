/* Stand-in for the application server's virtual member manager (com.ibm.websphere.wim.client.LocalServiceProvider):
 * the member manager is the host that loads repository adapters, so it is not rebuilt; this one
 * answers a get or a search with the entities that the repositories added to it answer. */
package com.ibm.websphere.wim.client;

import com.ibm.websphere.wim.Service;
import com.ibm.websphere.wim.exception.EntityNotFoundException;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wsspi.wim.Repository;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class LocalServiceProvider implements Service {
    private static final List<Repository> REPOSITORIES = new ArrayList<Repository>();

    public LocalServiceProvider(Object properties) throws NamingException, CreateException, java.rmi.RemoteException {
    }

    /** The host's set-up: a repository the member manager was configured with. */
    public static void addRepository(Repository repository) {
        REPOSITORIES.add(repository);
    }

    public DataObject createRootDataObject() {
        return SDOHelper.createRootDataObject();
    }

    public DataObject get(DataObject root) throws WIMException {
        return collect(root, false);
    }

    public DataObject search(DataObject root) throws WIMException {
        return collect(root, true);
    }

    private DataObject collect(DataObject root, boolean search) throws WIMException {
        DataObject result = SDOHelper.createRootDataObject();
        for (Repository repository : REPOSITORIES) {
            try {
                DataObject answer = search ? repository.search(root) : repository.get(root);
                for (Object entity : answer.getList("entities")) {
                    result.getList("entities").add(EcoreUtil.copy((EObject) entity));
                }
            } catch (EntityNotFoundException e) {
                // not in this repository
            }
        }
        return result;
    }
}
