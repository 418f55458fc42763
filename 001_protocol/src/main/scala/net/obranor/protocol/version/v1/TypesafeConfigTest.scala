/*
 * Parses inline HOCON with Typesafe ConfigFactory and checks how Network.networkFromConfig and
 * Node.nodesFromConfig map its fields, including the defaults applied to optional node fields.
 */
package net.obranor.protocol.version.v1

import com.typesafe.config.ConfigFactory
import org.scalatestplus.junit.AssertionsForJUnit
import org.junit.Test

class TypesafeConfigTest extends AssertionsForJUnit {

  @Test
  def networkFromTypesafeConfig(): Unit = {
    // adminEmail is present but not asserted; only name and hubQueueName are checked, and name
    // surfaces as networkName.
    val configString =
      """network
         |{
         |  name = "Shrine Dev Test Network" //Name of your network
         |  hubQueueName = "hub" //queue used to send messages to the hub, different from the queue used to send messages to a QEP and an adapter colocated with the hub
         |  adminEmail = "yourname@example.com"
         |}
       """.stripMargin

    val config = ConfigFactory.parseString(configString)

    val network = Network.networkFromConfig(config)

    assertResult("Shrine Dev Test Network")(network.networkName)
    assertResult("hub")(network.hubQueueName)

  }

  @Test
  def nodesFromTypesafeConfig(): Unit = {
    // The first node sets both optional fields, queueName and sendQueries; the second omits them
    // so their defaults show up in the assertions.
    val configString =
      """nodes = [
         |        {
         |          name = "Shrine Dev1", //human-readable name for this node
         |          key = "shrineDev1", //machine-friendly key used to identify this node. Never change this.
         |          userDomainName = "dev1.example", //domain name for users from this node.
         |          queueName = "shrineDev1", //queue used to send messages to the qep and adapter at this node. This field is optional, defautls to the key if not specified
         |          sendQueries = "false" //true to send queries to an adapter at this node. An optional field, true by default.
         |          adminEmail = "yourname@example.com" //the email address for the admin of this node
         |        },
         |        {
         |          name = "Shrine Dev2",
         |          key = "shrineDev2",
         |          userDomainName = "dev2.example"
         |          adminEmail = "yourname@example.com" //the email address for the admin of this node
         |        }
         |        ]
       """.stripMargin

    val config = ConfigFactory.parseString(configString)

    val nodes = Node.nodesFromConfig(config)

    // The config array order is kept, so head is Shrine Dev1 and index 1 is Shrine Dev2.
    assert(nodes.size == 2)

    assertResult("Shrine Dev1")(nodes.head.name)
    assertResult("shrineDev1")(nodes.head.key)
    assertResult("dev1.example")(nodes.head.userDomainName)
    // queueName in the config becomes momQueueName on Node.
    assertResult("shrineDev1")(nodes.head.momQueueName)
    // sendQueries is the string "false" in the config, yet it reads back as the Boolean false.
    assertResult(false)(nodes.head.sendQueries)
    assertResult("yourname@example.com")(nodes.head.adminEmail)

    assertResult("Shrine Dev2")(nodes(1).name)
    assertResult("shrineDev2")(nodes(1).key)
    assertResult("dev2.example")(nodes(1).userDomainName)
    // With no queueName, momQueueName falls back to the key, shrineDev2.
    assertResult("shrineDev2")(nodes(1).momQueueName)
    // An omitted sendQueries defaults to true.
    assertResult(true)(nodes(1).sendQueries)

  }
}
