package reflect

import kotlin.Metadata
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * Returns null instead of throwing for classes without Kotlin metadata or with empty data1.
 */
fun Function<*>.readDescriptor(): KFunction<*>? {
  val header = javaClass.getAnnotation(Metadata::class.java) ?: return null

  val data1 = header.data1.takeIf { it.isNotEmpty() } ?: return null
  val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(data1, header.data2)
  val version = MetadataVersion(header.metadataVersion, (header.extraInt and 8) != 0)

  val descriptor = xg.h0_2.h(
    javaClass, proto, nameResolver, TypeTable(proto.typeTable), version, MemberDeserializer::loadFunction
  )
  return xg.k_2(xg.b_2.d, descriptor)
}
