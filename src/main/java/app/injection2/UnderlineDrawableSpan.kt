package app.injection2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws its text as it is and a line in [color] under it, [density] dp thick, in place of a plain
 * underline.
 */
class UnderlineDrawableSpan(
    context: Context,
    private val color: Int,
    density: Int
) : ReplacementSpan() {

    private val thickness = density * context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(text, start, end).roundToInt()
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
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        val textColor = paint.color
        val style = paint.style
        paint.color = color
        paint.style = Paint.Style.FILL
        val lineTop = y + paint.descent() / 2
        canvas.drawRect(x, lineTop, x + paint.measureText(text, start, end), lineTop + thickness, paint)
        paint.color = textColor
        paint.style = style
    }
}
