/*
 * Loads the child IDs of one entity that MountTeTask has already raised to state 1 or higher, and
 * stores them as its unfiltered children. It also sets the entity's private flag. Regular, private
 * and community children are merged without duplicates, and implicitly derived private or
 * community children are mapped to this entity in the model. Without private or community
 * children, privacy follows from whether the object lives in the customization database domain. If
 * a sharing topology cache is on, a childless entity can instead be finished at once as a shared
 * template.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.content.impl.topology.SmartTopologyEntityTemplate;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

final class PrepareTeTask extends ConcurrentTask {

    private static final Logger cLogger = LogManager.getLogManager()
            .getLogger(PrepareTeTask.class);

    private final ObjectID iObjectID;

    private final ContentModelImpl iModel;

    /**
     * Prepared in place; every result of this task is written into this entity.
     */
    private final AbstractSmartTopologyEntity iTE;

    public PrepareTeTask(AbstractSmartTopologyEntity te, ContentModelImpl model) {
        iTE = te;
        iObjectID = iTE.getObjectID();
        iModel = model;
    }

    /**
     * Only asserts the state another run left: state 2 or higher, decided visibility and a loaded
     * unfiltered child list.
     */
    public void anotherTaskDidIt() {
        assert iTE.getState() >= 2;
        assert iTE.isTEVisible() || iTE.isTENotVisible();
        assert iTE.getUnfilteredChildrenIDs() != null;
    }

    public void doItYourself() throws ModelException {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.text(112, "doItYourself()",
                    "children are unkown, loading them");
        }
        assert iTE.getState() >= 1;
        Collection childrenIDs = iModel.getChildrenIDs(iObjectID);
        Collection privateChildrenIDs = iModel.getPrivateChildrenIDs(iObjectID);
        Collection communityChildrenIDs = iModel
                .getCommunityChildrenIDs(iObjectID);
        // A merged list is built only when private or community children exist; otherwise the
        // regular list is stored as loaded.
        if (!privateChildrenIDs.isEmpty() || !communityChildrenIDs.isEmpty()) {
            Collection workList = new ArrayList(childrenIDs.size() + 2);
            workList.addAll(childrenIDs);
            if (!privateChildrenIDs.isEmpty()) {
                // One private child is enough to mark the whole entity private.
                iTE.setPrivate(true);
                Iterator iter = privateChildrenIDs.iterator();

                while (iter.hasNext()) {
                    ObjectID child = (ObjectID) iter.next();
                    // Implicitly derived children are mapped to this entity's ID in the model's
                    // shared map, which other code can read.
                    if (iModel.isImplicitlyDerived(child)) {
                        iModel.iImplicitDerivationMappings.put(child, iObjectID);
                    }
                    // The contains check removes duplicates: a child in both the regular and the
                    // private list appears once. The final order is regular children, then new
                    // private children, then new community children.
                    if (!workList.contains(child)) {
                        workList.add(child);
                    }
                }
            } else {
                try {
                    iTE
                            .setPrivate(DatabaseDomain.DOMAIN_CUSTOMIZATION
                                    .equals(IdentificationMgr.getIdentification()
                                            .getDatabaseDomain(iObjectID)));
                } catch (DataBackendException e) {
                    // If the domain cannot be read, the failure is only logged and the private
                    // flag is left unchanged.
                    cLogger.text(100, "doItYourself()",
                            "could not obtain customization domain");
                }
            }
            if (!communityChildrenIDs.isEmpty()) {
                Iterator iter = communityChildrenIDs.iterator();
                while (iter.hasNext()) {
                    ObjectID childID = (ObjectID) iter.next();
                    if (iModel.isImplicitlyDerived(childID)) {
                        iModel.iImplicitDerivationMappings.put(childID,
                                iObjectID);
                    }
                    if (!workList.contains(childID)) {
                        workList.add(childID);
                    }
                }
            }
            if (logging) {
                cLogger.text(112, "doItYourself()", "found "
                        + workList + ", setting cloned list");
            }
            iTE.setUnfilteredChildrenIDs(workList);
        } else {
            try {
                iTE
                        .setPrivate(DatabaseDomain.DOMAIN_CUSTOMIZATION
                                .equals(IdentificationMgr.getIdentification()
                                        .getDatabaseDomain(iObjectID)));
            } catch (DataBackendException e) {
                cLogger.text(100, "doItYourself()", "could not obtain "
                        + "customization domain");
            }
            if (childrenIDs.isEmpty()) {
                // Only with a sharing topology cache: a childless entity gets empty lists, a
                // template of it is stored under its cache key, and it jumps to state 4 (sorted).
                // Otherwise only the unfiltered child list is set, to the loaded empty list.
                if (iModel.fTopologyCacheSupportsSharing) {
                    AbstractTreeModel.Topology topology = iModel.getTopology();
                    TopologyEntityCacheKey key = iModel
                            .obtainTopologyCacheKey(iTE);
                    // Only the first childless entity that has a cache key stores a template. With
                    // no key, or with a template already stored, the entity stays in its current
                    // state and gets its list below.
                    if (key != null && topology.get(key) == null) {
                        // childless node: mark the TE as sorted and store a
                        // template of it in the shared topology
                        iTE.setUnfilteredChildrenIDs(Collections.emptyList());
                        iTE.setFilteredChildrenIDs(Collections.emptyList());
                        iTE.setFilteredChildrenIDs(Collections.emptyList());
                        iTE.setSortedChildrenIDs(Collections.emptyList());
                        // The template is made after all child lists are set to empty, so it
                        // carries them.
                        topology.put(key, new SmartTopologyEntityTemplate(iTE));
                        iTE.setState(4);
                        if (logging) {
                            cLogger.text(112, "doItYourself()",
                                    "The TE has no children, the state was set to sorted.");
                        }
                    }
                }
                // Skipped once the template branch has set state 4, or when the entity is already
                // at state 2 or higher.
                if (iTE.getState() < 2) {
                    iTE.setUnfilteredChildrenIDs(childrenIDs);
                }
            } else {
                iTE.setUnfilteredChildrenIDs(childrenIDs);
            }
        }
    } // doItYourself

    public Object getIdentifier() {
        return iObjectID;
    }

}
