/*
 * Checks, using shared fixtures from V1JsonTest, that a query-progress value and a query-error
 * value each round-trip through their own JSON text with Query.tryRead as the reader.
 */
package net.obranor.protocol.version.v1

import org.junit.Test

import net.obranor.util.ShouldMatchersForJUnit

class QueryTest extends ShouldMatchersForJUnit {

  val expectedQueryProgress = V1JsonTest.staticQueryProgress
  val expectedQueryError = V1JsonTest.staticQueryError

  @Test
  def testQueryAgainstV1Json() {
    
    V1JsonTest.testRoundTrip(expectedQueryProgress.asJsonText, expectedQueryProgress, Query.tryRead)
    V1JsonTest.testRoundTrip(expectedQueryError.asJsonText, expectedQueryError, Query.tryRead)
  }
}
