/*
 * Turns a lambda or function object into a KFunction using the Kotlin @Metadata annotation on its
 * class, returning null when that annotation or its data1 payload is absent.
 */
package reflect

import kotlin.Metadata
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.ExperimentalReflectionOnLambdas
import kotlin.reflect.jvm.reflect
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

@OptIn(ExperimentalReflectionOnLambdas::class)
fun Function<*>.readDescriptor(): KFunction<*>? {
  val header = javaClass.getAnnotation(Metadata::class.java) ?: return null

  // An empty data1 array means there is no function data to parse, so null is returned before
  // readFunctionDataFrom runs.
  val data1 = header.data1.takeIf { it.isNotEmpty() } ?: return null
  val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(data1, header.data2)
  val version = MetadataVersion(header.metadataVersion, (header.extraInt and 8) != 0)

  // Building the descriptor and its KFunction takes kotlin-reflect's internal deserializer; its public
  // reflect() does that from the same metadata.
  return reflect()
}
