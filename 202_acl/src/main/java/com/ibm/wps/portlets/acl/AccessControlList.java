/*
 * Holds access-control entries for a set of resources, tracking for each one the viewing user's
 * permission, a subject's explicit and effective permission, and pending edits to the subject's
 * permission and external flag. Entries are loaded through addEntry or addAll, which query
 * AclHelper, and each is kept both in a map keyed by type prefix plus id and in a list whose
 * insertion order gives the index used by the per-index accessors. setNewPermission and
 * setExternal record edits and raise change flags. store writes the changed external flags and the
 * added and removed permission bits back through AclHelper.
 */
package com.ibm.wps.portlets.acl;

import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.services.authorization.PermissionSet;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccessControlList implements Serializable {

	    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * Only setValid and clear change this flag; nothing else in the class reads it.
	 */
	protected boolean valid = false;
	
	/**
	 * The map and the list hold the same Entry objects: the map serves key lookups and the list
	 * keeps insertion order for the indexed accessors, so both must be changed together.
	 */
	protected HashMap entryMap = new HashMap(); 
	protected ArrayList entryList = new ArrayList();  
    
    /**
     * Non-static inner class, so serializing an Entry also serializes its enclosing list.
     */
    public class Entry implements Serializable {
    	/**
    	 * Each permission sits in its own AclPermission holder that is created once in the
    	 * constructor and then only updated through setPermission.
    	 */
    	protected AclPermission userPermission;
    	protected AclPermission subjectPermission;
    	protected AclPermission effectivePermission;
 		protected AclPermission newPermission;
		protected AclResource object;
		protected boolean permissionChanged = false;
		protected boolean external = false;
		protected boolean externalChanged = false;
			
    	
    	public Entry(AclResource object) {
			this();
			this.object = object;
    	}
    	
      	/**
      	 * Creates all four holders so the setters never hit null, but object stays null here,
      	 * which makes hashCode and getKey throw NullPointerException.
      	 */
      	public Entry() {
			userPermission = new AclPermission();
			subjectPermission = new AclPermission();
			effectivePermission = new AclPermission();
			newPermission = new AclPermission();
    	}
    	
		public AclResource getObject() { return object; }
		
		public Permission getUserPermission() { return userPermission.getPermission(); }
		public void setUserPermission(Permission permission) {
			userPermission.setPermission(permission);
		}

		public Permission getSubjectPermission() { return subjectPermission.getPermission(); }
		public void setSubjectPermission(Permission permission) {
			subjectPermission.setPermission(permission);
       	}

		/**
		 * Returns the (possibly changed) permission assigned to the subject.
		 */
		public Permission getNewPermission() { return newPermission.getPermission(); }
		/**
		 * The change flag is only ever raised here. Setting the permission back to match the
		 * subject's does not lower it; only resetNewPermission does.
		 */
		public void setNewPermission(Permission permission) {
			newPermission.setPermission(permission);
			if(!subjectPermission.equals(newPermission)) {
		         permissionChanged = true;
			}
       	}

		public int hashCode() {
			return object.hashCode();
		}

		/**
		 * Builds the map key as the AclHelper type prefix followed by the id's string form.
		 * addEntry stores entries under this key.
		 */
		public String getKey() {
			return new StringBuffer().append(AclHelper.getObjectTypePrefix(object.getType())).append(object.getId().toString()).toString();
		}

		/**
		 * Set difference over AclHelper.allPermissions: bits explicit in the new permission but
		 * not in the subject's. Example: subject has view, new has view and edit, so added is edit
		 * and deleted is empty. Returns Permission.NONE when no change was recorded.
		 */
		public Permission addedPermissions() {
		    if(!permissionChanged) return Permission.NONE;
		    
			PermissionSet permissions = new PermissionSet();
			Permission newPerm = getNewPermission();
			Permission subjectPerm = getSubjectPermission();
			for(int i=0; i < AclHelper.allPermissions.length; i++) {
				if(newPerm.hasExplicitPermission(AclHelper.allPermissions[i]) &&
		 			  !(subjectPerm.hasExplicitPermission(AclHelper.allPermissions[i]))) {
					permissions.setPermission(AclHelper.allPermissions[i], true);
		        	}
			}
	     
			return permissions;
	    	}

		/**
		 * Mirror of addedPermissions: bits explicit in the subject's permission that the new
		 * permission lacks, so removing edit from view and edit yields edit here.
		 */
		public Permission deletedPermissions() {
		    if(!permissionChanged) return Permission.NONE;
		    
			PermissionSet permissions = new PermissionSet();
			Permission newPerm = getNewPermission();
			Permission subjectPerm = getSubjectPermission();
			for(int i=0; i < AclHelper.allPermissions.length; i++) {
				if(subjectPerm.hasExplicitPermission(AclHelper.allPermissions[i]) &&
		 			  !(newPerm.hasExplicitPermission(AclHelper.allPermissions[i]))) {
					permissions.setPermission(AclHelper.allPermissions[i], true);
		        	}
			}
	     
			return permissions;
			
		}

		public boolean permissionChanged() {
			return permissionChanged;
		}

		/**
		 * Only lowers the flag; the stored new permission keeps its value.
		 */
		public void resetNewPermission() { permissionChanged = false; }	
				

		public boolean externalChanged() {
			return externalChanged;
		}

		public void resetExternal() { externalChanged = false; }	
		
		public boolean getExternal() { return external; }	
		/**
		 * externalChanged is raised only when the value actually differs. Toggling twice leaves it
		 * raised even though the value is back where it started.
		 */
		public void setExternal(boolean external) {
			if(external != this.external) {
				this.external = external;
				externalChanged = true;
			}
		}
		
		/**
		 * Returns the effective permission of the subject.
		 * Effective permission is the result of merging the original permissions
		 * of the subject and all his subject groups.	
		 */
		public Permission getEffectivePermission() { return effectivePermission.getPermission(); }
		
		public void setEffectivePermission(Permission permission) {
			effectivePermission.setPermission(permission);
		}
    }
    
    
    public HashMap getEntryMap() {
    	return entryMap;
    }
     
    public List getEntryList() {
   		return entryList;
    }
    
    public Iterator iterator() {
    	return entryList.iterator();
    }
    
    /**
     * Key is the type's toString followed by the id, whereas entries are stored under getKey's
     * AclHelper prefix.
     */
    public Entry getEntry(ObjectType objectType, ObjectID objectID) {
		return (Entry) entryMap.get(new StringBuffer().append(objectType.toString()).append(objectID.toString()).toString());
    }
    public Entry getEntry(String key) {
		return (Entry) entryMap.get(key);
    }
    

    /**
     * Returns the entry already found for the resource's type and id, or builds one, loads its
     * permissions from AclHelper, and adds it to both the map and the list.
     */
    public Entry addEntry(AclResource resource, AclSubject user, AclSubject subject)
			throws AclPortletException {
		
    	Entry entry = getEntry(resource.getType(), resource.getId());

	if(entry == null) {
		entry = new Entry(resource);
		boolean external = AclHelper.isExternal(resource);
		// permission kinds: 1 = user, 2 = subject, 3 = effective
		if(!external) {
			entry.setUserPermission(AclHelper.getPermissions(user, resource, 1));
			entry.setSubjectPermission(AclHelper.getPermissions(subject, resource, 2));
			entry.setEffectivePermission(AclHelper.getPermissions(subject, resource, 3));
		} else {
		    // Assigned directly rather than through setExternal, so externalChanged stays false
		    // and store will not write this flag back.
		    entry.external = true;
			entry.setEffectivePermission(AclHelper.getPermissions(subject, resource, 3));
			// For external resources the user's permission is fetched with kind 3, the effective
			// kind, and the subject has no explicit permission.
			entry.setUserPermission(AclHelper.getPermissions(user, resource, 3));
		 entry.setSubjectPermission(Permission.NONE);		    
		}
		entryMap.put(entry.getKey(),entry);
		entryList.add(entry);
	}

	return entry;
    }

    /**
     * @param resourceList
     * @throws AclPortletException
     */
    public void addAll(ResourceList resourceList, AclSubject user, AclSubject subject) throws AclPortletException {
    	// Each element is cast to AclResource, so any other element type throws
    	// ClassCastException. If one element fails, the entries already added stay in the list.
    	for(Iterator it=resourceList.iterator(); it.hasNext(); ) {
		Object entry = it.next();
		addEntry((AclResource)entry, user, subject);
    	}
    }

	/**
	 * Stores the changed external flags and permissions of the list entries.
	 * @throws AclPortletException
	 */
	public void store(AclSubject user, AclSubject subject) throws AclPortletException {
		// Writes the external flag before looking at permissions, so a changed flag is stored even
		// when no permission changed. Entries marked external never have permission bits stored.
		// The change flags are left raised afterwards.
		for(Iterator it=this.iterator(); it.hasNext(); ) {
			Entry entry = (Entry)it.next();
		        if(entry.externalChanged()) {
			    AclHelper.setExternal(user,entry.getObject(),entry.getExternal());
		        }
			if(!entry.permissionChanged()) continue;
		      if(!entry.getExternal()) {
			  Permission addedPermissions = entry.addedPermissions();
		 	  Permission deletedPermissions = entry.deletedPermissions();
			  // The two writes are skipped when their set is empty; the added bits are stored with
			  // true and the deleted bits with false.
			  if(addedPermissions.intValue() != Permission.NONE.intValue()) {
		        	AclHelper.storePermission(user, subject, addedPermissions, entry.getObject(), true);
			  }
			  if(deletedPermissions.intValue() != Permission.NONE.intValue()) {
		        	AclHelper.storePermission(user, subject, deletedPermissions, entry.getObject(), false);
			  }
		      }
		}
	}

    public int getCount() {
    	return entryList.size();
    }
    
    /**
     * The current user's permission 
     * @param index
     * @throws ArrayIndexOutOfBoundsException
     */
    public Permission getUserPermission(int index) throws ArrayIndexOutOfBoundsException {
    	if(entryList.size() > index) {
    	    return ((Entry)entryList.get(index)).getUserPermission();
 	} else {
	    	throw new ArrayIndexOutOfBoundsException(index);
 	}
    }
    
    /**
     * Returns subject's explicit permission to the specified resource.
     * @param index
     * @throws ArrayIndexOutOfBoundsException
     */
    public Permission getSubjectPermission(int index) throws ArrayIndexOutOfBoundsException {
    	if(entryList.size() > index) {
    	    return ((Entry)entryList.get(index)).getSubjectPermission();
 	} else {
	    	throw new ArrayIndexOutOfBoundsException(index);
 	}
    }
    
    /**
     * Returns the accumulation of the subject's explicit permission and the
     * permissions of any subject groups the subject belongs.
     * @param index
     * @throws ArrayIndexOutOfBoundsException
     */
     public Permission getEffectivePermission(int index) throws ArrayIndexOutOfBoundsException {
 	if(entryList.size() > index) {
 	    return ((Entry)entryList.get(index)).getEffectivePermission();
 	} else {
     	    throw new ArrayIndexOutOfBoundsException(index);
 	}
    }
     
    public AclResource getObject(int index) throws ArrayIndexOutOfBoundsException {
	if(entryList.size() > index) {
	    return ((Entry)entryList.get(index)).getObject();
	} else { 
	    throw new ArrayIndexOutOfBoundsException(index);
	}
    }	
     
    public ObjectType getObjectType(int index) throws ArrayIndexOutOfBoundsException {
 	if(entryList.size() > index) {
 	    return ((Entry)entryList.get(index)).getObject().getType();
 	} else { 
     	    throw new ArrayIndexOutOfBoundsException(index);
 	}
    }

    public String getObjectName(int index) throws ArrayIndexOutOfBoundsException {
 	if(entryList.size() > index) {
 	    return ((Entry)entryList.get(index)).getObject().getName();
 	} else { 
     	    throw new ArrayIndexOutOfBoundsException(index);
 	}
    }

    public ObjectID getObjectID(int index) throws ArrayIndexOutOfBoundsException {
 	if(entryList.size() > index) {
 	    return ((Entry)entryList.get(index)).getObject().getId();
 	} else { 
     	    throw new ArrayIndexOutOfBoundsException(index);
 	}
    }

    /**
     * Goes through Entry.setNewPermission, so it can raise that entry's change flag, which store
     * then uses to decide what to write.
     */
    public void setNewPermission(int index, Permission permission) throws ArrayIndexOutOfBoundsException {
 	if(entryList.size() > index) {
 	    ((Entry)entryList.get(index)).setNewPermission(permission);
 	} else { 
     	    throw new ArrayIndexOutOfBoundsException(index);
 	}
    }

    
    public boolean isExternal(int index) {
 	if(entryList.size() > index) {
 	    return ((Entry)entryList.get(index)).getExternal();
 	} else { 
     	    throw new ArrayIndexOutOfBoundsException(index);
 	}
    }

    public void setExternal(int index, boolean external) throws ArrayIndexOutOfBoundsException {
 	if(entryList.size() > index) {
 	    ((Entry)entryList.get(index)).setExternal(external);
 	} else { 
     	    throw new ArrayIndexOutOfBoundsException(index);
 	}
    }
    
    /**
     * Lowers each entry's permission change flag without touching its external flag or any
     * permission values.
     */
    public void resetPermissionChanges() {
 	for(Iterator it = entryList.iterator(); it.hasNext(); ) {
 	    Entry entry = (Entry)it.next();
 	    entry.resetNewPermission();
 	}
    }
    
    public boolean getValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    
	public Iterator getIterator(){
	    return entryList.iterator();
	}
	
	/**
	 * Empties both collections together so that the map and the list stay in step, and lowers the
	 * valid flag.
	 */
	public void clear(){
	    entryList.clear();
	    entryMap.clear();
	    valid = false;
	}
}
