package net.obranor.utilities.batchquerier

/**
 * One query definition's result at one node.
 */
case class BatchQueryResult(queryName: String, nodeName: String, status: String, count: Long)
