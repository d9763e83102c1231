// Stand-in for the Sametime awareness service (com.lotus.cs), an outside server product that no
// registry serves and that is not rebuilt. Only the members the person tags call; the stand-in's
// factory hands out none.
package com.lotus.cs;

public interface SametimeService {

    String getVersion();

    String getNameSeparator();
}
