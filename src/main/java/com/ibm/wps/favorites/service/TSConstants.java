package com.ibm.wps.favorites.service;

/** Names shared by the favorite commands and the transient state manager. */
public interface TSConstants {

    /**
     * The request attribute that holds the prototype favorite while a page is saved as a favorite:
     * the portlets' transient state is stored for it.
     */
    String ATTR_PROTO_FAVORITE = "com.ibm.wps.favorites.service.ProtoFavorite";
}
