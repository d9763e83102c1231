package com.ibm.workplace.wcm.api.query;

/**
 * Base Sorting class.
 */
public abstract class Sort {

	/**
	 * Never null, because both the constructor and setDirection reject null.
	 */
	private SortDirection direction;

        /**
         * Constructor
         * @param direction a SortDirection
         */
	protected Sort(SortDirection direction) {
		if (direction == null)
				throw new IllegalArgumentException("SortDirection cannot be null.");
		this.direction = direction;
	}

        /**
         * Sets the sort direction
         * @param direction a SortDirection
         */
	public final void setDirection(SortDirection direction) {
		if (direction == null)
				throw new IllegalArgumentException("SortDirection cannot be null.");
		this.direction = direction;
	}

        /**
         * Gets the sort direction
         * @return a SortDirection
         */
	public final SortDirection getOrder() {
		// Returns the same field as getDirection.
		return this.direction;
	}

        /**
         * Reverses the order of the sort
         * @return a SortDirection
         */
	public final SortDirection reverse() {
		// Mutates this sort as well as returning the new direction. Calling it twice restores the
		// original direction.
		if (direction == SortDirection.ASCENDING)
			direction = SortDirection.DESCENDING;
		else 
			direction = SortDirection.ASCENDING;
		return direction;
	}
	
    /**
     * Gets the sort order 
     *
     * @return Sort Direction
     */
    public final SortDirection getDirection() {
        return direction;
    }
    
    /**
     * Congruent means that the sort is the same type.
     * For example if two sorts are of the same Sort class then
     * they will be congruent. Two Title Sorts are congruent;
     * a title Sort is also congruent to a title Sort with order
     * reversed.
     * @param sort a Sort
     * @return true if the Sort are congruent
     */
    public boolean congruent( Sort sort ) {
    	 // Requires an exact class match, so a subclass instance is not congruent with its
    	 // superclass. Direction is ignored.
    	 return getClass().equals( sort.getClass() );
    }
    
    /**
     * Returns true if the sort is congruent.  
     * @param sort
     * @return true if congruent.
     */
    public boolean equals( Object sort ) {
    	// Direction takes no part, so ascending and descending sorts of one class are equal. A Set
    	// therefore keeps only one sort per class.
    	return sort instanceof Sort && congruent((Sort)sort);
    }
    
    /**
     * Based on the class of the sort.
     */
    public int hashCode() {
    	// A class-only hash stays consistent with equals, which also ignores direction.
    	return getClass().hashCode();
    }
}
