/*
 * Builds data-binding objects for 92 layouts of this module and maps their tags back to layout
 * ids. A static table turns each layout resource id into a local index from 1 to 92. getDataBinder
 * uses that index to pick one of two switch methods, and each case checks the root view's tag
 * against the expected "layout/<name>_0" string before building a new binding for that layout.
 * LayoutTags keeps the reverse map from tag string to resource id, which getLayoutId reads. The
 * index table, the tag table and the case labels share the same numbers and strings, so any change
 * must touch all three; layouts missing from the table give null.
 */
package com.cynolor.grammatica.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.SignInBinding2;
import app.binding.BackgroundTabBinding;
import app.binding.BlueToolbarBinding;
import app.binding.ConfirmationBinding;
import app.binding.CorrectionBinding;
import app.binding.CorrectionTextBinding;
import app.binding.DebugSettingsBindingImpl;
import app.binding.DialectItemBindingImpl;
import app.binding.DialectListBindingImpl;
import app.binding.DialogBinding;
import app.binding.DictionarySearchBinding;
import app.binding.EmailConfirmationBinding;
import app.binding.EmailFieldBinding;
import app.binding.EmailInputBinding;
import app.binding.EmojiCategoryBindingImpl;
import app.binding.TitleBinding;
import app.binding.EmojiPickerViewBinding;
import app.binding.GrammarFeaturesBindingImpl;
import app.binding.FeatureToggleBindingImpl;
import app.binding.FlagLanguageItemBinding;
import app.binding.FragmentPop10224Binding;
import app.binding.OnboardingPageBinding2;
import app.binding.GrammaticaPromoBindingImpl;
import app.binding.GrayToolbarBinding;
import app.binding.IconBadgeBindingImpl;
import app.binding.IconRingBinding;
import app.binding.IconTitleBinding;
import app.binding.InputViewBinding;
import app.binding.KeyboardInstructionBinding;
import app.binding.KeyboardLanguageOverviewItemBindingImpl;
import app.binding.DialectSwitchBinding;
import app.binding.LanguagePickerBindingImpl;
import app.binding.KeyboardListBinding;
import app.binding.KeyboardOverviewBindingImpl;
import app.binding.KeyboardSettingsBindingImpl;
import app.binding.KeyboardSetupBinding;
import app.binding.KeyboardTutorialBinding;
import app.binding.LanguageListBindingImpl;
import app.binding.LanguageSelectionItemBindingImpl;
import app.binding.LayoutTitleBinding;
import app.binding.LicensesBinding;
import app.binding.ListGroupBinding;
import app.binding.LoginFormBindingImpl;
import app.binding.LogoBinding;
import app.binding.MessageDialogBinding;
import app.binding.MoodFeatureBindingImpl;
import app.binding.FrameContentBinding;
import app.binding.OnboardingPageBinding;
import app.binding.OuterRingBinding;
import app.binding.PaywallBinding;
import app.binding.ProfileBinding;
import app.binding.ProfileSettingsBinding;
import app.binding.PromoCardDialogBinding;
import app.binding.RestorePurchaseBinding;
import app.binding.ScrollViewBinding;
import app.binding.SettingsBinding;
import app.binding.SetupKeyboardBinding;
import app.binding.SignInBinding;
import app.binding.SingleTextViewBindingImpl;
import app.binding.SocialLinksBinding;
import app.binding.SpanishNowSupportedBindingImpl;
import app.binding.StatusBadgeBindingImpl;
import app.binding.SubscriptionBinding;
import app.binding.SubscriptionBindingImpl;
import app.binding.SubscriptionDetailsBindingImpl;
import app.binding.SubscriptionOptionsBinding;
import app.binding.SynonymHeaderBindingImpl;
import app.binding.StatusLabelBinding;
import app.binding.SynonymsBinding;
import app.binding.SynonymsSentenceItemBindingImpl;
import app.binding.TextActionBinding;
import app.binding.ToolbarBlueButtonBinding;
import app.binding.ToolbarCorrectionItemBindingImpl;
import app.binding.ToolbarItemBackgroundSmallBinding;
import app.binding.ToolbarItemBinding;
import app.binding.ToolbarItemButtonBindingImpl;
import app.binding.ToolbarItemCloseIconBindingImpl;
import app.binding.ToolbarItemTranslateButtonLoadingBinding;
import app.binding.ToolbarLayoutBindingImpl;
import app.binding.ToolbarSecondaryBindingImpl;
import app.binding.ToolbarTabsBinding;
import app.binding.TranslateInputBinding;
import app.binding.TutorialBinding;
import app.binding.TutorialStepViewBinding;
import app.binding.TutorialBinding2;
import app.binding.TyperightLogoBindingImpl;
import app.binding.UpgradeDialogBinding;
import app.binding.ViewNowSupportsGermanBinding;
import app.binding.ViewNowSupportsSpanishBindingImpl;
import app.binding.WhatsNewBinding;
import app.binding.WhatsNextBinding;

