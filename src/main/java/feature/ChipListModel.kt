package feature

import prediction.Prediction

/**
 * One cell of the toolbar's prediction row. The prediction is what selecting the cell applies.
 */
sealed class ChipListModel(val correction: Prediction) {

    /**
     * The text the cell shows.
     */
    open val label: String
        get() = correction.text

    /**
     * The word as typed, offered before the prediction that space would apply in its place.
     */
    class AutoCorrectChip(prediction: Prediction) : ChipListModel(prediction)

    /**
     * The word an applied prediction replaced, offered to put it back.
     */
    class ReplacementChip(prediction: Prediction) : ChipListModel(prediction)

    /**
     * A prediction for the current word; shouldSuggest marks the one space applies.
     */
    class WordChip(prediction: Prediction, val shouldSuggest: Boolean) : ChipListModel(prediction)
}

/**
 * The cell space would apply is the one shown highlighted.
 */
fun ChipListModel.isPaid(): Boolean = this is ChipListModel.WordChip && shouldSuggest
