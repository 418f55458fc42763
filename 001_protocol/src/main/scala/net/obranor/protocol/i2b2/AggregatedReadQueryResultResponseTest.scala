package net.obranor.protocol.i2b2

import net.obranor.util.ShouldMatchersForJUnit
import org.junit.Test
import junit.framework.TestCase

final class AggregatedReadQueryResultResponseTest extends TestCase with ShouldMatchersForJUnit {

  private val result1 = {
    new QueryResult(123L, 456L, Some(ResultOutputType.PATIENT_COUNT_XML), 999L, None, None, None, QueryResult.StatusType.Finished, None, None,Map(DefaultBreakdownResultOutputTypes.PATIENT_AGE_COUNT_XML -> I2b2Result(DefaultBreakdownResultOutputTypes.PATIENT_AGE_COUNT_XML,Map("x" -> 123L, "y" -> 214L))))
  }
  private val result2 = {
    new QueryResult(123L, 456L, Some(ResultOutputType.PATIENT_COUNT_XML), 888L, None, None, None,QueryResult.StatusType.Finished, None, None,Map(DefaultBreakdownResultOutputTypes.PATIENT_AGE_COUNT_XML -> I2b2Result(DefaultBreakdownResultOutputTypes.PATIENT_AGE_COUNT_XML,Map("x" -> 123L, "y" -> 214L))))
  }

  private val resp = AggregatedReadQueryResultResponse(123L, Seq(result1, result2))

  @Test
  def testToXml(): Unit = { 
    val expected = {
      <aggregatedReadQueryResultResponse><queryId>123</queryId><results>{ for(results <- Seq(result1, result2)) yield results.toXml }</results></aggregatedReadQueryResultResponse>
    }.toString
    
    resp.toXmlString should equal(expected)
  }
  
  @Test
  def testXmlRoundTrip(): Unit = { 
  
    AggregatedReadQueryResultResponse.fromXml(DefaultBreakdownResultOutputTypes.toSet)(resp.toXml) should equal(resp) 
    
  }
}
