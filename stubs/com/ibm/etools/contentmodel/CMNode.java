// Stand-in for the IDE's content model (com.ibm.etools.contentmodel), which no registry serves:
// a declared node of a tag library's or DTD's content model; only the members the project calls.
package com.ibm.etools.contentmodel;

public interface CMNode {
}
