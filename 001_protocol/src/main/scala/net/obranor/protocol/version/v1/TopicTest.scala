/*
 * Round-trips the stored v1 topic JSON against staticTopic, and checks that both Shrine 200
 * compatibility factories produce the same Topic id.
 */
package net.obranor.protocol.version.v1

import org.junit.Test

class TopicTest {
  import V1JsonTest._

  val jsonTopic: String = readJsonFile("/v1/topic.json")
  val expectedTopic: Topic = staticTopic

  @Test
  def testTopicAgainstV1Json(): Unit = testRoundTrip(jsonTopic, expectedTopic, Topic.tryRead)

  @Test
  def testTopic200IdCompatiblity() {
    val researcherId = 1L
    val topicId = 2
    val topicName = "topic name"
    val topicDescription = "topic description"

    val v200Topic = Topic.createRepeatableForShrine200(researcherId,topicId.toString,topicName)
    // Same researcher and topic id as above, but here the id is an Int rather than a String.
    val v1Topic = Topic.createCompatibleWithShrine200(researcherId, topicName, topicDescription + " ("+topicId+")",topicId)

    assert(v200Topic.id == v1Topic.id)
  }
}
