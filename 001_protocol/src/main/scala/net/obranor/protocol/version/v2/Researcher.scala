package net.obranor.protocol.version.v2

import io.circe.{Decoder, Encoder}
import io.circe.generic.extras.Configuration
import io.circe.generic.extras.auto._
import io.circe.generic.extras.decoding.UnwrappedDecoder
import io.circe.generic.extras.encoding.UnwrappedEncoder
import io.circe.parser.decode
import io.circe.syntax._
import net.obranor.protocol.version.{JsonText, NodeId, ResearcherId, UserDomainName, UserName}

import scala.util.Try

/**
  * Details of a single Researcher.
  *
  */
case class Researcher(
  id: ResearcherId = ResearcherId.create,
  versionInfo: VersionInfo = VersionInfo.create,
  userName: UserName,
  userDomainName: UserDomainName,
  nodeId: NodeId
) extends Versioned[ResearcherId] {

  override def asJsonText: JsonText = {
    implicit val genDevConfig: Configuration = Versioned.genDevConfig
    //Value class members are written as their underlying values
    implicit def valueClassEncoder[A](implicit encodeA: UnwrappedEncoder[A]): Encoder[A] = encodeA

    JsonText(this.asJson.noSpaces)
  }

  //Case class equality would also compare the VersionInfo members, so those are skipped here.
  def equalsIgnoreVersion(other: Researcher): Boolean = {
    // Unapply on a case class always returns Some, so get cannot throw here.
    val thisTupled = Researcher.unapply(this).get
    val otherTupled = Researcher.unapply(other).get
    thisTupled.productIterator.zip(otherTupled.productIterator).forall { e =>
      // Only the versionInfo position holds a VersionInfo, so every other member must match its
      // counterpart at the same position.
      e._1.isInstanceOf[VersionInfo] || e._1 == e._2
    }
  }

  def withMemberValuesOf(t: Researcher): Researcher = {
    val tupled = Researcher.unapply(t).get
    // The id stays this record's and the version advances by next(), while every other member
    // comes from t, so the result is a later version of this record holding t's values.
    val idAndVersion = tupled.copy(_1 = id, _2 = versionInfo.next())
    (Researcher.apply _).tupled(idAndVersion)
  }
}

object Researcher extends VersionedCompanion {

  override val envelopeType = classOf[Researcher].getSimpleName

  def create(userName: String, userDomainName: String, nodeId: NodeId): Researcher = {
    Researcher(
      id = ResearcherId.create,
      userName = UserName(userName),
      userDomainName = UserDomainName(userDomainName),
      nodeId = nodeId
    )
  }

  //The id is derived from the member values, so the same arguments always give the same id
  def createWithRepeatableId(userName: String, userDomainName: String, nodeId: NodeId): Researcher = Researcher(
    id = ResearcherId(userName.hashCode ^ userDomainName.hashCode ^ nodeId.underlying.hashCode),
    versionInfo = VersionInfo.createWithRepeatableFakeDateStamp,
    userName = UserName(userName),
    userDomainName = UserDomainName(userDomainName),
    nodeId = nodeId
  )

  def tryRead(jsonText: JsonText): Try[Researcher] = Try {
    // This must be the same Configuration that asJsonText writes with, so that written text reads
    // back.
    implicit val genDevConfig: Configuration = Versioned.genDevConfig
    //Value class members are read from their underlying values
    implicit def valueClassDecoder[A](implicit decodeA: UnwrappedDecoder[A]): Decoder[A] = decodeA

    decode[Researcher](jsonText.underlying) match {
      case Right(researcher) => researcher
      // Rethrowing the decoding error turns it into a Failure of the surrounding Try.
      case Left(x) => throw x
    }
  }
}
