/*
 * Builds and serves a cache of attribute definitions from the profile repositories, keyed by
 * member type and then by attribute name. initialize must run first. It replaces the whole cache
 * and records, for each attribute, which repository indexes define it. getAttribute and
 * isAttributeSupportedByRepository read the cache. putAttribute adds or replaces single entries
 * and grows the array when the type lies beyond it.
 */
package com.ibm.ws.wmm;

import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The member manager's attribute cache: per member type, the attributes the profile repositories
 * define, with their metadata and which repositories (by index) hold each.
 */
public class AttributeManager {

    /**
     * Each slot, indexed by member type, holds a map from attribute name to AttributeCacheEntry,
     * or null for an unsupported type. It starts empty, so lookups made before initialize return
     * null.
     */
    private Map[] attributes = new Map[0];

    /**
     * Reads the attribute definitions of every supported member type from every repository.
     */
    public void initialize(boolean[] memberTypes, MemberRepository[] repositories) throws WMMException {
        attributes = new Map[memberTypes.length];
        for (short type = 0; type < memberTypes.length; type++) {
            if (!memberTypes[type]) {
                continue;
            }
            // A supported type gets a map even when no repository defines an attribute for it.
            attributes[type] = new HashMap();
            for (int r = 0; r < repositories.length; r++) {
                // A null repository slot, or a repository that returns no definitions for this
                // type, is skipped and leaves its flag false for every attribute.
                AttributeDefinitionSet definitions = repositories[r] == null ? null : repositories[r].getAttributeDefinitions(type);
                if (definitions == null) {
                    continue;
                }
                for (AttributeDefinitionIterator it = definitions.iterator(); it.hasNext();) {
                    AttributeDefinition definition = it.next();
                    AttributeCacheEntry entry = (AttributeCacheEntry) attributes[type].get(definition.getName());
                    // The first repository, by index, to define a name fixes its metadata; later
                    // repositories with the same name only set their own flag, so a name defined
                    // in repositories 0 and 2 of three ends with flags true, false, true.
                    if (entry == null) {
                        entry = new AttributeCacheEntry();
                        entry.setAttribute(metaData(definition));
                        entry.setSupportedRepositories(new boolean[repositories.length]);
                        entry.setReferenceAttribute("MEMBERIDENTIFIER".equalsIgnoreCase(entry.getAttribute().getValueType()));
                        attributes[type].put(definition.getName(), entry);
                    }
                    entry.getSupportedRepositories()[r] = true;
                }
            }
        }
    }

    private static AttributeMetaData metaData(AttributeDefinition definition) {
        AttributeMetaData data = new AttributeMetaData(definition.getName());
        Map metaData = definition.getMetaData();
        if (metaData != null) {
            data.setValueType((String) metaData.get("datatype"));
            Object length = metaData.get("valueLength");
            if (length != null) {
                // A value that is not an integer after trimming throws NumberFormatException,
                // which escapes initialize.
                data.setValueLength(Integer.parseInt(length.toString().trim()));
            }
            // Only a value of "0" gives false; any other value is multi-valued, and so is an
            // absent one, because String.valueOf(null) gives "null".
            data.setMultiValued(!"0".equals(String.valueOf(metaData.get("multiValued"))));
        }
        return data;
    }

    /** The cached attribute of the member type, or null. */
    public AttributeCacheEntry getAttribute(short memberType, String name) {
        Map map = memberType >= 0 && memberType < attributes.length ? attributes[memberType] : null;
        return map == null ? null : (AttributeCacheEntry) map.get(name);
    }

    public void putAttribute(short memberType, String name, AttributeCacheEntry entry) {
        // For an array of length 3, putting type 5 grows it to length 6; slots 3 and 4 stay null.
        // memberType must not be negative.
        if (memberType >= attributes.length) {
            Map[] grown = new Map[memberType + 1];
            System.arraycopy(attributes, 0, grown, 0, attributes.length);
            attributes = grown;
        }
        if (attributes[memberType] == null) {
            attributes[memberType] = new HashMap();
        }
        attributes[memberType].put(name, entry);
    }

    public boolean isAttributeSupportedByRepository(short memberType, String name, int repositoryIndex) throws AttributeNotDefinedException {
        AttributeCacheEntry entry = getAttribute(memberType, name);
        if (entry == null) {
            throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.AttributeManager",
                    "isAttributeSupportedByRepository", WMMMessageHelper.generateMsgParms(name, MemberTypeHelper.getMemberTypeName(memberType)));
        }
        boolean[] supported = entry.getSupportedRepositories();
        // A repository index at or past the array's length gives false rather than an exception.
        return supported != null && repositoryIndex < supported.length && supported[repositoryIndex];
    }
}
