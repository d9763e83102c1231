package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Methods for visiting a {@link Change}. When a {@link Change} instance is mapped, the appropriate method for the underlying type of change on this class is
 * called.
 * 
 * @param <T>
 *           the type of result returned
 */
public abstract class ChangeMapper<T>
{

   /**
    * Every overload is abstract, so adding a new Change type here forces every mapper to handle
    * it; there is no default fallback.
    */
   public abstract T map(Added added);

   public abstract T map(Updated updated);

   public abstract T map(Moved moved);

   public abstract T map(Removed removed);

   public abstract T map(ProjectAdded projectAdded);

   public abstract T map(ProjectUpdated projectUpdated);

   public abstract T map(ProjectRemoved projectRemoved);

   public abstract T map(LibraryAdded libraryAdded);

   public abstract T map(LibraryUpdated libraryUpdated);

   public abstract T map(LibraryRenamed libraryRenamed);
}
