/*
 * An EditText that uses the regular asset font, follows the locale's text direction and screens
 * typed text in two layers. A shared InputFilter cuts a trailing one of <>`~| from each insertion
 * and rejects insertions holding surrogate or other-symbol characters. A LengthFilter is added
 * after it when maxLength is set in XML. A TextWatcher then checks the whole text after each
 * change and restores the text saved just before it when a forbidden sequence remains.
 * setRangeFilter swaps all of this for a numeric range check.
 */
package com.jalvenex.videorecruit.utils.custom_ui

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.utils.Utils

const val XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android"

class EditTextRegular : EditText {
    /**
     * Copied from android:maxLength. It is -1 when the XML has none and stays 0 with the
     * context-only constructor; init treats both as no limit.
     */
    private var maxChar: Int = 0

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        maxChar = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", -1)

        // Runs after maxChar is read, because init builds the filter list from it.
        init()

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        maxChar = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", -1)

        init()

    }

    constructor(context: Context) : super(context) {
        init()

    }

    /**
     * One filter instance is shared by every EditTextRegular.
     */
    object Filter {

        val filter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->

            Utils.log("", "dstart $dstart  dend $dend source $source")

            if (source != null && source != "") {

                if (source.toString().trim { it <= ' ' }.length != 0) {
                    val special = "<>`~|"

                    // The index is that of the last character that is not a space. Typing a lone "<"
                    // gives index 0, so subSequence(0, 0) drops the keystroke.
                    if (special.contains("" + source[source.toString().trimEnd { it <= ' ' }.length - 1])) {
                        if (VideoRecruitApplication.context != null) {
                            // The flag overload of Html.fromHtml exists only from API 24; older
                            // versions use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Toast.makeText(VideoRecruitApplication.context, Html.fromHtml(VideoRecruitApplication.context.getString(R.string.toast_specialCharacters), Html.FROM_HTML_MODE_LEGACY), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(VideoRecruitApplication.context, Html.fromHtml(VideoRecruitApplication.context.getString(R.string.toast_specialCharacters)), Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Returns the insertion cut just before the offending character, so any
                        // spaces after it are dropped too: "ab< " keeps "ab".
                        return@InputFilter source.subSequence(0, source.toString().trimEnd { it <= ' ' }.length - 1)
                    }
                }
            }

            // Reject surrogate (emoji) and other symbol characters

            for (i in start until end) {
                // Only the inserted range start..end is checked, and one match rejects the whole
                // insertion, not just that character.
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return@InputFilter ""
                }

            }
            null
        }

    }

    fun value(): String {
        return this.text.trim().toString()
    }

    private fun init() {
        // Font and direction are applied only at runtime, not in the layout editor preview.
        if (!this.isInEditMode) {
            this.typeface = FontConstants.getTypefaceRegular(context)
            this.textDirection = View.TEXT_DIRECTION_LOCALE
        }

        // Assigning filters replaces the LengthFilter the framework built from XML maxLength, so
        // the limit is added again from maxChar.
        if (maxChar <= 0) {
            filters = arrayOf(Filter.filter)
        } else {
            filters = arrayOf(Filter.filter, InputFilter.LengthFilter(maxChar))

        }
        addTextChangedListener(object : TextWatcher {
            private var mSpecialcharText: String? = null
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                val char = charSequence.toString()
                // Blank text, including an empty field, is never reverted.
                if (char.trim { it <= ' ' }.isEmpty()) {

                    //do nothing
                } else {

                    // The text reverts if it contains "--", "&lt" or "&gt" in either case, or any
                    // of <>~`|. The text saved in beforeTextChanged is used, which is why that
                    // call must run first.
                    if (!charSequence.toString().matches(Regex("^(?!.*(--|\\&lt|\\&gt|\\&LT|\\&GT))[^<>~`|]+$"))) {
                        this@EditTextRegular.setText(mSpecialcharText)
                        this@EditTextRegular.setSelection(this@EditTextRegular.text.length)
                    }
                }

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                mSpecialcharText = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable) {


                mSpecialcharText = null
                // Shows a toast once the trimmed text reaches the limit while the field has focus.
                // With maxLength 20, the twentieth character triggers it, and the LengthFilter
                // blocks anything longer.
                if (maxChar > 0 && this@EditTextRegular.isFocused() && editable.toString().trim().length >= maxChar) {
                    Toast.makeText(VideoRecruitApplication.context, this@EditTextRegular.context.getString(R.string.txt_max) + "  " + maxChar + "  " + this@EditTextRegular.context.getString(R.string.toast_poll_maxoption), Toast.LENGTH_SHORT).show()

                }
            }
        })

    }


    /**
     * Replaces the whole filter list, so the special-character filter and any length limit no
     * longer apply to this field.
     */
    fun setRangeFilter(min: Int, max: Int) {
        filters = arrayOf(InputFilterMinMax(min, max))
    }

    /**
     * Accepts an edit only if the text it would produce parses as an Int that is in range or can
     * still grow into it.
     */
    class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            try {


                // Splices the insertion into the current text to get the value it would produce:
                // with dest "5", typing "0" at the end gives 50.
                val input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length))
                if (isInRange(min, max, input) || canGrowInto(min, max, input))
                    return null
            } catch (nfe: NumberFormatException) {
            }

            // Returning "" drops the inserted characters. A deletion has an empty source, so
            // deleting still goes through even when the remaining text no longer parses.
            return ""
        }

        private fun isInRange(a: Int, b: Int, c: Int): Boolean {
            // Bounds may be given in either order.
            return if (b > a) c in a..b else c in b..a
        }

        companion object {
            // True when digits typed after c can still reach the range: with (10, 99), 1 can become
            // 15. EditTextMedium's filter uses it too.
            fun canGrowInto(a: Int, b: Int, c: Int): Boolean {
                // Long keeps low*10 and high*10+9 from overflowing while low stays at most the
                // upper bound. Trace (100, 200, 3): the span goes 3..3, then 30..39, then
                // 300..399, where low passes 200 and the result is false. Zero and negative values
                // return false at once.
                var low = c.toLong()
                var high = c.toLong()
                while (c > 0 && low <= maxOf(a, b)) {
                    if (high >= minOf(a, b)) return true
                    low *= 10
                    high = high * 10 + 9
                }
                return false
            }
        }

    }

}
