/*
 * JUnit test checking that a Timeout serialized to XML and parsed back with the default breakdown
 * output types equals the original.
 */
package net.obranor.protocol.i2b2

import org.junit.Test
import net.obranor.util.ShouldMatchersForJUnit

final class TimeoutTest extends ShouldMatchersForJUnit {

  @Test
  def testXmlRoundTrip {
    val timeout = Timeout(XmlNodeName("X"))
    
    // If parsing fails, get throws, which fails the test before the equality check.
    Timeout.fromXml(DefaultBreakdownResultOutputTypes.toSet, timeout.toXml).get should equal(timeout)
  }
}
