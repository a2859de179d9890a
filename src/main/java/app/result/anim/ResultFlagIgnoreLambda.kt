/*
 * A callback that takes a Boolean flag, ignores it and does nothing.
 */
package app.result.anim

object ResultFlagIgnoreLambda : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
    }
}
