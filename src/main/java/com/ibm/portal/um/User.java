package com.ibm.portal.um;

/**
 * User interface for the user methods of the User and Group package. Here you will find 
 * attributes that are related to a user. If an attribute is not returned by a PUMA implementation the 
 * isSupported method of PUMAProfile will return false and the related objects and classes have to be rejected.
 */
public interface User extends Principal {
}
