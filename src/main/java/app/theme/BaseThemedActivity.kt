/*
 * Base activity that applies the resolver's style for themeMode each time the theme is fetched. It
 * registers itself as a theme observer from onCreate until onDestroy.
 */
package app.theme

import android.content.res.Resources
import android.os.Bundle
import app.base.BaseActivity

abstract class BaseThemedActivity : BaseActivity(), ThemeObservers.ThemeObserver {
    var themeMode: Theme = Theme.STANDARD

    private val themeResolverLazy = lazy { ThemeManager.INSTANCE.themeSettings }
    val themeResolver by themeResolverLazy
    private var appliedStyle: Int = 0

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // ThemeManager.initialize must have run before this first read, or the lateinit INSTANCE
        // throws.
        val a1 = themeResolver.resolveStyle(themeMode)
        // Applies the style only when the resolved id changes, so repeated getTheme calls don't
        // reapply it.
        if (appliedStyle != a1) {
            appliedStyle = a1
            theme.applyStyle(a1, true)
        }
        return theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeObservers.addObserver(this)
    }

    override fun onDestroy() {
        ThemeObservers.removeObserver(this)
        super.onDestroy()
    }
}
