/*
 * Writes model values to a buffer, reads them back and compares them for equality. It also checks
 * that a control property notifies an adviser only while the adviser's lifetime lives. The shared
 * context registers the types these models nest, including a local marshaller for
 * RdDocumentVersion.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.ide.model.highlighterRegistration.HighlighterProperties
import com.jetbrains.ide.model.uiautomation.BeControlConstant
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ModelRoundTripTest {
  /**
   * Stores a version as just its int value.
   */
  private object DocumentVersionMarshaller : IMarshaller<RdDocumentVersion> {
    override val _type = RdDocumentVersion::class
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdDocumentVersion(buffer.readInt())
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdDocumentVersion) = buffer.writeInt(value.value)
  }

  /**
   * Lets the models below read and write the ConfigurableInfo, RdDataConstant and
   * RdDocumentVersion values they hold.
   */
  private val ctx = SerializationCtx(Serializers().apply { register(ConfigurableInfo); register(RdDataConstant); register(DocumentVersionMarshaller) })

  private fun <T> assertRoundTrip(value: T, write: (SerializationCtx, AbstractBuffer, T) -> Unit, read: (SerializationCtx, AbstractBuffer) -> T) {
    val buffer = AbstractBuffer()
    write(ctx, buffer, value)
    // Passes only if read gives a value equal to the one written, so each model needs value
    // equality.
    assertEquals(value, read(ctx, buffer))
  }

  @Test
  fun `models with write closures read back equal, lists and nullable fields included`() {
    // A child with an empty list and a root with a null field cover both the nested-list path and
    // the nullable path.
    val info = ConfigurableInfo("root", null, listOf(ConfigurableInfo("child", "Child", emptyList())))
    assertRoundTrip(info, ConfigurableInfo::write, ConfigurableInfo::read)
    assertRoundTrip(BeControlConstant(null, listOf("a", "b")), BeControlConstant::write, BeControlConstant::read)
    assertRoundTrip(AutoPopupResult(7, 5L, true, RdDocumentVersion(3), null), AutoPopupResult::write, AutoPopupResult::read)
    assertRoundTrip(ImplementationViewElementModel("Impl", null, null, null), ImplementationViewElementModel::write, ImplementationViewElementModel::read)
    assertRoundTrip(ImplementationViewSessionModel(listOf(RdDataConstant("key", "value")), 1, null), ImplementationViewSessionModel::write, ImplementationViewSessionModel::read)
    val guide = IndentGuideHighlighterModel(1, true, RdDocumentVersion(2), false, true, false, null, null, 9L, HighlighterProperties("tip", true), 4, 8)
    assertRoundTrip(guide, IndentGuideHighlighterModel::write, IndentGuideHighlighterModel::read)
  }

  @Test
  fun `setting a property of a control notifies its advisers`() {
    val label = BeLabel()
    val seen = ArrayList<Boolean>()
    val lifetime = LifetimeDefinition()
    // The handler sees the current value true at once, then each change while the lifetime lives.
    label.enabled.advise(lifetime) { seen += it }
    label.enabled.set(false)
    lifetime.terminate()
    // The lifetime has ended, so this set adds nothing to seen.
    label.enabled.set(true)
    assertEquals(listOf(true, false), seen)
  }
}
