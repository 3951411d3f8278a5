/*
 * Draws the underline itself. getSize reports the plain text's width and font metrics, and draw
 * paints the text, then a rectangle in the line colour below it.
 */
package app.injection2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat

/**
 * Stands in for an UnderlineSpan (SpanUtilsKt.replaceUnderlines): draws its text unchanged with a
 * line in [color] (a colour resource) under it, [density] dp thick.
 */
class UnderlineDrawableSpan(context: Context, color: Int, density: Int) : ReplacementSpan() {

    private val lineColor = ContextCompat.getColor(context, color)
    /**
     * Pixels: 2 dp on a display of density 3.0 gives a 6 px line.
     */
    private val thickness = density * context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return if (text == null) 0 else Math.round(paint.measureText(text, start, end))
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The paint is shared with the rest of the text, so its colour is put back at the end.
        val textColor = paint.color
        paint.color = lineColor
        // The line starts one thickness below the baseline: baseline 100 and thickness 6 give a
        // rectangle from 106 to 112.
        val lineTop = y + thickness
        canvas.drawRect(x, lineTop, x + paint.measureText(text, start, end), lineTop + thickness, paint)
        paint.color = textColor
    }
}