/**
 * Holds no instance state: every instance answers from the two static tables, so it does not
 * matter which instance the framework creates or how many.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local index. SparseIntArray.get with no default returns 0 for
     * a missing key, so 0 means "not a layout of this module" and real indices start at 1. The
     * capacity of 92 matches the 92 entries put below, so filling it needs no growth.
     */
    public static final SparseIntArray layoutIndexById = new SparseIntArray(92);
    
    static {
        // Indices follow the alphabetical order of the layout names, starting at 1. SparseIntArray
        // keeps its keys sorted and finds them by binary search, so the order of these puts has no
        // effect on lookups. Each index here must equal the case label that builds that layout's
        // binding.
        layoutIndexById.put(R.layout.activity_german_coming_soon, 1);
        layoutIndexById.put(R.layout.activity_german_now_supported, 2);
        layoutIndexById.put(R.layout.activity_language_picker, 3);
        layoutIndexById.put(R.layout.activity_open_source_libraries, 4);
        layoutIndexById.put(R.layout.activity_spanish_now_supported, 5);
        layoutIndexById.put(R.layout.activity_whats_new_more, 6);
        layoutIndexById.put(R.layout.activity_whats_next_more, 7);
        layoutIndexById.put(R.layout.feature_tab_container, 8);
        layoutIndexById.put(R.layout.fragment_account_deletion, 9);
        layoutIndexById.put(R.layout.fragment_account_welcome, 10);
        layoutIndexById.put(R.layout.fragment_create_account, 11);
        layoutIndexById.put(R.layout.fragment_debugmenu_general, 12);
        layoutIndexById.put(R.layout.fragment_debugmenu_google, 13);
        layoutIndexById.put(R.layout.fragment_debugmenu_huawei, 14);
        layoutIndexById.put(R.layout.fragment_edit_profile, 15);
        layoutIndexById.put(R.layout.fragment_forgot_password, 16);
        layoutIndexById.put(R.layout.fragment_home, 17);
        layoutIndexById.put(R.layout.fragment_keyboard_languages_onboarding, 18);
        layoutIndexById.put(R.layout.fragment_keyboard_languages_settings, 19);
        layoutIndexById.put(R.layout.fragment_keyboard_layouts, 20);
        layoutIndexById.put(R.layout.fragment_keyboard_overview, 21);
        layoutIndexById.put(R.layout.fragment_keyboard_setup, 22);
        layoutIndexById.put(R.layout.fragment_keyboard_tutorial, 23);
        layoutIndexById.put(R.layout.fragment_pop10213, 24);
        layoutIndexById.put(R.layout.fragment_pop10224, 25);
        layoutIndexById.put(R.layout.fragment_pop_placeholder, 26);
        layoutIndexById.put(R.layout.fragment_profile, 27);
        layoutIndexById.put(R.layout.fragment_restore_purchases, 28);
        layoutIndexById.put(R.layout.fragment_settings, 29);
        layoutIndexById.put(R.layout.fragment_sign_in, 30);
        layoutIndexById.put(R.layout.fragment_subscription_overview, 31);
        layoutIndexById.put(R.layout.fragment_tutorial_call_to_action, 32);
        layoutIndexById.put(R.layout.fragment_user_dictionary, 33);
        layoutIndexById.put(R.layout.grammar_feature_mood, 34);
        layoutIndexById.put(R.layout.grammar_feature_synonyms, 35);
        layoutIndexById.put(R.layout.grammar_feature_translation, 36);
        layoutIndexById.put(R.layout.grammar_feature_wording, 37);
        layoutIndexById.put(R.layout.input_view, 38);
        layoutIndexById.put(R.layout.item_dialect_picker, 39);
        layoutIndexById.put(R.layout.item_emoji_layout, 40);
        layoutIndexById.put(R.layout.item_keyboard_language_settings, 41);
        layoutIndexById.put(R.layout.item_keyboard_languages_overview, 42);
        layoutIndexById.put(R.layout.item_keyboard_layout_settings, 43);
        layoutIndexById.put(R.layout.item_onboarding_language_selection, 44);
        layoutIndexById.put(R.layout.item_settings, 45);
        layoutIndexById.put(R.layout.item_settings_keyboard_languages, 46);
        layoutIndexById.put(R.layout.item_settings_switch, 47);
        layoutIndexById.put(R.layout.item_tutorial_step, 48);
        layoutIndexById.put(R.layout.layout_emoji_category, 49);
        // Index 50 is the last one sent to buildBindingsForIds1To50, because (50 - 1) / 50 = 0.
        layoutIndexById.put(R.layout.layout_emoji_category_empty_state, 50);
        // Index 51 is the first one sent to buildBindingsForIds51To92, because (51 - 1) / 50 = 1.
        layoutIndexById.put(R.layout.layout_keyboard_overview, 51);
        layoutIndexById.put(R.layout.layout_keyboard_overview_setup, 52);
        layoutIndexById.put(R.layout.synonym_item, 53);
        layoutIndexById.put(R.layout.synonyms_sentence_item, 54);
        layoutIndexById.put(R.layout.toolbar_correction_content, 55);
        layoutIndexById.put(R.layout.toolbar_feature_tab, 56);
        layoutIndexById.put(R.layout.toolbar_feature_tabs, 57);
        layoutIndexById.put(R.layout.toolbar_feature_translation, 58);
        layoutIndexById.put(R.layout.toolbar_item_button_background_blue_small, 59);
        layoutIndexById.put(R.layout.toolbar_item_button_background_gray_small, 60);
        layoutIndexById.put(R.layout.toolbar_item_button_background_large, 61);
        layoutIndexById.put(R.layout.toolbar_item_button_background_small, 62);
        layoutIndexById.put(R.layout.toolbar_item_close_button, 63);
        layoutIndexById.put(R.layout.toolbar_item_correction, 64);
        layoutIndexById.put(R.layout.toolbar_item_dictionary_confirmation, 65);
        layoutIndexById.put(R.layout.toolbar_item_emojis, 66);
        layoutIndexById.put(R.layout.toolbar_item_language_button, 67);
        layoutIndexById.put(R.layout.toolbar_item_main_button, 68);
        layoutIndexById.put(R.layout.toolbar_item_prediction, 69);
        layoutIndexById.put(R.layout.toolbar_item_settings_button, 70);
        layoutIndexById.put(R.layout.toolbar_item_status_message, 71);
        layoutIndexById.put(R.layout.toolbar_item_translate_button, 72);
        layoutIndexById.put(R.layout.toolbar_item_translate_button_apply, 73);
        layoutIndexById.put(R.layout.toolbar_item_translate_button_disabled, 74);
        layoutIndexById.put(R.layout.toolbar_item_translate_button_loading, 75);
        layoutIndexById.put(R.layout.toolbar_layout, 76);
        layoutIndexById.put(R.layout.toolbar_secondary, 77);
        layoutIndexById.put(R.layout.tutorial_container, 78);
        layoutIndexById.put(R.layout.tutorial_correction, 79);
        layoutIndexById.put(R.layout.tutorial_main_button, 80);
        layoutIndexById.put(R.layout.typeright_logo_full, 81);
        layoutIndexById.put(R.layout.typeright_logo_mini, 82);
        layoutIndexById.put(R.layout.view_coming_soon_german, 83);
        layoutIndexById.put(R.layout.view_dialect_picker, 84);
        layoutIndexById.put(R.layout.view_emoji, 85);
        layoutIndexById.put(R.layout.view_news_container, 86);
        layoutIndexById.put(R.layout.view_now_supports_german, 87);
        layoutIndexById.put(R.layout.view_now_supports_spanish, 88);
        layoutIndexById.put(R.layout.view_skip_tutorial, 89);
        layoutIndexById.put(R.layout.view_social_media_icons, 90);
        layoutIndexById.put(R.layout.view_whats_new, 91);
        // 92 is the highest index. New layouts may take 93 to 100 and still land in group 1, since
        // (100 - 1) / 50 = 1. Index 101 would give 100 / 50 = 2 and hit the default branch in
        // getDataBinder, which returns null.
        layoutIndexById.put(R.layout.view_whats_next, 92);
    }
    
    /**
     * Lists the other mappers whose layouts this module can inflate: the data-binding library's
     * base-adapter mapper and two from other modules. A new list is built on every call. Its
     * capacity of 3 matches the three entries added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynolor.aospkeyboardkit.DataBinderMapperImpl());
        result.add(new com.cynolor.appkit.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * Resolves a layout id to its local index, requires a tag on the root view for any layout this
     * mapper knows, and then hands the index and tag to the method for that group of 50. For a
     * layout id not in the table, the result is null and no tag is read.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // The lookup yields 0 for ids never put into the table. The branch below and the switch
        // both rely on that 0.
        final int localizedLayoutId = DataBinderMapperImpl.layoutIndexById.get(layoutId);
        Object tag;
        // For a known layout, a missing root tag is reported as a RuntimeException here, before
        // any case runs. So the tag that reaches the builders is never null on this path.
        if (localizedLayoutId > 0) {
            tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        else {
            // The tag of an unknown layout is not read. It stays null because index 0 only reaches
            // a default branch that ignores it.
            tag = null;
        }
        // Layouts are handled in groups of 50 per method
        switch ((localizedLayoutId - 1) / 50) {
            // Java integer division truncates toward zero, so an unknown id with index 0 gives (0
            // - 1) / 50 = 0 and goes to case 0, not here. This branch is only reached by an index
            // of 101 or more, and the table holds none.
            default: {
                return null;
            }
            // Covers indices 51 to 92. For example, index 85 gives 84 / 50 = 1.
            case 1: {
                return buildBindingsForIds51To92(component, view, localizedLayoutId, tag);
            }
            // Covers indices 1 to 50, plus index 0 for unknown ids, which that method's default
            // turns into null. For example, index 38 gives 37 / 50 = 0.
            case 0: {
                return buildBindingsForIds1To50(component, view, localizedLayoutId, tag);
            }
        }
    }
    
    /**
     * Overload for a layout whose root is several views. It returns null for a null or empty
     * array, and it checks only the first view's tag for known layouts. Every path that does not
     * throw returns null, so no layout in this mapper is ever built from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Only views[0] is inspected; tags on the other views are never read. A known layout whose
        // first view has no tag throws here instead of returning null.
        if (DataBinderMapperImpl.layoutIndexById.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    

    /**
     * Reverse of the tag check. It turns a tag string into a layout resource id, or 0 when the
     * string is null or not in LayoutTags. Traced example: "layout/view_emoji_0" gives
     * R.layout.view_emoji, the index table maps that to 85, and (85 - 1) / 50 = 1 leads to case 85
     * in buildBindingsForIds51To92.
     */
    @Override
    public int getLayoutId(final String s) {
        // A null tag is answered before the map is consulted. It gets the same 0 that an unknown
        // tag gets.
        if (s == null) {
            return 0;
        }
        // The match is exact and case-sensitive. "layout/view_emoji_1" or "layout/view_emoji" both
        // miss and give 0.
        final Integer n = DataBinderMapperImpl.LayoutTags.tagToLayoutId.get(s);
        if (n == null) {
            return 0;
        }
        // n is non-null here, so unboxing it to int cannot throw.
        return n;
    }

    /**
     * The bindings set their variables by numeric id only, so no id is named here.
     */
    @Override
    public String convertBrIdToString(final int localId) {
        // Callers get null for every id, including 0, so any text they build from the result must
        // handle null.
        return null;
    }
    
    /**
     * Builds the binding for local indices 1 to 50. n is the local index from the table, not a
     * resource id. Each case returns a new binding only when tag equals that layout's "_0" string
     * and throws IllegalArgumentException otherwise. Any other n returns null without looking at
     * the tag.
     */
    public final ViewDataBinding buildBindingsForIds1To50(final DataBindingComponent component, final View view, final int n, final Object tag) {
        switch (n) {
            // From getDataBinder this branch only sees index 0, which belongs to an unknown
            // layout. A direct caller passing any n above 50 also gets null here, rather than
            // being sent on to the other method.
            default: {
                return null;
            }
            // Index 50, from the put for layout_emoji_category_empty_state. It is the upper edge
            // of this method's range.
            case 50: {
                // equals is called on the string literal, not on tag, so the test works even for a
                // null tag. A tag that is not a String, such as an Integer, never matches. Both
                // cases fall through to the throw.
                if ("layout/layout_emoji_category_empty_state_0".equals(tag)) {
                    return new SingleTextViewBindingImpl(component, view);
                }
                // The message embeds the received tag. A direct call with a null tag reads "... is
                // invalid. Received: null". A wrong string shows up as it was read from the view.
                throw new IllegalArgumentException("The tag for layout_emoji_category_empty_state is invalid. Received: " + tag);
            }
            case 49: {
                // This string must match the key at the LayoutTags entry for
                // layout_emoji_category, and the label 49 must match its put in the index table.
                // Changing any one of the three without the others makes this layout throw or
                // return null.
                if ("layout/layout_emoji_category_0".equals(tag)) {
                    return new EmojiCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_emoji_category is invalid. Received: " + tag);
            }
            case 48: {
                // Traced path: R.layout.item_tutorial_step maps to index 48, then (48 - 1) / 50 =
                // 0 selects this method, and this case checks the tag.
                if ("layout/item_tutorial_step_0".equals(tag)) {
                    return new TutorialStepViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tutorial_step is invalid. Received: " + tag);
            }
            case 47: {
                // The binding is constructed on every call and nothing here keeps it. Two calls
                // for the same view therefore return two distinct objects.
                if ("layout/item_settings_switch_0".equals(tag)) {
                    return new FeatureToggleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
            }
            case 46: {
                // Each case hands the same component and view to the constructor. The tag is only
                // checked here and is not passed on.
                if ("layout/item_settings_keyboard_languages_0".equals(tag)) {
                    return new FlagLanguageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_settings_keyboard_languages is invalid. Received: " + tag);
            }
            case 45: {
                // item_settings and item_settings_keyboard_languages share a prefix but have
                // separate indices 45 and 46 and separate tag strings. A prefix match is not
                // enough to pass.
                if ("layout/item_settings_0".equals(tag)) {
                    return new IconTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
            }
            case 44: {
                // Only the "_0" form of the tag is accepted. A root view tagged with any other
                // suffix, such as "_1", reaches the throw below.
                if ("layout/item_onboarding_language_selection_0".equals(tag)) {
                    return new LanguageSelectionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_onboarding_language_selection is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/item_keyboard_layout_settings_0".equals(tag)) {
                    return new LayoutTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_keyboard_layout_settings is invalid. Received: " + tag);
            }
            case 42: {
                // Index 42 is item_keyboard_languages_overview, while 41 is
                // item_keyboard_language_settings. The two names differ by one letter, so the tag
                // strings must be copied exactly.
                if ("layout/item_keyboard_languages_overview_0".equals(tag)) {
                    return new KeyboardLanguageOverviewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_keyboard_languages_overview is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/item_keyboard_language_settings_0".equals(tag)) {
                    return new DialectSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_keyboard_language_settings is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/item_emoji_layout_0".equals(tag)) {
                    return new TitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_emoji_layout is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/item_dialect_picker_0".equals(tag)) {
                    return new DialectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dialect_picker is invalid. Received: " + tag);
            }
            case 38: {
                // input_view sits at index 38. Its tag is checked the same way as the fragment and
                // item layouts, with no special case.
                if ("layout/input_view_0".equals(tag)) {
                    return new InputViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for input_view is invalid. Received: " + tag);
            }
            case 37: {
                // The binding type for each index is fixed by this case alone. Swapping a
                // constructor here changes which class a caller receives for that layout, and
                // nothing else checks it.
                if ("layout/grammar_feature_wording_0".equals(tag)) {
                    return new SynonymHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for grammar_feature_wording is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/grammar_feature_translation_0".equals(tag)) {
                    return new PaywallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grammar_feature_translation is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/grammar_feature_synonyms_0".equals(tag)) {
                    return new SynonymsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grammar_feature_synonyms is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/grammar_feature_mood_0".equals(tag)) {
                    return new MoodFeatureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for grammar_feature_mood is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/fragment_user_dictionary_0".equals(tag)) {
                    return new DictionarySearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_dictionary is invalid. Received: " + tag);
            }
            case 32: {
                // An empty-string tag fails this test like any other mismatch and is reported in
                // the message as "Received: " followed by nothing.
                if ("layout/fragment_tutorial_call_to_action_0".equals(tag)) {
                    return new TutorialBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tutorial_call_to_action is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/fragment_subscription_overview_0".equals(tag)) {
                    return new SubscriptionDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscription_overview is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/fragment_sign_in_0".equals(tag)) {
                    return new SignInBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new SettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/fragment_restore_purchases_0".equals(tag)) {
                    return new RestorePurchaseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_restore_purchases is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new ProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/fragment_pop_placeholder_0".equals(tag)) {
                    return new TextActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_placeholder is invalid. Received: " + tag);
            }
            case 25: {
                // Indices 24, 25 and 26 are three fragment_pop layouts that differ only after the
                // prefix. Each has its own tag string and its own binding type.
                if ("layout/fragment_pop10224_0".equals(tag)) {
                    return new FragmentPop10224Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop10224 is invalid. Received: " + tag);
            }
            case 24: {
                // Index 24 sorts before 25 because the character '1' orders before '_', which is
                // why fragment_pop10213 and fragment_pop10224 come before
                // fragment_pop_placeholder.
                if ("layout/fragment_pop10213_0".equals(tag)) {
                    return new SubscriptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop10213 is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/fragment_keyboard_tutorial_0".equals(tag)) {
                    return new KeyboardTutorialBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_tutorial is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/fragment_keyboard_setup_0".equals(tag)) {
                    return new KeyboardSetupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_setup is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/fragment_keyboard_overview_0".equals(tag)) {
                    return new KeyboardOverviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_overview is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/fragment_keyboard_layouts_0".equals(tag)) {
                    return new KeyboardListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_layouts is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/fragment_keyboard_languages_settings_0".equals(tag)) {
                    return new KeyboardInstructionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_languages_settings is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/fragment_keyboard_languages_onboarding_0".equals(tag)) {
                    return new LanguageListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_languages_onboarding is invalid. Received: " + tag);
            }
            case 17: {
                // The tag test here is the only check on the view. No child views are checked
                // before the constructor is called.
                if ("layout/fragment_home_0".equals(tag)) {
                    return new EmailFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/fragment_forgot_password_0".equals(tag)) {
                    return new EmailInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/fragment_edit_profile_0".equals(tag)) {
                    return new ProfileSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/fragment_debugmenu_huawei_0".equals(tag)) {
                    return new SubscriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debugmenu_huawei is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/fragment_debugmenu_google_0".equals(tag)) {
                    return new SubscriptionOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debugmenu_google is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/fragment_debugmenu_general_0".equals(tag)) {
                    // Three debug-menu layouts take consecutive indices 12 to 14. Each returns its
                    // own binding type after its own tag test.
                    return new DebugSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debugmenu_general is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/fragment_create_account_0".equals(tag)) {
                    return new LoginFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/fragment_account_welcome_0".equals(tag)) {
                    return new SignInBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_welcome is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/fragment_account_deletion_0".equals(tag)) {
                    return new EmailConfirmationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_deletion is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/feature_tab_container_0".equals(tag)) {
                    return new GrammarFeaturesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feature_tab_container is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_whats_next_more_0".equals(tag)) {
                    return new WhatsNextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_whats_next_more is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_whats_new_more_0".equals(tag)) {
                    return new WhatsNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_whats_new_more is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_spanish_now_supported_0".equals(tag)) {
                    return new SpanishNowSupportedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_spanish_now_supported is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_open_source_libraries_0".equals(tag)) {
                    return new LicensesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_open_source_libraries is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_language_picker_0".equals(tag)) {
                    return new LanguagePickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_language_picker is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_german_now_supported_0".equals(tag)) {
                    return new OnboardingPageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_german_now_supported is invalid. Received: " + tag);
            }
            // Index 1 is the lowest valid index. Index 0 never gets here; it ends in the default
            // branch above.
            case 1: {
                // Like every case, this returns only on an exact tag match. A mismatch ends in the
                // exception below, never in null, so callers can tell a wrong tag from an unknown
                // layout.
                if ("layout/activity_german_coming_soon_0".equals(tag)) {
                    return new OnboardingPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_german_coming_soon is invalid. Received: " + tag);
            }
        }
    }
    
    /**
     * Builds the binding for local indices 51 to 92, with the same tag-then-construct rule as the
     * first method. getDataBinder only calls it when (index - 1) / 50 = 1, so indices 93 to 100
     * would also arrive here. Until they get cases, they end in the default.
     */
    public final ViewDataBinding buildBindingsForIds51To92(final DataBindingComponent component, final View view, final int n, final Object tag) {
        switch (n) {
            // Returns null for any n without a case, including n below 51 passed in directly. Such
            // indices are not forwarded to buildBindingsForIds1To50.
            default: {
                return null;
            }
            // Index 92 is the last put in the index table and the last entry in LayoutTags. It is
            // the highest label either method handles.
            case 92: {
                if ("layout/view_whats_next_0".equals(tag)) {
                    return new UpgradeDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_whats_next is invalid. Received: " + tag);
            }
            case 91: {
                // view_whats_new and view_whats_next are adjacent at 91 and 92. Their tag strings
                // differ only in the last word, so an exact match is what keeps them apart.
                if ("layout/view_whats_new_0".equals(tag)) {
                    return new GrammaticaPromoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_whats_new is invalid. Received: " + tag);
            }
            case 90: {
                if ("layout/view_social_media_icons_0".equals(tag)) {
                    return new SocialLinksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_social_media_icons is invalid. Received: " + tag);
            }
            case 89: {
                if ("layout/view_skip_tutorial_0".equals(tag)) {
                    return new DialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_skip_tutorial is invalid. Received: " + tag);
            }
            case 88: {
                if ("layout/view_now_supports_spanish_0".equals(tag)) {
                    return new ViewNowSupportsSpanishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_now_supports_spanish is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/view_now_supports_german_0".equals(tag)) {
                    return new ViewNowSupportsGermanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_now_supports_german is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/view_news_container_0".equals(tag)) {
                    return new FrameContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_news_container is invalid. Received: " + tag);
            }
            case 85: {
                // This is the end of the traced path from getLayoutId("layout/view_emoji_0"):
                // index 85 reaches here, and the same tag string passes the check.
                if ("layout/view_emoji_0".equals(tag)) {
                    return new EmojiPickerViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_emoji is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/view_dialect_picker_0".equals(tag)) {
                    return new DialectListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_dialect_picker is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/view_coming_soon_german_0".equals(tag)) {
                    return new PromoCardDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_coming_soon_german is invalid. Received: " + tag);
            }
            case 82: {
                // Indices 81 and 82 are two logo layouts, full and mini. Each requires its own tag
                // and returns a different binding type.
                if ("layout/typeright_logo_mini_0".equals(tag)) {
                    return new LogoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for typeright_logo_mini is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/typeright_logo_full_0".equals(tag)) {
                    return new TyperightLogoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for typeright_logo_full is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/tutorial_main_button_0".equals(tag)) {
                    return new IconRingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tutorial_main_button is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/tutorial_correction_0".equals(tag)) {
                    return new CorrectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tutorial_correction is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/tutorial_container_0".equals(tag)) {
                    return new TutorialBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tutorial_container is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/toolbar_secondary_0".equals(tag)) {
                    return new ToolbarSecondaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_secondary is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/toolbar_layout_0".equals(tag)) {
                    return new ToolbarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
            }
            case 75: {
                // Indices 72 to 75 are four variants of the translate button. Each has its own
                // layout file, tag and binding type, so a view inflated from one cannot be bound
                // as another.
                if ("layout/toolbar_item_translate_button_loading_0".equals(tag)) {
                    return new ToolbarItemTranslateButtonLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_translate_button_loading is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/toolbar_item_translate_button_disabled_0".equals(tag)) {
                    return new GrayToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_translate_button_disabled is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/toolbar_item_translate_button_apply_0".equals(tag)) {
                    return new ToolbarBlueButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_translate_button_apply is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/toolbar_item_translate_button_0".equals(tag)) {
                    return new BlueToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_translate_button is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/toolbar_item_status_message_0".equals(tag)) {
                    return new MessageDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_status_message is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/toolbar_item_settings_button_0".equals(tag)) {
                    return new ToolbarItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_settings_button is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/toolbar_item_prediction_0".equals(tag)) {
                    return new ScrollViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_prediction is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/toolbar_item_main_button_0".equals(tag)) {
                    return new StatusBadgeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_main_button is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/toolbar_item_language_button_0".equals(tag)) {
                    return new ToolbarItemButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_language_button is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/toolbar_item_emojis_0".equals(tag)) {
                    return new ListGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_emojis is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/toolbar_item_dictionary_confirmation_0".equals(tag)) {
                    return new ConfirmationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_dictionary_confirmation is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/toolbar_item_correction_0".equals(tag)) {
                    return new ToolbarCorrectionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_correction is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/toolbar_item_close_button_0".equals(tag)) {
                    return new ToolbarItemCloseIconBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_close_button is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/toolbar_item_button_background_small_0".equals(tag)) {
                    return new IconBadgeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_button_background_small is invalid. Received: " + tag);
            }
            case 61: {
                // The binding class is named in full here instead of being imported. This changes
                // nothing at run time.
                if ("layout/toolbar_item_button_background_large_0".equals(tag)) {
                    return new app.binding.IconRingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_button_background_large is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/toolbar_item_button_background_gray_small_0".equals(tag)) {
                    return new OuterRingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_button_background_gray_small is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/toolbar_item_button_background_blue_small_0".equals(tag)) {
                    return new ToolbarItemBackgroundSmallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_item_button_background_blue_small is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/toolbar_feature_translation_0".equals(tag)) {
                    return new TranslateInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_feature_translation is invalid. Received: " + tag);
            }
            case 57: {
                // toolbar_feature_tab and toolbar_feature_tabs are indices 56 and 57. The trailing
                // "s" is part of the tag compared here.
                if ("layout/toolbar_feature_tabs_0".equals(tag)) {
                    return new ToolbarTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_feature_tabs is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/toolbar_feature_tab_0".equals(tag)) {
                    return new BackgroundTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_feature_tab is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/toolbar_correction_content_0".equals(tag)) {
                    return new CorrectionTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_correction_content is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/synonyms_sentence_item_0".equals(tag)) {
                    return new SynonymsSentenceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for synonyms_sentence_item is invalid. Received: " + tag);
            }
            case 53: {
                // synonym_item (53) comes before synonyms_sentence_item (54) because '_' orders
                // before 's'.
                if ("layout/synonym_item_0".equals(tag)) {
                    return new StatusLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for synonym_item is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/layout_keyboard_overview_setup_0".equals(tag)) {
                    return new SetupKeyboardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_keyboard_overview_setup is invalid. Received: " + tag);
            }
            case 51: {
                // Index 51 is the lowest label in this method, the first index past the 50 handled
                // by buildBindingsForIds1To50.
                if ("layout/layout_keyboard_overview_0".equals(tag)) {
                    return new KeyboardSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_keyboard_overview is invalid. Received: " + tag);
            }
        }
    }
    
    /**
     * Holds only static state and is abstract, so it is never instantiated. Its table is filled
     * once, when the class is first used, for example by getLayoutId.
     */
    public static abstract class LayoutTags
    {
        /**
         * Maps each tag string to its layout resource id, with 92 entries, one for each index in
         * layoutIndexById. HashMap(92) rounds its table up to 128 slots with a resize threshold of
         * 96 at the default load factor of 0.75, so these 92 puts cause no resize.
         */
        public static final HashMap<String, Integer> tagToLayoutId;
        
        static {
            (tagToLayoutId = new HashMap<String, Integer>(92)).put("layout/activity_german_coming_soon_0", R.layout.activity_german_coming_soon);
            // The first entry is put in the same statement that assigns the field, on the line
            // above. The remaining entries follow in the same alphabetical order as the index
            // table.
            LayoutTags.tagToLayoutId.put("layout/activity_german_now_supported_0", R.layout.activity_german_now_supported);
            LayoutTags.tagToLayoutId.put("layout/activity_language_picker_0", R.layout.activity_language_picker);
            LayoutTags.tagToLayoutId.put("layout/activity_open_source_libraries_0", R.layout.activity_open_source_libraries);
            LayoutTags.tagToLayoutId.put("layout/activity_spanish_now_supported_0", R.layout.activity_spanish_now_supported);
            LayoutTags.tagToLayoutId.put("layout/activity_whats_new_more_0", R.layout.activity_whats_new_more);
            LayoutTags.tagToLayoutId.put("layout/activity_whats_next_more_0", R.layout.activity_whats_next_more);
            LayoutTags.tagToLayoutId.put("layout/feature_tab_container_0", R.layout.feature_tab_container);
            LayoutTags.tagToLayoutId.put("layout/fragment_account_deletion_0", R.layout.fragment_account_deletion);
            LayoutTags.tagToLayoutId.put("layout/fragment_account_welcome_0", R.layout.fragment_account_welcome);
            LayoutTags.tagToLayoutId.put("layout/fragment_create_account_0", R.layout.fragment_create_account);
            LayoutTags.tagToLayoutId.put("layout/fragment_debugmenu_general_0", R.layout.fragment_debugmenu_general);
            LayoutTags.tagToLayoutId.put("layout/fragment_debugmenu_google_0", R.layout.fragment_debugmenu_google);
            LayoutTags.tagToLayoutId.put("layout/fragment_debugmenu_huawei_0", R.layout.fragment_debugmenu_huawei);
            LayoutTags.tagToLayoutId.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
            LayoutTags.tagToLayoutId.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            LayoutTags.tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
            LayoutTags.tagToLayoutId.put("layout/fragment_keyboard_languages_onboarding_0", R.layout.fragment_keyboard_languages_onboarding);
            LayoutTags.tagToLayoutId.put("layout/fragment_keyboard_languages_settings_0", R.layout.fragment_keyboard_languages_settings);
            LayoutTags.tagToLayoutId.put("layout/fragment_keyboard_layouts_0", R.layout.fragment_keyboard_layouts);
            LayoutTags.tagToLayoutId.put("layout/fragment_keyboard_overview_0", R.layout.fragment_keyboard_overview);
            LayoutTags.tagToLayoutId.put("layout/fragment_keyboard_setup_0", R.layout.fragment_keyboard_setup);
            LayoutTags.tagToLayoutId.put("layout/fragment_keyboard_tutorial_0", R.layout.fragment_keyboard_tutorial);
            LayoutTags.tagToLayoutId.put("layout/fragment_pop10213_0", R.layout.fragment_pop10213);
            // Each key here is the exact string a case compares against. A key that differs from
            // its case's literal would let getLayoutId succeed while getDataBinder throws for the
            // same view.
            LayoutTags.tagToLayoutId.put("layout/fragment_pop10224_0", R.layout.fragment_pop10224);
            LayoutTags.tagToLayoutId.put("layout/fragment_pop_placeholder_0", R.layout.fragment_pop_placeholder);
            LayoutTags.tagToLayoutId.put("layout/fragment_profile_0", R.layout.fragment_profile);
            LayoutTags.tagToLayoutId.put("layout/fragment_restore_purchases_0", R.layout.fragment_restore_purchases);
            LayoutTags.tagToLayoutId.put("layout/fragment_settings_0", R.layout.fragment_settings);
            LayoutTags.tagToLayoutId.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
            LayoutTags.tagToLayoutId.put("layout/fragment_subscription_overview_0", R.layout.fragment_subscription_overview);
            LayoutTags.tagToLayoutId.put("layout/fragment_tutorial_call_to_action_0", R.layout.fragment_tutorial_call_to_action);
            LayoutTags.tagToLayoutId.put("layout/fragment_user_dictionary_0", R.layout.fragment_user_dictionary);
            LayoutTags.tagToLayoutId.put("layout/grammar_feature_mood_0", R.layout.grammar_feature_mood);
            LayoutTags.tagToLayoutId.put("layout/grammar_feature_synonyms_0", R.layout.grammar_feature_synonyms);
            LayoutTags.tagToLayoutId.put("layout/grammar_feature_translation_0", R.layout.grammar_feature_translation);
            LayoutTags.tagToLayoutId.put("layout/grammar_feature_wording_0", R.layout.grammar_feature_wording);
            LayoutTags.tagToLayoutId.put("layout/input_view_0", R.layout.input_view);
            LayoutTags.tagToLayoutId.put("layout/item_dialect_picker_0", R.layout.item_dialect_picker);
            LayoutTags.tagToLayoutId.put("layout/item_emoji_layout_0", R.layout.item_emoji_layout);
            LayoutTags.tagToLayoutId.put("layout/item_keyboard_language_settings_0", R.layout.item_keyboard_language_settings);
            LayoutTags.tagToLayoutId.put("layout/item_keyboard_languages_overview_0", R.layout.item_keyboard_languages_overview);
            LayoutTags.tagToLayoutId.put("layout/item_keyboard_layout_settings_0", R.layout.item_keyboard_layout_settings);
            LayoutTags.tagToLayoutId.put("layout/item_onboarding_language_selection_0", R.layout.item_onboarding_language_selection);
            LayoutTags.tagToLayoutId.put("layout/item_settings_0", R.layout.item_settings);
            LayoutTags.tagToLayoutId.put("layout/item_settings_keyboard_languages_0", R.layout.item_settings_keyboard_languages);
            LayoutTags.tagToLayoutId.put("layout/item_settings_switch_0", R.layout.item_settings_switch);
            LayoutTags.tagToLayoutId.put("layout/item_tutorial_step_0", R.layout.item_tutorial_step);
            LayoutTags.tagToLayoutId.put("layout/layout_emoji_category_0", R.layout.layout_emoji_category);
            LayoutTags.tagToLayoutId.put("layout/layout_emoji_category_empty_state_0", R.layout.layout_emoji_category_empty_state);
            LayoutTags.tagToLayoutId.put("layout/layout_keyboard_overview_0", R.layout.layout_keyboard_overview);
            LayoutTags.tagToLayoutId.put("layout/layout_keyboard_overview_setup_0", R.layout.layout_keyboard_overview_setup);
            LayoutTags.tagToLayoutId.put("layout/synonym_item_0", R.layout.synonym_item);
            LayoutTags.tagToLayoutId.put("layout/synonyms_sentence_item_0", R.layout.synonyms_sentence_item);
            LayoutTags.tagToLayoutId.put("layout/toolbar_correction_content_0", R.layout.toolbar_correction_content);
            LayoutTags.tagToLayoutId.put("layout/toolbar_feature_tab_0", R.layout.toolbar_feature_tab);
            LayoutTags.tagToLayoutId.put("layout/toolbar_feature_tabs_0", R.layout.toolbar_feature_tabs);
            LayoutTags.tagToLayoutId.put("layout/toolbar_feature_translation_0", R.layout.toolbar_feature_translation);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_button_background_blue_small_0", R.layout.toolbar_item_button_background_blue_small);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_button_background_gray_small_0", R.layout.toolbar_item_button_background_gray_small);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_button_background_large_0", R.layout.toolbar_item_button_background_large);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_button_background_small_0", R.layout.toolbar_item_button_background_small);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_close_button_0", R.layout.toolbar_item_close_button);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_correction_0", R.layout.toolbar_item_correction);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_dictionary_confirmation_0", R.layout.toolbar_item_dictionary_confirmation);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_emojis_0", R.layout.toolbar_item_emojis);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_language_button_0", R.layout.toolbar_item_language_button);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_main_button_0", R.layout.toolbar_item_main_button);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_prediction_0", R.layout.toolbar_item_prediction);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_settings_button_0", R.layout.toolbar_item_settings_button);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_status_message_0", R.layout.toolbar_item_status_message);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_translate_button_0", R.layout.toolbar_item_translate_button);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_translate_button_apply_0", R.layout.toolbar_item_translate_button_apply);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_translate_button_disabled_0", R.layout.toolbar_item_translate_button_disabled);
            LayoutTags.tagToLayoutId.put("layout/toolbar_item_translate_button_loading_0", R.layout.toolbar_item_translate_button_loading);
            LayoutTags.tagToLayoutId.put("layout/toolbar_layout_0", R.layout.toolbar_layout);
            LayoutTags.tagToLayoutId.put("layout/toolbar_secondary_0", R.layout.toolbar_secondary);
            LayoutTags.tagToLayoutId.put("layout/tutorial_container_0", R.layout.tutorial_container);
            LayoutTags.tagToLayoutId.put("layout/tutorial_correction_0", R.layout.tutorial_correction);
            LayoutTags.tagToLayoutId.put("layout/tutorial_main_button_0", R.layout.tutorial_main_button);
            LayoutTags.tagToLayoutId.put("layout/typeright_logo_full_0", R.layout.typeright_logo_full);
            LayoutTags.tagToLayoutId.put("layout/typeright_logo_mini_0", R.layout.typeright_logo_mini);
            LayoutTags.tagToLayoutId.put("layout/view_coming_soon_german_0", R.layout.view_coming_soon_german);
            LayoutTags.tagToLayoutId.put("layout/view_dialect_picker_0", R.layout.view_dialect_picker);
            LayoutTags.tagToLayoutId.put("layout/view_emoji_0", R.layout.view_emoji);
            LayoutTags.tagToLayoutId.put("layout/view_news_container_0", R.layout.view_news_container);
            LayoutTags.tagToLayoutId.put("layout/view_now_supports_german_0", R.layout.view_now_supports_german);
            LayoutTags.tagToLayoutId.put("layout/view_now_supports_spanish_0", R.layout.view_now_supports_spanish);
            LayoutTags.tagToLayoutId.put("layout/view_skip_tutorial_0", R.layout.view_skip_tutorial);
            LayoutTags.tagToLayoutId.put("layout/view_social_media_icons_0", R.layout.view_social_media_icons);
            LayoutTags.tagToLayoutId.put("layout/view_whats_new_0", R.layout.view_whats_new);
            // Last of the 92 entries. A tag added here but missing from layoutIndexById would give
            // a resource id whose index lookup returns 0, so getDataBinder would return null for
            // it.
            LayoutTags.tagToLayoutId.put("layout/view_whats_next_0", R.layout.view_whats_next);
        }
    }
}
