package com.quadaro.meisterkit.topmindkit.coremind

/**
 * Implementing this interface indicates that the object contains a set of items of type T.
 */
public interface SetOwner<T> {
  /**
   * The items of this owner.
   */
  public val items: MutableSet<T>

  /**
   * Functionality shared between objects implementing the SetOwner interface.
   */
  public object SetOwnerHelpers {
    /**
     * Remove an item from a SetOwner list.
     */
    public fun <T> remove(
      fromOwner: SetOwner<T>,
      item: T
    ) {
      // Removing an item that is not in the set leaves it unchanged.
      fromOwner.items.remove(item)
    }

    /**
     * Add an item to a SetOwner list.
     */
    public fun <T> add(
      toOwner: SetOwner<T>,
      item: T
    ) {
      // Adding an item already present is a no-op, since items is a set.
      toOwner.items.add(item)
    }
  }
}
