/*
 * Provides test helpers that check the JSON conversion of protocol envelope contents in both
 * directions, along with fixed sample protocol objects. testRoundTrip compares obj.asJsonText with
 * the expected string, then parses that string with the supplied function and compares the result
 * with obj. readJsonFile loads expected JSON text from a classpath resource. The sample objects
 * share one version info and use zero ids, so their JSON output can be matched against literal
 * expected strings.
 */
package net.obranor.protocol.version.v1

import net.obranor.problem.{JsonProblemDigest, TestProblem}
import net.obranor.protocol.version._
import net.obranor.util.ShouldMatchersForJUnit
import org.scalatest.Assertion

import scala.io.Source
import scala.util.Try

object V1JsonTest extends ShouldMatchersForJUnit {

  /**
   * assertResult throws on a mismatch, so a serialization failure stops the test before parsing is
   * tried.
   */
  def testRoundTrip[A <: EnvelopeContents](json: String, obj: A, trans: JsonText => Try[A]): Assertion = {
    testObjToJson(json, obj)
    testJsonToObj(json, obj, trans)
  }

  def testJsonToObj[A <: EnvelopeContents](json: String, obj: A, trans: JsonText => Try[A]): Assertion = {
    assertResult(obj) {
      // get rethrows the parse failure, so a failed Try shows up as its own exception rather than
      // as a value mismatch.
      trans(JsonText(json)).get
    }
  }

  def testObjToJson[A <: EnvelopeContents](json: String, obj: A): Assertion = {
    assertResult(json) {
      obj.asJsonText
    }
  }

  def readJsonFile(filename: String): String = {
    val resource = Option(getClass.getResource(filename))
    // The resource is opened by its URL path, so it must exist as a plain file on disk.
    val file = resource.map(_.getFile).getOrElse(throw new IllegalArgumentException(s"$filename not found"))

    val source = Source.fromFile(file)

    try {
      source.mkString
    } finally {
      // Closing in finally releases the file even when reading throws.
      source.close()
    }
  }

  val staticUserDomainName: UserDomainName = "testUserDomainName"
  val staticUserName: UserName = "testResearcherName"
  val staticQueryId: Int = 0
  val staticNodeId: NodeId = 0L
  val staticResultId: ResultId = 0L
  val staticResearcherId: ResearcherId = 0L
  val staticTopicId: TopicId = 0L
  val staticDateStamp: DateStamp = 0L
  val staticVersionInfo: VersionInfo = VersionInfo(id = versionId, version = ItemVersion.one, created = staticDateStamp, changeDate = staticDateStamp)
  val staticNode: Node = Node(id = staticNodeId, staticVersionInfo, name = "testNode", key = "testNode", dataMartId = "testnode.domain", momQueueName = MomQueueName("testMomQueueName"), "email@foo", understandsProtocol = versionId)

  /**
   * staticQueryError and staticResultProgress both read this query's signature or id.
   */
  lazy val staticQueryProgress: QueryProgress = Query.create(staticQueryId, "queryXml", "queryOutputTypes", "queryName", staticNodeId, staticResearcherId, staticTopicId, "projectName", staticVersionInfo)

  val staticQueryError = QueryError(staticQueryId, staticVersionInfo, QueryStatuses.HubError, "queryXml", staticQueryProgress.queryDefinitionSignature, "queryOutputTypes", "queryName", staticNodeId, staticResearcherId, staticTopicId, "projectName", false, None, JsonProblemDigest(TestProblem()))
  val staticResearcher = Researcher(staticResearcherId, staticVersionInfo, staticUserName, staticUserDomainName, staticNodeId)
  val staticTopic = Topic(staticTopicId, staticVersionInfo, staticResearcherId, name = "test RunQueryAtHub name", description = "just a test")

  val staticResultProgress = ResultProgress(id = staticResultId, versionInfo = staticVersionInfo, queryId = staticQueryProgress.id, nodeId = staticNodeId, nodeKey = staticNode.name, statusId = ResultStatuses.IdAssigned, statusMessage = Some("test status message"), statusDetail = Some(0L))
}
