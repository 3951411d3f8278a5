/*
 * getSize and draw use the same width, measured text plus padding on both sides, so the layout
 * leaves exactly the room the pill fills. The paint is shared with the rest of the text, so draw
 * restores its color and alpha before returning.
 */
package synonyms

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws its text on a rounded background pill, padded left and right.
 */
class PillSpan(
  private val backgroundColor: Int,
  private val backgroundAlpha: Int,
  private val textColor: Int,
  private val paddingHorizontal: Int,
  private val roundingRadius: Float
) : ReplacementSpan() {

  override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
    // For example, text measuring 40.4 with padding 8 rounds to 40 and reserves 56.
    return paint.measureText(text, start, end).roundToInt() + 2 * paddingHorizontal
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    val width = paint.measureText(text, start, end)
    val originalColor = paint.color
    val originalAlpha = paint.alpha

    paint.color = backgroundColor
    // Setting color also sets alpha, so backgroundAlpha must come after it to take effect.
    paint.alpha = backgroundAlpha
    canvas.drawRoundRect(RectF(x, top.toFloat(), x + width + 2 * paddingHorizontal, bottom.toFloat()), roundingRadius, roundingRadius, paint)

    // This also replaces the background alpha with the text color's own alpha.
    paint.color = textColor
    canvas.drawText(text, start, end, x + paddingHorizontal, y.toFloat(), paint)

    paint.color = originalColor
    paint.alpha = originalAlpha
  }
}
