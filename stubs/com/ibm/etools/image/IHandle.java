// Stand-in for the IDE's link index (com.ibm.etools.image), a host framework: a handle on an
// indexed thing that a link resolves to.
package com.ibm.etools.image;

public interface IHandle {
}
