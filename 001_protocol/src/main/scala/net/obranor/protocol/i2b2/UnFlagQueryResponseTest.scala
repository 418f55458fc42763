/*
 * Checks that the UnFlagQueryResponse singleton survives round trips through its own XML and the
 * i2b2 envelope, and that both forms carry an empty unFlagQueryResponse element.
 */
package net.obranor.protocol.i2b2

import org.junit.Test
import net.obranor.util.ShouldMatchersForJUnit
import net.obranor.xml.NodeSeqEnrichments.Strictness._

/**
 * Spec for UnFlagQueryResponse
 *
 */
final class UnFlagQueryResponseTest extends ShouldMatchersForJUnit {
  @Test
  def testShrineXmlRoundTrip {
    val resp = UnFlagQueryResponse
    UnFlagQueryResponse.fromXml(resp.toXml).get should equal(resp)
  }

  @Test
  def testI2b2XmlRoundTrip {
    val resp = UnFlagQueryResponse
    UnFlagQueryResponse.fromI2b2(resp.toI2b2).get should equal(resp)
  }

  @Test
  def testToXml {
    UnFlagQueryResponse.toXmlString should equal("<unFlagQueryResponse/>")
  }

  @Test
  def testToI2b2 {
    // The i2b2 form nests the element under message_body, so each withChild call descends one
    // level before get unwraps the result.
    UnFlagQueryResponse.toI2b2.withChild("message_body").withChild("unFlagQueryResponse").get.toString should equal("<unFlagQueryResponse/>")
  }
}
