/*
 * Checks three version 1 result fixtures against expected Scala values. Each fixture's JSON text
 * is read from a classpath resource and paired with a hand-built expected object. Each pair goes
 * to testRoundTrip with a parser that feeds the underlying text to Result.tryRead. Ids, node data
 * and version info come from static values imported from V1JsonTest, so the fixtures must agree
 * with them.
 */
package net.obranor.protocol.version.v1

import net.obranor.problem.{JsonProblemDigest, TestProblem}
import net.obranor.protocol.i2b2.ResultOutputType
import net.obranor.protocol.version.ResultStatuses
import net.obranor.util.ShouldMatchersForJUnit
import org.junit.Test

class ResultTest extends ShouldMatchersForJUnit {
  import V1JsonTest._
  
  val jsonResultProgress = readJsonFile("/v1/resultProgress.json")
  val jsonCrcResult = readJsonFile("/v1/crcResult.json")
  val jsonErrorResult = readJsonFile("/v1/errorResult.json")

  /**
   * The progress case reuses the shared static value as it is.
   */
  val expectedResultProgress = staticResultProgress

  val expectedCrcResult = CrcResult(
      resultId = staticResultId,
      version = staticVersionInfo,
      instanceId = staticQueryProgress.id,
      networkQueryId = staticNodeId,
                                networkId = staticNode.name,
                                resultStatus = ResultStatuses.IdAssigned,
                                statusMessage = Some("test status message"),
                                size = Some(0L),
                                elapsedTime = 0,
                                ResultOutputType.PATIENT_COUNT_XML,
                                data = None)

  /**
   * The error response is a digest of a new TestProblem.
   */
  val expectedErrorResult = ErrorResult(resultId = staticResultId,
                                version = staticVersionInfo,
                                instanceId = staticQueryProgress.id,
                                networkQueryId = staticNodeId,
                                networkId = staticNode.name,
                                resultStatus = ResultStatuses.IdAssigned,
                                statusMessage = Some("test ErrorFromCrc message"),
                                errorResponse = JsonProblemDigest(new TestProblem))

  @Test
  def testResultAgainstV1Json(): Unit = {
    // All three cases use the same Result.tryRead entry point, so it has to return the matching
    // result type from the JSON alone.
    testRoundTrip(jsonResultProgress, expectedResultProgress, jsonText => Result.tryRead(jsonText.underlying))
    testRoundTrip(jsonCrcResult, expectedCrcResult, jsonText => Result.tryRead(jsonText.underlying))
    testRoundTrip(jsonErrorResult , expectedErrorResult, jsonText => Result.tryRead(jsonText.underlying))
  }
}
