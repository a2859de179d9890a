/*
 * Declares accessors for a target class, its slots and a parent binding.
 */
package app.reflect;

import app.Slot;

public interface TypeBinding {

	TypeBinding getParent();

	Slot[] getSlots();

	Class<?> getTargetType();
}
