/*
 * Fixes ToCsvString to BatchQueryResult as one stateless object that adds no members.
 */
package net.obranor.utilities.batchquerier.commands

import net.obranor.utilities.batchquerier.BatchQueryResult
import net.obranor.utilities.commands.ToCsvString

object WriteAsCsv extends ToCsvString[BatchQueryResult]
