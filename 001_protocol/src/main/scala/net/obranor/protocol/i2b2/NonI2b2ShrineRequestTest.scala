package net.obranor.protocol.i2b2

import net.obranor.protocol.i2b2.query.I2b2QueryDefinition
import net.obranor.protocol.i2b2.query.Term
import net.obranor.util.ShouldMatchersForJUnit
import scala.concurrent.duration.DurationInt
import org.junit.Test

final class NonI2b2ShrineRequestTest extends ShouldMatchersForJUnit {
 
  @Test
  def testFromXml {
    val authn = AuthenticationInfo("d", "u", Credential("p", false))
    
    val waitTime = 1 minute
    
    val projectId = "askljdal"
    
    NonI2b2ShrineRequest.fromXml(DefaultBreakdownResultOutputTypes.toSet)(<foo/>).isFailure should be(true)
    
    def doRoundTrip(req: NonI2b2ShrineRequest) { NonI2b2ShrineRequest.fromXml(DefaultBreakdownResultOutputTypes.toSet)(req.toXml).get should equal(req) }
    
    doRoundTrip(ReadTranslatedQueryDefinitionRequest(authn, waitTime, I2b2QueryDefinition("foo", Term("ksjhksdajfh", "ksjhksdajfhName"))))
    doRoundTrip(ReadQueryResultRequest(projectId, waitTime, authn, 12345L))
  }
}
