/*
 * Checks that a Researcher survives a JSON round trip, that createWithRepeatableId gives equal
 * records for equal arguments, and how withMemberValuesOf and equalsIgnoreVersion treat ids and
 * versions.
 */
package net.obranor.protocol.version.v2

import net.obranor.protocol.version.{JsonText, NodeId, UserName}
import org.junit.Test
import org.scalatestplus.junit.AssertionsForJUnit

class ResearcherTest extends AssertionsForJUnit {

  val researcher: Researcher = Researcher.create("researcher", "example.org", NodeId(7L))

  @Test
  def jsonRoundTrip(): Unit = {
    assertResult(researcher)(Researcher.tryRead(researcher.asJsonText).get)
    // Cut-off JSON must come back as a Failure from tryRead.
    assert(Researcher.tryRead(JsonText("{\"id\":")).isFailure)
  }

  @Test
  def repeatableId(): Unit = {
    assertResult(Researcher.createWithRepeatableId("a", "b", NodeId(1L)))(Researcher.createWithRepeatableId("a", "b", NodeId(1L)))
  }

  @Test
  def versioning(): Unit = {
    val other = Researcher.create("other", "example.com", NodeId(8L))
    // The changed record must keep researcher's id and be one version higher. Other is given
    // researcher's id before the comparison, so only the member values are compared.
    val changed = researcher.withMemberValuesOf(other)

    assertResult(researcher.id)(changed.id)
    assertResult(researcher.versionInfo.version + 1)(changed.versionInfo.version)
    assert(changed.equalsIgnoreVersion(other.copy(id = researcher.id)))
    assert(researcher.equalsIgnoreVersion(researcher.copy(versionInfo = researcher.versionInfo.next())))
    // A different user name must still count as a difference.
    assert(!researcher.equalsIgnoreVersion(researcher.copy(userName = UserName("someone else"))))
  }
}
