package net.obranor.utilities.commands

/**
 * A command from In to Out.
 */
trait >>>[-In, +Out] extends (In => Out)
