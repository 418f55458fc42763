/*
 * Tests that FlagQueryResponse, used as a single value, comes back equal after a round trip
 * through its own XML and through the i2b2 form. Both forms must hold an empty flagQueryResponse
 * element.
 */
package net.obranor.protocol.i2b2

import org.junit.Test
import net.obranor.util.ShouldMatchersForJUnit
import net.obranor.xml.NodeSeqEnrichments.Strictness._

final class FlagQueryResponseTest extends ShouldMatchersForJUnit {

  @Test
  def testShrineXmlRoundTrip {
    val resp = FlagQueryResponse
    
    FlagQueryResponse.fromXml(resp.toXml).get should equal(resp)
  }
  
  @Test
  def testI2b2XmlRoundTrip {
    val resp = FlagQueryResponse
    
    FlagQueryResponse.fromI2b2(resp.toI2b2).get should equal(resp)
  }
  
  @Test
  def testToXml {
    FlagQueryResponse.toXmlString should equal("<flagQueryResponse/>")
  }
  
  @Test
  def testToI2b2 {
    val xml = FlagQueryResponse.toI2b2
    
    // The i2b2 output wraps the payload, so this walks down through message_body and then compares
    // only the inner element.
    xml.withChild("message_body").withChild("flagQueryResponse").get.toString should equal("<flagQueryResponse/>")
  }
}
