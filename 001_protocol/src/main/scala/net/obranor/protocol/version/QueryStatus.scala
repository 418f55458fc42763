package net.obranor.protocol.version

/**
 * Base of the query statuses: a status name, a string for display,
 * and whether the status is final and whether it is an error.
 */

sealed abstract class QueryStatus(val statusName: String,
                                  val uiString: String,
                                  val isFinal: Boolean,
                                  val isError: Boolean
                                 ) extends Product with Serializable
