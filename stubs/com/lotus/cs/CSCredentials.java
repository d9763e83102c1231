// Stand-in for the Sametime awareness client's credentials (com.lotus.cs), an outside server product
// that no registry serves and that is not rebuilt. A user's credentials for the awareness servers;
// this stand-in's environment hands none out, since no awareness server is connected.
package com.lotus.cs;

public class CSCredentials {
}
