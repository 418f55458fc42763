package net.obranor.protocol.i2b2

import junit.framework.TestCase
import net.obranor.util.ShouldMatchersForJUnit
import org.junit.Test

final class ReadQueryResultResponseTest extends TestCase with ShouldMatchersForJUnit {

  private val result = QueryResult(
    instanceId = 123,
    resultId = 456,
    resultType = Some(ResultOutputType.PATIENT_COUNT_XML),
    setSize = 999,
    startDate = None,
    endDate = None,
    description = None,
    statusType = QueryResult.StatusType.Finished,
    statusMessage = None,
    breakdowns = Map(DefaultBreakdownResultOutputTypes.PATIENT_AGE_COUNT_XML -> I2b2Result(DefaultBreakdownResultOutputTypes.PATIENT_AGE_COUNT_XML, Map("x" -> 123L, "y" -> 214L)))
  )

  private val resp = ReadQueryResultResponse(123, result)

  @Test
  def testToXml {
    val expected = {<readQueryResultResponse><queryId>123</queryId><results>{result.toXml}</results></readQueryResultResponse>}.toString

    resp.toXmlString should equal(expected)
  }

  @Test
  def testXmlRoundTrip {
    ReadQueryResultResponse.fromXml(DefaultBreakdownResultOutputTypes.values.toSet,resp.toXml) should equal(resp)
  }
}
