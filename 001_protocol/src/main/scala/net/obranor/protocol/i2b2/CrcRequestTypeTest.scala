/*
 * Tests that each CrcRequestType value is found again by its own i2b2 request type string.
 */
package net.obranor.protocol.i2b2

import org.junit.Test
import net.obranor.util.ShouldMatchersForJUnit

final class CrcRequestTypeTest extends ShouldMatchersForJUnit {

  @Test
  def testWithI2b2RequestType {
    for(crcReqType <- CrcRequestType.values) {
      CrcRequestType.withI2b2RequestType(crcReqType.i2b2RequestType) should equal(Some(crcReqType))
    }
    
    // Null and unrecognised strings must both give None, and the test fails if the lookup throws
    // instead.
    CrcRequestType.withI2b2RequestType(null) should be(None)
    CrcRequestType.withI2b2RequestType("sadjkhkasd") should be(None)
  }
}
