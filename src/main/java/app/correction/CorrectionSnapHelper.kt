package app.correction

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps the corrections pager to one correction per page.
 */
class CorrectionSnapHelper : PagerSnapHelper()
