/*
 * Holds one connectivity test's settings as an immutable value: a query id, three timing strings
 * kept unparsed, and an optional update time.
 */
package net.obranor.protocol.version.v1

/**
 * lastUpdated defaults to None, so callers may omit it.
 */
case class ConnectivityTest(
                                   queryId: String,
                                   interval: String,
                                   timeLimit: String,
                                   delay: String,
                                   lastUpdated: Option[Long] = None) {

}
