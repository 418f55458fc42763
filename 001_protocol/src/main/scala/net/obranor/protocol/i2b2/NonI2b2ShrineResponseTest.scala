package net.obranor.protocol.i2b2

import org.junit.Test
import net.obranor.util.ShouldMatchersForJUnit
import net.obranor.protocol.i2b2.query.I2b2QueryDefinition
import net.obranor.protocol.i2b2.query.Term

final class NonI2b2ShrineResponseTest extends ShouldMatchersForJUnit {

  @Test
  def testFromXml(): Unit = {
    NonI2b2ShrineResponse.fromXml(DefaultBreakdownResultOutputTypes.toSet)(<foo/>).isFailure should be(true)

    //Single-node
    {
      val resp = new SingleNodeReadTranslatedQueryDefinitionResponse(
        SingleNodeTranslationResult(
          XmlNodeName("nuh"),
          I2b2QueryDefinition("foo", Term("blarg", "blargName"))))

      NonI2b2ShrineResponse.fromXml(DefaultBreakdownResultOutputTypes.toSet)(resp.toXml).get should equal(resp)
    }

    //Aggregated
    {
      val resp = new AggregatedReadTranslatedQueryDefinitionResponse(Seq(
        SingleNodeTranslationResult(
          XmlNodeName("nuh"),
          I2b2QueryDefinition("foo", Term("blarg", "blargName"))),
        SingleNodeTranslationResult(
          XmlNodeName("zuh"),
          I2b2QueryDefinition("bar", Term("asdf", "asdfName")))))

      NonI2b2ShrineResponse.fromXml(DefaultBreakdownResultOutputTypes.toSet)(resp.toXml).get should equal(resp)
    }
  }
}
