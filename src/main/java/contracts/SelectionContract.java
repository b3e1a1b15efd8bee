/*
 * Marker subtype of Contract that adds no members of its own.
 */
package contracts;

import base.Contract;

public interface SelectionContract extends Contract {
}
