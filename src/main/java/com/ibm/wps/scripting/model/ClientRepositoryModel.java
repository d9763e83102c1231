/*
 * Client-side tree facade for the application repository, built by ClientMarshall for model type
 * 726 from the model ID and root object ID. All tree behaviour comes from ClientTree; the
 * RepositoryModel interface only lets callers recognize this tree by its type.
 */
package com.ibm.wps.scripting.model;

import com.ibm.wps.scripting.modelx.RepositoryModel;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

/**
 * Proxy of a repository tree
 */
final class ClientRepositoryModel
  extends ClientTree
  implements
    RepositoryModel // marker interface
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor";

  //--------------------------------------------------------------------------
  ClientRepositoryModel(ModelIDWrapper miw, ObjectIDWrapper root)
  {
    super(miw, root);
  } // ctor

} // class ClientRepositoryModel
