package com.ibm.wps.vmm.adapter.softgroups;

import com.ibm.wps.vmm.adapter.util.IdentifierImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SoftgroupToEntityConverter {
    /**
     * Class COPYRIGHT statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and "
	    + "5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights "
	    + "reserved. US Government Users Restricted Rights - Use, "
	    + "duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with Examplesoft.";

    private static final String LOG_CLASS = SoftgroupToEntityConverter.class.getName();

    private static final Logger LOGGER = Logger.getLogger(SoftgroupToEntityConverter.LOG_CLASS);

    /**
     * Converts the given Softgroups to corresponding RepositoryEntities.
     * 
     * @param softgroups
     *            The Softgroups to be converted.
     * @return Collection<Group> - The corresponding group RepositoryEntities.
     *         Will be empty if the passed in collection is null.
     */
    public static Collection<Group> convertToGroups(final Collection<Softgroup> softgroups, final String repositoryID,
	    final String baseDN) {

	// A new list is always returned. Null input gives an empty list, and a null element becomes a
	// null entry.
	final Collection<Group> entities = new ArrayList<Group>();

	if (softgroups != null)
	    for (final Softgroup s : softgroups) {
		entities.add(convertToGroup(s, repositoryID, baseDN));
	    }

	return entities;
    }

    /**
     * Converts the given Softgroup to corresponding RepositoryEntity.
     * 
     * @param softgroup
     *            The Softgroup to be converted.
     * @return Group - The corresponding group RepositoryEntity. Will be null if
     *         the passed in softgroup is null.
     */
    public static Group convertToGroup(final Softgroup softgroup, final String repositoryID, final String baseDN) {
        final boolean traceFinest = LOGGER.isLoggable(Level.FINEST);
        final String METHODNAME = "convertToGroup";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHODNAME, new Object[] {softgroup, repositoryID, baseDN});
        }
        final Group group;
        if (softgroup == null)
             group = null;
        else
        {
            // Example: group "sales" with baseDN "o=softgroups" gives "cn=sales,o=softgroups". The
            // name and baseDN are inserted as they are.
            final String uniqueName = "cn=" + softgroup.getGroupName() + "," + baseDN;
            // The numeric id as decimal text is the unique ID, for example 17 becomes "17".
            final String uniqueID = String.valueOf(softgroup.getId());
            final IdentifierImpl identifier = new IdentifierImpl(uniqueName, uniqueID);
            identifier.setRepositoryID(repositoryID);

            group = new Group(identifier);

            //Adding required attributes to Group Entity
            Map<String, Object> attributes = new HashMap<String, Object>(3);
            attributes.put("cn", softgroup.getGroupName());
            attributes.put("rule", softgroup.getRuleExpression());
            // Only description is wrapped in a one-element list; cn and rule are stored as plain
            // values. A null description gives a list holding null.
            attributes.put("description", Collections.singletonList(softgroup.getDescription()));
            group.setAttributes(attributes);
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHODNAME, group);
        }
        return group;
    }
}
