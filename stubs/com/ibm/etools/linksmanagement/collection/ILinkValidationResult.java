// Stand-in for the IDE's links management (com.ibm.etools.linksmanagement.collection), a host
// framework: what a validator finds of a link (no members are called).
package com.ibm.etools.linksmanagement.collection;

public interface ILinkValidationResult {
}
