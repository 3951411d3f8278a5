/*
 * Turns a layout set name and page flags into positioned keys. Character rows come from fixed
 * strings, shift upper-cases only the letter pages, and function keys are added around the third
 * row and as a bottom row. Each row is then laid out left to right in units scaled to the width.
 * ROW_COUNT matches the four rows built here, so the view can size itself.
 */
package com.cynolor.aospkeyboardkit.keyboard

import app.keyinput.KeyInterner

/**
 * Builds the keys of a layout set ("qwerty", "qwertz", "azerty"; any other name gives qwerty) or
 * of the symbols page, sized to the view. Widths are in tenths of the row: letters are 1, the
 * space bar fills what the bottom row leaves.
 */
object KeyboardLayouts {

    /**
     * units: width in tenths of a full row; 1 for a character.
     */
    private class Spec(val code: Int, val label: String, val units: Float = 1f)

    private val interner: KeyInterner = KeyInterner.create().apply { setEnabled(true) }

    /**
     * One key per char; its code is the char's UTF-16 value.
     */
    private fun letters(row: String): List<Spec> = row.map { Spec(it.code, it.toString()) }

    private fun letterRows(layoutSet: String): List<List<Spec>> = when (layoutSet) {
        "qwertz" -> listOf(letters("qwertzuiop"), letters("asdfghjkl"), letters("yxcvbnm"))
        "azerty" -> listOf(letters("azertyuiop"), letters("qsdfghjklm"), letters("wxcvbn"))
        else -> listOf(letters("qwertyuiop"), letters("asdfghjkl"), letters("zxcvbnm"))
    }

    private val symbolRows = listOf(
        letters("1234567890"),
        letters("@#\$%&-+()/"),
        letters("*\"':;!?")
    )

    /**
     * The rows of a page: three rows of characters (the third between shift or the layout switch
     * and delete, with the paste key before delete on the symbols page) and the bottom row with
     * the language, emoji, space and enter keys.
     */
    fun build(
        layoutSet: String,
        symbols: Boolean,
        shifted: Boolean,
        spaceLabel: String,
        width: Int,
        keyHeight: Int
    ): List<Key> {
        // Upper-cases code and label together; the symbols page stays as it is.
        val rows = (if (symbols) symbolRows else letterRows(layoutSet)).map { row ->
            if (shifted && !symbols) row.map { Spec(Character.toUpperCase(it.code), it.label.uppercase()) } else row
        }
        // In units, qwerty gives 1.5 + 7 + 1.5 = 10, while the symbols page gives 1.5 + 7 + 1.5 +
        // 1.5 = 11.5, which is wider than a row and so narrows every key in it.
        val third = listOf(
            if (symbols) Spec(KeyCodes.SWITCH_SYMBOLS, "ABC", 1.5f) else Spec(KeyCodes.SHIFT, "\u21E7", 1.5f)
        ) + rows[2] + (if (symbols) listOf(Spec(KeyCodes.PASTE, "Paste", 1.5f)) else emptyList()) + Spec(KeyCodes.DELETE, "\u232B", 1.5f)
        // Adds up to exactly 10 units: 1.5 + 1 + 1 + 4 + 1 + 1.5.
        val bottom = listOf(
            Spec(KeyCodes.SWITCH_SYMBOLS, if (symbols) "ABC" else "?123", 1.5f),
            Spec(KeyCodes.LANGUAGE_SWITCH, "\uD83C\uDF10"),
            Spec(KeyCodes.EMOJI, "\u263A"),
            Spec(KeyCodes.SPACE, spaceLabel, 4f),
            Spec('.'.code, "."),
            Spec(KeyCodes.ENTER, "\u23CE", 1.5f)
        )
        val keys = mutableListOf<Key>()
        listOf(rows[0], rows[1], third, bottom).forEachIndexed { rowIndex, row ->
            val totalUnits = maxOf(10f, row.sumOf { it.units.toDouble() }.toFloat())
            val unit = width / totalUnits
            // Rows narrower than the keyboard are centred.
            var left = (width - unit * row.sumOf { it.units.toDouble() }.toFloat()) / 2f
            // left stays a float and a key's position is truncated only when the key is made, so
            // rounding does not add up along the row.
            row.forEach { spec ->
                val keyWidth = unit * spec.units
                keys.add(
                    interner.intern(
                        Key(spec.code, spec.label, left.toInt(), rowIndex * keyHeight, keyWidth.toInt(), keyHeight)
                    )
                )
                left += keyWidth
            }
        }
        return keys
    }

    /**
     * Must equal the number of rows built above, since MainKeyboardView.onMeasure multiplies the
     * key height by it.
     */
    const val ROW_COUNT = 4
}
