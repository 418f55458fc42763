/*
 * Checks that RequestType.withCrcRequestType maps every defined CRC request type back to its
 * owning RequestType, and that null yields None.
 */
package net.obranor.protocol.i2b2

import org.junit.Test
import net.obranor.util.ShouldMatchersForJUnit

final class RequestTypeTest extends ShouldMatchersForJUnit {
  @Test
  def testWithCrcRequestType {
    for {
      reqType <- RequestType.values
      // Request types whose crcRequestType is None add no iterations, so only types that define
      // one are checked.
      crcReqType <- reqType.crcRequestType
    } {
      RequestType.withCrcRequestType(crcReqType) should be(Some(reqType))
    }
    
    RequestType.withCrcRequestType(null) should be(None)
  }
}
