// Stand-in for the IDE's links management (com.ibm.etools.linksmanagement.collection), a host
// framework: a link found in a file, as the validators take it (no members are called).
package com.ibm.etools.linksmanagement.collection;

public interface ILinkTag {
}
