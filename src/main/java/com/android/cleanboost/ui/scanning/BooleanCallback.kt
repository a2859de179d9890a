/*
 * Shared (Boolean) -> Unit instances told apart by an index; all three companion instances do
 * nothing when invoked, and any other index throws.
 */
package com.android.cleanboost.ui.scanning

// Preload callbacks that ignore the reported result
class BooleanCallback(private val index :Int) : (Boolean) -> Unit {
    companion object {
        val BACK = BooleanCallback(0)
        val RESULT_I = BooleanCallback(1)
        val RESULT_N = BooleanCallback(2)
    }

    override fun invoke(value: Boolean) {
        when (index) {
            0 -> { }
            1 ->  { }
            2 ->  {  }
            else -> { throw  NullPointerException() }

        }
    }
}
