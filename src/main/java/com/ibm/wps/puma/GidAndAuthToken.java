package com.ibm.wps.puma;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serialized as a single UTF string "gid:authtoken" through the custom readObject and writeObject
 * below.
 */
public class GidAndAuthToken implements Serializable {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                           "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                           "reserved. US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by GSA " +
                                           "ADP Schedule Contract with IBM Corp.";

private String authToken = null;
private String gid = null;

public GidAndAuthToken() {
    super();
}
/**
 * Builds the bean from a string in the format gid:authtoken.
 */
public GidAndAuthToken(String combinedString) {
    super();
    // The string is split at the first colon. A gid cannot contain a colon, but the token can:
    // "g1:ab:cd" gives gid "g1" and token "ab:cd". Input with no colon makes indexOf return -1,
    // and substring then throws StringIndexOutOfBoundsException.
    gid = combinedString.substring(0, combinedString.indexOf(":"));
    authToken = combinedString.substring(combinedString.indexOf(":") + 1);
}
public GidAndAuthToken(String _gid, String _authToken) {
    super();
    setGid(_gid);
    setAuthToken(_authToken);
}
public String getAuthToken() {
    return authToken;
}
public String getGid() {
    return gid;
}
private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // read from the stream with the format gid:authtoken, then break up the string into the two components
    String wholeThing = in.readUTF();
    // This uses the same first-colon split as the String constructor, so a value written by
    // writeObject round-trips only if the gid has no colon.
    gid = wholeThing.substring(0, wholeThing.indexOf(":"));
    authToken = wholeThing.substring(wholeThing.indexOf(":") + 1);
} 
/**
 * @param newAuthToken java.lang.String
 */
public void setAuthToken(String newAuthToken) {
    authToken = newAuthToken;
}
/**
 * @param newGid java.lang.String
 */
public void setGid(String newGid) {
    gid = newGid;
}
private void writeObject(ObjectOutputStream out) throws IOException {
    // add to the stream in the format of gid:authtoken
    String combinedString = gid + ":" + authToken;
    out.writeUTF(combinedString);
} 
}
