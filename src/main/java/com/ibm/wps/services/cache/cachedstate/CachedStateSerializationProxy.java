package com.ibm.wps.services.cache.cachedstate;

import com.ibm.wps.services.ServiceManager;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * What a {@link CachedStateServiceSessionBound} is serialized as: the ID of its session and its
 * caiid. Read back, it stands for the cache that the cached state service holds for that session
 * and caiid in this server (null where it holds none, as after a move to another server: the
 * cached state is then built anew).
 */
public class CachedStateSerializationProxy implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String iSessionID;

    private final Object iCaiid;

    public CachedStateSerializationProxy(String sessionID, Object caiid) {
        iSessionID = sessionID;
        iCaiid = caiid;
    }

    protected Object readResolve() throws ObjectStreamException {
        CachedStateService service = (CachedStateService) ServiceManager.getService(CachedStateService.class, false);
        return service instanceof CachedStateServiceImpl
            ? ((CachedStateServiceImpl) service).findSessionDependentCache(iSessionID, iCaiid) : null;
    }

    public String toString() {
        return "CachedStateSerializationProxy[" + iSessionID + ", " + iCaiid + "]";
    }
}
